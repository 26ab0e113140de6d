/*
 * Builds and shows the app's dialogs: a registration, password-recovery or binding form, an exit
 * confirmation, a certification address form, message-deletion and general confirmations, a
 * loading dialog, and a countdown for the verification-code button. Most show methods inflate a
 * layout, set a custom title through initTitle, create the dialog, store it in mAlertDialog and
 * pass it to showDialog. Results go back through the callback interfaces IReg, ICer, IdeleteMes
 * and IcommonDia. dismissDia closes only the dialog stored last. Call startTimer after
 * showRegDialog, because the countdown writes to the button that dialog stored in mBtnGetvcode.
 */
package obrelia.com.views.custom

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.garsazo.lib.app.AppUtil
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xKeyB
import com.garsazo.lib.util.xSP
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa

import obrelia.com.R
import obrelia.com.tool.util.SpStrings

/**
 * The object keeps Views in static fields, and the lint suppression silences the leak warning for
 * them; those Views stay referenced until a later dialog replaces them.
 */
@SuppressLint("StaticFieldLeak")
object DialogUtil {
    /**
     * Set by most show methods; opening a second dialog overwrites it, so dismissDia can then
     * reach only the newer dialog.
     */
    var mAlertDialog: AlertDialog? = null
    /**
     * Code-request button of the most recent registration dialog; every TimeCount callback
     * dereferences it, so it must be set before the timer runs.
     */
    var mBtnGetvcode: Button? = null
    /**
     * Single shared countdown, reset to null by onFinish.
     */
    var mTimer: TimeCount? = null

