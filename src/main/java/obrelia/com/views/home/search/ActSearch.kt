/*
 * A search screen that keeps its state in fields and switches between two modes using mFlg. In
 * mode 0, a panel shows hot-search labels, history labels and a small result list (mListHot). In
 * mode 1, a refreshable, paged list (mList) replaces that panel. Every content search reads
 * mSearchKeyWord and mPage when the request is built, so callers set both before reading
 * searchList. Results come back through getHotSearchRes and getSearchContentInfoRes, and
 * getSearchContentInfoRes picks the list to fill from mFlg. Search history is stored in shared
 * preferences as one comma-joined string, newest first, with at most 10 entries.
 */
package obrelia.com.views.home.search

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xSP
import com.garsazo.lib.util.xStr
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import org.xutils.view.annotation.ContentView

import obrelia.com.R
import obrelia.com.base.AbActWithBarSearch
import obrelia.com.ipersen.presenter.SearchPIImpl
import obrelia.com.iview.view.SearchVI
import obrelia.com.model.compont.atom.AtImage
import obrelia.com.model.compont.atom.AtLabel
import obrelia.com.model.compont.mixatom.MixImageLabel
import obrelia.com.model.ctx.Flow
import obrelia.com.model.rsp.ContentSearchInfo
import obrelia.com.model.rsp.Pair
import obrelia.com.tool.FlowView
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.list.adapter.SearchAda

