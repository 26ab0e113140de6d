/*
 * Builds and submits a new complaint. Two spinners filled from stored master data write the chosen
 * district and category straight into mCompReq as soon as a selection is made. On commit, the
 * phone, title and content fields are copied into that same object. It is then serialized to JSON
 * as the "info" post parameter of a CMTCOMPV2 request handed to ComplainAddPIImpl, which was
 * initialised with this activity as its view. On the cmtCompV2Res callback, the screen posts
 * APPMSG_COMP_UPDATE, shows a toast and finishes.
 */
package obrelia.com.views.home.complain

import android.os.Bundle
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.garsazo.lib.event.xAppMsg
import com.garsazo.lib.event.xEbs
import com.garsazo.lib.net.model.NetSet
import com.garsazo.lib.net.model.PostParam
import com.garsazo.lib.util.xStr
import com.garsazo.lib.util.xToa

import obrelia.com.R
import obrelia.com.base.views.AbBackAct
import obrelia.com.ipersen.presenter.ComplainAddPIImpl
import obrelia.com.iview.view.ComplainAddVI
import obrelia.com.model.rsp.Complain
import obrelia.com.model.rsp.Pair
import obrelia.com.tool.NetStrs
import obrelia.com.tool.util.SpStrings
import obrelia.com.tool.util.ToolUtil
import obrelia.com.views.list.adapter.SpinnerAda

/**
 * obrelia.com.views.home.complain-ActAddComp
 * Describe:新建投诉
 *
 */

@Route(path = "/function/compAdd")
class ActAddComp : AbBackAct(), ComplainAddVI {

    private var mCompPIImpl: ComplainAddPIImpl? = null
    /**
     * This holds the time of the last accepted commit in milliseconds. It starts at 0, so the
     * first tap always clears the 3-second gap.
     */
    private var lastSubmitTime: Long = 0
    /**
     * This object is shared by both spinner listeners and genCompReqParam. Selections build up
     * here until commit, and the same instance is reused if commit is tapped again.
     */
    private var mCompReq = Complain()
    /**
     * This list is kept so a spinner position can be mapped back to its Pair, so it must stay in
     * the same order as the adapter's data.
     */
    private var districtList = mutableListOf<Pair>()//持有数组 用于设置值
    private var districtAda: SpinnerAda? = null
    private var itemList = mutableListOf<Pair>()
    private var itemAda: SpinnerAda? = null

    companion object {
        /**
         * This tag is posted by cmtCompV2Res. It is public so subscribers elsewhere can match the
         * same string.
         */
        const val APPMSG_COMP_UPDATE = "APPMSG_COMP_UPDATE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.la_addcomp)
        injectBack(this, findViewById<Toolbar>(R.id.toolbar))
        setToolTitle("新建投诉")

        initView()
    }

    fun initView() {
        mCompPIImpl = ComplainAddPIImpl()
        mCompPIImpl!!.init(this)

        initSpinner()

        findViewById<Button>(R.id.btn_commit).setOnClickListener(View.OnClickListener {
            // Taps within 3000 ms of the last accepted one are rejected. For example, a tap at
            // t=1000 followed by one at t=2500 gives 1500 < 3000, so the second only shows a
            // toast. The timestamp is set before sending, so even a failed submit blocks retries
            // for 3 seconds.
            if (System.currentTimeMillis() - lastSubmitTime < 3000) {
                xToa.show("请勿频繁操作！")
                return@OnClickListener
            }
            lastSubmitTime = System.currentTimeMillis()
            mCompPIImpl!!.cmtCompV2(genCompReqParam())
        })
    }

    private fun initSpinner() {
        //地区
        districtList.addAll(SpStrings.getMasterData().district)
        // This runs on the list before the adapter is built, so any entries it adds count in the
        // positions the listener uses to index districtList.
        ToolUtil.addDef(districtList, 4)
        districtAda = SpinnerAda(districtList, this, R.layout.tm_spinner_com)
        findViewById<AppCompatSpinner>(R.id.district_spn_comp).adapter = districtAda

        findViewById<AppCompatSpinner>(R.id.district_spn_comp).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Android fires onItemSelected for the initial selection once the spinner is laid
                // out, so mCompReq normally gets position 0 even if the user never touches the
                // spinner.
                mCompReq.district = districtList[position]
            }
            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }
        //分类
        itemList.addAll(SpStrings.getMasterData().complainItems)
        ToolUtil.addDef(itemList, 4)
        itemAda = SpinnerAda(itemList, this, R.layout.tm_spinner_com)
        findViewById<AppCompatSpinner>(R.id.item_spn_comp).adapter = itemAda
        findViewById<AppCompatSpinner>(R.id.item_spn_comp).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // This mirrors the district listener: the position indexes itemList as extended by
                // addDef, so the two must stay in step with itemAda.
                mCompReq.item = itemList[position]
            }
            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }
    }


    private fun genCompReqParam(): NetSet {
        val phoneStr = findViewById<EditText>(R.id.cp_phonenum).text.toString().trim { it <= ' ' }

        val titleStr = findViewById<EditText>(R.id.cp_title).text.toString().trim { it <= ' ' }
        val contentStr = findViewById<EditText>(R.id.cp_content).text.toString().trim { it <= ' ' }
        mCompReq.mobile = phoneStr
        mCompReq.title = titleStr
        mCompReq.content = contentStr
        val netSet = NetSet(NetStrs.REQ.CMTCOMPV2)
        // defaultSet runs first, and the token and info are appended after whatever it puts in
        // postParam. The !! assumes postParam is non-null once it returns.
        netSet.defaultSet(this)
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.postParam!!.add(PostParam("token", SpStrings.getUserToken()))
        }
        // This is serialized last, after mobile, title and content are written, so the JSON
        // carries both the typed fields and the current spinner choices. Blank fields go out as
        // empty strings.
        netSet.postParam!!.add(PostParam("info", JSON.toJSONString(mCompReq)))
        return netSet
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun cmtCompV2Res() {
        xEbs.post(xAppMsg(APPMSG_COMP_UPDATE))//更新内容
        xToa.show("提交成功")
        finish()
    }


}
