/*
 * Binds MixImageLabel items into item_search rows: an image from atImage, a title from atLabel1
 * and content from atLabel2. The title is styled against textSearchKey. Tapping a row routes to
 * atImage's pageAction through ArouterUtil.
 */
package obrelia.com.views.list.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garsazo.lib.tool.xTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.compont.mixatom.MixImageLabel
import obrelia.com.tool.ArouterUtil
import obrelia.com.views.custom.ColorFontTextView

class SearchAda(data: MutableList<MixImageLabel>?) : BaseQuickAdapter<MixImageLabel, BaseViewHolder>(R.layout.item_search, data) {
    /**
     * This value is read on every bind, so a change reaches only rows bound afterwards; visible
     * rows keep their old styling until they are rebound.
     */
    var textSearchKey: String = ""
    override fun convert(helper: BaseViewHolder, item: MixImageLabel?) {
        if (item == null) return
        // Divider is hidden on the last item
        helper.setGone(R.id.hot_data_item_line,helper.adapterPosition != data.size - 1)
        val image = helper.getView<ImageView>(R.id.search_item_image)
        val title = helper.getView<ColorFontTextView>(R.id.search_item_title)
        val content = helper.getView<TextView>(R.id.search_item_content)
        val type = helper.getView<TextView>(R.id.search_item_type)
        val layParent = helper.getView<LinearLayout>(R.id.lay_search_item)
        // atLabel1, atLabel2 and atImage must all be non-null, since !! throws on any of them.
        val titleText = item!!.atLabel1!!.labelStr
        val contentText = item!!.atLabel2!!.labelStr
        val imgUrl = item!!.atImage!!.imageUrl
        xTool.loadImage(image, imgUrl)
        title.text = titleText
        content.text = contentText
        title.resetHighLight(true)
        // The highlight is reset first, then titleText, the current key and the color #FF4C54 are
        // passed to the title's styling.
        title.setTextStyle(titleText, textSearchKey, "#FF4C54")
        // The listener captures this item, so a tap routes to the pageAction of whichever item was
        // bound last to the view.
        helper.itemView.setOnClickListener {
            ArouterUtil.rounterTo(item.atImage!!.pageAction)
        }
    }

}
