/*
 * Implements ComVI; each of its three callbacks has an empty body, so calls return without effect.
 */
package obrelia.com.iview.viewer

import obrelia.com.base.model.AbModel
import obrelia.com.iview.view.ComVI
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.compont.page.TabInfo

/**
 *描述信息展示界面
 * 接收从comContr

 */
class ComViImpl : ComVI {
    override fun abNotice(abModel: AbModel) {

    }

    override fun updatePageInfo(pageInfo: PageAction) {

    }

    override fun updateTabs(tabInfos: List<TabInfo>) {

    }

}
