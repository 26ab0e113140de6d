/*
 * Shows the user's contract list in a swipe-to-refresh RecyclerView backed by MixContractRecyAda.
 * The first onCreateView inflates the layout, wires the views and adapters, then fires a network
 * request tagged "CONTRACT_LIST". The reply arrives later as an EventBus xNtRsp, and its list
 * replaces the adapter data. Row clicks arrive as positions and open the PDF in-app, open it in an
 * external viewer, or route to signing. Because xEbs registration runs from onCreate to onDestroy,
 * an xAppMsg of UP_CON_LIST can reload the list at any point in between.
 */
package obrelia.com.views.home.e_zoe

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.util.xStr
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.common.util.DensityUtil

import obrelia.com.R
import obrelia.com.adapter.MixContractRecyAda
import obrelia.com.adapter.decor.CardVerDecor
import obrelia.com.base.views.AbFrag
import obrelia.com.model.req.UidIdPageQ
import obrelia.com.model.rsp.ConBillA
import obrelia.com.model.rsp.ConBillB
import obrelia.com.model.rsp.ConBillC
import obrelia.com.model.rsp.Result
import obrelia.com.model.rsp.contract.ContractInfo
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.util.ARouterUtils
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.home.ShowImgAct
import obrelia.com.views.list.adapter.ConBillAda

/**
 * Descption:我的合约列表
 */
class ZoeCompactFrag : AbFrag(), SwipeRefreshLayout.OnRefreshListener, MixContractRecyAda.InsuranceDetailClick, MixContractRecyAda.ContractDetailClick {
    /**
     * Pushes the last list stored by onMessageEvent back into the adapter, so rows are redrawn
     * from the latest successful response rather than refetched.
     */
    override fun isClick() {
        mixContractRecyAdaNew!!.setNewData(newList)
    }

    /**
     * These three adapter callbacks only forward the clicked position to the shared handlers
     * below.
     */
    override fun scanClk(pos: Int) {
        openPdfByWebView(pos)
    }

    override fun signClk(pos: Int) {
        doSign(pos)
    }

    override fun downlClk(pos: Int) {
        openPdf(pos)
    }



    /**
     * Kept across view recreation, so inflation and initView run only on the first onCreateView;
     * later calls return the same view tree.
     */
    var mRootView: View? = null
    var absSwipe: SwipeRefreshLayout? = null
    var absRecyView: RecyclerView? = null
    var tv_sign_info: TextView? = null
    var btn_applyrebuild: Button? = null
    var mAda: ConBillAda? = null
    var mixContractRecyAdaNew: MixContractRecyAda? = null

