package obrelia.com.views.list.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.garsazo.lib.util.xCxt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.rsp.OtherCerInfo

class OtherCerAda(data: List<OtherCerInfo.ListBean>?) : BaseQuickAdapter<OtherCerInfo.ListBean, BaseViewHolder>(R.layout.item_mycer_other, data) {

    /**
     * Set through setWithdrawClk and dereferenced with !! on click, so it must be set before the
     * button can be tapped.
     */
    private var withdrawClk: RcyClick? = null
    fun setWithdrawClk(downClk: RcyClick) {
        this.withdrawClk = downClk
    }

    /**
     * Unlike RcyItemClick, this also carries the button label.
     */
    interface RcyClick {
        fun onItemClick(pos: Int, string: String)
    }

    /**
     * Binds other certificate records showing name, state, money and time, with one action button
     * whose label comes from c_btn.tx. The button row and divider are hidden when c_btn.to is "3".
     * Three state strings recolor the state text, two red and one green. A tap passes both the
     * adapter position and the button's current label, so the receiver can pick the action by
     * label.
     */
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: OtherCerInfo.ListBean?) {
        if (item == null) return

        val tvCerName = helper.getView<TextView>(R.id.tv_cer_name)
        val tvMoney = helper.getView<TextView>(R.id.tv_money)
        val tvCerTime = helper.getView<TextView>(R.id.tv_cer_time)
        val btnWithdraw = helper.getView<TextView>(R.id.btn_withdraw)
        val tvLine = helper.getView<TextView>(R.id.tv_line)
        val llBtn = helper.getView<LinearLayout>(R.id.ll_btn)
        val tvCerState = helper.getView<TextView>(R.id.tv_cer_state)
        val opDividerA = helper.getView<View>(R.id.op_divider_a)
        opDividerA.visibility = View.GONE
        // c_btn and its tx must be non-null; surrounding whitespace is trimmed from the label.
        btnWithdraw.text = item.c_btn!!.tx!!.trim()
        tvCerName.text = item.c_name
        tvCerState.text = item.c_state
        tvMoney.text = item.c_money
        tvCerTime.text = item.c_time
        // Only the exact string "3" hides the action area; any other value, including null, shows
        // it.
        if ("3" == item.c_btn!!.to) {
            tvLine.visibility = View.GONE
            llBtn.visibility = View.GONE
        } else {
            tvLine.visibility = View.VISIBLE
            llBtn.visibility = View.VISIBLE
        }
        // Any other state leaves the text color as it was before this bind.
        if ("已申请" == item.c_state) {
            tvCerState.setTextColor(xCxt.getColor(R.color.color_red))
        } else if ("已缴费" == item.c_state) {
            tvCerState.setTextColor(xCxt.getColor(R.color.color_red))
        } else if ("已发证" == item.c_state) {
            tvCerState.setTextColor(xCxt.getColor(R.color.color_green))
        }

        btnWithdraw.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The label is read when the button is clicked, not when the row is bound, and
                // trimmed again before it is passed on.
                withdrawClk!!.onItemClick(helper.adapterPosition, btnWithdraw.text.toString().trim())
            }
        })

    }
}
