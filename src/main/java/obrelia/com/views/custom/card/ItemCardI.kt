/*
 * Custom card view that inflates card_i and shows the CardI model's mixItems in a vertical
 * RecyclerView through CardIRecyAda, with a button that expands the list. setModel or setModelNew
 * must be called after construction. Both store the model in cardInfo, which the button listener
 * later passes back to setModel with isShowAllBtn true, so the full list is shown and the button
 * and divider are hidden. setModelNew differs by capping the expanded list at ten items and
 * leaving the button visible and the divider untouched.
 */
package obrelia.com.views.custom.card

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import obrelia.com.R
import obrelia.com.adapter.CardIRecyAda
import obrelia.com.base.views.AbCardView
import obrelia.com.model.compont.card.CardI
import obrelia.com.model.compont.mixatom.MixImageLabel
import obrelia.com.tool.ToolUtil

class ItemCardI : AbCardView {

    /**
     * The button listener reads this field, so the model must be set through setModel or
     * setModelNew before the button is clicked.
     */
    var cardInfo = CardI()

    var cardIRecyAda = CardIRecyAda(null)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()

    }

    /**
     * Called from every constructor. Inflating with attachToRoot true adds the layout as children
     * of this view, which lets the later findViewById calls resolve.
     */
    fun initView() {
        LayoutInflater.from(context)
                .inflate(R.layout.card_i, this, true)

        ToolUtil.initVerRecy(findViewById<RecyclerView>(R.id.card_recycleview)!!, 0)
        findViewById<RecyclerView>(R.id.card_recycleview)!!.adapter = cardIRecyAda
        findViewById<Button>(R.id.cardi_button)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Re-renders the stored model with isShowAllBtn true, which takes the else branch
                // of setModel and shows every item, unless showCount is zero or less.
                setModel(cardInfo, true)
            }
        })
    }

    fun setModel(cardInfo: CardI?,isShowAllBtn: Boolean) {
        // Throws if cardInfo, its atBtn or its mixItems is null.
        this.cardInfo = cardInfo!!
        //设置可点击按钮及文字
        findViewById<Button>(R.id.cardi_button)!!.text = cardInfo.atBtn!!.btnStr
        findViewById<Button>(R.id.cardi_button)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.divider).visibility = View.VISIBLE

        val displayCount = cardInfo.showCount
        val allCount = cardInfo.mixItems!!.size
        // With showCount zero or negative, the method returns before the list is filled, leaving
        // the button with atBtn's text and the adapter with its previous data.
        if (displayCount <= 0) return
        //是否显示全部数据
        if (displayCount < allCount&&!isShowAllBtn) {
            // Example: showCount 3 with 8 items and isShowAllBtn false copies items 0..2 and keeps
            // the button visible.
            val tmpList = ArrayList<MixImageLabel>()
            for (i in 0 until displayCount) {
                tmpList.add(cardInfo.mixItems!![i])
            }
            cardIRecyAda.setNewData(tmpList)
        } else {
            // Either every item fits or the full list was requested, so the expand button and its
            // divider are hidden.
            findViewById<Button>(R.id.cardi_button)!!.visibility = View.GONE
            findViewById<View>(R.id.divider).visibility = View.GONE

            cardIRecyAda.setNewData(cardInfo.mixItems)
        }
        // Replaces atBtn's text with a label that shows the total count, so 8 items gives a label
        // containing 共8个.
        val string = "查看更多（共$allCount" + "个）"
        findViewById<Button>(R.id.cardi_button)!!.text = string
    }

    fun setModelNew(cardInfo: CardI?,isShowAllBtn: Boolean) {
        this.cardInfo = cardInfo!!
        //设置可点击按钮及文字
        findViewById<Button>(R.id.cardi_button)!!.text = cardInfo.atBtn!!.btnStr
        findViewById<Button>(R.id.cardi_button)!!.visibility = View.VISIBLE

        val displayCount = cardInfo.showCount
        val allCount = cardInfo.mixItems!!.size
        if (displayCount <= 0) return
        //是否显示全部数据
        if (displayCount < allCount&&!isShowAllBtn) {
            val tmpList = ArrayList<MixImageLabel>()
            for (i in 0 until displayCount) {
                tmpList.add(cardInfo.mixItems!![i])
            }
            cardIRecyAda.setNewData(tmpList)
        } else {
            val tmpList = ArrayList<MixImageLabel>()
            // The expanded list is limited to the first ten items: with 25 items only indices 0..9
            // reach the adapter, while the label still reports 25.
            for (i in 0 until minOf(10, allCount)) {
                tmpList.add(cardInfo.mixItems!![i])
            }
            cardIRecyAda.setNewData(tmpList)
        }
        val string = "查看更多（共$allCount" + "个）"
        findViewById<Button>(R.id.cardi_button)!!.text = string
    }
}