    override var mTag = -1
    /**
     * Flattened header-plus-item rows built by turnList; each non-null call clears it first.
     */
    var mList = mutableListOf<ConBillC>()
    /**
     * Replaced wholesale by each successful CONTRACT_LIST response, never merged with earlier
     * data.
     */
    var newList: MutableList<ContractInfo.ListBean> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than in onCreateView lets responses and reload messages arrive
        // while the view is detached; this pairs with unRegister in onDestroy.
        xEbs.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("onCreateView")
        if (mRootView == null) {
            Logger.e("mRootView is null")
            mRootView = inflater.inflate(R.layout.fg_rcylist, container, false)
            initView()
        } else {
            Logger.e("mRootView is not null")
        }
        // Non-null here because the branch above assigns it whenever it was empty.
        return mRootView!!
    }

    private fun initView() {
        // Must run before onRefresh, which dereferences absSwipe with !!.
        initAda()
        //刷新一下
        onRefresh()
    }

    private fun initAda() {
        tv_sign_info = mRootView!!.findViewById<TextView>(R.id.tv_sign_info)
        tv_sign_info!!.visibility = View.VISIBLE
        absSwipe = mRootView!!.findViewById(R.id.absSwipe)
        absRecyView = mRootView!!.findViewById(R.id.absRecyView)
        btn_applyrebuild = mRootView!!.findViewById(R.id.btn_applyrebuild)
        btn_applyrebuild!!.visibility = View.VISIBLE
        btn_applyrebuild!!.text = "查看账单"
        btn_applyrebuild!!.setOnClickListener { startActivity(Intent(activity, ShowImgAct::class.java)) }
        absSwipe!!.setOnRefreshListener(this)
        absSwipe!!.setColorSchemeResources(R.color.colorAccent)
        absSwipe!!.setProgressBackgroundColorSchemeResource(R.color.colorPrimary)
        // Both adapters start with no data; rows only appear once the network response is
        // delivered.
        mAda = ConBillAda(null)
        mixContractRecyAdaNew = MixContractRecyAda(this, this, null)
        // These handlers reuse the same methods, which look positions up in mixContractRecyAdaNew.
        mAda!!.setScanClk { i -> openPdfByWebView(i) }
        mAda!!.setSignClk { i -> doSign(i) }
        mAda!!.setDownlClk { i -> openPdf(i) }
        absRecyView!!.layoutManager = LinearLayoutManager(activity)
        absRecyView!!.addItemDecoration(
                CardVerDecor(DensityUtil.dip2px(12f)))
        // Only mixContractRecyAdaNew is attached to the RecyclerView here; mAda is filled only by
        // turnList.
        RecyclerUtil.setRefreshLoadNoAni(absSwipe, absRecyView, mixContractRecyAdaNew)
    }

    private fun openPdf(pos: Int) {
        // A null item makes the click a no-op.
        val item = mixContractRecyAdaNew!!.getItem(pos)
        if (item == null) return
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val uri = Uri.parse(item.downld_path)
        intent.data = uri
        startActivity(intent)
    }

    private fun openPdfByWebView(pos: Int) {
        val item = mixContractRecyAdaNew!!.getItem(pos)
        if (item == null) return
        // A sign flag code of "1" passes true as the router's last argument, and any other code
        // passes false. A null signFlg throws at the !!.
        if ("1" == item.signFlg!!.code) {
            ARouterUtils.mchRounterPDF(item.downld_path, item.name, item.payNo, item.time_stamp, true)
        } else {
            ARouterUtils.mchRounterPDF(item.downld_path, item.name, item.payNo, item.time_stamp, false)
        }
    }

    private fun doSign(pos: Int) {
        val item = mixContractRecyAdaNew!!.getItem(pos)
        if (item == null) return
        // Opens the signing route, passing the item's payNo and time_stamp as string extras.
        ARouter.getInstance().build("/zoe/sign").withString("SIGN_PAYNO", item.payNo).withString("SIGN_TIMESTAMP", item.time_stamp).navigation()
    }

    override fun onRefresh() {
        getContractList()
        // The spinner is cleared as soon as the request is sent, not when the reply lands, because
        // getContractList returns before the response arrives.
        absSwipe!!.isRefreshing = false
    }

    /**
     * Builds the paged query and adds the stored user token. The "CONTRACT_LIST" tag comes back as
     * rsp.what so that onMessageEvent can pick out this reply.
     */
    private fun getContractList() {
        val q = UidIdPageQ()
        q.comBuild()
        q.token = SpStrings.getUserToken()
        NetReq.getContractListV2("CONTRACT_LIST", NetUtils.gen2Str(q))
    }

    /**
     * Runs on the main thread, so the adapter can be updated directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) return
        when (rsp.what) {
            "CONTRACT_LIST" -> {
                // Parses the body into a Result of ListBean rows. On a non-success result the list
                // on screen stays as it was, and a success with a null list throws at
                // result.list!!.
                val result = JSON.parseObject(rsp.msg, object : TypeReference<Result<ContractInfo.ListBean>>() {})
                if (NetUtils.isSuccess(result)) {
                    newList = result.list!!
                    mixContractRecyAdaNew!!.setNewData(newList)
                }
            }
        }
    }

    /**
     * Flattens grouped bills into a header row per group followed by its item rows.
     *
     * @param list
     */
    private fun turnList(list: List<ConBillB>?) {
        // A null input leaves mList and both adapters untouched.
        if (list == null) return
        mList.clear()
        val biSize = list!!.size
        for (i in 0 until biSize) {
            val b = list!![i]
            // Example: a type "0" group holding two contracts adds a header row with viewFlg "*"
            // and then two item rows with viewFlg "", so three rows in all. Groups with a null or
            // empty contractList add nothing, and types other than "0", "1" and "2" are skipped.
            if ("0" == b.type) {
                val alist = ArrayList<Any>()
                if (b.contractList != null) {
                    alist.addAll(b.contractList)
                    if (alist.size >= 1) {
                        //新添tag
                        val cc = ConBillC()
                        cc.viewFlg = "*"
                        cc.type = b.type
                        mList.add(cc)
                        val aSize = alist.size
                        for (j in 0 until aSize) {
                            val a = alist[j]
                            // Throws ClassCastException if a group holds anything other than
                            // ConBillA.
                            val temp = a as ConBillA
                            val c = ConBillC()
                            c.viewFlg = ""
                            c.type = b.type
                            c.date = temp.date
                            c.downld_path = temp.downld_path
                            c.name = temp.name
                            c.payNo = temp.payNo
                            c.signFlg = temp.signFlg
                            c.pay_money = temp.pay_money
                            c.con_no = temp.con_no
                            c.time_stamp = temp.time_stamp
                            c.billContent = temp.billContent
                            c.billKbn = temp.billKbn
                            mList.add(c)
                        }
                    }
                }
            } else if ("1" == b.type) {
                val alist = ArrayList<Any>()
                if (b.contractList != null) {
                    alist.addAll(b.contractList)
                    if (alist.size >= 1) {
                        //新添tag
                        val cc = ConBillC()
                        cc.viewFlg = "*"
                        cc.type = b.type
                        mList.add(cc)
                        val aSize = alist.size
                        for (j in 0 until aSize) {
                            val a = alist[j]
                            val temp = a as ConBillA
                            val c = ConBillC()
                            c.viewFlg = ""
                            c.type = b.type
                            c.date = temp.date
                            c.downld_path = temp.downld_path
                            c.name = temp.name
                            c.payNo = temp.payNo
                            c.signFlg = temp.signFlg
                            c.pay_money = temp.pay_money
                            c.con_no = temp.con_no
                            c.time_stamp = temp.time_stamp
                            c.billContent = temp.billContent
                            c.billKbn = temp.billKbn
                            mList.add(c)
                        }
                    }
                }
            } else if ("2" == b.type) {
                // Type "2" rows keep only billContent and billKbn; every other field is blanked
                // and signFlg is set to null.
                val alist = ArrayList<Any>()
                if (b.contractList != null) {
                    alist.addAll(b.contractList)
                    if (alist.size >= 1) {
                        //新添tag
                        val cc = ConBillC()
                        cc.viewFlg = "*"
                        cc.type = b.type
                        mList.add(cc)
                        val aSize = alist.size
                        for (j in 0 until aSize) {
                            val a = alist[j]
                            val temp = a as ConBillA
                            val c = ConBillC()
                            c.viewFlg = ""
                            c.type = b.type
                            c.date = ""
                            c.downld_path = ""
                            c.name = ""
                            c.payNo = ""
                            c.signFlg = null
                            c.pay_money = ""
                            c.con_no = ""
                            c.time_stamp = ""
                            c.billContent = temp.billContent
                            c.billKbn = temp.billKbn
                            mList.add(c)
                        }
                    }
                }
            }
        }
        // Hands the flattened rows to mAda and then finishes the refresh and load state through
        // RecyclerUtil.
        mAda!!.setNewData(mList)
        RecyclerUtil.CompleteRL(absSwipe, absRecyView, mAda, true, mList)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must match the register call in onCreate, or the bus would go on delivering events to a
        // destroyed fragment.
        xEbs.unRegister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            // Any other msgWhat value is ignored.
            UP_CON_LIST -> getContractList()
        }
    }

    companion object {
        /**
         * Other components post this value in an xAppMsg to make the fragment refetch its list.
         */
        const val UP_CON_LIST = "UP_CON_LIST"
    }
}
