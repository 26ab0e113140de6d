/*
 * Open ActionView subclass that adds button text; AtImageBtn extends it with an image URL.
 */
package obrelia.com.model.compont.atom

import obrelia.com.model.compont.conf.ActionView

/**
 * 原子类，自定义按钮
 * 如果图片按钮需要自己定义实现
 */
open class AtBtn: ActionView() {
    var btnStr:String=""

}
