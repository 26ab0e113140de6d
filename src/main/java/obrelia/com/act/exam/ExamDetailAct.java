/*
 * Shows one exam's details, received as a JSON TestModel in the EXAM_DETAIL_BEAN extra, and lets
 * the user act on its student list. onCreate parses the extra into mExamBean, builds the class
 * grid adapter over mListGrade, then fills the text views and the grid from the bean. The commit
 * button routes by exam type: code "02" opens ResetStudentListAct with the bean as JSON, and any
 * other type posts upExamStuData from this screen. The post's reply comes back through mHandler
 * into netResponse, matched by WHAT_UPEXAMSTUDATA, and a toast confirms success.
 */
package obrelia.com.act.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.CRAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.FlowView;
import obrelia.com.customview.MyGridView;
import obrelia.com.model.CRModel;
import obrelia.com.model.ModActBar;
import obrelia.com.model.TestModel;
import obrelia.com.model.respmodel.AddtInfo;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ComUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

public class ExamDetailAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {

    /**
     * Message code attached to the upExamStuData request; netResponse uses it to recognize the
     * reply, and onDestroy hands it to the base teardown.
     */
    private static final int WHAT_UPEXAMSTUDATA = 1;
    /**
     * Built with this activity as its NetCallBack, so replies to requests given this handler
     * arrive in netResponse.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);

    private Context mContext = null;

    @ViewInject(R.id.mygird_exam_add)
    private MyGridView mGridView = null;
    private CRAda mAda = null;
    /**
     * Backing list shared by reference with mAda; setViewValue clears and refills this same
     * instance, so the adapter sees the new rows without being rebuilt.
     */
    private List<CRModel> mListGrade = new ArrayList<>();

    // -- 试卷名称
    @ViewInject(R.id.addexam_name)
    private TextView addexam_name = null;
    // -- 出卷范围
    @ViewInject(R.id.addexam_range)
    private TextView addexam_range = null;
    // -- 考试日期
    @ViewInject(R.id.addexam_date_start)
    private TextView addexam_date_start = null;
    @ViewInject(R.id.addexam_date_end)
    private TextView addexam_date_end = null;
    // -- 考试时段
    @ViewInject(R.id.addexam_time_start)
    private TextView addexam_time_start = null;
    @ViewInject(R.id.addexam_time_end)
    private TextView addexam_time_end = null;
    // -- 考试时长
    @ViewInject(R.id.addexam_duration)
    private TextView addexam_duration = null;
    // -- 试卷类型
    @ViewInject(R.id.addexam_type)
    private TextView addexam_type = null;
    @ViewInject(R.id.lay_addexam_courseset)
    private LinearLayout lay_addexam_courseset = null;
    // -- 试卷集
    @ViewInject(R.id.addexam_courseset)
    private TextView addexam_courseset = null;
    // -- 难度
    @ViewInject(R.id.addexam_dif)
    private TextView addexam_dif = null;
    // -- 题目数量
    @ViewInject(R.id.addexam_num)
    private TextView addexam_num = null;
    // -- 所属学校
    @ViewInject(R.id.addexam_sch)
    private TextView addexam_sch = null;
    // -- 所属校区
    @ViewInject(R.id.addexam_schdis)
    private TextView addexam_schdis = null;
    // -- 所属学期
    @ViewInject(R.id.addexam_term)
    private TextView addexam_term = null;
    // -- 确定
    @ViewInject(R.id.btn_commit)
    private Button btn_commit = null;
    @ViewInject(R.id.flow_exam_range)
    private FlowView flow_exam_range = null;
    @ViewInject(R.id.lay_ranges)
    private LinearLayout lay_ranges = null;


    /**
     * Exam parsed from the intent; stays null when the extra is absent or empty, in which case
     * setViewValue shows nothing and the commit button does nothing.
     */
    private TestModel mExamBean = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ModActBar mActionBarBean = new ModActBar();
        mActionBarBean.setShowLeft(true);
        mActionBarBean.setShowTitle(true);
        mActionBarBean.setTitleStr(getResources().getString(R.string.exam_detail));

        // Base-class setup with the layout and action bar; the @ViewInject fields are only touched
        // after this call, so initIntent and initView must follow it.
        onCreate(savedInstanceState, this, R.layout.la_exam_detail, mActionBarBean);
        mContext = this;

        initIntent();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String inStr = intent.getStringExtra("EXAM_DETAIL_BEAN");
        if (ComUtils.isEmptyOrNull(inStr)) {
            return;
        }

