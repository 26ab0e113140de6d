/*
 * Handles login and custom-upload requests: each method posts its NetSet through NetUtil.doPost, a
 * gen helper parses the JSON reply with fastjson into a Result, and the callback passes the
 * outcome to the LoginVI set by init. The view must be attached before any reply comes back, since
 * the callbacks dereference vii with !!.
 */
package obrelia.com.ipersen.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import obrelia.com.ipersen.present.LoginPI
import obrelia.com.iview.view.LoginVI
import obrelia.com.model.rsp.CustomRes
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class LoginPIImpl :LoginPI{
    var vii:LoginVI? = null
    var ctx: Context?=null
    fun init(vi: LoginVI){
        vii = vi
    }
    fun init(vi: LoginVI, context: Context){
        vii = vi
        ctx = context
    }



    override fun login(netSet: NetSet) {
        NetUtil.doPost(netSet,object :NetBlock{
            override fun block(what: String, result: String?) {
                vii!!.loginRes(genLogin(result))
            }
        })
    }

    override fun register(netSet: NetSet) {
        TODO("not implemented")
    }

    override fun getVerCode(netSet: NetSet) {
        TODO("not implemented")
    }

    override fun resetPsw(netSet: NetSet) {
        TODO("not implemented")
    }

    override fun upLoadCustom(netSet: NetSet) {
        NetUtil.doPost(netSet,object :NetBlock{
            override fun block(what: String, result: String?) {
                // genLoadCustomRes returns null unless the response is a success, and the call is
                // then skipped. Only successful results reach upLoadCustomRes.
                genLoadCustomRes(result)?.let { vii!!.upLoadCustomRes(it) }
            }
        })

    }
    /**
     * Returns the parsed Result as is, without a NetUtils.isSuccess check, so loginRes receives
     * failed replies too and must inspect them itself.
     */
    fun genLogin(result:String?):Result<String> {
        var rsp = JSON.parseObject(result, object : TypeReference<Result<String>>() {})
        return rsp
    }
    fun genLoadCustomRes(result:String?): CustomRes? {
        var rsp = JSON.parseObject(result, object : TypeReference<Result<CustomRes>>() {})
        var res:CustomRes? = null
        // A null parse result makes rsp!! throw here, inside the network callback, instead of
        // yielding null.
        if (NetUtils.isSuccess(rsp!!)) {
            res = rsp.result
        }
        return res
    }

}
