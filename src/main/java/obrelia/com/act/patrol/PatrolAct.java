/*
 * Runs one screen in two modes, class patrol or lecture attendance, chosen from the intent extra;
 * the mode sets the title, the adapter mode string and the patrol_flg sent with requests. Five
 * spinners narrow the filter codes: campus drives the district list, and campus, district and
 * course drive the class list, which with the class drives the teacher list. Each change resets
 * the codes below it to -10 and requests new lists, whose replies come back through netResponse by
 * message code and are loaded by refreshSpinner. The checklist is loaded into mList for
 * PatrolNewAda, row edits return through the adapter callbacks, and commit posts mList as JSON.
 */
package obrelia.com.act.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.PatrolNewAda;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.CustomListView;
import obrelia.com.model.CRModel;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.PatrolBean;
import obrelia.com.model.respmodel.AddtInfo;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 功能：巡课和听课页面
 */
public class PatrolAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack,
        PatrolNewAda.EditCheckbox {
    /**
     * Message codes that route each reply to its branch in netResponse; the same five are passed
     * to the base teardown in onDestroy.
     */
    private static final int WHAT_GETPATROLLIST = 1;
    private static final int WHAT_SUBMITPATROLINFO = 2;
    private static final int WHAT_GETPATROLEDTEACHER = 3;
    private static final int WHAT_GETPATROLEDCLASS = 4;
    private static final int WHAT_GETDISTRICTBYCAMPUS = 5;

    @ViewInject(R.id.pa_sp_campus)
    private Spinner pa_sp_campus;
    @ViewInject(R.id.pa_sp_sch)
    private Spinner pa_sp_sch;
    @ViewInject(R.id.pa_sp_course)
    private Spinner pa_sp_course;
    @ViewInject(R.id.pa_sp_class)
    private Spinner pa_sp_class;
    @ViewInject(R.id.pa_sp_teacher)
    private Spinner pa_sp_teacher;

    @ViewInject(R.id.listview_patrol)
    private CustomListView mListView;

    @ViewInject(R.id.empty_list_view)
    private TextView empty_list_view;
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    private IdcsHandler mHandler = new IdcsHandler(this);

    private Context mContext = null;

    /**
     * Each spinner has its own list and adapter; the lists are changed in place and the adapter is
     * notified afterwards.
     */
    private SpinnerAda mCampusAda, mSchAda, mCourseAda, mClassAda, mTeacherAda;

    private List<ModSpinner> campusList = new ArrayList<>(),
            schList = new ArrayList<>(),
            courseList = new ArrayList<>(),
            classList = new ArrayList<>(),
            teacherList = new ArrayList<>();
    private PatrolNewAda mAda = null;
    /**
     * netResponse refills this list with clear and add rather than replacing it, so the adapter
     * built in initListView keeps the instance it was given.
     */
    private List<PatrolBean> mList = new ArrayList<>();//巡课对象集合
    /**
     * Stays false unless the intent selects patrol mode, so lecture mode is the default.
     */
    private boolean mIsPatrol;//是否是巡课
    /**
     * -10 means nothing chosen: every request builder skips a parameter still holding it, and the
     * listeners reset the codes below a changed spinner to it.
     */
    private String campus_code = "-10";
    private String sch_code = "-10";
    private String course_code = "-10";
    private String class_code = "-10";
    /**
     * Set only from the selected class item and sent only with the teacher request.
     */
    private String term_no = "-10";
    private String teacher_code = "-10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is read before the action bar is built because the title below depends on it.
        super.onCreate(savedInstanceState);
        //1、获取Intent移交的值
        initIntenValue();

        ModActBar modBar = new ModActBar();
        modBar.setShowLeft(true);
        modBar.setShowTitle(true);
        modBar.setShowRight(true);
        modBar.setRightStr("说明");
        // The right button opens PatrolExplainAct; mContext is read when the button is clicked, by
        // which time it has been set below.
        modBar.setRightListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                super.onMultClick(v);
                Intent intent = new Intent(mContext, PatrolExplainAct.class);
                startActivity(intent);
            }
        });
        if (mIsPatrol) {
            modBar.setTitleStr(getResources().getString(R.string.patrol_actionbar));
        } else {
            modBar.setTitleStr(getResources().getString(R.string.lecture_actionbar));
        }
        // Passes the layout and bar settings to the base class; initView and the spinner setup use
        // the injected views, so they run only after this call.
        onCreate(savedInstanceState, this, R.layout.la_patrol, modBar);

        mContext = this;
        initView();
        initSpinner();
        initSpinnerSelector();
        initListView();
        // The checklist is requested once per creation; the spinners request their own data from
        // their listeners.
        getPatrolList();
    }

    /**
     * 获取Intent移交的值
     */
    private void initIntenValue() {
        // Only the exact value PATROLACT_VALUE_PATROL turns patrol mode on; a missing, empty or
        // different extra leaves lecture mode.
        String patrolValue = getIntent().getStringExtra("PATROLACT_KEY");
        if (!ComUtils.isEmptyOrNull(patrolValue)) {
            if (patrolValue.equals("PATROLACT_VALUE_PATROL")) {
                mIsPatrol = true;
            } else {
                mIsPatrol = false;
            }
        }
    }

    private void initView() {
        btn_commit.setOnClickListener(ocl);
    }

    private void initSpinner() {
        // Campus and course come from cached base data. Course, class and teacher get a leading
        // default entry, while campus gets none and the district list starts empty until the
        // server fills it.
        campusList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil
                .getBaseDateByKey(BaseDateUtil.KEY.school_zones)));
        ComUtils.addDefSelect(courseList);
        courseList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil
                .getBaseDateByKey(BaseDateUtil.KEY.courseInfos)));
        ComUtils.addDefSelect(classList);
        ComUtils.addDefSelect(teacherList);
        //绑定adapter
        mCampusAda = new SpinnerAda(campusList, this);
        mSchAda = new SpinnerAda(schList, this);
        mCourseAda = new SpinnerAda(courseList, this);
        mClassAda = new SpinnerAda(classList, this);
        mTeacherAda = new SpinnerAda(teacherList, this);
        pa_sp_campus.setAdapter(mCampusAda);
        pa_sp_sch.setAdapter(mSchAda);
        pa_sp_course.setAdapter(mCourseAda);
        pa_sp_class.setAdapter(mClassAda);
        pa_sp_teacher.setAdapter(mTeacherAda);
    }

    /**
     * 设置Spinner的选择监听
     */
    private void initSpinnerSelector() {
        pa_sp_campus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A campus change invalidates everything below it: district, class and teacher
                // codes go back to -10, the district list is emptied, and class and teacher are
                // cut to their default entry before new data is requested.
                ModSpinner modSpinner = campusList.get(position);
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                campus_code = modSpinner.getKey();
                sch_code = "-10";
                class_code = "-10";
                teacher_code = "-10";

                schList.clear();
                mSchAda.notifyDataSetChanged();
                classList.clear();
                ComUtils.addDefSelect(classList);
                mClassAda.notifyDataSetChanged();
                pa_sp_class.setSelection(0);
                teacherList.clear();
                ComUtils.addDefSelect(teacherList);
                mTeacherAda.notifyDataSetChanged();
                pa_sp_teacher.setSelection(0);
                // The district reply fills schList through refreshSpinner; the class and teacher
                // requests go out at once with the district filter already cleared.
                getDistrictByCampus(campus_code);
                getPatroledClass();
                getPatroledTeacher();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        pa_sp_sch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A district change keeps the campus and course codes but resets class and
                // teacher, then requests both lists again filtered by the new district.
                ModSpinner modSpinner = schList.get(position);
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                sch_code = modSpinner.getKey();
                class_code = "-10";
                teacher_code = "-10";

                classList.clear();
                ComUtils.addDefSelect(classList);
                mClassAda.notifyDataSetChanged();
                pa_sp_class.setSelection(0);
                teacherList.clear();
                ComUtils.addDefSelect(teacherList);
                mTeacherAda.notifyDataSetChanged();
                pa_sp_teacher.setSelection(0);
                getPatroledClass();
                getPatroledTeacher();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        pa_sp_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Course does not depend on campus or district, so only class and teacher are
                // reset; with a campus and a district still chosen, the class query sends sz_code,
                // tick_code and course_no together.
                ModSpinner modSpinner = courseList.get(position);
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                course_code = modSpinner.getKey();
                class_code = "-10";
                teacher_code = "-10";

                classList.clear();
                ComUtils.addDefSelect(classList);
                mClassAda.notifyDataSetChanged();
                pa_sp_class.setSelection(0);
                teacherList.clear();
                ComUtils.addDefSelect(teacherList);
                mTeacherAda.notifyDataSetChanged();
                pa_sp_teacher.setSelection(0);
                getPatroledClass();
                getPatroledTeacher();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        pa_sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                ModSpinner modSpinner = classList.get(position);
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                // Besides its code, the class item carries a term value, which getPatroledTeacher
                // sends as term_no.
                class_code = modSpinner.getKey();
                teacher_code = "-10";
                term_no = String.valueOf(modSpinner.getOtherValue());

                teacherList.clear();
                ComUtils.addDefSelect(teacherList);
                mTeacherAda.notifyDataSetChanged();
                pa_sp_teacher.setSelection(0);
                teacherList.clear();
                mTeacherAda.notifyDataSetChanged();
                // Only the teacher list depends on the class, so it is the only list requested
                // again.
                getPatroledTeacher();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        pa_sp_teacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                ModSpinner modSpinner = teacherList.get(position);
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                // teacher_code is read only by submitPatrolInfo, where it becomes teacher_id.
                teacher_code = modSpinner.getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initListView() {
        if (mIsPatrol) {
            mAda = new PatrolNewAda(mList, mContext, "0");
        } else {
            mAda = new PatrolNewAda(mList, mContext, "1");
        }
        mListView.setAdapter(mAda);
        // The empty view shows while mList has no items, for example until the checklist reply
        // arrives.
        mListView.setEmptyView(empty_list_view);
    }

    /**
     * 模拟数据
     */
    private void initData() {
        // Fills mList with ten items, each holding four unchecked entries coded 2 through 5 in
        // mode C, without any request.
        mList.clear();
        for (int i = 0; i < 10; i++) {
            PatrolBean patrolBean = new PatrolBean();
            patrolBean.setId(i + "");
            patrolBean.setName((i + 1) + "、考察项目" + (i + 1));
            List<CRModel> list = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
                CRModel crModel = new CRModel();
                crModel.setCode(String.valueOf(j + 2));
                crModel.setName("讲课思路是否清晰" + j);
                crModel.setReserve("");
                crModel.setAddt(new AddtInfo());
                crModel.setIsChecked("0");
                crModel.setModl("C");
                list.add(crModel);
            }
            patrolBean.setCheckList(list);
            mList.add(patrolBean);
        }
    }

    /**
     * 获取听课和评课对象信息项
     */
    private void getPatrolList() {
        // Fetches the checklist for the current mode, patrol_flg 01 for patrol and 02 for lecture;
        // the reply is handled under WHAT_GETPATROLLIST.
        NetSetting mSetting = new NetSetting().initParams();
        mSetting.setUrl("http://server.example:9050/mobileApp/getPatrolList");
        mSetting.setMsgWhat(WHAT_GETPATROLLIST);
        mSetting.setHandler(mHandler);
        // The canned response has the shape netResponse parses: a list of items, each with a
        // checkList of entries.
        mSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\",\"list\":[{\"id\":\"0\",\"name\":\"1、考察项目1\",\"edit\":\"\",\"checkList\":[{\"addt\":{\"infoA\":\"\"},\"code\":\"2\",\"name\":\"讲课思路是否清晰0\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"3\",\"name\":\"讲课思路是否清晰1\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"4\",\"name\":\"讲课思路是否清晰2\",\"reserve\":\"\",\"retd\":false},{\"addt\":{\"infoA\":\"\"},\"code\":\"5\",\"name\":\"讲课思路是否清晰3\",\"reserve\":\"\",\"retd\":false}]}]}  ");
        if (mIsPatrol) {
            mSetting.addParam(new PostParam("patrol_flg", "01"));
        } else {
            mSetting.addParam(new PostParam("patrol_flg", "02"));
        }
        NetStrs.doRequest(mSetting);
    }

    /**
     * 提交听课和巡课信息项结果集
     */
    private void submitPatrolInfo() {
        // Without a uid nothing is sent and no message is shown, so the commit button does
        // nothing.
        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid)) {
            return;
        }
        NetSetting mSetting = new NetSetting().initParams();
        mSetting.setUrl("http://server.example:9050/mobileApp/submitPatrolInfo");
        mSetting.setMsgWhat(WHAT_SUBMITPATROLINFO);
        mSetting.setHandler(mHandler);
        mSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        mSetting.addParam(new PostParam("uid", uid));
        // teacher_id goes out only once a real teacher is chosen; while the default entry is
        // selected the submission has no teacher.
        if (!"-10".equals(teacher_code)) {
            mSetting.addParam(new PostParam("teacher_id", teacher_code));
        }
        if (mIsPatrol) {
            mSetting.addParam(new PostParam("patrol_flg", "01"));
        } else {
            mSetting.addParam(new PostParam("patrol_flg", "02"));
        }
        // mList is serialized whole, so each edit the adapter reported through getSupportPair or
        // getHandleBean is part of the submission.
        mSetting.addParam(new PostParam("patrol_info", JSON.toJSONString(mList)));
        NetStrs.doRequest(mSetting);
    }

    /**
     * 根据校园code取分校区信息
     */
    private void getDistrictByCampus(String campusCode) {
        NetSetting mSetting = new NetSetting().initParams();
        mSetting.setUrl("http://server.example:9050/mobileApp/getDistrictByCampus");
        mSetting.setMsgWhat(WHAT_GETDISTRICTBYCAMPUS);
        mSetting.setHandler(mHandler);
        mSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // With no campus chosen the request carries no sz_code at all.
        if (!"-10".equals(campusCode)) {
            mSetting.addParam(new PostParam("sz_code", campusCode));
        }
        NetStrs.doRequest(mSetting);
    }

    /**
     * 获取巡课和听课的讲课班级
     */
    private void getPatroledClass() {
        NetSetting mSetting = new NetSetting().initParams();
        mSetting.setUrl("http://server.example:9050/mobileApp/getPatroledClass");
        mSetting.setMsgWhat(WHAT_GETPATROLEDCLASS);
        mSetting.setHandler(mHandler);
        mSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // The class query is narrowed by whichever of campus, district and course are set; each
        // filter still at -10 is left out.
        if (!"-10".equals(campus_code)) {
            mSetting.addParam(new PostParam("sz_code", campus_code));
        }
        if (!"-10".equals(sch_code)) {
            mSetting.addParam(new PostParam("tick_code", sch_code));
        }
        if (!"-10".equals(course_code)) {
            mSetting.addParam(new PostParam("course_no", course_code));
        }
        NetStrs.doRequest(mSetting);
    }

    /**
     * 获取巡课和听课的授课教师
     */
    private void getPatroledTeacher() {
        NetSetting mSetting = new NetSetting().initParams();
        mSetting.setUrl("http://server.example:9050/mobileApp/getPatroledTeacher");
        mSetting.setMsgWhat(WHAT_GETPATROLEDTEACHER);
        mSetting.setHandler(mHandler);
        mSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        if (!"-10".equals(campus_code)) {
            mSetting.addParam(new PostParam("sz_code", campus_code));
        }
        if (!"-10".equals(sch_code)) {
            mSetting.addParam(new PostParam("tick_code", sch_code));
        }
        if (!"-10".equals(course_code)) {
            mSetting.addParam(new PostParam("course_no", course_code));
        }
        // The teacher query adds class and term to the filters the class query uses.
        if (!"-10".equals(class_code)) {
            mSetting.addParam(new PostParam("class_no", class_code));
        }
        if (!"-10".equals(term_no)) {
            mSetting.addParam(new PostParam("term_no", term_no));
        }
        NetStrs.doRequest(mSetting);
    }

    @Override
    public void netResponse(int what, String url) {
        // Each reply is routed by the message code its request set; checkResp decides whether it
        // counts as a success, and nothing in a branch runs otherwise.
        switch (what) {
            case WHAT_GETPATROLLIST:
                Result<PatrolBean> resp1 = JSON.parseObject(url, new TypeReference<Result<PatrolBean>>() {
                });
                if (NetStrs.checkResp(mContext, resp1)) {
                    // A missing list leaves the current items on screen; otherwise mList is
                    // emptied and refilled with the received items.
                    if (!StringUtil.isNul(resp1.getList())) {
                        List<PatrolBean> tempList = resp1.getList();
                        mList.clear();
                        for (int i = 0; i < tempList.size(); i++) {
                            PatrolBean bean = tempList.get(i);
                            bean.setId(bean.getId());
                            bean.setName(bean.getName());

                            List<CRModel> crModels = bean.getCheckList();
                            // Each item must carry a checkList, since its entries are walked
                            // without a null check.
                            for (int j = 0; j < crModels.size(); j++) {
                                CRModel crModel = crModels.get(j);
                                crModel.setCode(crModel.getCode());
                                crModel.setName(crModel.getName());
                                crModel.setReserve(crModel.getReserve());
                                // The isChecked string becomes the retd flag: exactly 0 gives
                                // false, any other value, including a missing one, gives true;
                                // each entry is then set to mode C.
                                if ("0".equals(crModel.getIsChecked())) {
                                    crModel.setRetd(false);
                                } else {
                                    crModel.setRetd(true);
                                }
                                crModel.setModl("C");
                                crModels.set(j, crModel);
                            }
                            bean.setCheckList(crModels);
                            bean.setSomeAble(bean.getSomeAble());
                            mList.add(bean);
                        }
                        mAda.notifyDataSetChanged();
                    }
                }
                break;
            case WHAT_SUBMITPATROLINFO:
                Result<String> resp2 = JSON.parseObject(url, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, resp2)) {
                    // After a successful save the toast is shown and the screen closes.
                    MisaviaToast.show("保存成功！");
                    finish();
                }
                break;
            case WHAT_GETPATROLEDTEACHER:
                Result<Pair> resp3 = JSON.parseObject(url, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, resp3)) {
                    List<Pair> teacherPairs = resp3.getList();
                    // A null list returns early and leaves the teacher spinner as it was; an empty
                    // list replaces it with only the default entry.
                    if (teacherPairs == null) {
                        return;
                    }
                    refreshSpinner(3, teacherPairs);
                }
                break;
            case WHAT_GETPATROLEDCLASS:
                Result<Pair> resp4 = JSON.parseObject(url, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, resp4)) {
                    List<Pair> classPairs = resp4.getList();
                    if (classPairs == null) {
                        return;
                    }
                    // Classes arrive after a campus, district or course change, filling the class
                    // spinner below its default entry.
                    refreshSpinner(2, classPairs);
                }
                break;
            case WHAT_GETDISTRICTBYCAMPUS:
                Result<Pair> resp5 = JSON.parseObject(url, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, resp5)) {
                    List<Pair> districtPairs = resp5.getList();
                    if (districtPairs == null) {
                        return;
                    }
                    // Districts fill the district spinner, which unlike the others has no default
                    // entry.
                    refreshSpinner(1, districtPairs);
                }
                break;
        }
    }

    /**
     * 根据不同的type，刷新不同的Spinner
     */
    private void refreshSpinner(int type, List<Pair> pairList) {
        // The pairs are converted once; type 1 fills districts, 2 classes and 3 teachers. Only the
        // district list lacks a default entry, so its first district is selected directly; for
        // example, two class pairs give classList three entries, with the default first.
        List<ModSpinner> modSpinners = ConvertRes2Bean.dyListRes2SpinnBean(pairList);
        switch (type) {
            case 1:
                schList.clear();
                schList.addAll(modSpinners);
                mSchAda.notifyDataSetChanged();
                if (schList.size() > 0) {
                    pa_sp_sch.setSelection(0);
                }
                break;
            case 2:
                classList.clear();
                ComUtils.addDefSelect(classList);
                classList.addAll(modSpinners);
                mClassAda.notifyDataSetChanged();
                break;
            case 3:
                teacherList.clear();
                ComUtils.addDefSelect(teacherList);
                teacherList.addAll(modSpinners);
                mTeacherAda.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the handler and all five message codes to the base teardown, then drops the
        // context and handler references.
        onDestroy(mHandler, WHAT_GETPATROLLIST, WHAT_SUBMITPATROLINFO, WHAT_GETPATROLEDTEACHER,
                WHAT_GETPATROLEDCLASS, WHAT_GETDISTRICTBYCAMPUS);
        mContext = null;
        mHandler = null;
    }

    @Override
    public void getSupportPair(int position, Pair pair) {

        // Called by the adapter when a row's pair changes; the pair is stored on the item at that
        // position so the next submit carries it.
        PatrolBean bean = mList.get(position);

        bean.setSupportPair(pair);
        mList.set(position, bean);

    }

    @Override
    public void getHandleBean(int position, PatrolBean bean) {
        // Replaces the whole item at that position with the adapter's edited bean.
        mList.set(position, bean);
    }

    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the commit button is given this listener.
            switch (v.getId()) {
                case R.id.btn_commit:
                    submitPatrolInfo();
                    break;
            }
        }
    };
}
