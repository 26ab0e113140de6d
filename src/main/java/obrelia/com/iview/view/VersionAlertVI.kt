/*
 * Callback that receives the new version alert, which may be null.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.NewAlert

/**
 *
 * 版本提示
 */
interface VersionAlertVI {
    fun addNewAlertV2Res(newAlert: NewAlert?)
}
