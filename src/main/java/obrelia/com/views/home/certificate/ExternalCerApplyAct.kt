/*
 * Activity for applying for an external certificate. On creation it subscribes to the event bus,
 * builds the form and asks the server for the certificate types that can be applied for, tagged
 * "APY_04". The reply comes back through onMessageEvent on the main thread and fills the
 * single-choice list. Tapping a type in singleClick stores its code and fee for the request. The
 * commit button validates the form and hands the built NetSet to the presenter, whose outcome
 * arrives in externalCerApply.
 */
package obrelia.com.views.home.certificate

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa
import com.umeng.socialize.utils.DeviceConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.adapter.cersingleelection.CerSingleElectionAda
import obrelia.com.base.views.AbBackAct
import obrelia.com.ipersen.presenter.ExternalCerApplyPIImpl
import obrelia.com.iview.view.ExternalCerApplyVI
import obrelia.com.model.req.UidIdPageQ
import obrelia.com.model.rsp.CommonRsp
import obrelia.com.model.rsp.ExternalCerApply
import obrelia.com.model.rsp.Pair
import obrelia.com.model.rsp.Result
import obrelia.com.model.survry.model.Apy_Cer
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.SpStrings

class ExternalCerApplyAct : AbBackAct(), ExternalCerApplyVI, CerSingleElectionAda.QueSingleClick {
    private val mInfo = Apy_Cer()
    private var externalCerApply: ExternalCerApplyPIImpl? = null
    private var etName: EditText? = null
    private var etPhone: EditText? = null
    private var etMailingAddress: EditText? = null
    private var cerSingleElectionAda: CerSingleElectionAda? = null
    /**
     * Code of the chosen certificate type; it stays null until singleClick runs and becomes the
     * "id" post parameter.
     */
    private var cid: String? = null
    /**
     * Written only by singleClick and read by externalCerApplyReqParam to build the "info" JSON.
     */
    private val externalCerApplyModel: ExternalCerApply = ExternalCerApply()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_external_cer_apply)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        injectBack(this, toolbar)

        // Registering before initData sends the request means the subscriber is already in place
        // when the asynchronous reply is posted.
        xEbs.register(this)
        setToolTitle("外部证书申请")
        initView()
        initData()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        NetGetAbleApy()
        // The adapter starts with no data until fillValue runs, and it calls back into this
        // activity's singleClick.
        cerSingleElectionAda = CerSingleElectionAda(null, this)
        findViewById<RecyclerView>(R.id.lv_Apply_cer_type).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.lv_Apply_cer_type).adapter = cerSingleElectionAda
    }

    /**
     * 绑定view 设置监听
     */
    private fun initView() {
        etName = findViewById(R.id.et_name)
        etPhone = findViewById(R.id.et_phone)
        etMailingAddress = findViewById(R.id.et_mailing_address)
        externalCerApply = ExternalCerApplyPIImpl(this)
        // The request is built and sent only after every checkInfo rule passes.
        findViewById<Button>(R.id.btn_commit).setOnClickListener { if (checkInfo()) externalCerApply!!.getExternalCerApply(externalCerApplyReqParam()) }
    }


    private fun checkInfo(): Boolean {
        if (TextUtils.isEmpty(etName!!.text.toString().trim())) {
            xToa.show("名字不能为空！")
            return false
        }
        if (TextUtils.isEmpty(etPhone!!.text.toString().trim())) {
            xToa.show("手机号不能为空！")
            return false
        }
        if (TextUtils.isEmpty(etMailingAddress!!.text.toString().trim())) {
            xToa.show("邮寄地址不能为空！")
            return false
        }
        // A certificate type must be chosen only when a user token exists; without a token this
        // check is skipped.
        if (!xStr.isEmpty(SpStrings.getUserToken()) && TextUtils.isEmpty(cid)) {
            xToa.show("你尚未选择申请证书类型！")
            return false
        }
        return true
    }

    /**
     * 外部证书申请接口
     */
    private fun externalCerApplyReqParam(): NetSet {
        val set = NetSet(NetStrs.REQ.SUBAPYCER)
        set.defaultSet(DeviceConfig.context)

        // Token and id are added only for a logged-in user; otherwise the request carries the
        // defaults plus "info".
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            set.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
            if (TextUtils.isEmpty(cid)) {
                xToa.show("你尚未选择申请证书类型！")
                return NetSet()
            }
            set.postParam!!.add(PostParam("id", cid))
        }


        // With no selection, c_type and c_money are whatever a freshly constructed
        // ExternalCerApply holds.
        val jsonObject = JSONObject()

        jsonObject["c_type"] = externalCerApplyModel.c_type
        jsonObject["c_money"] = externalCerApplyModel.c_money

        set.postParam!!.add(PostParam("info",jsonObject.toString()))
        return set
    }



    // 请求可申请的证书类型列表
    private fun NetGetAbleApy() {
        val q = UidIdPageQ().apply {
            comBuild()
            // The token is attached only when it is non-empty.
            if (!xStr.isEmpty(SpStrings.getUserToken())) token = SpStrings.getUserToken()
            if (mInfo != null && mInfo.trainNo != null) {
                payNo = mInfo.payNo
            }

        }

        // The "APY_04" tag is the what value that onMessageEvent matches to route this reply.
        NetReq.getApyCers("APY_04", NetUtils.gen2Str(q))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        // Null events are dropped, and replies with any other what value fall through the when
        // untouched.
        if (xStr.isNull(rsp)) return
        when (rsp.what) {
            "APY_04" -> {
                // The list is shown only when NetUtils reports success; a failed reply leaves the
                // list as it was.
                val res2 = JSON.parseObject(rsp.msg, object : TypeReference<Result<Pair>>() {})
                if (NetUtils.isSuccess(res2)) {
                    fillValue(res2.list)
                }
            }
        }

    }

    private fun fillValue(records: List<Pair>?) {
        // A null list is replaced with an empty one so that older entries are cleared.
        if (records == null) {
            cerSingleElectionAda!!.setNewData(ArrayList())
            return
        }
        cerSingleElectionAda!!.setNewData(records)
    }

    override fun singleClick(data: List<Pair>, pos: Int) {
        // For example, an addition of "200" displays "费用 200元".
        findViewById<TextView>(R.id.tv_money).text = "费用 " + data[pos].addition + "元"
        cerSingleElectionAda!!.notifyDataSetChanged()
        findViewById<TextView>(R.id.tv_money).visibility = View.VISIBLE
        cid = data[pos].code
        // The type is fixed to "01" whichever item is picked, and the fee comes from the picked
        // item.
        externalCerApplyModel.c_type = "01"
        externalCerApplyModel.c_money = data[pos].addition
    }

    override fun externalCerApply(commonRsp: CommonRsp) {
        // Only rspCode "0" counts as success and closes the screen; any other code keeps the form
        // open.
        if (commonRsp.rspCode.equals("0")) {
            xToa.show("申请证书成功！")
            finish()
        } else {
            xToa.show("申请证书失败！")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the registration in onCreate, so the bus stops delivering to
        // a destroyed activity.
        xEbs.unRegister(this)
    }
}
