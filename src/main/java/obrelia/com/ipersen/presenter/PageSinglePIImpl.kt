/*
 * Loads a page in two stages. getSingleTabs posts the page request, gives the view its PageAction,
 * then builds a second request for the first tab and sends it through getSingleCards. The cards
 * come back as AbCard items, each holding a type code and a JSON content string. convertToMixCards
 * parses each one into its concrete card class and wraps it in a MixCardItem. If the cards
 * response is not a success, the view gets no call at all. init must run first because the
 * callbacks use singleVIImpl with !!.
 */
package obrelia.com.ipersen.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr

import obrelia.com.ipersen.present.PageSinglePI
import obrelia.com.iview.view.PageSingleVI
import obrelia.com.model.MixCardItem
import obrelia.com.model.compont.card.AbCard
import obrelia.com.model.compont.card.CardA
import obrelia.com.model.compont.card.CardB
import obrelia.com.model.compont.card.CardC
import obrelia.com.model.compont.card.CardD
import obrelia.com.model.compont.card.CardE
import obrelia.com.model.compont.card.CardF
import obrelia.com.model.compont.card.CardG
import obrelia.com.model.compont.card.CardH
import obrelia.com.model.compont.card.CardI
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.compont.page.PageInfo
import obrelia.com.model.compont.page.TabInfo
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.SpStrings

class PageSinglePIImpl : PageSinglePI {
    var singleVIImpl: PageSingleVI? = null

    fun init(singlePageVI: PageSingleVI) {
        this.singleVIImpl = singlePageVI
    }

    override fun getSingleCards(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                val base = JSON.parseObject<Result<AbCard>>(result, object : TypeReference<Result<AbCard>>() {
                })
                if (NetUtils.isSuccess(base!!)) {
                    // The envelope's list is cast to ArrayList; a success with a null list throws
                    // at the !!.
                    singleVIImpl!!.loadPageCards(convertToMixCards(base.list!! as ArrayList<AbCard>))
                }
            }
        })
    }

    override fun getSingleTabs(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                // The page header is pushed to the view before any card request goes out.
                singleVIImpl!!.updatePageInfo(genPageInfo(result))

                //获取一级 tab 数据
                val base = JSON.parseObject<Result<PageInfo>>(result, object : TypeReference<Result<PageInfo>>() {
                })
                if (NetUtils.isSuccess(base!!)) {
                    val tabs: ArrayList<TabInfo> = ArrayList()
                    tabs.addAll(base.result!!.pageTabs!!)
                    // Only the first tab is loaded; an empty pageTabs list throws
                    // IndexOutOfBoundsException here.
                    val info = tabs[0]
                    val set = NetSet()
                    set.what = info.tabId.toString()
                    // The follow-up request reuses the original request's context, so its loading
                    // dialog attaches to the same screen.
                    set.ctx = netSet.ctx
                    set.isShowLoading = true
                    set.loadMsg = "正在加载中..."
                    set.monitorStr = ""
                    set.url = NetStrs.REQ.GETTABINFO
                    // The token is sent only when one is stored, while the tab id is always sent.
                    // An anonymous user still gets cards.
                    if (!xStr.isEmpty(SpStrings.getUserToken())) {
                        // This relies on a fresh NetSet already having a non-null postParam list.
                        set.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
                    }
                    set.postParam!!.add(PostParam("id", info.tabId.toString()))
                    // The second request chains from this callback, so its cards reach
                    // loadPageCards after updatePageInfo.
                    getSingleCards(set)
                }
            }
        })
    }


    fun convertToMixCards(cards: ArrayList<AbCard>): List<MixCardItem> {
        val mixs: MutableList<MixCardItem> = ArrayList()
        for (item in cards) {
            // Codes "01" to "09" map in order to CardA to CardI, and any other code is skipped
            // without notice. For example, types "01", "10", "03" give two items, CardA then
            // CardC.
            when (item.cardType) {
                "01" -> mixs.add(MixCardItem(JSON.parseObject(item.cardContent, CardA::class.java)))
                "02" -> mixs.add(MixCardItem(JSON.parseObject(item.cardContent, CardB::class.java)))
                "03" -> mixs.add(MixCardItem(JSON.parseObject(item.cardContent, CardC::class.java)))
                "04" -> mixs.add(MixCardItem(JSON.parseObject(item.cardContent, CardD::class.java)))
                "05" -> mixs.add(MixCardItem(JSON.parseObject(item.cardContent, CardE::class.java)))
                "06" -> mixs.add(MixCardItem(JSON.parseObject(item.cardContent, CardF::class.java)))
                "07" -> mixs.add(MixCardItem(JSON.parseObject(item.cardContent, CardG::class.java)))
                "08" -> mixs.add(MixCardItem(JSON.parseObject(item.cardContent, CardH::class.java)))
                "09" -> mixs.add(MixCardItem(JSON.parseObject(item.cardContent, CardI::class.java)))

            }
        }
        return mixs
    }

    fun genPageInfo(result: String?): PageAction {
        val base = JSON.parseObject<Result<PageInfo>>(result, object : TypeReference<Result<PageInfo>>() {
        })
        var pageInfo: PageAction? = null
        if (NetUtils.isSuccess(base!!)) {
            pageInfo = base.result!!.pageInfo!!
        }
        // This helper has no fallback value. On a failed envelope pageInfo stays null and the !!
        // throws.
        return pageInfo!!
    }
}
