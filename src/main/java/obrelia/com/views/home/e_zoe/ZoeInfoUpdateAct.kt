/*
 * Lets the signed-in user edit nickname, sex and avatar, then submit them in one request. onCreate
 * registers with the event bus, fills the sex spinner from cached master data and then prefills
 * the form from cached user info. Tapping the avatar asks for camera permission and then storage
 * permission before opening an image picker, whose result lands in onActivityResult and sets
 * mPath. Commit sends a request tagged "MYINFO_01", and the reply comes back through
 * onMessageEvent on the main thread. The event-bus registration made in onCreate is undone in
 * onDestroy.
 */
package obrelia.com.views.home.e_zoe

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.model.FileParam
import com.garsazo.lib.model.xNtRsp
import com.garsazo.lib.util.xImg
import com.garsazo.lib.util.xKeyB
import com.garsazo.lib.util.xSP
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa
import com.blankj.utilcode.util.ToastUtils
import com.yanzhenjie.album.Album
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.ViewInject

import obrelia.com.R
import obrelia.com.base.AbActWthBar
import obrelia.com.model.req.MyInfoQ
import obrelia.com.model.rsp.Pair
import obrelia.com.model.rsp.Result
import obrelia.com.net.NetReq
import obrelia.com.net.NetUtils
import obrelia.com.tool.util.SpStrings
import obrelia.com.tool.util.ToolUtil
import obrelia.com.views.list.adapter.SpinnerAda
import obrelia.com.views.list.clickinter.ItemOption

/**
 * 修改用户信息
 */
@Route(path = "/zoe/updateinfo")
@ContentView(R.layout.la_zoeinfo)
class ZoeInfoUpdateAct : AbActWthBar() {

    @ViewInject(R.id.in_headimg)
    internal var mInHeadimg: ImageView? = null
    @ViewInject(R.id.toinfo)
    internal var toInfo: ImageView? = null

    @ViewInject(R.id.in_nickname)
    internal var mInNickname: EditText? = null
    @ViewInject(R.id.in_sex)
    internal var mInSex: Spinner? = null

    @ViewInject(R.id.btn_commit)
    internal var mBtnCommit: Button? = null

