/*
 * Watches device rotation through an OrientationEventListener and, while switchFlag is on,
 * switches the activity between portrait and landscape via PolyvScreenUtils. The activity is held
 * only through a WeakReference, so events that arrive after it has been collected are ignored.
 * isLandscape works as a latch that decides which switch is allowed next. toggle sets both flags,
 * enable must be called for events to arrive, and disable stops them.
 */
package obrelia.com.views.custom.polyv.util

import android.app.Activity
import android.view.OrientationEventListener

import java.lang.ref.WeakReference

class PolyvSensorHelper(activity: Activity) {

    private val eventListener: OrientationEventListener

    // 表示自动切换屏幕横竖功能
    internal var switchFlag: Boolean = false
    // 表示上一次传感器的状态
    internal var isLandscape: Boolean = false

    init {
        val reference = WeakReference(activity)
        eventListener = object : OrientationEventListener(activity.applicationContext) {
            override fun onOrientationChanged(rotation: Int) {
                val activity = reference.get()
                if (activity != null) {
                    // Rotation is in degrees, and the unknown value -1 fails every range below.
                    // Readings within 10 of 0 or 180 count as upright, and readings from 80 to 100
                    // or 260 to 280 count as sideways.
                    val isPortrait = PolyvScreenUtils.isPortrait(activity)
                    // 判断设备当前是否处于竖直方向
                    if (rotation > -1 && rotation <= 10 || rotation >= 350 || rotation <= 190 && rotation >= 170) {
                        if (!isPortrait && switchFlag && !isLandscape) {
                            // 竖屏
                            PolyvScreenUtils.setPortrait(activity)
                        }
                        // The latch turns true once the device is upright while the screen is
                        // portrait, which later allows a switch to landscape. It turns false in
                        // the mirrored case, which allows the return to portrait.
                        if (isPortrait && !isLandscape) {
                            isLandscape = !isLandscape
                        }
                    } else if (rotation <= 100 && rotation >= 80 || rotation <= 280 && rotation >= 260) {
                        if (isPortrait && switchFlag && isLandscape) {
                            // 横屏
                            PolyvScreenUtils.setLandscape(activity)
                        }
                        if (!isPortrait && isLandscape) {
                            isLandscape = !isLandscape
                        }
                    }
                }
            }
        }
    }

    fun enable() {
        eventListener.enable()
    }

    fun disable() {
        eventListener.disable()
    }

    /**
     * 切换传感器只能状态
     *
     * @param switchFlag    :这是初始值
     * @param isLandscape : 这是初始值
     */
    fun toggle(switchFlag: Boolean, isLandscape: Boolean) {
        this.switchFlag = switchFlag
        this.isLandscape = isLandscape
    }
}
