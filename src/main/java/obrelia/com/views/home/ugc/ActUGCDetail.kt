/*
 * Shows one interaction post with its comment list and lets the user comment on the post or reply
 * to a comment. onCreate runs initView, which builds the presenter and wires the send button, and
 * then initValue, which reads the intent extras and calls setView to store mUgcID and request both
 * the detail and the reply list. initView must run first, because setView calls the presenter
 * through !!. The presenter answers through the UGCVI callbacks: getUGCDetailRes fills the header
 * and images, and getUGCReplyListRes binds the comment list. A successful addUGCReplyRes clears
 * the input and its reply target, updates the count, refetches the list and posts an update event.
 */
package obrelia.com.views.home.ugc

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xKeyB
import com.garsazo.lib.util.xStr
import com.blankj.utilcode.util.StringUtils
import org.xutils.common.util.DensityUtil
import org.xutils.view.annotation.ContentView
import obrelia.com.R
import obrelia.com.base.AbActWthBar
import obrelia.com.ipersen.presenter.UGCPIImpl
import obrelia.com.iview.view.UGCVI
import obrelia.com.model.rsp.ugc.ImgInfo
import obrelia.com.model.rsp.ugc.UgcDetail
import obrelia.com.model.rsp.ugc.UgcInfo
import obrelia.com.model.rsp.ugc.UgcReplyInfo
import obrelia.com.model.rsp.ugc.UserInfoFrom
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.list.adapter.UGCImgRecyAda
import obrelia.com.views.list.adapter.UgcEvaRecyAda
import obrelia.com.views.list.clickinter.OpEva
import obrelia.com.views.list.clickinter.RcyItemClick

/**
 * 互动详情
 */
