/*
 * Declares a single method that receives a whole BodyDataReturnBean result.
 */
package obrelia.com.views.bodyinfo.mvp

import obrelia.com.views.bodyinfo.bean.BodyDataReturnBean

/** 体测数据列表的回调 */
interface BodyDataVI {
    fun setBodyData(data: BodyDataReturnBean)
}
