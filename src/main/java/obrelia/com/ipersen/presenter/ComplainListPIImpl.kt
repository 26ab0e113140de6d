/*
 * Handles three complaint-list requests. Each is a POST through NetUtil.doPost whose callback
 * parses the reply and calls back into the stored ComplainListVI. getCompsV2 always delivers a
 * list, which is empty when the reply is unsuccessful. backComp and delComp call their view method
 * only on success and stay silent otherwise. One of the init overloads must set vii before any
 * request, since all three callbacks use it with !!. ctx is stored but never read in this class.
 */
package obrelia.com.ipersen.presenter

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import obrelia.com.ipersen.present.ComplainListPI
import obrelia.com.iview.view.ComplainListVI
import obrelia.com.model.rsp.ComplainGroup
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class ComplainListPIImpl  : ComplainListPI {
    var vii: ComplainListVI? = null
    var ctx: Context? = null

    fun init(vi: ComplainListVI) {
        vii = vi
    }

    fun init(vi: ComplainListVI, context: Context){
        vii = vi
        ctx = context
    }

    override fun getCompsV2(netSet: NetSet) {
        NetUtil.doPost(netSet, object: NetBlock{
            override fun block(what: String, result: String?) {
                vii!!.getCompsV2Res(genCompsV2(result))
            }
        })
    }

    override fun backComp(netSet: NetSet) {
        NetUtil.doPost(netSet, object:NetBlock{
            override fun block(what: String, result: String?) {
                // backComp and delComp parse alike and differ only in the view method they call,
                // so a change to the success handling of one should be mirrored in the other.
                val rsp = object : TypeReference<Result<String>>() {}
                val rsp1 = JSON.parseObject(result, rsp)
                if (NetUtils.isSuccess(rsp1!!)){
                    vii!!.backCompRes()
                }
            }
        })
    }

    override fun delComp(netSet: NetSet) {
        NetUtil.doPost(netSet, object:NetBlock{
            override fun block(what: String, result: String?) {
                val rsp = object : TypeReference<Result<String>>() {}
                val rsp1 = JSON.parseObject(result, rsp)
                if (NetUtils.isSuccess(rsp1!!)){
                    vii!!.delCompRes()
                }
            }
        })
    }

    fun genCompsV2(result: String?): List<ComplainGroup> {
        val rsp = object : TypeReference<Result<ComplainGroup>>() {}
        val rsp1 = JSON.parseObject(result, rsp)
        Log.e("TEST","=============================2")
        val list: MutableList<ComplainGroup> = mutableListOf()
        if(NetUtils.isSuccess(rsp1!!)){
            // Items are read from the Result's list field rather than its result field. They are
            // then copied into a fresh mutable list, so the caller gets its own list rather than
            // the parsed one.
            val list1= rsp1.list
            list.addAll(list1 as ArrayList<ComplainGroup>)
        }
        return list
    }
}
