/*
 * Shows one article's detail page. onCreate builds the views, then asks PageMdPIImpl for the
 * article and its comment list. Results come back through the PageMdVI callbacks. getMdInfoRes
 * stores the article and author ids, which the later like, collect and add-comment requests read.
 * Collapsing the app bar recolours the toolbar and shows the collect item, whose title holds the
 * collect state that collectContentRes writes and the click handler reads. Comments are posted
 * from the edit box, with a reply target set by tapping an existing comment, and every post result
 * reloads the list.
 */
package obrelia.com.views

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import com.alibaba.android.arouter.facade.annotation.Route
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xDnsty
import com.garsazo.lib.util.xKeyB
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa
import com.jaeger.library.StatusBarUtil

import kotlinx.android.synthetic.main.la_page_md.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup
import org.xutils.common.util.DensityUtil

import obrelia.com.R
import obrelia.com.adapter.EvaRecyAda
import obrelia.com.adapter.MixRecyAda
import obrelia.com.base.model.AbModel
import obrelia.com.base.views.AbBackAct
import obrelia.com.ipersen.presenter.PageMdPIImpl
import obrelia.com.iview.view.PageMdVI
import obrelia.com.model.compont.card.AbCard
import obrelia.com.model.compont.eva.EvaInfo
import obrelia.com.model.rsp.ArticleDetailInfo
import obrelia.com.tool.ConvertToUtils
import obrelia.com.tool.NetStrs
import obrelia.com.tool.PermissionUtil
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.UmShareUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.custom.AppBarStateChangeListener
import obrelia.com.views.list.clickinter.OpEva

