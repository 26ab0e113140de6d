/*
 * Lets the user edit and submit a certificate mailing address. The three fields are prefilled from
 * stored user info, checked when save is tapped, packed into an LrReq and sent under the tag
 * "SETCER_01". The reply comes back later as an xNtRsp event on the main thread, and
 * onMessageEvent matches that same tag. On a successful Result it dismisses the dialog, posts
 * "USER_UPDATE_01" and closes the screen. The xEbs registration is opened in onCreate and closed
 * in onDestroy, so replies are handled only while the activity exists.
 */
package obrelia.com.views.home.certificate

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.base.views.AbBackAct
import obrelia.com.model.req.LrReq
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.custom.DialogUtil

class SubCerAddressAct : AbBackAct() {

    /**
     * These are bound in initView before any click listener is set, and every later !! depends on
     * that order.
     */
    private var etName: EditText? = null
    private var etMailingAddress: EditText? = null
    private var etPhone: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_sub_cer_address)

        injectBack(this, findViewById<Toolbar>(R.id.toolbar))
        // This registration is made before the save button is wired, so it is already in place
        // when the "SETCER_01" reply arrives.
        xEbs.register(this)
        this.setToolTitle("邮寄地址")
        initView()
        initData()
    }


    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }

    private fun initData() {
        findViewById<Button>(R.id.btn_save).setOnClickListener {
            if (checkInfo()) {
                // The fields are trimmed the same way as in checkInfo, so values that passed the
                // check are non-empty. The trim drops every char at or below a space, including
                // control chars.
                val nameStr = etName!!.text.toString().trim { it <= ' ' }
                val telStr = etPhone!!.text.toString().trim { it <= ' ' }
                val addrStr = etMailingAddress!!.text.toString().trim { it <= ' ' }
                NetCmtInfo(nameStr, telStr, addrStr)
            }
        }
    }

    private fun initView() {
        etName = findViewById(R.id.et_name)
        etPhone = findViewById(R.id.et_phone)
        etMailingAddress = findViewById(R.id.et_mailing_address)
        //初始化
        val userInfo = SpStrings.getUserInfo()
        // When no user info is stored, the fields stay empty and the user has to type all three.
        if (null != userInfo) {
            etName!!.setText(userInfo.getCerName())
            etPhone!!.setText(userInfo.getCerMobile())
            etMailingAddress!!.setText(userInfo.getCerAddress())
        }
    }

    //校验信息
    private fun checkInfo(): Boolean {
        // Checks run in the order name, phone, address and stop at the first empty field, so only
        // one toast appears per tap.
        if (TextUtils.isEmpty(etName!!.text.toString().trim { it <= ' ' })) {
            xToa.show("名字不能为空！")
            return false
        }
        if (TextUtils.isEmpty(etPhone!!.text.toString().trim { it <= ' ' })) {
            xToa.show("手机号不能为空！")
            return false
        }
        if (TextUtils.isEmpty(etMailingAddress!!.text.toString().trim { it <= ' ' })) {
            xToa.show("邮寄地址不能为空！")
            return false
        }
        return true
    }

    private fun NetCmtInfo(name: String, tel: String, addr: String) {
        val netReq = LrReq()
        netReq.comBuild()//固定参数
        // The token is attached only when one is stored. Otherwise the request carries just the
        // fixed parameters and the three fields.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netReq.setToken(SpStrings.getUserToken())
        }
        netReq.setInfos(addr)
        netReq.setName(name)
        netReq.setPhonenum(tel)
        // This tag must match the when branch in onMessageEvent, or the reply is ignored.
        NetReq.setCerAddress("SETCER_01", NetUtils.gen2Str(netReq))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(xNtRsp: xNtRsp) {
        if (xStr.isNull(xNtRsp)) return
        when (xNtRsp.getWhat()) {
            "SETCER_01"//提交邮寄地址
            -> {
                val cerLrRsp = JSON.parseObject<Result<String>>(xNtRsp.getMsg(),
                        object : TypeReference<Result<String>>() {
                        })
                // If the result is not a success, nothing happens here: the screen stays open and
                // no toast is shown.
                if (NetUtils.isSuccess(cerLrRsp))
                {
                    DialogUtil.dismissDia()
                    xToa.show("提交成功")
                    xEbs.post(xAppMsg("USER_UPDATE_01"))
                    finish()
                }
            }
        }
    }
}
