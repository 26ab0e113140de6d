/*
 * Declares one entry point, getBodyDatainfo, which takes the request's NetSet.
 */
package obrelia.com.views.bodyinfo.mvp

import com.garsazo.lib.net.model.NetSet

/** 请求体测数据列表 */
interface BodyDataPI {
    fun getBodyDatainfo(netSet: NetSet)
}