@Route(path = "/function/ugcDetail")
@ContentView(R.layout.la_ugcdetail)
class ActUGCDetail : AbActWthBar()
        , UGCVI {

    /**
     * Created in initView; every request goes through it with !!, so nothing may send a request
     * before initView has run.
     */
    private var mUGCPIImpl: UGCPIImpl? = null

    /**
     * Serialized to JSON and passed as "INFO" to the homepage route when the head image is tapped.
     */
    private var mUgcInfo: UgcInfo? = null

    /**
     * Created once and reused; each reply-list response replaces its data rather than creating a
     * new adapter.
     */
    private var mEvaRecyAda = UgcEvaRecyAda(null)

    /**
     * Set from the detail response and then incremented locally after each successful post, so the
     * label changes without refetching the detail.
     */
    private var mReplyCount: Int = 0
    /**
     * Sent as "id" by all three request builders; it stays "" until setView runs.
     */
    private var mUgcID: String = ""
    /**
     * Sent as id2 when posting. "" posts a comment on the post itself; otherwise it replies to
     * that comment. doEvaToEva sets it, and a successful post resets it to "".
     */
    private var mReplyID: String = ""
    /**
     * Captured before doEvaToEva can replace the hint, so addUGCReplyRes can restore it.
     */
    private var mDefaultHint: CharSequence? = null
    /**
     * Sent as id2 in the reply-list request; nothing here changes it, so every list request asks
     * for page 1.
     */
    private var mPage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolBarBack()
        setToolBarTitle("互动详情")

        initView()
        initValue()
    }

    private fun initView() {
        mUGCPIImpl = UGCPIImpl()
        mUGCPIImpl!!.init(this)
        mDefaultHint = findViewById<EditText>(R.id.edt_eva_add).hint

        findViewById<ImageButton>(R.id.img_eva_to).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
//                评论
                mUGCPIImpl!!.addUGCReply(genAddUgcReplyReqParam())
            }
        })
    }

    private fun initValue() {
        intent?.apply {
            // When both "INFO" and "ID" are present, both branches run: two rounds of requests go
            // out, and mUgcInfo ends up as a bare object holding only ugcId.
            var ugcInfo = getStringExtra("INFO")
            if (xStr.isNotEmpty(ugcInfo)) {
                mUgcInfo = JSON.parseObject(ugcInfo, UgcInfo::class.java)
                setView(mUgcInfo)
            }

//            帖子id
            val ugcID = getStringExtra("ID")
            if (!StringUtils.isEmpty(ugcID)) {
                mUgcInfo = UgcInfo()
                mUgcInfo!!.ugcId = ugcID
                setView(mUgcInfo)
            }
        }
    }

    /**
     * A null post returns before mUgcID is set, so no request is sent.
     */
    private fun setView(ugcInfo: UgcInfo?) {
        if (ugcInfo == null) {
            return
        }
        mUgcID = ugcInfo.ugcId
//        互动信息
        mUGCPIImpl!!.getUGCDetail(genUgcDetailReqParam())

//        评论列表
        mUGCPIImpl!!.getUGCReplyList(genUgcReplyListReqParam())
    }

    private fun setDetailView(ugcDetail: UgcDetail) {
        var imgHead = findViewById<View>(R.id.img_head) as ImageView
        var tvName = findViewById<View>(R.id.tv_name) as TextView
        var tvTitle = findViewById<View>(R.id.tv_title) as TextView
        var tvTime = findViewById<View>(R.id.tv_time) as TextView
        var tvContent = findViewById<View>(R.id.tv_content) as TextView
        var imgSingle = findViewById<View>(R.id.img_single) as ImageView
        var imgTwoA = findViewById<View>(R.id.img_two_a) as ImageView
        var imgTwoB = findViewById<View>(R.id.img_two_b) as ImageView
        var imgRecy = findViewById<View>(R.id.ugc_item_recycleview) as RecyclerView
        var tvReply = findViewById<View>(R.id.tv_reply) as TextView

        ToolUtil.getScreenDimen(this@ActUGCDetail, imgSingle)
        ToolUtil.getScreenDimenB(this@ActUGCDetail, imgTwoA)
        ToolUtil.getScreenDimenB(this@ActUGCDetail, imgTwoB)

        ugcDetail.userInfoFrom.apply {
            xTool.loadCircleImage(imgHead, headImg)
            tvName.text = nickName
            tvTitle.text = post
        }
        tvTime.text = ugcDetail.time
        // For example, a count of 12 shows as "  12"; the leading spaces are part of the label.
        mReplyCount = ugcDetail.replyCount.toInt()
        tvReply.text = "  $mReplyCount"

        if (StringUtils.isEmpty(ugcDetail.content)) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
            tvContent.text = ugcDetail.content
        }

        var imgList = arrayListOf<ImgInfo>()
        imgList.addAll(ugcDetail.imgList)
        var ugcImgRecyAda = UGCImgRecyAda(null)
        // One image uses the single view and two use the pair; every other count, including zero,
        // falls to the 3-column grid with 8dp spacing.
        when (imgList.size) {
            1 -> {
                imgSingle.visibility = View.VISIBLE
                xTool.loadImage(imgSingle, imgList[0].bigImgPath)
            }
            2 -> {
                imgTwoA.visibility = View.VISIBLE
                imgTwoB.visibility = View.VISIBLE

                xTool.loadImage(imgTwoA, imgList[0].bigImgPath)
                xTool.loadImage(imgTwoB, imgList[1].bigImgPath)
            }
            else -> {
                imgRecy.visibility = View.VISIBLE

                ToolUtil.initVerGridRecy(imgRecy, 3, DensityUtil.dip2px(8f))
                imgRecy.adapter = ugcImgRecyAda

                ugcImgRecyAda.setFlg(1)

                ugcImgRecyAda.setNewData(imgList)
            }
        }
        // These listeners are attached whatever branch ran; the indices 0 and 1 match the
        // positions in imgList that the viewer opens at.
        imgSingle.setOnClickListener(View.OnClickListener {
            ToolUtil.scanBigImg(this, 0, imgList)
        })
        imgTwoA.setOnClickListener(View.OnClickListener {
            ToolUtil.scanBigImg(this, 0, imgList)
        })
        imgTwoB.setOnClickListener(View.OnClickListener {
            ToolUtil.scanBigImg(this, 1, imgList)
        })
        ugcImgRecyAda.setItemClk(object : RcyItemClick {
            override fun onItemClick(position: Int) {
                itemClick(position, imgList)
            }
        })

        imgHead.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
