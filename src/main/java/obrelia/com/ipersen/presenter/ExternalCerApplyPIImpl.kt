/*
 * Posts an external certificate application and reports the outcome to the view as a CommonRsp.
 * The reply is first read as Result<Any> only to test NetUtils.isSuccess. On success the same
 * string is parsed a second time, straight into CommonRsp. On failure a default CommonRsp() is
 * returned instead of null.
 */
package obrelia.com.ipersen.presenter

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import obrelia.com.ipersen.present.ExternalCerApplyPI
import obrelia.com.iview.view.ExternalCerApplyVI
import obrelia.com.model.rsp.CommonRsp
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class ExternalCerApplyPIImpl(private var externalCerApplyVI: ExternalCerApplyVI?) : ExternalCerApplyPI{
    private var context: Context? =null

    /**
     * The view comes from the primary constructor; this one also stores a context, which nothing
     * in this class reads.
     */
    constructor(externalCerApplyVI: ExternalCerApplyVI?,context: Context?):this(externalCerApplyVI){
        this.context=context
    }

    override fun getExternalCerApply(netSet: NetSet) {
        NetUtil.doPost(netSet, object:NetBlock{
            override fun block(what: String, result: String?) {
                Log.e("---",result)
                externalCerApplyVI!!.externalCerApply(genEca(result))
            }
        })
    }

    fun genEca(result: String?): CommonRsp {
        val rsp = object:TypeReference<Result<Any>>(){}
        val rsp1 = JSON.parseObject(result,rsp)
        var commonRsp = CommonRsp()
        if(NetUtils.isSuccess(rsp1!!)){
            commonRsp = JSON.parseObject(result,CommonRsp::class.java)
        }
        return commonRsp
    }
}
