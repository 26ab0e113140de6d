/*
 * Mutable holder for a top-level entry with its author info and a nested ChildEva list; every
 * field starts null, so callers must null-check.
 */
package obrelia.com.model.compont.eva

class EvaInfo {

    var evaId: Int? = null
    var evaDate: String? = null
    var contentId: Int? = null
    var evaCont: String? = null
    var userInfoFrom: EvaUserInfo? = null
    var childEvas: List<ChildEva>? = null


    /**
     * Nested objects appear through their own toString output.
     */
    override fun toString(): String {
        return "EvaInfo [evaId=$evaId, evaDate=$evaDate, contentId=$contentId, evaCont=$evaCont, userInfoFrom=$userInfoFrom, childEvas=$childEvas]"
    }
}
