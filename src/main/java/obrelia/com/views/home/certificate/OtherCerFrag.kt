/*
 * A fragment that shows the user's certificate mailing address and a checkable list of
 * certificates, and sends changes to the server. Each network call goes through NetReq with a tag
 * string, and its reply comes back as an xNtRsp event on the main thread, where onMessageEvent
 * routes it by that tag. The fragment registers on the event bus in onCreate, and initView loads
 * the stored address, wires both buttons and requests the list. The "APY_04" reply marks each item
 * as checked when its code is already in mInfo.cers. Submitting sends the checked items as
 * mInfo.cers, and a successful "APY_02" reply reloads the list.
 */
package obrelia.com.views.home.certificate

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.base.views.AbFrag
import obrelia.com.model.req.LrReq
import obrelia.com.model.req.UidIdPageQ
import obrelia.com.model.rsp.Pair
import obrelia.com.model.rsp.Result
import obrelia.com.model.survry.model.Apy_Cer
import obrelia.com.model.test.model.CRModel
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.tool.util.ToolUtil
import obrelia.com.views.custom.DialogUtil
import obrelia.com.views.home.b_action.a_test.view.adapter.CheckListener
import obrelia.com.views.home.b_action.b_apy.view.ada.PairCerAda

class OtherCerFrag : AbFrag(), DialogUtil.ICer {

    private var mRootView: View? = null
    /**
     * mInfo is sent as JSON on submit, and its cers field decides which rows start checked after
     * each reload.
     */
    private var mInfo: Apy_Cer = Apy_Cer()
    /**
     * Fields 45 to 47 hold the last values entered in the dialog. They reach the text views only
     * after the server accepts them.
     */
    private var mCerName = ""
    private var mCerTel = ""
    private var mCerAddr = ""

    private var mAda: PairCerAda? = null
    private var mRecy: RecyclerView? = null
    private var mBtnCmt: Button? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        xEbs.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        Logger.d("onCreateView")
        // The root view is kept across view recreation, so inflation and initView run once per
        // fragment instance and later calls return the same view.
        if (mRootView == null) {
            Logger.e("mRootView is null")
            mRootView = inflater.inflate(R.layout.fg_cer_other, container, false)
            initView()
        } else {
            Logger.e("mRootView is not null")
        }

