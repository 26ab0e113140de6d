/*
 * Binds each CollectionInfo into a row with a thumbnail, name, summary and an action button. The
 * button text and the thumbnail shape follow the mode set through setmFlg, which defaults to 1 and
 * is read again for each row in convert. Row taps go to the setItemClk listener and button taps to
 * the setCancleClk listener, and each gets the adapter position at tap time.
 */
package obrelia.com.views.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garsazo.lib.tool.xTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.xutils.common.util.DensityUtil
import obrelia.com.R
import obrelia.com.base.views.AbCardView
import obrelia.com.model.rsp.CollectionInfo
import obrelia.com.views.list.clickinter.RcyItemClick

/**
 * Description: 个人空间列表适配器
 *
 */
class UserSpaceAda(data: MutableList<CollectionInfo>?) : BaseQuickAdapter<CollectionInfo, BaseViewHolder>(
    R.layout.item_usersapce,
    data
) {

    /**
     * Mode 1 shows 取消关注 with a 60x60 dp circular image. Mode 2 shows 删除 with an 80x60 dp
     * rectangular image. Any other value only loads a circular image and leaves the button text
     * and image size alone.
     */
    private var mFlg: Int = 1
    private var itemClk: RcyItemClick? = null
    private var cancleClk: RcyItemClick? = null

    /**
     * Only stores the mode and does not rebind anything, so rows already on screen keep their old
     * look until they are bound again.
     */
    fun setmFlg(flg: Int) {
        this.mFlg = flg
    }

    fun setItemClk(itemClk: RcyItemClick) {
        this.itemClk = itemClk
    }

    fun setCancleClk(cancleClk: RcyItemClick) {
        this.cancleClk = cancleClk
    }

    override fun convert(helper: BaseViewHolder, item: CollectionInfo?) {
        if (item == null) return
        val holder = helper
        val layParent = holder.getView<AbCardView>(R.id.lay_parent)
        val imgHead = holder.getView<ImageView>(R.id.img_head_space)
        val tvName = holder.getView<TextView>(R.id.tv_name_sapce)
        val tvTitle = holder.getView<TextView>(R.id.tv_title_sapce)
        val tvCancel = holder.getView<TextView>(R.id.tv_cancel_space)
        tvName.text = item.contentName
        tvTitle.text = item.contentSummary
        val headImg = item.contentThumb
        when (mFlg) {
            1 -> { //关注
                tvCancel.text = "取消关注"
                imgHead.layoutParams = LinearLayout.LayoutParams(DensityUtil.dip2px(60f), DensityUtil.dip2px(60f))
                xTool.loadCircleImage(imgHead, headImg)
            }
            2 -> {//帖子
                tvCancel.text = "删除"
                imgHead.layoutParams = LinearLayout.LayoutParams(DensityUtil.dip2px(80f), DensityUtil.dip2px(60f))
                xTool.loadImage(imgHead, headImg)
            }
            else -> {
                xTool.loadCircleImage(imgHead, headImg)
            }
        }

        layParent.setOnClickListener {
            itemClk!!.onItemClick(helper.adapterPosition)
        }

        // cancleClk must be set before the first button tap, because the !! throws while it is
        // null.
        tvCancel.setOnClickListener {
            cancleClk!!.onItemClick(helper.adapterPosition)
        }
    }
}
