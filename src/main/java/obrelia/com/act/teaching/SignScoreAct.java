/*
 * Loads a student list filtered by term, course, class and test, lets rows be ticked one by one or
 * all at once, and posts the ticked student ids together with a chosen result category. Start-up
 * runs initViews and then getTerms. Each request is tagged with a WHAT_ code, and its reply
 * arrives in netResponse, which refills the matching spinner list, picks a selection through
 * selectedKey and fires the dependent requests down to getStudentList. The five filter strings are
 * state shared by every request builder, and the value "-10" means that parameter is left out.
 * mSignStus backs the ListView and is read or changed by check, updateList, setCommitBtnStatus and
 * commitCheck.
 */
package obrelia.com.act.teaching;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.SignStuAda;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.StuSign;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.StuTest;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 签到
 */
public class SignScoreAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack, SignStuAda.ISignCheck {

    private static final String TAG = "SignScoreAct";

    @ViewInject(R.id.spinner_term)
    private Spinner spinner_term;

    @ViewInject(R.id.spinner_course)
    private Spinner spinner_course;

    @ViewInject(R.id.spinner_class)
    private Spinner spinner_class;

    @ViewInject(R.id.spinner_test)
    private Spinner spinner_test;

    @ViewInject(R.id.spinner_scorediv)
    private Spinner spinner_scorediv;

    @ViewInject(R.id.ready_check)
    private CheckBox mCheckAll;

    @ViewInject(R.id.lv_readies)
    private ListView mListView;

    /**
     * Backing lists for the five spinners, in the order term, course, class, test and result
     * category. netResponse clears and refills them in place and then notifies the matching
     * adapter, so the adapters keep working on these same list objects.
     */
    private List<ModSpinner> modSpinnerTerms = new ArrayList<>();
    private List<ModSpinner> modSpinnerCourses = new ArrayList<>();
    private List<ModSpinner> modSpinnerClasss = new ArrayList<>();
    private List<ModSpinner> modSpinnerTests = new ArrayList<>();
    private List<ModSpinner> modSpinnerScoreDivs = new ArrayList<>();
    private SpinnerAda spinnerTermAda = null, spinnerCourseAda = null, spinnerClassAda = null,
            spinnerTestAda = null, spinnerTestDivAda = null;
    // 签到ListView
    private SignStuAda mAda = null;
    /**
     * Rows of the ListView, each a StuSign wrapping one StuTest with a checked flag. The row
     * position reported by the adapter indexes straight into this list.
     */
    private List<StuSign> mSignStus = new ArrayList<>();
    private Context mContext = null;
    private int mPage = 1;
    private DialogUtils mDialogUtils = null;
    // 筛选条件
    private String mCourseNo = "-10";
    private String mTermNo = "-10";
    private String mClassNo = "-10";
    private String mTestNo = "-10";
    private String mTestDiv = "-10";


    /**
     * Message codes that route each reply to its case in netResponse. onDestroy also passes all
     * five of them to the base class.
     */
    private static final int WHAT_GETTERM = 0x01;
    private static final int WHAT_GETCLASS = 0x02;
    private static final int WHAT_GETTEST = 0x03;
    private static final int WHAT_GETSTUS = 0x04;
    private static final int WHAT_ADDSTUS = 0x05;

