/*
 * Shows one video page: playback, author info, a recommendation list and comments, plus like,
 * collect, share and comment actions. onCreate sets up the toolbar, the player helper and the
 * lists, then asks the presenter for the video info and the comment list, keyed by the page id
 * from the intent. The presenter answers through updateVideoInfo, updateEvaList, likeAuthor,
 * collectContent and addEvaInfo. updateVideoInfo stores the content and author ids that later
 * like, collect and comment requests send, so those requests need video info to have arrived
 * first. A PALY_NEXT bus message reloads the page for the next video.
 */
package obrelia.com.views

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button

import com.alibaba.android.arouter.facade.annotation.Route
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xKeyB
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa
import com.umeng.socialize.UMShareAPI

import kotlinx.android.synthetic.main.la_page_video.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.common.util.DensityUtil

import obrelia.com.R
import obrelia.com.adapter.EvaRecyAda
import obrelia.com.adapter.MixRecyAda
import obrelia.com.base.model.AbModel
import obrelia.com.base.views.AbBackAct
import obrelia.com.ipersen.presenter.PageVideoPIImpl
import obrelia.com.iview.view.PageVideoVI
import obrelia.com.model.compont.card.AbCard
import obrelia.com.model.compont.eva.EvaInfo
import obrelia.com.model.compont.video.VdInfo
import obrelia.com.model.ctx.ShareInfo
import obrelia.com.tool.ConvertToUtils
import obrelia.com.tool.NetStrs
import obrelia.com.tool.PermissionUtil
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.UmShareUtil
import obrelia.com.tool.util.ShareUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.custom.polyv.view.PolyViewUtil
import obrelia.com.views.list.clickinter.OpEva

/**
 * 页面：视频页面显示
 *
 * 　　备注：处理视频页面的各种功能
 *  　　     1：加载视频（polyv）
 *  　       2：推荐列表、评论列表
 *  　       3：分享
 *  　       4：点赞、收藏等
 */
@Route(path = "/page/videoPage")
class ActPageVideo : AbBackAct(), PageVideoVI {

    /**
     * Created in onCreate and then dereferenced with !! everywhere, so no request method may run
     * before onCreate.
     */
    private var mVideoPIImpl: PageVideoPIImpl? = null

    /**
     * Latest video info from the presenter; null until the first updateVideoInfo, and both share
     * handlers do nothing while it is null.
     */
    var mVdInfo:VdInfo?=null

    /**
     * Both adapters start with no data; setNewData fills them once the presenter answers.
     */
    private var mMixRecyAda:MixRecyAda?= MixRecyAda(null)
    private var mEvaRecyAda:EvaRecyAda= EvaRecyAda(null)

    /**
     * The player helper is built with this activity; the lifecycle and key overrides below forward
     * to it.
     */
    private val mPolyViewUtil = PolyViewUtil(this)

    /**
     * Set from updateVideoInfo; until then it is empty and collect or comment requests send an
     * empty id.
     */
    private var mContentId:String=""
    /**
     * Comment chosen as the reply target by doEvaToEva, sent as id2 when a new comment is posted;
     * empty means no target was chosen.
     */
    private var mEvaId:String=""

    /**
     * Author of the current video, set in updateVideoInfo and sent by every like request.
     */
    private var mAuthorId:String=""

    // 上次提交评论的时间，用于防止频繁操作
    var t : Long = 0

