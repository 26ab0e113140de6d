/*
 * Contract for posting a new alert through addNewAlertV2 with a NetSet.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

interface VersionAlertPI{
    fun addNewAlertV2(netSet: NetSet)
}
