/*
 * Presenter contract that lists complaints and runs backComp and delComp, each driven by a NetSet.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

import obrelia.com.base.persent.AbPi

interface ComplainListPI : AbPi {
    fun getCompsV2(set: NetSet)

    fun backComp(netSet: NetSet)

    fun delComp(netSet: NetSet)
}
