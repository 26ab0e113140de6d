package obrelia.com.iview.view

import obrelia.com.base.view.AbVi
import obrelia.com.model.MixCardItem
import obrelia.com.model.compont.page.PageAction

/**
 *
 * 单个 page视图
 */
interface PageSingleVI : AbVi {

    /**
     * 更新 page的信息
     */
    fun updatePageInfo(pageInfo: PageAction)

     /**
     * 加载所有的卡片
     *
     */
    fun loadPageCards(datas: List<MixCardItem>) {

    }
}
