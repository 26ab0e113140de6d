/*
 * Screen for entering a new student record: it fills its spinners from stored base data, checks
 * the typed name, phone and remark, asks for confirmation, then posts the record and broadcasts on
 * success. onCreate fixes the order: layout, agent or normal section visibility, phone watcher,
 * introducer lookup, base data, spinners, commit button, then the introducer checkbox. Three
 * network requests share mHandler and come back through netResponse, told apart by the WHAT_
 * constants. Spinner listeners keep the selected keys in fields that addStu reads when the confirm
 * dialog is accepted. Which extra parameters are posted depends on whether the user type is 21.
 */
package obrelia.com.act.enrollmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.KeyBoardUtil;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.IntroAdapter;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.Introductor;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 新增学员信息界面
 */
public class AddEnrollmgAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {

    private String TAG = AddEnrollmgAct.class.getSimpleName();

    @ViewInject(R.id.addenroll_enrollname)
    private EditText mEnrollNameE;

    @ViewInject(R.id.addenroll_enrolltel)
    private EditText mEnrollTelE;

    @ViewInject(R.id.addenroll_enrollsource)
    private Spinner mEnrollSourceS;

    @ViewInject(R.id.addenroll_enrollfollow)
    private Spinner mEnrollFollowS;

    @ViewInject(R.id.addenroll_enrolltype)
    private Spinner mEnrollTypeS;

    @ViewInject(R.id.addenroll_ifintro)
    private CheckBox addenroll_ifintro;

    @ViewInject(R.id.addenroll_enrollremark)
    private EditText mEnrollRemarkE;

    @ViewInject(R.id.addenroll_warning)
    private TextView mWarnT;

    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    @ViewInject(R.id.addenroll_turnphone)
    private EditText addenroll_turnphone;
    @ViewInject(R.id.addenroll_turnname)
    private AutoCompleteTextView addenroll_turnname;
    @ViewInject(R.id.addenroll_turngender)
    private Spinner addenroll_turn_gender;
    @ViewInject(R.id.addenroll_turn_tel)
    private EditText addenroll_turn_tel;
    @ViewInject(R.id.addenroll_turn_idno)
    private EditText addenroll_turn_idno;
    @ViewInject(R.id.addenroll_turn_bank)
    private EditText addenroll_turn_bank;
    @ViewInject(R.id.addenroll_turn_bankno)
    private EditText addenroll_turn_bankno;
    @ViewInject(R.id.turn_lay)
    private LinearLayout turn_lay;
    @ViewInject(R.id.addenroll_infofrom)
    private Spinner mInfoFromS;
    @ViewInject(R.id.tv_enrollstatus)
    private TextView tv_enrollstatus;
    @ViewInject(R.id.addenroll_qq)
    private EditText addenroll_qq;
    @ViewInject(R.id.addenroll_wechat)
    private EditText addenroll_erchat;
    @ViewInject(R.id.nor_lay)
    private LinearLayout norLay;
    @ViewInject(R.id.ag_lay)
    private LinearLayout agLay;

    /**
     * Request ids passed as msgWhat. netResponse switches on them to pick the parser and the UI
     * update for each reply, so each request needs its own value.
     */
    private static final int WHAT_ADDSTU = 1;
    private static final int WHAT_CHECKPHONE = 2;
    private static final int WHAT_GETTROINFO = 3;

    /**
     * Introducer rows from the lookup reply. Each successful reply clears and refills this list,
     * and the adapter built in initInfoFrom is given this same list object.
     */
    private List<Introductor> mIntroductors = new ArrayList<Introductor>();
    private IntroAdapter mIntroAdapter = null;

    /**
     * mSourceList and mTypeList get ComUtils.addDefSelect applied before their base data is
     * appended. The status, follow, info-source and gender lists receive base data only.
     */
    private List<ModSpinner> mSourceList = new ArrayList<ModSpinner>(); // 来源
    private List<ModSpinner> mTypeList = new ArrayList<ModSpinner>(); // 类别
    private List<ModSpinner> mStatusList = new ArrayList<ModSpinner>(); // 状态
    private List<ModSpinner> mFollowList = new ArrayList<ModSpinner>(); // 跟进状态
    private List<ModSpinner> mInfoFroms = new ArrayList<>(); // 获取信息渠道
    private List<ModSpinner> mTurnGenders = new ArrayList<>();// 转介绍性别

    private Context mContext = null;

