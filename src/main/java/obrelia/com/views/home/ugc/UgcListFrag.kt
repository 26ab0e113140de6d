/*
 * Shows a paged, pull-to-refresh list of UGC items and opens a detail or homepage route when an
 * item or its head image is tapped. onCreateView inflates the layout once, initView wires the
 * presenter, views and adapter, and onRefresh loads the first page. Pull-to-refresh, load-more and
 * event-bus messages all build a request from mPage and send it through the presenter. The
 * presenter answers in getUGCListRes, which either replaces or extends mList before handing the
 * batch to the adapter.
 */
package obrelia.com.views.home.ugc

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.base.views.AbFrag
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

class UgcListFrag : AbFrag() , UGCVI , SwipeRefreshLayout.OnRefreshListener , BaseQuickAdapter.RequestLoadMoreListener{

    var mRootView: View? = null
    var mUGCPIImpl: UGCPIImpl? = null
    var ab_swipe_fresh: SwipeRefreshLayout? = null
    var ab_recycle: RecyclerView? = null
    var mList: ArrayList<UgcInfo> = ArrayList()
    var mAdapter: UgcListAda? = null
    /**
     * Current page number, sent as the "id" parameter; 1 means the next result replaces the list
     * instead of extending it.
     */
    var mPage = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets onMessageEvent receive xAppMsg events on the main thread.
        xEbs.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("onCreateView")
        // The inflated root is kept, so a later onCreateView returns the same view and does not
        // run initView or the first load again.
        if (mRootView == null) {
            Logger.e("mRootView is null")
            mRootView = inflater.inflate(R.layout.fg_ugc_list,container,false)
            initView()
            // Must follow initView, because onRefresh uses ab_swipe_fresh and mUGCPIImpl, which
            // initView assigns.
            onRefresh()
        }else{
            Logger.e("mRootView is not null")
        }
        return mRootView!!
    }

    private fun initView() {
        mUGCPIImpl = UGCPIImpl()
        // Passing this as the UGCVI lets the presenter deliver list results back to getUGCListRes.
        mUGCPIImpl!!.init(this)
        ab_swipe_fresh = mRootView!!.findViewById(R.id.ab_swipe_fresh)
        ab_recycle = mRootView!!.findViewById(R.id.ab_recycle)
        ab_swipe_fresh!!.setOnRefreshListener(this)

        mAdapter = UgcListAda(null)
        mAdapter!!.setOnLoadMoreListener(this)
        mAdapter!!.setItemClk(object : RcyItemClick {
            override fun onItemClick(vPosition: Int) {
                itemClick(vPosition)
            }
        })
        mAdapter!!.setBtnAClk(object : RcyItemClick {
            override fun onItemClick(vPosition: Int) {
                headImgClick(vPosition)
            }
        })
        RecyclerUtil.setLinRefreshLoadSpaceCard16(ab_swipe_fresh, ab_recycle, mAdapter, 1)
        // Called with the first-page flag true and the still-empty mList, before any data has
        // arrived.
        RecyclerUtil.CompleteRL(ab_swipe_fresh, ab_recycle, mAdapter, true, mList)
    }

    /**
     * adapter点击
     * @param pos
     */
    private fun itemClick(pos: Int) {
        // pos comes from the adapter. mList receives the same batches in the same order, so the
        // index matches the displayed row.
        var info = mList.get(pos)
        if(info!=null){
            // The whole item is passed as a JSON string under the "INFO" key.
            ARouter.getInstance().build("/function/ugcDetail").withString("INFO", JSON.toJSONString(info)).navigation()
        }
    }

    /**
     * 头像点击
     */
    private fun headImgClick(pos: Int) {
        var info = mList.get(pos)
        if(info!=null){
            ARouter.getInstance().build("/function/ugcHomepage").withString("INFO", JSON.toJSONString(info)).navigation()
        }
    }

    private fun getUGCList() {
        mUGCPIImpl!!.getUGCList(genUGCListReqParam())
    }

    private fun genUGCListReqParam(): NetSet {
        val netSet = NetSet(NetStrs.REQ.GETUGCLIST)
        netSet.defaultSet(activity)
        // The token is added only when a non-empty one is stored, so requests made without one
        // carry just the page.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        netSet.postParam!!.add(PostParam("id", mPage.toString()))
        return netSet
    }



    override fun onRefresh() {
        // The spinner is stopped at once rather than when the response arrives.
        ab_swipe_fresh!!.setRefreshing(false)
        mPage = 1
        getUGCList()
    }

    override fun onLoadMoreRequested() {
        // The page is raised before the request, e.g. from 1 to 2, so getUGCListRes appends
        // instead of clearing.
        mPage++
        getUGCList()
    }

    override fun getUGCListRes(ugcList: List<UgcInfo>?) {
        // After a refresh mPage is 1 and the old items are dropped; on page 2 or later the batch
        // is appended.
        if (1 == mPage) {
            mList.clear()
        }
        mList.addAll(ugcList!!)
        // Only the new batch is passed, together with whether it is the first page.
        RecyclerUtil.CompleteRL(ab_swipe_fresh, ab_recycle, mAdapter, 1 == mPage, ugcList)
    }



    /**
     * This and the other empty callbacks below belong to UGCVI but are not used by this list.
     */
    override fun addUGCReplyRes(result: String?) {
    }

    override fun getTeacherInfoRes(userInfoFrom: UserInfoFrom?) {
    }

    override fun getUGCReplyListRes(ugcReplyList: List<UgcReplyInfo>?) {
    }

    override fun getUGCDetailRes(ugcDetail: UgcDetail?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        // Returns early on a null message.
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            "APPMSG_UGCLIST_UPDATE" -> {
                // Resetting to page 1 makes the coming result replace the current list.
                mPage = 1
                getUGCList()
            }
            "TOOLBAR_CLK_UPLIST" -> ab_recycle!!.smoothScrollToPosition(0)
        }
    }

    override fun likeAuthor(result: String) {
    }


}
