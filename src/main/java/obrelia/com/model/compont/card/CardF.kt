/*
 * Scrolling card with a title image and a list of image labels below it; id 6, type CF.
 */
package obrelia.com.model.compont.card

import obrelia.com.model.compont.atom.AtImage
import obrelia.com.model.compont.mixatom.ImageLabel

/**
 * CardF滚动卡片
 */
class CardF: AbCard() {
  //标题区
  var atImage:AtImage?=null
  //标题下
  var imageLabels:ArrayList<ImageLabel>?=null
  init {
    this.cardId = 6
    this.cardName = "滚动卡片"
    this.cardType = "CF"
  }
}
