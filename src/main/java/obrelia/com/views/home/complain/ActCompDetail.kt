/*
 * Shows one complaint, received as JSON in the "INFO" intent extra, and lets the user withdraw it
 * after a confirmation dialog. onCreate sets up the toolbar, then initValue parses the extra and
 * setView fills the text, status colour and reply list while storing the complaint id. initView
 * then creates the presenter and wires the withdraw button. Confirming calls backComp with params
 * from genBackCompReqParam, which reads the stored id. The presenter reports back through
 * backCompRes, which posts "APPMSG_COMP_UPDATE" on the event bus, shows a toast and closes the
 * screen.
 */
package obrelia.com.views.home.complain

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa

import kotlinx.android.synthetic.main.la_comp_detail.*

import org.xutils.common.util.DensityUtil
import org.xutils.view.annotation.ContentView

import obrelia.com.R
import obrelia.com.adapter.CompReplyAda
import obrelia.com.base.AbActWthBar
import obrelia.com.ipersen.presenter.ComplainListPIImpl
import obrelia.com.iview.view.ComplainListVI
import obrelia.com.model.rsp.Complain
import obrelia.com.model.rsp.ComplainGroup
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.Dia_OKCancel
import obrelia.com.tool.util.SpStrings

@ContentView(R.layout.la_comp_detail)
@Route(path = "/function/compDetail")
class ActCompDetail : AbActWthBar(), ComplainListVI {
    private var mCompPIImpl: ComplainListPIImpl? = null
    /**
     * Starts with null data; setView later gives it the complaint's replies.
     */
    private var mAda = CompReplyAda(null)
    /**
     * Sent as the "id" param when withdrawing. It stays null if no usable "INFO" extra was given.
     */
    private var mCpId:String? = null

    override fun getCompsV2Res(compList: List<ComplainGroup>) {
    }

    override fun delCompRes() {
    }

    /**
     * Posts the update event before finish() so that subscribers receive it while this screen
     * closes.
     */
    override fun backCompRes() {
        xEbs.post(xAppMsg("APPMSG_COMP_UPDATE"))
        xToa.show("撤销成功")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarBack()
        setToolBarTitle("投诉详情")
        initValue()
        initView()
    }

    private fun initView() {
        mCompPIImpl = ComplainListPIImpl()
        // Attaches this activity as the presenter's view. It must run before the button can call
        // backComp, which dereferences mCompPIImpl with !!.
        mCompPIImpl!!.init(this)
        // Ask for confirmation before withdrawing the complaint
        btn_comp_back.setOnClickListener {
            val dia = Dia_OKCancel(this)
            dia.setClkListener(View.OnClickListener {
                // Closes the dialog first, then sends the withdraw request.
                dia.dismissDia()
                mCompPIImpl!!.backComp(genBackCompReqParam())
            })
            dia.showDialog("您确定要撤销该条投诉？")
        }
    }

    private fun initValue() {
        val intent = intent
        if (intent == null) return
        val complainStr = intent.getStringExtra("INFO")
        // When the extra is missing or empty, the views keep their layout defaults and mCpId stays
        // null.
        if (xStr.isNotEmpty(complainStr)) setView(JSON.parseObject(complainStr,Complain::class.java))
    }

    private fun setView(complain: Complain?) {
        if (complain == null) return
        mCpId = complain.c_id
        tv_appcontent.text = complain.appContent
        val status = complain.status
        if (status != null) {
            tv_status.text = status.name
            // Only "0", "1" and "2" change the colour, to primary, green and red in that order.
            // Any other value keeps the layout's colour.
            when(status.addition) {
                "0" -> tv_status.setTextColor(resources.getColor(R.color.colorPrimary))
                "1" -> tv_status.setTextColor(resources.getColor(R.color.green_color))
                "2" -> tv_status.setTextColor(resources.getColor(R.color.del_red))
            }
        }


        // This only runs for a non-null complaint, because setView returns early otherwise.
        ToolUtil.initVerDisableRecy(cp_reply_recy, DensityUtil.dip2px(4f))
        cp_reply_recy!!.adapter = mAda
        mAda.setNewData(complain.replies)




    }

    /**
     * Adds a token param only when the stored token is non-empty. The id param is always added,
     * even when mCpId is null.
     */
    internal fun genBackCompReqParam(): NetSet {
        val netSet = NetSet(NetStrs.REQ.BACKCOMP)
        netSet.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        netSet.postParam!!.add(PostParam("id", mCpId))
        return netSet
    }

}
