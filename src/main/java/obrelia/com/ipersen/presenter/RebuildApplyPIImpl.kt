/*
 * Posts rebuild-application requests and reports the parsed replies to a RebuildApplyVI. One of
 * the init overloads must run first to set vii, because each callback dereferences it with !!. A
 * submit reply signals the view only on success. A date query always delivers a list to the view,
 * and that list is empty when the check fails.
 */
package obrelia.com.ipersen.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import obrelia.com.ipersen.present.RebuildApplyPI
import obrelia.com.iview.view.RebuildApplyVI
import obrelia.com.model.rsp.Pair
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class RebuildApplyPIImpl :RebuildApplyPI{

    var vii:RebuildApplyVI? = null
    var ctx: Context? = null

    fun init(vi:RebuildApplyVI){
        vii = vi
    }

    fun init(vi: RebuildApplyVI, context: Context) {
        vii = vi
        ctx = context
    }

    override fun stuBackAppAddV2(netSet: NetSet) {

        NetUtil.doPost(netSet, object : NetBlock{
            override fun block(what: String, result: String?) {
                genStuBackAppAddV2(result)
            }

        })
    }

    override fun getDateBackAble(netSet: NetSet) {
        NetUtil.doPost(netSet, object : NetBlock{
            override fun block(what: String, result: String?) {
                vii!!.getDateBackAbleRes(genDateBackAble(result))
            }

        })
    }

    fun genStuBackAppAddV2(result: String?) {
        val rsp = JSON.parseObject(result,object : TypeReference<Result<String>>(){})
        // There is no callback on failure, so the view hears nothing from a failed submit.
        if (NetUtils.isSuccess(rsp!!)){
            vii!!.stuBackAppAddV2Res()
        }
    }

    fun genDateBackAble(result: String?): List<Pair> {
        val rsp = JSON.parseObject(result, object : TypeReference<Result<Pair>>(){})
        // This list stays empty unless the check passes, and the view receives it either way.
        val pair:MutableList<Pair> = mutableListOf()

        if (NetUtils.isSuccess(rsp!!)){
            // A success without a list gives no dates.
            val pairList = rsp.list as ArrayList<Pair>? ?: arrayListOf()
            pair.addAll(pairList)
        }

        return pair
    }
}
