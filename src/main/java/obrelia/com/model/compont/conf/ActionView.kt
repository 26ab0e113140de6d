/*
 * View base that carries an optional page action and is Serializable.
 */
package obrelia.com.model.compont.conf

import java.io.Serializable

import obrelia.com.model.compont.page.PageAction

open class ActionView : AbView(), Serializable {
    var pageAction: PageAction? = null
}
