/*
 * Shows the detail of one test result in one of two modes, either error review or practice detail.
 * The mode comes from the PAGE_ID extra, and the test comes from a TestModel JSON in PAGE_INFO.
 * initValue parses these, and doNet builds the matching NetSet request around the test number.
 * That request goes to a TestPIImpl presenter that was initialised with this activity as its view.
 * The presenter answers through getTestErrorRes or getTestPracDetailRes, and both hand the result
 * to setView for display.
 */
package obrelia.com.views.acsm

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr

import obrelia.com.R
import obrelia.com.base.views.AbBackAct
import obrelia.com.ipersen.presenter.TestPIImpl
import obrelia.com.iview.view.TestVI
import obrelia.com.model.rsp.TestDetailModel
import obrelia.com.model.test.model.TestModel
import obrelia.com.tool.NetStrs
import obrelia.com.tool.ToolUtil
import obrelia.com.tool.util.SpStrings

@Route(path = "/test/getOnlineTestErrordetail")
class ACSMActTestDetail : AbBackAct(), TestVI {
    companion object {
        /**
         * These are the PAGE_ID values that doNet uses to pick which request to send.
         */
        const val TEST_FLG_ERROR: String = "TEST_FLG_ERROR"
        const val TEST_FLG_PRAC:String = "TEST_FLG_PRAC"
    }

    var mTestPIImpl: TestPIImpl? = null
    /**
     * Holds the PAGE_ID flag. If it matches neither constant, doNet sends no request.
     */
    var mFlg: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_test_detail)
        injectBack(this@ACSMActTestDetail, findViewById<Toolbar>(R.id.toolbar))
        setToolTitle("我的考试")
        initValue()
    }

    private fun initValue() {
        val intent = intent ?: return
        val data = intent.getStringExtra("PAGE_INFO")
        val flg = intent.getStringExtra("PAGE_ID")
        mFlg = flg
        // When PAGE_INFO is empty, nothing is requested and the fields keep their layout defaults.
        if (xStr.isNotEmpty(data)) {
            val model = JSON.parseObject(data, TestModel::class.java)
            doNet(model)
        }
    }

    private fun doNet(testModel: TestModel?) {
        if (testModel == null) return
        mTestPIImpl = TestPIImpl()
        // The presenter is bound to this activity before any request, so it can deliver results to
        // the TestVI callbacks.
        mTestPIImpl!!.init(this@ACSMActTestDetail)
        val testNo = testModel.testNo

        when (mFlg) {
            TEST_FLG_ERROR -> mTestPIImpl!!.getTestError(genTestError2ReqParam(testNo))
            TEST_FLG_PRAC -> mTestPIImpl!!.getTestPracDetail(genTestPracDtl2ReqParam(testNo))
        }
    }

    private fun setView(testDetail: TestDetailModel?) {
        val tvScore: TextView = findViewById(R.id.tv_testscore)
        // The font is applied before the null check, so the score view is styled even when no
        // detail arrives. tvTestScore below looks up the same view id.
        ToolUtil.setImpactFont(tvScore)

        if (testDetail == null) return

        val tvCourse: TextView = findViewById(R.id.tv_testcourse)
        val tvTestName: TextView = findViewById(R.id.tv_testname)
        val tvTestScore: TextView = findViewById(R.id.tv_testscore)
        val tvStuCalss: TextView = findViewById(R.id.tv_stucalss)
        val tvStuName: TextView = findViewById(R.id.tv_stuname)
        val tvTestTime: TextView = findViewById(R.id.tv_testtime)
        val tvTestTip: TextView = findViewById(R.id.tv_testcontent)

        tvCourse.text = testDetail.testCourse
        tvTestName.text = testDetail.testName
        tvTestScore.text = testDetail.testScore
        tvStuName.text = testDetail.stuName
        tvStuCalss.text = testDetail.stuClass
        tvTestTime.text = testDetail.testDate
        tvTestTip.text = testDetail.testContent

    }

    private fun genTestError2ReqParam(testNo: String): NetSet {
        val api = NetStrs.REQ.GETONLINETESTERROR
        val netSet = NetSet(api)
        netSet.defaultSet(this)
        // The token parameter is added only when a stored user token is non-empty. The id
        // parameter always carries the test number.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        netSet.postParam!!.add(PostParam("id", testNo))
        return netSet
    }

    /**
     * Builds the same parameters as genTestError2ReqParam; only the API constant differs.
     */
    private fun genTestPracDtl2ReqParam(testNo: String):NetSet {
        val api = NetStrs.REQ.GETTESTPRACDETAIL
        val netSet = NetSet(api)
        netSet.defaultSet(this)
        if(!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        netSet.postParam!!.add(PostParam("id", testNo))
        return netSet
    }

    /**
     * Both presenter callbacks render the same way, so a null detail leaves every field except the
     * score styling untouched.
     */
    override fun getTestErrorRes(testDetail: TestDetailModel?) {
        setView(testDetail)
    }

    override fun getTestPracDetailRes(testDetail: TestDetailModel?) {
        setView(testDetail)
    }

}