    /**
     * 注册/找回密码/绑定框
     */
    fun showRegDialog(context: Context, titleStr: String, btnNegStr: String, btnPosStr: String, iReg: IReg, flag: Int) {
        // flag selects the mode: 0 registers, 1 recovers a password, 2 binds. With any other value
        // the layout keeps its defaults and the positive button validates but calls nothing.
        val dialog = AlertDialog.Builder(context, R.style.dia_login)
        initTitle(titleStr, dialog, context)
        val view = LayoutInflater.from(context).inflate(R.layout.dia_registe, null)
        val edtUserName: EditText = view.findViewById(R.id.edt_username_regist)
        val edtVarcode: EditText = view.findViewById(R.id.edt_varcode_regist)
        mBtnGetvcode = view.findViewById(R.id.btn_varcode_regist)
        val edtPsw: EditText = view.findViewById(R.id.edt_psw_regist)
        val edtPswConf: EditText = view.findViewById(R.id.edt_psw_conf_regist)
        val layInvicode: TextInputLayout = view.findViewById(R.id.lay_invicode)
        val edtInvicode: EditText = view.findViewById(R.id.edt_invicode)
        // Flags 0 and 2 show the invitation-code field with the same password hint; flag 1 hides
        // it and uses the new-password hint.
        when (flag) {
            0 -> {
                //展示邀请码
                layInvicode.visibility = View.VISIBLE
                edtPsw.hint = context.resources.getString(R.string.passwordhine)
            }
            1 -> {
                //隐藏邀请码
                layInvicode.visibility = View.GONE
                edtPsw.hint = context.resources.getString(R.string.newpasswordhint)
            }
            2 -> {
                //展示邀请码
                layInvicode.visibility = View.VISIBLE
                edtPsw.hint = context.resources.getString(R.string.passwordhine)
            }
        }
        // The null listener is replaced after show(); a listener set through the builder would
        // close the dialog on every click, even when validation fails.
        dialog.setPositiveButton(btnPosStr, null)
        dialog.setNegativeButton(btnNegStr) { _, _ -> }
        // No empty check here, so an empty phone string still reaches getVarCode after "1" is
        // stored under SpStrings.isSendCodeByAc; starting the countdown is left to the caller via
        // startTimer.
        mBtnGetvcode!!.setOnClickListener {
            val userNameStr = edtUserName.text.toString().trim()
            xSP.put(SpStrings.isSendCodeByAc, "1")
            iReg.getVarCode(userNameStr)
        }
        dialog.setView(view)
        mAlertDialog = dialog.create()
        showDialog(mAlertDialog)
        // Checks run in order and stop at the first failure, e.g. password "abc" and confirmation
        // "abd" pass every emptiness check and stop at the mismatch. The invitation code is never
        // checked and may be empty. After a callback the dialog stays open until the caller uses
        // dismissDia.
        mAlertDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val userNameStr = edtUserName.text.toString().trim()
            val varCodeStr = edtVarcode.text.toString().trim()
            val pswStr = edtPsw.text.toString().trim()
            val pswConfStr = edtPswConf.text.toString().trim()
            val invicodeStr = edtInvicode.text.toString().trim()
            when {
                xStr.isEmpty(userNameStr) -> xToa.show("请输入手机号")
                xStr.isEmpty(varCodeStr) -> xToa.show("请输入验证码")
                xStr.isEmpty(pswStr) -> xToa.show("请输入密码")
                xStr.isEmpty(pswConfStr) -> xToa.show("请输入确认密码")
                pswStr != pswConfStr -> xToa.show("两次密码不一致")
                else -> {
                    when (flag) {
                        0 -> {
                            // 注册
                            iReg.regist(userNameStr, pswStr, varCodeStr, pswConfStr, invicodeStr)
                        }
                        1 -> {
                            // 密码找回
                            iReg.pswBack(userNameStr, pswStr, varCodeStr, pswConfStr)
                        }
                        2 -> {
                            // 推广码绑定
                            iReg.bind(userNameStr, pswStr, varCodeStr, pswConfStr, invicodeStr)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses the registration layout but wires none of its fields; both buttons only close the
     * dialog, and since it is not stored in mAlertDialog, dismissDia cannot close it.
     */
    fun showPswBackDialog(context: Context, titleStr: String, btnNegStr: String, btnPosStr: String, iReg: IReg) {
        val dialog = AlertDialog.Builder(context, R.style.dia_login)
        initTitle(titleStr, dialog, context)
        dialog.setNegativeButton(btnNegStr) { _, _ -> }
                .setPositiveButton(btnPosStr) { _, _ -> }
        dialog.setView(LayoutInflater.from(context).inflate(R.layout.dia_registe, null))
        showDialog(dialog.create())
    }

    /**
     * 展示dialog
     */
    private fun showDialog(alertDialog: AlertDialog?) {
        // show() must come before getButton, because an AlertDialog's buttons exist only after it
        // is shown; the listeners set after this call rely on the same order.
        alertDialog!!.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(xTool.getColor(R.color.colorPrimary))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(xTool.getColor(R.color.colorPrimary))
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(xTool.getColor(R.color.colorDisable))
    }

    /**
     * 初始化dialog标题
     */
    private fun initTitle(titleStr: String, dialog: AlertDialog.Builder, context: Context) {
        // Only the layout's TextView is used as the custom title, and the text is set before the
        // builder receives it.
        val view = LayoutInflater.from(context).inflate(R.layout.dia_title, null)
        val title: TextView = view.findViewById(R.id.dia_title)
        title.text = titleStr
        dialog.setCustomTitle(title)
    }

    /**
     * 读秒
     */
    class TimeCount : CountDownTimer(5 * 60 * 1000L, 1000L) {
        /**
         * Re-enables the button with retry text and clears mTimer so the next startTimer builds a
         * fresh countdown.
         */
        override fun onFinish() {
            mBtnGetvcode!!.text = "重新获取"
            mBtnGetvcode!!.isEnabled = true
            mTimer = null
        }

        /**
         * Runs about once per second over 300000 ms; e.g. 299400 ms left shows "299s" because
         * integer division truncates. The button stays disabled while ticking.
         */
        override fun onTick(millisUntilFinished: Long) {
            mBtnGetvcode!!.isEnabled = false
            mBtnGetvcode!!.text = (millisUntilFinished / 1000).toString() + "s"
        }
    }

    /**
     * A new TimeCount is created only when mTimer is null; otherwise start() is called again on
     * the existing one.
     */
    fun startTimer() {
        if (mTimer == null)
            mTimer = TimeCount()
        mTimer!!.start()

    }

    /**
     * showRegDialog uses the first four methods; doExitApp is called only from showExitAppDialog.
     */
    interface IReg {
        fun regist(userName: String, password: String, varCode: String, confPsw: String, inviCode: String)
        fun pswBack(userName: String, password: String, varCode: String, confPsw: String)
        fun getVarCode(userName: String)
        fun bind(userName: String, password: String, varCode: String, confPsw: String, inviCode: String)
        fun doExitApp()
    }

    /**
     * Does nothing when no dialog was stored; the reference is not cleared, so a repeated call
     * targets the same dialog.
     */
    fun dismissDia() {
        mAlertDialog?.dismiss()
    }

    /**
     * 进度对话框
     */
    fun getDialog(loadStr: String, cancelAble: Boolean): android.app.AlertDialog? {
        // Built on AppUtil.actTop and shown at once through builder.show(); returns null when
        // there is no top activity. The result is not stored in mAlertDialog, so the caller must
        // keep it to dismiss it. cancelAble decides whether back press or an outside tap can close
        // it.
        var loadingDia: android.app.AlertDialog? = null
        if (AppUtil.actTop != null && loadingDia == null) {
            val builder = android.app.AlertDialog.Builder(AppUtil.actTop)
            val loadView = View.inflate(AppUtil.ctx(), R.layout.la_loading, null)
            val loading_str: TextView = loadView.findViewById(R.id.loading_str)
            loadView.setBackgroundColor(AppUtil.ctx().resources.getColor(R.color.colorAccent))
            loading_str.text = loadStr
            builder.setCancelable(cancelAble)
            builder.setView(loadView)
            loadingDia = builder.show()
            loadingDia!!.setOnDismissListener { loadingDia = null }
            return loadingDia
        }
        return null
    }

    /**
     * 退出应用
     */
    fun showExitAppDialog(context: Context, titleStr: String, contentStr: String, btnNegStr: String, btnPosStr: String, iReg: IReg) {
        // The positive button calls doExitApp without closing the dialog; the negative button only
        // closes it.
        val dialog = AlertDialog.Builder(context, R.style.dia_login)
        initTitle(titleStr, dialog, context)
        val view = LayoutInflater.from(context).inflate(R.layout.dia_tx, null)
        val tvTx: TextView = view.findViewById(R.id.tv_notice)
        tvTx.text = contentStr
        dialog.setPositiveButton(btnPosStr, null)
        dialog.setNegativeButton(btnNegStr) { _, _ -> }
        dialog.setView(view)
        mAlertDialog = dialog.create()
        showDialog(mAlertDialog)
        mAlertDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            iReg.doExitApp()

        }
    }

    /**
     * 用户认证
     */
    fun showDialogCer(context: Context, titleStr: String, btnNegStr: String, btnPosStr: String, iCer: ICer) {
        // Shows nothing and leaves mAlertDialog unchanged when SpStrings has no saved user info;
        // otherwise the three fields start with the stored certification name, mobile and address.
        val dialog = AlertDialog.Builder(context, R.style.dia_login)
        initTitle(titleStr, dialog, context)
        val view = LayoutInflater.from(context).inflate(R.layout.dia_cer, null)
        val edtNameCer: EditText = view.findViewById(R.id.edt_name_cer)
        val edtTelCer: EditText = view.findViewById(R.id.edt_tel_cer)
        val edtAddrCer: EditText = view.findViewById(R.id.edt_addr_cer)
        val userInfo = SpStrings.getUserInfo()
        if (userInfo != null) {
            edtAddrCer.setText(userInfo.cerAddress)
            edtNameCer.setText(userInfo.cerName)
            edtTelCer.setText(userInfo.cerMobile)
            dialog.setPositiveButton(btnPosStr, null)
            dialog.setNegativeButton(btnNegStr) { _, _ -> }
            dialog.setView(view)
            mAlertDialog = dialog.create()
            showDialog(mAlertDialog)
            mAlertDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Hides the keyboard before validating. Name, phone and address are checked in
                // that order, and the dialog stays open after cmtCerAddr.
                xKeyB.closeKeybord(edtAddrCer)
                val trim = edtNameCer.text.toString().trim()
                val trim0 = edtTelCer.text.toString().trim()
                val trim1 = edtAddrCer.text.toString().trim()
                when {
                    xStr.isEmpty(trim) -> xToa.show("请输入姓名")
                    xStr.isEmpty(trim0) -> xToa.show("请输入手机号")
                    xStr.isEmpty(trim1) -> xToa.show("请输入邮寄地址")
                    else -> iCer.cmtCerAddr(trim, trim0, trim1)
                }

            }
        }
    }

    interface ICer {
        fun cmtCerAddr(nameStr: String, telStr: String, addrStr: String)
    }

    /**
     * 消息删除接口
     */
    interface IdeleteMes {
        /**
         * deleteAllMes is called by showDeleteAllMessageDialog and deleteMes by
         * showDeleteMessageDialog.
         */
        fun deleteAllMes()
        fun deleteMes()
    }

    /**
     * 公共确认框接口
     */
    interface IcommonDia {
        /**
         * The tag given to a show method comes back unchanged, so one implementer can tell which
         * confirmation was accepted.
         */
        fun showMes(tag: String)
    }

    /**
     * 全部删除
     */
    fun showDeleteAllMessageDialog(context: Context, titleStr: String, contentStr: String, btnNegStr: String, btnPosStr: String, ideleteMes: IdeleteMes) {
        val dialog = AlertDialog.Builder(context, R.style.dia_login)
        initTitle(titleStr, dialog, context)
        val view = LayoutInflater.from(context).inflate(R.layout.dia_tx, null)
        val tvTx: TextView = view.findViewById(R.id.tv_notice)
        tvTx.text = contentStr
        dialog.setPositiveButton(btnPosStr, null)
        dialog.setNegativeButton(btnNegStr) { _, _ -> }
        dialog.setView(view)
        mAlertDialog = dialog.create()
        showDialog(mAlertDialog)
        // The callback runs before dismissDia; if it opens another dialog that sets mAlertDialog,
        // dismissDia closes the new dialog and leaves this one open.
        mAlertDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            ideleteMes.deleteAllMes()
            dismissDia()
        }
    }

    /**
     * 删除单条
     */
    fun showDeleteMessageDialog(context: Context, titleStr: String, contentStr: String, btnNegStr: String, btnPosStr: String, ideleteMes: IdeleteMes) {
        val dialog = AlertDialog.Builder(context, R.style.dia_login)
        initTitle(titleStr, dialog, context)
        val view = LayoutInflater.from(context).inflate(R.layout.dia_tx, null)
        val tvTx: TextView = view.findViewById(R.id.tv_notice)
        tvTx.text = contentStr
        dialog.setPositiveButton(btnPosStr, null)
        dialog.setNegativeButton(btnNegStr) { _, _ -> }
        dialog.setView(view)
        mAlertDialog = dialog.create()
        showDialog(mAlertDialog)
        // Same order as the delete-all dialog: callback first, then dismissDia on whatever
        // mAlertDialog holds at that moment.
        mAlertDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            ideleteMes.deleteMes()
            dismissDia()
        }
    }

    /**
     * 公共确认框
     */
    fun showMessageDialog(context: Context, titleStr: String, contentStr: String, btnNegStr: String, btnPosStr: String, icommonDia: IcommonDia, tag: String) {
        val dialog = AlertDialog.Builder(context, R.style.dia_login)
        initTitle(titleStr, dialog, context)
        val view = LayoutInflater.from(context).inflate(R.layout.dia_tx, null)
        val tvTx: TextView = view.findViewById(R.id.tv_notice)
        tvTx.text = contentStr
        dialog.setPositiveButton(btnPosStr, null)
        dialog.setNegativeButton(btnNegStr) { _, _ -> }
        dialog.setView(view)
        mAlertDialog = dialog.create()
        showDialog(mAlertDialog)
        // Passes tag through to showMes, then closes the stored dialog.
        mAlertDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            icommonDia.showMes(tag)
            dismissDia()
        }
    }

