/*
 * Add or edit screen for a contact. Fields are prefilled from a JSON "CONNINFO" extra. On commit,
 * the entered phone number is looked up on the server. mHandler then either returns the contact
 * right away or first asks for confirmation when a partner already holds that number. The contact
 * goes back to the caller as JSON, with CONNTYPE as the result code. initValue and initClkListener
 * run only after the onCreate overload that receives the layout, because they touch the view
 * fields.
 */
package obrelia.com.act.cooperate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.requmodel.CoopCon;
import obrelia.com.model.requmodel.CoopInfoAll;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;

/**
 * 新增/修改联系人页
 */

public class AddConnAct extends BaseActWithActionbar {
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;      //提交
    @ViewInject(R.id.conn_name)
    private EditText conn_name;     //姓名
    @ViewInject(R.id.conn_tel)
    private EditText conn_tel;      //手机号
    @ViewInject(R.id.conn_qq)
    private EditText conn_qq;       //qq
    @ViewInject(R.id.conn_wechat)
    private EditText conn_wechat;   //微信
    @ViewInject(R.id.conn_post)
    private EditText conn_post;     //职务

    private Context mContext = null;
    /**
     * Tags the phone lookup request so mHandler can route its reply by msg.what.
     */
    private static final int WHAT_1 = 1;
    /**
     * Result code passed back in setResult; defaults to 1 and is overwritten by the caller's
     * "CONNTYPE" extra.
     */
    private int CONNTYPE = 1;
    /**
     * Created lazily on the first duplicate-phone reply, then reused for later ones.
     */
    private DialogUtils mDialogUtils = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowRight(false);
        modActBar.setShowTitle(true);
        modActBar.setTitleStr(getResources().getString(R.string.spact_detail_conn));
        // Title comes from a string resource; only the left action bar button and the title are
        // shown.
        onCreate(savedInstanceState, this, R.layout.la_addconn, modActBar);
        mContext = this;
        initValue();
        initClkListener();
    }

    /**
     * 返回结果监听器
     */
    private IdcsHandler mHandler = new IdcsHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null message, a null obj or an empty reply string is silently ignored, so nothing
            // is committed.
            if (StringUtil.isNul(msg)) return;
            if (StringUtil.isNul(msg.obj)) return;
            if (StringUtil.isEmpty(msg.obj.toString())) return;
            String msgObjStr = msg.obj.toString();
            switch (msg.what) {
                case WHAT_1://检查该手机号是否已被合作伙伴添加
                    Result<CoopInfoAll> result = JSON.parseObject(msgObjStr, new TypeReference<Result<CoopInfoAll>>() {
                    });
                    // Proceeds only when NetStrs.checkResp accepts the parsed reply; otherwise the
                    // lookup ends here.
                    if (NetStrs.checkResp(mContext, result)) {
                        final CoopInfoAll cInfoAll = result.getResult();
                        // A null result means no partner holds this phone number, so the contact
                        // is committed without a prompt.
                        if (cInfoAll == null) {
                            commitAdd();
                        } else {
                            if (mDialogUtils == null) {
                                mDialogUtils = new DialogUtils(mContext);
                            }
                            //弹出提示
                            mDialogUtils.showCancelOkDialog(
                                    getResources().getString(R.string.dialog_title_hint),//标题
                                    "该手机号已经被" + cInfoAll.getCoopName() + "添加，您确认添加吗？",//内容
                                    "否",//取消
                                    "是",//确定
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // commitAdd validates again and finishes the activity;
                                            // the dialog is dismissed afterwards.
                                            commitAdd();
                                            mDialogUtils.dismissDialog();
                                        }
                                    });
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 查询该伙伴是否存在
     */
    private void getCoopByPhone() {
        // Name and phone are checked before any request is sent, so an empty field shows a hint
        // toast and no network call happens.
        String name = conn_name.getText().toString().trim();
        String phone = conn_tel.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            MisaviaToast.show(getString(R.string.conn_namehint));
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            MisaviaToast.show(getString(R.string.conn_telhint));
            return;
        }
        phone = conn_tel.getText().toString().trim();
        NetSetting mSetting = new NetSetting().initParams();
        // The lookup sends only the phone number; the name is not part of the request.
        mSetting.setUrl("http://api.example:9050/mobileApp/getCoopUnitDetail");
        mSetting.setHandler(mHandler);
        mSetting.setMsgWhat(WHAT_1);
        // A progress dialog is requested while the lookup runs, and mContext is passed for it.
        mSetting.setIsShowDialog(true);
        mSetting.setIsContext(mContext);
        // A canned reply string is handed to NetSetting alongside the real request settings.
        mSetting.setDebugStr("{\"result\":{\"addr\":\"示例市示例区 示例路1号\",\"free_stay\":\"1\",\"has_employ\":\"1\",\"id\":\"1\",\"manage_years\":\"8\",\"name\":\"示例运动馆\",\"opera_area\":\"500-2000平米\",\"opera_nature\":\"单店\",\"projects\":\"器械 泳池 操课\",\"salary\":\"保底3000元，业绩提成\",\"stars\":\"3\",\"type\":\"俱乐部\",\"vacancy_job\":\"私教10名\",\"vacancy_require\":\"身体健康\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // The trimmed phone is posted as "phoneNum".
        mSetting.addParam(new PostParam("phoneNum", phone));
        NetStrs.doRequest(mSetting);
    }

    /**
     * 初始化赋值
     */
    private void initValue() {
        Intent getIntent = getIntent();
        if (StringUtil.isNul(getIntent)) return;
        String CoopConStr = getIntent.getStringExtra("CONNINFO");//联系人信息
        // Read before the empty-info return, so a caller adding a new contact still gets its
        // CONNTYPE echoed back as the result code.
        CONNTYPE = getIntent.getIntExtra("CONNTYPE", 1);//添加和修改
        // With no "CONNINFO" the form stays blank (add mode); otherwise the JSON is parsed into a
        // CoopCon to fill the fields.
        if (StringUtil.isEmpty(CoopConStr)) return;
        CoopCon coopCon = JSON.parseObject(CoopConStr, CoopCon.class);
        if (StringUtil.isNul(coopCon)) return;
        conn_name.setText(coopCon.getConName());//联系人
        conn_post.setText(coopCon.getConJob());//职务
        conn_tel.setText(coopCon.getConPhone());//电话
        conn_qq.setText(coopCon.getConQQ());//qq
        conn_wechat.setText(coopCon.getConWechat());//微信
    }

    /**
     * 监听
     */
    private void initClkListener() {
        //提交联系人添加
        btn_commit.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                //先判断该手机号是否已经注册
                getCoopByPhone();
            }
        });
    }


    /**
     * 添加联系人
     */
    private void commitAdd() {
        // Fields are reread here because the user may edit them while the lookup is running, so
        // name and phone are validated again.
        String conName = conn_name.getText().toString().trim();
        String conTel = conn_tel.getText().toString().trim();
        if (StringUtil.isEmpty(conName)) {
            MisaviaToast.show(getString(R.string.conn_namehint));
            return;
        }
        if (StringUtil.isEmpty(conTel)) {
            MisaviaToast.show(getString(R.string.conn_telhint));
            return;
        }
        String conPost = conn_post.getText().toString().trim();
        String conQQ = conn_qq.getText().toString().trim();
        String conWechat = conn_wechat.getText().toString().trim();

        CoopCon coopCon = new CoopCon();
        coopCon.setConName(conName);
        coopCon.setConJob(conPost);
        coopCon.setConPhone(conTel);
        coopCon.setConQQ(conQQ);
        coopCon.setConWechat(conWechat);
        Intent intent = new Intent();
        // The whole contact, including the optional post, QQ and WeChat values (possibly empty
        // strings), is serialized with fastjson under the same "CONNINFO" key used for input.
        intent.putExtra("CONNINFO", JSON.toJSONString(coopCon));
        // The result code is CONNTYPE rather than RESULT_OK. With the default of 1 it equals
        // Activity.RESULT_FIRST_USER, so the caller can tell add from edit by the code.
        setResult(CONNTYPE, intent);
        finish();
    }
}
