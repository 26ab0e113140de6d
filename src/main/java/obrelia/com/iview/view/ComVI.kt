/*
 * View callbacks that update a page's action information and its list of tab entries.
 */
package obrelia.com.iview.view

import obrelia.com.base.view.AbVi
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.compont.page.TabInfo

/**
 *
 *描述信息界面展现视图和行为
 *实现详细信息的界面接口实现
 */
interface ComVI : AbVi {
    fun updatePageInfo(pageInfo: PageAction)
    fun updateTabs(tabInfos: List<TabInfo>)
}
