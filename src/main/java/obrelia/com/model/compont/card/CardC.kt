/*
 * Card pairing one label with one button, both null until assigned; id 3, type CC.
 */
package obrelia.com.model.compont.card

import obrelia.com.model.compont.atom.AtBtn
import obrelia.com.model.compont.atom.AtLabel

/**
 *  类型CC
 */
class CardC: AbCard() {
  var atLabel:AtLabel?=null
  var atBtn:AtBtn?=null
  init {
    this.cardId = 3
    this.cardName = "标签通栏"
    this.cardType = "CC"
  }
}
