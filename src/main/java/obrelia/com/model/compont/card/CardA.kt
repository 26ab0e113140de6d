/*
 * Banner card holding a list of banner images, which starts empty rather than null.
 */
package obrelia.com.model.compont.card

import obrelia.com.model.compont.mixatom.BannerImage

/**
 * 卡片类型001 轮播cardA
 */

class CardA: AbCard() {
    var banners: List<BannerImage>? = ArrayList()
    /**
     * Runs after AbCard's property initializers, so these values replace its defaults.
     */
    init {
        this.cardId = 1
        this.cardName = "轮播卡片"
        this.cardType = "CA"
    }
}
