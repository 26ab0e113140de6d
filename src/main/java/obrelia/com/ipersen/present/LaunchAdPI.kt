/*
 * Contract for fetching launch advertisement info with a NetSet built by the caller.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

interface LaunchAdPI {
    fun getLaunchAdInfo(netSet: NetSet)
}
