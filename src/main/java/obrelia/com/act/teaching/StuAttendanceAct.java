/*
 * Runs a teacher's student sign-in screen: it loads the course awaiting sign-in, lists its classes
 * in a spinner, and shows each student's sign-in state once a sign-in-ended broadcast arrives.
 * Every request goes through NetStrs with a message code, and netResponse sorts the replies by
 * that code. Replies fill shared fields such as the course, area, term and class codes and
 * mCheckStu, which later requests read. The flow runs in order: course request, spinner fill,
 * class selection, then the student list after the broadcast. The final submit sends the edited
 * attendance codes back.
 */
package obrelia.com.act.teaching;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.SPUtil;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.AttendanceAda;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.model.CRModel;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.StuAttendance;
import obrelia.com.model.requmodel.CheckStu;
import obrelia.com.model.respmodel.AttenStu;
import obrelia.com.model.respmodel.CourseCheck;
import obrelia.com.model.respmodel.CoursesCheck;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogAttend;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 学生签到
 */
public class StuAttendanceAct extends BaseActWithActionbarBroadcast implements AttendanceAda.onItemClk, IdcsHandler.NetCallBack {
    /**
     * Message codes given to each request; netResponse uses them to tell apart the replies that
     * arrive through mHandler.
     */
    private static final int WHAT_1 = 0x01;
    private static final int WHAT_2 = 0x02;
    private static final int WHAT_3 = 0x03;
    private static final int WHAT_5 = 0x05;

    /**
     * Set in onCreate and cleared in onDestroy; every request and parse check uses it.
     */
    private Context mContext = null;
    private static final int WHAT_INVALIDZS = 0x04;

    @ViewInject(R.id.att_classtime)
    private TextView mClassTimeT;
    @ViewInject(R.id.att_classspinner)
    private Spinner mClassSpinner;
    @ViewInject(R.id.att_stulist)
    private ListView mStudentListL;
    @ViewInject(R.id.att_commitbtn)
    private Button mCommitBtn;//签到按钮
    @ViewInject(R.id.att_startbtn)
    private Button mStartBtn;//班级口令按钮


    /**
     * Set from the course reply in setValue2View and sent as sz_code by getStuCheck.
     */
    private String mSzCode = null;//片区代码
    private String mTermCode = null;//学期代码
    /**
     * Holds the otherValue of the chosen spinner entry, which is the class code that convertList
     * stored there.
     */
    private String mclsCode = null;//班级代码
    private String mCourseNo = null;//课程代码

    /**
     * AttendanceAda is built over this list object, so replies refill it in place with clear and
     * addAll rather than assigning a new list.
     */
    private List<StuAttendance> mList = new ArrayList<>();
    private AttendanceAda mAda = null;
    /**
     * Request body built up over several replies: setValue2View sets the date and time code, the
     * student-list reply sets the list, and itemCheck edits entries before checkStu serializes it.
     */
    private CheckStu mCheckStu = new CheckStu();
    private IdcsHandler mHandler = new IdcsHandler(this);
    private List<ModSpinner> mClassList = new ArrayList<>();
    private SpinnerAda mClassAda = null;
    /**
     * Created on the first showAssignDia call and reused after that, so its confirm listener is
     * attached only once.
     */
    private DialogAttend mDialogAttend = null;
    /**
     * Stays null until a course reply passes its check; showAssignDia does nothing while it is
     * null.
     */
    private CoursesCheck mCourseCheck = null;
    /**
     * Gate for getStuCheck: spinner selections before the sign-end broadcast skip the student
     * request, and the broadcast turns the gate on.
     */
    private boolean mCanGetStu = false;


