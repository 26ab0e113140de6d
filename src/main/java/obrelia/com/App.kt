/*
 * Sets up app-wide libraries and one shared presenter when the process starts, and gives a static
 * way to reload global data later. attachBaseContext runs before onCreate and installs MultiDex.
 * onCreate then initializes AppUtil and ARouter, creates appPIImpl and runs its four init steps in
 * a fixed order.
 */
package obrelia.com

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication

import com.alibaba.android.arouter.launcher.ARouter
import com.garsazo.lib.app.AppUtil

import obrelia.com.ipersen.presenter.AppPIImpl

open class App() : MultiDexApplication() {

    companion object {
        /**
         * Null until onCreate assigns it, so refreshMasterData must only be called after startup,
         * or the !! throws.
         */
        var appPIImpl : AppPIImpl? = null
        /**
         * 刷新用户全局均可用的数据
         */
        fun refreshMasterData(){
            appPIImpl!!.initAppMaster()
        }
    }

    override fun onCreate() {
        super.onCreate()
        /*ps 这些应该是第一步就初始化好的*/
        AppUtil.init(this,true,false)
        ARouter.openDebug()
        ARouter.init(this)
        appPIImpl = AppPIImpl()

        appPIImpl!!.initDb()/*ps 初始化数据库*/
        appPIImpl!!.initPoly()/*ps 配置polyOn*/
        appPIImpl!!.initAppMaster()/*ps 初始化全局可用数据*/
        appPIImpl!!.initUmeng()/*ps 配置友盟*/
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes in secondary dex files are loadable by the time
        // onCreate touches any library.
        MultiDex.install(this)
    }


}
