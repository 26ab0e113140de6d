/*
 * Binds each MyCerInfo into an item_mycer row that shows name, num and dateStr, plus scan and down
 * buttons whose visibility follows the scanAble and downAble strings. Taps on those buttons pass
 * the row's position to the listeners stored through setScanClk and setWithdrawClk, which must be
 * set before a tap.
 */
package obrelia.com.views.list.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.rsp.MyCerInfo
import obrelia.com.views.list.clickinter.RcyItemClick

class OtherCerAdaNew(data: MutableList<MyCerInfo>?) : BaseQuickAdapter<MyCerInfo, BaseViewHolder>(R.layout.item_mycer, data){
    private var itemClk: RcyItemClick? = null
    private var scanClk: RcyItemClick? = null
    private var withdrawClk: RcyItemClick? = null

    fun setItemClk(itemClk: RcyItemClick){
        this.itemClk=itemClk
    }

    fun setScanClk(scanClk: RcyItemClick){
        this.scanClk=scanClk
    }

    /**
     * Despite the parameter name, this listener handles taps on the btn_down button.
     */
    fun setWithdrawClk(downClk: RcyItemClick){
        withdrawClk=downClk
    }

    override fun convert(helper: BaseViewHolder, item: MyCerInfo?) {
        if(item==null) return

        val tvCerName=helper.getView<TextView>(R.id.tv_cer_name)
        val tvCerNum=helper.getView<TextView>(R.id.tv_cer_num)
        val tvCerTime=helper.getView<TextView>(R.id.tv_cer_time)
        val tvScan=helper.getView<TextView>(R.id.btn_scan)
        val tvDown=helper.getView<TextView>(R.id.btn_down)
        val tvLine=helper.getView<TextView>(R.id.tv_line)

        tvCerName.text=item.name
        tvCerNum.text=item.num
        tvCerTime.text=item.dateStr

        // Only the exact string "0" hides the button; null or any other value, such as "1", leaves
        // it visible.
        if(item.downAble=="0"){
            tvDown.visibility=View.GONE
        }else{
            tvDown.visibility=View.VISIBLE
        }

        if(item.scanAble=="0"){
            tvScan.visibility=View.GONE
        }else{
            tvScan.visibility=View.VISIBLE
        }

        // The separator is only needed when at least one button is shown
        if(item.scanAble=="0"&&item.downAble=="0"){
            tvLine.visibility=View.GONE
        }else{
            tvLine.visibility=View.VISIBLE
        }


        // The position is read at tap time, so it follows the row after items move; scanClk is
        // dereferenced with !!, so it must be set by then.
        tvScan.setOnClickListener {
            this.scanClk!!.onItemClick(helper.adapterPosition)
        }

        // The down button reports to the listener stored through setWithdrawClk, which must also
        // be set before a tap.
        tvDown.setOnClickListener {
            this.withdrawClk!!.onItemClick(helper.adapterPosition)
        }
    }
}
