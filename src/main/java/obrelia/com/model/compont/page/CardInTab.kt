/*
 * Mutable holder for a card's type, id and content, each nullable.
 */
package obrelia.com.model.compont.page

class CardInTab {
    var cardType : String?=null
    var cardId: Int ?=null
    var cardContent: String?=null
}
