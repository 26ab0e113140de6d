/*
 * Presenter contract that loads mixed data from one NetSet request.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

import obrelia.com.base.persent.AbPi

interface MixPI: AbPi {
    fun getMixData(netSet: NetSet)
}
