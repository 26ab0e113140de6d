/*
 * Native card, inheriting oppositeColor, holding an image and two labels, all null by default; id
 * 4, type CD.
 */
package obrelia.com.model.compont.card

import obrelia.com.model.compont.atom.AtImage
import obrelia.com.model.compont.atom.AtLabel

/**
 *   类型CD 图文卡片 native
 */
class CardD: AbNativeCard() {
  var atImage:AtImage?=null
  var atLabel1:AtLabel?=null
  var atLabel2:AtLabel?=null
  init {
    this.cardId = 4
    this.cardName = "图文卡片"
    this.cardType = "CD"
  }

}
