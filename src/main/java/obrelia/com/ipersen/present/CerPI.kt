/*
 * Presenter contract that posts a prepared NetSet to fetch a certificate list.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

import obrelia.com.base.persent.AbPi

interface CerPI : AbPi {
    fun getCerList(netSet: NetSet)
}
