/*
 * Native card with eight image button slots as separate fields; id 8, type CH.
 */
package obrelia.com.model.compont.card

import obrelia.com.model.compont.atom.AtImageBtn

/**
 * CardH 特殊卡片列表 native
 */
class CardH: AbNativeCard() {
  /**
   * Every slot starts null, so a slot only shows content when assigned and readers must null-check
   * each one.
   */
  var  atImageBtn1:AtImageBtn?=null
  var  atImageBtn2:AtImageBtn?=null
  var  atImageBtn3:AtImageBtn?=null
  var  atImageBtn4:AtImageBtn?=null
  var  atImageBtn5:AtImageBtn?=null
  var  atImageBtn6:AtImageBtn?=null
  var  atImageBtn7:AtImageBtn?=null
  var  atImageBtn8:AtImageBtn?=null
  init {
    this.cardId = 8
    this.cardName = "特殊卡片列表"
    this.cardType = "CH"
  }
}
