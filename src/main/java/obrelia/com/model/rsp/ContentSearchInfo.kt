/*
 * Serializable search content: an optional title plus a mutable list of MixImageLabel entries.
 */
package obrelia.com.model.rsp

import java.io.Serializable

import obrelia.com.model.compont.mixatom.MixImageLabel

class ContentSearchInfo:Serializable{
    //标题
    var titleBar:String?=null
    //content
    var mixItems= mutableListOf<MixImageLabel>()
}
