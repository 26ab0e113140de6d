/*
 * Login flow callbacks: only login and custom upload pass data, while the others just signal
 * completion.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.CustomRes
import obrelia.com.model.rsp.Result

/**
 *
 * 登录、注册、验证码、重置密码
 */
interface LoginVI {
    fun loginRes(res: Result<String>)
    fun registerRes()
    fun getVdCodeRes()
    fun resetPswRes()
    fun upLoadCustomRes(customRes :  CustomRes)
}
