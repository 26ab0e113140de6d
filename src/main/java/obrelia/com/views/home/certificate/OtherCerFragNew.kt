/*
 * Shows the signed-in user's external certificate applications in a pull-to-refresh list, where
 * each row can be withdrawn or opened to see its progress. onStart calls onRefresh, which resets
 * mPage to 1 and asks the OtherCerPIImpl presenter for the list. The presenter answers through
 * getCerListRes, which replaces mList on page 1 and appends to it otherwise. A withdraw tap sends
 * a request built from the tapped row and reloads the list on success, and a "UP_CON_LIST" event
 * bus message also reloads page 1. The fragment registers on the event bus in onCreate and
 * unregisters in onDestroy, so messages reach it between those two calls.
 */
package obrelia.com.views.home.certificate

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.base.views.AbFrag
import obrelia.com.ipersen.presenter.OtherCerPIImpl
import obrelia.com.iview.view.OtherCerVI
import obrelia.com.model.rsp.CommonRsp
import obrelia.com.model.rsp.OtherCerInfo
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.list.adapter.OtherCerAda

/**
 * 外部证书申请列表
 */
class OtherCerFragNew : AbFrag() ,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OtherCerVI,
    OtherCerAda.RcyClick {

    var mCerPIImpl: OtherCerPIImpl? = null
    var mRootView: View? = null
    /**
     * Backing list for the adapter; row positions from OtherCerAda index into it, so the withdraw
     * and detail actions read their ids from here.
     */
    var mList: ArrayList<OtherCerInfo.ListBean> = ArrayList<OtherCerInfo.ListBean>()
    var absSwipe: SwipeRefreshLayout? = null
    var absRecyView: RecyclerView? = null
    /**
     * Current page; while it is 1 the next result replaces mList instead of being appended.
     */
    var mPage = 1
    private var otherCerAdaNew:OtherCerAda?=null
    private var btnSave: Button? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        xEbs.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")
    }

     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("onCreateView")

         // The inflated root is kept across view re-creation, so initView, and with it the
         // presenter and adapter setup, runs only once per fragment instance.
         if (mRootView == null) {
            Logger.e("mRootView is null")
            mRootView = inflater.inflate(R.layout.fg_other_cer_list, container, false)
            initView()
        } else {
            Logger.e("mRootView is not null")
        }

        return mRootView!!
    }

    /**
     *  初始化界面
     */
    private fun initView() {
        mCerPIImpl = OtherCerPIImpl(this)
        initAda()
    }

    override fun onStart() {
        super.onStart()
        // Reloads page 1 each time the fragment starts, for example after returning from
        // SubCerAddressAct or OtherCerStepDetailAct.
        onRefresh()
    }
    /**
     * 初始化证书列表适配器
     */
    private fun initAda() {

        absSwipe = mRootView!!.findViewById<SwipeRefreshLayout>(R.id.cp_absSwipe)
        absRecyView = mRootView!!.findViewById<RecyclerView>(R.id.absRecyView)
        btnSave = mRootView!!.findViewById<Button>(R.id.btnSave)

        absSwipe!!.setOnRefreshListener(this)

        otherCerAdaNew = OtherCerAda(null)

        otherCerAdaNew!!.setOnLoadMoreListener(this)
        // Load-more starts switched off, so onLoadMoreRequested can only fire once something turns
        // it back on.
        otherCerAdaNew!!.setEnableLoadMore(false)
        otherCerAdaNew!!.setWithdrawClk(this)

        absRecyView!!.layoutManager = LinearLayoutManager(activity)
        absRecyView!!.adapter = otherCerAdaNew

        RecyclerUtil.setLinRefreshLoadSpaceCard16(absSwipe, absRecyView, otherCerAdaNew, 1)
        // Binds the still empty mList with the first-page flag set.
        RecyclerUtil.CompleteRL(absSwipe, absRecyView, otherCerAdaNew, true, mList)

        /**
         * 保存申请地址
         */
        btnSave!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(activity,SubCerAddressAct::class.java))
            }
        })
    }

    /**
     * 撤回申报请求参数
     */
    private fun withdrawCerReqParam(pos: Int): NetSet {
        val NetSet = NetSet(NetStrs.REQ.RECALLCER)
        NetSet.defaultSet(context)
        // The token is sent only when one is stored; id and id2 come from the row at pos, which
        // must be a valid index into mList.
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            NetSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        NetSet.postParam!!.add(PostParam("id", mList.get(pos).c_id))
        NetSet.postParam!!.add(PostParam("id2", mList.get(pos).c_payNo))
        return NetSet
    }

    override fun getCerListRes(otherCerInfo: OtherCerInfo) {
        // With mPage 1 and 5 rows returned, the list ends up holding exactly those 5; with mPage
        // 2, the same rows are added after the existing ones.
        if (1 == mPage)
            mList.clear()
        mList.addAll(otherCerInfo.list)
        RecyclerUtil.CompleteRL(absSwipe, absRecyView, otherCerAdaNew, 1 == mPage, mList)
    }

    override fun withdrawCerRes(commonRsp: CommonRsp) {
        if ("0" == commonRsp.rspCode) {
            xToa.show("撤回成功！")
            // Reloads with the current mPage, so the list is replaced only while mPage is still 1.
            getCerList()

        } else
            xToa.show("撤回失败！")
    }

    override fun onItemClick(pos: Int, string: String) {
        // Rejects a tap that comes within 1000 ms of the last accepted one. With t = 5000, a tap
        // at 5600 is refused and t stays 5000, so a tap at 6001 goes through. Because t starts at
        // 0, the first tap always passes.
        if (System.currentTimeMillis() - t < 1000) {
            xToa.show("请勿频繁操作！")
            return
        }
        t = System.currentTimeMillis()
        // Stored in a field before branching, so the detail screen receives the same row that was
        // tapped.
        cerInfo = mList.get(pos)
        if ("撤回"== string)
            mCerPIImpl!!.withdrawCer(withdrawCerReqParam(pos))
        else if ("查看进度"== string) {
            val intent = Intent(activity, OtherCerStepDetailAct::class.java)
            val bundle = Bundle()
            bundle.putSerializable("cerInfo", cerInfo)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onRefresh() {
        // The spinner is hidden at once rather than when the response arrives.
        absSwipe!!.setRefreshing(false)
        mPage = 1
        getCerList()
    }



    override fun onLoadMoreRequested() {
        mPage++
        getCerList()
    }

    /**
     * 请求外部证书列表
     */
    private fun getCerList() {
        mCerPIImpl!!.getCerList(genCerListReqParam())
    }

    /**
     * 申请外部证书列表请求参数
     */
    private fun genCerListReqParam(): NetSet {
        val NetSet = NetSet(NetStrs.REQ.GETOTHERCERS)
        NetSet.defaultSet(context)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            NetSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        return NetSet
    }

    private var t: Long = 0
    private lateinit var cerInfo: OtherCerInfo.ListBean


    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        // A null message is dropped without reloading.
        if (xStr.isNull(msg)) {
            return
        }
        when (msg.msgWhat) {

            "UP_CON_LIST" -> {
                mPage = 1
                getCerList()
            }
        }
    }


}
