/*
 * Creates or edits one certificate application. An empty or missing "INFO" extra means a new
 * Apy_Cer; otherwise the JSON is parsed and edited. The screen then requests the available
 * certificates as "APY_04", passing payNo when there is one. fillValue turns the reply into
 * CRModel rows, ticking each row whose code already appears in mInfo's cers. Tick changes are
 * written straight into the rows. On commit, the ticked rows become mInfo's cers and are sent as
 * "APY_02". A successful save posts WHT_UPDATE_FINISH so the list screen reloads, then closes this
 * screen.
 */
package obrelia.com.views.home.b_action.b_apy.view;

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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.survry.model.Apy_Cer;
import obrelia.com.model.test.model.CRModel;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.home.b_action.b_apy.view.ada.PairCerAda;

/**
 * Apy的更新
 */

@Route(path= "/apy/update")
@ContentView(R.layout.la_updateapy)
public class ActUpdateApy extends AbActWthBar{

    /** 控件 AREA */
    @ViewInject(R.id.la_op_recycle)
    RecyclerView mRecy;

    @ViewInject(R.id.la_updateapi_btn_commit)
    Button mBtnCommit;

    /** 常量与变量 AREA */
    //申请信息
    private Apy_Cer mInfo=new Apy_Cer();
    //适配器
    private PairCerAda mAda = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        // If there is no intent, mInfo keeps the empty Apy_Cer set in its field declaration.
        Intent i = getIntent();
        if(i!=null){
            String infos = i.getStringExtra("INFO");
            if(xStr.isEmpty(infos)){
                //创建
                mInfo = new Apy_Cer();
            }else{
                //更新
                mInfo = JSON.parseObject(infos,Apy_Cer.class);
            }
        }
        setToolBarBack();
        // A null payNo marks a new application and selects the create title; otherwise the edit
        // title is used.
        setToolBarTitle(mInfo.getPayNo()==null?"申请证书":"编辑申请");
        initAda();
        NetGetAbleApy();
    }

    //适配器数据
    private void initAda(){
        mAda = new PairCerAda(null);
        mAda.openLoadAnimation(1);
        RecyclerUtil.setLineaLayoutMaxManager(mRecy);
        //状态更新
        mAda.setCheckListener((item, isChecked, ppo, flv) -> {
            // The adapter's rows hold the selection state themselves; NetUpdateApy later reads
            // isRetd from them.
            if(item!=null) item.setRetd(isChecked);
        });
        mRecy.setAdapter(mAda);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    //赋值已经选中的数据
    private void fillValue(List<CRModel> tests){
        // A null list is ignored, and the adapter keeps whatever it showed before.
        if(tests==null) return ;
        for (CRModel ee :
                tests) {
            if(ee==null) continue;
            boolean retd = false;
            if(mInfo.getCers()!=null){
                for (Pair ppp :
                        mInfo.getCers()) {
                    // Rows are matched by code. For example, saved cers A and C against available
                    // A, B and C tick A and C and leave B clear.
                    if(ppp!=null&&ppp.getCode().equals(ee.getCode())) {
                        retd = true;
                        break;
                    }
                }
            }
            // Every row is given an explicit value, so a row with no match is set to false.
            ee.setRetd(retd);
        }
        // The converted rows replace the adapter's data completely.
        mAda.setNewData(tests);
    }

    //============================基础功能=====================================
    @Event(R.id.la_updateapi_btn_commit)
    private void update(View view){
        // The commit button is bound to this method through the @Event annotation instead of a
        // click listener.
        NetUpdateApy();
    }

    /**
     * 更新ApyInfo的方式
     */
    private void NetUpdateApy(){
        UidIdPageQ q=new UidIdPageQ();
        q.comBuild();
        if(!xStr.isEmpty(SpStrings.getUserToken()))
            q.setToken(SpStrings.getUserToken());
        //循环获取数据
        List<Pair> select = new ArrayList<>();
        // Only ticked rows are kept, each copied into a Pair of code and name; the result replaces
        // mInfo's previous cers entirely.
        for (CRModel ppp :
                mAda.getData()) {
            if(ppp!=null&&ppp.isRetd()){
                Pair pair = new Pair(ppp.getCode(),ppp.getName());
                select.add(pair);
            }
        }
        mInfo.setCers(select);
        // mInfo is updated before serialising, so the request carries the current selection.
        q.setInfos(JSON.toJSONString(mInfo));
        NetReq.updateApyCer("APY_02",NetUtils.gen2Str(q));
    }

    /**
     * 申请初始化获取信息的方式
     */
    private void NetGetAbleApy(){
        UidIdPageQ q=new UidIdPageQ();
        q.comBuild();
        if(!xStr.isEmpty(SpStrings.getUserToken()))
            q.setToken(SpStrings.getUserToken());
        //可申请班课的id
        if(mInfo!=null&&mInfo.getPayNo()!=null)
            q.setPayNo(mInfo.getPayNo());
        NetReq.getApyCers("APY_04",NetUtils.gen2Str(q));
    }


    //网络事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if(xStr.isNull(rsp)) return ;
        switch (rsp.getWhat()){
            case "APY_02":{
                Result<String> result = JSON.parseObject(rsp.getMsg(),
                        new TypeReference<Result<String>>() {});
                // On failure the screen stays open with the user's ticks intact.
                if(!NetUtils.isSuccess(result)) return ;
                //成功了
                xEbs.post(new xAppMsg(ActApyCerList.WHT_UPDATE_FINISH));
                finish();
                break;
            }
            case "APY_04":{
                Result<Pair> result = JSON.parseObject(rsp.getMsg(),
                        new TypeReference<Result<Pair>>() {});
                if(!NetUtils.isSuccess(result)) return ;
                //赋值数据
                fillValue(ToolUtil.convertToCrModels(result.getList()));
                break;
            }
        }
    }
}
