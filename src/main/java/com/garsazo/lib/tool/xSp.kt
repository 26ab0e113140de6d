/*
 * Wraps one private SharedPreferences file in a singleton and picks the typed put or get from the
 * runtime type of the value passed. Every write goes through one shared editor and is flushed by
 * SharedPreferencesCompat, which calls apply by reflection and otherwise falls back to commit. The
 * preferences and editor are created when the object is first touched, so AppUtil.ctx() must be
 * usable by then.
 */
package com.garsazo.lib.tool

import android.content.Context
import android.content.SharedPreferences

import com.garsazo.lib.app.AppUtil

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * 本地存储（SharedPreferences)
 * 使用K-V 形式保存
 */
object xSp {

    const val FILE_NAME = "share_data"      //文件名称
    val sp: SharedPreferences? = AppUtil.ctx().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    private val editer  = sp!!.edit()

    //存入
    fun put(key : String , any : Any){
        // String, Int, Boolean, Float and Long go to their typed setters; any other value, such as
        // the Double 1.5, is stored as the string "1.5".
        when (any) {
            is String-> {
                editer.putString(key, any)
            }
            is Int ->{
                editer.putInt(key, any)
            }
            is Boolean ->{
                editer.putBoolean(key, any)
            }
            is Float ->{
                editer.putFloat(key, any)
            }
            is Long ->{
                editer.putLong(key, any)
            }
            else -> editer.putString(key, any.toString())
        }
        SharedPreferencesCompat.apply(editer)
    }

    //获取保存的数据
    fun get(key : String , any : Any): Any? {
        // The second argument is both the default and the type selector: get("n", 0) calls getInt
        // and returns 0 when the key is absent, and a value of any other type falls to getString
        // with its toString as default.
        return when (any) {
            is String-> {
                sp!!.getString(key, any)
            }
            is Int ->{
                sp!!.getInt(key, any)
            }
            is Boolean ->{
                sp!!.getBoolean(key, any)
            }
            is Float ->{
                sp!!.getFloat(key, any)
            }
            is Long ->{
                sp!!.getLong(key, any)
            }
            else -> {
                sp!!.getString(key, any.toString())
            }
        }
    }

    //删除特定 key
    fun remove(key: String) {
        editer.remove(key)
        SharedPreferencesCompat.apply(editer)
    }
    //删除所有数据
    fun clear() {
        editer.clear()
        SharedPreferencesCompat.apply(editer)
    }
    //是否包含某key
    fun contains( key: String): Boolean {
        return sp!!.contains(key)
    }
    //全部key -values（初始化时读取）
    val all: Map<String, *> = sp!!.all


    private object SharedPreferencesCompat {
        private val sApplyMethod = findApplyMethod()


        /**
         * Runs once, when SharedPreferencesCompat is initialised; returns null when Editor has no
         * public apply method.
         */
        private fun findApplyMethod(): Method? {
            try {
                val cls = SharedPreferences.Editor::class.java
                return cls.getMethod("apply")
            } catch (e: NoSuchMethodException) {

            }
            return null
        }

        /**
         * Uses the cached apply when it was found; if it is null or reflection throws one of the
         * caught exceptions, falls through to the synchronous commit.
         */
        fun apply(editor: SharedPreferences.Editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor)
                    return
                }
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            editor.commit()
        }
    }


}
