/*
 * Binds each UgcReplyInfo into an item_eva_ugc row with avatar, nickname, time and content, plus a
 * nested list of its childEvas shown through a UgcEvaEvaRecyAda. The nested adapter is built on
 * the first bind of a view and kept in the RecyclerView's tag. Recycled rows then only get new
 * data. The OpEva from setOpEva is handed to every nested adapter, so it handles taps on both
 * reply rows and their child rows.
 */
package obrelia.com.views.list.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garsazo.lib.tool.xTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.rsp.ugc.UgcReplyInfo
import obrelia.com.model.rsp.ugc.UgcChildEva
import obrelia.com.tool.ToolUtil
import obrelia.com.views.list.clickinter.OpEva

class UgcEvaRecyAda(data: MutableList<UgcReplyInfo>?) : BaseQuickAdapter<UgcReplyInfo, BaseViewHolder>(R.layout.item_eva_ugc, data) {
    private var mOpEva: OpEva? = null

    fun setOpEva(op: OpEva) {
        this.mOpEva = op
    }

    override fun convert(helper: BaseViewHolder, item: UgcReplyInfo) {
        // Divider is hidden on the last item
        helper.setGone(R.id.hot_data_item_line,helper.adapterPosition != data.size - 1)
        val head = helper.getView<ImageView>(R.id.eva_head)
        val user = helper.getView<TextView>(R.id.eva_user)
        val date = helper.getView<TextView>(R.id.eva_date)
        val eva = helper.getView<TextView>(R.id.eva_content)

        val uA = item.userInfoFrom!!
        val headItem = uA.headImg
        xTool.loadCircleImage(head, headItem)
        user.text = uA.nickName
        date.text = item.time
        eva.text = item.content

        val childEvas = item.childEvas
        // Both null and empty childEvas hide eva_eva; it is visible only when there is at least
        // one child.
        helper.setGone(R.id.eva_eva,!(null == childEvas || childEvas.isEmpty()))
        if (null == childEvas || childEvas.isEmpty()) {

        } else {
            val recy = helper.getView<RecyclerView>(R.id.eva_evarecy)

            // The nested adapter is created once and kept in the view's tag
            val eadapter = when (recy.tag) {
                null -> {
                    // This runs only on the first bind of this RecyclerView, before the adapter is
                    // attached.
                    ToolUtil.initVerDisableRecy(recy, 0)
                    val adapter = UgcEvaEvaRecyAda(null)
                    recy.adapter = adapter
                    recy.tag = adapter
                    adapter
                }
                else -> {
                    recy.tag as UgcEvaEvaRecyAda
                }
            }
            // Copying into a fresh list gives the nested adapter its own list instead of the
            // model's.
            val datas = mutableListOf<UgcChildEva>()
            for (j in item.childEvas!!) {
                datas.add(j)
            }
            eadapter.setNewData(datas)
            // mOpEva is dereferenced with !!, so setOpEva must be called before any reply with
            // children is bound. It is reapplied on every bind, so a reused nested adapter gets
            // the current one.
            eadapter.setOp(mOpEva!!)
        }
        if (mOpEva != null) {
            helper.getView<View>(R.id.lay_parent_eva).setOnClickListener {
                // The position is read at tap time, and the nickname comes from this reply's
                // userInfoFrom.
                mOpEva!!.option(helper.adapterPosition, item.replyId.toString(), uA.nickName)
            }
        }
    }
}
