package obrelia.com.model.compont.card

/***
 *  卡片抽象类
 *
 * */
open class AbCard {
    /**
     * Card subclasses reassign id, name and type in init, replacing these defaults.
     */
    var cardId:Int?=1//卡片元素id
    var cardName:String?="卡片名称" //卡片名称
    var cardType:String?="01"   //卡片类型
    var cardContent:String? =null //卡片内容
    var cardUrl:String? =null //卡片请求内容，可能为空
}
