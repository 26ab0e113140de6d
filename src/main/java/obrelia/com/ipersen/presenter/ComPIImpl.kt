/*
 * Posts a page request and turns the one JSON reply, read as Result<PageInfo>, into two view
 * updates: the tab list and the page's PageAction. init must store the view before getTabs is
 * called, because the callback dereferences comviImpl with !!. Each helper parses the raw string
 * again on its own instead of sharing one parsed object.
 */
package obrelia.com.ipersen.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import obrelia.com.ipersen.present.ComPI
import obrelia.com.iview.view.ComVI
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.compont.page.PageInfo
import obrelia.com.model.compont.page.TabInfo
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class ComPIImpl : ComPI {
    var comviImpl: ComVI? = null
    fun init(comvi: ComVI) {
        comviImpl = comvi
    }

    override fun getTabs(netSet: NetSet) {
        NetUtil.doPost(netSet, object:NetBlock{
            override fun block(what: String, result: String?) {
                // Tabs are pushed before the success check below. On an unsuccessful reply genTabs
                // yields an empty list, so the view still gets a tab update while updatePageInfo
                // is skipped.
                comviImpl!!.updateTabs(genTabs(result))
                val rsp = JSON.parseObject(result, object : TypeReference<Result<PageInfo>>() {})
                if (NetUtils.isSuccess(rsp!!)) {
                    comviImpl!!.updatePageInfo(genPageInfo(result))
                }
            }
        })
    }

    fun genTabs(result: String?): List<TabInfo> {
        val rsp = object : TypeReference<Result<PageInfo>>() {}
        val rsp1 = JSON.parseObject(result, rsp)
        val list: MutableList<TabInfo> = ArrayList()
        if (NetUtils.isSuccess(rsp1!!)) {
            val pageTabs = rsp1.result!!.pageTabs
            list.addAll(pageTabs!!)
        }
        return list
    }

    fun genPageInfo(result: String?): PageAction {
        val rsp = object : TypeReference<Result<PageInfo>>() {}
        val rsp1 = JSON.parseObject(result, rsp)
        var action: PageAction? = null
        if (NetUtils.isSuccess(rsp1!!)) {
            action = rsp1.result!!.pageInfo!!
        }
        return action!!
    }
}
