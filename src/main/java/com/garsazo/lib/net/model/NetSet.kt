/*
 * Gathers per-request settings: the url, an identifier string, loading-dialog options, and lists
 * of PostParam and FileParam entries that both start empty.
 */
package com.garsazo.lib.net.model

import android.content.Context

import java.io.Serializable
import java.util.ArrayList

/**
 * 网络请求参数封装类，配置页面级别的网络属性
 */
class NetSet : Serializable{
    var ctx: Context? = null
    var isShowLoading: Boolean = false  //是否显示加载框
    var loadMsg: String = "Loading..." //加载文案
    var what: String = ""          //接口的识别码
    var monitorStr: String = ""    //监测 标记
    var url : String = ""
    var postParam: MutableList<PostParam>? = ArrayList()
    var fileParam: MutableList<FileParam>? = ArrayList()

    constructor(){ }
    constructor(url : String){
        this.url = url
    }

    /**
     * Sets the context, turns loading on with a fixed message and clears the monitor mark on this
     * same instance, then returns it so the call can chain after a constructor; url, what and both
     * lists are left as they were.
     */
    fun defaultSet(context: Context?) : NetSet {
        this.ctx = context
        this.isShowLoading = true
        this.loadMsg = "正在加载中..."
        this.monitorStr = ""
        return this
    }

}
