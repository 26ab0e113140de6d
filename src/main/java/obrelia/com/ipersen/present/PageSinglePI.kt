/*
 * Presenter contract that loads tabs and cards for a single page.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

import obrelia.com.base.persent.AbPi

interface PageSinglePI : AbPi {
    fun getSingleTabs(set: NetSet)
    fun getSingleCards(set: NetSet)

}
