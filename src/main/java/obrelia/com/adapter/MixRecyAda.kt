/*
 * Shows home cards of nine kinds, each with its own layout, and hands all field binding to
 * MixViewHelper.
 */
package obrelia.com.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

import obrelia.com.R
import obrelia.com.adapter.holder.MixViewHelper
import obrelia.com.model.MixCardItem

/**
 * 首页卡片布局
 */
class MixRecyAda(data: MutableList<MixCardItem>?) :
        BaseMultiItemQuickAdapter<MixCardItem, MixViewHelper>(data) {

    /**
     * Each item's type constant picks the layout registered here, so a type without an entry has
     * no layout in this adapter.
     */
    init {
        addItemType(MixCardItem.CARDA, R.layout.item_carda)
        addItemType(MixCardItem.CARDB, R.layout.item_cardb)
        addItemType(MixCardItem.CARDC, R.layout.item_cardc)
        addItemType(MixCardItem.CARDD, R.layout.item_cardd)
        addItemType(MixCardItem.CARDE, R.layout.item_carde)
        addItemType(MixCardItem.CARDF, R.layout.item_cardf)
        addItemType(MixCardItem.CARDG, R.layout.item_cardg)
        addItemType(MixCardItem.CARDH, R.layout.item_cardh)
        addItemType(MixCardItem.CARDI, R.layout.item_cardi)
    }

    override fun convert(helper: MixViewHelper, item: MixCardItem) {
        // The helper receives the whole item and sets up the card itself.
        helper.setCardModel(item)
    }
}
