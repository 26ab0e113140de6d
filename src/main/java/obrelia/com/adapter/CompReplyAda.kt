/*
 * Shows a list of Reply entries, each with a running number, the name, the time and the content. A
 * divider appears between entries but not after the last one.
 */
package obrelia.com.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.rsp.Reply

class CompReplyAda(data: MutableList<Reply>?) : BaseQuickAdapter<Reply,BaseViewHolder>(R.layout.item_rebuild,data) {

    override fun convert(helper: BaseViewHolder, item: Reply) {
        // Visible for all rows but the last; with 2 replies, only row 0 shows the line.
        val isShow = helper.adapterPosition != data.size - 1
        helper.setGone(R.id.cardLine,isShow)

        val rebuildNum = helper.getView<TextView>(R.id.rebuild_num)
        val rebuildName = helper.getView<TextView>(R.id.rebuild_name)
        val rebuildTime = helper.getView<TextView>(R.id.rebuild_time)
        val rebuildContent = helper.getView<TextView>(R.id.rebuild_content)

        // Numbering is 1-based from the adapter position, so the reply at position 0 shows "1" and
        // the one at position 4 shows "5".
        rebuildNum.text = (helper.adapterPosition+1).toString()
        rebuildName.text = item.name
        rebuildTime.text = item.time
        rebuildContent.text = item.content
    }

}
