/*
 * Sends the card, content and action requests of the IPV interface by passing each NetSet to
 * NetUtil.doPost, and keeps a view and an optional Context that callers attach through init.
 */
package obrelia.com.ipersen.presenter

import android.content.Context
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import obrelia.com.ipersen.present.IPVPI
import obrelia.com.iview.view.IPVVI

class IPVPIImpl: IPVPI {
    override fun IPVCard(netSet: NetSet) {
        NetUtil.doPost(netSet,object :NetBlock{
            override fun block(what: String, result: String?) {

            }
        })
    }

    override fun IPVContent(netSet: NetSet) {
        NetUtil.doPost(netSet,object :NetBlock{
            override fun block(what: String, result: String?) {

            }
        })
    }

    override fun IPVAction(netSet: NetSet) {
        NetUtil.doPost(netSet,object :NetBlock{
            override fun block(what: String, result: String?) {

            }

        })
    }


    var vii: IPVVI? = null
    var ctx:Context?=null
    /**
     * Either overload replaces the stored view; only the two-argument form sets ctx, so after the
     * one-argument call ctx keeps any earlier value or stays null.
     */
    fun init(vi:IPVVI){
        vii = vi
    }
    fun init(vi:IPVVI, context: Context){
        vii = vi
        ctx = context
    }


}
