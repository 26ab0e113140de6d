/*
 * Callback that receives the certificate list result, which may be null.
 */
package obrelia.com.iview.view

import obrelia.com.base.view.AbVi
import obrelia.com.model.rsp.MyCerInfo

/**
 *
 * 证书
 */
interface CerVI : AbVi {
    fun  getCerListRes(list:List<MyCerInfo>?)
}
