/*
 * Shows card content in a WebView. In onCreate, the fragment binds itself to a MixPIImpl presenter
 * as its MixVI view. On the first view inflation, it enables JavaScript and requests tab data
 * using the user token and mTag. When the presenter delivers the results through refreshList, the
 * first card's URL is loaded into the WebView.
 */
package obrelia.com.views.webhome

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.orhanobut.logger.Logger
import obrelia.com.R
import obrelia.com.base.model.AbModel
import obrelia.com.base.views.AbFrag
import obrelia.com.ipersen.presenter.MixPIImpl
import obrelia.com.iview.view.MixVI
import obrelia.com.model.MixCardItem
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.SpStrings

/**
 * 用web加载的页面
 */
class WebFrag : AbFrag(),MixVI{

    var mRootView: View? = null
    var mWebView: WebView? = null

    var mixPIImpl:MixPIImpl = MixPIImpl()
    /**
     * Sent both as the request's what tag and as the id parameter; -1 unless the host sets it
     * before the view is created.
     */
    override var mTag :Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding here, before onCreateView, ensures the presenter has its view when getCardData
        // calls it.
        mixPIImpl.init(this)
        Logger.d("onCreate")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       Logger.d("onCreateView")
        // The view and the network request are created only once; later calls reuse the cached
        // view without fetching again.
        if(this.mRootView == null){
            Logger.e("mRootView is null")
            mRootView = inflater.inflate(R.layout.frag_web, container,false)
            initView()
            getCardData()
        }else{
            Logger.e("mRootView is not null")
        }
        return mRootView!!
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        mWebView = mRootView!!.findViewById(R.id.web_home)
        mWebView!!.settings.javaScriptEnabled = true
    }

    private fun getCardData() {
        val set = NetSet()
        set.what = mTag.toString()
        set.ctx = activity
        set.isShowLoading = true
        set.loadMsg = "正在加载中..."
        set.monitorStr = ""
        val s = NetStrs.REQ.GETTABINFO
        set.url = s
        set.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        set.postParam!!.add(PostParam("id", mTag.toString()))
        mixPIImpl.getMixData(set)
    }

    override fun refreshList(datas: List<MixCardItem>) {
        // Expects at least one item with a non-null cardWeb; only the first item's URL is loaded.
        mWebView!!.loadUrl(datas[0].cardWeb!!.cardUrl)
    }

    override fun abNotice(abModel: AbModel) {
    }
}
