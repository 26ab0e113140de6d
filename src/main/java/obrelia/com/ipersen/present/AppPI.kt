/*
 * Start-up steps an app presenter runs: local database, video SDK, master data and analytics.
 */
package obrelia.com.ipersen.present

import obrelia.com.base.persent.AbPi

interface AppPI : AbPi {
    fun initDb()
    fun initPoly()
    fun initAppMaster()
    fun initUmeng()
}
