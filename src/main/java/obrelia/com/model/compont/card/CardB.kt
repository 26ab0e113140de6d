/*
 * Card extending AbBackCard, so it carries a background color string, plus one image and two
 * colored labels; id 2, type CB.
 */
package obrelia.com.model.compont.card

import obrelia.com.model.compont.atom.AtImage
import obrelia.com.model.compont.mixatom.ColorLabel

/**
 *
 *  类型CB
 */
class CardB: AbBackCard() {
  var atImage: AtImage?=null
  var colorLabel1: ColorLabel?=null
  var colorLabel2: ColorLabel?=null
  init {
    this.cardId = 2
    this.cardName = "横幅卡片"
    this.cardType = "CB"
  }
}
