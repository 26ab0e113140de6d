/*
 * Lets the user enter a helper's name and phone, pick a referrer from a spinner filled from the
 * server, and post the form as a new enrollment resource. Two requests share mHandler and come
 * back through netResponse, told apart by the WHAT_ ids: one loads referrers into mSpIntropList,
 * and the other saves the form. Choosing a spinner row stores its IntroInfo in mIntroInfo, which
 * updateIntroRes reads when it builds the upload. onCreate must create the spinner adapter before
 * the first load, because the load callback notifies that adapter. A successful save sends a
 * broadcast and clears the typed fields, and the receiver reloads referrers on either of its two
 * actions.
 */
package obrelia.com.act.enrollment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.act.my.AddIntroInfoAct;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.model.IntroInfo;
import obrelia.com.model.IntroRes;
import obrelia.com.model.IntrorAllInfo;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 新建报名信息
 */
public class AddEnrollmentAct extends BaseActWithActionbarBroadcast implements IdcsHandler.NetCallBack {

    /**
     * Message ids tag each request so netResponse can pick the matching parser; they are also
     * handed to the base class on destroy.
     */
    private static final int WHAT_UPDATEINTRORES = 1;//上传报名信息
    private static final int WHAT_GETINTRORINFOS = 2;//获取报名资源信息

    //热心人名字
    @ViewInject(R.id.addenroll_enrollname)
    private EditText mEnrollNameE;
    //热心人手机
    @ViewInject(R.id.addenroll_enrolltel)
    private EditText mEnrollTelE;
    //热心人微信
    @ViewInject(R.id.addenroll_wechat)
    private EditText mEnrollWechatE;
    //热心人qq
    @ViewInject(R.id.addenroll_qq)
    private EditText mEnrollQQE;
    //推介人选项
    @ViewInject(R.id.enroll_introp)
    private Spinner mSp_introp;
    //热心人微信布局
    @ViewInject(R.id.lay_wechat)
    private LinearLayout lay_wechat;
    //热心人qq布局
    @ViewInject(R.id.lay_qq)
    private LinearLayout lay_qq;
    //新建按钮
    @ViewInject(R.id.btn_add)
    private Button btn_add;
    //提交上传按钮
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    /**
     * Referrer behind the current spinner row, taken from that row's otherValue; while it is null,
     * updateIntroRes sends no referrer.
     */
    private IntroInfo mIntroInfo;
    //推介人数据资源
    private List<ModSpinner> mSpIntropList = new ArrayList<>();
    /**
     * Built in initSpinner; it must exist before any referrer response arrives, because that
     * branch calls notifyDataSetChanged on it.
     */
    private SpinnerAda mSpinnerIntroAda = null;
    private Context mContext = null;
    //注册handler
    private IdcsHandler mHandler = new IdcsHandler(this);

    /**
     * Handles both requests: the save response is read as Result<String> and only its status is
     * used, while the referrer response is read as Result<IntrorAllInfo> and its list is used.
     */
    @Override
    public void netResponse(int whatCallBack, String jsonResult) {
        Result result;
        switch (whatCallBack) {

            //更新报名资源
            case WHAT_UPDATEINTRORES:

                result = JSON.parseObject(jsonResult, new TypeReference<Result<String>>() {
                });
                // checkResp decides success; on failure nothing on screen changes, so the typed
                // values stay for another try.
                if (NetStrs.checkResp(mContext, result)) {
                    MisaviaToast.show("新建资源保存成功");
                    //更新列表
                    sendBroadcast();
                    //初始化view
                    clearView();
                }

                break;


            //获取报名资源列表
            case WHAT_GETINTRORINFOS:

                result = JSON.parseObject(jsonResult, new TypeReference<Result<IntrorAllInfo>>() {
                });
                if (NetStrs.checkResp(mContext, result)) {
                    List<IntrorAllInfo> list = result.getList();
                    // A null list leaves the old spinner rows in place rather than emptying them.
                    if (list == null) return;

                    // Rows are rebuilt from scratch so repeated reloads add no duplicates; each
                    // row keeps the id as key, the display text as value and the IntroInfo object
                    // as otherValue, which the selection listener casts back.
                    mSpIntropList.clear();
                    //添加至数据资源
                    for (int i = 0; i < list.size(); i++) {
                        IntrorAllInfo introp = list.get(i);
                        ModSpinner modSpinner = new ModSpinner();
                        modSpinner.setKey(introp.getInfo_id());
                        modSpinner.setValue(introp.getInfo_spTx());
                        modSpinner.setOtherValue(introp.getIntroInfo());
                        modSpinner.setAddt(null);
                        mSpIntropList.add(modSpinner);
                    }

                    mSpinnerIntroAda.notifyDataSetChanged();

                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        //设置ActionBar
        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setShowRight(true);
        modActBar.setTitleStr(getResources().getString(R.string.enroll_add_title));
        modActBar.setRightStr(getResources().getString(R.string.enroll_list));
        modActBar.setRightListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                super.onMultClick(v);

                Intent intent = new Intent(AddEnrollmentAct.this, EnrollmentAct.class);
                startActivity(intent);
            }
        });
        // Hands the layout, action bar, receiver and its two action names to the base class; the
        // calls after it use this layout's views.
        onCreate(savedInstanceState, this, R.layout.la_add_enrollment, modActBar, dynamicReceiver, "BROADCAST_INTRO_ADD", "broadcast_enroll_add");

