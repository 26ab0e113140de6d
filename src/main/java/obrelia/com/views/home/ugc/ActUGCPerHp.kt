/*
 * Shows one author's home page: a header with their profile, a like button and a paged list of
 * their posts. The screen opens with a JSON-encoded UgcInfo in the "INFO" extra, and the author's
 * uid is taken from it. That uid drives three kinds of request to the UGCPIImpl presenter, whose
 * callbacks fill the header, the list and the like icon. mPage is shared by refresh, load-more and
 * the list callback, which uses it to choose between replacing and appending. The like state is
 * kept in the button's tag, so every click depends on the last likeAuthor result.
 */
package obrelia.com.views.home.ugc

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xStr
import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.la_ugc_homepage.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.view.annotation.ContentView

import obrelia.com.R
import obrelia.com.base.AbActWthBar
import obrelia.com.ipersen.presenter.UGCPIImpl
import obrelia.com.iview.view.UGCVI
import obrelia.com.model.rsp.ugc.UgcDetail
import obrelia.com.model.rsp.ugc.UgcInfo
import obrelia.com.model.rsp.ugc.UgcReplyInfo
import obrelia.com.model.rsp.ugc.UserInfoFrom
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.list.adapter.UgcListAda
import obrelia.com.views.list.clickinter.RcyItemClick

@ContentView(R.layout.la_ugc_homepage)
@Route(path = "/function/ugcHomepage")

