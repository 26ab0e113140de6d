/*
 * Nullable name and code pair with a bracketed toString that prints nulls as "null".
 */
package obrelia.com.model.compont.video

class ContentType {
    var name: String? = null
    var code: String? = null

    override fun toString(): String {
        return "ContentType [name=" + name + ", code=" + code + "]"
    }
}
