/*
 * Previews self sign-up data before it is sent. A SelfSignInfo is parsed from the JSON in the
 * "INFO" intent extra and its fields are listed as label/value rows. The back button closes the
 * preview. The submit button sends the whole SelfSignInfo tagged "SELFSIGN_02", and a successful
 * reply shows a toast and closes the screen. The screen also closes when the app message
 * "SIGN_FINISH_01" arrives.
 */
package obrelia.com.views.home.c_sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.SelfSignInfo;
import obrelia.com.model.rsp.XLR;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.views.list.adapter.FillAda;
import obrelia.com.xset.LineaItemDect;

@Route(path = "/sign/conf")
@ContentView(R.layout.la_signconf)
public class SelfConfAct extends AbActWthBar {

    @ViewInject(R.id.ab_recycle)
    RecyclerView mAbRecycle;
    @ViewInject(R.id.back_edtbtn)
    Button mBackEdtbtn;
    @ViewInject(R.id.sign_cmtbtn)
    Button mSignCmtbtn;

    private SelfSignInfo mSelfSign = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("信息预览");

        final Intent intent = getIntent();
        // A missing intent, an empty extra or a failed parse each return before setPreView. The
        // list then gets no adapter.
        if(intent==null){return;}

        final String preData = intent.getStringExtra("INFO");
        if(xStr.isEmpty(preData)){return;}
        mSelfSign = JSON.parseObject(preData,SelfSignInfo.class);
        if(mSelfSign==null){return;}
        setPreView();
    }
    /**** 设置预览信息    */
    private void setPreView(){
        final List<XLR> xlrs = new ArrayList<>();
        // A label paired with "*" opens each of the three groups: enrollment, basic information
        // and contact. How that row is drawn is up to FillAda.
        xlrs.add(new XLR("入学信息","*"));
        // Nested values such as zone, term, province or job get a row only when non-null. Plain
        // string fields always get a row, even when null or empty. There are 13 fixed rows (3
        // group rows, 4 basic fields, 6 contact fields) and 10 optional ones, so complete data
        // yields 23 rows.
        if(mSelfSign.getSchoolZone()!=null)
            xlrs.add(new XLR("分院",mSelfSign.getSchoolZone().getName()));
        if(mSelfSign.getTerm()!=null)
            xlrs.add(new XLR("学期",mSelfSign.getTerm().getName()));
        if(mSelfSign.getIfInSchool()!=null)
            xlrs.add(new XLR("是否住宿",mSelfSign.getIfInSchool().getName()));
        if(mSelfSign.getIfInScu()!=null)
            xlrs.add(new XLR("是否参与保险",mSelfSign.getIfInScu().getName()));

        xlrs.add(new XLR("基本信息","*"));
        if(mSelfSign.getProvice()!=null)
            xlrs.add(new XLR("省",mSelfSign.getProvice().getName()));
        if(mSelfSign.getCity()!=null)
            xlrs.add(new XLR("市",mSelfSign.getCity().getName()));
        if(mSelfSign.getTown()!=null)
            xlrs.add(new XLR("区县",mSelfSign.getTown().getName()));
        xlrs.add(new XLR("详细地址",mSelfSign.getAddress()));
        xlrs.add(new XLR("姓名",mSelfSign.getName()));
        xlrs.add(new XLR("身份证号",mSelfSign.getIdNo()));
        xlrs.add(new XLR("护照号",mSelfSign.getPassportNo()));
        if(mSelfSign.getJob()!=null)
            xlrs.add(new XLR("职业",mSelfSign.getJob().getName()));
        if(mSelfSign.getNature()!=null)
            xlrs.add(new XLR("民族",mSelfSign.getNature().getName()));
        if(mSelfSign.getSchooling()!=null)
            xlrs.add(new XLR("学历",mSelfSign.getSchooling().getName()));

        xlrs.add(new XLR("联系方式","*"));
        xlrs.add(new XLR("联系电话",mSelfSign.getPhonenum()));
        xlrs.add(new XLR("邮箱",mSelfSign.getEmail()));
        xlrs.add(new XLR("QQ号",mSelfSign.getTecent()));
        xlrs.add(new XLR("微信号",mSelfSign.getWechat()));
        xlrs.add(new XLR("紧急联系人",mSelfSign.getUrgen_name()));
        xlrs.add(new XLR("紧急联系方式",mSelfSign.getUrgen_phone()));

        final FillAda adaPreView = new FillAda(xlrs);
        adaPreView.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAbRecycle.setLayoutManager(RecyclerUtil.getLinVerMana());
        mAbRecycle.addItemDecoration(new LineaItemDect(1));
        mAbRecycle.setAdapter(adaPreView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Event(R.id.back_edtbtn)
    private void edt(View view){
        // Only this preview closes. Nothing is sent back to the screen that opened it.
        finish();
    }
    @Event(R.id.sign_cmtbtn)
    private void cmt(View view){
        netCmtSign();
    }
    private void netCmtSign(){
        // mSelfSign is sent as parsed from the extra. Its reply comes back tagged "SELFSIGN_02"
        // and is handled by sub1.
        NetReq.cmtSlfSignMsg("SELFSIGN_02",NetUtils.gen2Str(mSelfSign));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xAppMsg msg) {
        if(xStr.isNull(msg)){return;}
        switch (msg.getMsgWhat()){
            case "SIGN_FINISH_01":
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp msg){
        if(xStr.isNull(msg)){return;}
        switch (msg.getWhat()){
            case "SELFSIGN_02":
                sub1(msg.getMsg());
                break;
        }
    }

    private void sub1(final String rsp){
        final Result<String> stringResult = JSON.parseObject(rsp,new TypeReference<Result<String>>(){});
        // On a failed reply the preview stays open and no message is shown, so the user can submit
        // again.
        if(!NetUtils.isSuccess(stringResult)){return;}
        xToa.show("自助入学信息提交成功");
        finish();
    }
}
