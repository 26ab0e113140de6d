/*
 * Pairs a PageAction with its list of TabInfo entries; both start null.
 */
package obrelia.com.model.compont.page

class PageInfo {
    var pageInfo : PageAction? =null
    var pageTabs : List<TabInfo>? =null
}
