/*
 * Serializable description of a page to open: loginKbn and pageFrom start null, and every other
 * string field starts empty rather than null.
 */
package obrelia.com.model.compont.page

import java.io.Serializable

class PageAction:Serializable {
    var loginKbn: String? = null
    var pageId = ""
    var pageType = ""
    var pageTitle =""
    var pageTag = ""
    var notifyNo = ""
    var pageFrom:PageFrom ? = null
    /**
     * The no-arg constructor keeps all defaults, so pageId and pageType stay empty strings.
     */
    constructor()
    constructor(loginKbn:String,pageId:String,pageType:String){
        this.loginKbn = loginKbn
        this.pageId = pageId
        this.pageType = pageType
    }

    constructor(loginKbn: String, pageId: String, pageType: String, pageTitle: String) {
        this.loginKbn = loginKbn
        this.pageId = pageId
        this.pageType = pageType
        this.pageTitle = pageTitle
    }

    /**
     * Each overload sets one more field than the previous one; fields it skips, such as notifyNo
     * and pageFrom, keep their defaults.
     */
    constructor(loginKbn: String, pageId: String, pageType: String, pageTitle: String, pageTag: String) {
        this.loginKbn = loginKbn
        this.pageId = pageId
        this.pageType = pageType
        this.pageTitle = pageTitle
        this.pageTag = pageTag
    }
}
