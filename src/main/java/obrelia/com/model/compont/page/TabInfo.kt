/*
 * Mutable tab description whose id defaults to 1 and name to "TAB"; tabName is the only non-null
 * field.
 */
package obrelia.com.model.compont.page

class TabInfo{
    var tabId : Int? = 1
    var  tabName :String = "TAB"
    var tabContent:String? = null
    var homeTabKbn:String? =null

    constructor()
    /**
     * Leaves tabContent and homeTabKbn null.
     */
    constructor(tabId: Int?, tabName: String) {
        this.tabId = tabId
        this.tabName = tabName
    }

    constructor(tabId: Int?, tabName: String, tabContent: String?, homeTabKbn: String?) {
        this.tabId = tabId
        this.tabName = tabName
        this.tabContent = tabContent
        this.homeTabKbn = homeTabKbn
    }


}
