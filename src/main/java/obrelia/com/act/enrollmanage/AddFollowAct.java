/*
 * Records a follow-up entry for an enrolled student. The student comes either from a JSON extra
 * (detail mode) or from a phone-number lookup (quick mode), and initView fills the read-only
 * fields from it. Three spinners choose the follow method, the progress and the source, and two
 * date pickers fill the next-contact and planned-reserve dates. The commit button runs addFollow,
 * which posts through NetStrs. Each response returns through mHandler to netResponse, keyed by a
 * WHAT_ constant, and a successful save broadcasts and closes the screen.
 */
package obrelia.com.act.enrollmanage;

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
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.train.TrainInfo;
import obrelia.com.model.respmodel.train.Train_Flow;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogPickDate;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

public class AddFollowAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {
    /**
     * Message codes that tie each request to its branch in netResponse; WHAT_CHECKPHONE is passed
     * to the inherited checkPhone call made on search.
     */
    private static final int WHAT_ADDFOLLOW = 1;
    private static final int WHAT_GETSTUDETAIL = 2;
    private static final int WHAT_FUZZYPHONE = 3;
    private static final int WHAT_CHECKPHONE = 9;
    private Context mContext = null;
    @ViewInject(R.id.addf_enrolname)
    private TextView mEnrolNameT;
    @ViewInject(R.id.addf_enroltel)
    private TextView mEnrolTelT;
    @ViewInject(R.id.addf_enrolrealname)
    private TextView mEnrolRealNameT;
    @ViewInject(R.id.addf_enroladdress)
    private TextView mEnrolAddressT;
    @ViewInject(R.id.addf_enrolsource)
    private Spinner mEnrolSourceSP;
    @ViewInject(R.id.addf_enroltype)
    private TextView mEnrolTypeT;
    @ViewInject(R.id.addf_enrolstatus)
    private TextView mEnrolStatusT;
    @ViewInject(R.id.addf_followtypeSp)
    private Spinner mEnrollFollowTypeSP;
    @ViewInject(R.id.addf_followstatusSp)
    private Spinner mEnrollFollowStatusSP;
    @ViewInject(R.id.addf_nextconntime)
    private TextView mNextConnTime;
    @ViewInject(R.id.addf_pre_reserve_date)
    private TextView mPreReserveTime;
    @ViewInject(R.id.addf_followkind)
    private TextView mFollowKindT;
    @ViewInject(R.id.addf_detail)
    private EditText mDetailE;

    @ViewInject(R.id.linearlayout_search)
    private LinearLayout linearlayout_search;
    @ViewInject(R.id.et_searchkey)
    private EditText et_searchkey;
    @ViewInject(R.id.tv_searchcommit)
    private TextView tv_searchcommit;

    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    /**
     * Backing lists for the three spinner adapters, filled once in initDateSourceBySP before
     * initSpinner binds them; the adapters hold these same lists, so a spinner position indexes
     * straight into its list.
     */
    private List<ModSpinner> mFollowStatusList = new ArrayList<>();
    private List<ModSpinner> mFollowTypeList = new ArrayList<>();
    private List<ModSpinner> mResourceList = new ArrayList<>();

    /**
     * Number of the loaded student, sent as the id parameter; while it is empty addFollow refuses
     * to run.
     */
    private String mId = "";
    /**
     * Key of the selected progress entry, set by the progress spinner listener and required
     * non-empty by the commit button.
     */
    private String mFollow_progress_code = "";
    private String mResourceCode = "";
    /**
     * Key of the selected follow method; addFollow leaves it out of the request when it equals
     * -10.
     */
    private String mFollow_method_code = "";
    /**
     * One date picker shared by both date fields; every callback nulls it, so the next tap builds
     * a fresh picker bound to the field that was tapped.
     */
    private DialogPickDate mDialogU = null;
    /**
     * Read from the addfollow_key extra in initValue; it decides whether the search bar is shown
     * and where the student data comes from.
     */
    private String mJumpFlag = "";
    private String mSearchBy = "";

    //记录
    private String mStatuCode = "01";

