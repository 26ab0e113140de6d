/*
 * Shows a card of two image buttons, each of which opens a page through ArouterUtil. Each
 * constructor inflates card_e into this layout and wires both click listeners. The listeners read
 * cardInfo at click time, so they always follow the last model given to setModel. setModel sets
 * each button's icon and label, then applies the oppositeColor flag to the label text and the
 * button background.
 */
package obrelia.com.views.custom.card

import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.garsazo.lib.tool.xTool

import kotlinx.android.synthetic.main.card_e.view.*

import obrelia.com.R
import obrelia.com.model.compont.card.CardE
import obrelia.com.tool.ArouterUtil
import obrelia.com.tool.ToolUtil

public class ItemCardE : LinearLayout {
    /**
     * Starts as an empty CardE. A click before setModel reads this default, and the listener's !!
     * throws if the matching atImageBtn field is null.
     */
    var cardInfo: CardE = CardE()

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
        LayoutInflater.from(context).inflate(R.layout.card_e,this,true)
        carde_button1.setOnClickListener { ArouterUtil.rounterTo(cardInfo.atImageBtn1!!.pageAction) }
        carde_button2.setOnClickListener { ArouterUtil.rounterTo(cardInfo.atImageBtn2!!.pageAction) }
    }

    public fun setModel(cardInfo: CardE?){
        // The !! throws on a null model, and atImageBtn1 and atImageBtn2 must be non-null too. The
        // field is replaced before any view is touched, so both listeners act on this model.
        this.cardInfo = cardInfo!!
       // Both buttons reuse one sub-layout, so the same ids, carde_btn_image and carde_btn_button,
       // are looked up inside each button to reach that button's own child.
       xTool.loadIcon(carde_button1.findViewById<ImageView>(R.id.carde_btn_image),cardInfo.atImageBtn1!!.imageUrl)
       xTool.loadIcon(carde_button2.findViewById<ImageView>(R.id.carde_btn_image),cardInfo.atImageBtn2!!.imageUrl)
        carde_button1.findViewById<AppCompatButton>(R.id.carde_btn_button).text = cardInfo.atImageBtn1!!.btnStr
        carde_button2.findViewById<AppCompatButton>(R.id.carde_btn_button).text = cardInfo.atImageBtn2!!.btnStr
        ToolUtil.setTextViewColorByFlag(carde_button1.findViewById<AppCompatButton>(R.id.carde_btn_button),cardInfo.oppositeColor)
        ToolUtil.setTextViewColorByFlag(carde_button2.findViewById<AppCompatButton>(R.id.carde_btn_button),cardInfo.oppositeColor)
        ToolUtil.setCardViewBackByFlag(carde_button1,cardInfo.oppositeColor)
        ToolUtil.setCardViewBackByFlag(carde_button2,cardInfo.oppositeColor)
    }
}
