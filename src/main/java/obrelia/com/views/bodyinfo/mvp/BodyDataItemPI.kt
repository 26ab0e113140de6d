/*
 * Declares one entry point, getBodyDataItem, which takes the request's NetSet.
 */
package obrelia.com.views.bodyinfo.mvp

import com.garsazo.lib.net.model.NetSet

/** 请求单项体测数据 */
interface BodyDataItemPI {
    fun getBodyDataItem(netSet: NetSet)
}
