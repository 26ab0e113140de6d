/*
 * User space callbacks for collected authors and collection lists, plus collect and like results,
 * all nullable.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.CollectionInfo

/**
 *用户空间
 */
interface UserSpaceVI {

    fun getCollectionAuthorRes(list: List<CollectionInfo>?)
    fun getCollectionListRes(list: List<CollectionInfo>?)

    fun collectContentRes(success: String?)
    fun likeAuthorRes(success: String?)

}
