/*
 * Declares the same requests as PageMdPI, except that getVdInfo loads the video page in place of
 * getMdInfo.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

import obrelia.com.base.persent.AbPi

interface PageVideoPI : AbPi {
    fun getVdInfo(netSet: NetSet)

    fun addEvaInfo(netSet: NetSet)

    fun collectContent(netSet: NetSet)

    fun likeAuthor(netSet: NetSet)

    fun getEvaList(netSet: NetSet)
}