@Route(path = "/page/mdPage")
class ActPageMd : AbBackAct(), PageMdVI {
    /**
     * Created in onCreate. Every later `!!` on it assumes onCreate has already run.
     */
    private var mPageMdPIImpl: PageMdPIImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before the toolbar and view setup, because the synthetic view
        // properties used there resolve against this layout. init(this) must precede the two first
        // requests so their results reach this view.
        setContentView(R.layout.la_page_md)
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0)
        StatusBarUtil.setTransparent(this)
        xEbs.register(this)
        injectBack(this@ActPageMd, toolbar)
        initToolBar()
        initView()
        mPageMdPIImpl = PageMdPIImpl()
        mPageMdPIImpl!!.init(this)
        mPageMdPIImpl!!.getMdInfo(genVdReqParam())
        mPageMdPIImpl!!.getEvaList(genEvaReqParam())
    }

    /**
     * Height of the on-screen navigation keys: real display height minus usable height.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun getBottomSoftKeysHeight(activity: Activity): Int {
        val disp = activity.windowManager.defaultDisplay
        val realMetrics = DisplayMetrics()
        disp.getRealMetrics(realMetrics)
        val realHeight = realMetrics.heightPixels
        val metrics = DisplayMetrics()
        disp.getMetrics(metrics)
        // For example, a real height of 1920 px and a usable height of 1794 px give 126 px. Equal
        // heights give 0.
        return realHeight - metrics.heightPixels
    }


    private fun initToolBar() {
        // Only the two end states restyle the toolbar. Intermediate offsets fall into the empty
        // else branch and keep whatever look was last applied.
        app_bar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                when (state) {
                    AppBarStateChangeListener.State.EXPANDED -> {
                        toolbar.setBackgroundColor(xTool.getColor(android.R.color.transparent))
                        toolbar.setTitleTextColor(xTool.getColor(R.color.colorPrimary))
                        toolbar.navigationIcon = xTool.getDrawable(R.mipmap.ic_back_prim)
                        md_author_lay.visibility = View.VISIBLE
                        setToolMenu(false)
                    }
                    AppBarStateChangeListener.State.COLLAPSED -> {
                        toolbar.setBackgroundColor(xTool.getColor(R.color.colorPrimary))
                        toolbar.setTitleTextColor(xTool.getColor(R.color.colorAccent))
                        toolbar.navigationIcon = xTool.getDrawable(R.mipmap.ic_back_accent)
                        md_author_lay.visibility = View.INVISIBLE
                        setToolMenu(true)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Collect is shown only when `show` is true, while share is hidden either way. The menu can be
     * null before onCreateOptionsMenu runs, hence the checks. The click listener is installed on
     * every collapse and is left in place when `show` is false.
     */
    private fun setToolMenu(show: Boolean) {
        if (toolbar.menu != null) {
            if (toolbar.menu.findItem(R.id.menu_item_collect) != null) {
                toolbar.menu.findItem(R.id.menu_item_collect).isVisible = show
            }
            if (toolbar.menu.findItem(R.id.menu_item_share) != null) {
                toolbar.menu.findItem(R.id.menu_item_share).isVisible = false
            }
        }
        if (show) {
            toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.menu_item_collect -> {
                            // the item title holds the current collect state ("1" = collected)
                            val title = toolbar.menu.findItem(R.id.menu_item_collect)!!.title as String
                            val op: String
                            // A title of "1" sends "D". Any other title, including one present
                            // before collectContentRes has run, sends "A".
                            op = if ("1" == title) {
                                "D"
                            } else {
                                "A"
                            }
                            mPageMdPIImpl!!.collectContent(genCollcetReqParam(op))
                        }

                        R.id.menu_item_share -> {
                            PermissionUtil.checkPermissionUM(this@ActPageMd)
                            // Depends on getMdInfoRes having stored mMdInfo with a non-null
                            // shareInfo.
                            val share = mMdInfo!!.shareInfo!!
                            UmShareUtil.shareMul(share.imageUrl, share.title, share.url, share.description, this@ActPageMd)
                        }
                    }
                    // Returning false reports the click as not consumed.
                    return false
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_collect, menu)
        // Hides the collect item straight after inflation, so it stays hidden until the app bar
        // reports COLLAPSED.
        setToolMenu(false)
        return true
    }

    fun initView() {
        // Bottom padding equal to the navigation-key height keeps the bottom of the layout above
        // the on-screen keys.
        cl_bg.setPadding(0, 0, 0, getBottomSoftKeysHeight(this))
        if (Build.VERSION.SDK_INT >= 21) {
            this.window.navigationBarColor = Color.parseColor("#E5E5E5")
        }
        initWebView()
        ToolUtil.initVerDisableRecyTB(recomm_recy, DensityUtil.dip2px(16f))
        recomm_recy.adapter = mMixRecyAda
        ToolUtil.initVerDisableRecy(md_evarecy, 0)
        md_evarecy.adapter = mEvaRecyAda
        img_eva_to.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Throttle: a click less than 3000 ms after the last accepted post is refused. For
                // example, a post at t=10000 and a click at 12500 give 2500 < 3000, so the click
                // is rejected. t starts at 0, so the first click passes, and t only moves when a
                // request is actually sent.
                if (System.currentTimeMillis() - t < 3 * 1000) {
                    xToa.show("请勿频繁操作！")
                } else if (TextUtils.isEmpty(edt_eva_add.text.toString().trim())) {
                    xToa.show("评论内容不能为空！")
                } else {
                    t = System.currentTimeMillis()
                    mPageMdPIImpl!!.addEvaInfo(genAddEvaReqParam())
                }
            }
        })
        // Tapping reply on a comment stores its id for genAddEvaReqParam's id2 and shows the
        // nickname as the hint. mEvaId keeps that value until another comment is tapped.
        mEvaRecyAda.setOpEva(object : OpEva {
            override fun option(pos: Int, evaId: String, evaNickName: String) {
                doEvaToEva(pos, evaId, evaNickName)
            }
        })
    }

    private fun initWebView() {
        // getMdInfoRes loads the article HTML through mWebView, so this assignment must happen
        // during initView.
        mWebView = nswebview as WebView
    }

    private fun doEvaToEva(pos: Int, evaId: String, evaNickName: String) {
        mEvaId = evaId
        edt_eva_add.hint = "@  $evaNickName  "
    }

    /**
     * Both adapters start without data and are filled by getMdInfoRes and getEvaListRes.
     */
    private var mMixRecyAda: MixRecyAda? = MixRecyAda(null)
    private var mEvaRecyAda = EvaRecyAda(null)
    var mMdInfo: ArticleDetailInfo? = null
    private var mWebView: WebView? = null
    /**
     * Time in ms of the last comment post that was sent, read by the throttle in the send click
     * handler.
     */
    private var t: Long = 0
    /**
     * mContentId and mAuthorId stay empty until getMdInfoRes fills them. Requests built before
     * then send the empty strings.
     */
    private var mContentId: String = ""
    private var mEvaId: String = ""
    private var mAuthorId: String = ""

    /**
     * genVdReqParam and genEvaReqParam differ only in request type. Both send the page id taken
     * from the launching intent, plus the stored token only when it is non-empty.
     */
    private fun genVdReqParam(): NetSet {
        val ns = NetSet(NetStrs.REQ.GETARTICLEDETAIL)
        ns.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            ns.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        ns.postParam!!.add(PostParam("id", ToolUtil.getPageId(intent)))
        return ns
    }

    private fun genEvaReqParam(): NetSet {
        val ns = NetSet(NetStrs.REQ.GETEVALIST)
        ns.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            ns.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        ns.postParam!!.add(PostParam("id", ToolUtil.getPageId(intent)))
        return ns
    }

    /**
     * The only opKbn passed in this file is "Q", from getMdInfoRes. The answer arrives in
     * likeAuthorRes.
     */
    private fun genLikeReqParam(opKbn: String): NetSet {
        val ns = NetSet(NetStrs.REQ.LIKEAUTHOR)
        ns.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            ns.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        ns.postParam!!.add(PostParam("id", mAuthorId))
        ns.postParam!!.add(PostParam("opKbn", opKbn))
        return ns
    }

    /**
     * opKbn is "Q" from getMdInfoRes, or "A"/"D" from the collect menu click. id2 is always "1"
     * here.
     */
    private fun genCollcetReqParam(opKbn: String): NetSet {
        val ns = NetSet(NetStrs.REQ.COLLECTCONTENT)
        ns.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            ns.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        ns.postParam!!.add(PostParam("id", mContentId))
        ns.postParam!!.add(PostParam("opKbn", opKbn))
        ns.postParam!!.add(PostParam("id2", "1"))
        return ns
    }

    /**
     * id2 carries the reply target set by doEvaToEva.
     */
    private fun genAddEvaReqParam(): NetSet {
        val ns = NetSet(NetStrs.REQ.ADDEVAINFO)
        ns.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            ns.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        ns.postParam!!.add(PostParam("id", mContentId))
        ns.postParam!!.add(PostParam("id2", mEvaId))
        // The click handler has already refused blank text; the untrimmed text is what gets sent.
        ns.postParam!!.add(PostParam("info", edt_eva_add.text.toString()))
        return ns
    }

    /**
     * Sets the title, author header, top image and web content. It then records the ids and only
     * after that fires the like and collect queries. Those queries read mContentId and mAuthorId,
     * so moving them above the assignments would send empty ids on first load.
     */
    override fun getMdInfoRes(mdInfo: ArticleDetailInfo) {
        mMdInfo = mdInfo
        // appBarName, authorInfo and authorThumb must be non-null here. Each is
        // dereferenced with !!.
        setToolTitle(mMdInfo?.appBarName!!)
        val author = mdInfo.authorInfo
        md_author.text = author!!.authorName
        md_author_info.text = author.authorSubTitle
        xTool.loadCircleImage(md_image, author.authorThumb!!)
        xTool.loadImage(img_top, mdInfo.topImagePath)
        // The HTML is loaded as plain UTF-8 text, so it is not decoded as percent-encoded data.
        mWebView!!.loadDataWithBaseURL(null, mdInfo.content, "text/html", "UTF-8", null)
        mContentId = mdInfo.articleId.toString()
        mAuthorId = author.authorId.toString()
        mPageMdPIImpl!!.likeAuthor(genLikeReqParam("Q"))
        mPageMdPIImpl!!.collectContent(genCollcetReqParam("Q"))
        // The recommendation header shows only for a non-empty list. The adapter is updated
        // whenever the list is non-null, so a null list leaves the adapter's earlier data in
        // place.
        if (mdInfo.pushCards != null && !mdInfo.pushCards!!.isEmpty()) {
            tv_recomm.visibility = View.VISIBLE
        } else {
            tv_recomm.visibility = View.GONE
        }
        if (mdInfo.pushCards != null) {
            mMixRecyAda!!.setNewData(ConvertToUtils.convertToMixCards(mdInfo.pushCards!! as ArrayList<AbCard>))
        }
    }

    private fun getNewContent(htmltext: String): String {
        val maxW = xDnsty.dip2px(applicationContext, 15)
        val doc = Jsoup.parse(htmltext)
        val imgs = doc.getElementsByTag("img")
        for (element in imgs) {
            element.attr("style", "margin:0 auto;display:block;")
            element.attr("width", "94%").attr("height", "auto")
        }

        val ps = doc.getElementsByTag("p")
        for (element in ps) {
            element.attr("style", "font-size:" + maxW + "px;color:#6b6f71;display:block;line-height:1.5;")
        }

        val spans = doc.getElementsByTag("span")
        for (element in spans) {
            element.attr("style", "font-size:" + maxW + "px;color:#6b6f71;display:inline-block;line-height:1.5;")
        }

        val strongs = doc.getElementsByTag("strong")
        for (element in strongs) {
            element.attr("style", "font-size:" + maxW + "px;color:#6b6f71;display:inline-block;line-height:1.5;")
        }
        return doc.toString()
    }

    /**
     * Copies the result into a fresh list, then hands that list to the adapter. The comment header
     * is hidden when the list is empty.
     */
    override fun getEvaListRes(evas: ArrayList<EvaInfo>) {
        val list = ArrayList<EvaInfo>()
        for (eva in evas) {
            list.add(eva)
        }
        if (!list.isEmpty()) {
            tv_eva.visibility = View.VISIBLE
        } else {
            tv_eva.visibility = View.GONE
        }
        mEvaRecyAda.setNewData(list)
        mEvaRecyAda.notifyDataSetChanged()
    }

    override fun addEvaInfoRes(result: String?) {
        // "1" is treated as success. The box is cleared, the keyboard closed, and the scroll moved
        // to the comment area.
        if ("1" == result) {
            edt_eva_add.setText("")
            // Posting defers the scroll until after pending layout, so measuredHeight is current.
            // For example, a 60 px header scrolls to y = 220.
            md_scrollview.post {
                md_scrollview.scrollTo(0, tv_eva.measuredHeight + 160)
            }
            xKeyB.closeKeybord(edt_eva_add)
        }
        // The list is reloaded whatever the result, so a failed post still refreshes the comments.
        mPageMdPIImpl!!.getEvaList(genEvaReqParam())
    }

    override fun likeAuthorRes(result: String) {
        // The tag keeps the raw result beside the icon. "1" shows the liked icon, and any other
        // value shows the unliked one.
        imgbtn_like.tag = result
        when (result) {
            "1" -> imgbtn_like.setImageResource(R.mipmap.icon_liked)
            else -> imgbtn_like.setImageResource(R.mipmap.icon_like)
        }
    }

    override fun collectContentRes(result: String) {
        // The title written here is the state the collect click handler reads to choose "A" or
        // "D". This assumes the menu has been inflated and still holds the item.
        toolbar.menu.findItem(R.id.menu_item_collect).title = result
        when (result) {
            "1" -> toolbar.menu.findItem(R.id.menu_item_collect).setIcon(R.mipmap.icon_liked)
            else -> toolbar.menu.findItem(R.id.menu_item_collect).setIcon(R.mipmap.icon_like)
        }
        // Posted after every collect result, including the initial "Q" query.
        xEbs.post(xAppMsg("UP_CON_LIST"))
    }

    override fun abNotice(abModel: AbModel) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {
        if (xStr.isNull(msg)) {
            return
        }
        when (msg.msgWhat) {

        }
    }
}