    /**
     * Hands network responses back to netResponse through the NetCallBack interface this activity
     * implements.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);


    private DialogUtils mDialogUtils = null;

    @Override
    public void netResponse(int msgWht, String resp) {
        // Each branch parses resp into a Result with the payload type that request expects, and
        // acts only when NetStrs.checkResp accepts it.
        Result rdata = null;
        switch (msgWht) {
            case WHAT_FUZZYPHONE://phone check
                rdata = JSON.parseObject(resp, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, rdata)) {
                    String phone = (String) rdata.getResult();
                    // This return leaves the whole method, so an empty phone result leaves the
                    // search field as typed.
                    if (StringUtil.isEmpty(phone)) return;
                    et_searchkey.setText(phone);
                    et_searchkey.clearFocus();

                }
                break;
            case WHAT_CHECKPHONE:
                rdata = JSON.parseObject(resp, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, rdata)) {
                    String teacher = (String) rdata.getResult();
                    // The teacher string from the check-phone response goes to the inherited
                    // setTeacher.
                    setTeacher(teacher);
                }
                break;
            case WHAT_ADDFOLLOW:

                rdata = JSON.parseObject(resp, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, rdata)) {
                    MisaviaToast.show("录入跟单成功！");
                    // Only a successful save reaches this call, which broadcasts and then finishes
                    // the activity.
                    sendBroadcast();
                }
                break;
            case WHAT_GETSTUDETAIL:
                rdata = JSON.parseObject(resp, new TypeReference<Result<TrainInfo>>() {
                });
                if (NetStrs.checkResp(mContext, rdata)) {
                    TrainInfo bean = (TrainInfo) rdata.getResult();
                    // A result without a student number counts as no match: the shown fields are
                    // cleared and commit is disabled, the same as a rejected response.
                    if (!StringUtil.isEmpty(bean.getT_no())) {
                        initView(bean);
                        btn_commit.setEnabled(true);
                    } else {
                        clearValue();
                        btn_commit.setEnabled(false);
                    }
                } else {
                    clearValue();
                    btn_commit.setEnabled(false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ModActBar modActBar = new ModActBar().defaultValue();
        modActBar.setTitleStr(getString(R.string.addfollow));
        // Base-class overload that receives the layout and action bar model; the injected views
        // are used only after it returns.
        super.onCreate(savedInstanceState, this, R.layout.la_addfollow, modActBar);
        ifShowTeacher(getIntent());
        initDateSourceBySP();
        initSpinner();
        // Runs last because initView selects a position in the source spinner, which needs the
        // filled list and the bound adapter.
        initValue();
    }

    /**
     * Returns quietly when there are no extras, so no student is loaded and no click listeners are
     * attached to commit or the date fields.
     */
    private void initValue() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        String value = bundle.getString("stuinfodetail");
        mJumpFlag = intent.getStringExtra("addfollow_key");
        if ("addfollow_value_detail".equals(mJumpFlag)) {
            linearlayout_search.setVisibility(View.GONE);
            // The student JSON comes from the stuinfodetail extra; if parsing gives null, the
            // fields are cleared and commit is disabled.
            TrainInfo data = JSON.parseObject(value, TrainInfo.class);
            if (data != null) {
                initView(data);
                btn_commit.setEnabled(true);
            } else {
                clearValue();
                btn_commit.setEnabled(false);
            }

        } else if ("addfollow_value_homequick".equals(mJumpFlag)) {
            // Quick mode shows the search bar and keeps commit disabled until a lookup returns a
            // student with a number.
            linearlayout_search.setVisibility(View.VISIBLE);
            initSearchView();
            mNextConnTime.setText("");
            btn_commit.setEnabled(false);
        }
    }

    /**
     * Copies the student into the read-only views and attaches the commit and date listeners, so
     * those controls respond only after a student has loaded.
     */
    private void initView(TrainInfo bean) {
        mId = bean.getT_no();
        mEnrolNameT.setText(bean.getT_name());
        mEnrolTelT.setText(bean.getT_phoneNum());
        mEnrolRealNameT.setText(bean.getT_idName());
        // The address is the province name, then the city name, then the street address, joined
        // with no separator.
        String address = ComUtils.getNameFromPair(bean.getT_provice()) + ComUtils.getNameFromPair(bean.getT_city()) + bean.getT_address();
        mEnrolAddressT.setText(address);
        // The source spinner is set only for a non-negative index and a non-empty list, and it
        // stays editable only when the index is 0, the slot ComUtils.addDefSelect filled first.
        int index = ComUtils.getDefSelectNoExistAdd(mResourceList, bean.getT_sourse());
        if (index >= 0) {
            if (mResourceList.size() > 0) mEnrolSourceSP.setSelection(index);
        }
        mEnrolSourceSP.setEnabled(index == 0);
        mEnrolTypeT.setText(ComUtils.getNameFromPair(bean.getT_type()));
        mEnrolStatusT.setText(ComUtils.getNameFromPair(bean.getT_status()));
        Train_Flow follow = bean.getTrain_flow();
        if (follow != null) {
            mFollowKindT.setText(ComUtils.getNameFromPair(follow.getFlow_last_status()));
            mNextConnTime.setText(ComUtils.convert2DateStr(follow.getFlow_next_time()));
        }
        // Later gates addFollow: codes 03 to 06 show a hint dialog instead of sending.
        mStatuCode = ComUtils.getCodeFromPair(bean.getT_status());

        btn_commit.setOnClickListener(ocl);
        mNextConnTime.setOnClickListener(ocl);
        mPreReserveTime.setOnClickListener(ocl);
    }

    /**
     * Empties the text views and the note field; spinner selections and the stored codes are left
     * as they were.
     */
    public void clearValue() {
        ComUtils.clsTextContent(mEnrolNameT, mEnrolTelT, mEnrolRealNameT, mEnrolAddressT, mEnrolTypeT, mEnrolStatusT, mFollowKindT, mNextConnTime, mDetailE, teacher_name);

    }

    private void initSearchView() {
        tv_searchcommit.setOnClickListener(ocl);
    }

    private void initSpinner() {
        // Each adapter wraps a list filled in initDateSourceBySP, and each listener turns the
        // chosen position into that list entry's key.
        SpinnerAda adaFollowType = new SpinnerAda(mFollowTypeList, mContext);
        mEnrollFollowTypeSP.setAdapter(adaFollowType);
        SpinnerAda adaFollowStatus = new SpinnerAda(mFollowStatusList, mContext);
        mEnrollFollowStatusSP.setAdapter(adaFollowStatus);
        SpinnerAda adaFollowStatus_ = new SpinnerAda(mResourceList, mContext);
        mEnrolSourceSP.setAdapter(adaFollowStatus_);
        initDefaultSelect();
        mEnrollFollowTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long arg3) {
                LogUtil.v("mEnrollFollowTypeSP position == " + position);
                // Position 0 of the type list is the entry addDefSelect added; addFollow skips
                // follow_method_code when its key is -10.
                mFollow_method_code = mFollowTypeList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adpterView) {

            }
        });
        mEnrollFollowStatusSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long arg3) {
                LogUtil.v("mEnrollFollowStatusSP position == " + position);
                mFollow_progress_code = mFollowStatusList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adpterView) {

            }
        });
        mEnrolSourceSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long arg3) {
                mResourceCode = mResourceList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adpterView) {
            }
        });
    }


    private void initDateSourceBySP() {
        // Progress entries get no default entry, so position 0 is a real progress value; the
        // method and source lists get addDefSelect's entry before their data.
        List<Pair> followStatusList = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.follow_progresses);
        mFollowStatusList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(followStatusList));
        List<Pair> typeList = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.follow_methods);
        ComUtils.addDefSelect(mFollowTypeList);
        mFollowTypeList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(typeList));
        List<Pair> sourceList = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.stu_sources);
        ComUtils.addDefSelect(mResourceList);
        mResourceList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(sourceList));
    }

    /**
     * Starts every spinner at its first entry, so the listeners can fill the codes before the user
     * touches anything.
     */
    private void initDefaultSelect() {
        mEnrollFollowTypeSP.setSelection(0);
        mEnrollFollowStatusSP.setSelection(0);
        mEnrolSourceSP.setSelection(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks that a student is loaded, reads and converts the two dates and the trimmed note, then
     * either shows a status hint or asks for confirmation before sending.
     */
    private void addFollow() {
        if (StringUtil.isEmpty(mId)) {
            MisaviaToast.show(getString(R.string.nostudent));
            return;
        }
        String nextConnTime = mNextConnTime.getText().toString();
        String preReserveTime = mPreReserveTime.getText().toString();
        String detail = mDetailE.getText().toString().trim();
        // The converted dates and the note are captured here, so text edited while the confirm
        // dialog is open is not sent.
        String next_connect_date = ComUtils.convertString2DateStr(nextConnTime);
        String plan_reserve_date = ComUtils.convertString2DateStr(preReserveTime);

        // Statuses 03-06 only get a hint dialog instead of the follow-up request
        if ("03".equals(mStatuCode) || "04".equals(mStatuCode) || "05".equals(mStatuCode) || "06".equals(mStatuCode)) {
            // The dialog helper is created lazily and shared by both branches; this branch's only
            // button just closes the dialog.
            if (mDialogUtils == null) mDialogUtils = new DialogUtils(mContext);
            mDialogUtils.showConformDialog(
                    getResources().getString(R.string.dialog_title_hint),
                    StringUtils.getStatusNameByCode(mStatuCode, "录入跟单"),
                    getResources().getString(R.string.dialog_btn_godo),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogUtils.dismissDialog();

                        }
                    }
            );
        } else {
            if (mDialogUtils == null) mDialogUtils = new DialogUtils(mContext);
            // The request is built and sent only from the confirm callback, after the dialog is
            // dismissed.
            mDialogUtils.isConformDialogOK(
                    new OnMultClickListener() {
                        @Override
                        public void onMultClick(View v) {
                            mDialogUtils.dismissDialog();
                            NetSetting netSetting = new NetSetting().initParams();
                            netSetting.setUrl("http://server.example:9050/mobileApp/addFollow");
                            netSetting.setIsContext(mContext);
                            netSetting.setIsShowDialog(true);
                            // The response comes back to netResponse under WHAT_ADDFOLLOW; a
                            // progress dialog shows while it is pending.
                            netSetting.setMsgWhat(WHAT_ADDFOLLOW);
                            netSetting.setHandler(mHandler);
                            String json = "{\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
                            netSetting.setDebugStr(json);
                            netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
                            netSetting.addParam(new PostParam("id", mId));
                            netSetting.addParam(new PostParam("follow_progress_code", mFollow_progress_code));
                            // A follow method of -10 is not sent at all, while the source code is
                            // always sent as selected.
                            if(!"-10".equals(mFollow_method_code))netSetting.addParam(new PostParam("follow_method_code", mFollow_method_code));
                            netSetting.addParam(new PostParam("source_code", mResourceCode));
                            netSetting.addParam(new PostParam("next_connect_date", next_connect_date));
                            netSetting.addParam(new PostParam("plan_reserve_date", plan_reserve_date));
                            netSetting.addParam(new PostParam("detail", detail));
                            NetStrs.doRequest(netSetting);
                        }
                    }
            );
        }
    }

    /**
     * Looks up a student by phone number; the reply reaches the WHAT_GETSTUDETAIL branch, which
     * loads or clears the form.
     */
    private void getStuDetail(String phonenumber) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/getTrainDetail");
        netSetting.setMsgWhat(WHAT_GETSTUDETAIL);
        netSetting.setHandler(mHandler);
        netSetting.setIsShowDialog(true);
        String json = "{\"result\":{\"addr\":\"示例市示例区示例路1号示例大厦101\",\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_content\":\"下次具体详谈入学信息\",\"follow_method\":{\"code\":\"2\",\"name\":\"电话\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"1\",\"idname\":\"张三\",\"idno\":\"110101199001010000\",\"last_follow_date\":\"2015-12-15\",\"mate\":{\"code\":\"2\",\"name\":\"预定时已给\"},\"name\":\"张三中\",\"next_connect_date\":\"2015-12-25\",\"phone\":\"13800000000\",\"phones\":\"13800000000,13800000001,13800000002\",\"pre_fee\":\"15000\",\"qq\":\"10000000\",\"realname\":\"张三丰\",\"remark\":\"备注\",\"source\":{\"code\":\"2\",\"name\":\"百度\"},\"status\":{\"code\":\"02\",\"name\":\"已交预定金\"},\"type\":{\"code\":\"2\",\"name\":\"在职人员\"},\"wechat\":\"demo_wechat\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        netSetting.setDebugStr(json);
        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
        netSetting.addParam(new PostParam("phonenumber", phonenumber));

        NetStrs.doRequest(netSetting);
    }

    /**
     * Sends the broadcast_enrollmanage_2detail action through the Context overload, then closes
     * this screen.
     */
    private void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction("broadcast_enrollmanage_2detail");
        sendBroadcast(intent);
        finish();
    }

    /**
     * One listener for the date fields, the commit button and the search button, switched on the
     * view id after the base onMultClick runs.
     */
    private OnMultClickListener ocl = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);
            switch (v.getId()) {
                case R.id.addf_nextconntime:
                    String notime = mNextConnTime.getText().toString();

                    // Reuses the picker still open from an earlier tap, otherwise builds a new
                    // one; the current text is passed in as its starting value.
                    if (StringUtil.isNul(mDialogU)) mDialogU = new DialogPickDate(mContext);
                    mDialogU.setmDateChanged(new DialogPickDate.OnDateChanged() {
                        @Override
                        public void dateChangedLis(String time) {
                            mNextConnTime.setText(ComUtils.convert2DateStr(time));
                            mDialogU = null;
                        }

                        @Override
                        public void dismissLis() {
                            mDialogU = null;
                        }

                        @Override
                        public void clsDate() {
                            mNextConnTime.setText("");
                            mDialogU = null;
                        }
                    });
                    mDialogU.showPickDateDialog(notime);
                    break;
                case R.id.addf_pre_reserve_date:
                    String prereservetime = mPreReserveTime.getText().toString();

                    // Same flow as the next-contact field, but writing into the planned-reserve
                    // date view.
                    if (StringUtil.isNul(mDialogU)) mDialogU = new DialogPickDate(mContext);
                    mDialogU.setmDateChanged(new DialogPickDate.OnDateChanged() {
                        @Override
                        public void dateChangedLis(String time) {
                            mPreReserveTime.setText(ComUtils.convert2DateStr(time));
                            mDialogU = null;
                        }

                        @Override
                        public void dismissLis() {
                            mDialogU = null;
                        }

                        @Override
                        public void clsDate() {
                            mPreReserveTime.setText("");
                            mDialogU = null;
                        }
                    });
                    mDialogU.showPickDateDialog(prereservetime);
                    break;
                case R.id.btn_commit:
                    // Commit needs a progress code; it stays empty only if no progress entry was
                    // ever selected, for example when that list is empty.
                    if (ComUtils.isEmptyOrNull(mFollow_progress_code)) {
                        MisaviaToast.show(getString(R.string.followstatus_is_empty));
                        return;
                    }
                    addFollow();
                    break;
                case R.id.tv_searchcommit://search
                    // The trimmed key drives the detail lookup and, when ifdoRequest allows it for
                    // this intent, a check-phone request too; the two replies can arrive in either
                    // order.
                    mSearchBy = et_searchkey.getText().toString().trim();
                    getStuDetail(mSearchBy);
                    if (ifdoRequest(getIntent())) checkPhone(WHAT_CHECKPHONE, mHandler, mSearchBy);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the handler and the two request codes to the base-class helper, then drops the
        // handler and context references.
        onDestroy(mHandler, WHAT_ADDFOLLOW, WHAT_GETSTUDETAIL);
        mHandler = null;
        mContext = null;

    }
}
