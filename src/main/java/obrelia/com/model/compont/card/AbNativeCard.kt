package obrelia.com.model.compont.card

/***
 *  native 卡片抽象类
 *
 * */
open class AbNativeCard: AbCard() {
    /**
     * This is an integer flag, unlike the string colour in AbBackCard.
     */
    var oppositeColor:Int=1  //左右需要显示的颜色值 1 左
}
