package obrelia.com.iview.view

import obrelia.com.base.view.AbVi
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.compont.page.TabInfo

/**
 *
 * 单个 tab 视图
 */
interface PageTabVI : AbVi {

    /**
     * 更新单tab信息
     */
    fun updatePageInfo(pageInfo: PageAction)

    /**
     *
     * 更新多tabs
     */
    fun updateTabs(tabInfos: List<TabInfo>) {

    }
}
