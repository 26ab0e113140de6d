/*
 * A view contract with one callback, abNotice, which receives an AbModel.
 */
package obrelia.com.base.view

import obrelia.com.base.model.AbModel

interface AbVi {

    fun abNotice(abModel: AbModel)

}
