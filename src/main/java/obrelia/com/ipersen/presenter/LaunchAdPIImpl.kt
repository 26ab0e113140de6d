/*
 * Fetches launch-ad data: getLaunchAdInfo posts the NetSet, genLaunchAdInfo turns the JSON reply
 * into a LaunchAdInfo, and the callback hands it to the view stored by init, which must run before
 * the reply arrives because the callback uses vii with !!.
 */
package obrelia.com.ipersen.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import obrelia.com.ipersen.present.LaunchAdPI
import obrelia.com.iview.view.LaunchAdVI
import obrelia.com.model.rsp.LaunchAdInfo
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class LaunchAdPIImpl :LaunchAdPI{




    var vii:LaunchAdVI? = null
    var ctx:Context?=null
    fun init(vi:LaunchAdVI){
        vii = vi
    }
    fun init(vi:LaunchAdVI, context: Context){
        vii = vi
        ctx = context
    }

    override fun getLaunchAdInfo(netSet: NetSet){

        NetUtil.doPost(netSet,object :NetBlock{
            override fun block(what: String, result: String?) {
                vii!!.getLaunchAdInfoRes(genLaunchAdInfo(result))
            }
        })
    }

    fun genLaunchAdInfo(result:String?):LaunchAdInfo?{
        val rsp = JSON.parseObject(result, object : TypeReference<Result<LaunchAdInfo>>() {})
        // Starts from an empty LaunchAdInfo so a reply that NetUtils.isSuccess rejects still gives
        // the view an object; on success the value is whatever rsp.result holds, which may be
        // null.
        var adInfo: LaunchAdInfo? = LaunchAdInfo()
        if (NetUtils.isSuccess(rsp!!)) {
            adInfo = rsp.result
        }
        return adInfo
    }



}