//                主页
                ARouter.getInstance().build("/function/ugcHomepage")
                        .withString("INFO", JSON.toJSONString(mUgcInfo)).navigation()
            }
        })
    }

    private fun itemClick(position: Int, imgList: ArrayList<ImgInfo>) {
        ToolUtil.scanBigImg(this, position, imgList)
    }

    /**
     * The token is added only when the stored token is non-empty, so a request without a stored
     * token carries just the common defaults and "id".
     */
    private fun genUgcDetailReqParam(): NetSet {
        var ugcDetail = NetSet(NetStrs.REQ.GETUGCDETAIL)
        ugcDetail.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            ugcDetail.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        ugcDetail.postParam!!.add(PostParam("id", mUgcID))
        return ugcDetail
    }

    private fun genUgcReplyListReqParam(): NetSet {
        var ugcReplyList = NetSet(NetStrs.REQ.GETUGCREPLYLIST)
        ugcReplyList.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            ugcReplyList.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        ugcReplyList.postParam!!.add(PostParam("id", mUgcID))
        ugcReplyList.postParam!!.add(PostParam("id2", mPage.toString()))
        return ugcReplyList
    }

    /**
     * 请求参数：
     * id 帖子ID
     * info 评论内容
     * id2 被评论的评论ID，""表示直接评论帖子，否则为回复评论
     */
    private fun genAddUgcReplyReqParam(): NetSet {
        var addUgcReply = NetSet(NetStrs.REQ.ADDUGCREPLY)
        addUgcReply.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            addUgcReply.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        addUgcReply.postParam!!.add(PostParam("id", mUgcID))
        // The text is read when the button is clicked, and an empty field is still sent as "info".
        addUgcReply.postParam!!.add(PostParam("info", findViewById<EditText>(R.id.edt_eva_add).text.toString()))
        addUgcReply.postParam!!.add(PostParam("id2", mReplyID))
        return addUgcReply
    }

    override fun getUGCListRes(ugcList: List<UgcInfo>?) {
    }

    override fun likeAuthor(result: String) {
    }

    override fun getUGCDetailRes(ugcDetail: UgcDetail?) {
        // A null detail from the presenter throws here.
        setDetailView(ugcDetail!!)
    }

    override fun getUGCReplyListRes(ugcReplyList: List<UgcReplyInfo>?) {
        // Runs again after every successful post, so the layout manager and adapter are set up
        // again each time, and the option callback routes to doEvaToEva.
        ToolUtil.initVerDisableRecy(findViewById<RecyclerView>(R.id.evarecy_ugc), 0)
        findViewById<RecyclerView>(R.id.evarecy_ugc).adapter = mEvaRecyAda
        mEvaRecyAda.setNewData(ugcReplyList)
        mEvaRecyAda.setOpEva(object : OpEva {
            override fun option(position: Int, evaId: String, evaNickName: String) {
                doEvaToEva(position, evaId, evaNickName)
            }
        })
    }

    private fun doEvaToEva(position: Int, evaId: String, evaNickName: String) {
        mReplyID = evaId

        // The hint shows which comment will be replied to; the hint is the only on-screen sign of
        // the reply target.
        findViewById<EditText>(R.id.edt_eva_add).hint = "@  $evaNickName  "
    }

    override fun addUGCReplyRes(result: String?) {
        // Only the result "1" counts as success; any other value leaves the typed text, the reply
        // target and the count unchanged.
        if ("1" == result) {
            findViewById<EditText>(R.id.edt_eva_add).setText("")
            mReplyID = ""
            findViewById<EditText>(R.id.edt_eva_add).hint = mDefaultHint

//                            滑动到最后
            findViewById<NestedScrollView>(R.id.nestScrollView_ugc).post(object : Runnable {
                override fun run() {
                    findViewById<NestedScrollView>(R.id.nestScrollView_ugc)
                            .scrollTo(0
                                    , findViewById<TextView>(R.id.tv_eva_ugc).measuredHeight + 160
                            )
                }
            })
            xKeyB.closeKeybord(findViewById<EditText>(R.id.edt_eva_add))

//            评论数+1
            mReplyCount++
            findViewById<TextView>(R.id.tv_reply).text = "  " + mReplyCount

//            重新刷新评论列表
            mUGCPIImpl!!.getUGCReplyList(genUgcReplyListReqParam())

//            通知列表刷新
            xEbs.post(xAppMsg(APPMSG_UGCLIST_UPDATE))
        }
    }

    override fun getTeacherInfoRes(userInfoFrom: UserInfoFrom?) {
    }

    /**
     * 评论更新 event
     */
    companion object {
        /**
         * Key of the event posted after a comment is added.
         */
        const val APPMSG_UGCLIST_UPDATE: String = "APPMSG_UGCLIST_UPDATE"
    }
}
