/*
 * Lets a student fill in and submit a retake application. The form has a phone number, an
 * in-school choice, gender, campus and month spinners, and a course list. onCreate builds the
 * widgets and the presenter before initValue runs, so JSON passed in the PAGE_INFO extra can be
 * parsed into mStuBackModel and shown in widgets that already exist. Choosing a campus or changing
 * the in-school choice asks the presenter for available months, which come back through
 * getDateBackAbleRes and refill the month spinner. The commit button gathers the form into
 * mStuBackModel and sends it; on success the screen posts a refresh message and closes.
 */
package obrelia.com.views.home.rebuild

import android.os.Bundle
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa

import org.xutils.common.util.DensityUtil

import obrelia.com.R
import obrelia.com.base.views.AbBackAct
import obrelia.com.ipersen.presenter.RebuildApplyPIImpl
import obrelia.com.iview.view.RebuildApplyVI
import obrelia.com.model.rsp.Pair
import obrelia.com.model.rsp.StuBackModel
import obrelia.com.model.rsp.StuBackModelX
import obrelia.com.model.test.model.CRModel
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.RecyclerUtil
import obrelia.com.tool.util.SpStrings
import obrelia.com.tool.util.ToolUtil
import obrelia.com.views.list.adapter.CRTAda
import obrelia.com.views.list.adapter.SpinnerAda
import obrelia.com.xset.LineaItemDect

/**
 * 重修申请界面
 */
@Route(path = "/function/rebuildApply")
class ActRebuildApply : AbBackAct(), RebuildApplyVI {

    /**
     * Form state shared by setView, the spinner listeners and genStuBackAppAddV2ReqParam. It is
     * replaced whole when PAGE_INFO holds JSON, and the listeners then write into the new instance
     * because they read the field each time.
     */
    private var mStuBackModel: StuBackModelX = StuBackModelX()
    /**
     * Created in initView and used with !! afterwards, so initView must run before any click,
     * spinner selection or radio change reaches it.
     */
    private var mRebuildApplyPIImpl: RebuildApplyPIImpl? = null
    //重修适用的课程
    private var mAdaCourse: CRTAda? = null

    private var mFlg: String = "ADD"

