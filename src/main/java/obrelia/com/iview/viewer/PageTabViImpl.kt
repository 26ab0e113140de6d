/*
 * Implements PageTabVI; tab updates forward to the interface default, and notices and page info
 * are accepted without action.
 */
package obrelia.com.iview.viewer

import obrelia.com.base.model.AbModel
import obrelia.com.iview.view.PageTabVI
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.compont.page.TabInfo

/**
 *
 *单个tab展示界面
 * 接收从 PageTabContr
 *
 */
class PageTabViImpl : PageTabVI {
    override fun updateTabs(datas: List<TabInfo>) {
        // Delegates to PageTabVI.updateTabs, whose default body is empty.
        super.updateTabs(datas)
    }

    override fun abNotice(abModel: AbModel) {

    }

    override fun updatePageInfo(pageInfo: PageAction) {

    }

}
