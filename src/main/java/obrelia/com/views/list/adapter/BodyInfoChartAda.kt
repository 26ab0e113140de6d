/*
 * Binds each body-composition entry to an item_body_chart row through BaseQuickAdapter's convert,
 * and sends a row tap to the one optional listener set by setOnKotlinItemClickListener; because
 * each row's click handler reads that shared field when tapped, a later set also applies to rows
 * already bound.
 */
package obrelia.com.views.list.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.rsp.bodyinfo.BodyinfoModel

/**
 * Body composition rows: name, value and normal range; a row tap goes to the
 * IKotlinItemClickListener with its position and item.
 */
class BodyInfoChartAda(data: List<BodyinfoModel.BodyprosBean>?) :
    BaseQuickAdapter<BodyinfoModel.BodyprosBean, BaseViewHolder>(R.layout.item_body_chart, data) {

    interface IKotlinItemClickListener {
        fun onItemClickListener(position: Int, item: BodyinfoModel.BodyprosBean)
    }

    private var itemClickListener: IKotlinItemClickListener? = null

    fun setOnKotlinItemClickListener(listener: IKotlinItemClickListener) {
        itemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: BodyinfoModel.BodyprosBean?) {
        if (item == null) return
        helper.setText(R.id.tv_name, item.p_t)
            .setText(R.id.tv_name_value, item.p_v)
            .setText(R.id.tv_range, "${item.p_min ?: ""} - ${item.p_max ?: ""}")
        helper.itemView.setOnClickListener {
            // adapterPosition is read when the tap happens, not when the row was bound, so a row
            // that has since moved reports its current place.
            itemClickListener?.onItemClickListener(helper.adapterPosition, item)
        }
    }
}
