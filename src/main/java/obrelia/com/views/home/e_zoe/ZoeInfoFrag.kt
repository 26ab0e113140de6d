/*
 * Shows the signed-in user's profile and a chart of body measurement rows inside a fragment that
 * inflates its layout only once and reuses it on later onCreateView calls. initView creates a
 * RebuildPIImpl presenter bound to this fragment, requests base body data, and wires row clicks
 * that navigate through ARouter paths. Results come in through the RebuildVI overrides
 * getBodyBase, getBodyInfo and stuBackAbleRes. getBodyInfo refills bodyproslist, the list handed
 * to the chart adapter, and notifies the adapters so the chart redraws. Tapping a chart row opens
 * BodyInputActi with request code 1, and onActivityResult copies the edited values back into the
 * matching list entry.
 */
package obrelia.com.views.home.e_zoe

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.tool.xTool
import com.garsazo.lib.util.xStr
import com.blankj.utilcode.util.StringUtils
import com.orhanobut.logger.Logger

import java.util.ArrayList

import obrelia.com.R
import obrelia.com.base.views.AbFrag
import obrelia.com.ipersen.presenter.RebuildPIImpl
import obrelia.com.iview.view.RebuildVI
import obrelia.com.model.req.UidIdPageQ
import obrelia.com.model.rsp.StuBackModelX
import obrelia.com.model.rsp.bodyinfo.BodyCommitModel
import obrelia.com.model.rsp.bodyinfo.BodyinfoModel
import obrelia.com.model.rsp.bodyinfo.ResultBody
import obrelia.com.net.NetUtils
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.Dia_OKCancel
import obrelia.com.tool.util.SpStrings
import obrelia.com.views.bodyinfo.bean.BodyBaseNet
import obrelia.com.views.list.adapter.BodyInfoAda
import obrelia.com.views.list.adapter.BodyInfoChartAda

/**
 * Implements RebuildVI so the presenter created in initView can hand results back; every view
 * field stays null until initView has run.
 */
class ZoeInfoFrag : AbFrag(), RebuildVI {
    override var mTag = -1
    var mRootView: View? = null

    var mNickName: TextView? = null//昵称
    var mHeadImg: ImageView? = null//头像
    var mUserName: TextView? = null//姓名
    var mUserType: TextView? = null//用户类型
    var mUserPhone: TextView? = null//电话
    var mBtnRebuildApply: Button? = null
    var mRebuildPIImpl: RebuildPIImpl? = null
    /**
     * Passed to boChart through setNewData and only ever changed in place with clear, addAll or
     * field updates, never reassigned, with the adapter notified after each change.
     */
    var bodyproslist: MutableList<BodyinfoModel.BodyprosBean> = ArrayList()
    /**
     * Replaced by the parsed model in getBodyInfo, so the initial empty instance only matters
     * before the first result arrives.
     */
    var bodybean: BodyinfoModel? = BodyinfoModel()
    var bodyInfoAda: BodyInfoAda? = null
    var mNicknameB: TextView? = null//昵称
    var mGender:TextView?=null
    var pbValue: ProgressBar?=null
    var boChart: BodyInfoChartAda? = null
    /**
     * Only stored by getBodyBase; nothing else shown here reads it.
     */
    var bodybaseinfo: BodyBaseNet? = BodyBaseNet()//身体基本信息
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("onCreateView")
        // 布局只加载一次
        if (mRootView == null) {
            Logger.e("mRootView is null")
            mRootView = inflater.inflate(R.layout.fg_userinfo, container, false)
            initView()
        } else {
            Logger.e("mRootView is not null")
        }

