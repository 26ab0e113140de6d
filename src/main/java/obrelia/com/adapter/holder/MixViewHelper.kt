/*
 * A view holder for a list that mixes nine card types. setCardModel branches on the item's
 * viewType, picks the matching card model from the MixCardItem and passes it to one setter. Each
 * setter looks up its custom card view by a fixed id and calls setModel on it. The layout inflated
 * for this holder must therefore contain the view with the id that matches the item's viewType.
 */
package obrelia.com.adapter.holder

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder

import obrelia.com.R
import obrelia.com.model.MixCardItem
import obrelia.com.model.compont.card.CardA
import obrelia.com.model.compont.card.CardB
import obrelia.com.model.compont.card.CardC
import obrelia.com.model.compont.card.CardD
import obrelia.com.model.compont.card.CardE
import obrelia.com.model.compont.card.CardF
import obrelia.com.model.compont.card.CardG
import obrelia.com.model.compont.card.CardH
import obrelia.com.model.compont.card.CardI
import obrelia.com.views.custom.card.ItemCardA
import obrelia.com.views.custom.card.ItemCardB
import obrelia.com.views.custom.card.ItemCardC
import obrelia.com.views.custom.card.ItemCardD
import obrelia.com.views.custom.card.ItemCardE
import obrelia.com.views.custom.card.ItemCardF
import obrelia.com.views.custom.card.ItemCardG
import obrelia.com.views.custom.card.ItemCardH
import obrelia.com.views.custom.card.ItemCardI

class MixViewHelper(view: View?) : BaseViewHolder(view){

    fun setCardModel(mixCardItem: MixCardItem) {
        // A viewType that matches none of the branches does nothing, because the when has no else.
        when(mixCardItem.viewType){
            MixCardItem.CARDA -> setCardA(mixCardItem.cardA)
            MixCardItem.CARDB -> setCardB(mixCardItem.cardB)
            MixCardItem.CARDC -> setCardC(mixCardItem.cardC)
            MixCardItem.CARDD -> setCardD(mixCardItem.cardD)
            MixCardItem.CARDE -> setCardE(mixCardItem.cardE)
            MixCardItem.CARDF -> setCardF(mixCardItem.cardF)
            MixCardItem.CARDG -> setCardG(mixCardItem.cardG)
            MixCardItem.CARDH -> setCardH(mixCardItem.cardH)
            MixCardItem.CARDI -> setCardI(mixCardItem.cardI)
        }
    }

    private fun setCardA(cardA: CardA?) {
        // getView finds the view by id in the holder's item view. If the layout lacks this id, the
        // setModel call fails on a null view.
        val itemCardA = getView<ItemCardA>(R.id.itemcard_a)
        itemCardA.setModel(cardA)
    }

    private fun setCardB(cardB: CardB?) {
        val itemCardB = getView<ItemCardB>(R.id.itemcard_b)
        itemCardB.setModel(cardB)
    }

    private fun setCardC(cardC: CardC?) {
        val itemCardC = getView<ItemCardC>(R.id.itemcard_c)
        itemCardC.setModel(cardC)
    }

    private fun setCardD(cardD: CardD?) {
        val itemCardD = getView<ItemCardD>(R.id.itemcard_d)
        itemCardD.setModel(cardD)
    }

    private fun setCardE(cardE: CardE?) {
        val itemCardE = getView<ItemCardE>(R.id.itemcard_e)
        itemCardE.setModel(cardE)
    }

    private fun setCardF(cardF: CardF?) {
        val itemCardF = getView<ItemCardF>(R.id.itemcard_f)
        itemCardF.setModel(cardF)
    }

    private fun setCardG(cardG: CardG?) {
        val itemCardG = getView<ItemCardG>(R.id.itemcard_g)
        // Unlike the other setters, this one forces the model non-null. A CARDG item whose cardG
        // is null throws a NullPointerException here.
        itemCardG.setModel(cardG!!)

    }

    private fun setCardH(cardH: CardH?) {
        val itemCardH = getView<ItemCardH>(R.id.itemcard_h)
        itemCardH.setModel(cardH)
    }

    private fun setCardI(cardI: CardI?) {
        val itemCardI = getView<ItemCardI>(R.id.itemcard_i)
        // The second argument is fixed at false for every CARDI item.
        itemCardI.setModel(cardI,false)
    }

}
