/*
 * Account presenter contract covering login, verification code, registration, password reset and
 * upLoadCustom, each sent as a NetSet.
 */
package obrelia.com.ipersen.present

import com.garsazo.lib.net.model.NetSet

import obrelia.com.base.persent.AbPi

interface LoginPI :AbPi{


    fun login(set : NetSet)

    fun getVerCode(set : NetSet)

    fun register(set : NetSet)

    fun resetPsw(set : NetSet)

    fun upLoadCustom(set : NetSet)
}
