/*
 * Serializable list-item model with an image, two labels and an inversion flag, which inherits an
 * optional page action from ActionView; CardI keeps a list of these.
 */
package obrelia.com.model.compont.mixatom

import java.io.Serializable

import obrelia.com.model.compont.atom.AtImage
import obrelia.com.model.compont.atom.AtLabel
import obrelia.com.model.compont.conf.ActionView

/**
 * 类：组合列表元素
 */
class MixImageLabel : ActionView(), Serializable {

    var atImage: AtImage? = null//图片
    var atLabel1: AtLabel? = null//标题
    var atLabel2: AtLabel? = null//规格
    var oppositeColor: Int = 1//开启反色处理. 默认使用反色处理.

}