    /**
     * Spinner positions index straight into this list, so it must keep the same order as the
     * adapter built from it.
     */
    private val mSexs = ArrayList<Pair>()
    /**
     * Sex code sent on commit. It stays "1" until the spinner listener reports a selection.
     */
    private var mSexCode = "1"
    /**
     * Local path of the picked image. An empty value means no avatar file is attached on commit.
     */
    private var mPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        xEbs.register(this)
        setToolBarBack()
        setToolBarTitle("个人信息")
        // initSpinner must run before setUserInfo, because the saved sex is matched against mSexs
        // to choose the default position.
        initView()
        initSpinner()
        setUserInfo()
    }

    private fun initView() {
        mBtnCommit!!.setOnClickListener { NetCmtInfo() }

        toInfo!!.setOnClickListener {

        }

        mInHeadimg!!.setOnClickListener {
            // A stored "1" means that permission was refused on an earlier tap. From then on only
            // a toast is shown until the permission is granted in system settings.
            var camer = xSP.get("readCamer", "") as String
            var isstroe = xSP.get("readStore", "") as String
            if (camer == "1" && !AndPermission.hasPermissions(this, Permission.CAMERA)) {
                ToastUtils.showShort("请开启系统相机权限")
                return@setOnClickListener
            }
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.CAMERA)
                    .onGranted {
                        // Uses the same stored-refusal check as the camera, but for storage. It
                        // runs only after the camera is granted, and isstroe was read at tap time.
                        if (isstroe == "1" && !AndPermission.hasPermissions(this, *Permission.Group.STORAGE)) {
                            ToastUtils.showShort("请开启读取权限")
                            return@onGranted
                        }
                        AndPermission.with(this)
                                .runtime()
                                .permission(Permission.Group.STORAGE) //存储权限申请
                                .onGranted {
                                    // Allows a single pick with the camera option on. The request
                                    // code ties the result to onActivityResult.
                                    Album.album(this)
                                            .columnCount(3)
                                            .selectCount(1)
                                            .camera(true) //拍照
                                            .statusBarColor(resources.getColor(R.color.colorPrimaryDark))
                                            .toolBarColor(resources.getColor(R.color.colorPrimary))
                                            .title("选择图片")
                                            .requestCode(SELECT_PHOTO)
                                            .start()
                                }
                                .onDenied {
                                    // Recording the refusal makes later taps show a toast instead
                                    // of asking again.
                                    xSP.put("readStore", "1")
                                }
                                .start()
                    }
                    .onDenied {
                        xSP.put("readCamer", "1")
                    }
                    .start()
        }
    }

    private fun initSpinner() {
        // With no master data the spinner stays empty and mSexCode keeps its "1" default.
        val masterData = SpStrings.getMasterData()
        if (masterData != null) {
            val sex = masterData.getSex()
            mSexs.addAll(sex)
            val ada = SpinnerAda(mSexs, this)
            mInSex!!.adapter = ada
            mInSex!!.setOnItemSelectedListener(object : ItemOption() {
                override fun itemSelect(poi: Int) {
                    super.itemSelect(poi)
                    // The position comes from the adapter backed by mSexs, so it indexes this list
                    // directly.
                    val sele = mSexs.get(poi)
                    if (sele != null) {
                        val code = sele.getCode()
                        mSexCode = code
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        xEbs.unRegister(this)
    }

    private fun setUserInfo() {
        val userInfo = SpStrings.getUserInfo()
        if (userInfo != null) {
            xImg.loadCircle(NetUtils.getImgPath(userInfo.getHeadImg())
                    , mInHeadimg)
            mInNickname!!.setText(userInfo.getNickName())
            // Sets the spinner position that matches the saved sex. This may fire the listener,
            // which then updates mSexCode.
            mInSex!!.setSelection(ToolUtil.getDefSelect(mSexs, userInfo.getSex()))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                //获取选择本地的图片地址
                val parseResult = Album.parseResult(data!!)
                // If the picker returns nothing, the earlier mPath and avatar are kept.
                if (xStr.isEmpty(parseResult)) {
                    return
                }
                // Only the first entry is taken, since the picker allows one selection.
                mPath = parseResult[0]
                xImg.loadCircle(mPath, mInHeadimg)
            }
        }
    }

    private fun NetCmtInfo() {
        // Strips every leading and trailing character up to and including space, so "  Ann\n"
        // becomes "Ann".
        val nickname = mInNickname!!.getText().toString().trim({ it <= ' ' })
        if (xStr.isEmpty(nickname)) {
            // The field's hint text serves as the prompt for an empty nickname.
            xToa.show(mInNickname!!.getHint().toString())
            return
        }
        xKeyB.closeKeybord(mInNickname!!)
        val q = MyInfoQ()
        q.comBuild()
        // The token is attached only when one is stored.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            q.setToken(SpStrings.getUserToken())
        }
        q.setNickName(nickname)
        q.setSex_code(mSexCode)
        val list = ArrayList<FileParam>()

        if (!xStr.isEmpty(mPath)) {
            list.add(FileParam("headImg", mPath))
        }
        // The "MYINFO_01" tag must match the branch in onMessageEvent, or the reply is ignored.
        NetReq.upMyInfo("MYINFO_01", NetUtils.gen2Str(q), list)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rsp: xNtRsp) {
        if (xStr.isNull(rsp)) return
        val eventMsg = rsp.what
        when (eventMsg) {
            "MYINFO_01" -> {
                // The message body is parsed as Result<String>. If the result is not a success,
                // nothing is shown and the screen stays open.
                val fromObject = JSON.parseObject(rsp.msg, object : TypeReference<Result<String>>() {

                })
                if (NetUtils.isSuccess(fromObject)) {
                    xToa.show("更新成功")
                    // Tells other subscribers that the user info changed before this screen
                    // closes.
                    xEbs.post(xAppMsg("USER_UPDATE_01"))
                    finish()
                }
            }

        }
    }

    companion object {

        /**
         * The request code passed to the picker and checked in onActivityResult.
         */
        var SELECT_PHOTO = 1
    }
}
