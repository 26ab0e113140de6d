/*
 * Banner-list card whose init sets id 1 and type CA, as CardA does, plus an empty cardUrl.
 */
package obrelia.com.model

import obrelia.com.model.compont.card.AbCard
import obrelia.com.model.compont.mixatom.BannerImage

//轮播web  图片
class CardWeb: AbCard() {
    var banners: List<BannerImage>? = ArrayList()
    init {
        this.cardId = 1
        this.cardName = "轮播卡片"
        this.cardType = "CA"
        this.cardUrl = ""
    }
}
