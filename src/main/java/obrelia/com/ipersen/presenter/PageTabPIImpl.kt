package obrelia.com.ipersen.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import com.orhanobut.logger.Logger
import obrelia.com.ipersen.present.PageTabPI
import obrelia.com.iview.view.PageTabVI
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.compont.page.PageInfo
import obrelia.com.model.compont.page.TabInfo
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

/**
 * Presenter for the page tabs. Call init before getTabs, because the callback dereferences
 * pageViImpl with !!.
 */
class PageTabPIImpl: PageTabPI {

    var pageViImpl: PageTabVI? = null

    fun init(pageTabVi: PageTabVI) {
        pageViImpl = pageTabVi
    }

    override fun getTabs(netSet: NetSet) {

        NetUtil.doPost(netSet, object : NetBlock{
            override fun block(what: String, result: String?) {

                Logger.e( "result (getSubPage)==" + JSON.toJSONString(result))

                // The same response is parsed more than once, for the tabs and for the page info.
                // Tabs are always pushed to the view before the page info.
                pageViImpl!!.updateTabs(genTabs(result))
                // genTabs has already run NetUtils.isSuccess with its toast and logout steps, so
                // only the code is compared here.
                val rsp = JSON.parseObject(result, object : TypeReference<Result<PageInfo>>(){})
                if ("0" == rsp?.rspCode) {
                    pageViImpl!!.updatePageInfo(genPageInfo(result))
                }
            }

        })
    }

    fun genTabs(result:String?):List<TabInfo>{

        val rsp = JSON.parseObject(result, object : TypeReference<Result<PageInfo>>(){})
        val tabInfoList:MutableList<TabInfo> = arrayListOf()

        // A null or unparseable result makes rsp null, so !! throws. When the response is not a
        // success, an empty list is returned.
        if (NetUtils.isSuccess(rsp!!)){
            tabInfoList.addAll(rsp.result!!.pageTabs!!)
        }
        return tabInfoList
    }

    fun genPageInfo(result:String?):PageAction{

        val rsp:Result<PageInfo> = JSON.parseObject(result, object : TypeReference<Result<PageInfo>>(){})

        // There is no success check here, so a failed response with no result or pageInfo throws
        // instead of falling back.
        return rsp.result!!.pageInfo!!
    }

}
