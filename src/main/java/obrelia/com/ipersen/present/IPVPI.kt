/*
 * Contract of three IPV requests, for content, cards and actions, each taking a NetSet.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

interface IPVPI {
    fun IPVContent(netSet: NetSet)
    fun IPVCard(netSet: NetSet)
    fun IPVAction(netSet: NetSet)
}
