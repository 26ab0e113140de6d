/*
 * Requests a user's collection list and collected authors, collects content and likes authors, and
 * passes each parsed reply to a UserSpaceVI view. Each public method posts the NetSet with
 * NetUtil.doPost. The callback sends the response text through a gen* helper, which parses it into
 * Result<T> and checks NetUtils.isSuccess. init must set the view before any response arrives,
 * since the callbacks dereference vii with !!.
 */
package obrelia.com.ipersen.presenter

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet

import obrelia.com.ipersen.present.UserSpacePI
import obrelia.com.iview.view.UserSpaceVI
import obrelia.com.model.rsp.CollectionInfo
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class UserSpacePIImpl : UserSpacePI {
    var vii: UserSpaceVI? = null
    var ctx: Context? = null
    fun init(vi: UserSpaceVI) {
        vii = vi
    }

    fun init(vi: UserSpaceVI, context: Context) {
        vii = vi;
        ctx = context
    }

    override fun getCollectionList(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getCollectionListRes(genCollectionList(result))
            }
        })
    }

    override fun collectContent(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.collectContentRes(genCollectContent(result))

            }
        })
    }

    override fun getCollectionAuthor(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getCollectionAuthorRes(gengAuthorList(result))
            }
        })
    }

    override fun likeAuthor(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.likeAuthorRes(genLikeAuthor(result))
            }
        })
    }


    /**
     * On success, rsp.list is copied into a new mutable list. On failure this returns an empty
     * list, so the view never receives null.
     */
    fun genCollectionList(result: String?): List<CollectionInfo> {
        val rsp = JSON.parseObject(result, object : TypeReference<Result<CollectionInfo>>() {})!!
        var list: MutableList<CollectionInfo> = ArrayList<CollectionInfo>()
        if (NetUtils.isSuccess(rsp)) {
            val list1 = rsp.list
            list.addAll(list1)
        }
        return list;
    }

    /**
     * Success yields rsp.result and throws if that is null. Failure yields an empty string, which
     * the view receives instead of null.
     */
    fun genCollectContent(result: String?): String {
        val rsp = JSON.parseObject(result, object : TypeReference<Result<String>>() {})!!
        return if (NetUtils.isSuccess(rsp)) {
            rsp.result!!

        } else {
            ""
        }
    }


    /**
     * The author reply is parsed as CollectionInfo items, the same way as in genCollectionList,
     * and failure gives an empty list.
     */
    fun gengAuthorList(result: String?): List<CollectionInfo> {
        val rsp = JSON.parseObject(result, object : TypeReference<Result<CollectionInfo>>() {})!!
        var list: MutableList<CollectionInfo> = ArrayList<CollectionInfo>()
        if (NetUtils.isSuccess(rsp)) {
            val list1 = rsp.list
            list.addAll(list1)
        }
        return list;
    }

    /**
     * This follows the same contract as genCollectContent: the result on success (throwing if it
     * is null) and an empty string otherwise.
     */
    fun genLikeAuthor(result: String?): String {
        val rsp = JSON.parseObject(result, object : TypeReference<Result<String>>() {})!!
        return if (NetUtils.isSuccess(rsp)) {
            rsp.result!!
        } else {
            ""
        }
    }
}
