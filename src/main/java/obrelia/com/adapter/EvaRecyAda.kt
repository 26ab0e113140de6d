/*
 * Binds a list of evaluation rows, each showing the author's avatar, name, date and text, plus an
 * optional nested vertical list of child evaluations handled by an inner EvaEvaRecyAda. The OpEva
 * handler passed to setOpEva handles taps on a row and is also handed to every nested adapter. It
 * must be set before any row with children is bound.
 */
package obrelia.com.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garsazo.lib.tool.xTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.compont.eva.ChildEva
import obrelia.com.model.compont.eva.EvaInfo
import obrelia.com.net.NetUtils
import obrelia.com.tool.ToolUtil
import obrelia.com.views.list.clickinter.OpEva

/**
 * 评鉴列表，每项可带一组子评鉴
 */
class EvaRecyAda(data: MutableList<EvaInfo>?) :
        BaseQuickAdapter<EvaInfo, BaseViewHolder>(R.layout.item_eva_md, data) {

    private var mOpEva: OpEva? = null

    fun setOpEva(op: OpEva) {
        mOpEva = op
    }

    override fun convert(helper: BaseViewHolder, item: EvaInfo) {
        // The in_line divider shows on every row but the last: with three items, positions 0 and 1
        // show it and position 2 hides it.
        helper.setGone(R.id.in_line, helper.adapterPosition != data.size - 1)

        val eva_head = helper.getView<ImageView>(R.id.eva_head)
        val eva_user = helper.getView<TextView>(R.id.eva_user)
        val eva_date = helper.getView<TextView>(R.id.eva_date)
        val eva_content = helper.getView<TextView>(R.id.eva_content)

        // Each item must carry userInfoFrom, because a null value throws here.
        val userInfo = item.userInfoFrom!!

        xTool.loadCircleImage(eva_head, NetUtils.getImgPath(userInfo.headImg))
        eva_user.text = userInfo.nickName
        eva_date.text = item.evaDate
        eva_content.text = item.evaCont

        val isEmpty = item.childEvas.isNullOrEmpty()
        helper.setGone(R.id.eva_eva, !isEmpty)

        if (!isEmpty) {
            val evaRecyView = helper.getView<RecyclerView>(R.id.eva_evarecy)

            // 子列表的适配器只创建一次，保存在 tag 中复用
            if (evaRecyView.tag == null) {
                ToolUtil.initVerDisableRecy(evaRecyView, 0)
                val ada = EvaEvaRecyAda(null)
                evaRecyView.adapter = ada
                evaRecyView.tag = ada
            }
            val ada = evaRecyView.tag as EvaEvaRecyAda
            // The children are copied into a new list, so the nested adapter does not hold the
            // item's own childEvas list.
            val evaList: MutableList<ChildEva> = mutableListOf()

            item.childEvas!!.forEach { evaList.add(it) }
            ada.setNewData(evaList)
            ada.setOp(mOpEva!!)
        }

        if (mOpEva != null) {
            helper.getView<View>(R.id.lay_parent_eva).setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it gives the
                // row's current place in the list.
                mOpEva!!.option(helper.adapterPosition, item.evaId.toString() + "", userInfo.nickName)
            }
        }
    }
}
