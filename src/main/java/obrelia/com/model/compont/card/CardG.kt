/*
 * Native combined-list card holding image and mixed image-label lists plus one button; id 7, type
 * CG.
 */
package obrelia.com.model.compont.card

import obrelia.com.model.compont.atom.AtBtn
import obrelia.com.model.compont.atom.AtImage
import obrelia.com.model.compont.mixatom.MixImageLabel

/**
 * CardG组合列表 native
 */
class CardG: AbNativeCard() {
  /**
   * Unlike most cards here, these three fields start non-null: the lists are empty and the button
   * is fresh.
   */
  var  atImages:List<AtImage>?= ArrayList()
  var  mixItems:List<MixImageLabel>?= ArrayList()
  var  atBtn:AtBtn?=AtBtn()

  init {
    this.cardId = 7
    this.cardName = "组合列表"
    this.cardType = "CG"
  }
}
