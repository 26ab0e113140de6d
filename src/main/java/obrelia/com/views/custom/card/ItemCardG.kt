/*
 * Shows a card with an image banner, a vertical list of mixed image-label items and one button
 * that opens a page. initView inflates card_g, attaches the list adapter and wires the button,
 * whose listener reads cardInfo at click time. setModel stores the model and shows or hides the
 * banner and button through setVisiGone. It then colors the button by oppositeColor, hands the
 * items to the adapter with the card's color and fills the banner.
 */
package obrelia.com.views.custom.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import kotlinx.android.synthetic.main.card_g.view.*

import obrelia.com.R
import obrelia.com.adapter.CardGRecyAda
import obrelia.com.base.views.AbCardView
import obrelia.com.model.compont.card.CardG
import obrelia.com.model.compont.mixatom.BannerImage
import obrelia.com.model.compont.mixatom.MixImageLabel
import obrelia.com.tool.ArouterUtil
import obrelia.com.tool.ToolUtil

public class ItemCardG : AbCardView {
    /**
     * Replaced by setModel. A click before that reads this default model.
     */
    var cardInfo: CardG = CardG()

    var cardGRecyAda: CardGRecyAda = CardGRecyAda(null)

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }


    fun initView(){
        LayoutInflater.from(context).inflate(R.layout.card_g,this,true)
        ToolUtil.initVerRecy(card_recycleview!!, 0)
        card_recycleview!!.adapter = cardGRecyAda
        // When clicked, atBtn and its pageAction must both be non-null, or the !! throws.
        cardg_button.setOnClickListener { ArouterUtil.rounterTo(cardInfo.atBtn!!.pageAction!!) }
    }
    public fun setModel(cardInfo: CardG){
        this.cardInfo = cardInfo
        setVisiGone(cardg_banner,cardInfo.atImages)
        setVisiGone(cardg_button,cardInfo.atBtn)
       // atBtn must be non-null here, or the !! throws.
       cardg_button.text  = cardInfo.atBtn!!.btnStr
        ToolUtil.setTextViewColorByFlag(cardg_button,cardInfo.oppositeColor)
        ToolUtil.setViewBackByFlag(cardg_button,cardInfo.oppositeColor)
        var mixListA:MutableList<MixImageLabel> = java.util.ArrayList<MixImageLabel>()
        // each item takes the card's color scheme before it is handed to the adapter
        cardInfo.mixItems!!.forEach { item ->  item.oppositeColor = cardInfo.oppositeColor
        mixListA.add(item)}
        // The adapter receives a new list, so the model's mixItems collection is never handed over
        // directly.
        cardGRecyAda.setNewData(mixListA)
        var datas = java.util.ArrayList<BannerImage>()
        // Each image model is wrapped in a BannerImage. atImages must be non-null; an empty list
        // gives the banner no entries.
        cardInfo.atImages!!.forEach { model ->  datas.add(BannerImage(model))  }
        setBannerPro(cardg_banner!!, datas)
    }
}
