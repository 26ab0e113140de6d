/*
 * Posts a new-alert request and hands the parsed NewAlert to a VersionAlertVI view. init must set
 * that view before the response callback runs.
 */
package obrelia.com.ipersen.presenter

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet

import obrelia.com.ipersen.present.VersionAlertPI
import obrelia.com.iview.view.VersionAlertVI
import obrelia.com.model.rsp.NewAlert
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class VersionAlertPIImpl : VersionAlertPI {
    var vii: VersionAlertVI? = null
    var ctx: Context? = null
    fun init(vi: VersionAlertVI) {
        vii = vi
    }

    fun init(vi: VersionAlertVI, context: Context) {
        vii = vi;
        ctx = context
    }

    override fun addNewAlertV2(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.addNewAlertV2Res(genAddNewAlertV2(result))
            }
        })
    }

    fun genAddNewAlertV2(result: String?): NewAlert? {
        // A null parse returns null here instead of throwing through !!. The view therefore gets
        // null both for unparseable text and for a failed reply.
        val rsp = JSON.parseObject(result, object : TypeReference<Result<NewAlert>>() {}) ?: return null
        return if (NetUtils.isSuccess(rsp)) {
            rsp.result
        } else {
            null
        }
    }

}
