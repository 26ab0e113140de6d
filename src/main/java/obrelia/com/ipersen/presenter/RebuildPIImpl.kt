/*
 * Presenter that posts body-test and return-to-school requests through NetUtil.doPost and hands
 * each parsed reply to the RebuildVI view set by init. Every request method follows the same path:
 * the NetBlock callback receives the raw reply string, a matching parse method turns it into a
 * model with fastjson, and the model goes to one view method. An init overload must run before any
 * reply arrives, because each callback dereferences vii with !!. A failed parse or an unsuccessful
 * reply shows up as a NullPointerException thrown inside the callback, not as a view call.
 */
package obrelia.com.ipersen.presenter

import android.content.Context
import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import com.blankj.utilcode.util.ToastUtils

import obrelia.com.ipersen.present.RebuildPI
import obrelia.com.iview.view.RebuildVI
import obrelia.com.model.rsp.Result
import obrelia.com.model.rsp.StuBackModelX
import obrelia.com.model.rsp.bodyinfo.BodyCommitModel
import obrelia.com.model.rsp.bodyinfo.ResultBody
import obrelia.com.net.NetUtils
import obrelia.com.views.bodyinfo.bean.BodyBaseNet

class RebuildPIImpl : RebuildPI {

    /**
     * View that receives every parsed reply; it stays null until an init overload runs, and a
     * reply arriving before that throws at vii!!.
     */
    var vii: RebuildVI? = null
    var ctx: Context? = null


    fun init(vi: RebuildVI) {
        this.vii = vi
    }

    fun init(vi: RebuildVI, context: Context) {
        this.vii = vi
        this.ctx = context
    }

    /**
     * This and stuBackAbleInSchool both parse with genStuBackAble and differ only in which view
     * method gets the model.
     */
    override fun stuBackAble(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.stuBackAbleRes(genStuBackAble(result))
            }
        })
    }

    override fun stuBackAbleInSchool(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.stuBackAbleInSchool(genStuBackAble(result))
            }
        })
    }

    /**
     * Unwraps the Result envelope and throws NullPointerException in three cases: parsing gives
     * null, NetUtils.isSuccess rejects the envelope, or a successful envelope holds a null result.
     * Callers therefore get either a non-null model or an exception.
     */
    fun genStuBackAble(result: String?): StuBackModelX {
        var p: StuBackModelX? = null
        val pair: Result<StuBackModelX>? = JSON.parseObject(result, object : TypeReference<Result<StuBackModelX>>() {})
        if (pair == null) {
            throw NullPointerException()
        } else {
            if (NetUtils.isSuccess(pair)) {
                p = pair.result
            }
        }

        if (p == null) {
            throw NullPointerException()
        } else {
            return p
        }
    }


    override fun getBodyInforeq(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                Log.e("请求体测数据", result)
                vii!!.getBodyInfo(bodyInforeq(result))

            }

        })
    }

    /**
     * Unlike the other parsers, this one reads the reply straight as ResultBody, with no Result
     * envelope and no success check, so only a null parse throws.
     */
    fun bodyInforeq(result: String?): ResultBody {
        var p: ResultBody? = null
        val pair: ResultBody? = JSON.parseObject(result, object : TypeReference<ResultBody>() {})
        Log.e("测试体测信息", pair.toString())
        if (pair == null) {
            throw NullPointerException()
        } else {
            p = pair
        }
        if (p == null) {
            throw NullPointerException()
        } else {
            return p
        }
    }

    override fun commitBodyInfo(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.commitBodyInfo(bodyInfocommit(result))
            }

        })
    }

    fun bodyInfocommit(result: String?): BodyCommitModel {
        var p: BodyCommitModel? = null
        val pair: Result<BodyCommitModel>? = JSON.parseObject(result, object : TypeReference<Result<BodyCommitModel>>() {})
        if (pair == null) {
            throw NullPointerException()
        } else {
            if (NetUtils.isSuccess(pair)) {
                p = pair.result
                // The toast appears only for a successful envelope and before the null check, so a
                // success with a null result still shows it and then throws.
                ToastUtils.showShort("保存成功")
            }
        }
        if (p == null) {
            throw NullPointerException()
        } else {
            return p
        }
    }

    override fun getBodyBase(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                Log.e("请求体测数据", result)
                vii!!.getBodyBase(bodyBasereq(result))
            }

        })
    }

    /**
     * Follows the same envelope rules as genStuBackAble, but for the base body data.
     */
    fun bodyBasereq(result: String?): BodyBaseNet {
        var p: BodyBaseNet? = null
        val pair: Result<BodyBaseNet>? = JSON.parseObject(result, object : TypeReference<Result<BodyBaseNet>>() {})
        if (pair == null) {
            throw NullPointerException()
        } else {
            if (NetUtils.isSuccess(pair)) {
                p = pair.result
            }
        }
        if (p == null) {
            throw NullPointerException()
        } else {
            return p
        }
    }

}
