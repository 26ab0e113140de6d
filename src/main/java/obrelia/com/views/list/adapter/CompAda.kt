/*
 * Renders complaint groups where each row may show a group header, when group is non-null, and a
 * complaint card, when complainInfo is non-null. On the card, the back and delete buttons appear
 * only for flags equal to "1". Three callbacks come in through setters, one each for card taps,
 * back and delete, and each is given the row's adapter position. Each must be set before its view
 * can be clicked, since the listeners dereference it with !!.
 */
package obrelia.com.views.list.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.base.views.AbCardView
import obrelia.com.model.rsp.ComplainGroup
import obrelia.com.views.list.clickinter.RcyItemClick

class CompAda(data: List<ComplainGroup>?) :
    BaseQuickAdapter<ComplainGroup, BaseViewHolder>(R.layout.item_complist, data) {
    /**
     * Receives taps on the complaint card (lay_child).
     */
    private var itemClk: RcyItemClick? = null
    fun setItemClk(itemClk: RcyItemClick) {
        this.itemClk = itemClk
    }

    /**
     * Receives taps on btn_back.
     */
    private var btnAClk: RcyItemClick? = null
    fun setBtnAClk(btnAClk: RcyItemClick) {
        this.btnAClk = btnAClk
    }

    /**
     * Receives taps on btn_del.
     */
    private var btnBClk: RcyItemClick? = null
    fun setBtnBClk(btnBClk: RcyItemClick) {
        this.btnBClk = btnBClk
    }


    override fun convert(helper: BaseViewHolder, item: ComplainGroup?) {
        if (item == null) return
        val layChild = helper.getView<AbCardView>(R.id.lay_child)
        val tvNameGroup = helper.getView<TextView>(R.id.tv_name_group)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val tvCampus = helper.getView<TextView>(R.id.tv_campus)
        val tvItem = helper.getView<TextView>(R.id.tv_item)
        val btnBack = helper.getView<ImageButton>(R.id.btn_back)
        val btnDel = helper.getView<ImageButton>(R.id.btn_del)

        tvNameGroup.visibility = View.GONE
        layChild.visibility = View.GONE
        val group = item.group
        if (group == null) {
            tvNameGroup.visibility = View.GONE
        } else {
            tvNameGroup.visibility = View.VISIBLE
            tvNameGroup.text = group.name
        }
        val complainInfo = item.complainInfo
        if (complainInfo == null) {
            layChild.visibility = View.GONE
        } else {
            layChild.visibility = View.VISIBLE
            tvTitle.text = complainInfo.title
            // When complainInfo is present, status, district and item must all be non-null, since
            // each is read with !!.
            tvStatus.text = complainInfo.status!!.name
            tvCampus.text = complainInfo.district!!.name
            tvItem.text = complainInfo.item!!.name
            val backAble = complainInfo.backAble
            val deleteAble = complainInfo.deleteAble
            // Flags are compared as strings: only exactly "1" shows the button, and null or any
            // other value hides it.
            if ("1" == backAble) {
                btnBack.visibility = View.VISIBLE
            } else {
                btnBack.visibility = View.GONE
            }
            if ("1" == deleteAble) {
                btnDel.visibility = View.VISIBLE
            } else {
                btnDel.visibility = View.GONE
            }
        }
        // Listeners are reattached on every bind and read helper.adapterPosition when clicked
        // rather than at bind, so the reported position stays current after inserts or removals.
        helper.getView<View>(R.id.lay_child).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                itemClk!!.onItemClick(helper.adapterPosition)
            }
        })
        btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                btnAClk!!.onItemClick(helper.adapterPosition)
            }
        })
        btnDel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                btnBClk!!.onItemClick(helper.adapterPosition)
            }
        })
    }
}