    /**
     * Built with this activity as its NetCallBack, so every reply from NetStrs.doRequest comes
     * back through netResponse.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configures an action bar with a left button and the sign-in title, then hands it and the
        // layout to the base-class overload. The view fields are only touched after that call.
        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setTitleStr(getResources().getString(R.string.signScore));
        onCreate(savedInstanceState, this, R.layout.la_signscore, modActBar);
        mContext = this;
        initViews();
        // Starts the request chain. Classes, tests and students are all requested from the term
        // reply onward.
        getTerms();
    }

    /**
     * The term, class and test lists start with only the entry seeded by ComUtils.addDefAddNew,
     * because the Pair lists converted into them are empty. The course list is filled from cached
     * base data under courseInfos and is not requested from the server. The category list comes
     * from base data under testOkKbn, plus one extra item added by addItemToSp.
     */
    private void initViews() {
        mCheckAll.setChecked(false);
        List<Pair> pairTerms = new ArrayList<>();
        ComUtils.addDefAddNew(modSpinnerTerms, "学期");
        modSpinnerTerms.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pairTerms));
        spinnerTermAda = new SpinnerAda(modSpinnerTerms, this);
        spinner_term.setAdapter(spinnerTermAda);

        List<Pair> pairCourses = new ArrayList<>();
        ComUtils.addDefAddNew(modSpinnerCourses, "课程");
        modSpinnerCourses.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey
                (BaseDateUtil.KEY.courseInfos)));
        spinnerCourseAda = new SpinnerAda(modSpinnerCourses, this);
        spinner_course.setAdapter(spinnerCourseAda);

        List<Pair> pairClasss = new ArrayList<>();
        ComUtils.addDefAddNew(modSpinnerClasss, "班级");
        modSpinnerClasss.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pairClasss));
        spinnerClassAda = new SpinnerAda(modSpinnerClasss, this);
        spinner_class.setAdapter(spinnerClassAda);

        List<Pair> pairTests = new ArrayList<>();
        ComUtils.addDefAddNew(modSpinnerTests, "考试名称");
        modSpinnerTests.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pairTests));
        spinnerTestAda = new SpinnerAda(modSpinnerTests, this);
        spinner_test.setAdapter(spinnerTestAda);

        modSpinnerScoreDivs.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(
                BaseDateUtil.KEY.testOkKbn)));
        ComUtils.addItemToSp(modSpinnerScoreDivs, "", "未参加");
        spinnerTestDivAda = new SpinnerAda(modSpinnerScoreDivs, this);
        spinner_scorediv.setAdapter(spinnerTestDivAda);
        // With no rows yet, setCommitBtnStatus counts zero ticks and hides the save button.
        mSignStus.clear();
        mAda = new SignStuAda(mSignStus, this);
        mListView.setAdapter(mAda);
        setCommitBtnStatus();
        setListener();
    }

    /**
     * Requests the term list with the uid and model "1", showing a progress dialog. The reply is
     * handled under WHAT_GETTERM.
     */
    private void getTerms() {
        NetSetting setting = new NetSetting().initParams();
        setting.setUrl("http://server.example:9050/mobileApp/getTermBySz");
        setting.setDebugStr("{\"list\":[{\"code\":\"0\",\"name\":\"学期0\",\"reserve\":\"2015-12-01\"},{\"code\":\"1\",\"name\":\"学期1\",\"reserve\":\"2015-12-01\"},{\"code\":\"2\",\"name\":\"学期2\",\"reserve\":\"2015-12-02\"},{\"code\":\"3\",\"name\":\"学期3\",\"reserve\":\"2015-12-03\"},{\"code\":\"4\",\"name\":\"学期4\",\"reserve\":\"2015-12-04\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        setting.setIsShowDialog(true);
        setting.setIsContext(mContext);
        setting.setHandler(mHandler);
        setting.setMsgWhat(WHAT_GETTERM);
        setting.addParam(new PostParam("uid", StringUtils.getUid()));
        setting.addParam(new PostParam("model", "1"));
        NetStrs.doRequest(setting);
    }

    /**
     * Sends only the term filter, so picking a course or class does not narrow the class list.
     */
    private void getClasses() {
        NetSetting setting = new NetSetting().initParams();
        setting.setUrl("http://server.example:9050/mobileApp/getClassNos");
        setting.setDebugStr("{\"list\":[{\"code\":\"0\",\"name\":\"学期0\",\"reserve\":\"2015-12-01\"},{\"code\":\"1\",\"name\":\"学期1\",\"reserve\":\"2015-12-01\"},{\"code\":\"2\",\"name\":\"学期2\",\"reserve\":\"2015-12-02\"},{\"code\":\"3\",\"name\":\"学期3\",\"reserve\":\"2015-12-03\"},{\"code\":\"4\",\"name\":\"学期4\",\"reserve\":\"2015-12-04\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        setting.setIsShowDialog(true);
        setting.setIsContext(mContext);
        setting.setHandler(mHandler);
        setting.setMsgWhat(WHAT_GETCLASS);
        setting.addParam(new PostParam("uid", StringUtils.getUid()));
        if (!"-10".equals(mTermNo)) {
            setting.addParam(new PostParam("termNo", mTermNo));
        }
        NetStrs.doRequest(setting);
    }


    /**
     * Sends whichever of term, class and course are set. The reply refills the test spinner.
     */
    private void getTests() {
        NetSetting setting = new NetSetting().initParams();
        setting.setUrl("http://server.example:9050/mobileApp/getCourseTests");
        setting.setDebugStr("{\"list\":[{\"code\":\"0\",\"name\":\"学期0\",\"reserve\":\"2015-12-01\"},{\"code\":\"1\",\"name\":\"学期1\",\"reserve\":\"2015-12-01\"},{\"code\":\"2\",\"name\":\"学期2\",\"reserve\":\"2015-12-02\"},{\"code\":\"3\",\"name\":\"学期3\",\"reserve\":\"2015-12-03\"},{\"code\":\"4\",\"name\":\"学期4\",\"reserve\":\"2015-12-04\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        setting.setIsShowDialog(true);
        setting.setIsContext(mContext);
        setting.setHandler(mHandler);
        setting.setMsgWhat(WHAT_GETTEST);
        setting.addParam(new PostParam("uid", StringUtils.getUid()));
        if (!"-10".equals(mTermNo)) {
            setting.addParam(new PostParam("termNo", mTermNo));
        }
        if (!"-10".equals(mClassNo)) {
            setting.addParam(new PostParam("classNo", mClassNo));
        }
        if (!"-10".equals(mCourseNo)) {
            setting.addParam(new PostParam("courseNo", mCourseNo));
        }
        NetStrs.doRequest(setting);
    }

    /**
     * Uses the widest filter set, adding the test number to term, class and course. The reply
     * replaces all rows.
     */
    private void getStudentList() {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/getCourseTestStudents");
        netSetting.setMsgWhat(WHAT_GETSTUS);
        netSetting.setHandler(mHandler);
        netSetting.setIsContext(mContext);
        netSetting.setIsShowDialog(true);
        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
        if (!"-10".equals(mTermNo)) {
            netSetting.addParam(new PostParam("termNo", mTermNo));
        }
        if (!"-10".equals(mClassNo)) {
            netSetting.addParam(new PostParam("classNo", mClassNo));
        }
        if (!"-10".equals(mCourseNo)) {
            netSetting.addParam(new PostParam("courseNo", mCourseNo));
        }
        if (!"-10".equals(mTestNo)) {
            netSetting.addParam(new PostParam("testNo", mTestNo));
        }
        NetStrs.doRequest(netSetting);
    }


    /**
     * js is a JSON array of the ticked student ids. okKbn is sent unconditionally, so it still
     * carries "-10" if no category item has been selected.
     */
    private void updateStuTestInfo(String js) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/updateStuTestInfo");
        netSetting.setMsgWhat(WHAT_ADDSTUS);
        netSetting.setHandler(mHandler);
        netSetting.setIsShowDialog(true);
        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
        if (!"-10".equals(mTestNo)) {
            netSetting.addParam(new PostParam("testNo", mTestNo));
        }
        netSetting.addParam(new PostParam("sBaseStu", js));
        netSetting.addParam(new PostParam("okKbn", mTestDiv));
        NetStrs.doRequest(netSetting);
    }


    private void setListener() {
        // The listeners form a cascade. A term or course pick reloads classes and tests, a class
        // pick reloads tests, and a test pick reloads students. Each of those replies in turn
        // calls getStudentList again.
        spinner_term.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the backing list directly. A null item is skipped without
                // changing the filter or sending a request.
                ModSpinner spinner = modSpinnerTerms.get(position);
                // 当前选项为空
                if (StringUtil.isNul(spinner)) {
                    return;
                }
                mTermNo = spinner.getKey();
                getClasses();
                getTests();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner spinner = modSpinnerCourses.get(position);
                // 当前选项为空
                if (StringUtil.isNul(spinner)) {
                    return;
                }
                mCourseNo = spinner.getKey();
                getClasses();
                getTests();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner spinner = modSpinnerClasss.get(position);
                // 当前选项为空
                if (StringUtil.isNul(spinner)) {
                    return;
                }
                mClassNo = spinner.getKey();
                getTests();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_test.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner spinner = modSpinnerTests.get(position);
                // 当前选项为空
                if (StringUtil.isNul(spinner)) {
                    return;
                }
                mTestNo = spinner.getKey();
                getStudentList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_scorediv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner spinner = modSpinnerScoreDivs.get(position);
                // 当前选项为空
                if (StringUtil.isNul(spinner)) {
                    return;
                }
                // The category pick only stores the key. It takes effect at the next save through
                // updateStuTestInfo.
                mTestDiv = spinner.getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Ticking the header box sets every row, and unticking it clears every row, through
        // updateList.
        mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isCheck) {
                updateList(isCheck);
            }
        });
    }

    /**
     * Collects the ids of checked rows in list order. For example, with rows A (checked, id "7"),
     * B (unchecked) and C (checked, id "9"), js becomes ["7","9"]. Null rows are skipped.
     */
    private void commitCheck() {
        List<String> stuIds = new ArrayList<>();
        for (StuSign entity : mSignStus) {
            if (StringUtil.isNul(entity)) {
                continue;
            }
            if (entity.isChecked()) {
                stuIds.add(entity.getStuTest().getStudentId());
            }

        }
        String js = JSON.toJSONString(stuIds);

        updateStuTestInfo(js);
    }


    /**
     * Each case parses the reply with fastjson into a Result of the expected element type. Only
     * when NetStrs.checkResp accepts it are lists and filters changed. Otherwise the case does
     * nothing more here.
     */
    @Override
    public void netResponse(int msgWhat, String result) {
        switch (msgWhat) {
            case WHAT_GETTERM:
                Result rs1 = JSON.parseObject(result, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, rs1)) {
                    List<ModSpinner> spinners = ConvertRes2Bean.dyListRes2SpinnBean(rs1.getList());
                    // Clearing also drops the default entry seeded in initViews, so afterwards the
                    // list holds only server items.
                    modSpinnerTerms.clear();
                    modSpinnerTerms.addAll(spinners);
                    spinnerTermAda.notifyDataSetChanged();
                    // selectedKey keeps the spinner's current index if it is still in range, so
                    // the chosen term's key becomes the filter for the three requests below.
                    mTermNo = selectedKey(spinner_term, modSpinnerTerms);
                    getClasses();
                    getTests();
                    // One term reply starts three requests. The class and test replies each call
                    // getStudentList too, so the rows may be reloaded up to three times, and
                    // whichever reply is handled last sets the rows.
                    getStudentList();
                }
                break;
            case WHAT_GETCLASS:
                Result rs2 = JSON.parseObject(result, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, rs2)) {
                    List<ModSpinner> spinners = ConvertRes2Bean.dyListRes2SpinnBean(rs2.getList());
                    modSpinnerClasss.clear();
                    modSpinnerClasss.addAll(spinners);
                    spinnerClassAda.notifyDataSetChanged();
                    // The class filter is updated from the new list before reloading students.
                    // Tests are not re-requested here.
                    mClassNo = selectedKey(spinner_class, modSpinnerClasss);
                    getStudentList();
                }
                break;
            case WHAT_GETTEST:
                Result rs3 = JSON.parseObject(result, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, rs3)) {
                    List<ModSpinner> spinners = ConvertRes2Bean.dyListRes2SpinnBean(rs3.getList());
                    modSpinnerTests.clear();
                    modSpinnerTests.addAll(spinners);
                    spinnerTestAda.notifyDataSetChanged();
                    mTestNo = selectedKey(spinner_test, modSpinnerTests);
                    getStudentList();
                }
                break;
            case WHAT_GETSTUS:
                Result<StuTest> resp = JSON.parseObject(result, new TypeReference<Result<StuTest>>() {
                });
                if (NetStrs.checkResp(mContext, resp)) {
                    // Every row is rebuilt from the reply, which discards the old StuSign objects
                    // and their checked flags. setCommitBtnStatus then recounts ticks for the new
                    // rows.
                    mSignStus.clear();
                    List<StuTest> temp = resp.getList();
                    for (StuTest entity : temp) {
                        mSignStus.add(new StuSign(entity));
                    }
                    mAda.notifyDataSetChanged();
                    setCommitBtnStatus();
                }
                break;
            case WHAT_ADDSTUS:
                Result rs5 = JSON.parseObject(result, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, rs5)) {
                    // After a successful save, the rows are reloaded with the same filters so the
                    // list shows the server's state.
                    getStudentList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 单个签到checkbox状态改变监听
     *
     * @param position  当前的ListView位置
     * @param isChecked 当前选择状态
     */
    @Override
    public void check(int position, boolean isChecked) {
        // position must be a valid index into mSignStus. After the flag is stored, the save
        // button's visibility is recomputed.
        mSignStus.get(position).setChecked(isChecked);
        setCommitBtnStatus();
    }

    /**
     * Clamps the spinner's selection into the list and returns that item's key. For example, with
     * the selection at 3 and two items, pos = min(max(3,0),1) = 1, so item 1 is selected and its
     * key returned. With an empty list, pos = min(0,-1) = -1 and "-10" is returned, so the filter
     * goes unsent. A selection of -1 on a non-empty list is raised to 0.
     */
    private String selectedKey(Spinner spinner, List<ModSpinner> items) {
        int pos = Math.min(Math.max(spinner.getSelectedItemPosition(), 0), items.size() - 1);
        if (pos < 0) {
            return "-10";
        }
        spinner.setSelection(pos);
        ModSpinner item = items.get(pos);
        return StringUtil.isNul(item) ? "-10" : item.getKey();
    }

    /**
     * The header label switches between the allcheckno and allcheck strings, then every non-null
     * row takes the same flag before the adapter and save button are refreshed.
     */
    private void updateList(boolean isCheck) {
        mCheckAll.setText(getString(isCheck ? R.string.allcheckno : R.string.allcheck));
        for (StuSign entity : mSignStus) {
            if (StringUtil.isNul(entity)) {
                continue;
            }
            entity.setChecked(isCheck);
        }
        mAda.notifyDataSetChanged();
        setCommitBtnStatus();
    }

    /**
     * Shows the right action-bar "保存" button only when at least one row is checked, for example
     * hidden at zero and shown at two. The click listener is registered again on each call and
     * always goes to commitCheck.
     */
    private void setCommitBtnStatus() {
        int count = 0;
        List<String> stuIds = new ArrayList<>();
        for (StuSign entity : mSignStus) {
            if (StringUtil.isNul(entity)) {
                continue;
            }
            if (entity.isChecked()) {
                count++;
                stuIds.add(entity.getStuTest().getStudentId());
            }
        }
        int vb = count == 0 ? View.INVISIBLE : View.VISIBLE;
        setRightVisible(vb, "保存", new OnMultClickListener() {
            @Override
            public void onMultClick(View arg0) {
                commitCheck();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the handler and all five message codes to the base-class overload before the
        // fields are nulled.
        onDestroy(mHandler, WHAT_GETTERM, WHAT_GETCLASS, WHAT_GETTEST, WHAT_GETSTUS, WHAT_ADDSTUS);
        mHandler = null;
        mContext = null;
    }
}
