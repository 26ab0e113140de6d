/*
 * Presenter that fetches test-error and practice-detail data. Each method posts its NetSet through
 * NetUtil.doPost, parses the reply into a Result<TestDetailModel> with fastjson, and passes the
 * model to the TestVI set by init. init must run before any reply arrives, because the callbacks
 * use vii!!.
 */
package obrelia.com.ipersen.presenter

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet

import obrelia.com.ipersen.present.TestPI
import obrelia.com.iview.view.TestVI
import obrelia.com.model.rsp.Result
import obrelia.com.model.rsp.TestDetailModel
import obrelia.com.net.NetUtils

class TestPIImpl : TestPI {
    var vii: TestVI? = null
    var ctx: Context? = null
    fun init(vi: TestVI) {
        this.vii = vi
    }

    fun init(vi: TestVI, context: Context) {
        this.vii = vi
        this.ctx = context
    }

    override fun getTestError(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getTestErrorRes(genTestError(result))
            }
        })

    }

    override fun getTestPracDetail(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getTestPracDetailRes(genTestPracDetail(result))
            }

        })
    }

    /**
     * Returns null rather than throwing when NetUtils.isSuccess rejects the envelope, so the view
     * method can receive null. Only a null parse throws NullPointerException.
     */
    fun genTestError(result: String?): TestDetailModel? {
        var p: TestDetailModel?
        val pair: Result<TestDetailModel>? = JSON.parseObject(result, object : TypeReference<Result<TestDetailModel>>() {})
        p = null
        if (pair == null) {
            throw NullPointerException()
        } else {
            if (NetUtils.isSuccess(pair)) {
                p = pair.result
            }
        }
        return p
    }

    /**
     * Parses exactly as genTestError does; the two differ only in which view method their callers
     * feed.
     */
    fun genTestPracDetail(result: String?): TestDetailModel? {
        var p: TestDetailModel?
        val pair: Result<TestDetailModel>? = JSON.parseObject(result, object : TypeReference<Result<TestDetailModel>>() {})
        p = null
        if (pair == null) {
            throw NullPointerException()
        } else {
            if (NetUtils.isSuccess(pair)) {
                p = pair.result
            }
        }
        return p
    }

}
