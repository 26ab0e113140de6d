package obrelia.com.model.compont.card

/***
 *  带颜色
 *  string 颜色属性
 * */
open class AbBackCard: AbCard() {
    /**
     * This is null until set and is held as text, not as a colour int.
     */
    var backColor:String?=null
}
