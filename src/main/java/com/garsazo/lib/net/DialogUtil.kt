/*
 * Shows at most one loading dialog at a time, hosted on AppUtil.actTop, and does nothing while
 * actTop is null.
 */
package com.garsazo.lib.net

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.garsazo.lib.R
import com.garsazo.lib.app.AppUtil

object DialogUtil {
	private var loadingDialog: AlertDialog? = null
	fun showDialog(loadStr: String, cancelAble: Boolean) {
		if (AppUtil.actTop != null) {
			// An existing dialog is kept as is, so a second call does not replace its message.
			if (loadingDialog == null) {
				val builder = AlertDialog.Builder(AppUtil.actTop)
				val view = View.inflate(AppUtil.ctx(), R.layout.la_loading, null)
				val tv_msg = view.findViewById<View>(R.id.loading_str) as TextView
				tv_msg.text = loadStr
				builder.setCancelable(cancelAble)
				builder.setView(view)
				loadingDialog = builder.show()
				// Clearing the reference on dismiss lets the next showDialog build a fresh dialog.
				loadingDialog!!.setOnDismissListener { loadingDialog = null }
			}
		}
	}
	
	fun dismissDialog() {
		if (loadingDialog?.isShowing == true) {
			loadingDialog!!.dismiss()
		}
	}
}
