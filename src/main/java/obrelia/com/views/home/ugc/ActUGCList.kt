/*
 * Shows a paged list of UGC items in a swipe-refresh RecyclerView. Pages are fetched through
 * UGCPIImpl, and results come back through the UGCVI callback getUGCListRes. mPage is shared
 * state: refresh and the update event reset it to 1, load-more raises it, and the result handler
 * reads it to choose between replacing and appending to mList. Tapping an item or its head image
 * turns the tapped UgcInfo into JSON and routes to the detail or homepage screen.
 */
package obrelia.com.views.home.ugc

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.chad.library.adapter.base.BaseQuickAdapter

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

@Route(path = "/function/ugcList")
@ContentView(R.layout.la_ugclist)
class ActUGCList : AbActWthBar() , UGCVI, SwipeRefreshLayout.OnRefreshListener,
BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Created in initView, which must run before any list request because every use force-unwraps
     * it.
     */
    var mUGCPIImpl: UGCPIImpl? = null
    var mAdapter: UgcListAda? = null
    /**
     * Click handlers index into this list by adapter position, so it has to hold the same items,
     * in the same order, as the adapter shows.
     */
    var mList:ArrayList<UgcInfo> = arrayListOf()
    /**
     * Sent as the "id" request parameter; 1 marks the first page.
     */
    var mPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarBack()
        setToolBarTitle("互动列表")
        initView()
        // Runs after initView so the presenter and adapter already exist when the first request
        // goes out.
        onRefresh()
    }

    private fun initView(){
        mUGCPIImpl = UGCPIImpl()
        mUGCPIImpl!!.init(this)
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh)
        swipeRefreshLayout.setOnRefreshListener(this)
        mAdapter = UgcListAda(null)
        mAdapter!!.setOnLoadMoreListener(this)
        mAdapter!!.setItemClk(object :RcyItemClick{
            override fun onItemClick(pos: Int) {
                itemClick(pos)
            }
        })
        mAdapter!!.setBtnAClk(object :RcyItemClick{
            override fun onItemClick(pos: Int) {
                headImgClick(pos)
            }
        })
        RecyclerUtil.setLinRefreshLoadSpaceCard16(
                findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh),
                findViewById<RecyclerView>(R.id.ab_recycle),
                mAdapter,
                1)
        // Called once, before any request returns, with the still-empty mList and the first-page
        // flag set.
        RecyclerUtil.CompleteRL(
                findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh),
                findViewById<RecyclerView>(R.id.ab_recycle),
                mAdapter,
                true,
                mList)
    }

    private fun itemClick(pos:Int){
        val info = mList[pos]
        if(null!=info){
            ARouter.getInstance()
                    .build("/function/ugcDetail")
                    .withString("INFO",JSON.toJSONString(info))
                    .navigation()
        }
    }
    private fun headImgClick(pos:Int){
        val info = mList[pos]
        if(null!=info){
            ARouter.getInstance()
                    .build("/function/ugcHomepage")
                    .withString("INFO",JSON.toJSONString(info))
                    .navigation()
        }
    }

    private fun getUGCList(){
        mUGCPIImpl!!.getUGCList(genUGCListReqParam())
    }

    private fun genUGCListReqParam(): NetSet {
        val netSet = NetSet(NetStrs.REQ.GETUGCLIST)
        netSet.defaultSet(this)
        // The token is added only when one is stored, so a request without a login carries just
        // the page id.
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        // For example, after one refresh and two load-more calls, this sends id "3".
        netSet.postParam!!.add(PostParam("id", mPage.toString()))
        return netSet
    }

    override fun onRefresh() {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh)
        // The spinner is cleared right away instead of when the response arrives.
        swipeRefreshLayout.isRefreshing = false
        mPage = 1
        getUGCList()
    }

    override fun onLoadMoreRequested() {
        // The page is raised before the request, so going from page 1 sends id 2.
        mPage++
        getUGCList()
    }

    override fun getUGCListRes(ugcList: List<UgcInfo>?) {
        // On page 1 the old items are dropped first. On later pages new items go after the
        // existing ones; for example, 10 items plus a second page of 10 gives 20.
        if(1==mPage){
            mList.clear()
        }
        mList.addAll(ugcList!!)
        // Only the newly received page goes to CompleteRL, not the whole accumulated mList.
        RecyclerUtil.CompleteRL(
                findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh),
                findViewById<RecyclerView>(R.id.ab_recycle),
                mAdapter,
                1==mPage,
                ugcList)
    }

    /**
     * The remaining UGCVI callbacks do nothing here because this screen only requests the list.
     */
    override fun getUGCDetailRes(ugcDetail: UgcDetail?) {
    }

    override fun addUGCReplyRes(result: String?) {
    }

    override fun likeAuthor(result: String) {
    }

    override fun getTeacherInfoRes(userInfoFrom: UserInfoFrom?) {
    }

    override fun getUGCReplyListRes(ugcReplyList: List<UgcReplyInfo>?) {
    }

    /**
     * With ThreadMode.MAIN, the handler runs on the main thread, so it can update the list and
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            "APPMSG_UGCLIST_UPDATE" -> {
                // This resets mPage to 1 and re-requests it, so the list gets replaced instead of
                // extended.
                mPage = 1
                getUGCList()
            }
        }
    }
}
