/*
 * Wraps one card model as a list row for a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library. Each typed constructor stores its card in the matching
 * field and sets viewType to that card's constant. getItemType returns viewType, so the adapter
 * can pick the layout and read the one non-null card field. All other card fields stay null.
 */
package obrelia.com.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import obrelia.com.model.compont.card.CardA
import obrelia.com.model.compont.card.CardB
import obrelia.com.model.compont.card.CardC
import obrelia.com.model.compont.card.CardD
import obrelia.com.model.compont.card.CardE
import obrelia.com.model.compont.card.CardF
import obrelia.com.model.compont.card.CardG
import obrelia.com.model.compont.card.CardH
import obrelia.com.model.compont.card.CardI

//组合卡片列表数据
class MixCardItem: MultiItemEntity {
    /**
     * getItemType returns one of these values. CardA to CardI also use 1 to 9 as their cardId.
     */
    companion object {
        val CARDA=1
        val CARDB=2
        val CARDC=3
        val CARDD=4
        val CARDE=5
        val CARDF=6
        val CARDG=7
        val CARDH=8
        val CARDI=9
        val CARDWEB=99
    }
    /**
     * Stays 0 with the no-arg constructor, a value that matches none of the constants.
     */
    var viewType=0
    var cardWeb:CardWeb?=null
    var cardA:CardA?=null
    var cardB:CardB?=null
    var cardC:CardC?=null
    var cardD:CardD?=null
    var cardE:CardE?=null
    var cardF:CardF?=null
    var cardG:CardG?=null
    var cardH:CardH?=null
    var cardI:CardI?=null
    constructor()
    /**
     * Sets only the type and leaves every card field null, so code reading the card must handle
     * null.
     */
    constructor(viewType: Int) {
        this.viewType = viewType
    }

    constructor(cardA: CardA?) {
        this.viewType = CARDA
        this.cardA = cardA
    }

    constructor(cardB: CardB?) {
        this.viewType = CARDB
        this.cardB = cardB
    }

    constructor(cardC: CardC?) {
        this.viewType = CARDC
        this.cardC = cardC
    }

    constructor(cardD: CardD?) {
        this.viewType = CARDD
        this.cardD = cardD
    }

    constructor(cardE: CardE?) {
        this.viewType = CARDE
        this.cardE = cardE
    }

    constructor(cardF: CardF?) {
        this.viewType = CARDF
        this.cardF = cardF
    }

    constructor(cardG: CardG?) {
        this.viewType = CARDG
        this.cardG = cardG
    }

    constructor(cardH: CardH?) {
        this.viewType = CARDH
        this.cardH = cardH
    }

    constructor(cardI: CardI?) {
        this.viewType = CARDI
        this.cardI = cardI
    }

    /**
     * CARDWEB is 99, while CardWeb's init sets cardId 1 and type CA, the same as CardA, so only
     * viewType tells the two apart.
     */
    constructor(cardWeb: CardWeb?) {
        this.viewType = CARDWEB
        this.cardWeb = cardWeb
    }

    override fun getItemType(): Int {
        return this.viewType
    }
}
