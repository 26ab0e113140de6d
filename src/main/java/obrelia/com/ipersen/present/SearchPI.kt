/*
 * Contract for fetching hot search words and searching content through a NetSet.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

interface SearchPI{
    /*获取热词*/
    fun getHotSearch(netSet: NetSet)
    fun searchContentInfo(netSet: NetSet)
}
