/*
 * Binds each AtImageBtn to a cell showing its image and button text. Tapping the cell routes
 * through ArouterUtil to the button's own page action. Unlike the other card adapters, this one
 * reads the fields directly with no !!.
 */
package obrelia.com.adapter

import android.support.constraint.ConstraintLayout
import android.widget.ImageView
import android.widget.TextView

import com.garsazo.lib.tool.xTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.compont.atom.AtImageBtn
import obrelia.com.tool.ArouterUtil

class CardHRecyAda(data: MutableList<AtImageBtn>?) : BaseQuickAdapter<AtImageBtn,BaseViewHolder>(R.layout.item_cardh_item,data){
    override fun convert(helper: BaseViewHolder, item: AtImageBtn) {
        val itemImage = helper.getView<ImageView>(R.id.cardh_item_image)
        xTool.loadImage(itemImage,item.imageUrl)

        val itemLabel = helper.getView<TextView>(R.id.cardh_item_label)
        itemLabel.text = item.btnStr

        // The click listener sits on this inner layout rather than on itemView, so only taps that
        // reach this layout trigger routing.
        val lay = helper.getView<ConstraintLayout>(R.id.cardh_item_lay)
        lay.setOnClickListener {
            ArouterUtil.rounterTo(item.pageAction)
        }
    }
}