        // Adapter first, then the request: the response handler notifies mSpinnerIntroAda, which
        // would still be null if the order were swapped.
        initSpinner();
        getIntrorInfos();

        initView();

    }

    /**
     * 初始化布局
     */
    private void initView() {
        //新建推介人信息
        btn_add.setOnClickListener(ocl);
        //提交报名资源
        btn_commit.setOnClickListener(ocl);

        //隐藏热心人微信/qq布局
        lay_wechat.setVisibility(View.GONE);
        // Only the layouts are hidden; updateIntroRes still reads the WeChat and QQ fields and
        // sends whatever text they hold.
        lay_qq.setVisibility(View.GONE);
    }

    /**
     * 重置界面
     */
    private void clearView() {
        // Clears only the typed fields; the spinner keeps its current row and mIntroInfo.
        mEnrollNameE.setText("");
        mEnrollTelE.setText("");
        mEnrollWechatE.setText("");
        mEnrollQQE.setText("");
    }

    /**
     * 初始化推介人列表
     */
    private void initSpinner() {
        //初始化spinner布局
        mSpinnerIntroAda = new SpinnerAda(mSpIntropList, this);
        mSp_introp.setAdapter(mSpinnerIntroAda);
        // The list is still empty when onCreate calls this, so no selection is set here; rows
        // appear later from the referrer response.
        if (mSpIntropList.size() > 0) {
            mSp_introp.setSelection(0);
        }
        mSp_introp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // A row whose otherValue is null resets mIntroInfo to null, so the next upload
                // carries no referrer.
                mIntroInfo = (IntroInfo) mSpIntropList.get(position).getOtherValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //获取推介人信息
    private void getIntrorInfos() {
        // Posts only the uid; the answer arrives in netResponse under WHAT_GETINTRORINFOS.
        NetSetting setting = new NetSetting().initParams();
        setting.setUrl("http://backend.example:9050/mobileApp/getIntrorInfos");
        setting.setMsgWhat(WHAT_GETINTRORINFOS);
        setting.setHandler(mHandler);
        setting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");

        setting.addParam(new PostParam("uid", StringUtils.getUid()));
        NetStrs.doRequest(setting);
    }

    //点击监听
    private OnMultClickListener ocl = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);

            switch (v.getId()) {
                //跳转新建介绍人页面
                case R.id.btn_add:
                    // Opens the new-referrer screen with an add marker; a BROADCAST_INTRO_ADD
                    // later received here reloads the spinner.
                    Intent intent = new Intent(mContext, AddIntroInfoAct.class);
                    intent.putExtra("INTROP_INFO_KEY", "INTROP_INFO_VALUR_ADD");
                    startActivity(intent);
                    break;

                //提交报名资源
                case R.id.btn_commit:

                    updateIntroRes();
                    break;
            }

        }
    };

    //更新报名资源
    private void updateIntroRes() {
        //热心人名字
        String name = mEnrollNameE.getText().toString().trim();
        //热心人手机
        String mobile = mEnrollTelE.getText().toString().trim();
        //热心人微信
        String wechat = mEnrollWechatE.getText().toString().trim();
        //热心人qq
        String qq = mEnrollQQE.getText().toString().trim();

        // The form is packed into an IntroRes, serialized with fastjson and posted as introRecInfo
        // together with uid and appKbn.
        IntroRes introRes = new IntroRes();
        //热心人名字
        introRes.setName(name);
        //热心人手机
        introRes.setMobile(mobile);
        //热心人微信暂不开放
        introRes.setWechat(wechat);
        //热心人qq暂不开放
        introRes.setQq(qq);
        //热心人绑定的推介人信息
        if (mIntroInfo != null) {
            // The referrer is wrapped in an IntrorAllInfo that holds just the chosen IntroInfo;
            // with no selection the field is left unset.
            IntrorAllInfo introAllInfo = new IntrorAllInfo();
            introAllInfo.setIntroInfo(mIntroInfo);
            introRes.setIntroAllInfo(introAllInfo);
        }

        NetSetting setting = new NetSetting().initParams();
        setting.setUrl("http://backend.example:9050/mobileApp/updateIntroRes");
        setting.setMsgWhat(WHAT_UPDATEINTRORES);
        setting.setHandler(mHandler);
        setting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");

        setting.addParam(new PostParam("uid", StringUtils.getUid()));
        setting.addParam(new PostParam("appKbn", "01"));
        setting.addParam(new PostParam("introRecInfo", JSON.toJSONString(introRes)));
        NetStrs.doRequest(setting);
    }

    /**
     * 发送更新广播
     */
    private void sendBroadcast() {
        // Uses an action that dynamicReceiver also handles, so this screen reloads its referrers
        // as well.
        Intent intent = new Intent();
        intent.setAction("broadcast_enroll_add");
        sendBroadcast(intent);
    }

    //动态广播刷新信息
    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions lead to the same reload; any other action is ignored.
            if (intent != null) {
                //新建介绍页面的广播
                if (intent.getAction().equals("BROADCAST_INTRO_ADD")) {
                    getIntrorInfos();
                }
                //更新报名资源的广播
                else if (intent.getAction().equals("broadcast_enroll_add")) {
                    getIntrorInfos();
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the handler, receiver and both message ids to the base class for teardown, then
        // drops the references held here.
        onDestroy(mHandler, this, dynamicReceiver, new int[]{WHAT_UPDATEINTRORES, WHAT_GETINTRORINFOS});

        //置空handler及context
        mHandler = null;
        mContext = null;
    }


}
