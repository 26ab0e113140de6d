/*
 * Fetches the certificate list and hands it to a CerVI view. An init overload must set vii before
 * a getCerList response arrives, because the callback dereferences it with !!. genVd turns the raw
 * JSON reply into the list that is passed on.
 */
package obrelia.com.ipersen.presenter

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet

import obrelia.com.ipersen.present.CerPI
import obrelia.com.iview.view.CerVI
import obrelia.com.model.rsp.MyCerInfo
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class CerPIImpl : CerPI {

    /**
     * The view that receives results; it stays null until init is called.
     */
    var vii : CerVI? = null
    var ctx : Context? = null
    fun init(vi: CerVI) {
        this.vii=vi
    }

    fun init(vi: CerVI , context: Context) {
        this.vii=vi
        this.ctx=context
    }

    override fun getCerList(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock {
            override fun block(what: String, result: String?) {
                vii!!.getCerListRes(genVd(result))
            }
        })
    }

    fun genVd(result: String?): List<MyCerInfo> {
        var rs=JSON.parseObject(result, object : TypeReference<Result<MyCerInfo>>() {

        })
        var ss=ArrayList<MyCerInfo>()
        // A failed Result yields an empty list rather than null, while a successful Result with a
        // null list throws at rr!!.
        if(NetUtils.isSuccess(rs!!)) {
            var rr=rs.getList()
            ss.addAll(rr!!)
        }
        return ss
    }



}
