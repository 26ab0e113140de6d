/*
 * Builds and submits a retake application. initViewData fills the campus, course-set and stay
 * spinners and a two-column course grid from the stored MasterData. initIntentValue then replaces
 * mStuLrm with the JSON in the "INFO" extra and preselects its values. Choosing a campus requests
 * its districts under COM_GETDICBYSZ_01, and the reply fills the district spinner. commitClk sends
 * the checked courses and the spinner choices as RELEARN_02, and a successful reply posts
 * APPMSG_RELEARNUPDATE and closes the screen.
 */
package obrelia.com.views.home.b_action;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.AbSz;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.StuReLearnReqModel;
import obrelia.com.model.test.model.CRModel;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.CusSpinner;
import obrelia.com.tool.DialogPickMonth;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.list.adapter.CRTAda;
import obrelia.com.xset.LineaItemDect;

// 重修申请

@ContentView(R.layout.la_updaterelearn)
@Route(path = "/apy/reLearnUpdate")
public class ReLearnUpdateAct extends AbActWthBar {
    public static final String APPMSG_RELEARNUPDATE = "APPMSG_RELEARNUPDATE";

    @ViewInject(R.id.relearn_schoolzone)
    CusSpinner mSpnSchoolZone;
    @ViewInject(R.id.relearn_distict)
    CusSpinner mSpnSchoolDistict;
    @ViewInject(R.id.relearn_course_set)
    CusSpinner mSpnCourseSet;
    @ViewInject(R.id.relearn_in_school)
    CusSpinner mSpnInSchool;
    @ViewInject(R.id.relearn_date)
    Button mBtnStartDate;
    @ViewInject(R.id.relearn_course_list)
    RecyclerView mCourseList;
    @ViewInject(R.id.course_lay)
    LinearLayout mCourseLay;
    @ViewInject(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * Every spinner callback and commitClk read this field when they run, so they write into
     * whichever model initIntentValue placed here.
     */
    private StuReLearnReqModel mStuLrm = new StuReLearnReqModel();
    private DialogPickMonth mInDate = null;
    private CRTAda mCRTAda = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("重修申请");
        // The spinners need their pairs and mCRTAda must exist before initIntentValue runs,
        // because setDefSelected skips empty spinners and initView reads the adapter's data.
        initViewData();
        initIntentValue();
    }

    private void initViewData() {
        MasterData md = SpStrings.getMasterData();
        if (md==null){
            // Without master data the adapter still exists, but empty, so initView and commitClk
            // see an empty list. No spinner gets pairs in this case.
            mCRTAda = new CRTAda(new ArrayList<>());
            return;
        }

        List<Pair> zones = md.getSchoolZone();
        mSpnSchoolZone.setPairs(zones);
        mSpnSchoolZone.setMainView(findViewById(R.id.mainview));
        mSpnSchoolZone.setBottomPopSelect(pair -> {
            if (pair == null) return;
            mStuLrm.setCampus(pair);
            // Each campus choice sends a fresh district request. The reply replaces the district
            // spinner's pairs.
            getDistict(pair);

        });

        List<Pair> pcs = md.getCourseset();
        mSpnCourseSet.setPairs(pcs);
        mSpnCourseSet.setMainView(findViewById(R.id.mainview));
        mSpnCourseSet.setBottomPopSelect(pair -> {
            if (pair == null) return;
            mStuLrm.setCourseSet(pair);
            // The course grid is shown only while the chosen course set has code "4", and it is
            // hidden for every other code.
            mCourseLay.setVisibility("4".equals(pair.getCode())? View.VISIBLE:View.GONE);
        });

        List<Pair> stay = md.getStayDiv();
        mSpnInSchool.setPairs(stay);
        mSpnInSchool.setMainView(findViewById(R.id.mainview));
        mSpnInSchool.setBottomPopSelect(pair -> {
            if (pair == null) return;
            mStuLrm.setAccommodation(pair);
        });

        // The grid items come from the master course list. The saved choices are marked on these
        // same items in initView.
        mCRTAda = new CRTAda(ToolUtil.convertToCrCModels(md.getCourses()));
        mCourseList.setLayoutManager(RecyclerUtil.getGridMana(2));
        mCourseList.addItemDecoration(new LineaItemDect(1));
        mCourseList.setAdapter(mCRTAda);
    }

    // 获取数据
    private void initIntentValue() {
        Intent it = getIntent();
        if (it != null) {
            String content = it.getStringExtra("INFO");
            if (xStr.isNotEmpty(content)) {
                // The saved request replaces the empty model entirely, so any fields it lacks stay
                // null.
                mStuLrm = JSON.parseObject(content, StuReLearnReqModel.class);
                initView(mStuLrm);
            }
        }
    }

