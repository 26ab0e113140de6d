/*
 * Mutable video record combining author, content type, share data and pushed cards; nextInfo
 * points to another VdInfo, so records can form a chain.
 */
package obrelia.com.model.compont.video

import obrelia.com.model.compont.card.AbCard
import obrelia.com.model.ctx.ShareInfo

class VdInfo {
    var vid: String? = null //VD ID
    var authorInfo : AuthorInfo?=null
    var contentId : Int? = null
    var appBarName : String?=null
    var contentThumb : String? = null
    var vdContent : String?= null
    var contentType: ContentType? = null //内容类型
    var contentSummary : String? =null
    var contentName : String? =null
    var nextInfo : VdInfo? = null
    var shareInfo: ShareInfo? = null
    var pushCards : List<AbCard>? = null

    /**
     * Templates call toString on nested objects, so this prints the whole nextInfo chain; a chain
     * that loops back on itself would recurse without end.
     */
    override fun toString(): String {
        return "VdInfo(vid=$vid, authorInfo=$authorInfo, contentId=$contentId, appBarName=$appBarName, contentThumb=$contentThumb, vdContent=$vdContent, contentType=$contentType, contentSummary=$contentSummary, contentName=$contentName, nextInfo=$nextInfo, shareInfo=$shareInfo, pushCards=$pushCards)"
    }
}
