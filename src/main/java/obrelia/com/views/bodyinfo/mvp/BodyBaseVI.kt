/*
 * Declares a single method that receives a BodyBaseNet result object.
 */
package obrelia.com.views.bodyinfo.mvp

import obrelia.com.views.bodyinfo.bean.BodyBaseNet

/** 体测基础信息的回调 */
interface BodyBaseVI {
    fun getBaseBodyinfo(baseInfoBean: BodyBaseNet)
}
