/*
 * Runs a sign-up form with two chained spinners. School zones come from the cached master data.
 * Picking a zone requests its terms, and the reply refills the term spinner. Submitting checks the
 * form and sends the zone code, term code, name and phone. Both replies arrive in onMessageEvent
 * and are routed by the tag passed with the request: "DISSIGN_02" goes to szRsp and "DISSIGN_01"
 * goes to sgRsp1. mSzCode and mTerCode carry the current choices from the spinner callbacks to the
 * submit step.
 */
package obrelia.com.views.home.c_sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xKeyB;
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
import obrelia.com.model.req.DisSignQ;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.list.adapter.SpinnerAda;

@Route(path = "/sign/dis")
@ContentView(R.layout.la_sign_dis)
public class DisSignAct extends AbActWthBar {


    @ViewInject(R.id.lay_nickname)
    LinearLayout mLayNickname;
    @ViewInject(R.id.et_sign_name)
    EditText mEtSignName;
    @ViewInject(R.id.et_sign_tel)
    EditText mEtSignTel;
    @ViewInject(R.id.bntcommit)
    Button mBtnCommit;
    @ViewInject(R.id.spsc)
    Spinner mSpsc;
    @ViewInject(R.id.spterm)
    Spinner mSpterm;

    private List<Pair> mAPairs = new ArrayList<>();
    private SpinnerAda mSpinBAda = null;
    private List<Pair> mBPairs = new ArrayList<>();

    private String mSzCode = "";
    private String mTerCode = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unRegister in onDestroy.
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("优惠报名");
        initSpinner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void initSpinner(){
        final MasterData masterData = SpStrings.getMasterData();
        // With no master data or no zones, neither spinner gets an adapter, so mSpinBAda stays
        // null and no term request is made.
        if(masterData==null){return;}
        final List<Pair> pairs = masterData.getSchoolZone();
        if(xStr.isEmpty(pairs)){return;}
        mAPairs.addAll(pairs);
        final SpinnerAda spinnerAda = new SpinnerAda(mAPairs, this);
        mSpsc.setAdapter(spinnerAda);
        mSpsc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // mAPairs is the list backing this spinner's adapter, so the position indexes it
                // directly.
                final Pair pair = mAPairs.get(position);
                if(pair==null){return;}
                mSzCode = pair.getCode();
                // Every zone selection sends a new term request. The term list is refilled only
                // when the reply reaches szRsp.
                NetTermData(pair.getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpsc.setSelection(0);
        // mBPairs is shared with mSpinBAda, so szRsp changes this list in place and notifies the
        // adapter.
        mSpinBAda = new SpinnerAda(mBPairs,this);
        mSpterm.setAdapter(mSpinBAda);
        mSpterm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final Pair pair = mBPairs.get(position);
                if(pair==null){return;}
                // mTerCode is set by this selection and when szRsp refills the terms. It is sent
                // as the termNo on submit.
                mTerCode = pair.getCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * 获取学期信息
     * */
    private void NetTermData(final String szCode){
        final AbSz abSz = new AbSz();
        // comBuild() is called before the zone code is set. The request is serialized by
        // NetUtils.gen2Str, and its reply is tagged "DISSIGN_02".
        abSz.comBuild();
        abSz.setSz_code(szCode);
        NetReq.getTermData("DISSIGN_02", NetUtils.gen2Str(abSz));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        // Tags not listed here are ignored by this screen.
        switch (msg.getWhat()) {
            case "DISSIGN_01":
                sgRsp1(msg.getMsg());
                break;
            case "DISSIGN_02":
                szRsp(msg.getMsg());
                break;
        }
    }

    private void szRsp(final String rsp){
        final Result<Pair> pairResult = JSON.parseObject(rsp,new TypeReference<Result<Pair>>(){});
        // The previous zone's terms and mTerCode are cleared first, so a failed or empty reply
        // leaves no term selected.
        mBPairs.clear();
        mTerCode = "";
        mSpinBAda.notifyDataSetChanged();
        if(!NetUtils.isSuccess(pairResult)){return;}
        final List<Pair> list = pairResult.getList();
        if(xStr.isEmpty(list)){return;}
        mBPairs.addAll(list);
        mSpinBAda.notifyDataSetChanged();
        // mTerCode is taken from the first term directly rather than left to the selection
        // callback. This gives submit a term code as soon as the list is filled.
        mSpterm.setSelection(0);
        final Pair first = mBPairs.get(0);
        mTerCode = first==null ? "" : first.getCode();
    }

    private void sgRsp1(final String rsp){
        final Result<String> stringResult = JSON.parseObject(rsp,new TypeReference<Result<String>>(){});
        // When NetUtils.isSuccess rejects the reply, the method returns silently. The screen and
        // the entered values stay as they were.
        if(!NetUtils.isSuccess(stringResult)){return;}

        xToa.show("报名成功，审核之后招生老师会联系您");
        finish();
    }

    @Event(R.id.bntcommit)
    private void cmt(View view){
        NetCmtDisSign();
    }

    private void NetCmtDisSign(){
        // A missing zone or term stops submission without any message. An empty name or a phone
        // that fails xStr.checkPhone shows that field's hint as the message instead.
        if(xStr.isEmpty(mSzCode)){return;}
        if(xStr.isEmpty(mTerCode)){return;}
        final String name = mEtSignName.getText().toString();
        final String phone = mEtSignTel.getText().toString();
        if(xStr.isEmpty(name)){
            xToa.show(mEtSignName.getHint().toString());return;
        }
        if(!xStr.checkPhone(phone)){
            xToa.show(mEtSignTel.getHint().toString());return;
        }
        xKeyB.closeKeybord(mEtSignName);
        final DisSignQ disSignQ = new DisSignQ();
        disSignQ.comBuild();
        // The token is set only when a non-empty one is stored; otherwise the field is left as
        // comBuild() set it.
        if(!xStr.isEmpty(SpStrings.getUserToken())){
            disSignQ.setToken(SpStrings.getUserToken());
        }
        disSignQ.setSz_code(mSzCode);
        disSignQ.setTermNo(mTerCode);
        disSignQ.setName(name);
        disSignQ.setPhonenum(phone);

        NetReq.cmtDisSignInfo("DISSIGN_01",NetUtils.gen2Str(disSignQ));
    }



}