        return mRootView!!
    }

    private var tv_cer_address: TextView? = null
    private var tv_cer_name: TextView? = null
    private var tv_cer_tel: TextView? = null
    private var btn_cer_up: Button? = null

    private fun initView() {
        tv_cer_address = mRootView!!.findViewById(R.id.tv_cer_address) as TextView
        tv_cer_name = mRootView!!.findViewById(R.id.tv_cer_name) as TextView
        tv_cer_tel = mRootView!!.findViewById(R.id.tv_cer_tel) as TextView
        btn_cer_up = mRootView!!.findViewById(R.id.btn_cer_up) as Button

        // Stored user info is shown first, and a successful dialog submit can overwrite it later.
        setCerAddr()

        btn_cer_up!!.setOnClickListener {
            // The dialog reports back through cmtCerAddr, because this fragment implements
            // DialogUtil.ICer.
            DialogUtil.showDialogCer(activity!!, "证书邮寄地址", "取消", "提交", this)
        }

        mRecy = mRootView!!.findViewById(R.id.ac_rx__cr_rv) as RecyclerView
        mBtnCmt = mRootView!!.findViewById(R.id.ac_rx_cr_button) as Button
        mBtnCmt!!.setOnClickListener {
            NetUpdateApy()
        }
        initAda()


        // This must run after initAda, because its reply calls fillValue, which uses mAda.
        NetGetAbleApy()
    }


    /**
     * The values are kept and sent to the server, but the labels change only when the "SETCER_01"
     * reply succeeds.
     */
    override fun cmtCerAddr(nameStr: String, telStr: String, addrStr: String) {
        //用户信息待提交
        mCerName = nameStr
        mCerTel = telStr
        mCerAddr = addrStr
        NetCmtInfo(nameStr, telStr, addrStr)
    }


    private fun setCerAddr() {
        val userInfo = SpStrings.getUserInfo()
        if (userInfo != null) {
            tv_cer_address!!.setText(userInfo.cerAddress)
            tv_cer_name!!.setText(userInfo.cerName)
            tv_cer_tel!!.setText(userInfo.cerMobile)
        }
    }

    /**
     * The labels take the dialog values only when stored user info exists. Otherwise they stay
     * unchanged.
     */
    private fun setCerAddrByDia() {
        if (SpStrings.getUserInfo() != null) {
            tv_cer_address!!.setText(mCerAddr)
            tv_cer_name!!.setText(mCerName)
            tv_cer_tel!!.setText(mCerTel)
        }
    }


    private fun initAda() {
        mAda = PairCerAda(null)
        mAda!!.openLoadAnimation(1)
        RecyclerUtil.setLineaLayoutMaxManager(mRecy)
        // Checking a row writes straight into that model's isRetd, which NetUpdateApy reads when
        // building the submit list.
        mAda!!.setCheckListener(object : CheckListener {
            override fun check(model: CRModel?, isChecked: Boolean, position: Int, tag: String?) {
                model?.isRetd = isChecked
            }

        })
        mRecy!!.adapter = mAda
    }

    /**
     * A null list clears the adapter. For example, if mInfo.cers holds codes A and C and the reply
     * lists A, B and C, then A and C start checked and B starts unchecked.
     */
    private fun fillValue(crModels: List<CRModel?>?) {
        if (crModels == null) {
            val list = ArrayList<CRModel>()
            mAda!!.setNewData(list)
            return
        }

        for (item in crModels) {
            // Null entries are skipped here but still stay in the list given to the adapter.
            if (item == null) continue
            // A null cers list counts as no match, so the row starts unchecked.
            val exist = mInfo.cers?.any { it != null && it.code == item.code } ?: false
            item.isRetd = exist
        }
        mAda!!.setNewData(crModels)
    }


    /*************** Net Request */

    private fun NetCmtInfo(nameStr: String, telStr: String, addrStr: String) {
        val req = LrReq()
        req.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            req.setToken(SpStrings.getUserToken())
        }
        req.setInfos(addrStr)
        req.setName(nameStr)
        req.setPhonenum(telStr)
        NetReq.setCerAddress("SETCER_01", NetUtils.gen2Str(req))
    }

    private fun NetUpdateApy() {
        val q = UidIdPageQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken())
        }


        // Only checked rows are collected, as code and name pairs.
        val checkList = ArrayList<Pair>()
        val items = mAda!!.data
        for (item in items) {
            if (item == null) continue
            if (item.isRetd) {
                checkList.add(Pair(item.code, item.name))
            }
        }

        // The whole cers list is replaced, so after a reload fillValue checks exactly the rows
        // submitted here.
        mInfo.cers = checkList

        q.setInfos(JSON.toJSONString(mInfo))
        NetReq.updateApyCer("APY_02", NetUtils.gen2Str(q))
    }

    private fun NetGetAbleApy() {
        val q = UidIdPageQ()
        q.comBuild()
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken())
        }
        if (mInfo.trainNo != null) {
            q.payNo = mInfo.payNo
        }

        NetReq.getApyCers("APY_04", NetUtils.gen2Str(q))
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        // Null events are ignored.
        if (xStr.isNull(rsp)) return

        when (rsp.what) {
            "APY_04" -> {
                val rsp2: Result<Pair>? = JSON.parseObject(rsp.msg, object : TypeReference<Result<Pair>>() {

                })
                if (NetUtils.isSuccess(rsp2)) {
                    // The Pair list is converted to CRModels before the rows are marked.
                    fillValue(ToolUtil.convertToCrModels(rsp2!!.list))
                }
            }
            "APY_02" -> {
                val rsp2: Result<String>? = JSON.parseObject(rsp.msg, object : TypeReference<Result<String>>() {

                })
                if (NetUtils.isSuccess(rsp2)) {
                    // "APY_UPDATE_01" is broadcast for other listeners, then the list is fetched
                    // again so the rows show the saved state.
                    xEbs.post(xAppMsg("APY_UPDATE_01"))
                    xToa.show("提交成功！")
                    NetGetAbleApy()
                }
            }

            "SETCER_01" -> {
                val rsp2: Result<String>? = JSON.parseObject(rsp.msg, object : TypeReference<Result<String>>() {

                })
                if (NetUtils.isSuccess(rsp2)) {
                    // The dialog closes only on success, so after a failed reply it stays open
                    // with its entries.
                    DialogUtil.dismissDia()
                    xToa.show("设置成功")
                    xEbs.post(xAppMsg("USER_UPDATE_01"))
                    setCerAddrByDia()

                }
            }


        }
    }


}
