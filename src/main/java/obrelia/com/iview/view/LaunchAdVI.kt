/*
 * Callback that receives the launch ad info, which may be null.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.LaunchAdInfo

/**
 * 启动广告信息
 */
interface LaunchAdVI {
    fun getLaunchAdInfoRes(launchAdInfo:LaunchAdInfo?)
}
