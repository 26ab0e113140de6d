/*
 * A radio-style single-choice list: each row shows an item's name and a selected or normal radio
 * image taken from its isSingleElection flag. Tapping a row's image clears the flag on every item,
 * sets it on the tapped item, and hands the whole list and the row position to the QueSingleClick
 * callback. The listener itself does not notify the adapter, so rows are redrawn only when the
 * list is rebound.
 */
package obrelia.com.adapter.cersingleelection

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.rsp.Pair

class CerSingleElectionAda (data:MutableList<Pair>?, var queSingleClick : QueSingleClick)  : BaseQuickAdapter<Pair,BaseViewHolder>(R.layout.iitem_que_single_election,data){

    override fun convert(helper: BaseViewHolder?, item: Pair?) {
        val ivCheckState = helper!!.getView<ImageView>(R.id.iv_check_state)
        val tvCon = helper.getView<TextView>(R.id.tv_con)
        if(item!!.isSingleElection){
            ivCheckState.setBackgroundResource(R.mipmap.ic_radio_selected)
        }else{
            ivCheckState.setBackgroundResource(R.mipmap.ic_radio_normal)
        }

        tvCon.text = item.name

        ivCheckState.setOnClickListener {
            resetDataIscheck()
            item.isSingleElection = true
            // adapterPosition is read at click time, not bind time, so it reflects the row's
            // current place. It can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed.
            queSingleClick.singleClick(data, helper.adapterPosition)
        }
    }

    private fun resetDataIscheck() {
       // The kotlin.Pair wrapper's second value is the item's own flag, so this keeps only
       // selected items and clears them. After a click, only the tapped item remains selected.
       data
               .filter { kotlin.Pair(it,it.isSingleElection).second }
               .forEach { it.isSingleElection = false }
    }

    interface QueSingleClick{
        fun singleClick(data:List<Pair>, pos:Int)
    }

}
