/*
 * Presenter contract that loads tabs from a NetSet request built by the caller.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

import obrelia.com.base.persent.AbPi

interface ComPI:AbPi {

    fun getTabs(netSet: NetSet)
}