class ActUGCPerHp :AbActWthBar(),UGCVI,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Stays empty when the extra has no userInfoFrom, and every request then sends that empty id.
     */
    private var mTeacherID = ""
    var mList = ArrayList<UgcInfo>()
    /**
     * Sent as "id" in the list request. onRefresh resets it to 1, load-more increments it, and
     * getUGCListRes compares it with 1.
     */
    var mPage = 1
    var mAdapter : UgcListAda? = null
    /**
     * initView must run before initValue, because setView uses the presenter and adapter that
     * initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarBack()
        initView()
        initValue()
    }

    private var mUGCPIImpl : UGCPIImpl? = null
    private fun initView() {
        // The presenter is bound to this view before any request, and every later !! call on it
        // relies on this.
        mUGCPIImpl = UGCPIImpl()
        mUGCPIImpl!!.init(this)
        ab_swipe_fresh_ugc.setOnRefreshListener(this)
        mAdapter = UgcListAda(null)
        mAdapter!!.setOnLoadMoreListener(this)

        mAdapter!!.setItemClk(object : RcyItemClick {
            override fun onItemClick(position: Int) {
                itemClick(position)
            }

        })
        mAdapter!!.setBtnAClk(object : RcyItemClick {
            override fun onItemClick(position: Int) {
            }
        })
        RecyclerUtil.setLinRefreshLoadSpaceCard16(
            ab_swipe_fresh_ugc, ab_recycle_ugc, mAdapter, 2)
        RecyclerUtil.CompleteRL(ab_swipe_fresh_ugc, ab_recycle_ugc, mAdapter, true, mList)
    }

    private fun itemClick(pos: Int) {
        val info = mList[pos]
        if (info == null){
            return
        }
        // Sends the tapped post as JSON under the same "INFO" key this screen reads in initValue.
        ARouter.getInstance().build("/function/ugcDetail").
            withString("INFO",JSON.toJSONString(info)).
            navigation()
    }

    /**
     * If the extra is missing or empty, no request is made and the like button gets no listener.
     */
    private fun initValue() {
        val intent = intent
        if (intent != null){
            val stringExtra = intent.getStringExtra("INFO")
            if (xStr.isNotEmpty(stringExtra)){
                val parseObject =
                    JSON.parseObject(stringExtra, UgcInfo::class.java)
                setView(parseObject)
            }
        }
    }

    private fun setView(ugcInfo: UgcInfo?){
        if (ugcInfo == null){return}
        if (ugcInfo.userInfoFrom != null){
            mTeacherID = ugcInfo.userInfoFrom.uid
        }

        // Both requests read mTeacherID, so it must be assigned above first.
        mUGCPIImpl!!.getTeacherInfo(genTeacherInfoReqParam())
        onRefresh()

        imgbtn_like_hp.setOnClickListener(
            object :View.OnClickListener{
                override fun onClick(view : View) {
                    // The tag is null until the first likeAuthor callback arrives, so clicks
                    // before the status is known do nothing.
                    if (imgbtn_like_hp.tag == null){
                        return
                    }
                    val tag = imgbtn_like_hp.tag as String
                    // "1" means the author is already liked
                    val optKbn = if ("1" == tag){
                        "D"
                    }else{
                        "A"
                    }

                    // For example, a tag of "0" sends opKbn "A", and a tag of "1" sends "D".
                    mUGCPIImpl!!.likeAuthor(genLikeReqParam(optKbn))
                }
            }
        )
    }

    private fun getUGCList(){
        mUGCPIImpl!!.getUGCList(genUGCListReqParam())
    }

    override fun onRefresh() {
        // The spinner is stopped at once, not when the response arrives.
        ab_swipe_fresh_ugc.isRefreshing = false
        mPage = 1
        getUGCList()
    }

    override fun onLoadMoreRequested() {
        // After a refresh mPage is 1, so the first load-more asks for page 2.
        mPage ++
        getUGCList()
    }

    private fun setTeacherView(userInfoFrom: UserInfoFrom?){
        if (userInfoFrom == null){return}
        setToolBarTitle("${userInfoFrom.nickName}的主页")
        xTool.loadCircleImage(img_head_ugc,userInfoFrom.headImg)
        tv_name_ugc .text = userInfoFrom.nickName

        tv_title_ugc .text = "${userInfoFrom.campus}\n${userInfoFrom.post}"

        tv_list_homepage.text = "共计${userInfoFrom.ugcContentNumber}个动态"
        tv_likenum.text = "共${userInfoFrom.authorLikeNumber}个关注"

        // Once the header is shown, opKbn "Q" is sent so that the callback sets the button's tag
        // and icon.
        mUGCPIImpl!!.likeAuthor(genLikeReqParam("Q"))
    }

    private fun genUGCListReqParam(): NetSet {
        val net = NetSet(NetStrs.REQ.GETUGCLIST)
        net.defaultSet(this)

        // The token is added only when a stored token exists, and the other two builders follow
        // the same rule.
        if (!xStr.isEmpty(SpStrings.getUserToken())){
            net.postParam!!.add(PostParam("token",SpStrings.getUserToken()))
        }
        // The page goes in "id" and the author uid in "id2".
        net.postParam!!.add(PostParam("id",mPage.toString()))
        net.postParam!!.add(PostParam("id2",mTeacherID))
        return net
    }

    private fun genTeacherInfoReqParam(): NetSet {
        val net = NetSet(NetStrs.REQ.GETTEACHERINFO)
        net.defaultSet(this)

        if (!xStr.isEmpty(SpStrings.getUserToken())){
            net.postParam!!.add(PostParam("token",SpStrings.getUserToken()))
        }
        net.postParam!!.add(PostParam("id",mTeacherID))
        return net
    }

    /**
     * Page 1 clears the list before adding, while later pages append, and isCpt is true only for
     * page 1. A non-null list is required because of the !!.
     */
    override fun getUGCListRes(ugcList: List<UgcInfo>?) {
        if (1 == mPage){
            mList.clear()
        }
        mList.addAll(ugcList!!)
        val isCpt =  1 == mPage
        RecyclerUtil.CompleteRL(
            ab_swipe_fresh_ugc, ab_recycle_ugc, mAdapter, isCpt, ugcList)
    }

    override fun getUGCDetailRes(ugcDetail: UgcDetail?) {

    }

    override fun getUGCReplyListRes(ugcReplyList: List<UgcReplyInfo>?) {

    }

    override fun addUGCReplyRes(result: String?) {
    }

    /**
     * Takes one of "Q", "A" or "D", as chosen by setTeacherView and the click listener.
     */
    private fun genLikeReqParam(opKbn : String) : NetSet{
        val net = NetSet(NetStrs.REQ.LIKEAUTHOR)
        net.defaultSet(this)

        if (!xStr.isEmpty(SpStrings.getUserToken())){
            net.postParam!!.add(PostParam("token",SpStrings.getUserToken()))
        }
        net.postParam!!.add(PostParam("id",mTeacherID))
        net.postParam!!.add(PostParam("opKbn",opKbn))
        return net
    }



    override fun getTeacherInfoRes(userInfoFrom: UserInfoFrom?) {
        setTeacherView(userInfoFrom)
    }

    /**
     * The result is saved as the tag for the next click. "1" shows the liked icon and any other
     * value shows the unliked one. "UP_CON_LIST" is posted after every result, including the "Q"
     * lookup.
     */
    override fun likeAuthor(result: String) {
        imgbtn_like_hp.tag = result
        when(result){
            "1" ->{
                imgbtn_like_hp.setImageResource(R.mipmap.icon_liked)
            }
            else->{
                imgbtn_like_hp.setImageResource(R.mipmap.icon_like)
            }
        }
        xEbs.post(xAppMsg("UP_CON_LIST"))
    }


    /**
     * Runs on the main thread. Only "APPMSG_UGCLIST_UPDATE" has an effect, and every other message
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            "APPMSG_UGCLIST_UPDATE" -> {
                // Reloads the list from page 1.
                onRefresh()
            }
            else -> {

            }
        }
    }
}