        // Reads the JSON that ExamListAct writes with JSON.toJSONString of the tapped TestModel.
        mExamBean = JSON.parseObject(inStr, TestModel.class);
    }

    private void initView() {
        initTVEDView();
        // The grid adapter must exist before setViewValue runs, because setViewValue ends by
        // calling mAda.notifyDataSetChanged().
        initGridView();
        setViewValue(mExamBean);
    }

    private void initTVEDView() {
        btn_commit.setOnClickListener(ocl);
    }

    private void setViewValue(TestModel bean) {
        if (bean == null) {
            return;
        }

        addexam_name.setText(bean.getT_name());

        // Each part falls back to an empty string when its Pair or its name is null, so a missing
        // stage yields "Math//Unit 1" rather than the word "null" that string concatenation would
        // insert.
        String courseNoName = bean.getT_courseNo() == null || bean.getT_courseNo().getName() == null ? "" : bean.getT_courseNo().getName();
        String stageName = bean.getT_stage() == null || bean.getT_stage().getName() == null ? "" : bean.getT_stage().getName();
        String rangeName = bean.getT_range() == null || bean.getT_range().getName() == null ? "" : bean.getT_range().getName();

        addexam_range.setText(courseNoName + "/" + stageName + "/" + rangeName);

        List<Pair> mlist = new ArrayList<>();
        // The range row's visibility is only updated when the bean carries an infos list; with
        // null it keeps whatever the layout set.
        if (bean.getT_infos() != null) {
            mlist.addAll(bean.getT_infos());
            flow_exam_range.setFlowList(mlist);
            flow_exam_range.refreshLabel();

            // An empty infos list hides the whole range row instead of showing an empty flow view.
            if (mlist.size() == 0) {
                lay_ranges.setVisibility(View.GONE);
            } else {
                lay_ranges.setVisibility(View.VISIBLE);
            }
        }

        addexam_date_start.setText(bean.getT_startDate());
        addexam_date_end.setText(bean.getT_endDate());
        addexam_time_start.setText(bean.getT_startTime());
        addexam_time_end.setText(bean.getT_endTime());
        addexam_duration.setText(bean.getT_duration());
        addexam_num.setText(bean.getT_qcount());

        if (bean.getT_type() != null) {
            addexam_type.setText(bean.getT_type().getName() == null ? "" : bean.getT_type().getName());

            // The course-set row is hidden only when both a type and a course set are present;
            // otherwise its visibility is left unchanged.
            if (bean.getT_courseSet() != null) {
                lay_addexam_courseset.setVisibility(View.GONE);
            }
        }

        if (bean.getT_div() != null) {
            addexam_dif.setText(bean.getT_div().getName() == null ? "" : bean.getT_div().getName());
        }

        if (bean.getT_campus() != null) {
            addexam_sch.setText(bean.getT_campus().getName() == null ? "" : bean.getT_campus().getName());
        }

        if (bean.getT_district() != null) {
            addexam_schdis.setText(bean.getT_district().getName() == null ? "" : bean.getT_district().getName());
        }

        if (bean.getT_term() != null) {
            addexam_term.setText(bean.getT_term().getName() == null ? "" : bean.getT_term().getName());
        }

        // Each class Pair becomes an unchecked CRModel with modl "T"; the grid's check listener
        // later changes retd as the user taps.
        mListGrade.clear();
        List<Pair> grades = new ArrayList<>();
        grades.addAll(bean.getT_classes());
        for (int i = 0; i < grades.size(); i++) {
            Pair pair = grades.get(i);
            CRModel cr = new CRModel();
            cr.setCode(pair.getCode());
            cr.setName(pair.getName());
            cr.setReserve(pair.getReserve());
            cr.setRetd(false);
            cr.setModl("T");
            mListGrade.add(cr);
        }

        mAda.notifyDataSetChanged();
    }

    private void initFlowView() {
        List<Pair> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Pair pair = new Pair();
            pair.setCode("" + i);
            pair.setName("普拉提2班");
            pair.setReserve("");
            AddtInfo addtInfo = new AddtInfo();
            list.add(pair);
        }
        flow_exam_range.setFlowList(list);
        flow_exam_range.refreshLabel();
    }

    public void initGridView() {
        mAda = new CRAda(mContext, mListGrade);
        // The listener writes the check state into the CRModel the adapter passes back, so no
        // separate selection set is kept here.
        mAda.setCheckListener(new CRAda.CheckListener() {
            @Override
            public void check(CRModel bean, boolean check) {
                if (bean == null) {
                    return;
                }

                bean.setRetd(check);
            }
        });
        mGridView.setAdapter(mAda);
    }

    /**
     * 更新参考学生名单
     */
    private void upExamStuData() {

        // Without a uid the request is skipped with no message.
        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid)) {
            return;
        }

        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://exam.example:9050/mobileApp/upExamStuData");
        netSetting.setMsgWhat(WHAT_UPEXAMSTUDATA);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", uid));
        // mExamBean is non-null and has an id here, since the only caller, the commit click,
        // checks both first.
        netSetting.addParam(new PostParam("exam_id", mExamBean.getT_id()));
        NetStrs.doRequest(netSetting);
    }


    @Override
    public void netResponse(int what, final String resp) {
        switch (what) {
            case WHAT_UPEXAMSTUDATA:
                Result<String> ntRslt0 = JSON.parseObject(resp, new TypeReference<Result<String>>() {
                });
                // When NetStrs.checkResp rejects the parsed result, the method returns before the
                // success toast.
                if (!(NetStrs.checkResp(mContext, ntRslt0))) {
                    return;
                }
                MisaviaToast.show("更新参考学生名单成功");
                break;
        }
    }

    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_commit:
                    // Clicks before a bean was parsed, or for an exam without an id or a type, are
                    // ignored.
                    if (mExamBean == null) {
                        return;
                    }
                    String examId = mExamBean.getT_id();
                    Pair t_type = mExamBean.getT_type();
                    if (ComUtils.isEmptyOrNull(examId) || t_type == null) {
                        return;
                    }
                    // Type code "02" goes to ResetStudentListAct with the whole bean as JSON under
                    // "INFO"; every other type code posts the update request from this screen.
                    if ("02".equals(t_type.getCode())) {
                        Intent intent = new Intent(mContext, ResetStudentListAct.class);
                        intent.putExtra("INFO", JSON.toJSONString(mExamBean));
                        startActivity(intent);
                    } else {
                        upExamStuData();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the handler and its message code to the base teardown before the fields are
        // cleared.
        onDestroy(mHandler, WHAT_UPEXAMSTUDATA);
        mContext = null;
        mHandler = null;
    }


}