        return mRootView!!
    }
    override fun getBodyBase(bodybase: BodyBaseNet) {
        bodybaseinfo=bodybase
    }

    /**
     * mRootView must already be inflated, since every lookup here dereferences it; the presenter
     * is initialised before the request is made, and setUserInfo runs last because it writes into
     * the views bound above.
     */
    private fun initView() {
        mRebuildPIImpl = RebuildPIImpl()
        mRebuildPIImpl!!.init(this)
        mHeadImg = mRootView!!.findViewById(R.id.img_head) as ImageView
        mNickName = mRootView!!.findViewById(R.id.tv_nickname) as TextView
        mUserType = mRootView!!.findViewById(R.id.tv_user_type) as TextView
        mUserName = mRootView!!.findViewById(R.id.tv_user_name) as TextView
        mUserPhone = mRootView!!.findViewById(R.id.tv_user_phone) as TextView
        mBtnRebuildApply = mRootView!!.findViewById(R.id.btn_applyrebuild) as Button
        mNicknameB = mRootView!!.findViewById(R.id.tv_nickname_b) as TextView
        mGender = mRootView!!.findViewById(R.id.tv_gender) as TextView
        pbValue = mRootView!!.findViewById(R.id.pb_value) as ProgressBar
        bodyInfoAda = BodyInfoAda(null)
        boChart = BodyInfoChartAda(null)
        boChart!!.setNewData(bodyproslist)
        // Sends the base body request built by getBodybaseReqParam, which carries the token fields
        // only when a stored token exists.
        mRebuildPIImpl!!.getBodyBase(getBodybaseReqParam())

        // 这里使用bodypros
        boChart!!.setOnKotlinItemClickListener(object : BodyInfoChartAda.IKotlinItemClickListener {
            override fun onItemClickListener(position: Int, item: BodyinfoModel.BodyprosBean) {
                // The tapped row travels as a Serializable extra under "data", and request code 1
                // is the value that onActivityResult checks before reading it back.
                var intent = Intent(activity, BodyInputActi::class.java)
                val bundle = Bundle()
                bundle.putSerializable("data", item)
                intent.putExtras(bundle)
                startActivityForResult(intent, 1)
            }
        })

        // Each of the five rows only opens a fixed ARouter path, with no extras passed.
        var baseRow = mRootView!!.findViewById<RelativeLayout>(R.id.rl_base)
        baseRow.setOnClickListener {
            ARouter.getInstance().build("/home/baseinfo").navigation()
        }
        var bodyRow = mRootView!!.findViewById<RelativeLayout>(R.id.rl_body)
        bodyRow.setOnClickListener {
            ARouter.getInstance().build("/home/bodydata").navigation()
        }
        var testRow = mRootView!!.findViewById<RelativeLayout>(R.id.rl_test)
        testRow.setOnClickListener {
            ARouter.getInstance().build("/home/bodytest").navigation()
        }
        var skillRow = mRootView!!.findViewById<RelativeLayout>(R.id.rl_skill)
        skillRow.setOnClickListener {
            ARouter.getInstance().build("/home/skill").navigation()
        }
        var inbodyRow = mRootView!!.findViewById<RelativeLayout>(R.id.rl_inbody)
        inbodyRow.setOnClickListener {
            ARouter.getInstance().build("/home/inbody").navigation()
        }
        setUserInfo()

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled, and resultCode is not consulted, so any return carrying
        // a non-null Intent is applied.
        if (requestCode == 1) {
            if (data != null) {
                val bean = data?.getSerializableExtra("data") as BodyinfoModel.BodyprosBean
                var index = 0
                var upposition = -1
                // Entries are matched by equal p_t; each matching entry gets p_p, p_v and p_c
                // copied, and upposition ends at the last match. Example: three rows with a match
                // at index 1 give upposition 1 and notifyItemChanged(1); with no match it stays -1
                // and is passed as is.
                bodyproslist.forEach { pro ->
                    if (pro.p_t.equals(bean.p_t)) {
                        pro.p_p = bean!!.p_p
                        pro.p_v = bean!!.p_v
                        pro.p_c = bean!!.p_c
                        upposition = index
                    }
                    index += 1
                }
                boChart?.notifyItemChanged(upposition)
            }
        }
    }

    override fun getBodyInfo(bodyInfo: ResultBody) {
        // Only the last entry of the list is used, and an empty list leaves the rows as they are.
        if (bodyInfo.list.isEmpty()) return
        val o = bodyInfo.list[bodyInfo.list.size - 1 ]
        val s = o.inbodyInfoReturn
        // inbodyInfoReturn is a JSON string parsed with fastjson; when the parsed bodypros is
        // empty the previous rows are kept, yet both adapters are still notified.
        bodybean = JSONObject.parseObject(s, object : TypeReference<BodyinfoModel>() {})
        if(bodybean!!.bodypros.size>0){
            bodyproslist.clear()
            bodyproslist.addAll(bodybean!!.bodypros)
        }
        boChart?.notifyDataSetChanged()
        bodyInfoAda?.notifyDataSetChanged()

    }

    /**
     * 设置用户信息
     */
    private fun setUserInfo() {
        val userInfo = SpStrings.getUserInfo()
        // When stored user info is present every field is filled from it; otherwise the head image
        // is loaded with an empty path and all text views are cleared.
        if (!xStr.isNull(userInfo)) {
            val headPath = NetUtils.getImgPath(userInfo!!.headImg)
            xTool.loadCircleImage(mHeadImg!!, headPath)
            mNickName!!.text = userInfo!!.nickName
            mUserType!!.text = SpStrings.getUserTypeName(userInfo.u_Role)
            // trueName falls back to an empty string when null, unlike nickName and phonenum,
            // which are assigned as they come.
            mUserName!!.text = userInfo.trueName ?: ""
            mUserPhone!!.text = userInfo.phonenum
            mNicknameB!!.text=userInfo.nickName
            // Only the exact string "01" shows 男; any other value, including null, shows 女.
            mGender!!.text=if(userInfo.sex=="01") "男" else "女"
        } else {
            xTool.loadCircleImage(mHeadImg!!, "")
            mNickName!!.text = ""
            mUserType!!.text = ""
            mUserName!!.text = ""
            mUserPhone!!.text = ""
            mNicknameB!!.text=""
            mGender!!.text=""
        }
    }

    private fun getBodybaseReqParam(): NetSet {
        val pi = NetStrs.REQ.GETBODYBASE
        val netSet = NetSet(pi)
        // v_code, v_name and vcode are read from uirq only after comBuild has run on it.
        var uirq = UidIdPageQ()
        uirq.comBuild()
        netSet!!.defaultSet(context)
        // With no stored token none of these fields are added, so the request carries only what
        // NetSet and defaultSet put in.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet!!.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
            netSet.postParam!!.add(PostParam("v_code", uirq.v_code))
            netSet!!.postParam!!.add(PostParam("v_name", uirq.v_name))
            netSet!!.postParam!!.add(PostParam("vcode", uirq.vcode))
            netSet!!.postParam!!.add(PostParam("clientKbn", "Android"))
        }
        return netSet
    }
       /**
        * Same parameter set as getBodybaseReqParam, differing only in the GETBODYINFOV2 request
        * key.
        */
       private fun getBodyInfoReqParam(): NetSet {
        val pi = NetStrs.REQ.GETBODYINFOV2
        val netSet = NetSet(pi)
        var uirq = UidIdPageQ()
        uirq.comBuild()
        netSet!!.defaultSet(context)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet!!.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
            netSet.postParam!!.add(PostParam("v_code", uirq.v_code))
            netSet!!.postParam!!.add(PostParam("v_name", uirq.v_name))
            netSet!!.postParam!!.add(PostParam("vcode", uirq.vcode))
            netSet!!.postParam!!.add(PostParam("clientKbn", "Android"))
        }
        return netSet
    }
    /**
     * bodyinfox提交
     */
    private fun commitBodyInfoReqParam(info: String): NetSet {
        var uirq = UidIdPageQ()
        uirq.comBuild()
        val pi = NetStrs.REQ.COMMITBODYINFO
        val netSet = NetSet(pi)
        netSet!!.defaultSet(context)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet!!.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
            netSet!!.postParam!!.add(PostParam("appid", uirq.appid))
            netSet!!.postParam!!.add(PostParam("v_code", uirq.v_code))
            netSet!!.postParam!!.add(PostParam("v_name", uirq.v_name))
            netSet!!.postParam!!.add(PostParam("vcode", uirq.vcode))
            netSet!!.postParam!!.add(PostParam("clientKbn", "Android"))
            netSet!!.postParam!!.add(PostParam("info", info))
        }
        return netSet
    }

    /**
     * 重学申请界面
     */
    private fun genStuBackAbleReqParam(): NetSet {
        // Carries the token alone, with no version or client fields.
        val pi = NetStrs.REQ.STUBACKABLE
        val netSet = NetSet(pi)
        netSet!!.defaultSet(context)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet!!.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        return netSet
    }

    /**
     * 重学申请
     * 在学生申请重学
     */
    override fun stuBackAbleRes(stuBackModelX: StuBackModelX) {
        // An empty s_id leads to the apply flow through a dialog; any other value opens the
        // viewing screen directly. Both serialise the whole model to JSON under PAGE_INFO, and
        // only the apply path adds PAGE_ID "ADD".
        if (StringUtils.isEmpty(stuBackModelX.s_id)) {
            val diaBuilder = Dia_OKCancel(context)
            diaBuilder.setClkListener {
                //跳转到重学申请
                diaBuilder.dismissDia()
                ARouter.getInstance()
                        .build("/function/rebuildApply")
                        .withString("PAGE_INFO", JSON.toJSONString(stuBackModelX))
                        .withString("PAGE_ID", "ADD")
                        .navigation()
            }
            // 得到配置文件
            val masterData = SpStrings.getMasterData()
            // The dialog appears only when master data and its guideRelearns are both present;
            // otherwise the click listener is set but nothing is shown and no navigation happens.
            if (masterData != null && masterData!!.guideRelearns != null) {
                diaBuilder.showDialogGuid(masterData!!.guideRelearns)
            }
        } else {
            //跳转到重申请查看界面
            ARouter.getInstance()
                    .build("/function/rebuild")
                    .withString("PAGE_INFO", JSON.toJSONString(stuBackModelX))
                    .navigation()
        }
    }

    /**
     * 下面集中写网络返回的方法
     */
    override fun stuBackAbleInSchool(stuBackModelX: StuBackModelX) {
    }

    /**
     * Receives the commit result and does nothing with it, so a commit response leaves the
     * fragment unchanged.
     */
    override fun commitBodyInfo(bodycommit: BodyCommitModel) {

    }

}
