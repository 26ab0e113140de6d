/*
 * Sends user-generated-content requests and hands the parsed replies to a UGCVI view. Each public
 * request method posts the given NetSet through NetUtil.doPost. Its callback passes the raw
 * response text to a matching gen* method. That method parses the text with fastjson into
 * Result<T> and checks NetUtils.isSuccess before taking data out. init must set the view before
 * any callback runs.
 */
package obrelia.com.ipersen.presenter

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.util.xToa

import obrelia.com.ipersen.present.UGCPI
import obrelia.com.iview.view.UGCVI
import obrelia.com.model.rsp.Result
import obrelia.com.model.rsp.ugc.UgcDetail
import obrelia.com.model.rsp.ugc.UgcInfo
import obrelia.com.model.rsp.ugc.UgcReplyInfo
import obrelia.com.model.rsp.ugc.UserInfoFrom
import obrelia.com.net.NetUtils

class UGCPIImpl : UGCPI {
    /**
     * Every callback sends its result here, and vii!! throws NullPointerException if init has not
     * set it by the time a response arrives.
     */
    var vii: UGCVI? = null
    var ctx: Context? = null
    fun init(vi: UGCVI) {
        vii = vi
    }

    fun init(vi: UGCVI, context: Context) {
        vii = vi;
        ctx = context
    }

    override fun getUGCList(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getUGCListRes(genUGCList(result))
            }
        })
    }

    override fun getUGCDetail(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                // The text is parsed once here only to test success, and genUGCDetail parses the
                // same text again. Without this check, its detail!! would throw on a failed reply.
                // On failure the view gets no call at all.
                val rsp = JSON.parseObject(result, object : TypeReference<Result<UgcDetail>>() {})!!
                if (NetUtils.isSuccess(rsp)) {
                    vii!!.getUGCDetailRes(genUGCDetail(result))
                }
            }
        })
    }

    override fun getUGCReplyList(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getUGCReplyListRes(genUGCReplyList(result))
            }
        })

    }

    override fun addUGCReply(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.addUGCReplyRes(genAddUGCReply(result))
            }
        })
    }

    override fun getTeacherInfo(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getTeacherInfoRes(genGetTeacherInfo(result))
            }

        })
    }

    override fun likeAuthor(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.likeAuthor(genLikeAuthor(result))
            }
        })
    }

    /**
     * On success, rsp.list is copied into a new mutable list. On failure the view gets an empty
     * list rather than null.
     */
    fun genUGCList(result: String?): List<UgcInfo> {
        val rsp = JSON.parseObject(result, object : TypeReference<Result<UgcInfo>>() {})!!
        var list: MutableList<UgcInfo> = ArrayList<UgcInfo>()
        if (NetUtils.isSuccess(rsp)) {
            val list1 = rsp.list
            list.addAll(list1)
        }
        return list;
    }

    fun genUGCDetail(result: String?): UgcDetail {
        val rsp = JSON.parseObject(result, object : TypeReference<Result<UgcDetail>>() {})!!
        var detail: UgcDetail? = null
        if (NetUtils.isSuccess(rsp)) {
            detail = rsp.result;
        }
        // This throws if the reply failed or carried no result, so callers must check success
        // first, as getUGCDetail does.
        return detail!!
    }

    fun genUGCReplyList(result: String?):List<UgcReplyInfo> {
        val rsp = JSON.parseObject(result, object : TypeReference<Result<UgcReplyInfo>>() {})!!
        var list : List<UgcReplyInfo>
        list = ArrayList()
        if (NetUtils.isSuccess(rsp)) {
            // This returns the parsed list itself rather than a copy, unlike genUGCList.
            list = rsp.list;
        }
        return list
    }

    /**
     * On success this calls xToa.show with a fixed message and returns the marker "1". Otherwise
     * it returns null, so the view tells the outcome by null.
     */
    fun genAddUGCReply(result: String?): String? {
        val rsp = JSON.parseObject(result, object : TypeReference<Result<String>>() {})!!
        var s: String? = null
        if (NetUtils.isSuccess(rsp)) {
            xToa.show("评论成功")
            s = "1"
        }
        return s
    }

    fun genGetTeacherInfo(result: String?): UserInfoFrom? {
        val rsp = JSON.parseObject(result, object : TypeReference<Result<UserInfoFrom>>() {})!!
        return if (NetUtils.isSuccess(rsp)) {
            rsp.result
        } else {
            null
        }
    }

    fun genLikeAuthor(result: String?): String {
        val rsp = JSON.parseObject(result, object : TypeReference<Result<String>>() {})!!
        return if (NetUtils.isSuccess(rsp)) {
            // A successful reply with no result throws here, and a failed reply yields an empty
            // string.
            rsp.result!!
        } else ""
    }


}
