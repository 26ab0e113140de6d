/*
 * Binds each MixImageLabel to a row with an image and two labels. The item's oppositeColor flag
 * picks both label colors and the row background through ToolUtil. A divider separates the rows,
 * and tapping a row routes to the page action on the image.
 */
package obrelia.com.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garsazo.lib.tool.xTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.compont.mixatom.MixImageLabel
import obrelia.com.tool.ArouterUtil
import obrelia.com.tool.ToolUtil

class CardGRecyAda(data: MutableList<MixImageLabel>?) : BaseQuickAdapter<MixImageLabel,BaseViewHolder>(R.layout.item_cardg_item,data){
    override fun convert(helper: BaseViewHolder, item: MixImageLabel) {
        // True for every row except the last, and setGone shows the divider when this is true.
        // Example: with 4 items, positions 0 to 2 show the line and position 3 hides it.
        val isShow = helper.adapterPosition != data.size - 1
        helper.setGone(R.id.cardLine,isShow)

        val itemImage = helper.getView<ImageView>(R.id.cardg_item_image)
        // atImage, atLabel1 and atLabel2 must all be non-null, or the !! throws while binding.
        xTool.loadImage(itemImage,item.atImage!!.imageUrl)

        val itemLabel1 = helper.getView<TextView>(R.id.cardg_item_label1)
        itemLabel1.text = item.atLabel1!!.labelStr

        val itemLabel2 = helper.getView<TextView>(R.id.cardg_item_label2)
        itemLabel2.text = item.atLabel2!!.labelStr

        val mainLay = helper.getView<LinearLayout>(R.id.cardg_item_back)
        // The same flag is passed to both labels and the background, so text and background switch
        // together.
        ToolUtil.setTextViewColorByFlag(itemLabel1,item.oppositeColor)
        ToolUtil.setTextViewColorByFlag(itemLabel2,item.oppositeColor)
        ToolUtil.setViewBackByFlag(mainLay,item.oppositeColor)

        // Set again on each bind, so a recycled row routes to the current item's action.
        helper.itemView.setOnClickListener {
            ArouterUtil.rounterTo(item.atImage!!.pageAction)
        }
    }
}
