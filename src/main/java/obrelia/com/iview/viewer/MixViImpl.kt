/*
 * Implements MixVI; refreshList forwards to the interface default, whose body is empty, and
 * abNotice does nothing.
 */
package obrelia.com.iview.viewer

import obrelia.com.base.model.AbModel
import obrelia.com.iview.view.MixVI
import obrelia.com.model.MixCardItem

/**
 *描述信息列表展示界面
 * 接收从MixContr

 */
class MixViImpl : MixVI {
    override fun abNotice(abModel: AbModel) {

    }

    override fun refreshList(datas: List<MixCardItem>) {
        super.refreshList(datas)
    }

}
