package obrelia.com.base.views

import android.app.Activity
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs

import org.xutils.x

import obrelia.com.R
import obrelia.com.tool.DoubleClickListener

/**
 * Activity base of the home page: xutils injection and a double tap on the toolbar, which posts
 * TOOLBAR_CLK_UPLIST so lists scroll back to the top.
 */
open class AbAct : AppCompatActivity() {

    fun inject(act: Activity) {
        x.view().inject(act)
    }

    fun doubleClkToolbar() {
        findViewById<View>(R.id.toolbar)?.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View) {
                xEbs.post(xAppMsg("TOOLBAR_CLK_UPLIST"))
            }
        })
    }
}
