/*
 * AtLabel subclass that adds an optional color string, null by default.
 */
package obrelia.com.model.compont.mixatom

import obrelia.com.model.compont.atom.AtLabel

/**
 * @description 颜色标签.
 */
class ColorLabel : AtLabel() {

    var labelColor: String? = null
}
