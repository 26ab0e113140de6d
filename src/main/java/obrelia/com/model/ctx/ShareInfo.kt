/*
 * Holds four optional share fields, each null until assigned.
 */
package obrelia.com.model.ctx

class ShareInfo{
    var description:String?=null
    var imageUrl:String?=null
    var title:String?=null
    var url:String?=null
}
