/*
 * Declares one entry point, getBodyBase, which takes the NetSet for the request.
 */
package obrelia.com.views.bodyinfo.mvp

import com.garsazo.lib.net.model.NetSet

/** 请求体测基础信息 */
interface BodyBasePI {
    fun getBodyBase(netSet: NetSet)
}
