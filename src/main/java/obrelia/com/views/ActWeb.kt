/*
 * Shows a web page inside an activity and answers the page's file-upload requests with a photo
 * from the camera or the gallery. initView builds the AgentWeb view with myWebChromeClient and
 * loads the address from getUrl. When the page asks for a file, the chrome client stores the
 * page's callback in uploadFile or uploadFiles and opens a popup. The chosen button asks for
 * permissions, and on success LQRPhotoSelectUtils produces a photo whose Uri goes back through the
 * stored callback. Cancel, a denied permission or a result code of 0 answer the callback with null
 * instead.
 */
package obrelia.com.views

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.garsazo.lib.util.xStr
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.orhanobut.logger.Logger

import java.io.File

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import obrelia.com.R
import obrelia.com.base.views.AbBackAct
import obrelia.com.model.compont.page.PageAction
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.webtool.LQRPhotoSelectUtils
import obrelia.com.views.webtool.MyPopWindow

@Route(path = "/page/webPage")
class ActWeb : AbBackAct() {

    var mAgentWeb: AgentWeb? = null
    var web: WebView? = null
    /**
     * The container view, used as the anchor when the file-choice popup is shown.
     */
    var view: View? = null

    //找回数据
    var uploadFile: ValueCallback<Uri>? = null
    /**
     * Pending page callbacks: uploadFile takes one Uri and uploadFiles takes an array. Each is set
     * to null once answered, so a later result cannot reach a callback twice.
     */
    var uploadFiles: ValueCallback<Array<Uri>>? = null

    //图片处理插件
    var mLqrPhotoSelectUtils: LQRPhotoSelectUtils? = null
    /**
     * Replaced with a new popup on every showDalog call.
     */
    var puWindow: MyPopWindow? = null

    /**
     * initUtils runs before initView, so the photo helper already exists when the page loads and
     * can ask for a file.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_page_web)
        injectBack(this, findViewById<Toolbar>(R.id.toolbar))
        view = findViewById(R.id.container)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        //初始化插件
        initUtils()
        initView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }


    /**
     * The openFileChooser overloads take the older single-Uri callback, and onShowFileChooser
     * takes the array form. Returning true tells WebView that this code will answer
     * filePathCallback later.
     */
    var myWebChromeClient: WebChromeClient = object : WebChromeClient() {

        fun openFileChooser(uploadMsgs: ValueCallback<Uri>) {
            uploadFile = uploadMsgs
            showDalog()
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
            uploadFile = uploadMsg
            showDalog()
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
            uploadFile = uploadMsg
            showDalog()
        }

        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
            uploadFiles = filePathCallback
            showDalog()
            return true
        }
    }


    fun initView() {

        // The layout params of -1 and -1 are MATCH_PARENT in both directions, so the web view
        // fills the container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById<LinearLayout>(R.id.container), LinearLayout.LayoutParams(-1, -1) as ViewGroup.LayoutParams)
                .useDefaultIndicator()
                .setWebChromeClient(myWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getUrl())

    }

    /**
     * Reads the page action from the intent and sets the toolbar title as a side effect. It then
     * replaces every "#token#" in pageTag with the stored user token. For example, "a?t=#token#"
     * with token "abc" becomes "a?t=abc". If no token is stored, the marker is left in the
     * address.
     */
    fun getUrl(): String {

        intent.run {
            var pageAction = ToolUtil.getPageAction(this)
            //在这里取出参数
            Logger.e(JSON.toJSONString(pageAction))
            setToolTitle(pageAction.pageTitle)
            //从缓存中取出token
            var pageTag = pageAction.pageTag
            if (pageTag.contains("#token#")) {
                if (!xStr.isEmpty(SpStrings.getUserToken()))
                    pageTag = pageTag.replace("#token#", SpStrings.getUserToken())
            }

            return pageTag
        }


    }

    ///     -------------------------------处理文件选择-------------------------------

    //图片处理插件
    fun initUtils() {
        // Runs after a photo is taken or picked. The single Uri is wrapped in a one-element array
        // for the multi-file callback. Each pending callback is answered once and then cleared.
        mLqrPhotoSelectUtils = LQRPhotoSelectUtils(this, object : LQRPhotoSelectUtils.PhotoSelectListener {
            override fun onFinish(outputFile: File, outputUri: Uri) {
                //拍照或者选择照片成功后回调
                val uris = Array<Uri>(1){outputUri}
                if (uploadFiles != null) {
                    uploadFiles!!.onReceiveValue(uris)
                    uploadFiles = null
                }
                if (uploadFile != null) {
                    uploadFile!!.onReceiveValue(outputUri)
                    uploadFile = null

                }

            }
        }, false)
    }

    //撤回处理
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 0 means nothing was chosen. The pending callbacks get null so the page
        // is not left waiting. The result is still passed to the photo helper afterwards.
        if (0 == resultCode) {
            //说明没有选择到数据
            resetWebChromeClient()
        }
        mLqrPhotoSelectUtils!!.attachToActivityForResult(requestCode, resultCode, data)
    }

    /**
     * 以null结束未完成的文件选择回调
     */
    fun resetWebChromeClient() {
        // Does nothing when no callback is pending. Clearing the fields keeps a later photo result
        // from reaching a callback that was already answered.
        if (null != uploadFiles) {
            uploadFiles!!.onReceiveValue(null)
            uploadFiles = null
        }

        if (uploadFile != null) {
            uploadFile!!.onReceiveValue(null)
            uploadFile = null
        }
    }

    /**
     * The camera button asks for storage and camera permissions under code 10001. The gallery
     * button asks only for storage permissions under code 10002. Both buttons close the popup
     * after asking. Cancel answers the pending callbacks with null.
     */
    fun showDalog() {
        puWindow = MyPopWindow(this, this);
        puWindow!!.showPopupWindow(view);
        puWindow!!.setOnCamerClick(object : MyPopWindow.OnCamerClick {
            override fun onClick(view: View?) {

                //相机打开

                //有权限打开相机拍照，没权限进行申请
                PermissionGen.with(this@ActWeb)
                        .addRequestCode(10001)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .request()
                puWindow!!.dismiss();
            }
        });
        puWindow!!.setOnPhotoClick(object : MyPopWindow.OnPhotoClick {
            override fun onClick(view: View?) {
                //相册
                //有权限打开相册拍照，没权限进行申请
                PermissionGen.needPermission(this@ActWeb, 10002, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))


                puWindow!!.dismiss();
            }
        });
        puWindow!!.setCancelClick(object : MyPopWindow.CancelClick {
            override fun onClick(view: View?) {
                resetWebChromeClient()
            }
        });
    }

    /**
     * Called by PermissionGen when the permissions for code 10001 are granted.
     */
    @PermissionSuccess(requestCode = 10001)
    private fun takePhoto() {
        //用相机拍照
        mLqrPhotoSelectUtils!!.takePhoto()
    }

    @PermissionSuccess(requestCode = 10002)
    private fun selectPhoto() {
        //用相册选择照片
        mLqrPhotoSelectUtils!!.selectPhoto()
    }


    //拍照权限不过时提示
    @PermissionFail(requestCode = 10001)
    private fun showTip1() {
        // A denial answers the pending callbacks with null before showing the toast, so the page
        // stops waiting for a file.
        resetWebChromeClient()
        Toast.makeText(applicationContext, "请授权！", Toast.LENGTH_SHORT).show()
    }

    //相册权限不过时提示
    @PermissionFail(requestCode = 10002)
    private fun showTip2() {
        resetWebChromeClient()
        Toast.makeText(applicationContext, "请授权！", Toast.LENGTH_SHORT).show()
    }
}
