/*
 * Shows the details of one cooperating unit. onCreate builds an action bar whose edit button sends
 * the shown CoopInfoAll as JSON to AddCoopAct. It then registers a receiver, prepares the contact
 * list, sets visibility by user type, and renders the unit passed in the Intent before asking the
 * server for fresh data. The reply comes back through mHandler into the same setValue2View, the
 * only place that updates mCooperate and mCoopCode. A "BROADCAST_COOP_ADD" broadcast repeats the
 * request, and onDestroy unregisters the receiver.
 */
package obrelia.com.act.consultation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import obrelia.com.act.cooperate.AddCoopAct;
import obrelia.com.adapter.ContactAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.CustomListView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.requmodel.CoopCon;
import obrelia.com.model.requmodel.CoopInfoAll;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.UnitContactInfo;
import obrelia.com.util.ComUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 合作咨询  -- 合作详情
 */
public class CoopDetailAct extends BaseActWithActionbar {

    /**
     * This message code links the request in getValueFromServer to its branch in mHandler and to
     * the cleanup call in onDestroy.
     */
    private final static int WHAT_1 = 1;

    @ViewInject(R.id.coopde_name)
    private TextView mCoopDeNameT;
    @ViewInject(R.id.coopde_add)
    private TextView mCoopDeAddT;
    @ViewInject(R.id.coopde_type)
    private TextView mCoopTypeT;
    @ViewInject(R.id.coopde_feature)
    private TextView mCoopFeaureT;
    @ViewInject(R.id.coopde_property)
    private TextView mCoopPropT;

    @ViewInject(R.id.coopde_squle)
    private TextView mCoopSquleT;
    @ViewInject(R.id.coopde_project)
    private TextView mCoopProjT;

    @ViewInject(R.id.coopde_eroment)
    private TextView mCoopEromentT;
    @ViewInject(R.id.coopde_adversupp)
    private TextView mCoopAdverSupp;


    @ViewInject(R.id.coopde_chain)
    private TextView mCoopChainT;
    @ViewInject(R.id.connteacher)
    private TextView connteacher;
    @ViewInject(R.id.coopde_chainsty)
    private TextView mCoopChainStyT;
    @ViewInject(R.id.coopde_stars)
    private TextView mCoopStarsR;

    @ViewInject(R.id.coopde_years)
    private TextView mCoopYearsT;

    @ViewInject(R.id.coop_signinfo)
    private TextView mCoopSignInfo;
    @ViewInject(R.id.coop_infofrom)
    private TextView mCoop_infoFrom;
    @ViewInject(R.id.coop_conclose)
    private TextView mCoopConClose;

    @ViewInject(R.id.coop_chainlay)
    private LinearLayout mCoopChainLay;
    @ViewInject(R.id.coop_chaintypelay)
    private LinearLayout mCoopChainTypeLay;

    @ViewInject(R.id.lv_detail_comm)
    private CustomListView mListView;

    private ContactAda mContactAda = null;

    private List<UnitContactInfo> mContactList = new ArrayList<>();

    private Context mContext = null;

    /**
     * Set only by setValue2View and sent as the "id" parameter, so it stays null until a unit has
     * been shown.
     */
    private String mCoopCode = null;
    private String mCoopName = null;
    private String mCoopAddr = null;

    /**
     * Holds the unit last passed to setValue2View. The edit button does nothing while it is null.
     */
    private CoopInfoAll mCooperate = null;

    @ViewInject(R.id.empty_list_view)
    private TextView empty_listview;

    @ViewInject(R.id.contactslayout)
    private LinearLayout contactsLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        ModActBar mModActBar = new ModActBar().defaultValue();
        mModActBar.setTitleStr(getString(R.string.coopdetail));
        mModActBar.setShowRight(true);
        mModActBar.setRightStr(getString(R.string.coopedit));
        mModActBar.setRightListener(
                new OnMultClickListener() {
                    @Override
                    public void onMultClick(View v) {
                        // Ignores taps before any data is shown. The unit goes out under the
                        // "cooperate" extra, the same key getValueFromLase reads.
                        if (StringUtil.notNull(mCooperate)) {
                            Intent i = new Intent(mContext, AddCoopAct.class);
                            i.putExtra("cooperate", JSON.toJSONString(mCooperate));
                            startActivity(i);
                        }

                    }
                });

