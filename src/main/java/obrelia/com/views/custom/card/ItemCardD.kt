/*
 * Shows an image card with two labels whose text color and label background both follow the
 * model's oppositeColor flag. initView inflates the layout and makes card_back route to the
 * image's pageAction. setModel stores the CardD, logs it as JSON, loads the image, and fills and
 * colors the labels.
 */
package obrelia.com.views.custom.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.garsazo.lib.tool.xTool
import com.orhanobut.logger.Logger

import obrelia.com.R
import obrelia.com.base.views.AbCardView
import obrelia.com.model.compont.card.CardD
import obrelia.com.tool.ArouterUtil
import obrelia.com.tool.ToolUtil

class ItemCardD : AbCardView {


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    var carddImageView: ImageView? = null
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.card_d, this, true)
        // The listener reads the cardInfo field when clicked rather than when it is set, so it
        // uses the model most recently passed to setModel.
        findViewById<AbCardView>(R.id.card_back)!!.setOnClickListener {
            ArouterUtil.rounterTo(cardInfo.atImage!!.pageAction)
        }
    }


    /**
     * This is initialised before the constructor body calls initView, and each setModel call
     * replaces it.
     */
    var cardInfo = CardD()
    fun setModel(cardInfo: CardD?) {
        this.cardInfo = cardInfo!!
        Logger.e("#############CardDInfo == " + JSON.toJSONString(cardInfo))
        val image: ImageView = findViewById(R.id.cardd_image)
        xTool.loadImage(image, cardInfo.atImage!!.imageUrl)
        val label1: TextView = findViewById(R.id.cardd_label1)
        label1.text = cardInfo.atLabel1!!.labelStr
        val label2: TextView = findViewById(R.id.cardd_label2)
        label2.text = cardInfo.atLabel2!!.labelStr
        // colorLabel1 and colorLabel2 are the same views as label1 and label2, looked up again by
        // the same ids.
        val colorLabel1: TextView = findViewById(R.id.cardd_label1)
        ToolUtil.setTextViewColorByFlag(colorLabel1, cardInfo.oppositeColor)
        val colorLabel2: TextView = findViewById(R.id.cardd_label2)
        ToolUtil.setTextViewColorByFlag(colorLabel2, cardInfo.oppositeColor)
        val labelLayout: LinearLayout = findViewById(R.id.cardd_label_layout)
        ToolUtil.setViewBackByFlag(labelLayout, cardInfo.oppositeColor)
    }
}
