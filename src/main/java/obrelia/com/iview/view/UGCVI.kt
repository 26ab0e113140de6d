/*
 * Callbacks for the posts feed: the list, detail, replies and teacher info arrive nullable, and so
 * does the reply-add result string, but the like result does not.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.ugc.UgcDetail
import obrelia.com.model.rsp.ugc.UgcInfo
import obrelia.com.model.rsp.ugc.UgcReplyInfo
import obrelia.com.model.rsp.ugc.UserInfoFrom

/**
 * 发朋友圈的数据交互接口
 */
interface UGCVI {

    fun getUGCListRes(list: List<UgcInfo>?)

    fun getUGCDetailRes(ugcDetail: UgcDetail?)

    fun getUGCReplyListRes(list: List<UgcReplyInfo>?)

    fun addUGCReplyRes(success: String?)
    fun getTeacherInfoRes(userInfoFrom: UserInfoFrom?)
    fun likeAuthor(success: String)

}