    /**
     * The order matters: the presenter is created and initialised before the two requests that use
     * it, and setToolMenu installs the toolbar click listener before any taps can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_page_video)
        xEbs.register(this)

        injectBack(this@ActPageVideo, toolbar)

        mPolyViewUtil.onCreate(toolbar)

        setToolMenu(true)

        initView()

        mVideoPIImpl= PageVideoPIImpl()
        mVideoPIImpl!!.init(this)

        // false means the id is taken from the launching intent, not from a next-video id.
        mVideoPIImpl!!.getVdInfo(genVdReqParam(false,null))
        mVideoPIImpl!!.getEvaList(genEvaReqParam(false,null))
    }

    /**
     * Shows or hides the collect and share items when the toolbar menu holds them; only show =
     * true installs the click listener.
     */
    fun setToolMenu(show: Boolean){
        if (toolbar.menu!=null&&toolbar.menu.findItem(R.id.menu_item_collect)!=null) {
            toolbar.menu.findItem(R.id.menu_item_collect).isVisible=show
        }
        if (toolbar.menu!=null&&toolbar.menu.findItem(R.id.menu_item_share)!=null) {
            toolbar.menu.findItem(R.id.menu_item_share).isVisible=show
        }
        if (show){
            toolbar.setOnMenuItemClickListener(object :Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    when(item?.itemId){
                        R.id.menu_item_collect->{
                            // The item title holds the last collect result written by
                            // collectContent, so "1" sends "D" and any other title sends "A".
                            val title=toolbar.menu.findItem(R.id.menu_item_collect)!!.title as String
                            val op=if ("1"==title) "D" else "A"
                            mVideoPIImpl!!.collectContent(genCollcetReqParam(op))
                        }
                        R.id.menu_item_share->{
                            PermissionUtil.checkPermissionUM(this@ActPageVideo)
                            // With no share info yet the handler returns false and nothing is
                            // shared.
                            var shareInfo=mVdInfo?.shareInfo ?: return false
                            UmShareUtil.shareMul(shareInfo.imageUrl,shareInfo.title,shareInfo.url,shareInfo.description,this@ActPageVideo)
                        }
                        else->{

                        }
                    }
                    // Reaching here, every handled item returns false.
                    return false
                }

            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_collect, menu)
        return true
    }

