/*
 * Posts a request through NetUtil and passes the parsed BodyDataItemBean to the view registered by
 * init. init has to be called first, because the callback asserts that vii is non-null.
 */
package obrelia.com.views.bodyinfo.mvp

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet

import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils
import obrelia.com.views.bodyinfo.bean.BodyDataItemBean

class BodyDataItemPIImpI : BodyDataItemPI {

    var vii:BodyDataItemVI?=null

    fun init(vi:BodyDataItemVI){
        vii=vi
    }

    override fun getBodyDataItem(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.setBodyDataItem(bodyBasereq(result))
            }
        })
    }

    /**
     * Parses the body into Result<BodyDataItemBean> and keeps result only when NetUtils.isSuccess
     * passes. When it stays null, the !! throws instead of returning.
     */
    fun bodyBasereq(result: String?): BodyDataItemBean {

        var data: BodyDataItemBean? = null
        val result1: Result<BodyDataItemBean>? = JSON.parseObject(result, object : TypeReference<Result<BodyDataItemBean>>() {})
        if (NetUtils.isSuccess(result1!!)) {
            data = result1.result
        }
        return data!!
    }
}
