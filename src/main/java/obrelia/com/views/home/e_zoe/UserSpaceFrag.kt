/*
 * Shows one of three lists of the user's saved items (followed authors, video collections or
 * picture collections), chosen by mTag, in a swipe-refresh RecyclerView with paging. The layout is
 * inflated once and cached in mRootView. initView creates the presenter, wires the adapter and
 * fires the first refresh. Each list request is a NetSet carrying the token, the page number and,
 * for collections, a type flag. The presenter answers through the UserSpaceVI callbacks, which
 * replace mList on page 1 and append to it on later pages. Removing an entry goes through a
 * confirmation dialog, and both the removal callback and an UP_CON_LIST bus event reload from page
 * 1.
 */
package obrelia.com.views.home.e_zoe

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import obrelia.com.R
import obrelia.com.base.views.AbFrag
import obrelia.com.ipersen.presenter.UserSpacePIImpl
import obrelia.com.iview.view.UserSpaceVI
import obrelia.com.model.compont.page.PageAction
import obrelia.com.model.rsp.CollectionInfo
import obrelia.com.model.rsp.ugc.UgcInfo
import obrelia.com.model.rsp.ugc.UserInfoFrom
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.Dia_OKCancel
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.list.adapter.UserSpaceAda
import obrelia.com.views.list.clickinter.RcyItemClick

