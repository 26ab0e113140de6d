/*
 * Shows a card with one image over a horizontal list of image labels. initView inflates card_f,
 * sets up cardf_recycleview with ToolUtil.initHorHalfRecy and attaches one adapter that lives as
 * long as the view. setModel loads the image and gives that adapter a fresh list.
 */
package obrelia.com.views.custom.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.garsazo.lib.tool.xTool

import kotlinx.android.synthetic.main.card_f.view.*

import obrelia.com.R
import obrelia.com.adapter.CardFRecyAda
import obrelia.com.base.views.AbCardView
import obrelia.com.model.compont.card.CardF
import obrelia.com.model.compont.mixatom.ImageLabel
import obrelia.com.tool.ToolUtil

public class ItemCardF : AbCardView {
    /**
     * Created with null data; setModel supplies the items later through setNewData.
     */
    var cardFRecyAda: CardFRecyAda = CardFRecyAda(null)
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
        LayoutInflater.from(context).inflate(R.layout.card_f,this,true)
        ToolUtil.initHorHalfRecy(cardf_recycleview!!,16)
        cardf_recycleview!!.adapter = cardFRecyAda
    }

    public fun setModel(cardInfo: CardF?){
        // The model and its imageLabels must be non-null, or the !! throws. An empty label list
        // gives an empty row.
        var labels = cardInfo!!.imageLabels!!
        xTool.loadImage(cardf_image,cardInfo.atImage!!.imageUrl)
        // The labels are copied into a new ArrayList, so the adapter holds its own list rather
        // than the model's collection.
        var lista =  java.util.ArrayList<ImageLabel>()
        labels.forEach { label ->    lista.add(label)  }
        cardFRecyAda.setNewData(lista)
    }

}