    private void initView(StuReLearnReqModel lrm) {
        if (lrm == null) {
            return;
        }

        mBtnStartDate.setText(lrm.getMonth());

        setDefSelected(lrm.getCampus(),mSpnSchoolZone);
        // The district spinner gets pairs only in updateDistrictSpinner, so this call does nothing
        // yet. The district is applied again when the list arrives.
        setDefSelected(lrm.getDiscrint(),mSpnSchoolDistict);
        setDefSelected(lrm.getCourseSet(),mSpnCourseSet);
        setDefSelected(lrm.getAccommodation(),mSpnInSchool);

        List<Pair> courses = lrm.getCourse();
        List<CRModel> crCModels = ToolUtil.convertToCrModels(courses);
        List<CRModel> dataSources = mCRTAda.getData();

        // The adapter's items and the saved courses go to checkRCRItems, and the grid is then
        // refreshed so the items' state shows.
        ToolUtil.checkRCRItems(dataSources,crCModels);
        mCRTAda.notifyDataSetChanged();
    }

    private void setDefSelected(Pair pair,CusSpinner spinner){
        if (spinner==null || pair==null) return;
        if (xStr.isEmpty(pair.getCode())) return;
        // A spinner with no pairs yet is skipped. This is why the district is applied again in
        // updateDistrictSpinner.
        if (xStr.isEmpty(spinner.getPairs())) return;

        int cDef = ToolUtil.getDefSelect(spinner.getPairs(),pair.getCode());
        spinner.setSelected(cDef);
    }

    // 获取校区下的分区
    private void getDistict(Pair pair) {
        // The campus code is sent as sz_code, and the reply returns tagged COM_GETDICBYSZ_01.
        if (pair == null) return;
        AbSz queryCampus = new AbSz();
        queryCampus.comBuild();
        queryCampus.setSz_code(pair.getCode());
        NetReq.getDistrictList("COM_GETDICBYSZ_01", NetUtils.gen2Str(queryCampus));
    }

    // 更新分区
    private void updateDistrictSpinner(List<Pair> pairs) {
        mSpnSchoolDistict.setPairs(pairs);
        mSpnSchoolDistict.setMainView(findViewById(R.id.mainview));
        mSpnSchoolDistict.setBottomPopSelect(pair -> {
            if (pair == null) return;
            mStuLrm.setDiscrint(pair);
        });

        // Reapplies the saved district once the list is present, so an edited request shows its
        // stored district.
        setDefSelected(mStuLrm.getDiscrint(),mSpnSchoolDistict);
    }


    @Event(value = R.id.relearn_date)
    private void dateIn(View view) {
        // dismissLis clears mInDate, so a new dialog is built on each tap after a dismissal.
        if (mInDate == null) {
            mInDate = new DialogPickMonth(this);
        }
        mInDate.setmDateChanged(new DialogPickMonth.OnDateChanged() {
            @Override
            public void dateChangedLis(String dateStr) {
                // The button shows the text from convert2MonthStr, while the model keeps the raw
                // dateStr that the dialog is opened with next time.
                mBtnStartDate.setText(xStr.convert2MonthStr(dateStr));
                mStuLrm.setMonth(dateStr);
            }

            @Override
            public void dismissLis() {
                mInDate = null;
            }
        });
        mInDate.showPickDateDialog(mStuLrm.getMonth());
    }

    // commit
    @Event(value = R.id.btn_commit)
    private void commitClk(View view) {
        List<Pair> pairs = new ArrayList<>();
        List<CRModel> dataSource = mCRTAda.getData();

        // Only non-null items whose isRetd is true are sent, each rebuilt as a code and name Pair.
        // An empty grid sends an empty list.
        for (CRModel crModel : dataSource) {
            if (crModel == null || !crModel.isRetd()) continue;
            pairs.add(new Pair(crModel.getCode(),crModel.getName()));
        }

        mStuLrm.setCourse(pairs);

        // The token is added after comBuild whenever the stored user token is non-empty.
        mStuLrm.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            mStuLrm.setToken(SpStrings.getUserToken());
        }

        NetReq.stuBackAppAdd("RELEARN_02", NetUtils.gen2Str(mStuLrm));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        Result result;

        switch (rsp.getWhat()) {
            case "COM_GETDICBYSZ_01":
                result = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<Pair>>() {});
                // A failed district reply leaves the district spinner as it was.
                if (NetUtils.isSuccess(result)) {
                    updateDistrictSpinner(result.getList());
                }

                break;
            case "RELEARN_02":
                result = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {});
                if (!NetUtils.isSuccess(result)) break;
                // Other screens listening for APPMSG_RELEARNUPDATE are told before this screen
                // closes. A failed reply keeps the screen open with no message.
                xEbs.post(new xAppMsg(APPMSG_RELEARNUPDATE));
                xToa.show("申请重修成功");
                finish();
                break;
        }
    }
}
