/*
 * Contract for fetching the detail of one step of an external certificate.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

interface OtherCerStepDetailPI {
    fun getOtherCerStepDetail(netSet: NetSet)
}
