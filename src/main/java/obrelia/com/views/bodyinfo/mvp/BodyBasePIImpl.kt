/*
 * Posts a body-data request through NetUtil and hands the parsed BodyBaseNet to the view stored by
 * init. init must run before the response arrives, because the callback dereferences vii with !!.
 */
package obrelia.com.views.bodyinfo.mvp

import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet

import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils
import obrelia.com.views.bodyinfo.bean.BodyBaseNet

class BodyBasePIImpl : BodyBasePI {

    /**
     * View that receives results; it stays null until init is called.
     */
    var vii: BodyBaseVI? = null

    fun init(vi: BodyBaseVI) {
        vii = vi
    }

    override fun getBodyBase(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                Log.e("请求体测数据", result)
                vii!!.getBaseBodyinfo(bodyBasereq(result))
            }
        })
    }

    /**
     * Parses the JSON into Result<BodyBaseNet> and returns its result field only when
     * NetUtils.isSuccess accepts it. Otherwise data stays null and the final !! throws inside the
     * network callback.
     */
    fun bodyBasereq(result: String?): BodyBaseNet {
        var data: BodyBaseNet? = null
        val result1: Result<BodyBaseNet>? = JSON.parseObject(result, object : TypeReference<Result<BodyBaseNet>>() {})
        if (NetUtils.isSuccess(result1!!)) {
            data = result1.result
        }
        return data!!
    }

}
