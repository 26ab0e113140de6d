/*
 * Initializes app-wide services from the Application: passes it and devModel to x.Ext, installs a
 * Logger adapter gated by devModel, stores the request-monitoring flag and registers lifecycle
 * callbacks. The callbacks keep actTop on the latest started or resumed Activity and clear it when
 * that Activity is destroyed, so init must run before anything reads actTop.
 */
package com.garsazo.lib.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

@SuppressLint ("StaticFieldLeak" )
object AppUtil {

	// Reassigned on every onActivityStarted and onActivityResumed, so it holds the most recently shown Activity;
	// DialogUtil uses it as the dialog host.
	var actTop: Activity? = null
	// Set from reqModel in init; when true, NetUtil hands each request's monitorStr to its
	// NetBlock before posting.
	var monitorReq = false

	fun init(app: Application, devModel: Boolean, reqModel: Boolean) {
		x.Ext.init(app)
		x.Ext.setDebug(devModel)
		setLogger(app, devModel)
		monitorReq = reqModel
		Logger.d("App is init")
		Logger.d(reqModel)
		listenTopApp(app)
	}

	private fun listenTopApp(app: Application) {
		app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
			override fun onActivityStarted(activity: Activity?) {
				Logger.e("listenTop activity == ${activity} started")
				actTop = activity
			}

			override fun onActivityPaused(activity: Activity?) {
			}

			override fun onActivityStopped(activity: Activity?) {
			}

			override fun onActivityDestroyed(activity: Activity?) {
				// Identity check, so destroying a background Activity does not clear the one
				// currently on top.
				if (actTop === activity) actTop = null
				x.Ext.popActivity(activity)
			}

			override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
			}

			override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
				x.Ext.addActivity(activity)
			}

			override fun onActivityResumed(activity: Activity?) {
				actTop = activity
			}
		})
	}

	private fun setLogger(app: Application, devModel: Boolean) {
		val formatStrategy: FormatStrategy = PrettyFormatStrategy.newBuilder()
				.showThreadInfo(false)
				.methodCount(1)
				.methodOffset(7)
				.tag(app.packageName)
				.build()
		Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
			// Returns devModel for every priority and tag, so no output is printed when devModel
			// is false.
			override fun isLoggable(priority: Int, tag: String?): Boolean {
				return devModel
			}
		})
	}

	fun ctx(): Context {
		return x.app().applicationContext
	}
}
