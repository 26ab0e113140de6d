/*
 * Contract for fetching an external certificate application through a NetSet.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

interface ExternalCerApplyPI {
    fun getExternalCerApply(netSet: NetSet)
}
