/*
 * Presenter contract with one request, getTabs, which takes a prepared NetSet.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

import obrelia.com.base.persent.AbPi

interface PageTabPI : AbPi {

    /**获取tab
     */
    fun getTabs(netSet: NetSet)

}
