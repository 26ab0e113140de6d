/*
 * Turns a list of AbCard wrappers, each holding a type code and a JSON string, into MixCardItem
 * objects. Each card's content is parsed with fastjson into the card class chosen by its code.
 */
package obrelia.com.tool

import com.alibaba.fastjson.JSON

import java.util.ArrayList

import obrelia.com.model.MixCardItem
import obrelia.com.model.compont.card.AbCard
import obrelia.com.model.compont.card.CardA
import obrelia.com.model.compont.card.CardB
import obrelia.com.model.compont.card.CardC
import obrelia.com.model.compont.card.CardD
import obrelia.com.model.compont.card.CardE
import obrelia.com.model.compont.card.CardF
import obrelia.com.model.compont.card.CardG
import obrelia.com.model.compont.card.CardH
import obrelia.com.model.compont.card.CardI

object ConvertToUtils {
    /**
     * 根据接口字段CardType分列解析数据
     *
     * @param cards 源
     * @return json转对象后的Lists
     */
    fun convertToMixCards(cards: ArrayList<AbCard>): List<MixCardItem> {
        // Output keeps input order. Cards whose cardType is not "01" through "09", null included,
        // are dropped, so the result can be shorter than the input. Empty input gives an empty
        // list.
        val mixCards: MutableList<MixCardItem> = ArrayList()
        for (abCard: AbCard in cards) {
            // The codes map in sequence, "01" to CardA through "09" to CardI. For example,
            // cardType "03" parses cardContent as CardC and wraps it in a MixCardItem.
            when (abCard.cardType) {
                "01" -> mixCards.add(MixCardItem(JSON.parseObject<CardA>(abCard.cardContent, CardA::class.java)))
                "02" -> mixCards.add(MixCardItem(JSON.parseObject<CardB>(abCard.cardContent, CardB::class.java)))
                "03" -> mixCards.add(MixCardItem(JSON.parseObject<CardC>(abCard.cardContent, CardC::class.java)))
                "04" -> mixCards.add(MixCardItem(JSON.parseObject<CardD>(abCard.cardContent, CardD::class.java)))
                "05" -> mixCards.add(MixCardItem(JSON.parseObject<CardE>(abCard.cardContent, CardE::class.java)))
                "06" -> mixCards.add(MixCardItem(JSON.parseObject<CardF>(abCard.cardContent, CardF::class.java)))
                "07" -> mixCards.add(MixCardItem(JSON.parseObject<CardG>(abCard.cardContent, CardG::class.java)))
                "08" -> mixCards.add(MixCardItem(JSON.parseObject<CardH>(abCard.cardContent, CardH::class.java)))
                "09" -> mixCards.add(MixCardItem(JSON.parseObject<CardI>(abCard.cardContent, CardI::class.java)))
            }
        }
        return mixCards
    }
}
