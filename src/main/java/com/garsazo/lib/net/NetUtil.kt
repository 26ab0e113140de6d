/*
 * Sends form POST requests described by a NetSet through xUtils, adding the app version and client
 * kind to every body. Results go to a NetBlock tagged with netSet.what. Both methods build the
 * same params, may pass the monitor string first, and show a loading dialog from before the post
 * until onFinished. doPost reports only successes, while doPostNew also reports a fallback -500
 * reply on errors other than KotlinNullPointerException.
 */
package com.garsazo.lib.net

import android.util.Log
import com.alibaba.fastjson.JSON
import com.garsazo.lib.app.AppUtil
import com.garsazo.lib.net.model.NetSet
import com.blankj.utilcode.util.AppUtils
import com.orhanobut.logger.Logger
import kotlin.KotlinNullPointerException
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

object NetUtil {

	fun doPost(netSet: NetSet, netBlock: NetBlock) {
		val params = RequestParams(netSet.url)
		params.addBodyParameter("appV", AppUtils.getAppVersionName())
		params.addBodyParameter("clientKbn", "Android")
		// postParam and fileParam must be non-null or !! throws before any request or dialog
		// starts.
		for (param in netSet.postParam!!) {
			params.addBodyParameter(param.pKey, param.pValue)
		}
		// Any file parameter switches the body to multipart; with none it stays a plain form post.
		if (netSet.fileParam!!.isNotEmpty()) {
			params.isMultipart = true
		}
		for (param in netSet.fileParam!!) {
			params.addBodyParameter(param.p_key, param.p_file)
		}

		// With monitoring on, the block can be called twice per request: first with monitorStr,
		// then with the response.
		if (AppUtil.monitorReq) {
			netBlock.block(netSet.what, netSet.monitorStr)
		}
		Logger.e("***************reqParam*****************")
		Logger.e("请求地址：${netSet.url}")
		Logger.e("请求参数：${JSON.toJSONString(netSet.postParam)}")
		loadingBegin(netSet)
		x.http().post(params, object : Callback.CommonCallback<String?> {
			override fun onFinished() {
				Logger.d("post finish")
				// onFinished follows success, error or cancel, so the loading dialog closes in
				// each case.
				loadingEnd(netSet)
				Log.e("-----onFinished","请求完成")
			}

			override fun onCancelled(cex: Callback.CancelledException?) {
				Logger.d("post cancel")
				Log.e("-----onCancelled","$cex" )
			}

			override fun onError(ex: Throwable?, isOnCallback: Boolean) {
				Logger.d("post error" + ex!!.message)
			}

			override fun onSuccess(result: String?) {
				Logger.d("post success")
				Logger.e("############################################")
				Logger.e("url=${netSet.url};msg=${JSON.toJSONString(result)}")
				Logger.e("############################################")
				netBlock.block(netSet.what, result)
			}
		})
	}
	fun doPostNew(netSet: NetSet, netBlock: NetBlock) {
		val params = RequestParams(netSet.url)
		params.addBodyParameter("appV", AppUtils.getAppVersionName())
		params.addBodyParameter("clientKbn", "Android")
		for (param in netSet.postParam!!) {
			params.addBodyParameter(param.pKey, param.pValue)
		}
		if (netSet.fileParam!!.isNotEmpty()) {
			params.isMultipart = true
		}
		for (param in netSet.fileParam!!) {
			params.addBodyParameter(param.p_key, param.p_file)
		}

		if (AppUtil.monitorReq) {
			netBlock.block(netSet.what, netSet.monitorStr)
		}
		Logger.e("***************reqParam*****************")
		Logger.e("请求地址：${netSet.url}")
		Logger.e("请求参数：${JSON.toJSONString(netSet.postParam)}")
		loadingBegin(netSet)
		x.http().post(params, object : Callback.CommonCallback<String?> {
			override fun onFinished() {
				Logger.d("post finish")
				loadingEnd(netSet)
			}

			override fun onCancelled(cex: Callback.CancelledException?) {
				Logger.d("post cancel")
			}

			override fun onError(ex: Throwable?, isOnCallback: Boolean) {
				Logger.d("post error" + ex!!.message)
				// KotlinNullPointerException errors end here without calling the block.
				if(ex is KotlinNullPointerException)
				{

				}
				else{
					// With rspCode -500 and an empty list, callers can handle a failed request
					// through the same block as a normal reply.
					var str="{" +
							"\"list\":[]," +
							"\"result\":null," +
							"\"rspCode\":\"-500\"," +
							"\"rspMsg\":\"\"" +
							"}"
					netBlock.block(netSet.what, str)
				}
			}

			override fun onSuccess(result: String?) {
				Logger.d("post success")
				Logger.e("############################################")
				Logger.e("url=${netSet.url};msg=${JSON.toJSONString(result)}")
				Logger.e("############################################")
				netBlock.block(netSet.what, result)
			}
		})
	}

	private fun loadingBegin(netSet: NetSet) {
		// loadingEnd checks the same flag, so a request without a loading dialog never dismisses
		// one.
		if (netSet.isShowLoading) {
			DialogUtil.showDialog(netSet.loadMsg, false)
		}
	}

	private fun loadingEnd(netSet: NetSet) {
		if (netSet.isShowLoading) {
			DialogUtil.dismissDialog()
		}
	}
}
