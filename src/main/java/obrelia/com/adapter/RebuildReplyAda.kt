/*
 * Lists reply progress steps, each numbered by its position and showing its status, date and info
 * text. The info view is then passed to LinkifySpannableUtils.
 */
package obrelia.com.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.rsp.StuBackPrgs
import obrelia.com.util.LinkifySpannableUtils

/**
 * 回复进度的列表
 */
class RebuildReplyAda(data: MutableList<StuBackPrgs>?) :
        BaseQuickAdapter<StuBackPrgs, BaseViewHolder>(
                R.layout.item_rebuild, data
        ) {
    override fun convert(helper: BaseViewHolder, item: StuBackPrgs) {
        // The in_line divider is hidden only on the last row.
        helper.setGone(R.id.in_line, helper.adapterPosition != data.size - 1)
        val re_num = helper.getView<TextView>(R.id.rebuild_num)
        val re_name = helper.getView<TextView>(R.id.rebuild_name)
        val re_time = helper.getView<TextView>(R.id.rebuild_time)
        val re_content = helper.getView<TextView>(R.id.rebuild_content)

        // Numbering starts at one, so the row at position 0 shows 1.
        re_num.text = (helper.adapterPosition + 1).toString() + ""
        re_name.text = item.status
        re_time.text = item.p_date
        re_content.text = item.info
        // This is called after the content text is set, so it works on this row's info.
        LinkifySpannableUtils.getInstance().setSpan(mContext, re_content)
    }
}