class UserSpaceFrag: AbFrag(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, UserSpaceVI {

    companion object {
        /**
         * Key that onMessageEvent compares with xAppMsg.msgWhat to reload the current list; every
         * other key is ignored.
         */
        const val UP_CON_LIST: String = "UP_CON_LIST"
    }

    var absRecyView: RecyclerView? = null
    var absSwipe: SwipeRefreshLayout? = null
    var mAda: UserSpaceAda? = null
    /**
     * Cached layout, so the view tree, adapter and presenter are built only on the first
     * onCreateView of this instance.
     */
    var mRootView: View? = null
    var mUserSpacePIImpl: UserSpacePIImpl? = null

    // 1: followed authors, 2: video collections, 3: picture collections
    override var mTag : Int = -1
    /**
     * Rows that item and cancel clicks index by adapter position; cleared when a page-1 response
     * arrives and appended to for later pages.
     */
    var mList: ArrayList<CollectionInfo> = ArrayList()

    /**
     * 1-based page number sent as the "id" parameter; every refresh path resets it to 1, and
     * load-more increments it before requesting.
     */
    var mPage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unRegister in onDestroy, so bus events reach this fragment for as long as it
        // exists.
        xEbs.register(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("onCreateView")
        // Inflate and initialise only once; later calls return the same view.
        if (null == mRootView) {
            Logger.e("mRootView is null")
            mRootView = inflater.inflate(R.layout.fg_ugc_list, container, false)
            initView()
        } else {
            Logger.e("mRootView is not null")
        }
        return mRootView!!
    }

    private fun initView() {

        mUserSpacePIImpl = UserSpacePIImpl()
        // The presenter must be bound to this view before onRefresh, which sends requests through
        // it.
        mUserSpacePIImpl!!.init(this)

        // Must run before onRefresh, which dereferences absSwipe.
        initAda()
        onRefresh()
    }

    private fun initAda() {

        absSwipe = mRootView!!.findViewById(R.id.abs_swipe)
        absRecyView = mRootView!!.findViewById(R.id.abs_recyview)
        absSwipe!!.setOnRefreshListener(this)

        mAda = UserSpaceAda(null)
        mAda!!.setOnLoadMoreListener(this)

        // Tags 2 and 3 share adapter flag 2, and tag 1 uses flag 1. Any other value leaves the
        // flag unset.
        when (mTag) {
            2 -> mAda!!.setmFlg(2)
            3 -> mAda!!.setmFlg(2)
            1 -> mAda!!.setmFlg(1)
        }

        mAda!!.setItemClk(object : RcyItemClick {
            override fun onItemClick(pos: Int) {
                itemClick(pos)
            }
        })

        mAda!!.setCancleClk(object : RcyItemClick {
            override fun onItemClick(pos: Int) {
                cancleClick(pos)
            }
        })

        absRecyView!!.setLayoutManager(LinearLayoutManager(activity))
        absRecyView!!.setAdapter(mAda)

        RecyclerUtil.setLinRefreshLoadSpaceCard16(absSwipe, absRecyView, mAda, LinearLayoutManager.VERTICAL)
        // Reports the still-empty mList as a first page before any data arrives.
        RecyclerUtil.CompleteRL(absSwipe, absRecyView, mAda, true, mList)

    }

    /**
     * Tags 2 and 3 pass the row's contentId as pageId in PageAction JSON to the video or md page
     * route. Tag 1 wraps contentId as the uid of a UgcInfo for the author homepage.
     */
    private fun itemClick(pos: Int) {
        val info = mList.get(pos) ?: return

        when (mTag) {
            2 -> {
                val pageAction = PageAction()
                pageAction.pageId = info.contentId
                ARouter.getInstance().build("/page/videoPage")
                        .withString("PAGE_INFO", JSON.toJSONString(pageAction))
                        .navigation()
            }
            3 -> {
                val pageAction = PageAction()
                pageAction.pageId = info.contentId
                ARouter.getInstance().build("/page/mdPage")
                        .withString("PAGE_INFO", JSON.toJSONString(pageAction))
                        .navigation()
            }
            1 -> {
                var ugcInfo = UgcInfo()
                var fInfo = UserInfoFrom()
                fInfo.uid = info.contentId
                ugcInfo.userInfoFrom = fInfo
                ARouter.getInstance().build("/function/ugcHomepage")
                        .withString("INFO", JSON.toJSONString(ugcInfo))
                        .navigation()
            }
        }
    }

    /**
     * The dialog listener dismisses the dialog, then sends an uncollect request for tags 2 and 3
     * or an unfollow request for tag 1. Any other tag builds the dialog but never shows it.
     */
    private fun cancleClick(pos: Int) {

        var collectionInfo = mList.get(pos) ?: return

        val okCancelUtil = Dia_OKCancel(context)
        when (mTag) {
            2 -> {
                okCancelUtil.setClkListener(View.OnClickListener {
                    okCancelUtil.dismissDia()
                    collectionContent(collectionInfo.contentId)
                })
                okCancelUtil.showDialog("您确定要删除该收藏？")
            }

            3 -> {
                okCancelUtil.setClkListener(View.OnClickListener {
                    okCancelUtil.dismissDia()
                    collectionContent(collectionInfo.contentId)
                })
                okCancelUtil.showDialog("您确定要删除该收藏？")
            }

            1 -> {
                okCancelUtil.setClkListener(View.OnClickListener {
                    okCancelUtil.dismissDia()
                    likeAuthor(collectionInfo.contentId)
                })
                okCancelUtil.showDialog("您确定要取消关注该作者？")
            }
        }
    }

    override fun onRefresh() {

        // The spinner is cleared at once rather than when the response arrives.
        absSwipe!!.setRefreshing(false)

        mPage = 1
        // Tag 2 maps to flag "0" and tag 3 to "1", matching the id2 values sent by
        // genCollcetReqParam.
        when (mTag) {
            2 -> getCollectionList("0")
            3 -> getCollectionList("1")
            1 -> getAuthorList()
        }
    }

    override fun onLoadMoreRequested() {

        // Advanced before the request: after page 1 loads, the next request carries id "2", and
        // the response appends because mPage is no longer 1.
        mPage++
        when (mTag) {
            2 -> getCollectionList("0")
            3 -> getCollectionList("1")
            1 -> getAuthorList()
        }
    }

    private fun getCollectionList(flag: String) {
        mUserSpacePIImpl!!.getCollectionList(genCollectionListReqParam(flag))
    }

    private fun collectionContent(contentId: String) {
        mUserSpacePIImpl!!.collectContent(genCollcetReqParam(contentId))
    }

    private fun getAuthorList() {
        mUserSpacePIImpl!!.getCollectionAuthor(genAuthorListReqParam())
    }

    private fun likeAuthor(contentId: String) {
        mUserSpacePIImpl!!.likeAuthor(genLikeAuthorReqParam(contentId))
    }

    /**
     * The token is added only when one is stored. The page goes in "id" and the video/picture flag
     * in "id2".
     */
    private fun genCollectionListReqParam(flg: String): NetSet {
        val netSet = NetSet(NetStrs.REQ.GETCOLLECTIONLIST)
        netSet.defaultSet(context)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))

        netSet.postParam!!.add(PostParam("id", mPage.toString()))
        netSet.postParam!!.add(PostParam("id2", flg))
        return netSet
    }

    /**
     * Builds a delete request for one collected item. id2 is added only for tags 2 and 3, so tag 1
     * sends none.
     */
    private fun genCollcetReqParam(mContentId: String): NetSet {
        val netSet = NetSet(NetStrs.REQ.COLLECTCONTENT)
        netSet.defaultSet(context)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))

        //收藏内容ID
        netSet.postParam!!.add(PostParam("id", mContentId))
        //操作区分
        netSet.postParam!!.add(PostParam("opKbn", "D"))

        when (mTag) {
            2 -> netSet.postParam!!.add(PostParam("id2", "0"))//0为视频 1为图片
            3 -> netSet.postParam!!.add(PostParam("id2", "1"))
        }
        return netSet
    }

    /**
     * Same paging as the collection list, but with no type flag.
     */
    private fun genAuthorListReqParam(): NetSet {

        val netSet = NetSet(NetStrs.REQ.GETCOLLECTIONAUTHOR)
        netSet.defaultSet(context)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))

        netSet.postParam!!.add(PostParam("id", mPage.toString()))
        return netSet
    }

    /**
     * Unfollow request: the author's contentId with the same opKbn "D" used for deleting collected
     * content.
     */
    private fun genLikeAuthorReqParam(mContentId: String): NetSet {
        val netSet = NetSet(NetStrs.REQ.LIKEAUTHOR)
        netSet.defaultSet(context)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))

        netSet.postParam!!.add(PostParam("id", mContentId))
        netSet.postParam!!.add(PostParam("opKbn", "D"))

        return netSet
    }

    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }

    /**
     * Delivered on the main thread. UP_CON_LIST restarts paging for the current tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) return
        when (msg.msgWhat) {
            UP_CON_LIST -> {
                mPage = 1
                when (mTag) {
                    2 -> getCollectionList("0")
                    3 -> getCollectionList("1")
                    1 -> getAuthorList()
                }
            }
        }
    }

    /**
     * Page 1 replaces mList and later pages append. CompleteRL receives only the new page and
     * whether it is the first.
     */
    override fun getCollectionListRes(list: List<CollectionInfo>?) {
        if (1 == mPage) mList.clear()
        mList.addAll(list!!)
        RecyclerUtil.CompleteRL(absSwipe, absRecyView, mAda, mPage == 1, list)
    }

    /**
     * The result string is not examined; the list is simply reloaded from page 1 so the removed
     * row drops out.
     */
    override fun collectContentRes(result: String?) {
        mPage = 1
        when (mTag) {
            2 -> getCollectionList("0")
            3 -> getCollectionList("1")
            1 -> getAuthorList()
        }
    }

    /**
     * Same merge rule as getCollectionListRes, applied to the followed-author list.
     */
    override fun getCollectionAuthorRes(list: List<CollectionInfo>?) {
        if (1 == mPage) mList.clear()
        mList.addAll(list!!)
        RecyclerUtil.CompleteRL(absSwipe, absRecyView, mAda, mPage == 1, list)
    }

    /**
     * Always reloads the author list, whatever mTag is.
     */
    override fun likeAuthorRes(result: String?) {
        mPage = 1
        getAuthorList()
    }


}
