/*
 * Fetches the certificate list and withdraws a certificate: each call posts its NetSet, a helper
 * checks the reply and parses it into a model, and the callback hands that model to the OtherCerVI
 * given to the constructor. The view must be non-null when a reply arrives, as both callbacks use
 * it with !!.
 */
package obrelia.com.ipersen.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import obrelia.com.ipersen.present.OtherCerPI
import obrelia.com.iview.view.OtherCerVI
import obrelia.com.model.rsp.CommonRsp
import obrelia.com.model.rsp.OtherCerInfo
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class OtherCerPIImpl:OtherCerPI {
    private var otherCerVI:OtherCerVI?=null
    private var con: Context?=null
    constructor(otherCerVI: OtherCerVI?){
        this.otherCerVI = otherCerVI
    }

    constructor(otherCerVI: OtherCerVI?, con: Context?) {
        this.otherCerVI = otherCerVI
        this.con = con
    }


    override fun getCerList(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                otherCerVI!!.getCerListRes(genVd(result))
            }
        })
    }

    private fun genVd(result:String?):OtherCerInfo{
        // The reply is parsed twice: first as a Result only to test success, then the whole raw
        // JSON as OtherCerInfo, so the model's fields are read from the top level of the reply.
        val rsp = JSON.parseObject(result, object : TypeReference<Result<Any>>() {})
        var res=OtherCerInfo()
        if (NetUtils.isSuccess(rsp!!)) {
            res = JSON.parseObject(result, OtherCerInfo::class.java)
        }
        return res
    }

    override fun withdrawCer(netSet: NetSet) {
        NetUtil.doPost(netSet,object :NetBlock{
            override fun block(what: String, result: String?) {
                otherCerVI!!.withdrawCerRes(withdrawCerVd(result))
            }

        })

    }

    fun withdrawCerVd(result:String?):CommonRsp{
        val rsp = JSON.parseObject(result, object : TypeReference<Result<Any>>() {})
        // Same two-step parse as genVd; a rejected reply gives an empty CommonRsp instead of the
        // parsed one.
        var res=CommonRsp()
        if (NetUtils.isSuccess(rsp!!)) {
            res = JSON.parseObject(result, CommonRsp::class.java)
        }
        return res

    }


}
