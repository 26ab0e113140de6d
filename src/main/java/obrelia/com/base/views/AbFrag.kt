package obrelia.com.base.views

import android.support.v4.app.Fragment

import com.garsazo.lib.event.xEbs

/**
 * Fragment base of the tab pages; mTag is the page's tab id, set by the tab screens.
 */
open class AbFrag : Fragment() {

    open var mTag: Int = -1

    override fun onDestroy() {
        xEbs.unRegister(this)
        super.onDestroy()
    }
}
