/*
 * Reads SDK version name, device model and Android ID when each instance is constructed.
 */
package com.garsazo.lib.net.model

import com.blankj.utilcode.util.DeviceUtils

class OsInfo {
    var osV: String? = DeviceUtils.getSDKVersionName()
    var osM: String? = DeviceUtils.getModel()
    var osS: String? = DeviceUtils.getAndroidID()
}