@ContentView(R.layout.la_search)
@Route(path = "/function/search")
class ActSearch : AbActWithBarSearch(),SearchVI, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        xEbs.register(this)
        setToolBarBack()
        setToolBarTitle("")
        setToolBarRightImg(R.mipmap.ic_search_black,0)
        // The right toolbar button toggles the mode. In mode 0 with non-empty text it records
        // history and enters mode 1. In mode 1 it clears the text and returns to mode 0. Both
        // paths then send a page-1 search with whatever text remains.
        setToolBarRightListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(mFlg==0){
                    if(""!=toolBarEdit){
                        mFlg = 1
                        setToolBarRightImg(R.mipmap.ic_del_black,0)
                        saveSearchHistory(toolBarEdit)
                        findViewById<FlowView>(R.id.search_flow_history).refreshList(mFlowList_history)
                    }
                }else{
                    mFlg = 0
                    setToolBarRightImg(R.mipmap.ic_search_black,0)
                    clearToolBarEdit()
                }
                setViewVisisble()
                mSearchKeyWord = toolBarEdit
                mPage = 1
                // Reading this property sends a request; the getter exists only for that side
                // effect.
                searchList
            }
        })
        initView()
    }

    /**
     * Created in initView; searchList and hotSearch dereference it with !!, so neither may run
     * before initView.
     */
    var mSearchPIImpl: SearchPIImpl? = null

    private val mFlowList_hot =  ArrayList<Flow>()
    private val mFlowList_history =  ArrayList<Flow>()
    var mAda: SearchAda? = null;
    var mAdaHot: SearchAda? = null;
    /**
     * One-based page number, sent to the server as the "id" parameter.
     */
    var mPage = 1;

    var mList: ArrayList<MixImageLabel> = ArrayList<MixImageLabel>()
    var mListHot: ArrayList<MixImageLabel> = ArrayList<MixImageLabel>()

    var mSearchKeyWord = ""
    /**
     * Mode flag: 0 means the label panel with the hot result list, and 1 means the paged result
     * list. Only upSearchView and the toolbar button change it.
     */
    var mFlg = 0;

    private fun initView() {
        mSearchPIImpl = SearchPIImpl()
        mSearchPIImpl!!.init(this)

        initFlow()
        initViewList()
        setViewVisisble()
        // Requests the hot labels, then onRefresh sends the first content search with the current
        // toolbar text. While mFlg is 0, that result fills the hot list.
        hotSearch
        onRefresh()

    }

    /**
     * In mode 0 the paged list shows only when both the keyword and the toolbar text are
     * non-empty. For example, keyword "a" with an empty box shows the label panel. In mode 1 the
     * paged list always shows.
     */
    private fun setViewVisisble(){
        if (mFlg==0){
            if(""!=mSearchKeyWord&&""!=toolBarEdit){
                findViewById<NestedScrollView>(R.id.lay_normal_search).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh_search).visibility = View.VISIBLE
            }else{
                findViewById<NestedScrollView>(R.id.lay_normal_search).visibility = View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh_search).visibility = View.GONE
            }
        }else{
            findViewById<NestedScrollView>(R.id.lay_normal_search).visibility = View.GONE
            findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh_search).visibility = View.VISIBLE
        }
    }

    private fun initFlow(){
        findViewById<FlowView>(R.id.search_flow_hotlabel).setFlowItemClickListener(object : FlowView.onFlowItemClickListener {
            override fun onFlowItemClick(position: Int) {
                // Picking a hot label puts it in the toolbar, and upSearchView moves to mode 1 and
                // records it in history before the search is sent.
                mSearchKeyWord = mFlowList_hot.get(position).name
                mPage = 1
                setToolBarEdit(mSearchKeyWord)
                upSearchView()
                setViewVisisble()
                searchList
            }

        })
        findViewById<FlowView>(R.id.search_flow_hotlabel).setFlowList(mFlowList_hot)
        findViewById<FlowView>(R.id.search_flow_hotlabel).refreshLabel()

        // Fills mFlowList_history before setFlowList below, so the history flow starts with the
        // stored entries.
        getSearchHistory();
        findViewById<FlowView>(R.id.search_flow_history).setFlowItemClickListener(object: FlowView.onFlowItemClickListener{
            override fun onFlowItemClick(position: Int) {
                mSearchKeyWord = mFlowList_history.get(position).getName()
                mPage = 1
                setToolBarEdit(mSearchKeyWord)
                upSearchView()
                setViewVisisble()
                searchList
            }
        })
        findViewById<FlowView>(R.id.search_flow_history).setFlowList(mFlowList_history)
        findViewById<FlowView>(R.id.search_flow_history).refreshLabel()
        findViewById<TextView>(R.id.clear_history).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Clears the list in place; the history flow was given this same list object.
                xSP.remove(SpStrings.SEARCHHISTORY)
                mFlowList_history.clear()
                findViewById<FlowView>(R.id.search_flow_history).refreshList(mFlowList_history)
            }
        })
    }

    /**
     * Appends to mFlowList_hot without clearing it first, and marks each label as selected.
     */
    private fun initData(pair: List<Pair>?){
        if(pair==null){
            return;
        }
        for (p in pair!!) {
           var f = Flow(p)
            f.setSelect(true)
            mFlowList_hot.add(f)
        }
        findViewById<FlowView>(R.id.search_flow_hotlabel).refreshList(mFlowList_hot)

    }

    /**
     * Only the paged adapter gets load-more and swipe-refresh handling; the hot adapter shows a
     * single result set.
     */
    private fun initViewList() {
        findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh_search).setOnRefreshListener(this);
        mAda = SearchAda(null)
        mAda!!.setOnLoadMoreListener(this)
        ToolUtil.initVerRecy(findViewById<RecyclerView>(R.id.ab_recycle_search), 0)
        findViewById<RecyclerView>(R.id.ab_recycle_search).adapter = mAda;
        mAda!!.setNewData(mList);
        // The keyword is probably empty here; it is assigned again on each search result.
        mAda!!.textSearchKey = mSearchKeyWord
        RecyclerUtil.setLinRefreshLoad0(findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh_search), findViewById<RecyclerView>(R.id.ab_recycle_search), mAda)
        RecyclerUtil.CompleteRL(findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh_search), findViewById<RecyclerView>(R.id.ab_recycle_search), mAda, true, mList);


        mAdaHot = SearchAda(null)
        ToolUtil.initVerRecy(findViewById<RecyclerView>(R.id.ab_recycle_search_hot), 0)
        findViewById<RecyclerView>(R.id.ab_recycle_search_hot).adapter = mAdaHot;
        mAdaHot!!.setNewData(mListHot);
        mAdaHot!!.textSearchKey = mSearchKeyWord

    }

    /**
     * Stops the refresh spinner at once, without waiting for the response, then reloads page 1
     * using the current toolbar text.
     */
    override fun onRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh_search).isRefreshing = false
        mPage = 1
        mSearchKeyWord = toolBarEdit
        searchList
    }

    /**
     * The keyword is re-read from the toolbar, so editing the text between pages sends the new
     * keyword with the advanced page number.
     */
    override fun onLoadMoreRequested() {
        mPage++
        mSearchKeyWord = toolBarEdit
        searchList
    }


    private fun getSearchHistory(){
        mFlowList_history.clear()
        var str = xSP.get(SpStrings.SEARCHHISTORY,"") as String
        // A trailing comma leaves an empty last element, which dropLastWhile removes. For example,
        // "a,b," gives ["a","b"], and an empty string gives no entries.
        var strArr = str.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (s in strArr) {
            var p = Pair()
            p.setCode("")
            p.setName(s)
            p.setAddition("")
            var f = Flow(p)
            f.setSelect(true)
            mFlowList_history.add(f)
        }
    }

    /**
     * Rebuilds the history from preferences and moves inputText to the front, removing an equal
     * entry if present. It then keeps at most 10 entries and writes them back. Example: stored
     * "a,b," with input "b" gives [a,b], then [b,a], saved as "b,a,".
     */
    private fun saveSearchHistory(inputText: String){
        if(StringUtils.isEmpty(inputText)){
            return;
        }
        var str = xSP.get(SpStrings.SEARCHHISTORY,"") as String
        var strArr = str.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        mFlowList_history.clear()
        for (s in strArr) {
            var p = Pair()
            p.setCode("")
            p.setName(s)
            p.setAddition("")
            var f = Flow(p)
            f.setSelect(true)
            mFlowList_history.add(f)
        }
       if(mFlowList_history.size > 0){
            for (i in 0..(mFlowList_history.size-1)){
                if(inputText == mFlowList_history.get(i).getName()){
                    mFlowList_history.removeAt(i);
                    break;
                }
            }

            var p1 = Pair();
            p1.setCode("")
            p1.setName(inputText)
            p1.setAddition("")
            var f1 = Flow(p1)
            f1.setSelect(true)
            mFlowList_history.add(0,f1)
            // Each call adds one entry, so removing one from the end is enough to stay at 10.
            if(mFlowList_history.size>10){
                mFlowList_history.removeAt(mFlowList_history.size-1)
            }
            var sb = StringBuilder();
            for (i in 0..(mFlowList_history.size-1)){
                sb.append(mFlowList_history.get(i).getName()+",")
            }
            xSP.put(SpStrings.SEARCHHISTORY,sb.toString());
        }else{
            // With no stored history, the entry is written straight to preferences with its
            // trailing comma.
            xSP.put(SpStrings.SEARCHHISTORY,inputText+",");
        }
    }

    /**
     * Enter is consumed on both key-down and key-up, but only key-down hides the keyboard and
     * sends a page-1 search.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if(event.keyCode==KeyEvent.KEYCODE_ENTER){
            if(event.action!=KeyEvent.ACTION_DOWN) return true
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
            mSearchKeyWord = toolBarEdit;
            mPage = 1
            searchList
            // Runs after the request is sent; with non-empty text it switches to mode 1 and
            // records history.
            upSearchView()
            setViewVisisble()
            return true;
        }
        return super.dispatchKeyEvent(event)
    }
    private fun upSearchView(){
        // Only moves from mode 0 to mode 1, and only when the toolbar text is non-empty. Otherwise
        // nothing changes.
        if(mFlg==0&&""!=toolBarEdit){
            mFlg = 1
            setToolBarRightImg(R.mipmap.ic_del_black,0)
            saveSearchHistory(toolBarEdit)
            findViewById<FlowView>(R.id.search_flow_history).refreshList(mFlowList_history)
        }
    }

    /**
     * Each read builds the request from the current mSearchKeyWord and mPage and passes it to the
     * presenter.
     */
    private val searchList: Unit
        private get() {
            mSearchPIImpl!!.searchContentInfo(genSearchContentInfoReqParam());
        }
    private val hotSearch: Unit
        private get() {

            mSearchPIImpl!!.getHotSearch(genHotSearchReqParam());
        }

    private fun genHotSearchReqParam(): NetSet {
        val netSet = NetSet(NetStrs.REQ.GETHOTSEARCH)
        netSet.defaultSet(this)
        // The token is added only when one is stored.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        return netSet
    }
    private fun genSearchContentInfoReqParam(): NetSet {
        val netSet = NetSet(NetStrs.REQ.SEARCHCONTENTINFO)
        netSet.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }

        // "info" carries the keyword and "id" the page number.
        netSet.postParam!!.add(PostParam("info", mSearchKeyWord))
        netSet.postParam!!.add(PostParam("id", mPage.toString()))

        return netSet
    }

    override fun getHotSearchRes(pair: List<Pair>?) {
        initData(pair)
    }

    /**
     * In mode 0 the hot list is replaced with the new items. In mode 1 page 1 clears mList and
     * later pages append to it. CompleteRL is told whether this was the first page.
     */
    override fun getSearchContentInfoRes(pair: ContentSearchInfo?) {
        if(pair==null){
            return;
        }
        if(mFlg==0){
            mListHot.clear();
            mListHot.addAll(pair!!.mixItems);
            mAdaHot!!.textSearchKey = mSearchKeyWord
            mAdaHot!!.setNewData(mListHot);
        }else{
            if(1==mPage){
                mList.clear();
            }
            mList.addAll(pair!!.mixItems);
            // The heading above the paged list comes from the response's titleBar.
            findViewById<TextView>(R.id.tv_search_type).text = pair!!.titleBar
            mAda!!.textSearchKey = mSearchKeyWord
            Log.e("TEST", "mList="+ JSON.toJSONString(mList))
            Log.e("TEST", "mSearchKeyWord="+ mSearchKeyWord)
            RecyclerUtil.CompleteRL(findViewById<SwipeRefreshLayout>(R.id.ab_swipe_fresh_search), findViewById<RecyclerView>(R.id.ab_recycle_search), mAda, mPage==1, mList);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate.
        xEbs.unRegister(this)
    }

    private fun initTestData(){
        var mi:MixImageLabel;
        for (i in 0..9) {
            mi = MixImageLabel();
            var ab1: AtLabel = AtLabel()
            ab1.labelStr = "测试title"
            mi.atLabel1 = ab1
            var ab2: AtLabel = AtLabel()
            ab2.labelStr = "测试content"
            mi.atLabel2 = ab2
            var ai:AtImage = AtImage()
            ai.imageUrl = "http://img.bimg.126.net/photo/ZZ5EGyuUCp9hBPk6_s4Ehg==/5727171351132208489.jpg"
            mi.atImage = ai
            mList.add(mi)
            mListHot.add(mi)
        }
        mAda!!.setNewData(mList);
        mAdaHot!!.setNewData(mListHot);
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On each touch-down, hides the keyboard if the focused view is an EditText and the touch
        // falls outside it; the event is still passed on.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null && currentFocus!!.windowToken != null) {
                if (isShouldHideKeyboard(currentFocus!!, ev))
                    hideKeyboard(currentFocus!!.windowToken)

            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the touch point with the view's bounds from getLocationInWindow. The comparisons
     * are strict, so a touch exactly on an edge counts as outside. A focused view that is not an
     * EditText never triggers hiding.
     */
    fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width

            if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                return false
            } else {
                return true
            }
        }
        return false
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     * @param token
     */
    fun hideKeyboard(token: IBinder) {
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
        im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
    }

}
