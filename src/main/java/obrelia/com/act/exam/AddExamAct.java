/*
 * Builds an add-exam form, collects the user's choices as codes and submits them as one JSON exam
 * model. Spinner listeners and a broadcast receiver write the chosen codes into the mCode_ fields,
 * where "-10" means nothing chosen. Picking a campus clears the district and term and sends three
 * requests. Their replies come back through netResponse by request code and refill the district
 * and term spinners and the class grid. On commit, addExam builds the model with getTestInfo and
 * either passes it to the sign-up screen or posts it; a successful post broadcasts and closes the
 * screen.
 */
package obrelia.com.act.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.customview.FlowView;
import obrelia.com.customview.MyGridView;
import obrelia.com.model.CRModel;
import obrelia.com.model.ExamTreeRange;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.TestModel;
import obrelia.com.model.respmodel.AddtInfo;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogPickDate;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 添加考试
 */
public class AddExamAct extends BaseActWithActionbarBroadcast implements IdcsHandler.NetCallBack {
    /**
     * Request codes tag each network call so netResponse can tell the replies apart. The same four
     * values are passed to the base onDestroy, so a new code has to be added in both places.
     */
    private static final int WHAT_ADDEXAM = 1;// 添加考试
    private static final int WHAT_GETDISTRICTBYCAMPUS = 2;// 根据校区获取校区所属区域
    private static final int WHAT_GETTERMBYSZ = 3;// 根据校区获取相应的学期
    private static final int WHAT_GETEXAMCLASS = 4;// 获取考试班级
    /**
     * Built with this activity as the callback, so every reply to a request that carries this
     * handler ends up in netResponse.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);
    private Context mContext = null;
    @ViewInject(R.id.sp_addexam_type)
    private Spinner sp_addexam_type;
    @ViewInject(R.id.sp_addexam_dif)
    private Spinner sp_addexam_dif;
    @ViewInject(R.id.addexam_name)
    private EditText addexam_name;
    @ViewInject(R.id.sp_addexam_sch)
    private Spinner sp_addexam_sch;
    @ViewInject(R.id.sp_addexam_schdis)
    private Spinner sp_addexam_schdis;
    @ViewInject(R.id.sp_addexam_term)
    private Spinner sp_addexam_term;
    @ViewInject(R.id.addexam_date_start)
    private TextView addexam_date_start;
    @ViewInject(R.id.addexam_date_end)
    private TextView addexam_date_end;
    @ViewInject(R.id.addexam_time_start)
    private TextView addexam_time_start;
    @ViewInject(R.id.addexam_time_end)
    private TextView addexam_time_end;
    @ViewInject(R.id.addexam_duration)
    private EditText addexam_duration;
    @ViewInject(R.id.addexam_num)
    private EditText addexam_num;
    @ViewInject(R.id.sp_addexam_courseset)
    private Spinner sp_addexam_courseset;
    @ViewInject(R.id.lay_addexam_courseset)
    private LinearLayout lay_addexam_courseset;
    @ViewInject(R.id.addexam_range)
    private TextView addexam_range;// 范围
    @ViewInject(R.id.flow_exam_range)
    private FlowView flow_exam_range;// 考试范围
    @ViewInject(R.id.lay_ranges)
    private LinearLayout lay_ranges;
    private List<ModSpinner> mExamTypeList = new ArrayList<>();// 考试类型列表
    private List<ModSpinner> mExamDifList = new ArrayList<>();// 考试难度列表
    private List<ModSpinner> mCampusList = new ArrayList<>();// 上课校区列表
    private List<ModSpinner> mSchDisList = new ArrayList<>();// 上课校区所属区域列表
    private List<ModSpinner> mTermList = new ArrayList<>();// 学期列表
    private List<ModSpinner> mCourseSetList = new ArrayList<>();// 课程套列表
    /**
     * "-10" is the "not chosen" value for every code field below: getTestInfo leaves a model field
     * unset and getExamClass drops a parameter while it holds. Course, stage and range are changed
     * only by the range broadcast in dynamicReceiver.
     */
    private String mCode_course = "-10"; //科目
    private String mCode_stage = "-10";//阶段
    private String mCode_range = "-10";//范围
    //考试范围code，逗号分隔
    private String mCode_examranges = "-10";
    private String mCode_examtype = "-10";//类型
    private String mCode_examdif = "-10";//难度
    /**
     * A new campus resets mCode_schDis and mCode_term to "-10", because the district and term
     * lists depend on the campus and are reloaded.
     */
    private String mCode_campus = "-10";//上机校区
    private String mCode_schDis = "-10";//校区所属区域
    private String mCode_term = "-10";//学期
    private String mCode_courseSet = "-10";// 课程套
    @ViewInject(R.id.mygird_exam_add)
    private MyGridView mGridView;
    /**
     * Backs the class grid; each CRModel's retd flag is its checkbox state, and updateCheckBox
     * turns the checked ones into mGradeChooseCodes.
     */
    private CRAda mAdaGrade;
    private List<CRModel> mListGrade = new ArrayList<>();
    /**
     * Comma-joined codes of the checked classes, or "-10" when none is checked; the grid listener
     * and refreshSpinner keep it in step with mListGrade.
     */
    private String mGradeChooseCodes = "-10";
    private SpinnerAda mExamTypeAda;
    private SpinnerAda mExamDifAda;
    private SpinnerAda mSchAda;
    private SpinnerAda mSchDisAda;
    private SpinnerAda mTermAda;
    private SpinnerAda mCourseSetAda;// 课程套
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    /**
     * 日期选择器
     */
    private DialogPickDate mDateDialog_start = null, mDateDialog_end = null;
    /**
     * All four dialogs are created on first tap and set back to null when dismissed or cleared, so
     * the next tap builds a new one.
     */
    private DialogPickDate mTimeDialog_start = null, mTimeDialog_end = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setTitleStr(getResources().getString(R.string.exam_add));
        // This base overload gets the layout, the action bar model, the receiver and the two
        // actions it listens for. initView runs after it because it works on the views of that
        // layout.
        super.onCreate(savedInstanceState, this, R.layout.la_exam_add, modActBar, dynamicReceiver, "BROADCAST_EXAM_RANGE", "BROADCAST_EXAM_ADD");
        mContext = this;
        initView();
    }

    /**
     * Adapters are attached before the listeners, so a selection callback can index lists that
     * already back its spinner.
     */
    private void initView() {
        initTVEDView();
        initSpinner();
        initSpinnerSelector();
        initGridView();
    }

    /**
     * Both dates start as today's date, so the date check in getTestInfo passes until the user
     * changes one; the time fields keep their layout text.
     */
    private void initTVEDView() {
        addexam_date_start.setText(ComUtils.getCurrDate());
        addexam_date_end.setText(ComUtils.getCurrDate());
        addexam_range.setOnClickListener(ocl);
        addexam_date_start.setOnClickListener(ocl);
        addexam_date_end.setOnClickListener(ocl);
        addexam_time_start.setOnClickListener(ocl);
        addexam_time_end.setOnClickListener(ocl);
        btn_commit.setOnClickListener(ocl);
    }

    private void initFlowView() {
        List<Pair> flowList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Pair pair = new Pair();
            pair.setCode(i + "");
            pair.setName("普拉提2班");
            pair.setReserve("");
            flowList.add(pair);
        }
        flow_exam_range.setFlowList(flowList);
        flow_exam_range.refreshLabel();
    }

    /**
     * Type, difficulty, campus and course-set lists come from stored base data. The course-set
     * list gets the default "no limit" entry first, so position 0 is that entry. District and term
     * lists stay empty here and are filled from network replies.
     */
    private void initSpinner() {
        mExamTypeList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.test_type)));
        mExamDifList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.test_div)));
        mCampusList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.school_zones)));
        ComUtils.addDefNoLimit(mCourseSetList);
        mCourseSetList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.courses)));
        mExamTypeAda = new SpinnerAda(mExamTypeList, this);
        mExamDifAda = new SpinnerAda(mExamDifList, this);
        mSchAda = new SpinnerAda(mCampusList, this);
        mSchDisAda = new SpinnerAda(mSchDisList, this);
        mTermAda = new SpinnerAda(mTermList, this);
        mCourseSetAda = new SpinnerAda(mCourseSetList, this);
        sp_addexam_type.setAdapter(mExamTypeAda);
        sp_addexam_dif.setAdapter(mExamDifAda);
        sp_addexam_sch.setAdapter(mSchAda);
        sp_addexam_schdis.setAdapter(mSchDisAda);
        sp_addexam_term.setAdapter(mTermAda);
        sp_addexam_courseset.setAdapter(mCourseSetAda);
    }

    /**
     * Each listener copies the key of the selected entry into its mCode_ field; a null entry
     * leaves the field unchanged.
     */
    private void initSpinnerSelector() {
        sp_addexam_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built on, so the list and the
                // adapter must be changed together, as the cascade below does.
                ModSpinner modSpinner = mExamTypeList.get(position);
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                mCode_examtype = modSpinner.getKey();
                // Whatever type is picked, the course-set row ends up hidden.
                switchCourseSetVisible(modSpinner);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_addexam_dif.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner modSpinner = mExamDifList.get(position);
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                mCode_examdif = modSpinner.getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_addexam_sch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner modSpinner = mCampusList.get(position);
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                // Campus changes cascade: both dependent codes go back to "-10" and both lists
                // shrink to a single placeholder at position 0 before the new data is requested.
                mCode_campus = modSpinner.getKey();
                mCode_schDis = "-10";
                mCode_term = "-10";
                //区域
                mSchDisList.clear();
                // The placeholder keeps position 0 valid for setSelection while the replies are
                // still pending.
                ComUtils.addDefSelect(mSchDisList);
                mSchDisAda.notifyDataSetChanged();
                sp_addexam_schdis.setSelection(0);
                //学期
                mTermList.clear();
                ComUtils.addDefSelect(mTermList);
                mTermAda.notifyDataSetChanged();
                sp_addexam_term.setSelection(0);

                // The three requests are independent; their replies can arrive in any order, and
                // each one only touches its own list in refreshSpinner.
                getDistrictByCampus(mCode_campus);
                getTermBySz(mCode_campus);
                // Runs after the reset, so this class request carries only sz_code, because
                // district and term are "-10" at this point.
                getExamClass();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_addexam_schdis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner modSpinner = mSchDisList.get(position);
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                mCode_schDis = modSpinner.getKey();
                // A new district reloads the classes using the current campus, district and term
                // together.
                getExamClass();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_addexam_term.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner modSpinner = mTermList.get(position);
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                mCode_term = modSpinner.getKey();
                // Same as the district listener: the class list is reloaded with all three current
                // filters.
                getExamClass();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_addexam_courseset.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner modSpinner = mCourseSetList.get(position);
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                mCode_courseSet = modSpinner.getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 隐藏课程套布局
     */
    private void switchCourseSetVisible(ModSpinner modSpinner) {
        // A null model is ignored; for any other model the layout is set to GONE.
        if (modSpinner == null) {
            return;
        }
        lay_addexam_courseset.setVisibility(View.GONE);
    }

    /**
     * Seeds the grid with four placeholder classes until a class reply replaces them; for example,
     * i = 0 gives code "2" and name suffix 1. All start unchecked.
     */
    public void initGridView() {
        for (int i = 0; i < 4; i++) {
            CRModel crModel = new CRModel();
            crModel.setCode((i + 2) + "");
            crModel.setName("普拉提" + (i + 1) + "班");
            crModel.setReserve("");
            crModel.setAddt(new AddtInfo());
            crModel.setRetd(false);
            crModel.setModl("C");
            mListGrade.add(crModel);
        }
        mAdaGrade = new CRAda(mContext, mListGrade);
        // Each toggle writes the new state into the model first, so updateCheckBox reads it when
        // it rebuilds the code string.
        mAdaGrade.setCheckListener(new CRAda.CheckListener() {
            @Override
            public void check(CRModel model, boolean isChecked) {
                if (model == null) {
                    return;
                }
                model.setRetd(isChecked);
                updateCheckBox();
            }
        });
        mGridView.setAdapter(mAdaGrade);
    }

    /**
     * 刷新复选框
     */
    private void updateCheckBox() {
        // Joins the codes of checked, non-null entries with a trailing comma and then drops the
        // last character. For example, checked codes 2 and 4 give "2,4," and then "2,4"; with
        // nothing checked the string is empty and the field goes back to "-10".
        StringBuilder stringBuilder = new StringBuilder();
        for (CRModel model : mListGrade) {
            if (model == null) {
                continue;
            }
            if (!model.isRetd()) {
                continue;
            }
            String code = model.getCode();
            if (code == null) {
                continue;
            }
            stringBuilder.append(code);
            stringBuilder.append(",");
        }
        String codes = stringBuilder.toString();
        if (!StringUtil.isEmpty(codes)) {
            // Safe to cut one character here because a non-empty builder always ends with the
            // comma appended after each code.
            mGradeChooseCodes = codes.substring(0, codes.length() - 1);
        } else {
            mGradeChooseCodes = "-10";
        }
    }

    /**
     * 生成考试信息实体类
     */
    private TestModel getTestInfo() {
        // 考试名称 开始日期 结束日期 开始时间 结束时间 考试时长 考试数量
        String t_name = addexam_name.getText().toString().trim();
        String t_startDate = addexam_date_start.getText().toString().trim();
        String t_endDate = addexam_date_end.getText().toString().trim();
        String t_startTime = addexam_time_start.getText().toString().trim();
        String t_endTime = addexam_time_end.getText().toString().trim();
        String t_duration = addexam_duration.getText().toString().trim();
        String t_qcount = addexam_num.getText().toString().trim();
        // A true result from compareDate on start and end dates is reported as an end date earlier
        // than the start; a toast is shown and null is returned, so addExam sends nothing.
        if (ComUtils.compareDate(ComUtils.getDateByStr(t_startDate), ComUtils.getDateByStr(t_endDate))) {
            MisaviaToast.show("结束日期不能小于开始日期！");
            return null;
        }
        // The time order is checked only when both times are filled; a single or no time skips the
        // check and is sent as empty text.
        if (!ComUtils.isEmptyOrNull(t_startTime) && !ComUtils.isEmptyOrNull(t_endTime)) {
            if (ComUtils.compareDate(ComUtils.getTimeByStr(t_startTime), ComUtils.getTimeByStr(t_endTime))) {
                MisaviaToast.show("结束时间不能小于开始时间！");
                return null;
            }
        }
        TestModel testModel = new TestModel();
        testModel.setT_name(t_name);
        // Each chosen code is wrapped in a Pair with empty name and reserve; the server side gets
        // only the code.
        if (!"-10".equals(mCode_course)) {
            // 科目
            Pair pair = new Pair();
            pair.setCode(mCode_course);
            pair.setName("");
            pair.setReserve("");
            testModel.setT_courseNo(pair);
        }
        if (!"-10".equals(mCode_stage)) {
            // 阶段
            Pair pair = new Pair();
            pair.setCode(mCode_stage);
            pair.setName("");
            pair.setReserve("");
            testModel.setT_stage(pair);
        }
        if (!"-10".equals(mCode_range)) {
            // 范围
            Pair pair = new Pair();
            pair.setCode(mCode_range);
            pair.setName("");
            pair.setReserve("");
            testModel.setT_range(pair);
        }

        // Range codes such as "7,9" become two Pairs, "7" and "9". t_infos is set only when a
        // range list has been received.
        List<Pair> t_infos = new ArrayList<>();
        if (!"-10".equals(mCode_examranges)) {
            String[] mCode_examrangesArr = mCode_examranges.split(",");
            for (int i = 0; i < mCode_examrangesArr.length; i++) {
                Pair pair = new Pair();
                pair.setCode(mCode_examrangesArr[i]);// 考试范围
                pair.setName("");
                pair.setReserve("");
                t_infos.add(pair);
            }
            testModel.setT_infos(t_infos);
        }
        // Dates, times, duration and question count go in as entered text; none of them is parsed
        // or checked for numbers here.
        testModel.setT_startDate(t_startDate);
        testModel.setT_endDate(t_endDate);
        testModel.setT_startTime(t_startTime);
        testModel.setT_endTime(t_endTime);
        testModel.setT_duration(t_duration);
        testModel.setT_qcount(t_qcount);
        if (!"-10".equals(mCode_examtype)) {
            // 类型
            Pair pair = new Pair();
            pair.setCode(mCode_examtype);
            pair.setName("");
            pair.setReserve("");
            testModel.setT_type(pair);
        }
        if (!"-10".equals(mCode_examdif)) {
            // 难度
            Pair pair = new Pair();
            pair.setCode(mCode_examdif);
            pair.setName("");
            pair.setReserve("");
            testModel.setT_div(pair);
        }
        if (!"-10".equals(mCode_campus)) {
            // 上机校区
            Pair pair = new Pair();
            pair.setCode(mCode_campus);
            pair.setName("");
            pair.setReserve("");
            testModel.setT_campus(pair);
        }
        if (!"-10".equals(mCode_schDis)) {
            // 校区所属区域
            Pair pair = new Pair();
            pair.setCode(mCode_schDis);
            pair.setName("");
            pair.setReserve("");
            testModel.setT_district(pair);
        }
        if (!"-10".equals(mCode_term)) {
            // 学期
            Pair pair = new Pair();
            pair.setCode(mCode_term);
            pair.setName("");
            pair.setReserve("");
            testModel.setT_term(pair);
        }
        if (!"-10".equals(mCode_courseSet)) {
            // 课程套
            Pair pair = new Pair();
            pair.setCode(mCode_courseSet);
            pair.setName("");
            pair.setReserve("");
            testModel.setT_courseSet(pair);
        }
        // Checked class codes are split back into one Pair each, the same way as the range codes
        // above.
        if (!"-10".equals(mGradeChooseCodes)) {
            List<Pair> t_classes = new ArrayList<>();
            String[] gradeChooseCodesArr = mGradeChooseCodes.split(",");
            for (int i = 0; i < gradeChooseCodesArr.length; i++) {
                Pair pair = new Pair();
                pair.setCode(gradeChooseCodesArr[i]);// 班级
                pair.setName("");
                pair.setReserve("");
                t_classes.add(pair);
            }
            testModel.setT_classes(t_classes);
        }
        return testModel;
    }

    private void addExam() {
        // The first getTestInfo call only gates the submit: a failed date or time check stops here
        // with its toast already shown.
        if (getTestInfo() == null) {
            return;
        }
        // getTestInfo rereads the views and builds a new model on each call, so this JSON reflects
        // the form at this moment.
        String addExamInfo = JSON.toJSONString(getTestInfo());
        if (StringUtil.isEmpty(addExamInfo)) {
            return;
        }
        // Course code "20" skips the request and opens the sign-up screen with the model JSON in
        // the "INFO" extra.
        if ("20".equals(mCode_course)) {
            Intent intent = new Intent(AddExamAct.this, SignForTestAct.class);
            intent.putExtra("INFO", addExamInfo);
            startActivity(intent);
        } else {
            // Without a user id nothing is sent and no message is shown.
            String uid = StringUtils.getUid();
            if (StringUtil.isEmpty(uid)) {
                return;
            }
            NetSetting netSetting = new NetSetting().initParams();
            netSetting.setUrl("http://api.example:9050/mobileApp/addExam");
            netSetting.setMsgWhat(WHAT_ADDEXAM);
            netSetting.setHandler(mHandler);
            netSetting.setMul(true);
            netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\",\"list\":[{\"id\":\"0\",\"name\":\"1、考察项目1\",\"edit\":\"\",\"checkList\":[{\"addt\":{\"infoA\":\"\"},\"code\":\"2\",\"name\":\"讲课思路是否清晰0\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"3\",\"name\":\"讲课思路是否清晰1\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"4\",\"name\":\"讲课思路是否清晰2\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"5\",\"name\":\"讲课思路是否清晰3\",\"reserve\":\"\",\"retd\":false}]}]}  ");
            netSetting.addParam(new PostParam("uid", uid));
            if (getTestInfo() == null) {
                return;
            }
            // The exam goes as the "infos" parameter, holding the JSON of a model rebuilt at this
            // point, next to "uid".
            netSetting.addParam(new PostParam("infos", JSON.toJSONString(getTestInfo())));
            NetStrs.doRequest(netSetting);
        }
    }

    /**
     * 根据校区获取校区所属区域
     */
    private void getDistrictByCampus(String code) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/getDistrictByCampus");
        netSetting.setMsgWhat(WHAT_GETDISTRICTBYCAMPUS);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // With no campus chosen the district request goes out without sz_code.
        if (!"-10".equals(code)) {
            netSetting.addParam(new PostParam("sz_code", code));
        }
        NetStrs.doRequest(netSetting);
    }

    /**
     * 根据校区获取相应的学期
     */
    private void getTermBySz(String code) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/getTermBySz");
        netSetting.setMsgWhat(WHAT_GETTERMBYSZ);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"list\":[{\"code\":\"0\",\"name\":\"学期0\",\"reserve\":\"2015-12-01\"},{\"code\":\"1\",\"name\":\"学期1\",\"reserve\":\"2015-12-01\"},{\"code\":\"2\",\"name\":\"学期2\",\"reserve\":\"2015-12-02\"},{\"code\":\"3\",\"name\":\"学期3\",\"reserve\":\"2015-12-03\"},{\"code\":\"4\",\"name\":\"学期4\",\"reserve\":\"2015-12-04\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // Unlike the district request, sz_code is sent as is, so "-10" reaches the server if no
        // campus is set.
        netSetting.addParam(new PostParam("sz_code", code));
        netSetting.addParam(new PostParam("model", "1"));
        NetStrs.doRequest(netSetting);
    }

    /**
     * 考试班级，根据筛选条件获取
     */
    private void getExamClass() {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/getExamClass");
        netSetting.setMsgWhat(WHAT_GETEXAMCLASS);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // Each filter is added only when set: campus as sz_code, district as tick_code and term as
        // term_no.
        if (!"-10".equals(mCode_campus)) {
            netSetting.addParam(new PostParam("sz_code", mCode_campus));
        }
        if (!"-10".equals(mCode_schDis)) {
            netSetting.addParam(new PostParam("tick_code", mCode_schDis));
        }
        if (!"-10".equals(mCode_term)) {
            netSetting.addParam(new PostParam("term_no", mCode_term));
        }
        NetStrs.doRequest(netSetting);
    }

    @Override
    public void netResponse(int what, String json) {
        switch (what) {
            case WHAT_ADDEXAM:
                // 新增考试
                Result<String> result = JSON.parseObject(json, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, result)) {
                    MisaviaToast.show("新增考试成功！");
                    // Success hands over to sendBroadcast, which also closes this screen.
                    sendBroadcast();
                }
                break;
            case WHAT_GETDISTRICTBYCAMPUS:
                Result<Pair> result2 = JSON.parseObject(json, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, result2)) {
                    List<Pair> list = result2.getList();
                    if (list == null) {
                        return;
                    }
                    // Flag 1 refills districts, flag 2 terms, flag 3 the class grid, as documented
                    // on refreshSpinner.
                    refreshSpinner(1, list);
                }
                break;
            case WHAT_GETTERMBYSZ:
                Result<Pair> result3 = JSON.parseObject(json, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, result3)) {
                    List<Pair> list = result3.getList();
                    if (list == null) {
                        return;
                    }
                    refreshSpinner(2, list);
                }
                break;
            case WHAT_GETEXAMCLASS:
                Result<Pair> result4 = JSON.parseObject(json, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, result4)) {
                    List<Pair> list = result4.getList();
                    if (list == null) {
                        return;
                    }
                    refreshSpinner(3, list);
                }
                break;
        }
    }

    /**
     * 发送广播
     */
    private void sendBroadcast() {
        // 向展示考试的页面发送广播，刷新展示。
        Intent intent = new Intent();
        intent.setAction("BROADCAST_EXAM_ADD");
        // This activity is itself registered for this action, so its own receiver can also react;
        // finish is called directly either way.
        sendBroadcast(intent);
        finish();
    }

    /**
     * @param flag  1刷新校区所属区域，2刷新学期，3刷新考试分组
     * @param pairs 服务端返回的数据
     */
    private void refreshSpinner(int flag, List<Pair> pairs) {
        // Converted up front for the two spinner cases; the class case reads the raw pairs
        // instead.
        List<ModSpinner> modSpinners = ConvertRes2Bean.dyListRes2SpinnBean(pairs);
        switch (flag) {
            case 1:
                // 刷新上机校区所属区域
                mSchDisList.clear();
                // The placeholder stays first, so server entries start at position 1. The current
                // selection is not changed here, and the code stays "-10" until the user picks an
                // entry.
                ComUtils.addDefSelect(mSchDisList);
                mSchDisList.addAll(modSpinners);
                mSchDisAda.notifyDataSetChanged();
                break;
            case 2:
                // 刷新学期
                mTermList.clear();
                ComUtils.addDefSelect(mTermList);
                mTermList.addAll(modSpinners);
                mTermAda.notifyDataSetChanged();
                break;
            case 3:
                // 刷新考试分组
                mListGrade.clear();
                // Each reply rebuilds the grid from scratch with every class unchecked.
                for (int i = 0; i < pairs.size(); i++) {
                    CRModel crModel = new CRModel();
                    Pair pair = pairs.get(i);
                    crModel.setCode(pair.getCode());
                    crModel.setName(pair.getName());
                    crModel.setReserve(pair.getReserve());
                    crModel.setRetd(false);
                    crModel.setModl("C");
                    mListGrade.add(crModel);
                }
                mAdaGrade.notifyDataSetChanged();
                // Cleared because all rebuilt entries are unchecked, so no earlier class code can
                // reach getTestInfo.
                mGradeChooseCodes = "-10";
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters dynamicReceiver and passes the handler with every request code used in this
        // class, so any new WHAT_ constant belongs in this list too. mContext and mHandler are
        // cleared only after this call has used the handler.
        onDestroy(mHandler, this, dynamicReceiver, WHAT_ADDEXAM, WHAT_GETDISTRICTBYCAMPUS, WHAT_GETTERMBYSZ, WHAT_GETEXAMCLASS);
        mContext = null;
        mHandler = null;
    }

    /**
     * Listens for the two actions registered in onCreate: an added exam closes the screen, and a
     * range result updates the range and course fields.
     */
    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if ("BROADCAST_EXAM_ADD".equals(action)) {
                // Runs on any BROADCAST_EXAM_ADD, including the one this screen sends after a
                // successful post.
                AddExamAct.this.finish();
            } else if (intent.getAction().equals("BROADCAST_EXAM_RANGE")) {
                // 考试范围页面回传过来的选中范围数据
                // 刷新选中范围的控件
                String extraJsonList = intent.getStringExtra("EXAM_RANGELIST_KEY_CODE");
                // An empty or missing extra leaves the previous range codes and the flow view as
                // they were.
                if (!ComUtils.isEmptyOrNull(extraJsonList)) {
                    // The extra is a JSON array of ExamTreeRange; a parse result of null leaves
                    // every field as it was.
                    List<ExamTreeRange> checkList = JSON.parseArray(extraJsonList, ExamTreeRange.class);
                    if (checkList == null) {
                        return;
                    }
                    // Joined like updateCheckBox: codes "3" and "5" give "3,5,", cut to "3,5"; an
                    // empty array gives "-10".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < checkList.size(); i++) {
                        stringBuilder.append(checkList.get(i).getCode());
                        stringBuilder.append(",");
                    }
                    String codes = stringBuilder.toString();
                    if (!StringUtil.isEmpty(codes)) {
                        mCode_examranges = codes.substring(0, codes.length() - 1);
                    } else {
                        mCode_examranges = "-10";
                    }
                    // The labels shown in the flow view mirror the same list, code and name per
                    // entry.
                    List<Pair> flowList = new ArrayList<Pair>();
                    for (int i = 0; i < checkList.size(); i++) {
                        Pair pair = new Pair();
                        ExamTreeRange p = checkList.get(i);
                        pair.setCode(p.getCode());
                        pair.setName(p.getName());
                        pair.setReserve("");
                        flowList.add(pair);
                    }
                    flow_exam_range.setFlowList(flowList);
                    flow_exam_range.refreshLabel();
                    // An empty selection hides the range row, and any other selection shows it.
                    if (flowList.size() == 0) {
                        lay_ranges.setVisibility(View.GONE);
                    } else {
                        lay_ranges.setVisibility(View.VISIBLE);
                    }
                }
                // 刷新三个标题
                String course_code = intent.getStringExtra("EXAM_COURSE_KEY_CODE");
                String stage_code = intent.getStringExtra("EXAM_STAGE_KEY_CODE");
                String range_code = intent.getStringExtra("EXAM_RANGE_KEY_CODE");
                // Each code is replaced only by a non-empty extra, so a missing one keeps the
                // earlier course, stage or range.
                if (!ComUtils.isEmptyOrNull(course_code)) {
                    mCode_course = String.valueOf(course_code);
                }
                if (!ComUtils.isEmptyOrNull(stage_code)) {
                    mCode_stage = String.valueOf(stage_code);
                }
                if (!ComUtils.isEmptyOrNull(range_code)) {
                    mCode_range = String.valueOf(range_code);
                }
                String course = intent.getStringExtra("EXAM_COURSE_VALUE");
                String stage = intent.getStringExtra("EXAM_STAGE_VALUE");
                String range = intent.getStringExtra("EXAM_RANGE_VALUE");
                // The three display values are joined with "/"; by Java string concatenation a
                // missing extra shows as "null".
                addexam_range.setText(course + "/" + stage + "/" + range);
                // Uses the code after this broadcast's update. The count is only preset and stays
                // editable, and addExam sends this course to the sign-up screen instead.
                if ("20".equals(mCode_course)) {
                    // 科目为20时，考试数量默认为100
                    addexam_num.setText(100 + "");
                }
            }
        }
    };
    /**
     * One listener serves all clickable views and branches on the view id.
     */
    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.addexam_range:
                    // 考试范围
                    intent = new Intent(mContext, ExamRangeAct.class);
                    // Opens the range screen without waiting for a result; the chosen data comes
                    // back as a BROADCAST_EXAM_RANGE broadcast.
                    startActivity(intent);
                    break;
                case R.id.btn_commit:
                    addExam();
                    break;
                case R.id.addexam_date_start:
                    // 日期选择
                    if (StringUtil.isNul(mDateDialog_start)) {
                        mDateDialog_start = new DialogPickDate(mContext, false);
                        mDateDialog_start.setNoMinDate(false);
                        mDateDialog_start.setmDateChanged(new DialogPickDate.OnDateChanged() {
                            @Override
                            public void dateChangedLis(String dateNow) {
                                addexam_date_start.setText(dateNow);
                            }

                            @Override
                            public void dismissLis() {
                                mDateDialog_start = null;
                            }

                            @Override
                            public void clsDate() {
                                addexam_date_start.setText("");
                                mDateDialog_start = null;
                            }
                        });
                    }
                    // The start dialog opens at today's date, not at the text already shown.
                    String dateT = ComUtils.getCurrDate();
                    mDateDialog_start.showPickDateDialog(dateT);
                    break;
                case R.id.addexam_date_end:
                    // 日期选择
                    if (StringUtil.isNul(mDateDialog_end)) {
                        mDateDialog_end = new DialogPickDate(mContext, false);
                        mDateDialog_end.setNoMinDate(false);
                        mDateDialog_end.setmDateChanged(new DialogPickDate.OnDateChanged() {
                            @Override
                            public void dateChangedLis(String dateNow) {
                                addexam_date_end.setText(dateNow);
                            }

                            @Override
                            public void dismissLis() {
                                mDateDialog_end = null;
                            }

                            @Override
                            public void clsDate() {
                                addexam_date_end.setText("");
                                mDateDialog_end = null;
                            }
                        });
                    }
                    // The end dialog opens at the chosen start date, which may be empty if the
                    // start was cleared.
                    String dateT2 = addexam_date_start.getText().toString();
                    mDateDialog_end.showPickDateDialog(dateT2);
                    break;
                case R.id.addexam_time_start:
                    // 时间选择
                    if (StringUtil.isNul(mTimeDialog_start)) {
                        mTimeDialog_start = new DialogPickDate(mContext, false);
                        // Time dialogs use setNoMinDate(true), unlike the date dialogs above.
                        mTimeDialog_start.setNoMinDate(true);
                        mTimeDialog_start.setmDateChanged(new DialogPickDate.OnDateChanged() {
                            @Override
                            public void dateChangedLis(String dateNow) {
                                addexam_time_start.setText(dateNow);
                            }

                            @Override
                            public void dismissLis() {
                                mTimeDialog_start = null;
                            }

                            @Override
                            public void clsDate() {
                                addexam_time_start.setText("");
                                mTimeDialog_start = null;
                            }
                        });
                    }
                    // The time dialogs open at the field's current text, which is empty until a
                    // time is picked.
                    String t2 = addexam_time_start.getText().toString();
                    mTimeDialog_start.showPickTimeDialog(t2);
                    break;
                case R.id.addexam_time_end:
                    // 时间选择
                    if (StringUtil.isNul(mTimeDialog_end)) {
                        mTimeDialog_end = new DialogPickDate(mContext, false);
                        mTimeDialog_end.setNoMinDate(true);
                        mTimeDialog_end.setmDateChanged(new DialogPickDate.OnDateChanged() {
                            @Override
                            public void dateChangedLis(String dateNow) {
                                addexam_time_end.setText(dateNow);
                            }

                            @Override
                            public void dismissLis() {
                                mTimeDialog_end = null;
                            }

                            @Override
                            public void clsDate() {
                                addexam_time_end.setText("");
                                mTimeDialog_end = null;
                            }
                        });
                    }
                    // Same as the start time: the current end-time text, possibly empty, is the
                    // dialog's starting value.
                    String t3 = addexam_time_end.getText().toString();
                    mTimeDialog_end.showPickTimeDialog(t3);
                    break;
            }
        }
    };

}