    /**
     * Sends commit and class-password clicks to their handlers by view id; other ids are ignored.
     */
    private OnMultClickListener clkListener = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            switch (v.getId()) {
                case R.id.att_commitbtn://签到
                    checkStu();
                    break;
                case R.id.att_startbtn://班级口令
                    showAssignDia();
                    break;
            }
        }
    };
    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check comes before getAction, and the action is matched against the same
            // string passed to the base class in onCreate.
            if (intent != null && intent.getAction().equals("broadcast_sign_end")) {
                //如签到完成显示学生签到列表
                mCanGetStu = true;
                // Uses whatever class code the spinner last set in mclsCode.
                getStuCheck();
            }
        }
    };

    @Override
    public void netResponse(int what, String response) {
        switch (what) {
            case WHAT_1://课程信息
                // Course reply: the commit button is enabled only if the check passes and a course
                // is present. A failed check disables it, and a passing but empty result leaves it
                // unchanged.
                Result<CoursesCheck> result1 = JSON.parseObject(response, new TypeReference<Result<CoursesCheck>>() {
                });
                // mCourseCheck is assigned even when the result is empty, so showAssignDia can
                // still see a non-null object only if the server returned one.
                if (NetStrs.checkResp(mContext, result1)) {
                    CoursesCheck courses = result1.getResult();
                    mCourseCheck = courses;
                    if (!StringUtil.isNul(courses)) {
                        setValue2View(courses);
                        mCommitBtn.setEnabled(true);
                    }
                } else {
                    mCommitBtn.setEnabled(false);
                }
                break;
            case WHAT_2://返回学生签到列表
                Result<AttenStu> result2 = JSON.parseObject(response, new TypeReference<Result<AttenStu>>() {
                });
                if (NetStrs.checkResp(mContext, result2)) {
                    // The raw list goes into mCheckStu, and a converted copy goes into mList for
                    // display. itemCheck indexes the first by the adapter position of the second,
                    // so both must keep the same order.
                    List<AttenStu> list = result2.getList();

                    mCheckStu.setList(list);
                    mList.clear();
                    mList.addAll(ConvertRes2Bean.convertRes2AttStuListBean(list));
                    mAda.notifyDataSetChanged();
                    setStatus();
                }
                break;
            case WHAT_3://老师签到学生返回
                // A successful submit shows a toast and closes the screen; a failed one leaves it
                // open so the teacher can retry.
                Result<String> result3 = JSON.parseObject(response, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, result3)) {
                    MisaviaToast.show(getString(R.string.stu_attendance_success));
                    finish();
                }
                break;
            case WHAT_INVALIDZS://获取用户状态
                Result<String> result4 = JSON.parseObject(response, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, result4)) {
                    // Stores the user status string in shared preferences under this key for later
                    // reads.
                    SPUtil.put("SDF_USERSTATUS", result4.getResult());
                }
                break;
            case WHAT_5://班级口令
                Result<String> result5 = JSON.parseObject(response, new TypeReference<Result<String>>() {
                });
                // Once the server accepts the class-password start, the screen moves on to
                // SignCodeAct.
                if (NetStrs.checkResp(mContext, result5)) {
                    startActivity(new Intent(mContext, SignCodeAct.class));
                }
                break;
        }
    }

    /**
     * 设置签到按钮状态
     */
    private void setStatus() {
        // An empty student list disables the commit button, since there would be nothing to
        // submit.
        if (mList.size() != 0) {
            mCommitBtn.setEnabled(true);
        } else {
            mCommitBtn.setEnabled(false);
        }
    }

    /**
     * 更新课程信息到标题
     */
    private void setValue2View(CoursesCheck courses) {

        if (StringUtil.isNul(courses)) return;

        // Each of these getters is dereferenced without a check, so these parts of the course must
        // be present in the reply.
        mSzCode = courses.getSchool_zone().getCode();
        mTermCode = courses.getTermInfo().getCode();
        mCourseNo = courses.getCourse().getId();

        mCheckStu.setDate(courses.getDate());
        mCheckStu.setTimecode(courses.getTimepair().getCode());

        // Example: course name "Math", a date that converts to some string D, and time-pair name
        // "P1" give "Math D P1".
        String time = courses.getCourse().getName() + " "
                + ComUtils.convert2DateStr(courses.getDate()) + " " + courses.getTimepair().getName();
        mClassTimeT.setText(time);

        // The class list is rebuilt each time: first whatever ComUtils.addDefAll adds, then one
        // entry per valid class.
        mClassList.clear();
        ComUtils.addDefAll(mClassList);
        mClassList.addAll(convertList(courses.getCheckClss()));
        mClassAda.notifyDataSetChanged();
        // Selecting index 0 runs onItemSelected, which sets mclsCode and calls getStuCheck; the
        // call still does nothing until the broadcast gate is open.
        if (mClassList.size() > 0) mClassSpinner.setSelection(0);
    }

    /**
     * 将签到班级转换为下拉列表项
     */
    private List<ModSpinner> convertList(List<CourseCheck> checkClss) {
        // Returns an empty list when checkClss is null or empty. Entries that are null, or that
        // lack a term or a class, are skipped.
        List<ModSpinner> modSpinnerList = new ArrayList<ModSpinner>();
        if (!StringUtil.isNul(checkClss))
            for (CourseCheck item : checkClss) {
                if (StringUtil.isNul(item)) continue;

                Pair term = item.getTerm();
                Pair clas = item.getClas();
                if (StringUtil.isNul(term) || StringUtil.isNul(clas)) continue;

                // Key is the term code, the shown text is term name plus class name (for example
                // "T1" and "A" give "T1 A"), and the class code goes in otherValue.
                String key = term.getCode();
                String value = term.getName() + " " + clas.getName();

                String otherV = clas.getCode();

                ModSpinner modSpinner = new ModSpinner();
                modSpinner.setKey(key);
                modSpinner.setValue(value);
                modSpinner.setOtherValue(otherV);
                modSpinnerList.add(modSpinner);
            }
        return modSpinnerList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ModActBar bar = new ModActBar().defaultValue();
        bar.setTitleStr(getString(R.string.stu_attendance));

        // Base-class setup gets the layout, action bar, receiver and the broadcast action it
        // listens for.
        onCreate(savedInstanceState, this, R.layout.la_teaching, bar, dynamicReceiver, "broadcast_sign_end");

        invalidZS();

        // Adapters must exist before any reply arrives, because netResponse calls
        // notifyDataSetChanged on both of them.
        initAdapter();
        //老师
        if (StringUtils.getUserStatus()) {
            getCourseWaitAtt();
            mCommitBtn.setEnabled(true);
        } else {
            mCommitBtn.setEnabled(false);//禁用
        }
        setClk(clkListener, mCommitBtn, mStartBtn);
    }

    private void showAssignDia() {
        if (mCourseCheck == null) return;
        if (StringUtil.isNul(mDialogAttend)) {
            mDialogAttend = new DialogAttend(mContext);
            mDialogAttend.setConformListen(new DialogAttend.ConformListen() {
                @Override
                public void conform(String classNos) {
                    teacherStartClockIn(classNos);
                }
            });
        }
        // The info text is rebuilt on every call from the current mCourseCheck, one labelled line
        // each for course, time and term. The class names are not added to this text; they are
        // passed to the dialog as a separate list.
        String title = "确认信息";
        // 组装上课时间等信息
        String info = "";
        info += "课程" + "  " + (mCourseCheck.getCourse() == null ? "" : mCourseCheck.getCourse().getName()) + "\n";
        // The course and term are null-checked here, but getTimepair is not, so a time pair must
        // be present.
        info += "时间" + "  " + ComUtils.convert2DateStr(mCourseCheck.getDate()) + " " + mCourseCheck.getTimepair().getName() + "\n";
        info += "学期" + "  " + (mCourseCheck.getTermInfo() == null ? "" : mCourseCheck.getTermInfo().getName()) + "\n";
        info += "班级" + "  ";
        List<CourseCheck> checkClss = mCourseCheck.getCheckClss();
        // 组装班级列表
        List<CRModel> crModelList = new ArrayList<CRModel>();
        // The remark is "C" only when the course id is exactly "10"; any other id gives "T". The
        // same remark is used for every class in the list.
        String remark = null == mCourseCheck || !"10".equals(mCourseCheck.getCourse().getId()) ? "T" : "C";
        if (!StringUtil.isNul(checkClss))
        for (CourseCheck item : checkClss) {
            Pair clas = item.getClas();
            if (null != clas) {
                // Each class with a non-null Pair is added with its remark and the flag true.
                // Entries whose class is null are left out of the dialog.
                crModelList.add(new CRModel(clas, remark, true));
            }
        }

        mDialogAttend.showDialog(title, info, crModelList);
    }

    /**
     * 开始班级签到口令
     */
    private void teacherStartClockIn(String classNos) {
        // Sends the class numbers that the dialog's confirm callback returns, together with the
        // user id. No loading dialog is shown, and the reply comes back as WHAT_5.
        NetSetting teachObj = new NetSetting().initParams();
        teachObj.setUrl("http://api.example:9050/mobileApp/teacherStartClockIn");
        teachObj.setDebugStr("{\"list\":[{\"code\":\"0\",\"name\":\"学期0\",\"reserve\":\"2015-12-01\"},{\"code\":\"1\",\"name\":\"学期1\",\"reserve\":\"2015-12-01\"},{\"code\":\"2\",\"name\":\"学期2\",\"reserve\":\"2015-12-02\"},{\"code\":\"3\",\"name\":\"学期3\",\"reserve\":\"2015-12-03\"},{\"code\":\"4\",\"name\":\"学期4\",\"reserve\":\"2015-12-04\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        teachObj.setIsShowDialog(false);
        teachObj.setIsContext(mContext);
        teachObj.setHandler(mHandler);
        teachObj.setMsgWhat(WHAT_5);
        teachObj.addParam(new PostParam("uid", StringUtils.getUid()));
        teachObj.addParam(new PostParam("classNos", classNos));
        NetStrs.doRequest(teachObj);
    }

    /**
     * Submits everything mCheckStu holds at that moment, including attendance codes changed
     * through itemCheck, as a JSON string. The request is tied to the course number taken from the
     * course reply.
     */
    private void checkStu() { //老师给学生签到
        LogUtil.v(JSON.toJSONString(mCheckStu) + "");
        String uid = StringUtils.getUid();
        String checkStr = JSON.toJSONString(mCheckStu);
        NetSetting teachObj = new NetSetting().initParams();
        teachObj.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        teachObj.setUrl("http://api.example:9050/mobileApp/checkStu");
        teachObj.setIsShowDialog(true);
        teachObj.setIsContext(mContext);
        teachObj.setHandler(mHandler);
        teachObj.setMsgWhat(WHAT_3);
        teachObj.addParam(new PostParam("courseno", mCourseNo));
        teachObj.addParam(new PostParam("checkstr", checkStr));
        teachObj.addParam(new PostParam("uid", uid));
        NetStrs.doRequest(teachObj);
    }


    /**
     * First request of the teacher flow. Its WHAT_1 reply drives setValue2View and the spinner.
     */
    private void getCourseWaitAtt() {//教师获得等待签到的课程信息
        String uid = StringUtils.getUid();
        NetSetting obj = new NetSetting().initParams();
        obj.setHandler(mHandler);
        obj.setMsgWhat(WHAT_1);
        obj.setUrl("http://api.example:9050/mobileApp/getCheckCourseList");
        obj.setIsContext(mContext);
        obj.setIsShowDialog(true);
        obj.addParam(new PostParam("uid", uid));
        NetStrs.doRequest(obj);
    }

    /**
     * 老师请求学生签到列表
     */
    private void getStuCheck() {
        // Area, term and course codes come from the course reply, so this only makes sense after
        // setValue2View has run.
        if (!mCanGetStu) return;

        String uid = StringUtils.getUid();
        NetSetting obj = new NetSetting().initParams();
        obj.setHandler(mHandler);
        obj.setMsgWhat(WHAT_2);
        obj.setUrl("http://api.example:9050/mobileApp/getCheckStu");
        obj.setDebugStr("{\"list\":[{\"attencode\":\"2\",\"id\":\"1\",\"name\":\"张1中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"2\",\"name\":\"张2中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"3\",\"name\":\"张3中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"4\",\"name\":\"张4中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"5\",\"name\":\"张5中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"6\",\"name\":\"张6中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"7\",\"name\":\"张7中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"8\",\"name\":\"张8中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"9\",\"name\":\"张9中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"10\",\"name\":\"张10中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"11\",\"name\":\"张11中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"12\",\"name\":\"张12中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"13\",\"name\":\"张13中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"14\",\"name\":\"张14中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"15\",\"name\":\"张15中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"16\",\"name\":\"张16中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"17\",\"name\":\"张17中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"18\",\"name\":\"张18中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"19\",\"name\":\"张19中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"20\",\"name\":\"张20中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"21\",\"name\":\"张21中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"22\",\"name\":\"张22中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"23\",\"name\":\"张23中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"24\",\"name\":\"张24中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"25\",\"name\":\"张25中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"26\",\"name\":\"张26中\",\"signed\":\"1\"},{\"attencode\":\"4\",\"id\":\"27\",\"name\":\"张27中\",\"signed\":\"0\"},{\"attencode\":\"1\",\"id\":\"28\",\"name\":\"张28中\",\"signed\":\"1\"},{\"attencode\":\"2\",\"id\":\"29\",\"name\":\"张29中\",\"signed\":\"0\"},{\"attencode\":\"3\",\"id\":\"30\",\"name\":\"张30中\",\"signed\":\"1\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        obj.setIsContext(mContext);
        obj.setIsShowDialog(true);
        obj.addParam(new PostParam("uid", uid));
        obj.addParam(new PostParam("sz_code", mSzCode));
        obj.addParam(new PostParam("term_code", mTermCode));
        // "-10" 表示全部班级，不传班级代码
        if (!"-10".equals(mclsCode))
            obj.addParam(new PostParam("class_code", mclsCode));
        obj.addParam(new PostParam("course_id", mCourseNo));
        NetStrs.doRequest(obj);
    }

    /**
     * 请求用户状态
     */
    private void invalidZS() {
        // Sent on every onCreate regardless of the user's role. Its reply only writes the status
        // to shared preferences.
        NetSetting scheduleObj = new NetSetting().initParams();
        scheduleObj.setUrl("http://api.example:9050/mobileApp/invalidZS");
        scheduleObj.setMsgWhat(WHAT_INVALIDZS);
        scheduleObj.setHandler(mHandler);
        scheduleObj.setDebugStr("{\"result\":\"1\",\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        scheduleObj.addParam(new PostParam("uid", StringUtils.getUid()));
        NetStrs.doRequest(scheduleObj);
    }


    private void initAdapter() {
        mAda = new AttendanceAda(mContext, mList);
        mStudentListL.setAdapter(mAda);

        mClassAda = new SpinnerAda(mClassList, mContext);
        mClassSpinner.setAdapter(mClassAda);
        mClassSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mClassList directly, which is the list the spinner adapter
                // was built over.
                ModSpinner modSpinner = mClassList.get(position);

                // The class code is stored as otherValue by convertList, so a cast to String is
                // expected here.
                String code = (String) modSpinner.getOtherValue();
                mclsCode = code;
                getStuCheck();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void itemCheck(int position, String code) {
        LogUtil.v("position == " + position + " code" + code);
        mCheckStu.getList().get(position).setAttencode(code);
    }

    @Override
    protected void onDestroy() {
        // The handler, this screen, the receiver and three of the message codes go to the
        // base-class teardown before the context and handler fields are cleared.
        super.onDestroy();

        onDestroy(mHandler, this, dynamicReceiver, WHAT_1, WHAT_2, WHAT_3);
        mContext = null;
        mHandler = null;
    }
}
