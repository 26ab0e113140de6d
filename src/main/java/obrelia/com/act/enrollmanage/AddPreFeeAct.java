/*
 * Advance-fee entry screen: onCreate sets the layout, fills four spinners from BaseDateUtil data
 * and reads the trainee from the intent, then wires the date field and submit button to one
 * listener. Spinner picks and form fields all write into a single ER_OrderFee, which is posted as
 * JSON under "reqstr" with code WHAT_ADDPREFEE after a confirm dialog. netResponse parses the
 * reply as Result<String>; on success it broadcasts to the detail screen and closes.
 */
package obrelia.com.act.enrollmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.requmodel.ER_OrderFee;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.train.TrainInfo;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogPickDate;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**录入预定金: the trainee comes as JSON TrainInfo in "stuinfodetail"; posts addOrderFee.*/
public class AddPreFeeAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {
    /**
     * Marks the addOrderFee reply in netResponse and is passed with mHandler to the base
     * onDestroy.
     */
    private static final int WHAT_ADDPREFEE = 1;

    @ViewInject(R.id.addpre_name)
    private TextView mNameT;
    @ViewInject(R.id.addpre_tel)
    private TextView mTelT;
    @ViewInject(R.id.addpre_status)
    private TextView mStatusT;
    @ViewInject(R.id.addpre_feetypeSp)
    private Spinner mFeeTypeSp;
    @ViewInject(R.id.addpre_courseSp)
    private Spinner mCourseSp;
    @ViewInject(R.id.addpre_schoolzoneSp)
    private Spinner mSchoolZoneSp;
    @ViewInject(R.id.addpre_mateSp)
    private Spinner mMateSp;
    @ViewInject(R.id.addpre_fee)
    private EditText mFeeE;
    @ViewInject(R.id.addpre_enterdate)
    private TextView mEnterDateT;
    @ViewInject(R.id.addpre_detail)
    private EditText mDetailE;
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    private Context mContext = null;
    private TrainInfo mTrainInfo = null;
    private List<ModSpinner> mFeeTypeList = new ArrayList<>();
    private List<ModSpinner> mCourseList = new ArrayList<>();
    private List<ModSpinner> mSchoolZoneList = new ArrayList<>();
    private List<ModSpinner> mMateList = new ArrayList<>();
    /**
     * Built up over the screen's life: the spinner listeners write the four codes as picks happen,
     * and addPreFee writes the rest just before sending.
     */
    private ER_OrderFee mOrderFee = new ER_OrderFee();
    private DialogPickDate mDialogDate = null;
    private DialogUtils mDialogUtils = null;
    /**
     * Built with this activity, which implements IdcsHandler.NetCallBack; the same handler is set
     * on the request and passed to onDestroy.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before initSpinners, because bindSpinner builds each adapter from
        // it.
        mContext = this;
        ModActBar modActBar = new ModActBar().defaultValue();
        modActBar.setTitleStr(getString(R.string.prefeeinfo));
        // The layout goes to the base class here; the view fields are read only after this call.
        onCreate(savedInstanceState, this, R.layout.la_addprefee, modActBar);
        initSpinners();
        // A missing extra parses to null; the screen then keeps its spinners but returns before
        // setClk, so neither the submit button nor the date field reacts.
        mTrainInfo = JSON.parseObject(getIntent().getStringExtra("stuinfodetail"), TrainInfo.class);
        if (mTrainInfo == null) {
            btn_commit.setEnabled(false);
            return;
        }
        mNameT.setText(mTrainInfo.getT_name());
        mTelT.setText(mTrainInfo.getT_phoneNum());
        mStatusT.setText(ComUtils.getNameFromPair(mTrainInfo.getT_status()));
        // Only the trainee number goes into the order; name, phone and status are just displayed.
        mOrderFee.setTrainNo(ComUtils.string2Integer(mTrainInfo.getT_no()));
        setClk(ocl, btn_commit, mEnterDateT);
    }

    private void initSpinners() {
        // Each list is filled before its adapter is created, so the adapters start with the full
        // data.
        mFeeTypeList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.fee_types)));
        mCourseList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getCourseSetListPair()));
        mSchoolZoneList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.school_zones)));
        mMateList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.mates)));
        bindSpinner(mFeeTypeSp, mFeeTypeList);
        bindSpinner(mCourseSp, mCourseList);
        bindSpinner(mSchoolZoneSp, mSchoolZoneList);
        bindSpinner(mMateSp, mMateList);
    }

    /**
     * One listener shape serves all four spinners and picks the order field by spinner identity.
     * Any spinner not matched first writes mate_code, so another spinner bound here would
     * overwrite it.
     */
    private void bindSpinner(final Spinner spinner, final List<ModSpinner> list) {
        spinner.setAdapter(new SpinnerAda(list, mContext));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinners also report their initial selection, so the first item's key reaches
                // the order without a user pick. A spinner with an empty list never calls this,
                // and its field keeps the ER_OrderFee default.
                String key = list.get(position).getKey();
                if (spinner == mFeeTypeSp) {
                    mOrderFee.setPrefee_type(key);
                } else if (spinner == mCourseSp) {
                    mOrderFee.setPre_course_code(key);
                } else if (spinner == mSchoolZoneSp) {
                    mOrderFee.setSz_code(key);
                } else {
                    mOrderFee.setMate_code(key);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void addPreFee() {
        String fee = mFeeE.getText().toString().trim();
        // An empty fee stops here with a toast; no other field is checked.
        if (StringUtil.isEmpty(fee)) {
            MisaviaToast.show(getString(R.string.prefee_is_empty));
            return;
        }
        // Form values are copied into the order before the confirm dialog, so each press of submit
        // rewrites them from the current inputs.
        mOrderFee.setUid(ComUtils.string2Integer(StringUtils.getUid()));
        mOrderFee.setDemand_fee(ComUtils.string2Integer(fee));
        mOrderFee.setPre_enter_date(ComUtils.convertString2DateStr(mEnterDateT.getText().toString()));
        mOrderFee.setDetail(mDetailE.getText().toString().trim());
        if (mDialogUtils == null) mDialogUtils = new DialogUtils(mContext);
        // Nothing is sent unless the user confirms, and a new NetSetting is built for each
        // confirmation.
        mDialogUtils.isConformDialogOK(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                mDialogUtils.dismissDialog();
                NetSetting netSetting = new NetSetting().initParams();
                netSetting.setUrl(NetStrs.REQ.addOrderFee);
                netSetting.setIsContext(mContext);
                netSetting.setIsShowDialog(true);
                netSetting.setMsgWhat(WHAT_ADDPREFEE);
                netSetting.setHandler(mHandler);
                netSetting.setDebugStr(NetStrs.RESP.addPrefee);
                // The whole order travels as one JSON string in the reqstr field.
                netSetting.addParam(new PostParam("reqstr", JSON.toJSONString(mOrderFee)));
                NetStrs.doRequest(netSetting);
            }
        });
    }

