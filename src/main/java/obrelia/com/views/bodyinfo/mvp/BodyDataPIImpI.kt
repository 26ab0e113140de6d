/*
 * Posts a request through NetUtil and delivers the parsed BodyDataReturnBean to the view given to
 * init. Here the whole response body is parsed as the bean itself, not inside a Result wrapper.
 */
package obrelia.com.views.bodyinfo.mvp

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet

import obrelia.com.views.bodyinfo.NetSuccessUt
import obrelia.com.views.bodyinfo.bean.BodyDataReturnBean

class BodyDataPIImpI :BodyDataPI{


    var vii : BodyDataVI? = null

    fun init(vi : BodyDataVI){
        vii = vi
    }

    override fun getBodyDatainfo(netSet: NetSet) {

        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.setBodyData(bodyBasereq(result))
            }
        })
    }

    fun bodyBasereq(result: String?): BodyDataReturnBean {

        // NetSuccessUt checks the parsed bean directly. A null parse or a failed check leaves bean
        // null, and the !! below then throws.
        val data: BodyDataReturnBean?=JSON.parseObject(result, object :TypeReference<BodyDataReturnBean>(){})
        var bean: BodyDataReturnBean? = null

        //判断请求是否成功
        val isSuccess=NetSuccessUt.isSuccess(data!!)

        if (isSuccess) bean = data

        return  bean!!
    }
}
