/*
 * Binds each UgcInfo post into a list row with the author's avatar, name, time, label, reply
 * count, optional text and an image area whose layout depends on how many images the post has. No
 * images hides every image view, one or two images use fixed ImageViews, and three or more fill a
 * nested horizontal list backed by a fresh UGCImgRecyAda. Taps on the row body, the reply count or
 * any nested image go to the listener given to setItemClk. Avatar taps go to the one given to
 * setBtnAClk. Both must be set before the first tap.
 */
package obrelia.com.views.list.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garsazo.lib.tool.xTool
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.xutils.common.util.DensityUtil
import obrelia.com.R
import obrelia.com.model.rsp.ugc.ImgInfo
import obrelia.com.model.rsp.ugc.UgcInfo
import obrelia.com.tool.ToolUtil
import obrelia.com.views.list.clickinter.RcyItemClick

/**
 * Description: UGC列表适配器
 *
 */
class UgcListAda(data: List<UgcInfo>?) : BaseQuickAdapter<UgcInfo, BaseViewHolder>(
    R.layout.item_ugclist,
    data
) {

    /**
     * Gets the outer row position for taps on the row body, the reply count and nested images.
     */
    private var itemClk: RcyItemClick? = null
    /**
     * Gets the outer row position for avatar taps only.
     */
    private var btnAClk: RcyItemClick? = null

    fun setItemClk(itemClk: RcyItemClick) {
        this.itemClk = itemClk
    }

    fun setBtnAClk(btnAClk: RcyItemClick) {
        this.btnAClk = btnAClk
    }

    /**
     * A null item leaves the recycled row as it was. Every listener reads helper.adapterPosition
     * when the tap happens, not at bind time, so a row that moved after binding still reports its
     * current index.
     */
    override fun convert(helper: BaseViewHolder, item: UgcInfo?) {
        if (item == null) return
        val holder = helper
        val imgHead = holder.getView<ImageView>(R.id.img_head)          //头像
        val tvName = holder.getView<TextView>(R.id.tv_name)             //名字
        val tvTime = holder.getView<TextView>(R.id.tv_time)             //时间
        val tvTitle = holder.getView<TextView>(R.id.tv_title)           //标签
        val tvContent = holder.getView<TextView>(R.id.tv_content)       //内容
        val tvImgNum = holder.getView<TextView>(R.id.tv_imgnum)         //图片数量

        val imgSingle = holder.getView<ImageView>(R.id.img_single)      //单图
        val imgTwoA = holder.getView<ImageView>(R.id.img_two_a)         //两图
        val imgTwob = holder.getView<ImageView>(R.id.img_two_b)
        val layoutFrame = holder.getView<FrameLayout>(R.id.framelay_ugc_item) //多图布局
        val recyclerview = holder.getView<RecyclerView>(R.id.ugc_item_img_recycleview) //图片集合组件
        val tvReply = holder.getView<TextView>(R.id.tv_reply) //回复信息

        ToolUtil.getScreenDimen(mContext as Activity, imgSingle)
        ToolUtil.getScreenDimenB(mContext as Activity, imgTwoA)
        ToolUtil.getScreenDimenB(mContext as Activity, imgTwob)

        var userInfoFrom = item.userInfoFrom
        // 头像
        xTool.loadCircleImage(imgHead, userInfoFrom.headImg)
        //名称
        tvName.text = userInfoFrom.nickName
        //时间
        tvTime.text = item.time
        //标签
        tvTitle.text = userInfoFrom.post

        //回复信息
        tvReply.text = "  " + item.replyCount

        //只有文字的情况
        if (StringUtils.isEmpty(item.content)) {
            // StringUtils.isEmpty treats null and "" alike, so either hides the text view and the
            // row closes up around the header and images.
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
            tvContent.text = item.content
        }

        // Copies the image list so the nested adapter holds its own list, not the model's.
        var list: MutableList<ImgInfo> = mutableListOf()
        list.addAll(item.imgList)
        // A new nested adapter is made on each bind, so the listener set below belongs to this row
        // only.
        val recyclerViewAda = UGCImgRecyAda(null)
        ToolUtil.initHorRecySpace(recyclerview!!, DensityUtil.dip2px(8f))
        recyclerview.adapter = recyclerViewAda

        // Each branch sets the visibility of all four image containers because row views are
        // recycled. For example, a post with 3 images takes the else branch, shows the frame and
        // sets the label to 共3张图片.
        when (list.size) {
            0 -> {
                imgSingle.visibility = View.GONE
                imgTwoA.visibility = View.GONE
                imgTwob.visibility = View.GONE
                layoutFrame.visibility = View.GONE
            }
            1 -> {
                imgSingle.visibility = View.VISIBLE
                imgTwoA.visibility = View.GONE
                imgTwob.visibility = View.GONE
                layoutFrame.visibility = View.GONE

                xTool.loadImage(imgSingle, list.get(0).smalImgPath)
            }
            2 -> {
                imgTwoA.visibility = View.VISIBLE
                imgTwob.visibility = View.VISIBLE
                imgSingle.visibility = View.GONE
                layoutFrame.visibility = View.GONE

                xTool.loadImage(imgTwoA, list.get(0).smalImgPath)
                xTool.loadImage(imgTwob, list.get(1).smalImgPath)
            }
            else -> {
                layoutFrame.visibility = View.VISIBLE
                imgSingle.visibility = View.GONE
                imgTwoA.visibility = View.GONE
                imgTwob.visibility = View.GONE
                recyclerViewAda.setFlg(0)
                recyclerViewAda.setNewData(list)
                tvImgNum.text = "共" + list.size + "张图片"
            }
        }

        // A nested image tap ignores its own index and reports the outer row, so tapping any
        // thumbnail acts like tapping the post.
        recyclerViewAda.setItemClk(object : RcyItemClick {
            override fun onItemClick(position: Int) {
                itemClk!!.onItemClick(helper.adapterPosition)
            }
        })

        holder.getView<View>(R.id.lay_child).setOnClickListener {
            itemClk!!.onItemClick(helper.adapterPosition)
        }

        tvReply.setOnClickListener{
            itemClk!!.onItemClick(helper.adapterPosition)
        }

        imgHead.setOnClickListener{
            btnAClk!!.onItemClick(helper.adapterPosition)
        }
    }


}
