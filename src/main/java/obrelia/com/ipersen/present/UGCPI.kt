/*
 * Contract for user content: list, detail, replies, teacher info, adding a reply and liking an
 * author.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

interface UGCPI {
    fun getUGCList(netSet: NetSet)
    fun getUGCDetail(netSet: NetSet)
    fun getUGCReplyList(netSet: NetSet)
    fun getTeacherInfo(netSet: NetSet)
    fun addUGCReply(netSet: NetSet)
    fun likeAuthor(netSet: NetSet)
}