    /**
     * These hold the key of the current spinner item. They stay empty until a selection callback
     * sets them, and addStu leaves each one out of the request when it equals "-10".
     */
    private String mSource_code = ""; // 来源码
    private String mType_code = ""; // 类别码
    private String mFollow_type_code = ""; // 跟进状态码

    private IdcsHandler mHandler = new IdcsHandler(this);
    private DialogUtils mDialogUtils = null;

    /**
     * Key sent as infoFrom. It keeps "01" until the info-source spinner reports a selection.
     */
    private String mInfoFrom = "01";

    /**
     * Key sent as introducer_gender. It starts at "01" and then follows the gender spinner, or a
     * picked introducer through setIntorView.
     */
    private String mSexCode = "01";

    /**
     * Commit handler. It reads every input field, then checks, in this order, a non-empty name, a
     * non-empty phone, the phone format, and a remark of at most 1000 characters. It stops with a
     * toast at the first failure, and only when all checks pass does it call addStu, which still
     * waits for the confirm dialog.
     */
    private OnMultClickListener ocl = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);
            if (v.getId() == R.id.btn_commit) {
                String name = mEnrollNameE.getText().toString().trim();
                String phone = mEnrollTelE.getText().toString().trim();
                String qq = addenroll_qq.getText().toString().trim();
                // WeChat is the one field read without trim(), so leading or trailing spaces are
                // sent as typed.
                String wechat = addenroll_erchat.getText().toString();

                String remark = mEnrollRemarkE.getText().toString().trim();
                String turnName = addenroll_turnname.getText().toString().trim();
                String turnPhone = addenroll_turnphone.getText().toString().trim();
                String turnTel = addenroll_turn_tel.getText().toString().trim();
                String turnIdNo = addenroll_turn_idno.getText().toString().trim();
                String turnBank = addenroll_turn_bank.getText().toString().trim();
                String turnBankNo = addenroll_turn_bankno.getText().toString().trim();
                if (ComUtils.isEmptyOrNull(name)) {
                    MisaviaToast.show(getString(R.string.enrollnamehint));
                    return;
                }
                if (ComUtils.isEmptyOrNull(phone)) {
                    MisaviaToast.show(getString(R.string.phone_is_empty));
                    return;
                }
                if (!ComUtils.checkPhone(phone)) {
                    MisaviaToast.show(getString(R.string.phone_is_wrong));
                    return;
                }
                // Length counts UTF-16 chars after trim: 1000 passes and 1001 is rejected.
                if (remark.length() > 1000) {
                    MisaviaToast.show(getString(R.string.enroll_add_remark_error));
                    return;
                }

                addStu(name, phone, remark, turnName, turnPhone, turnTel, turnIdNo, turnBank, turnBankNo, qq, wechat);
            }
        }
    };

    /**
     * One callback for all three requests. Each branch parses the raw JSON and acts only when
     * NetStrs.checkResp accepts the parsed result.
     */
    @Override
    public void netResponse(int msgWhat, String result) {
        switch (msgWhat) {
        case WHAT_ADDSTU:
            Result<String> resultparse = JSON.parseObject(result, new TypeReference<Result<String>>() {
            });
            if (NetStrs.checkResp(mContext, resultparse)) {
                MisaviaToast.show("保存成功！");
                // Calls the private no-argument sendBroadcast, which also finishes the screen, so
                // a successful save closes the form.
                sendBroadcast();
            }
            break;
        case WHAT_CHECKPHONE:
            Result<String> resultparse1 = JSON.parseObject(result, new TypeReference<Result<String>>() {
            });
            if (NetStrs.checkResp(mContext, resultparse1)) {
                // In the checkPhone reply, non-empty text is shown as a warning and empty text
                // hides and clears it. A response rejected by checkResp leaves the warning as it
                // was.
                String res = resultparse1.getResult();
                if (StringUtil.isEmpty(res)) {
                    mWarnT.setVisibility(View.GONE);
                    mWarnT.setText("");
                } else {
                    mWarnT.setVisibility(View.VISIBLE);
                    mWarnT.setText(res);
                }
            }
            break;
        case WHAT_GETTROINFO:
            Result<Introductor> resultparse2 = JSON.parseObject(result, new TypeReference<Result<Introductor>>() {
            });
            if (NetStrs.checkResp(mContext, resultparse2)) {
                // The introducer rows come from getList, not getResult. A null or empty list
                // leaves mIntroductors empty, but the adapter is still rebuilt.
                List<Introductor> intors = resultparse2.getList();
                mIntroductors.clear();
                if (intors != null && intors.size() != 0) {
                    mIntroductors.addAll(intors);
                }
                // The adapter is created only here, so the name box has no suggestions until this
                // lookup succeeds.
                initInfoFrom();
            }
            break;
        }
    }

    /**
     * Copies a chosen introducer into the introducer fields. It does nothing when StringUtil.isNul
     * reports the record as absent.
     */
    private void setIntorView(Introductor intor) {
        if (StringUtil.isNul(intor)) {
            return;
        }
        addenroll_turnname.dismissDropDown();
        addenroll_turnname.setText(intor.getIntor_name());
        // Moves the cursor to the end of the filled-in name.
        addenroll_turnname.setSelection(intor.getIntor_name().length());
        addenroll_turnphone.setText(intor.getIntor_phone());
        addenroll_turn_tel.setText(intor.getIntor_tel());
        addenroll_turn_idno.setText(intor.getIntor_idNo());
        addenroll_turn_bank.setText(intor.getIntor_bankName());
        addenroll_turn_bankno.setText(intor.getIntor_card_no());
        // The gender spinner goes to index 0 when the gender is "01" and to index 1 for any other
        // value, null included. Its listener then updates mSexCode to match.
        addenroll_turn_gender.setSelection(!"01".equals(intor.getIntor_gender()) ? 1 : 0);

    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        mContext = this;

        ModActBar bar = new ModActBar().defaultValue();
        bar.setTitleStr("新增学员信息");

        // Hands the layout and bar to the base-class overload. Every step below touches this
        // layout's views, so they all stay after this call.
        onCreate(arg0, this, R.layout.la_add_enrollmg, bar);

        gnAgentView();

        addTextWatch();
        // Issues the introducer lookup once, using whatever the name box holds at this point in
        // onCreate.
        searchIntor();

        // Must run before initSpinner and initButtonView, because they build adapters from these
        // lists and read the first entry of mStatusList.
        initDateSourceBySP();

        initSpinner();

        initButtonView();

        initCheck();
    }

    private void gnAgentView() {

        // User type 21 picks the agent section. addStu uses the same test to choose which fields
        // to post, so the visible section and the posted fields match.
        boolean isAgen = 21 == StringUtils.getUserType() ? true : false;
        if (isAgen) {
            agLay.setVisibility(View.VISIBLE);
            norLay.setVisibility(View.GONE);

        } else {
            agLay.setVisibility(View.GONE);
            norLay.setVisibility(View.VISIBLE);

        }

    }

    private void initCheck() {
        // The listener only toggles the introducer section. addStu reads the checkbox state again
        // and sends it as ifIntro.
        addenroll_ifintro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isSelect) {
                turn_lay.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initInfoFrom() {
        // The adapter is built on mIntroductors, and a selection is read back through getList(),
        // so the reported position indexes the adapter's list.
        mIntroAdapter = new IntroAdapter(this, mIntroductors);
        mIntroAdapter.setItemSelect(new IntroAdapter.ItemSelect() {

            @Override
            public void select(int position) {
                setIntorView(mIntroAdapter.getList().get(position));
                addenroll_turnname.dismissDropDown();

                KeyBoardUtil.closeKeybord(addenroll_turnname, AddEnrollmgAct.this);
            }
        });
        addenroll_turnname.setAdapter(mIntroAdapter);
        // Threshold 0, together with the focus listener below, opens the list as soon as the name
        // box gains focus, without any typing.
        addenroll_turnname.setThreshold(0);
        addenroll_turnname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    addenroll_turnname.showDropDown();
                }
            }
        });
    }

    private void searchIntor() {

        // The trimmed text of the name box becomes the name parameter, sent along with the uid.
        String searStr = addenroll_turnname.getText().toString().trim();

        NetSetting setting = new NetSetting().initParams();
        setting.setUrl("http://server.example:9050/mobileApp/getIntorInfo");
        setting.setMsgWhat(WHAT_GETTROINFO);
        setting.setHandler(mHandler);
        setting.setIsContext(mContext);
        // This lookup runs without a progress dialog, unlike the save request.
        setting.setIsShowDialog(false);
        setting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\",\"result\":\"北京校区 招生部一组 张明\"}");
        setting.addParam(new PostParam("name", searStr));
        setting.addParam(new PostParam("uid", StringUtils.getUid()));
        NetStrs.doRequest(setting);

    }

    private void initButtonView() {

        // The status is shown as text, not as a spinner. It shows the first status entry's value,
        // or nothing when no status data is stored.
        tv_enrollstatus.setText(mStatusList.size() > 0 ? mStatusList.get(0).getValue() : "");
        LogUtil.e("StringUtils.getUserStatus = "+StringUtils.getUserStatus());
        // The commit button is enabled only when getUserStatus is true. The click listener is
        // attached either way.
        if (StringUtils.getUserStatus()) {
            btn_commit.setEnabled(true);
        } else {
            btn_commit.setEnabled(false);
        }
        btn_commit.setOnClickListener(ocl);
    }

    private void addTextWatch() {
        mEnrollTelE.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each edit. While the warning is hidden, its text is replaced by the
                // digits of the old content. The text stays hidden until afterTextChanged clears
                // it or a check reply overwrites and shows it.
                String allnub = ComUtils.getAllNumbers(s.toString());
                if (mWarnT.getVisibility() != View.VISIBLE) {
                    mWarnT.setText(allnub);
                }

            }

            @Override
            public void afterTextChanged(Editable edit) {
                String phone = edit.toString();
                // The check fires only at exactly 11 characters of the untrimmed text. For
                // example, typing the 11th digit sends one checkPhone request, while deleting back
                // to 10 or typing a 12th character hides and clears the warning.
                if (phone.length() == 11) {
                    checkPhone(phone);
                } else {
                    mWarnT.setVisibility(View.GONE);
                    mWarnT.setText("");
                }

            }
        });

    }

    /**
     * Sends the number as phoneNumber. The reply lands in netResponse under WHAT_CHECKPHONE and
     * drives the warning text.
     */
    private void checkPhone(String phone) {

        NetSetting setting = new NetSetting().initParams();
        setting.setUrl("http://server.example:9050/mobileApp/checkPhone");
        setting.setMsgWhat(WHAT_CHECKPHONE);
        setting.setHandler(mHandler);
        setting.setIsContext(mContext);
        setting.setIsShowDialog(false);
        setting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\",\"result\":\"北京校区 招生部一组 张明\"}");

        setting.addParam(new PostParam("phoneNumber", phone));
        NetStrs.doRequest(setting);
    }

    private void initDateSourceBySP() {

        // Each list is filled from stored base data by key, then converted to spinner items.
        // Nothing is cleared first, so this must run only once per screen.
        List<Pair> ente_source = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.stu_sources);
        ComUtils.addDefSelect(mSourceList);
        mSourceList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(ente_source));

        List<Pair> ente_type = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.stu_types);
        ComUtils.addDefSelect(mTypeList);
        mTypeList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(ente_type));

        List<Pair> ente_status = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.stu_statuses);
        mStatusList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(ente_status));

        List<Pair> ente_followtype = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.follow_types);
        mFollowList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(ente_followtype));
        
        List<Pair> info_froms = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.info_from);
        mInfoFroms.addAll(ConvertRes2Bean.dyListRes2SpinnBean(info_froms));

        List<Pair> sexs = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.sexs);
        mTurnGenders.addAll(ConvertRes2Bean.dyListRes2SpinnBean(sexs));
        
    }

    private void initSpinner() {
        // The listeners below index the same lists passed here, so a position reported by a
        // spinner is looked up in the list given to its adapter.
        SpinnerAda sourceAdapter = new SpinnerAda(mSourceList, this);
        SpinnerAda typeAdapter = new SpinnerAda(mTypeList, this);
        SpinnerAda followAdapter = new SpinnerAda(mFollowList, this);
        SpinnerAda infoFromAda = new SpinnerAda(mInfoFroms, this);
        SpinnerAda genderAda = new SpinnerAda(mTurnGenders, this);

        mEnrollSourceS.setAdapter(sourceAdapter);
        mEnrollTypeS.setAdapter(typeAdapter);
        mEnrollFollowS.setAdapter(followAdapter);
        mInfoFromS.setAdapter(infoFromAda);
        addenroll_turn_gender.setAdapter(genderAda);

        // Initial selections are set before the listeners are attached. The code fields change
        // only when a spinner later reports a selection.
        initDefaultSelect();

        addenroll_turn_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking position 1 stores mTurnGenders.get(1).getKey(), which addStu
                // then sends as introducer_gender.
                mSexCode = mTurnGenders.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mInfoFromS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.v("addenroll_infofrom position == " + position);
                mInfoFrom = mInfoFroms.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mEnrollSourceS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.v("mEnrollSourceS position == " + position);
                mSource_code = mSourceList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mEnrollTypeS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.v("mEnrollTypeS position == " + position);
                mType_code = mTypeList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mEnrollFollowS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.v("mEnrollFollowS position == " + position);
                mFollow_type_code = mFollowList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initDefaultSelect() {

        // Each spinner is moved to its first item only when its list is non-empty. With an empty
        // list, the spinner has no selection and its code field keeps its initial value.
        if (mSourceList.size() > 0) {
            mEnrollSourceS.setSelection(0);
        }
        if (mTypeList.size() > 0) {
            mEnrollTypeS.setSelection(0);
        }
        if (mFollowList.size() > 0) {
            mEnrollFollowS.setSelection(0);
        }
        if (mInfoFroms.size() > 0) {
            mInfoFromS.setSelection(0);
        }

        if (mTurnGenders.size() > 0) {
            addenroll_turn_gender.setSelection(0);
        }
    }

    /**
     * The parameters are final because the confirm listener reads them later. The spinner codes
     * and the checkbox are read at confirm time, not when commit was pressed.
     */
    private void addStu(final String name, final String phone, final String remark, final String turnName, final String turnPhone,
            final String turnTel, final String turnIdNo, final String turnBank, final String turnBankNo, final String qq, final String wechat) {

        // Evaluated once when the dialog is set up, with the same type-21 test as gnAgentView.
        final boolean isAgen = 21 == StringUtils.getUserType() ? true : false;

        // The dialog helper is created on first use and reused for later commits.
        if (mDialogUtils == null) {
            mDialogUtils = new DialogUtils(mContext);
        }
        mDialogUtils.isConformDialogOK(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                // Closes the dialog first, then builds the save request, which asks for a progress
                // dialog.
                mDialogUtils.dismissDialog();
                NetSetting setting = new NetSetting().initParams();
                setting.setUrl(NetStrs.addStu());
                setting.setMsgWhat(WHAT_ADDSTU);
                setting.setHandler(mHandler);
                setting.setIsContext(mContext);
                setting.setIsShowDialog(true);
                setting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");

                setting.addParam(new PostParam("uid", StringUtils.getUid()));
                setting.addParam(new PostParam("name", name));
                setting.addParam(new PostParam("phone", phone));

                // Each optional code is left out when it equals "-10". An empty string, the value
                // before any selection, is still sent.
                if (!"-10".equals(mSource_code))
                    setting.addParam(new PostParam("source_code", mSource_code));

                if (!"-10".equals(mType_code))
                    setting.addParam(new PostParam("type_code", mType_code));

                if (!"-10".equals(mFollow_type_code))
                    setting.addParam(new PostParam("follow_type_code", mFollow_type_code));

                // Agent users send only qq and wechat. Others send the info source, the introducer
                // fields, the gender and ifIntro. The introducer fields are sent even when the
                // checkbox is clear and the section hidden, with ifIntro set to "0".
                if (isAgen) {
                    setting.addParam(new PostParam("qq", qq));
                    setting.addParam(new PostParam("wechat", wechat));
                } else {
                    setting.addParam(new PostParam("infoFrom", mInfoFrom));
                    // 转介绍人信息
                    setting.addParam(new PostParam("introducer", turnName));
                    setting.addParam(new PostParam("introducer_phone", turnPhone));
                    setting.addParam(new PostParam("introducertel", turnTel));
                    setting.addParam(new PostParam("introducerIdnumber", turnIdNo));
                    setting.addParam(new PostParam("introducerBank", turnBank));
                    setting.addParam(new PostParam("introducerCardno", turnBankNo));

                    setting.addParam(new PostParam("introducer_gender", mSexCode));

                    setting.addParam(new PostParam("ifIntro", addenroll_ifintro.isChecked() ? "1" : "0"));

                }

                // The remark is sent for both user types, and an empty remark is sent as an empty
                // value.
                setting.addParam(new PostParam("remark", remark));
                NetStrs.doRequest(setting);

            }

        });
    }

    /**
     * Sends a broadcast with the action broadcast_enrollmanage_add, then finishes this screen. It
     * is reached only from a successful save reply.
     */
    private void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction("broadcast_enrollmanage_add");
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the handler and the save id to the base-class helper before the handler and
        // context fields are set to null.
        onDestroy(mHandler, WHAT_ADDSTU);
        mHandler = null;
        mContext = null;
    }

}
