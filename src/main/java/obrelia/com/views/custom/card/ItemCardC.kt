/*
 * Shows a label and a button from a CardC, and tapping either the button or the surrounding layout
 * routes to the button's pageAction.
 */
package obrelia.com.views.custom.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import obrelia.com.R
import obrelia.com.model.compont.card.CardC
import obrelia.com.tool.ArouterUtil

class ItemCardC : LinearLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)


    /**
     * Holds the model that the click listeners read. It starts as an empty CardC, so the field
     * itself is never null.
     */
    var cardInfo = CardC()
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.card_c, this, true)
        // Both listeners are set once and read the cardInfo field at click time, so they follow
        // whichever model setModel stored last.
        findViewById<LinearLayout>(R.id.cardc_lay)!!.setOnClickListener {
            ArouterUtil.rounterTo(cardInfo.atBtn!!.pageAction)
        }
        findViewById<Button>(R.id.cardc_button)!!.setOnClickListener {
            ArouterUtil.rounterTo(cardInfo.atBtn!!.pageAction)
        }
    }

    fun setModel(cardInfo: CardC?) {
        this.cardInfo = cardInfo!!
        findViewById<Button>(R.id.cardc_button)!!.text = cardInfo.atBtn!!.btnStr
        val label: TextView = findViewById(R.id.cardc_label)
        label.text = cardInfo.atLabel!!.labelStr
    }
}
