/*
 * Mutable user record with id, head image, nick name and Sex; toString prints it as UserInfo.
 */
package obrelia.com.model.compont.eva

class EvaUserInfo {

    var uid: Int? = null
    var headImg: String? = null
    var nickName: String? = null
    var sex: Sex? = null


    override fun toString(): String {
        return "UserInfo [uid=$uid, headImg=$headImg, nickName=$nickName, sex=$sex]"
    }
}
