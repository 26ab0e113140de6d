/*
 * Posts a request and hands the response to the view as an OutsideCerStepDetail. The body is
 * parsed twice: first as a generic Result envelope to test success, then whole as the detail type.
 * A failed response yields an empty, default-built detail rather than null.
 */
package obrelia.com.ipersen.presenter

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet

import obrelia.com.ipersen.present.OtherCerStepDetailPI
import obrelia.com.iview.view.OtherCerStepDetailVI
import obrelia.com.model.rsp.OutsideCerStepDetail
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class OtherCerStepDetailPIImpl(var vii: OtherCerStepDetailVI?, var ctx: Context?) : OtherCerStepDetailPI {
    /**
     * Leaves ctx null; the code shown here never reads ctx.
     */
    constructor(vii: OtherCerStepDetailVI?) : this(vii, null)

    override fun getOtherCerStepDetail(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getOtherCerStepDetail(genOCSD(result))
            }
        })
    }

    fun genOCSD(result: String?): OutsideCerStepDetail {
        val base = JSON.parseObject<Result<Any>>(result, object : TypeReference<Result<Any>>() {
        })
        var osc = OutsideCerStepDetail()
        // On success the whole body is parsed again, so the detail fields are read from the top
        // level of the JSON, not from the envelope's result field.
        if (NetUtils.isSuccess(base!!)) {
             osc = JSON.parseObject(result, OutsideCerStepDetail::class.java)
        }
        return osc
    }
}
