/*
 * Shows one referral resource passed in as JSON and, when the server allows it, lets the user edit
 * its referrer details and the turn flag, then posts the update. onCreate parses the extra and
 * builds the spinner with a placeholder entry. It also requests the referrer list, attaches the
 * checkbox listener and fills the views. The referrer reply rebuilds the spinner items, each
 * carrying an IntroInfo. Choosing an item copies that IntroInfo into the five edit fields through
 * mIntroInfo. Saving merges the original resource's identity fields with the edited text and, on
 * success, broadcasts "broadcast_enroll_add" so the list screen reloads.
 */
package obrelia.com.act.enrollment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.misavia.idcsollib.view.MisaviaToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.IntroInfo;
import obrelia.com.model.IntroRes;
import obrelia.com.model.IntrorAllInfo;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.XTB_IntroRes;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ComUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

public class EnrolmentDetailAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {

    private Context mContext = null;

    /**
     * Parsed from the intent extra; initView, setSpSelect and updateIntroRes all read it.
     */
    private XTB_IntroRes mXtb_introRes = null;
    /**
     * The IntroInfo whose values fill the edit fields. It is seeded from the resource in initView
     * and replaced by each spinner selection, and its id goes into the saved record.
     */
    private IntroInfo mIntroInfo = null;
    /**
     * Spinner items shared with mSpinnerIntroAda. Index 0 is the placeholder added by
     * ComUtils.addDefAddNew, followed by one entry per referrer.
     */
    private List<ModSpinner> mSpIntropList = new ArrayList<>();

    @ViewInject(R.id.turn_lay)
    private LinearLayout turn_lay;
    @ViewInject(R.id.lay_introp)
    private LinearLayout lay_introp;

    @ViewInject(R.id.addenroll_ifintro)
    private CheckBox addenroll_ifintro;

    @ViewInject(R.id.tv_content_res_a)
    private TextView tv_content_res_a;
    @ViewInject(R.id.tv_content_res_b)
    private TextView tv_content_res_b;
    @ViewInject(R.id.tv_content_intro)
    private TextView tv_content_intro;

    @ViewInject(R.id.enroll_introp)
    private Spinner mSp_introp;
    private SpinnerAda mSpinnerIntroAda = null;

    @ViewInject(R.id.addenroll_turnname)
    private EditText addenroll_turnname;
    @ViewInject(R.id.addenroll_turn_tel)
    private EditText addenroll_turn_tel;
    @ViewInject(R.id.addenroll_turn_idno)
    private EditText addenroll_turn_idno;
    @ViewInject(R.id.addenroll_turn_bank)
    private EditText addenroll_turn_bank;
    @ViewInject(R.id.addenroll_turn_bankno)
    private EditText addenroll_turn_bankno;

    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    @ViewInject(R.id.lay_turn_checkbox)
    private LinearLayout lay_turn_checkbox;

    private IdcsHandler mHandler = new IdcsHandler (this);

    private static final int WHAT_UPDATETURNRES = 1;
    private static final int WHAT_GETINTRORINFOS = 2;