    /**
     * 带确定和取消按钮的确认框
     */
    fun showMessageDialogYes(context: Context, titleStr: String, contentStr: String, icommonDia: IcommonDia, tag: String) {
        // Uses no dialog style, initTitle or showDialog; the title, text and both buttons come
        // from dia_showyes. builder.show() creates and shows in one step, and its result is stored
        // so both buttons can close it through dismissDia.
        val dialog = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dia_showyes, null)
        val notice_title: TextView = view.findViewById(R.id.notice_title)
        val notice_content: TextView = view.findViewById(R.id.notice_content)

        val notice_btn: Button = view.findViewById(R.id.notice_btn)
        val cancel_btn: Button = view.findViewById(R.id.cancel_btn)
        notice_btn.text = "确定"
        notice_title.text = titleStr
        notice_content.text = contentStr
        cancel_btn.setOnClickListener {
            dismissDia()
        }
        notice_btn.setOnClickListener {
            icommonDia.showMes(tag)
            dismissDia()
        }
        dialog.setView(view)
        mAlertDialog = dialog.show()
    }


    /**
     * 公共确认框2
     */
    fun showMessageDialog2(context: Context, titleStr: String, contentStr: String, btnNegStr: String, btnPosStr: String, icommonDia: IcommonDia, tag: String) {
        val dialog = AlertDialog.Builder(context, R.style.dia_login)
        initTitle(titleStr, dialog, context)
        val view = LayoutInflater.from(context).inflate(R.layout.dia_tx, null)
        val tvTx: TextView = view.findViewById(R.id.tv_notice)
        tvTx.text = contentStr
        // Not cancelable, so back press and outside taps leave it open and only the two buttons
        // close it; otherwise it matches showMessageDialog.
        dialog.setCancelable(false)
        dialog.setPositiveButton(btnPosStr, null)
        dialog.setNegativeButton(btnNegStr) { _, _ -> }
        dialog.setView(view)
        mAlertDialog = dialog.create()
        showDialog(mAlertDialog)
        mAlertDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            icommonDia.showMes(tag)
            dismissDia()
        }
    }
}
