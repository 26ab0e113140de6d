/*
 * Shows one tab's mixed card list with pull-to-refresh, keyed by mTag. The root view is inflated
 * once and cached, so later onCreateView calls return it without reloading. Each refresh posts the
 * user token and tab id through MixPIImpl, which is bound to this fragment as its MixVI in
 * onCreate. Results come back through refreshList, which hands them to the adapter.
 */
package obrelia.com.views

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.orhanobut.logger.Logger
import org.xutils.common.util.DensityUtil
import obrelia.com.R
import obrelia.com.adapter.MixRecyAda
import obrelia.com.adapter.decor.CardVerDecor
import obrelia.com.base.model.AbModel
import obrelia.com.base.views.AbFrag
import obrelia.com.ipersen.presenter.MixPIImpl
import obrelia.com.iview.view.MixVI
import obrelia.com.model.MixCardItem
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings

class TabFrag:AbFrag(), MixVI,SwipeRefreshLayout.OnRefreshListener {

    var mRootView: View? = null
    var mRecyclerView: RecyclerView? = null
    var mixRecyAda: MixRecyAda?=null
    var mSwipeRefresh: SwipeRefreshLayout? = null
    var mixPIImpl: MixPIImpl = MixPIImpl()
    /**
     * mTag stays -1 unless set from outside, and it is sent both as the request's what and as its
     * id.
     */
    override var mTag : Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView fires the first request, because getMixData goes
        // through the presenter bound here.
        mixPIImpl.init(this)
        Logger.d("onCreate")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("onCreateView")
        // Caching keeps the list and adapter across view recreation, and the first request happens
        // only on the initial inflate.
        if(mRootView == null){
            Logger.e("mRootView is null")
            mRootView = inflater.inflate(R.layout.frag_main, container, false)
            initView()
            onRefresh()
        }else{
            Logger.e("mRootView is not null")
        }


        return mRootView!!
    }

    private fun initView(){

        mSwipeRefresh = mRootView!!.findViewById(R.id.mSwipeRefresh_tabfrag)
        mSwipeRefresh!!.setOnRefreshListener(this)

        mRecyclerView = mRootView!!.findViewById(R.id.recycleView)
        // The adapter starts with no data until refreshList supplies it.
        mixRecyAda = MixRecyAda(null)
        mRecyclerView!!.layoutManager = LinearLayoutManager(activity)
        mRecyclerView!!.addItemDecoration(CardVerDecor(DensityUtil.dip2px(16f)))
        mRecyclerView!!.adapter = mixRecyAda

        RecyclerUtil.setLinRefreshLoad0(mSwipeRefresh, mRecyclerView, mixRecyAda)


    }

    private fun getCardData(){

        var netSet:NetSet = NetSet()
        // mTag is turned into a string, so 3 becomes "3", and that string tags the request.
        netSet.what = java.lang.String.valueOf(mTag)
        netSet.ctx = activity
        netSet.isShowLoading = true
        netSet.loadMsg = "正在加载中..."
        netSet.monitorStr = ""
        netSet.url = NetStrs.REQ.GETTABINFO

        netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        netSet.postParam!!.add(PostParam("id",java.lang.String.valueOf(mTag)))

        mixPIImpl.getMixData(netSet)

    }

    override fun refreshList(datas: List<MixCardItem>) {

        // The whole result list is passed on each time, not just new items.
        mixRecyAda!!.setNewData(datas)
    }

    override fun abNotice(abModel: AbModel) {


    }

    override fun onRefresh() {
        // The swipe spinner is stopped before the request is made, so the refresh indicator does
        // not wait for the response.
        mSwipeRefresh!!.isRefreshing = false
        Logger.e("")
        getCardData()
    }



}
