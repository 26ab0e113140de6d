/*
 * Shows a card with an image, two colored labels and a tinted background, all taken from one CardB
 * in setModel. initView only inflates the layout and sets a white base. setModel then fills the
 * text, image, label colors and background, and makes the card_back view open the image's
 * pageAction.
 */
package obrelia.com.views.custom.card

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.garsazo.lib.tool.xTool

import obrelia.com.R
import obrelia.com.base.views.AbCardView
import obrelia.com.model.compont.card.CardB
import obrelia.com.tool.ArouterUtil
import obrelia.com.tool.ToolUtil

class ItemCardB : AbCardView {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)


    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.card_b, this, true)
        setBackColor(Color.WHITE)
    }

    /**
     * cardInfo and every field read here must be non-null, or the !! throws. Each call installs a
     * new click listener that captures this call's cardInfo and replaces the previous listener.
     */
    fun setModel(cardInfo: CardB?) {
        findViewById<TextView>(R.id.cardb_label1)!!.text = cardInfo!!.colorLabel1!!.labelStr
        findViewById<TextView>(R.id.cardb_label2)!!.text = cardInfo.colorLabel2!!.labelStr
        xTool.loadImage(findViewById<ImageView>(R.id.cardb_image)!!, cardInfo.atImage!!.imageUrl)
        ToolUtil.setTextViewColor(findViewById<TextView>(R.id.cardb_label1)!!, cardInfo.colorLabel1!!.labelColor!!)
        ToolUtil.setTextViewColor(findViewById<TextView>(R.id.cardb_label2)!!, cardInfo.colorLabel2!!.labelColor!!)
        setViewBack(findViewById<AbCardView>(R.id.card_back)!!, cardInfo.backColor!!)
        findViewById<AbCardView>(R.id.card_back)!!.setOnClickListener {
            ArouterUtil.rounterTo(cardInfo.atImage!!.pageAction)
        }
    }
}
