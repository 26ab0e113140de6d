/*
 * Native card holding two image buttons, both null until assigned; id 5, type CE.
 */
package obrelia.com.model.compont.card

import obrelia.com.model.compont.atom.AtImageBtn

/**
 * CardE native 按钮卡片
 */
class CardE: AbNativeCard() {
  var atImageBtn1:AtImageBtn?=null // 按钮对象
  var atImageBtn2:AtImageBtn?=null // 按钮对象
  init {
    this.cardId = 5
    this.cardName = "按钮卡片"
    this.cardType = "CE"
  }

}
