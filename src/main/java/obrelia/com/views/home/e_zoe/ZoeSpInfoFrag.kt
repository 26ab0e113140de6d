/*
 * A list screen with pull-to-refresh, plus two buttons that start the leave or relearn flows for
 * the current user. Refreshing sends a request tagged "SP_INFO_01". The reply comes back through
 * the xEbs event bus as an xNtRsp, is parsed into Result<XLR>, and is handed to FillAda. The
 * fragment is also the RebuildVI view of a RebuildPIImpl presenter, which answers through
 * stuBackAbleRes and stuBackAbleInSchool. Each answer either opens a confirm dialog leading to the
 * apply page or routes to the rebuild page. Bus registration in onCreate and removal in onDestroy
 * bracket the whole lifetime.
 */
package obrelia.com.views.home.e_zoe

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.blankj.utilcode.util.StringUtils
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.common.util.DensityUtil

import obrelia.com.R
import obrelia.com.adapter.decor.CardVerDecor
import obrelia.com.base.views.AbFrag
import obrelia.com.ipersen.presenter.RebuildPIImpl
import obrelia.com.iview.view.RebuildVI
import obrelia.com.model.req.UidIdPageQ
import obrelia.com.model.rsp.MasterData
import obrelia.com.model.rsp.Result
import obrelia.com.model.rsp.StuBackModelX
import obrelia.com.model.rsp.UserInfo
import obrelia.com.model.rsp.XLR
import obrelia.com.model.rsp.bodyinfo.BodyCommitModel
import obrelia.com.model.rsp.bodyinfo.ResultBody
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.Dia_OKCancel
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.bodyinfo.bean.BodyBaseNet
import obrelia.com.views.home.b_action.SuspensionListAct
import obrelia.com.views.list.adapter.FillAda

