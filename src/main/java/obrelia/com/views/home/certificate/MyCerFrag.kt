/*
 * Shows the user's certificates in a pull-to-refresh, paged list where each item can be previewed
 * full-size or downloaded, and a save button opens the address screen. The root view is inflated
 * once and cached, so initView runs only on the first onCreateView; it creates the presenter,
 * wires the adapter and requests the first page. onRefresh, onLoadMoreRequested and the
 * UP_CON_LIST event all set or advance mPage and call getCerList, and results arrive in
 * getCerListRes. The fragment stays registered on the event bus from onCreate until onDestroy.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.base.model.AbModel
import obrelia.com.base.views.AbFrag
import obrelia.com.ipersen.presenter.CerPIImpl
import obrelia.com.iview.view.CerVI
import obrelia.com.model.rsp.MyCerInfo
import obrelia.com.model.rsp.ugc.ImgInfo
import obrelia.com.tool.DonwloadSaveImg
import obrelia.com.tool.NetStrs
import obrelia.com.tool.PermissionUtil
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.list.adapter.MyCerAda
import obrelia.com.views.list.clickinter.RcyItemClick

class MyCerFrag : AbFrag(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CerVI {
    companion object {
        /**
         * Posting an xAppMsg whose msgWhat equals this key makes the fragment reload from page 1.
         */
        const val UP_CON_LIST = "UP_CON_LIST"
    }

    var mRootView: View? = null
    var absSwipe: SwipeRefreshLayout? = null
    var absRecyView: RecyclerView? = null
    private var btnSave: Button? = null
    var mAda: MyCerAda? = null
    var mCerPIImpl: CerPIImpl? = null

    /**
     * Holds every loaded item across all pages, so the adapter's click indices can be used
     * directly as positions here.
     */
    var mList: ArrayList<MyCerInfo> = ArrayList()
    var mPage = 1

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
        // Reusing the cached view means a repeated onCreateView neither re-inflates the layout nor
        // triggers another initial load.
        if (mRootView == null) {
            Logger.e("mRootView is null")
            mRootView = inflater.inflate(R.layout.fg_other_cer_list, container, false)
            this.initView()
        } else {
            Logger.e("mRootView is not null")
        }
        return mRootView!!
    }

    private fun initView() {
        // The presenter must exist before onRefresh, because getCerList dereferences it with !!.
        mCerPIImpl = CerPIImpl()
        mCerPIImpl!!.init(this)

        initAda()
        onRefresh()
    }

    /**
     * 初始化适配器
     */
    private fun initAda() {
        absSwipe = mRootView!!.findViewById(R.id.absSwipe)
        absRecyView = mRootView!!.findViewById(R.id.absRecyView)
        btnSave = mRootView!!.findViewById(R.id.btnSave)
        absSwipe!!.setOnRefreshListener(this)
        mAda = MyCerAda(null)
        mAda!!.setOnLoadMoreListener(this)
        // Load-more starts disabled.
        mAda!!.setEnableLoadMore(false)
        mAda!!.setScanClk(object : RcyItemClick {
            override fun onItemClick(index: Int) {
                scanClick(index)
            }
        })

        mAda!!.setDownClk(object : RcyItemClick {
            override fun onItemClick(index: Int) {
                downClick(index)
            }
        })
        val mLayoutManager = LinearLayoutManager(activity)
        absRecyView!!.layoutManager = mLayoutManager
        absRecyView!!.adapter = mAda
        RecyclerUtil.setLinRefreshLoadSpaceCard16(absSwipe, absRecyView, mAda, 1)
        RecyclerUtil.CompleteRL(absSwipe, absRecyView, mAda, true, mList)

        btnSave!!.setOnClickListener {
            startActivity(Intent(activity, SubCerAddressAct::class.java)) //跳去地址
        }
    }

    fun scanClick(index: Int) {
        val mImgUrls = ArrayList<ImgInfo>()
        mImgUrls.add(ImgInfo().apply {
            // The preview shows bigPath, the same image that downloading saves.
            bigImgPath = mList[index].bigPath
        })
        ToolUtil.scanBigImg(activity!!, 0, mImgUrls)
    }

    fun downClick(index: Int) {
        // 下载前先检查权限
        PermissionUtil.checkPermissionDownNetImg(activity!!)
        DonwloadSaveImg.donwloadImg(activity!!, mList[index].bigPath)
    }

    /**
     * 取数据刷新
     */
    override fun onRefresh() {
        // The spinner is hidden as soon as the request starts, not when the response arrives.
        absSwipe!!.isRefreshing = false
        mPage = 1
        getCerList()
    }

    /**
     * 上拉加载
     */
    override fun onLoadMoreRequested() {
        // After page 1 has loaded, a load-more request sets mPage to 2 and fetches that page.
        mPage++
        getCerList()
    }

    /**
     * 获取证书列表
     */
    private fun getCerList() {
        mCerPIImpl!!.getCerList(genCerListReqParam())
    }

    private fun genCerListReqParam(): NetSet {
        val reqParam = NetSet(NetStrs.REQ.GETMYCERSLIST)
        reqParam.defaultSet(context)
        // The token parameter is sent only when a non-empty token is stored.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            reqParam.postParam!!.apply {
                add(PostParam("token", SpStrings.getUserToken()))
            }
        }
        return reqParam
    }

    override fun getCerListRes(list: List<MyCerInfo>?) {
        // For example, after pages 1 to 3 have loaded, a refresh resets mPage to 1, so the old
        // items are dropped before the new first page is added.
        if (mPage == 1) {
            mList.clear()
        }
        mList.addAll(list!!)
        // Only the newly received page is passed on, together with a flag that is true when this
        // is the first page.
        RecyclerUtil.CompleteRL(absSwipe, absRecyView, mAda, mPage == 1, list)
    }

    override fun abNotice(abModel: AbModel) {
        TODO("not implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }

    /**
     * Runs on the main thread, so the request it starts is issued from the UI thread like the
     * other triggers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            UP_CON_LIST -> {
                // Unlike onRefresh, this reload leaves the swipe spinner untouched.
                mPage = 1
                getCerList()
            }
        }
    }
}
