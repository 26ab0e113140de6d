/*
 * Posts a complaint submission and tells the view once the reply, read as Result<String>, passes
 * NetUtils.isSuccess. The result payload itself is not passed on. One of the init overloads must
 * run first, because genCmtCompV2 dereferences vii with !!.
 */
package obrelia.com.ipersen.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import obrelia.com.ipersen.present.ComplainAddPI
import obrelia.com.iview.view.ComplainAddVI
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class ComplainAddPIImpl  : ComplainAddPI {
    var vii: ComplainAddVI? = null

    var ctx: Context? = null

    fun init(vi: ComplainAddVI) {
        vii = vi
    }

    fun init(vi: ComplainAddVI, context: Context){
        vii = vi
        ctx = context
    }

    override fun cmtCompV2(netSet: NetSet) {
        NetUtil.doPost(netSet, object:NetBlock{
            override fun block(what: String, result: String?) {
                genCmtCompV2(result)
            }
        })
    }

    fun genCmtCompV2(result: String?){
        val rsp = object : TypeReference<Result<String>>() {}
        val rsp1 = JSON.parseObject(result, rsp)
        // On an unsuccessful reply nothing is called, so the view gets no signal for a failed
        // submission.
        if (NetUtils.isSuccess(rsp1!!)){
            vii!!.cmtCompV2Res()
        }
    }
}
