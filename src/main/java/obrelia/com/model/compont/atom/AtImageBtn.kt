/*
 * Button model that adds an image URL to AtBtn's text and ActionView settings.
 */
package obrelia.com.model.compont.atom

/**
 * 原子类，自定义图片按钮
 */
class AtImageBtn: AtBtn() {
    var imageUrl:String=""
}
