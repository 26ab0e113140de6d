/*
 * A base activity with swipe-back. onCreate switches the status bar text colour. Subclasses call
 * injectBack to run xUtils view injection, set the swipe edge, install the toolbar as action bar
 * and route its navigation icon to onBackPressed. Back goes to the home screen first when home is
 * not in the task stack.
 */
package obrelia.com.base.views

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.KeyEvent

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

import org.xutils.x

import com.garsazo.lib.app.x.Ext.isHomeInStack

import obrelia.com.tool.ArouterUtil
import obrelia.com.tool.WindowFontUtils

/**
 * des:
 * 此类中，封装的一些刚需操作。(主要多Activity实现基类)
 * 1、xutils注入
 * 2、Activity滑动返回功能
 * 3、设置Toolbar样式
 * 4、事件监听
 */

open class AbBackAct : SwipeBackActivity(){


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置系统状态栏的字体颜色
        WindowFontUtils.changeStatusBarTextImgColor(this, true)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * xutils注入View，设置滑动返回，并将toolbar设为ActionBar，点击返回键时返回
     */
    fun injectBack(ctx: Activity, toolbar:Toolbar) {
        x.view().inject(ctx)
        // swipeAble runs before the toolbar setup and only reads the launching intent.
        swipeAble()
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }


    /**
     * supportActionBar is forced non-null, so this needs injectBack, or another
     * setSupportActionBar call, to have run first.
     */
    fun setToolTitle(titleStr: String) {
        val actionbar = supportActionBar
        actionbar!!.setTitle(titleStr)

    }

override fun onBackPressed() {
    // When home is not in the stack, home is opened and this activity finished, so back never just
    // closes the task.
    if (!isHomeInStack()) {
        ArouterUtil.toHome(this@AbBackAct)
        finish()
    }else {
        //返回销毁当前Activity栈顶的即可。
        super.onBackPressed()
    }
}

    private fun swipeAble() {
        val intent = intent
        // Edge tracking changes only when the intent carries FROM_LAUNCH set to true. Otherwise
        // the library's default stays in place.
        if (intent != null && intent.getBooleanExtra("FROM_LAUNCH", false))
            swipeBackLayout.setEdgeTrackingEnabled(8)
        //否则默认开启swipeAble手势
    }
}
