/*
 * Shows a lesson list in a RecyclerView backed by LessonAda. netUserInfo sends a lesson-list
 * request tagged "WHT_LESSONLIST", and the reply arrives as an xNtRsp event on the xEbs bus.
 * onMessageEvent parses that reply into a ListResult and replaces the adapter's data. The root
 * view is inflated once and cached in mRootView, so later onCreateView calls return the same view
 * without rebuilding it. A request is sent on the first inflation and again on every onResume, but
 * only when a user token is stored.
 */
package obrelia.com.views.onlineeducation

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.base.model.AbModel
import obrelia.com.base.views.AbFrag
import obrelia.com.ipersen.presenter.MixPIImpl
import obrelia.com.iview.view.MixVI
import obrelia.com.model.MixCardItem
import obrelia.com.model.req.UidIdPageQ
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.onlineeducation.adapter.LessonAda
import obrelia.com.views.onlineeducation.bean.ListResult
import obrelia.com.xset.LineaItemDect

class OnlineEducationFrag : AbFrag(), MixVI, SwipeRefreshLayout.OnRefreshListener {

    var mixRecyAda: LessonAda? = null
    var mixPIImpl: MixPIImpl = MixPIImpl()

    /**
     * getCardData uses this value both as the callback tag and as the "id" post parameter. It
     * stays at -1 unless something outside this class sets it.
     */
    override var mTag = -1
    var mRootView: View? = null
    var mSwipeRefresh: SwipeRefreshLayout? = null
    var mRecyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This binds the fragment as the MixVI view for the presenter before any getMixData call.
        mixPIImpl.init(this)
        Logger.d("onCreate")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("onCreateView")
        xEbs.register(this)
        // initView and the first fetch run only when no cached root view exists. On later calls
        // the cached view, with its adapter and list data, is returned unchanged.
        if (mRootView == null) {
            Logger.e("mRootView is null")
            mRootView = inflater.inflate(R.layout.frag_videoonline, container, false)
            initView()
            netUserInfo()
        } else {
            Logger.e("mRootView is not null")
        }
        return mRootView!!
    }


    override fun onResume() {
        super.onResume()
        // Because of this call, the list is re-fetched every time the fragment resumes, in
        // addition to the first fetch in onCreateView.
        netUserInfo()
    }

    private fun initView() {
        //构建设置分隔线
        mRecyclerView = mRootView!!.findViewById(R.id.recycleView)
        mRecyclerView!!.layoutManager = RecyclerUtil.getLinVerMana()
        // A vertical linear layout is used, with a LineaItemDect separator built from the value 2.
        mRecyclerView!!.addItemDecoration(LineaItemDect(2))

        // The adapter starts with null data. Rows appear only after a successful WHT_LESSONLIST
        // reply calls setNewData.
        mixRecyAda = LessonAda(null)
        mRecyclerView!!.adapter = mixRecyAda

    }

    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }

    override fun refreshList(datas: List<MixCardItem>) {

    }

    /**
     * 网络获取课程列表
     */
    private fun netUserInfo() {
        val token = SpStrings.getUserToken()
        // Without a stored token, no request is sent and the list keeps whatever it currently
        // shows.
        if (xStr.isEmpty(token)) {
            return
        }
        val q = UidIdPageQ()
        q.comBuild()
        q.token=token
        // The tag "WHT_LESSONLIST" comes back as rsp.what, which is how onMessageEvent routes this
        // reply to the parsing branch.
        NetReq.getLessonList("WHT_LESSONLIST",NetUtils.gen2Str(q))

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) {
            return
        }
        when (rsp.what) {
            "WHT_LESSONLIST" -> {
                // The anonymous TypeReference subclass lets fastjson see the full ListResult type
                // when parsing rsp.msg.
                val result = JSON.parseObject(rsp.msg,object : TypeReference<ListResult>() {

                } )
                // Only a reply that NetUtils.isSuccessList accepts replaces the rows; otherwise
                // the current rows stay.
                if (NetUtils.isSuccessList(result)) {
                    mixRecyAda!!.setNewData(result.list)
                }
            }

        }
    }
    override fun abNotice(abModel: AbModel) {

    }

    private fun getCardData() {
        // Builds a POST to NetStrs.REQ.GETTABINFO with "token" and "id" parameters and a loading
        // dialog showing "正在加载中...". It then hands the request to mixPIImpl, whose replies are
        // tagged with mTag as a string.
        val netSet = NetSet()
        netSet.what = mTag.toString()//回调标志
        netSet.ctx = activity
        netSet.isShowLoading = true
        netSet.loadMsg = "正在加载中..."
        netSet.monitorStr = ""
        netSet.url = NetStrs.REQ.GETTABINFO
        // postParam is dereferenced with !!, so NetSet must create this list itself.
        netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        netSet.postParam!!.add(PostParam("id", mTag.toString()))
        mixPIImpl.getMixData(netSet)
    }

    override fun onRefresh() {
        mSwipeRefresh!!.isRefreshing = false
        Logger.e("")
    }
}
