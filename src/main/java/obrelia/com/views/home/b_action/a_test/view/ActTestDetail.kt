/*
 * Shows the details of one test result on a routed screen. initValue reads a TestModel as JSON
 * from the "PAGE_INFO" extra and a mode flag from "PAGE_ID". doNet then uses the flag to choose
 * one of two request builders and sends the result through TestPIImpl. Both presenter callbacks
 * pass the returned TestDetailModel to setView, which fills the text views. initValue has to run
 * after setContentView, because setView writes to views in the inflated layout.
 */
package obrelia.com.views.home.b_action.a_test.view

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr

import kotlinx.android.synthetic.main.la_test_detail.*

import obrelia.com.R
import obrelia.com.base.views.AbBackAct
import obrelia.com.ipersen.presenter.TestPIImpl
import obrelia.com.iview.view.TestVI
import obrelia.com.model.rsp.TestDetailModel
import obrelia.com.model.test.model.TestModel
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.SpStrings

@Route(path = "/test/testdetail")
class ActTestDetail : AbBackAct(), TestVI {

    var mTestPIImpl: TestPIImpl? = null
    /**
     * Chooses which request doNet sends; an absent "PAGE_ID" leaves it empty, and then no request
     * is sent at all.
     */
    var mFlg = ""

    companion object {
        const val TEST_FLG_PRAC = "TEST_FLG_PRAC"
        const val TEST_FLG_ERROR = "TEST_FLG_ERROR"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_test_detail)
        injectBack(this, toolbar)
        setToolTitle("我的考试")
        initValue()
    }

    private fun initValue() {
        val i = intent
        if (i == null) return
        val mTest = i.getStringExtra("PAGE_INFO")
        mFlg = i.getStringExtra("PAGE_ID") ?: ""
        // With no "PAGE_INFO" nothing is parsed or requested, so the layout keeps its default
        // texts.
        if (xStr.isNotEmpty(mTest)) {
            val mInfo = JSON.parseObject(mTest, TestModel::class.java)
            doNet(mInfo)
        }
    }

    private fun doNet(mInfo: TestModel?) {
        if (mInfo == null)return
        // A new presenter is made on each call, and init(this) makes this activity the view that
        // receives getTestErrorRes or getTestPracDetailRes.
        mTestPIImpl = TestPIImpl()
        mTestPIImpl!!.init(this)
        val id = mInfo.testNo
        // Only the two companion constants match; any other flag falls through silently.
        when (mFlg) {
            TEST_FLG_PRAC ->mTestPIImpl!!.getTestPracDetail(genTestPracDtl2ReqParam(id))
            TEST_FLG_ERROR->mTestPIImpl!!.getTestError(genTestError2ReqParam(id))
        }

    }

    private fun setView(testDetail: TestDetailModel?) {
        // The font is applied before the null check, so the score view is styled even when no data
        // arrived.
        ToolUtil.setImpactFont(tv_testscore)
        if (testDetail == null) return
        tv_testcourse.text = testDetail.testCourse
        tv_testname.text = testDetail.testName
        tv_testscore.text = testDetail.testScore
        tv_stuname.text = testDetail.stuName
        tv_stucalss.text = testDetail.stuClass
        tv_testtime.text = testDetail.testDate
        tv_testcontent.text = testDetail.testContent
    }

    /**
     * 考试结果详情
     */
    private fun genTestError2ReqParam(id: String): NetSet {
        val netSet = NetSet(NetStrs.REQ.GETTESTERROR)
        netSet.defaultSet(this)
        // The token is added only when a stored one exists, while "id" is always sent; this
        // builder differs from genTestPracDtl2ReqParam only in its request key.
        if (!xStr.isEmpty(SpStrings.getUserToken())) netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        netSet.postParam!!.add(PostParam("id", id))
        return netSet
    }

    /**
     * 练习结果详情
     */
    private fun genTestPracDtl2ReqParam(id: String): NetSet {
        val netSet = NetSet(NetStrs.REQ.GETTESTPRACDETAIL)
        netSet.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())) netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        netSet.postParam!!.add(PostParam("id", id))
        return netSet
    }

    /**
     * Both result callbacks share setView, so the two modes render identically.
     */
    override fun getTestErrorRes(testDetail: TestDetailModel?) {
        setView(testDetail)
    }

    override fun getTestPracDetailRes(testDetail: TestDetailModel?) {
        setView(testDetail)
    }
}