class ZoeSpInfoFrag : AbFrag(), RebuildVI, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept across view recreation, so the layout, the presenter and the first requests are set up
     * once per fragment instance.
     */
    var mRootView: View? = null
    override var mTag = -1

    var mAda: FillAda? = null
    var absSwipe: SwipeRefreshLayout? = null
    var absRecyView: RecyclerView? = null
    var mRebuildPIImpl: RebuildPIImpl? = null
    var mBtnRebuildApply: Button? = null
    /**
     * True until the first stuBackAbleInSchool reply arrives; that reply answers the request sent
     * from onCreateView, not a button press.
     */
    var isfirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this registration onMessageEvent never receives the list responses.
        xEbs.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("onCreateView")
        // When the view is recreated, for example on return from the back stack, the cached view
        // is returned as is and no new requests go out.
        if (mRootView != null) {
            Logger.e("mRootView is not null")
        } else {
            Logger.e("mRootView is null")
            mRootView = inflater!!.inflate(R.layout.fg_rcylist, container, false)

            mRebuildPIImpl = RebuildPIImpl()
            mRebuildPIImpl!!.init(this)
            // This automatic request's reply is the one that isfirst lets through without a dialog
            // or navigation.
            mRebuildPIImpl!!.stuBackAbleInSchool(genStuBackAbleInschoolReqParam())
            initView()
        }
        return mRootView
    }

    private fun initView() {
        val btnApplyRebuild = mRootView!!.findViewById<Button>(R.id.btn_applyrebuild)

        // Read once here; the click listener below checks the role on this snapshot, not on the
        // current stored user.
        var userInfo: UserInfo? = SpStrings.getUserInfo()
        if (userInfo != null) {
            // Role "03" shows a leave button and "04" a relearn button; any other role keeps the
            // layout's own visibility, while a missing user hides it.
            if ("03" == userInfo?.u_Role) {
                btnApplyRebuild.text = "申请休学"
                btnApplyRebuild.visibility = View.VISIBLE
            }

            if ("04" == userInfo?.u_Role) {
                btnApplyRebuild.text = "申请重修"
                btnApplyRebuild.visibility = View.VISIBLE
            }
        } else {
            btnApplyRebuild.visibility = View.GONE
        }

        btnApplyRebuild.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Any role other than "03", including a null user, asks the presenter, whose reply
                // lands in stuBackAbleRes.
                if ("03" == userInfo?.u_Role) {
                    val intent = Intent(activity, SuspensionListAct::class.java)
                    startActivity(intent)
                } else {
                    mRebuildPIImpl!!.stuBackAble(genStuBackAbleReqParam())
                }
            }
        })
        initAda()
        // The swipe listener fires only on a user pull, so the first load is started by hand.
        onRefresh()
    }

    private fun initAda() {
        absSwipe = mRootView!!.findViewById(R.id.abs_swipe)
        absRecyView = mRootView!!.findViewById(R.id.abs_recyView)
        absSwipe!!.setOnRefreshListener(this)
        val list = java.util.ArrayList<XLR>()
        // Starts empty; every successful response replaces the contents.
        mAda = FillAda(list!!)
        absRecyView!!.setLayoutManager(LinearLayoutManager(activity))
        absRecyView!!.addItemDecoration(CardVerDecor(DensityUtil.dip2px(1f)))
        absRecyView!!.setAdapter(mAda)

        RecyclerUtil.setLinRefreshLoad0(absSwipe, absRecyView, mAda)
    }

    override fun onRefresh() {
        getSaipuRelated()
    }

    private fun getSaipuRelated() {
        val q = UidIdPageQ()
        q.comBuild()
        q.setToken(SpStrings.getUserToken())
        // The tag passed here comes back as rsp.what and is what onMessageEvent switches on.
        NetReq.getSaipuRelated("SP_INFO_01", NetUtils.gen2Str(q))
    }

    /*---------------------------------------------广播消息处理---------------------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        // Events with other tags fall through the when below untouched, since the bus delivers
        // every xNtRsp to this subscriber.
        if (xStr.isNull(rsp)) return
        when (rsp.what) {
            "SP_INFO_01" -> {
                val r = JSON.parseObject<Result<XLR>>(rsp.msg, object : TypeReference<Result<XLR>>() {})
                // Cleared before the success check so the spinner also stops on a failed response.
                absSwipe!!.setRefreshing(false)
                if (NetUtils.isSuccess(r)) {
                    // Replaces the whole list rather than appending.
                    mAda!!.setNewData(r!!.list)
                }
            }
        }
    }

    //根据参数构造网络请求参数
    private fun genStuBackAbleReqParam(): NetSet {
        // The token is added only when one is stored; without it the request goes out with just
        // the defaults from defaultSet.
        val netSet = NetSet(NetStrs.REQ.STUBACKABLE)
        netSet!!.defaultSet(context)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            netSet!!.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        return netSet
    }

    private fun genStuBackAbleInschoolReqParam(): NetSet {
        val netSet = NetSet(NetStrs.REQ.STUBACKABLEINSCHOOL!!)
        netSet!!.defaultSet(context)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            netSet!!.postParam!!.add(PostParam("token", SpStrings.getUserToken()))

        return netSet
    }

    override fun commitBodyInfo(bodycommit: BodyCommitModel) {
        TODO("not implemented")
    }

    override fun getBodyInfo(bodyInfo: ResultBody) {
        TODO("not implemented")
    }

    override fun getBodyBase(bodybase: BodyBaseNet) {
        TODO("not implemented")
    }

    override fun stuBackAbleRes(stuBackModelX: StuBackModelX) {
        // An empty s_id leads to a confirm dialog whose OK opens the apply page with PAGE_ID
        // "ADD". A present s_id opens the rebuild page directly. Both routes pass the record
        // serialized to JSON.
        if (StringUtils.isEmpty(stuBackModelX.s_id)) {
            val dia_okCancel = Dia_OKCancel(context)
            dia_okCancel.setClkListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    dia_okCancel.dismissDia()
                    ARouter.getInstance()
                            .build("/function/rebuildApply")
                            .withString("PAGE_INFO", JSON.toJSONString(stuBackModelX))
                            .withString("PAGE_ID", "ADD")
                            .navigation()
                }
            })

            val masterData: MasterData? = SpStrings.getMasterData()
            // The dialog is shown only when master data holds guide text; otherwise it is built
            // but never displayed.
            if (masterData != null && masterData.getGuideRelearns() != null) {
                dia_okCancel.showDialogGuid(masterData.getGuideRelearns())
            }
        } else {
            ARouter.getInstance()
                    .build("/function/rebuild")
                    .withString("PAGE_INFO", JSON.toJSONString(stuBackModelX))
                    .navigation()
        }
    }

    override fun stuBackAbleInSchool(stuBackModelX: StuBackModelX) {
        val btnRebuildApply = mRootView!!.findViewById<Button>(R.id.btn_applyrebuild2)
        // Set again on every reply, replacing the earlier listener; each press asks the presenter
        // again, and that reply returns here with isfirst already false.
        btnRebuildApply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                mRebuildPIImpl!!.stuBackAbleInSchool(genStuBackAbleInschoolReqParam())
            }
        })
        // Only a backAble1 value of exactly "1" shows the second button.
        if (stuBackModelX.getBackAble1().equals("1")) {
            btnRebuildApply.visibility = View.VISIBLE
        } else {
            btnRebuildApply.visibility = View.GONE
        }

        // the first result only updates the button; later ones open the dialog or page
        if (isfirst) {
            isfirst = false
        } else {
            // Same branching as stuBackAbleRes: an empty s_id gives the confirm dialog and apply
            // page, otherwise the rebuild page.
            if (StringUtils.isEmpty(stuBackModelX.s_id)) {
                val dia_okCancel = Dia_OKCancel(context)
                dia_okCancel.setClkListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        dia_okCancel.dismissDia()
                        ARouter.getInstance()
                                .build("/function/rebuildApply")
                                .withString("PAGE_INFO", JSON.toJSONString(stuBackModelX))
                                .withString("PAGE_ID", "ADD")
                                .navigation()
                    }
                })

                val masterData: MasterData? = SpStrings.getMasterData()
                if (masterData != null && masterData.getGuideRelearns() != null) {
                    dia_okCancel.showDialogGuid(masterData.getGuideRelearns())
                }
            } else {
                ARouter.getInstance()
                        .build("/function/rebuild")
                        .withString("PAGE_INFO", JSON.toJSONString(stuBackModelX))
                        .navigation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the bus stops delivering to a destroyed
        // fragment.
        xEbs.unRegister(this)
    }

}
