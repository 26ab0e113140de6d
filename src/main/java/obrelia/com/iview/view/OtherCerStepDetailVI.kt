/*
 * Callback that receives the step detail for an outside certificate.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.OutsideCerStepDetail

/**
 * 详细信息的界面接口
 */
interface OtherCerStepDetailVI {
    fun getOtherCerStepDetail(outsideCerStepDetail:OutsideCerStepDetail)
}