    /**
     * Campus code sent as "info" in the month query. It stays empty until the campus spinner
     * reports a selection.
     */
    private var mSZCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_rebuild_apply)
        this.injectBack(this, findViewById(R.id.toolbar))
        setToolTitle("申请重修")
        // initView fills the spinner adapters and sets the default radio choices first, so that
        // setView in initValue can select within filled lists and override those defaults.
        initView()
        initValue()
    }

    private fun initValue() {
        (this.intent)?.let { intent ->
            var info: String? = intent.getStringExtra("PAGE_INFO")

            // A missing PAGE_ID extra keeps the default flag.
            mFlg = intent.getStringExtra("PAGE_ID") ?: mFlg

            info?.let {
                // A missing or empty PAGE_INFO keeps the fresh StuBackModelX and the default
                // widget states.
                if (xStr.isNotEmpty(it)) {
                    mStuBackModel = com.alibaba.fastjson.JSON.parseObject(it, StuBackModelX::class.java)
                    setView(mStuBackModel)
                }
            }
        }
    }

    /**
     * 根据params  设置界面显示值
     */
    private fun setView(params: StuBackModel?) {
        // A null model leaves every widget unchanged.
        params ?: return

        //手机号
        this.findViewById<EditText>(R.id.rebuild_phonenum).setText(params.mobile!!)
        this.findViewById<EditText>(R.id.rebuild_phonenum).hint = ""

        //是否校内
        params.inSchool?.let {
            when {
                "01" == it.code -> findViewById<RadioButton>(R.id.target1).isChecked = true
                else -> findViewById<RadioButton>(R.id.target0).isChecked = true
            }
        }

        //男女生
        params.sex?.let {
            when {
                "02" == it.code -> findViewById<RadioButton>(R.id.gender_target1).isChecked = true
                else -> findViewById<RadioButton>(R.id.gender_target0).isChecked = true
            }
        }

        //设置校区
        val index = ToolUtil.getDefSelect(campusList, params.campus.code)
        // A result of -1 means the saved campus code is not among the options, and the spinner
        // keeps its current item.
        if (-1 != index) {
            findViewById<AppCompatSpinner>(R.id.campus_spn).setSelection(index)
        }

        // monthList is filled only in getDateBackAbleRes, so no month is selected here while it is
        // still empty.
        if (monthList.size > 0) {
            findViewById<AppCompatSpinner>(R.id.month_spn).setSelection(0)
        }

        //设置课程
        if (params.courses != null && params.courses.size > 0) {
            // Saved courses are converted to CRModel rows for the grid. With none, no adapter
            // exists, and a submit sends an empty course list.
            val listB = ToolUtil.convertToCrCModelsB(params.courses)
            initCourseGridView(listB)
        }
    }

    private fun initView() {
        mRebuildApplyPIImpl = RebuildApplyPIImpl()
        mRebuildApplyPIImpl!!.init(this)

        //提交按钮
        findViewById<Button>(R.id.btn_commit_rebuildapply).setOnClickListener {
            // Each tap builds a fresh request from the current widget values.
            mRebuildApplyPIImpl!!.stuBackAppAddV2(genStuBackAppAddV2ReqParam())
        }

        initRadioGroup()

        initSpinner()
    }

    private fun initRadioGroup() {
        //入读方式
        findViewById<RadioButton>(R.id.target0).isChecked = true
        // Any change of the in-school choice reloads the months, because getDateBackAble sends the
        // checked option.
        findViewById<RadioGroup>(R.id.group_applyrebuild).setOnCheckedChangeListener { _, checkedId ->
            when {
                R.id.target1 == checkedId ->
                    getDateBackAble()
                else ->
                    getDateBackAble()
            }
        }
        //性别
        findViewById<RadioButton>(R.id.gender_target0).isChecked = true
    }

    private fun initCourseGridView(coursedatasB: List<CRModel>) {
        mAdaCourse = CRTAda(coursedatasB)

        // A one-column grid whose spacing decoration is 16dp converted to pixels.
        findViewById<RecyclerView>(R.id.course_recy).layoutManager = RecyclerUtil.getGridMana(1)
        findViewById<RecyclerView>(R.id.course_recy).addItemDecoration(LineaItemDect(DensityUtil.dip2px(16f)))
        findViewById<RecyclerView>(R.id.course_recy).adapter = mAdaCourse
    }

    private var campusAda : SpinnerAda ? = null

    private var campusList = mutableListOf<Pair>()
    private var monthList = mutableListOf<Pair>()
    private var monthAda: SpinnerAda?= null

    /**
     * 初始化校区和月份选择框
     */
    private fun initSpinner() {
        // Campus options come from master data read through SpStrings and are appended to
        // campusList, which the adapter below shares.
        val datas = SpStrings.getMasterData().schoolZone
        campusList.addAll(datas)
        campusAda = SpinnerAda(campusList, this, R.layout.tm_spinner_com)
        findViewById<AppCompatSpinner>(R.id.campus_spn).adapter = campusAda
        findViewById<AppCompatSpinner>(R.id.campus_spn).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(adapterView: AdapterView<*>) {
                    }

                    // Stores the campus in the model, keeps its code for the month query and
                    // requests that campus's months. Android spinners also report their initial
                    // selection after layout, which starts the first month query.
                    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                        mStuBackModel.campus = campusList[i]
                        mSZCode = campusList[i].code
                        getDateBackAble()
                    }
                }

        monthAda = SpinnerAda(monthList, this, R.layout.tm_spinner_com)
        findViewById<AppCompatSpinner>(R.id.month_spn).adapter = monthAda
        findViewById<AppCompatSpinner>(R.id.month_spn).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(adapterView: AdapterView<*>) {
                    }

                    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                        // The month goes straight into the model and is only sent on submit.
                        mStuBackModel.enterMonth = monthList[i]
                    }
                }
    }

    /**
     * 查询入读月份列表
     */
    private fun getDateBackAble(){
        // target1 checked maps to "02", and anything else to "01". This is the same mapping used
        // when building the submit request.
        val KBN01 = when {
            findViewById<RadioGroup>(R.id.group_applyrebuild).checkedRadioButtonId == R.id.target1 -> "02"
            else -> "01"
        }

        val set = NetSet(NetStrs.REQ.GETDATEBACKABLE)
        set.defaultSet(this)
        // The token is added only when one is stored.
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            set.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        set.postParam!!.add(PostParam("info", mSZCode))
        set.postParam!!.add(PostParam("info2", KBN01))
        // The month list arrives later through getDateBackAbleRes.
        mRebuildApplyPIImpl!!.getDateBackAble(set)
    }

    /**
     * 获取申请重修的key参数
     */
    private fun genStuBackAppAddV2ReqParam(): NetSet {
        //手机号
        val strPhone = findViewById<EditText>(R.id.rebuild_phonenum).text.toString().trim()
        // The trimmed text is stored as is, even when empty.
        mStuBackModel.mobile = strPhone

        //是否在校
        val KBN01 = when {
            findViewById<RadioGroup>(R.id.group_applyrebuild).checkedRadioButtonId == R.id.target1 -> "02"
            else -> "01"
        }
        // Writes into the existing inSchool object, so the model must already hold one.
        mStuBackModel.inSchool.code = KBN01

        //性别
        val SEX = when {
            // gender_target0 gives "01", and any other state, including nothing checked, gives
            // "02".
            findViewById<RadioGroup>(R.id.group_applyrebuild_gender).checkedRadioButtonId == R.id.gender_target0 -> "01"
            else -> "02"
        }
        // A model without a sex Pair gets a new one with a blank name and addition, so the code
        // has somewhere to go.
        if (mStuBackModel.sex == null) {
            Pair().apply {
                this.code = SEX
                this.name = ""
                this.addition = ""
                mStuBackModel.sex = this
            }
        } else {
            mStuBackModel.sex.code = SEX
        }

        //课程
        val courses = mutableListOf<Pair>()
        mAdaCourse?.let { adapter ->
            adapter.data.forEach {
                // Null rows are skipped rather than sent.
                if (null == it) return@forEach
                // Each row becomes Pair(code, name, flag), where the flag is "1" when isRetd is
                // true; for example, a row with isRetd false gives "0".
                courses.add(Pair(
                        it.code,
                        it.name,
                        (if (!it.isRetd) "0" else "1")))
            }
        }
        // Clearing first makes the sent list match the grid exactly, instead of adding to courses
        // loaded from PAGE_INFO.
        mStuBackModel.courses.clear()
        mStuBackModel.courses.addAll(courses)

        val set = NetSet(NetStrs.REQ.STUBACKAPPADDV2)
        set.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            set.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        //操作区分
        set.postParam!!.add(PostParam("opKbn", "A"))
        //详细内容
        set.postParam!!.add(PostParam("info", JSON.toJSONString(mStuBackModel)))

        // applicationKbn "04" is added only when backAble1 is exactly "1"; null or any other value
        // leaves it out.
        if ("1" == mStuBackModel.backAble1) {
            set.postParam!!.add(PostParam("applicationKbn", "04"))
        }

        return set
    }

    /**
     * Called by the presenter after a successful submit: it broadcasts APPMSG_REBUILD_UPDATE
     * through xEbs, shows a toast and closes the screen.
     */
    override fun stuBackAppAddV2Res() {
        //刷新列表
        xEbs.post(xAppMsg(APPMSG_REBUILD_UPDATE))
        xToa.show("提交成功")
        this.finish()
    }

    /**
     * Refills monthList in place. monthAda holds the same list instance, so notifyDataSetChanged
     * is enough, and then the first month is selected when there is one.
     */
    override fun getDateBackAbleRes(list: List<Pair>) {
        this.monthList.clear()
        this.monthList.addAll(list)
        monthAda!!.notifyDataSetChanged()
        if (monthList.size > 0) {
            findViewById<AppCompatSpinner>(R.id.month_spn).setSelection(0)
        }
    }

    /**
     * Key of the message posted after a successful submit, which receivers can match to refresh.
     */
    companion object {
        /**
         * 刷新申请重修
         */
        const val APPMSG_REBUILD_UPDATE = "APPMSG_REBUILD_UPDATE"
    }
}
