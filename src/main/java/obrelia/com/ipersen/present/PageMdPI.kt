/*
 * Presenter contract for a content page: load the page, add and list evaluations, collect the
 * content and like the author.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

import obrelia.com.base.persent.AbPi

interface PageMdPI : AbPi {
    fun getMdInfo(netSet: NetSet)

    fun addEvaInfo(netSet: NetSet)

    fun collectContent(netSet: NetSet)

    fun likeAuthor(netSet: NetSet)

    fun getEvaList(netSet: NetSet)
    
}
