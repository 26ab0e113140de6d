/*
 * Shows each ImgInfo's smalImgPath in the item_ugcimg image view. Taps are reported with the row
 * position to the listener set through setItemClk. Before the image loads, the view is sized by
 * getScreenDimenC when mFLg is nonzero and by getScreenDimenD when it is zero. mContext must be an
 * Activity, because it is cast for either helper.
 */
package obrelia.com.views.list.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.garsazo.lib.tool.xTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.rsp.ugc.ImgInfo
import obrelia.com.tool.ToolUtil
import obrelia.com.views.list.clickinter.RcyItemClick

class UGCImgRecyAda(data: List<ImgInfo>?) : BaseQuickAdapter<ImgInfo, BaseViewHolder>(R.layout.item_ugcimg, data) {
    private var itemClk: RcyItemClick? = null

    /**
     * Zero, the default, selects getScreenDimenD; any other value, such as 1, selects
     * getScreenDimenC. It is read per bind, so changes apply to rows bound afterwards.
     */
    var mFLg = 0

    fun setItemClk(itemClk: RcyItemClick) {
        this.itemClk = itemClk
    }

    fun setFlg(flg: Int) {
        mFLg = flg
    }


    override fun convert(helper: BaseViewHolder, item: ImgInfo) {
        // The flag selects which screen-based size is applied to the image
        val s = when {
            mFLg !=0 -> {
                val img = helper.getView<ImageView>(R.id.img_ugc)
                ToolUtil.getScreenDimenC(mContext as Activity, img as View)
                item.smalImgPath
            }
            else -> {
                val img = helper.getView<ImageView>(R.id.img_ugc)
                ToolUtil.getScreenDimenD(mContext as Activity, img as View)
                item.smalImgPath
            }
        }
        val img = helper.getView<ImageView>(R.id.img_ugc)
        xTool.loadImage(img, s)
        // itemClk is dereferenced with !!, so setItemClk must be called before any image is
        // tapped.
        img.setOnClickListener {
            this!!.itemClk!!.onItemClick(helper.adapterPosition)
        }
    }
}
