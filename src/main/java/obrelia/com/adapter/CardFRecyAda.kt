/*
 * Binds each ImageLabel to a cell with an image and a label. Tapping the cell routes through
 * ArouterUtil to the page action stored on the item's image.
 */
package obrelia.com.adapter

import android.widget.ImageView
import android.widget.TextView

import com.garsazo.lib.tool.xTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.compont.mixatom.ImageLabel
import obrelia.com.tool.ArouterUtil

class CardFRecyAda(data: MutableList<ImageLabel>?) : BaseQuickAdapter<ImageLabel,BaseViewHolder>(R.layout.item_cardf_item,data){
    override fun convert(helper: BaseViewHolder, item: ImageLabel) {
        val itemImage = helper.getView<ImageView>(R.id.cardf_little_image)
        // atImage and atLabel must be non-null, or the !! throws while binding.
        xTool.loadImage(itemImage,item.atImage!!.imageUrl)

        val itemLabel = helper.getView<TextView>(R.id.cardf_little_label)
        itemLabel.text = item.atLabel!!.labelStr

        // The listener is set again on every bind, so a recycled holder routes to the action of
        // the item it now shows.
        helper.itemView.setOnClickListener {
            ArouterUtil.rounterTo(item.atImage!!.pageAction)
        }
    }
}
