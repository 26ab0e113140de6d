/*
 * Contract for submitting a complaint through a NetSet prepared by the caller; it does not extend
 * AbPi.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

interface ComplainAddPI {

    fun cmtCompV2(netSet: NetSet)
}
