/*
 * Shows a grid of eight image buttons from a CardH model. initView inflates card_h and makes
 * cardh_recycleview a vertical grid through ToolUtil.initVerGridRecy, passing 4 and 0. One adapter
 * backs the grid for the view's lifetime. setModel gathers the eight buttons in order and replaces
 * the adapter's data.
 */
package obrelia.com.views.custom.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import kotlinx.android.synthetic.main.card_h.view.*

import obrelia.com.R
import obrelia.com.adapter.CardHRecyAda
import obrelia.com.model.compont.atom.AtImageBtn
import obrelia.com.model.compont.card.CardH
import obrelia.com.tool.ToolUtil

public class ItemCardH : LinearLayout {
    /**
     * Starts with null data until setModel calls setNewData.
     */
    var cardHRecyAda: CardHRecyAda = CardHRecyAda(null)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView()
    }

    fun initView(){
        LayoutInflater.from(context).inflate(R.layout.card_h,this,true)
        ToolUtil.initVerGridRecy(cardh_recycleview!!,4,0)
        cardh_recycleview!!.adapter = cardHRecyAda
    }

    public fun setModel(cardInfo: CardH?){
        // Buttons are added in field order, 1 to 8, which sets their order in the grid. If the
        // model or any of the eight fields is null, the !! throws before setNewData runs, so the
        // adapter keeps its old data.
        var imageBtns:MutableList<AtImageBtn> = java.util.ArrayList<AtImageBtn>()
        imageBtns.add(cardInfo!!.atImageBtn1!!)
        imageBtns.add(cardInfo.atImageBtn2!!)
        imageBtns.add(cardInfo.atImageBtn3!!)
        imageBtns.add(cardInfo.atImageBtn4!!)
        imageBtns.add(cardInfo.atImageBtn5!!)
        imageBtns.add(cardInfo.atImageBtn6!!)
        imageBtns.add(cardInfo.atImageBtn7!!)
        imageBtns.add(cardInfo.atImageBtn8!!)
        cardHRecyAda.setNewData(imageBtns)
    }
}
