/*
 * Implements PageSingleVI; page info and notices are accepted without action, and card loading
 * uses the interface default.
 */
package obrelia.com.iview.viewer

import obrelia.com.base.model.AbModel
import obrelia.com.iview.view.PageSingleVI
import obrelia.com.model.MixCardItem
import obrelia.com.model.compont.page.PageAction

/**
 *
 *单个page展示界面
 * 接收从PageSingleContr
 *
 */
class PageSingleViImpl : PageSingleVI {
    override fun abNotice(abModel: AbModel) {

    }

    override fun updatePageInfo(pageInfo: PageAction) {

    }

    override fun loadPageCards(datas: List<MixCardItem>) {
        // Calls the PageSingleVI default, which has an empty body.
        super.loadPageCards(datas)
    }

}
