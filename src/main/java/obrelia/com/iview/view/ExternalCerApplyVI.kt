/*
 * Callback that delivers the external certificate application response as a CommonRsp.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.CommonRsp

/**
 * 外部证书申请结果
 */
interface ExternalCerApplyVI {
    fun externalCerApply(commonRsp: CommonRsp)
}