    fun initView(){
        // Recommendation list with a 16dp spacing converted to pixels for the screen density.
        ToolUtil.initVerDisableRecyTB(recomm_recy, DensityUtil.dip2px(16f))
        recomm_recy.adapter=mMixRecyAda

        ToolUtil.initVerDisableRecy(evarecy,0)
        evarecy.adapter=mEvaRecyAda

        findViewById<Button>(R.id.share_btn).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                val shareInfo = mVdInfo?.shareInfo ?: return
                ShareUtil.shareBoard(this@ActPageVideo,shareInfo)
            }

        })

        imgbtn_like.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // The tag holds the last like result written by likeAuthor; before any result it
                // is null, which is not "1", so the tap sends "A".
                var op= if ("1"==imgbtn_like.tag as String?) "D" else "A"
                mVideoPIImpl!!.likeAuthor(genLikeReqParam(op))
            }

        })

        img_eva_to.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // At most one comment per 3000 ms: with t = 10000, a tap at 12500 gives 2500 <
                // 3000 and is rejected without moving t, so a tap at 13000 passes. t starts at 0,
                // so the first tap always passes.
                if ((System.currentTimeMillis() - t) < 3000) {
                    xToa.show("请勿频繁操作！")
                    return
                }
                t = System.currentTimeMillis()

                mVideoPIImpl!!.addEvaInfo(genAddEvaReqParam())
            }

        })

        mEvaRecyAda?.setOpEva(object :OpEva{
            override fun option(pos: Int, evaId: String, evaNickName: String) {
                doEvaToEva(pos,evaId,evaNickName)
            }

        })

    }

    /**
     * Records which comment the next post replies to and shows that author's nickname in the input
     * hint.
     */
    private fun doEvaToEva(pos:Int,evaId:String,evaNickName:String){

        mEvaId=evaId

        edt_eva_add.hint="@  "+evaNickName+"  "
    }

    /**
     * Adds the user token only when one is stored; with haveNext the given contentId is sent as
     * id, otherwise the page id from the intent.
     */
    private fun genVdReqParam(haveNext: Boolean, contentId: String?): NetSet {
        var netSet = NetSet(NetStrs.REQ.GETVDINFO)
        netSet.defaultSet(this)
        if (xStr.isEmpty(SpStrings.getUserToken()).not()) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        //如果有下一条要播放的内容
        if (haveNext){
            netSet.postParam!!.add(PostParam("id", contentId))
        }else{
            netSet.postParam!!.add(PostParam("id", ToolUtil.getPageId(intent)))
        }
        return netSet
    }

    /**
     * Built the same way as genVdReqParam, for the comment list request.
     */
    private fun genEvaReqParam(haveNext: Boolean, contentId: String?): NetSet {
        var netSet = NetSet(NetStrs.REQ.GETEVALIST)
        netSet.defaultSet(this)
        if (xStr.isEmpty(SpStrings.getUserToken()).not()) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        //如果有下一条要播放的内容
        if (haveNext){
            netSet.postParam!!.add(PostParam("id", contentId))
        }else{
            netSet.postParam!!.add(PostParam("id", ToolUtil.getPageId(intent)))
        }
        return netSet
    }

    /**
     * opKbn is "Q" to query the current state, or the "A" and "D" values chosen by the like
     * button; id is the author id.
     */
    private fun genLikeReqParam(opKbn:String): NetSet {

        var netSet = NetSet(NetStrs.REQ.LIKEAUTHOR)
        netSet.defaultSet(this)

        if (xStr.isEmpty(SpStrings.getUserToken()).not()) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        netSet.postParam!!.add(PostParam("id", mAuthorId))
        netSet.postParam!!.add(PostParam("opKbn", opKbn))

        return netSet
    }

    /**
     * id is the current content id, and id2 is always sent as "0".
     */
    private fun genCollcetReqParam(opKbn:String): NetSet {

        var netSet = NetSet(NetStrs.REQ.COLLECTCONTENT)
        netSet.defaultSet(this)

        if (xStr.isEmpty(SpStrings.getUserToken()).not()) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        netSet.postParam!!.add(PostParam("id", mContentId))
        netSet.postParam!!.add(PostParam("opKbn", opKbn))
        netSet.postParam!!.add(PostParam("id2", "0"))

        return netSet
    }

    /**
     * Sends the input text as typed, together with the content id and the reply target id.
     */
    private fun genAddEvaReqParam(): NetSet {

        var netSet = NetSet(NetStrs.REQ.ADDEVAINFO)
        netSet.defaultSet(this)

        if (xStr.isEmpty(SpStrings.getUserToken()).not()) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }

        netSet.postParam!!.add(PostParam("id", mContentId))
        netSet.postParam!!.add(PostParam("id2", mEvaId))
        netSet.postParam!!.add(PostParam("info", edt_eva_add.text.toString()))

        return netSet
    }

    /**
     * Dereferences appBarName, authorInfo and authorThumb with !!. The ids are stored before the
     * "Q" like and collect queries are built because those queries read them.
     */
    override fun updateVideoInfo(vdInfo: VdInfo) {

        mVdInfo=vdInfo

        setToolTitle(vdInfo.appBarName!!)

        var authorInfo = vdInfo.authorInfo

        md_author.text=authorInfo!!.authorName
        md_author_info.text=authorInfo.authorSubTitle

        xTool.loadCircleImage(md_image,authorInfo.authorThumb!!)

        tv_video_title.text=vdInfo.contentSummary
        tv_video_content.text=vdInfo.vdContent

        mContentId=vdInfo.contentId.toString()
        mAuthorId=authorInfo.authorId.toString()

        //播放视频
        mPolyViewUtil.playVideo(vdInfo.vid)

        //查看点赞情况
        mVideoPIImpl!!.likeAuthor(genLikeReqParam("Q"))

        //查看收藏情况
        mVideoPIImpl!!.collectContent(genCollcetReqParam("Q"))

        //推荐信息显示
        if (vdInfo.pushCards!=null&&vdInfo.pushCards!!.isNotEmpty()){
            tv_recomm.visibility=View.VISIBLE
        }else{
            tv_recomm.visibility=View.GONE
        }

        // A null pushCards list becomes an empty list, so the adapter is cleared, not left with
        // the previous video's cards.
        mMixRecyAda!!.setNewData(ConvertToUtils.convertToMixCards((vdInfo.pushCards ?: arrayListOf<AbCard>()) as ArrayList<AbCard>))

    }

    /**
     * Copies the comments into a new list and hides the comment header when that list is empty.
     */
    override fun updateEvaList(evas: ArrayList<EvaInfo>) {
        //评价信息显示
        var list= arrayListOf<EvaInfo>()

        for (evaInfo in evas){
            list.add(evaInfo)
        }

        if (list.isNotEmpty()){
            tv_eva.visibility=View.VISIBLE
        }else{
            tv_eva.visibility=View.GONE
        }

        mEvaRecyAda.setNewData(list)
        mEvaRecyAda.notifyDataSetChanged()
    }

    /**
     * Only a "1" result clears the input, scrolls and closes the keyboard; the comment list is
     * reloaded whatever the result.
     */
    override fun addEvaInfo(result: String?) {
        if ("1"==result){

            //清除评论输入框
            edt_eva_add.setText("")

            nestScrollView.post(object:Runnable{
                override fun run() {
                    // Posting the scroll makes it run after the pending layout, so measuredHeight
                    // is current; the target y is the header height plus 160 px.
                    nestScrollView.scrollTo(0,tv_eva.measuredHeight+160)
                }

            })

            //关闭键盘
            xKeyB.closeKeybord(edt_eva_add)

        }

        //更新评论信息
        mVideoPIImpl!!.getEvaList(genEvaReqParam(true,mContentId))

    }

    override fun abNotice(abModel: AbModel) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

    }

    override fun likeAuthor(result: String) {

        // The tag becomes the state that the next like tap reads.
        imgbtn_like.tag=result

        if ("1"==result){
            imgbtn_like.setImageResource(R.mipmap.icon_liked)
        }else{
            imgbtn_like.setImageResource(R.mipmap.icon_like)
        }

    }

    override fun collectContent(result: String) {

        // The title stores the state that the next collect tap reads.
        toolbar.menu.findItem(R.id.menu_item_collect).title=result

        if ("1"==result){
            toolbar.menu.findItem(R.id.menu_item_collect).setIcon(R.mipmap.icon_liked)
        }else{
            toolbar.menu.findItem(R.id.menu_item_collect).setIcon(R.mipmap.icon_like)
        }

        // Tells other bus subscribers that the collect state changed.
        xEbs.post(xAppMsg("UP_CON_LIST"))
    }

    override fun onResume() {

        super.onResume()

        mPolyViewUtil.onResume()

    }
    override fun onPause() {

        super.onPause()

        mPolyViewUtil.onPause()

    }
    override fun onStop() {

        super.onStop()

        mPolyViewUtil.onStop()

    }
    override fun onDestroy() {

        super.onDestroy()

        mPolyViewUtil.onDestory()

    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The player gets the key first; only keys it does not consume reach the default handling.
        return if (mPolyViewUtil.onKeyDown(keyCode)){
            true
        }else super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: xAppMsg) {

        if (xStr.isNull(msg)) return

        when (msg.msgWhat) {

            // Loads the info and comments for nextInfo's content id; nothing happens when there is
            // no next item. The stored content id changes only when the new info arrives.
            ActPageVideo.PALY_NEXT -> {
                var nextdInfo=mVdInfo!!.nextInfo

                if (nextdInfo!=null){

                    mVideoPIImpl!!.getVdInfo(genVdReqParam(true,nextdInfo.contentId.toString()))

                    mVideoPIImpl!!.getEvaList(genEvaReqParam(true,nextdInfo.contentId.toString()))

                }

            }
            else -> {
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to UMShareAPI so that share flows started from this page
        // receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data)
    }

    companion object {
        /**
         * Message code the bus handler matches to load the next video.
         */
        const val PALY_NEXT="PALY_NEXT"
    }

}
