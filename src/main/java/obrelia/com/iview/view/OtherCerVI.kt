/*
 * Callbacks for the other-certificate list and for the withdraw response.
 */
package obrelia.com.iview.view

import obrelia.com.model.rsp.CommonRsp
import obrelia.com.model.rsp.OtherCerInfo

/**
 *
 * 其他证书
 */
interface OtherCerVI {
    fun  getCerListRes(otherCerInfo:OtherCerInfo)
    fun  withdrawCerRes(commonRsp:CommonRsp)
}
