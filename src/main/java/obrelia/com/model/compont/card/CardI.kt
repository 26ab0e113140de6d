/*
 * Card model with an optional button and a list of image-label items; its id, name and type are
 * set once in init.
 */
package obrelia.com.model.compont.card

import java.util.ArrayList

import obrelia.com.model.compont.atom.AtBtn
import obrelia.com.model.compont.mixatom.MixImageLabel

class CardI : AbNativeCard() {

    var atBtn: AtBtn? = null
    var mixItems: ArrayList<MixImageLabel>? = null
    var showCount: Int = 1

    init {
        this.cardId = 9
        this.cardName = "组合列表"
        this.cardType = "CI"
    }
}
