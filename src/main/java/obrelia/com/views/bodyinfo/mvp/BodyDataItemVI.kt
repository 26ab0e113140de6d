package obrelia.com.views.bodyinfo.mvp

import obrelia.com.views.bodyinfo.bean.BodyDataItemBean

/** 单项体测数据的回调 (single method: callers pass a method reference) */
interface BodyDataItemVI {
    fun setBodyDataItem(item: BodyDataItemBean)
}