    @Override
    public void netResponse(int msgWhat, String resp) {
        if (msgWhat == WHAT_ADDPREFEE) {
            // The anonymous TypeReference subclass keeps the generic argument, so the data is
            // parsed as a String.
            Result<String> rdata = JSON.parseObject(resp, new TypeReference<Result<String>>() {
            });
            // checkResp decides success; the screen stays open when it returns false.
            if (NetStrs.checkResp(mContext, rdata)) {
                MisaviaToast.show(getString(R.string.toastupdatesucc));
                sendBroadcast(new Intent("broadcast_enrollmanage_2detail"));
                finish();
            }
        }
    }

    private OnMultClickListener ocl = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);
            switch (v.getId()) {
                case R.id.addpre_enterdate:
                    // The picker is created once, and its listener is replaced each time it opens.
                    if (mDialogDate == null) mDialogDate = new DialogPickDate(mContext);
                    mDialogDate.setmDateChanged(new DialogPickDate.OnDateChanged() {
                        @Override
                        public void dateChangedLis(String time) {
                            // The picked time is reformatted for display, and addPreFee converts
                            // the shown text back when sending.
                            mEnterDateT.setText(ComUtils.convert2DateStr(time));
                        }

                        @Override
                        public void clsDate() {
                            mEnterDateT.setText("");
                        }

                        @Override
                        public void dismissLis() {
                        }
                    });
                    // The current field text is passed as the picker's starting value, which is
                    // empty after clsDate.
                    mDialogDate.showPickDateDialog(mEnterDateT.getText().toString());
                    break;
                case R.id.btn_commit:
                    addPreFee();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Base cleanup runs after super.onDestroy, with the same handler and code used for the
        // request.
        onDestroy(mHandler, WHAT_ADDPREFEE);
    }
}
