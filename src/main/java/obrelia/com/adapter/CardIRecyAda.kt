/*
 * Binds each MixImageLabel to a row with an image and two labels, and hides the divider on the
 * last row. Unlike CardGRecyAda, it applies no color flag. Tapping a row routes through
 * ArouterUtil to the page action on the image.
 */
package obrelia.com.adapter

import android.widget.ImageView
import android.widget.TextView

import com.garsazo.lib.tool.xTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.compont.mixatom.MixImageLabel
import obrelia.com.tool.ArouterUtil

class CardIRecyAda(data: MutableList<MixImageLabel>?) : BaseQuickAdapter<MixImageLabel,BaseViewHolder>(R.layout.item_cardi_item,data){
    override fun convert(helper: BaseViewHolder, item: MixImageLabel) {
        // The divider is visible on every row except the last. Example: with 3 items, positions 0
        // and 1 show it and position 2 hides it.
        val isShow = helper.adapterPosition != data.size - 1
        helper.setGone(R.id.cardLine,isShow)

        val itemImage = helper.getView<ImageView>(R.id.cardi_item_image)
        // atImage, atLabel1 and atLabel2 must all be non-null, or the !! throws.
        xTool.loadImage(itemImage,item.atImage!!.imageUrl)

        val itemLabel1 = helper.getView<TextView>(R.id.cardi_item_label1)
        itemLabel1.text = item.atLabel1!!.labelStr

        val itemLabel2 = helper.getView<TextView>(R.id.cardi_item_label2)
        itemLabel2.text = item.atLabel2!!.labelStr

        helper.itemView.setOnClickListener {
            ArouterUtil.rounterTo(item.atImage!!.pageAction)
        }
    }
}
