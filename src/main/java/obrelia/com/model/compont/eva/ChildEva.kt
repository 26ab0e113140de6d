/*
 * Mutable holder for a child entry nested in EvaInfo.childEvas, with sender and recipient user
 * info; every field starts null and toString prints them all.
 */
package obrelia.com.model.compont.eva

class ChildEva {

    var evaId: Int? = null
    var evaCont: String? = null
    var evaDate: String? = null
    var contentId: Int? = null
    var userInfoFrom: EvaUserInfo? = null
    var userInfoTo: EvaUserInfo? = null


    override fun toString(): String {
        return "ChildEva [evaDate=$evaDate, contentId=$contentId, evaCont=$evaCont, evaId=$evaId, userInfoFrom=$userInfoFrom, userInfoTo=$userInfoTo]"
    }
}
