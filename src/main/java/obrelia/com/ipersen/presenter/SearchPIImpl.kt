/*
 * Presenter for hot-search terms and content search. Each method posts its NetSet through
 * NetUtil.doPost, parses the reply string with fastjson into a Result envelope, and passes the
 * unwrapped data to the SearchVI set by init. An init overload must run first, since the callbacks
 * dereference vii with !!.
 */
package obrelia.com.ipersen.presenter

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet

import obrelia.com.ipersen.present.SearchPI
import obrelia.com.iview.view.SearchVI
import obrelia.com.model.rsp.ContentSearchInfo
import obrelia.com.model.rsp.Pair
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class SearchPIImpl : SearchPI {

    var vii: SearchVI? = null
    var ctx: Context? = null
    fun init(vi: SearchVI) {
        this.vii = vi
    }

    fun init(vi: SearchVI, context: Context) {
        this.vii = vi
        this.ctx = context
    }

    override fun getHotSearch(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getHotSearchRes(genHotSearch(result))
            }
        })
    }

    override fun searchContentInfo(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getSearchContentInfoRes(genSearchContentInfo(result))
            }
        })
    }

    /**
     * Returns the envelope's list copied into a new mutable list. An unsuccessful envelope gives
     * an empty list instead of an exception, while a null parse still throws NullPointerException.
     */
    fun genHotSearch(result: String?): List<Pair> {
        var p: MutableList<Pair> = mutableListOf()
        val pair: Result<Pair>? = JSON.parseObject(result, object : TypeReference<Result<Pair>>() {})
        if (pair == null) {
            throw NullPointerException()
        } else {
            if (NetUtils.isSuccess(pair)) {
                var list: MutableList<Pair> = pair.list
                p.addAll(list)
            }
        }
        return p
    }

    /**
     * Throws NullPointerException on a null parse, an unsuccessful envelope or a null result, so
     * the view never receives null from this path.
     */
    fun genSearchContentInfo(result: String?): ContentSearchInfo {
        var p: ContentSearchInfo? = null
        val pair: Result<ContentSearchInfo>? = JSON.parseObject(result, object : TypeReference<Result<ContentSearchInfo>>() {})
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
