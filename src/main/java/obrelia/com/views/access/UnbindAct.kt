/*
 * Lets a user ask for a phone to be unbound from their account. The phone number comes from the
 * INFO intent extra. Phone, password and a reason are read from the form when commit is tapped,
 * packed with device details into an LrReq and sent under the tag UNBIND_01. The reply arrives
 * over the event bus in onMessageEvent, which matches that same tag. On success it shows a toast
 * and closes the screen.
 */
package obrelia.com.views.access

import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.util.xCxt
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.ViewInject

import obrelia.com.R
import obrelia.com.base.AbActWthBar
import obrelia.com.model.req.LrReq
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils

@ContentView(R.layout.la_access_unbind)
@Route(path = "/access/unbind")
class UnbindAct : AbActWthBar() {
    @ViewInject(R.id.ET_phone)
    internal var mETPhone: EditText? = null
    @ViewInject(R.id.ET_password)
    internal var mETPassword: EditText? = null
    @ViewInject(R.id.ET_release)
    internal var mETRelease: EditText? = null
    @ViewInject(R.id.Btn_commit)
    internal var mBtnCmt: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarTitle(getString(R.string.unbind_title))
        initView()
    }

    /**
     * Returns before attaching the commit listener when there is no intent or the INFO extra is
     * empty, so commit is only wired up once the phone field has been prefilled.
     */
    private fun initView() {
        val intent = intent
        if (intent == null) return
        val data = intent.getStringExtra("INFO")
        if (xStr.isEmpty(data)) return
        mETPhone!!.setText(data)
        val commitBtn = findViewById<Button>(R.id.Btn_commit)
        commitBtn.setOnClickListener { netUnbindReq() }
    }

    override fun onStart() {
        super.onStart()
        // Registration lets onMessageEvent receive the unbind reply posted on the event bus.
        xEbs.register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }

    private fun netUnbindReq() {
        // Trimming with it <= ' ' strips control characters as well as spaces from both ends.
        val phone = mETPhone!!.text.toString().trim { it <= ' ' }
        val password = mETPassword!!.text.toString().trim { it <= ' ' }
        val releaseDesc = mETRelease!!.text.toString().trim { it <= ' ' }
        val req = LrReq()
        req.comBuild()
        req.setPhonenum(phone)
        req.setPassword(password)
        val sysVersion = xCxt.getPhoneOs()
        val phoneModel = xCxt.getPhoneModel()
        val phoneSeri = xCxt.getPhoneSerialNo()
        // Values longer than 20 characters are cut to their first 18. For example, a 25-character
        // OS string is sent as 18 characters, while a 20-character one is sent whole. The serial
        // number is not shortened.
        req.setPhone_os(if (sysVersion.length > 20) sysVersion.substring(0, 18) else sysVersion)
        req.setPhone_model(if (phoneModel.length > 20) phoneModel.substring(0, 18) else phoneModel)
        req.setPhone_serial_no(phoneSeri)
        req.setInfos(releaseDesc)
        // The tag UNBIND_01 must match the case in onMessageEvent, or the reply is ignored.
        NetReq.unbindDeviceReq("UNBIND_01", NetUtils.gen2Str(req))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) return
        when (rsp.what) {
            "UNBIND_01" -> {
                // The anonymous TypeReference keeps the generic type Result<String> so fastjson
                // can parse msg into it. A failed result leaves the screen open with no message.
                val uerDeviceRequestRes = JSON.parseObject<Result<String>>(rsp.msg, object : TypeReference<Result<String>>() {

                })
                if (NetUtils.isSuccess(uerDeviceRequestRes)) {
                    xToa.show("解绑申请成功，请等待管理员审核")
                    this@UnbindAct.finish()
                }
            }
        }
    }


}
