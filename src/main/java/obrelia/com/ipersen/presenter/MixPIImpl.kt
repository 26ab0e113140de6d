/*
 * Loads a mixed card feed: getMixData posts the NetSet, reads the reply as a Result of AbCard, and
 * on success turns its list into typed MixCardItem entries that are passed to the MixVI's
 * refreshList. The view comes from init and must be set before the reply arrives, because the
 * callback uses mixviImpl with !!. A reply that NetUtils.isSuccess rejects leaves the list
 * untouched, since refreshList is not called.
 */
package obrelia.com.ipersen.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.NetBlock
import com.garsazo.lib.net.NetUtil
import com.garsazo.lib.net.model.NetSet
import obrelia.com.ipersen.present.MixPI
import obrelia.com.iview.view.MixVI
import obrelia.com.model.CardWeb
import obrelia.com.model.MixCardItem
import obrelia.com.model.compont.card.AbCard
import obrelia.com.model.compont.card.CardA
import obrelia.com.model.compont.card.CardB
import obrelia.com.model.compont.card.CardC
import obrelia.com.model.compont.card.CardD
import obrelia.com.model.compont.card.CardE
import obrelia.com.model.compont.card.CardF
import obrelia.com.model.compont.card.CardG
import obrelia.com.model.compont.card.CardH
import obrelia.com.model.compont.card.CardI
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetUtils

class MixPIImpl:MixPI {
    override fun getMixData(netSet: NetSet) {

        NetUtil.doPost(netSet,object :NetBlock{
            override fun block(what: String, result: String?) {
                var rsp = JSON.parseObject(result, object : TypeReference<Result<AbCard>>() {})
                if (NetUtils.isSuccess(rsp!!)) {
                    // rsp.list must be non-null and an ArrayList at runtime; otherwise the !! or
                    // the cast throws inside the callback.
                    mixviImpl!!.refreshList(convertToMixCards(rsp.list!! as ArrayList<AbCard>))
                }
            }
        })


    }
    var mixviImpl:MixVI?=null
    fun init(mixVI: MixVI){
        mixviImpl = mixVI
    }


    // Parses each card's content into the model class that matches its type code
    fun convertToMixCards(cards:ArrayList<AbCard>):MutableList<MixCardItem> {
        // Output order follows input order, and an empty input gives an empty list.
        var mixItems = mutableListOf<MixCardItem>()
        // mixCard is shared across iterations and overwritten by each matched card; it only
        // carries the item from construction to add.
        var mixCard:MixCardItem?=null
        cards.forEach {
            // Only the codes "01" to "09" and "99" are handled, each mapped to one model class; a
            // card with any other code, or a null cardType, falls through with no item. For
            // example, types 01, 05, 42, 99 yield three items built from CardA, CardE and CardWeb.
            when(it.cardType){
                "01"->{
                    mixCard = MixCardItem(JSON.parseObject(it.cardContent, CardA::class.java))
                    mixItems.add(mixCard!!)
                }
                "02"->{
                    mixCard = MixCardItem(JSON.parseObject(it.cardContent, CardB::class.java))
                    mixItems.add(mixCard!!)
                }
                "03"->{
                    mixCard = MixCardItem(JSON.parseObject(it.cardContent, CardC::class.java))
                    mixItems.add(mixCard!!)
                }
                "04"->{
                    mixCard = MixCardItem(JSON.parseObject(it.cardContent, CardD::class.java))
                    mixItems.add(mixCard!!)
                }
                "05"->{
                    mixCard = MixCardItem(JSON.parseObject(it.cardContent, CardE::class.java))
                    mixItems.add(mixCard!!)
                }
                "06"->{
                    mixCard = MixCardItem(JSON.parseObject(it.cardContent, CardF::class.java))
                    mixItems.add(mixCard!!)
                }
                "07"->{
                    mixCard = MixCardItem(JSON.parseObject(it.cardContent, CardG::class.java))
                    mixItems.add(mixCard!!)
                }
                "08"->{
                    mixCard = MixCardItem(JSON.parseObject(it.cardContent, CardH::class.java))
                    mixItems.add(mixCard!!)
                }
                "09"->{
                    mixCard = MixCardItem(JSON.parseObject(it.cardContent, CardI::class.java))
                    mixItems.add(mixCard!!)
                }
                "99"->{
                    mixCard = MixCardItem(JSON.parseObject(it.cardContent, CardWeb::class.java))
                    mixItems.add(mixCard!!)
                }
            }
        }
        return mixItems
    }


}
