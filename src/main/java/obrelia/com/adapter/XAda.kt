/*
 * Adapter whose every row inflates the in_emptyview layout and binds no data.
 */
package obrelia.com.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R

/**
 * 为适配器提供一个空布局
 */
class XAda(data: MutableList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.in_emptyview, data
) {
    /**
     * Binds nothing, so each item shows the layout as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {

    }
}
