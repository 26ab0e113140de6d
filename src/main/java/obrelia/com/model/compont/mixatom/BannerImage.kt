/*
 * Banner item that combines one image with up to four labels, all of them null by default.
 */
package obrelia.com.model.compont.mixatom

import obrelia.com.model.compont.atom.AtImage
import obrelia.com.model.compont.atom.AtLabel

/**
 * @description 滚动视图-图片和文字.
 */
class BannerImage {

    var atImage: AtImage? = null
    var atLabel1: AtLabel? = null
    var atLabel2: AtLabel? = null
    var atLabel3: AtLabel? = null
    var atLabel4: AtLabel? = null

    constructor() {}

    /**
     * Sets only the image; the four labels stay null until assigned.
     */
    constructor(atImage: AtImage?) {
        this.atImage = atImage
    }

}
