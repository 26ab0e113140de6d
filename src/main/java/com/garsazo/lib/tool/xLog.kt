/*
 * Forwards any object to Logger's debug level through a single shared object.
 */
package com.garsazo.lib.tool

import com.orhanobut.logger.Logger

/**
 * 基于Logger的封装，此处使用kotlin单例模式实现object
 */
object xLog {
    fun o(any : Any){
        Logger.d(any)
    }
}
