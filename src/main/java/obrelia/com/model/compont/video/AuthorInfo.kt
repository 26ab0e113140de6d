/*
 * Mutable author record with every field nullable, plus a bracketed toString for printing.
 */
package obrelia.com.model.compont.video

class AuthorInfo {
    var authorId: Int? = null
    var authorName: String? = null
    var authorThumb: String? = null
    var authorSubTitle: String? = null
    var countMd: Int? = null
    var countVd: Int? = null

    /**
     * Null fields print as "null"; the label reads authorSubtitle, which is cased differently from
     * the property.
     */
    override fun toString(): String {
        return "AuthorInfo [authorId=" + authorId + ", authorName=" + authorName + ", authorThumb=" +
                authorThumb + ", authorSubtitle=" + authorSubTitle + ", countMd=" + countMd + ", countVd=" + countVd + "]"
    }
}
