package obrelia.com.iview.view

import obrelia.com.base.view.AbVi
import obrelia.com.model.MixCardItem

/**
 *
 *描述信息列表界面展现视图和行为
 *实现描述信息列表的界面接口实现
 */
interface MixVI : AbVi {
    /**
     * 刷新页面信息
     */
    fun refreshList(datas: List<MixCardItem>) {

    }
}
