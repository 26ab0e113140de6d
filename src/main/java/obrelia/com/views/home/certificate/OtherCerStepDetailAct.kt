/*
 * Shows the progress of one external certificate application, which arrives as the serializable
 * "cerInfo" extra. onCreate sets up the toolbar and creates the OtherCerStepDetailPIImpl
 * presenter. It then reads the extra and sends the step-detail request keyed by that row's c_id
 * and c_payNo. The presenter answers through getOtherCerStepDetail, which passes the response to
 * updateView to fill the summary fields and the schedule list.
 */
package obrelia.com.views.home.certificate

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.TextView

import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.umeng.socialize.utils.DeviceConfig

import obrelia.com.R
import obrelia.com.base.views.AbBackAct
import obrelia.com.ipersen.presenter.OtherCerStepDetailPIImpl
import obrelia.com.iview.view.OtherCerStepDetailVI
import obrelia.com.model.rsp.OtherCerInfo
import obrelia.com.model.rsp.OutsideCerStepDetail
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.list.adapter.CerAppProgressAda

class OtherCerStepDetailAct : AbBackAct(),OtherCerStepDetailVI {
    private var otherCerStepDetailPIImpl: OtherCerStepDetailPIImpl? = null
    private var cerInfo: OtherCerInfo.ListBean? = null
    private var cerAppProgressAda:CerAppProgressAda?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_other_cer_new)
        injectBack(this@OtherCerStepDetailAct, findViewById<Toolbar>(R.id.toolbar))
        setToolTitle("外部证书申请进度")
        // initView must run first, because initData sends its request through the presenter that
        // initView creates.
        initView()
        initData()
    }

    private fun initData() {

                        // Without extras, cerInfo stays null and the cerInfo!! reads in
                        // genCerStepDetailReqParam throw.
                        if (intent.extras != null) {
                            val bundle = intent.extras!!
                            cerInfo = bundle.getSerializable("cerInfo") as OtherCerInfo.ListBean
                        }

        getOtherCenStepDetail();

       findViewById<RecyclerView>(R.id.lv_apply_step_info).layoutManager = LinearLayoutManager(applicationContext)

        // The adapter starts empty; updateView supplies the schedule later through setNewData.
        cerAppProgressAda = CerAppProgressAda(R.layout.iitem_insurance_step_detail,null)

        findViewById<RecyclerView>(R.id.lv_apply_step_info).adapter = cerAppProgressAda
    }

    private fun initView() {
        otherCerStepDetailPIImpl = OtherCerStepDetailPIImpl(this)
    }

    /**
     * 根据接口响应更新页面数据
     */
    private fun updateView(outsideCerStepDetail: OutsideCerStepDetail){
        findViewById<TextView>(R.id.tv_cer_type).setText(outsideCerStepDetail.result.applyInfo.cerType)
        findViewById<TextView>(R.id.tv_pay_type).setText(outsideCerStepDetail.result.applyInfo.payType)
        findViewById<TextView>(R.id.tv_pay_money).setText(outsideCerStepDetail.result.applyInfo.payCount)
        // Name, phone and address come from the locally stored user info, not from the response.
        val userInfo = SpStrings.getUserInfo()

        findViewById<TextView>(R.id.tv_person_name).setText(userInfo.trueName)
        findViewById<TextView>(R.id.tv_person_phone).setText(userInfo.phonenum)

        findViewById<TextView>(R.id.tv_person_address).setText(userInfo.cerAddress)

        cerAppProgressAda!!.setNewData(outsideCerStepDetail.result.schedule)
    }
    /**
     * 请求 外部证书申请步骤详情
     */
    private fun getOtherCenStepDetail() {
        otherCerStepDetailPIImpl!!.getOtherCerStepDetail(genCerStepDetailReqParam())
    }
    /**
     * 请求 外部证书申请步骤详情请求参数
     */
    private fun genCerStepDetailReqParam(): NetSet {
        val NetSet = NetSet(NetStrs.REQ.GETAPPLYSCH)
        // Uses the Umeng DeviceConfig context rather than this activity.
        NetSet.defaultSet(DeviceConfig.context)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            NetSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        NetSet.postParam!!.add(PostParam("id", cerInfo!!.c_id))
        NetSet.postParam!!.add(PostParam("id2", cerInfo!!.c_payNo))
        return NetSet
    }

    override fun getOtherCerStepDetail(outsideCerStepDetail: OutsideCerStepDetail) {
        updateView(outsideCerStepDetail)

    }
}
