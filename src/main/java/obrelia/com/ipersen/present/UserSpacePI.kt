/*
 * Contract for a user space: collections, collecting content, liking an author and listing
 * collected authors.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

interface UserSpacePI {
    fun getCollectionList(netSet: NetSet)
    fun collectContent(netSet: NetSet)
    fun likeAuthor(netSet: NetSet)
    fun getCollectionAuthor(netSet: NetSet)
}
