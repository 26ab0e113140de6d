/*
 * Nullable card position values that start as cardId 1, cardNextId 3 and nextPos 0.
 */
package obrelia.com.model.compont.page

class PageFrom {
    var cardId :Int? = 1
    var  cardNextId :Int?=3
    var nextPos :Int? = 0
}
