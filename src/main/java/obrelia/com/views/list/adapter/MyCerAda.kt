/*
 * Binds certificate rows showing name, number and date, with view and download buttons that are
 * hidden only when their flag is exactly "0". The divider is hidden only when both buttons are.
 * The view and download taps go to callbacks set through setters, each given the row's adapter
 * position.
 */
package obrelia.com.views.list.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.rsp.MyCerInfo
import obrelia.com.views.list.clickinter.RcyItemClick

class MyCerAda(data: List<MyCerInfo>?) : BaseQuickAdapter<MyCerInfo, BaseViewHolder>(R.layout.item_mycer, data) {

    private var itemClk: RcyItemClick? = null
    fun setItemClk(itemClk: RcyItemClick) {
        this.itemClk = itemClk
    }

    /**
     * Receives taps on btn_scan; must be set before a click because it is dereferenced with !!.
     */
    private var scanClk: RcyItemClick? = null
    fun setScanClk(scanClk: RcyItemClick) {
        this.scanClk = scanClk
    }

    /**
     * Receives taps on btn_down; must be set before a click because it is dereferenced with !!.
     */
    private var downClk: RcyItemClick? = null
    fun setDownClk(downClk: RcyItemClick) {
        this.downClk = downClk
    }

    override fun convert(helper: BaseViewHolder, item: MyCerInfo?) {
        if (item == null) return

        val tvCerName = helper.getView<TextView>(R.id.tv_cer_name)
        val tvCerNum = helper.getView<TextView>(R.id.tv_cer_num)
        val tvCerTime = helper.getView<TextView>(R.id.tv_cer_time)
        val btnScan = helper.getView<TextView>(R.id.btn_scan)
        val btnDown = helper.getView<TextView>(R.id.btn_down)
        val tvLine = helper.getView<TextView>(R.id.tv_line)

        tvCerName.text = item.name
        tvCerNum.text = item.num
        tvCerTime.text = item.dateStr

        // Only the exact string "0" hides the button; null or any other value shows it.
        if (item.downAble == "0") {
            btnDown.visibility = View.GONE
        } else {
            btnDown.visibility = View.VISIBLE
        }

        if (item.scanAble == "0") {
            btnScan.visibility = View.GONE
        } else {
            btnScan.visibility = View.VISIBLE
        }
        // The divider stays visible while at least one button is shown, e.g. scanAble "0" and
        // downAble "1" keeps it.
        if (item.scanAble == "0" && item.downAble == "0") {
            tvLine.visibility = View.GONE
        } else {
            tvLine.visibility = View.VISIBLE
        }

        btnScan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                scanClk!!.onItemClick(helper.adapterPosition)
            }
        })
        btnDown.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                downClk!!.onItemClick(helper.adapterPosition)
            }
        })
    }
}
