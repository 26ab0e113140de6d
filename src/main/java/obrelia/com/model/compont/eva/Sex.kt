/*
 * Nullable name and code pair whose toString output begins with UserInfo.
 */
package obrelia.com.model.compont.eva

class Sex {

    var name: String? = null
    var code: String? = null


    override fun toString(): String {
        return "UserInfo [name=$name, code=$code]"
    }

}