        onCreate(savedInstanceState, this, R.layout.la_coopdetail, mModActBar);

        registeBoardCast();

        initListView();

        changeView();

        // Comes last because it may call setValue2View, which calls notifyDataSetChanged on the
        // adapter created in initListView.
        getValueFromLase();

    }


    /**
     * 注册添加合作单位广播，用于在添加完合作单位后，刷新详情
     *
     */
    private void registeBoardCast() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_COOP_ADD");
        // dynamicReceiver is set by a field initialiser, so it already exists here even though it
        // is declared at the end of the class.
        registerReceiver(dynamicReceiver, filter);

    }

    /**
     * 用户类型为 7 时显示联系人列表，否则显示联系老师
     *
     */
    private void changeView() {

        // Visibility is decided once here; later data refreshes do not revisit it.
        if (StringUtils.getUserType() == 7) {
            connteacher.setVisibility(View.GONE);
            contactsLay.setVisibility(View.VISIBLE);
        } else {
            connteacher.setVisibility(View.VISIBLE);
            contactsLay.setVisibility(View.GONE);
        }

    }

    private void initListView() {
        mContactAda = new ContactAda(mContext, mContactList);
        //  设置Adapter

        mListView.setAdapter(mContactAda);
        // The list shows this view while mContactList has no entries, for example when neither
        // contact A nor contact B is present.
        mListView.setEmptyView(empty_listview);
    }

    private IdcsHandler mHandler = new IdcsHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each guard drops the message silently, so a null message, a null obj, or obj text
            // that is blank or "null" never reaches parsing.
            if (StringUtil.isNul(msg))
                return;

            if (StringUtil.isNul(msg.obj))
                return;

            if (StringUtil.isEmpty(msg.obj.toString()))
                return;

            String result = msg.obj.toString();
            Result<CoopInfoAll> cooperateResult;

            switch (msg.what) {
                case WHAT_1:
                    // The reply is parsed into Result<CoopInfoAll>, and the inner unit is rendered
                    // only when NetStrs.checkResp accepts it. Other what values are ignored.
                    cooperateResult = JSON.parseObject(result, new TypeReference<Result<CoopInfoAll>>() {
                    });
                    if (NetStrs.checkResp(mContext, cooperateResult)) {
                        CoopInfoAll doInBack = cooperateResult.getResult();
                        setValue2View(doInBack);
                    }
                    break;
            }
        }
    };

    //当从上一页获取到数据后调用
    private void getValueFromLase() {
        Intent intent = getIntent();
        // Without an Intent or extras the method returns before the server request.
        if (StringUtil.isNul(intent))
            return;

        Bundle extras = intent.getExtras();
        if (StringUtil.isNul(extras))
            return;

        CoopInfoAll cooperate = JSON.parseObject(extras.getString("cooperate"), CoopInfoAll.class);
        // Rendering the passed-in unit sets mCoopCode, which getValueFromServer sends as "id".
        // Swapping these two calls would send a null id.
        setValue2View(cooperate);

        //从网络端获取数据
        getValueFromServer();
    }

    /**
     * 从网络端获取数据
     *
     */
    private void getValueFromServer() {

        // Each call builds a fresh NetSetting, and the reply reaches mHandler under WHAT_1.
        NetSetting netsetting = new NetSetting().initParams();

        netsetting.setUrl("http://app.example:9050/mobileApp/getCoopUnitDetail");
        netsetting.setHandler(mHandler);
        netsetting.setMsgWhat(WHAT_1);
        netsetting.setIsShowDialog(true);
        netsetting.setIsContext(mContext);
        String resultFlag = "{\"result\":{\"addr\":\"示例市示例区 示例路1号\",\"free_stay\":\"1\",\"has_employ\":\"1\",\"id\":\"1\",\"manage_years\":\"8\",\"name\":\"样板运动会所\",\"opera_area\":\"500-2000平米\",\"opera_nature\":\"单店\",\"projects\":\"器械 泳池 操课\",\"salary\":\"保险3000元，业绩提成\",\"stars\":\"3\",\"type\":\"俱乐部\",\"vacancy_job\":\"私教10名\",\"vacancy_require\":\"身体健康\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        netsetting.setDebugStr(resultFlag);
        //参数
        PostParam param = new PostParam("id", mCoopCode);

        netsetting.addParam(param);

        NetStrs.doRequest(netsetting);
    }

    /**
     * 数据设置给控件
     *
     */
    private void setValue2View(CoopInfoAll cooperate) {

        // Kept for the edit button and for later refreshes. cooperate must not be null, because
        // its getters are called directly.
        mCooperate = cooperate;

        mCoopCode = cooperate.getCoopid();
        mCoopName = cooperate.getCoopName();
        mCoopAddr = cooperate.getAddress();

        // Fields wrapped in isEmpty show "" for blank or "null" text; the others go to setText
        // exactly as returned.
        mCoopDeNameT.setText(
                (StringUtil.isEmpty(cooperate.getCoopName()) ? "" : cooperate.getCoopName()));
        mCoopDeAddT.setText(
                (StringUtil.isEmpty(mCoopAddr) ? "" : mCoopAddr));

        mCoopYearsT.setText(ComUtils.convert2DateStr(cooperate.getBusiStartDate()));
        mCoop_infoFrom.setText(cooperate.getInFrmName());
        mCoopSignInfo.setText(cooperate.getSignDivName());
        mCoopConClose.setText(cooperate.getConCloName());

        mCoopStarsR.setText(cooperate.getStrLvlName());
        mCoopTypeT.setText(
                (StringUtil.isEmpty(cooperate.getTypeName()) ? "" : cooperate.getTypeName()));
        mCoopFeaureT.setText((StringUtil.isEmpty(cooperate.getFeatureName()) ? "" : cooperate.getFeatureName()));
        mCoopPropT.setText((StringUtil.isEmpty(cooperate.getMngrNturName()) ? "" : cooperate.getMngrNturName()));

        //判断性质选项，如果数据为 连锁则显示连锁的品牌
        if ("02".equals(cooperate.getMngrNturCode())) {
            mCoopChainTypeLay.setVisibility(View.VISIBLE);
            mCoopChainLay.setVisibility(View.VISIBLE);
            mCoopChainStyT.setText((StringUtil.isEmpty(cooperate.getStyName()) ? "" : cooperate.getStyName()));
            mCoopChainT.setText(cooperate.getAddtName());
        } else {
            mCoopChainTypeLay.setVisibility(View.GONE);
            mCoopChainLay.setVisibility(View.GONE);
        }

        mCoopSquleT.setText(cooperate.getBusiArea());
        mCoopProjT.setText(cooperate.getProjectName());
        mCoopEromentT.setText(cooperate.getErmAroudName());

        mCoopAdverSupp.setText(cooperate.getAdverSupp());
        // The list is cleared before rebuilding, so a refresh replaces entries instead of
        // appending them. At most two are added, A then B, each only when present.
        mContactList.clear();
        //联系人 A

        CoopCon connorA = cooperate.getConnorA();
        if (StringUtil.notNull(connorA)) {

            UnitContactInfo mContact = new UnitContactInfo();

            mContact.setConnName(connorA.getConName());
            mContact.setConnTel(connorA.getConPhone());
            mContact.setConnJob(connorA.getConJob());
            mContact.setConnQQ(connorA.getConQQ());
            mContact.setConnWechat(connorA.getConWechat());

            mContactList.add(mContact);

        }

        // 联系人B

        connorA = cooperate.getConnorB();
        if (StringUtil.notNull(connorA)) {

            UnitContactInfo mContact = new UnitContactInfo();

            mContact.setConnName(connorA.getConName());
            mContact.setConnTel(connorA.getConPhone());
            mContact.setConnJob(connorA.getConJob());
            mContact.setConnQQ(connorA.getConQQ());
            mContact.setConnWechat(connorA.getConWechat());

            mContactList.add(mContact);

        }

        // The adapter was built on this same mContactList object, so notifying it is enough to
        // redraw.
        mContactAda.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in onCreate and removed only here, so it stays active while
        // AddCoopAct is on top and its broadcast can trigger a refresh.
        onDestroy(mHandler, WHAT_1);

        //解除注册的广播
        unregisterReceiver(dynamicReceiver);
    }

    //动态注册广播，用于在添加成功后刷新详情
    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null)
                return;

            String act = intent.getAction();

            // Only "BROADCAST_COOP_ADD" triggers a refetch, which reuses mCoopCode from the last
            // rendered unit.
            if (act.equals("BROADCAST_COOP_ADD")) {
                getValueFromServer();
            }
        }
    };
}
