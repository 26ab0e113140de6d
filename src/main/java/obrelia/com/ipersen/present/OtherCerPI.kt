/*
 * Contract to list external certificates and to withdraw an application, each through a NetSet.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

interface OtherCerPI{
    /**
     * 获取外部证书列表
     */
    fun getCerList(netSet: NetSet)

    /**
     * 撤回申请
     */
    fun withdrawCer(netSet: NetSet)
}