    /**
     * These three flags hold strings from the server, and only the exact value "1" enables a
     * feature.
     */
    private String mIsTurn = "0";
    private String mCanEdit = "0";
    private String mCanSwitch = "0";

    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_commit:
                    updateIntroRes();
                    break;
            }
        }
    };

    @Override
    public void netResponse(int what, String s) {
        Result result;
        switch (what){
            case WHAT_UPDATETURNRES:
                result = JSON.parseObject(s, new TypeReference<Result<String>>() {});
                if (NetStrs.checkResp(mContext,result)) {
                    MisaviaToast.show("编辑资源保存成功");
                    // The broadcast goes out before finish so EnrollmentAct can reload page 1
                    // while this screen closes.
                    sendBroadcast();
                    finish();
                }
                break;
            case WHAT_GETINTRORINFOS:
                result = JSON.parseObject(s, new TypeReference<Result<IntrorAllInfo>>() {});
                if (NetStrs.checkResp(mContext,result)) {

                    List<IntrorAllInfo> list = result.getList();
                    // A null list leaves the spinner as it was.
                    if (list == null) {
                        return;
                    }
                    // Clearing and re-adding the placeholder keeps it at index 0. For example, 2
                    // referrers give 3 items.
                    mSpIntropList.clear();
                    ComUtils.addDefAddNew(mSpIntropList,"新输入");
                    for (int i =0; i < list.size();i ++) {
                        IntrorAllInfo introAllInfo = list.get(i);
                        ModSpinner modSpinner = new ModSpinner();
                        modSpinner.setKey(introAllInfo.getInfo_id());
                        modSpinner.setValue(introAllInfo.getInfo_spTx());
                        // The IntroInfo stored here is what onItemSelected casts back into
                        // mIntroInfo.
                        modSpinner.setOtherValue(introAllInfo.getIntroInfo());
                        modSpinner.setAddt(null);
                        mSpIntropList.add(modSpinner);
                    }

                    // The selection is applied again now that server entries exist; the earlier
                    // call in initSpinner saw only the placeholder.
                    setSpSelect();
                    if (mSpinnerIntroAda != null) mSpinnerIntroAda.notifyDataSetChanged();

                }
                break;
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mContext = this;

        ModActBar modActBar = new ModActBar().defaultValue();
        modActBar.setTitleStr(getResources().getString(R.string.enroll_detail));
        onCreate(savedInstanceState,this,R.layout.la_enrolment_detail,modActBar);

        // The intent is parsed first because every later step reads mXtb_introRes.
        initIntentValue();
        initSpinner();
        getIntrorInfos();
        // The listener goes on before initView, so that initView's setChecked(true) fires it and
        // shows turn_lay. setChecked(false) on an unchecked box fires nothing and leaves turn_lay
        // hidden.
        initCheck();
        initView();
    }

    private void initIntentValue() {
        Intent intent = getIntent();
        String xtbstr = intent.getStringExtra("INTRORES_INFO");
        mXtb_introRes = JSON.parseObject(xtbstr,XTB_IntroRes.class);
    }

    private void initView() {
        btn_commit.setOnClickListener(ocl);
        // Everything starts hidden, so any early return below leaves a read-only screen.
        turn_lay.setVisibility(View.GONE);
        lay_introp.setVisibility(View.GONE);
        btn_commit.setVisibility(View.GONE);
        if (mXtb_introRes == null) {
            return;
        }

        tv_content_res_a.setText(mXtb_introRes.getxTop());
        tv_content_res_b.setText(mXtb_introRes.getxBottom());
        IntroRes introRes = mXtb_introRes.getIntroResInfo();
        if (introRes == null) {
            return;
        }

        mCanEdit = introRes.getCanEdit();
        mIsTurn = introRes.getIsTurn();
        mCanSwitch = introRes.getCanSwitch();
        // canEdit "1" reveals the referrer section and the save button, and canSwitch decides
        // whether the checkbox row shows.
        if ("1".equals(mCanEdit)) {
            lay_introp.setVisibility(View.VISIBLE);
            btn_commit.setVisibility(View.VISIBLE);

            if ("1".equals(mCanSwitch)) {
                lay_turn_checkbox.setVisibility(View.VISIBLE);
            } else {
                lay_turn_checkbox.setVisibility(View.GONE);
            }

            if ("1".equals(mIsTurn)) {
                addenroll_ifintro.setChecked(true);
            } else {
                addenroll_ifintro.setChecked(false);
            }

        } else {
            lay_turn_checkbox.setVisibility(View.GONE);
            lay_introp.setVisibility(View.GONE);
            btn_commit.setVisibility(View.GONE);
        }

        IntrorAllInfo introAllInfo = introRes.getIntroAllInfo();
        if (introAllInfo == null) {
            return;
        }

        // The intro text view is shown only when the text is non-empty.
        tv_content_intro.setVisibility(!ComUtils.isEmptyOrNull(introAllInfo.getInfo_inTx()) ? View.VISIBLE : View.GONE);
        tv_content_intro.setText(introAllInfo.getInfo_inTx());

        // The fields start out with the resource's own referrer until the spinner picks another.
        mIntroInfo = introAllInfo.getIntroInfo();
        setEdtViewValue();
    }

    private void initCheck() {
        addenroll_ifintro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean ischeck) {
                turn_lay.setVisibility(ischeck ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setEdtViewValue(){
        // A null mIntroInfo clears all five fields.
        if (mIntroInfo == null){
            addenroll_turnname.setText("");
            addenroll_turn_tel.setText("");
            addenroll_turn_idno.setText("");
            addenroll_turn_bank.setText("");
            addenroll_turn_bankno.setText("");
        } else {
            addenroll_turnname.setText(mIntroInfo.getName());
            addenroll_turn_tel.setText(mIntroInfo.getMobile());
            addenroll_turn_idno.setText(mIntroInfo.getIdNo());
            addenroll_turn_bank.setText(mIntroInfo.getBankName());
            addenroll_turn_bankno.setText(mIntroInfo.getBankNo());
        }
    }

    private void initSpinner(){
        // The placeholder goes in first so the adapter is never empty before the referrer reply
        // arrives.
        ComUtils.addDefAddNew(mSpIntropList,"新输入");
        mSpinnerIntroAda = new SpinnerAda(mSpIntropList,this);
        mSp_introp.setAdapter(mSpinnerIntroAda);
        setSpSelect();
        mSp_introp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                ModSpinner modSpinner = mSpIntropList.get(position);
                // Every selection overwrites the five edit fields, discarding anything the user
                // typed.
                mIntroInfo = (IntroInfo) modSpinner.getOtherValue();
                setEdtViewValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * 设置选中项
     */
    private void setSpSelect(){
        // A missing level anywhere in the chain returns without touching the selection.
        if (mXtb_introRes == null) {
            return;
        }
        IntroRes introRes = mXtb_introRes.getIntroResInfo();
        if (introRes == null) {
            return;
        }
        IntrorAllInfo introAllInfo = introRes.getIntroAllInfo();
        if (introAllInfo == null) {
            return;
        }
        IntroInfo introInfo = introAllInfo.getIntroInfo();
        if (introInfo == null) {
            return;
        }
        if (mSpIntropList.size() > 0){
            for (int i = 0; i < mSpIntropList.size(); i++){
                // Entries are matched by key against the referrer id, and the first match wins.
                if (mSpIntropList.get(i).getKey().equals(introInfo.getId())){
                    mSp_introp.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * 获取转介人列表
     */
    private void getIntrorInfos() {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://app.example:9050/mobileApp/getIntrorInfos");
        netSetting.setMsgWhat(WHAT_GETINTRORINFOS);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");

        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));

        NetStrs.doRequest(netSetting);
    }

    /**
     * 保存编辑的资源信息
     */
    private void updateIntroRes(){
        IntroRes introRes = new IntroRes();
        // Without an IntroRes on the original, nothing is copied and a newly constructed IntroRes
        // is posted.
        IntroRes baseIntroRes = mXtb_introRes.getIntroResInfo();
        if (baseIntroRes != null){
            introRes.setId(baseIntroRes.getId());
            introRes.setName(baseIntroRes.getName());
            introRes.setMobile(baseIntroRes.getMobile());
            introRes.setWechat(baseIntroRes.getWechat());
            introRes.setQq(baseIntroRes.getQq());
            IntrorAllInfo introAllInfo = new IntrorAllInfo();
            IntroInfo introInfo = new IntroInfo();
            if (mIntroInfo != null) {
                // The id comes from the current selection. With mIntroInfo null, the record
                // carries no id.
                introInfo.setId(mIntroInfo.getId());
            }
            String name = addenroll_turnname.getText().toString().trim();
            String tel = addenroll_turn_tel.getText().toString().trim();
            String idno = addenroll_turn_idno.getText().toString().trim();
            String bankname = addenroll_turn_bank.getText().toString().trim();
            String bankno = addenroll_turn_bankno.getText().toString().trim();

            introInfo.setName(name);
            introInfo.setMobile(tel);
            introInfo.setIdNo(idno);
            introInfo.setBankName(bankname);
            introInfo.setBankNo(bankno);

            introAllInfo.setIntroInfo(introInfo);
            introRes.setIntroAllInfo(introAllInfo);
            // The flag is read from the checkbox even when its row is hidden.
            introRes.setIsTurn(addenroll_ifintro.isChecked() ? "1" : "0");
        }

        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://app.example:9050/mobileApp/updateTurnRes");
        netSetting.setMsgWhat(WHAT_UPDATETURNRES);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");

        netSetting.addParam(new PostParam("uid",StringUtils.getUid()));
        netSetting.addParam(new PostParam("appKbn", "01"));
        // The whole record is posted as one JSON string field.
        netSetting.addParam(new PostParam("introRecInfo",JSON.toJSONString(introRes)));

        NetStrs.doRequest(netSetting);
    }

    private void sendBroadcast() {
        Intent intent = new Intent();
        // This action matches EnrollmentAct's receiver, which resets to page 1 and reloads.
        intent.setAction("broadcast_enroll_add");
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both message ids go to the base cleanup before the handler is dropped.
        onDestroy(mHandler, WHAT_UPDATETURNRES, WHAT_GETINTRORINFOS);
        mHandler = null;
        mContext = null;
    }
}
