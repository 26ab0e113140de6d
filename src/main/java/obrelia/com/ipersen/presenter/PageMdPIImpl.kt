/*
 * Five requests share one pattern: post the NetSet, parse the body as a typed Result envelope,
 * turn it into a plain value with the matching gen helper, and pass that to the matching view
 * callback. On failure the helpers return defaults instead of data: an empty ArticleDetailInfo, an
 * empty list, null or an empty string. One of the init overloads must run before any response
 * arrives, because every callback dereferences vii with !!.
 */
package obrelia.com.ipersen.presenter

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.util.xToa
import com.orhanobut.logger.Logger

import obrelia.com.ipersen.present.PageMdPI
import obrelia.com.iview.view.PageMdVI
import obrelia.com.model.compont.eva.EvaInfo
import obrelia.com.model.rsp.ArticleDetailInfo
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class PageMdPIImpl : PageMdPI {
    var vii: PageMdVI? = null
    var ctx: Context? = null

    fun init(vi: PageMdVI) {
        this@PageMdPIImpl.vii = vi
    }


    /**
     * ctx is stored, but no method here reads it.
     */
    fun init(vi: PageMdVI, context: Context) {
        this@PageMdPIImpl.vii = vi
        this@PageMdPIImpl.ctx = context
    }

    override fun getMdInfo(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                // Passing a String through toJSONString logs it quoted and escaped, not as the raw
                // body.
                Logger.e("result (getVdInfo)==" + JSON.toJSONString(result))
                vii!!.getMdInfoRes(genVd(result))
            }
        })
    }

    fun genVd(result: String?): ArticleDetailInfo {
        val res = JSON.parseObject<Result<ArticleDetailInfo>>(result, object : TypeReference<Result<ArticleDetailInfo>>() {
        })
        var videoDetailInfo = ArticleDetailInfo()
        // If the envelope reports success but carries no result, the !! throws instead of
        // returning the empty default.
        if (NetUtils.isSuccess(res!!)) {
            videoDetailInfo = res.result!!
        }
        return videoDetailInfo
    }


    override fun getEvaList(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getEvaListRes(genEvaList(result))
            }
        })
    }

    fun genEvaList(result: String?): ArrayList<EvaInfo> {
        // The element type is EvaInfo, but the method reads the envelope's list field, not its
        // single result.
        val res = JSON.parseObject<Result<EvaInfo>>(result, object : TypeReference<Result<EvaInfo>>() {
        })
        var evaList: ArrayList<EvaInfo> = ArrayList()
        if (NetUtils.isSuccess(res!!)) {
            // The cast needs fastjson to have built an ArrayList. Any other List implementation
            // fails here with ClassCastException.
            evaList = res.list!! as ArrayList<EvaInfo>
        }
        return evaList
    }


    override fun addEvaInfo(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.addEvaInfoRes(genAddEvaInfo(result))
            }
        })
    }

    fun genAddEvaInfo(result: String?): String? {
        val res = JSON.parseObject<Result<String>>(result, object : TypeReference<Result<String>>() {
        })
        var msg: String? = null
        if (NetUtils.isSuccess(res!!)) {
            // The confirmation toast appears only on success. A failed post returns null and shows
            // nothing.
            xToa.show("评论成功")
            msg = res.result
        }
        return msg
    }

    override fun likeAuthor(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.likeAuthorRes(genLikeAuthor(result))
            }
        })
    }

    fun genLikeAuthor(result: String?): String {
        val res = JSON.parseObject<Result<String>>(result, object : TypeReference<Result<String>>() {
        })
        // Failure and an empty success result both give "", so the view cannot tell them apart.
        var number = ""
        if (NetUtils.isSuccess(res!!)) {
            number = res.result!!
        }
        return number
    }

    override fun collectContent(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                        vii!!.collectContentRes(genCollectContent(result))
            }
        })

    }

    fun genCollectContent(result: String?): String {
        val res = JSON.parseObject<Result<String>>(result, object : TypeReference<Result<String>>() {
        })
        // Same default as genLikeAuthor: "" on failure, otherwise the server's result string.
        var msg = ""
        if (NetUtils.isSuccess(res!!)) {
            msg = res.result!!
        }
        return msg
    }
}
