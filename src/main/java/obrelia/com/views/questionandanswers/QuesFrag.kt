/*
 * Builds the question page's view from fg_ques once and caches it in mRootView. Later onCreateView
 * calls return the same view, so initView runs only on the first inflation.
 */
package obrelia.com.views.questionandanswers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.orhanobut.logger.Logger
import obrelia.com.R
import obrelia.com.base.views.AbFrag

/**
 * 问答页面
 */
class QuesFrag : AbFrag() {

    var mRootView: View? = null
    /**
     * Defaults to -1 until the host assigns a tab id.
     */
    override var mTag :Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       Logger.d("onCreateView")
        // Reusing the cached view keeps earlier view state when the pager asks for the view again.
        if(this.mRootView == null){
            Logger.e("mRootView is null")
            mRootView = inflater.inflate(R.layout.fg_ques, container,false)
            initView()
        }else{
            Logger.e("mRootView is not null")
        }
        return mRootView!!
    }

    private fun initView() {
    }
}
