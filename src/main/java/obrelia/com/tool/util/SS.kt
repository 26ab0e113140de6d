/*
 * Declares a singleton whose share function accepts any number of share platforms.
 */
package obrelia.com.tool.util

import com.umeng.socialize.bean.SHARE_MEDIA

object SS {
    fun  share(vararg plat: SHARE_MEDIA) {}
}
