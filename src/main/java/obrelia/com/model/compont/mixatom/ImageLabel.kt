/*
 * Pairs one optional image with one optional text label; both start null.
 */
package obrelia.com.model.compont.mixatom

import obrelia.com.model.compont.atom.AtImage
import obrelia.com.model.compont.atom.AtLabel

/**
 * 类:组合图片和文字标签
 */
class ImageLabel {
    var atImage: AtImage? = null
    var atLabel: AtLabel? = null

}
