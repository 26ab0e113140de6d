/*
 * Lets the user hand one trainee, passed in as JSON under the "stuinfodetail" extra, over to
 * another employee. onCreate parses that trainee, wires the group spinner and the employee list,
 * then fires two requests: one for the groups and one for the employees. Every request goes
 * through NetStrs.doRequest with mHandler and a WHAT_ code, and netResponse switches on that code
 * to fill mGroups, refill mList, or finish after a transfer. Tapping an employee asks for
 * confirmation, then tranfTrainee posts the trainee number and that employee's key; success
 * broadcasts "broadcast_enrollmanage_tranf" and closes the screen.
 */
package obrelia.com.act.enrollmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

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
import obrelia.com.adapter.TranfAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.XTB;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.train.TrainInfo;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

public class TranfTrainAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {

    /**
     * Message codes set on each request and switched on in netResponse; each must stay distinct so
     * that a reply reaches the right branch.
     */
    private static final int WHAT_1 = 1;// 部门组
    private static final int WHAT_2 = 2;// 可转移员工
    private static final int WHAT_3 = 3;// 转移学员
    // view
    @ViewInject(R.id.tranf_name)
    private EditText mNameEt;
    @ViewInject(R.id.tranf_groups)
    private Spinner mSpGroupsp;
    @ViewInject(R.id.btn_searchcommit)
    private Button btn_searchcommit;
    @ViewInject(R.id.listView_student)
    private ListView mListView;
    // value
    private Context mContext = null;
    /**
     * Backs mSpinnerAda and is filled by the WHAT_1 reply.
     */
    private List<ModSpinner> mGroups = new ArrayList<>();
    private SpinnerAda mSpinnerAda = null;
    private TranfAda mTranfAda = null;
    /**
     * Shared with mTranfAda, so replies must change this same instance with clear and addAll
     * rather than assign a new list, or the adapter would keep showing the old rows.
     */
    private List<XTB> mList = new ArrayList<>();
    /**
     * Built with this activity as its callback, so replies tagged with the WHAT_ codes come back
     * to netResponse.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);
    // 待转移的学员信息
    private TrainInfo mTrainInfo = null;

    // ===================================================================
    // Methods for inherited
    // ===================================================================

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setTitleStr(this.getResources().getString(R.string.tranf_title));
        this.onCreate(state, this, R.layout.act_tranf, modActBar);
        mContext = this;
        // 获取上个界面传过来的值
        Intent intent = getIntent();
        if (intent != null) {
            String mStuInfo = intent.getStringExtra("stuinfodetail");
            if (!StringUtil.isEmpty(mStuInfo)) {
                // A missing or empty extra leaves mTrainInfo null, and the check below turns that
                // into an immediate finish.
                mTrainInfo = JSON.parseObject(mStuInfo, TrainInfo.class);
            }
        }
        // 判断当前传进来的数据是否有实质性意义, 无则直接返回上一个界面
        if (mTrainInfo == null) {
            // Every later step reads mTrainInfo (the dialog text and the trainNo parameter), so
            // the screen closes and the return skips all view setup and requests.
            this.finish();
            return;
        }

        // Both adapters are attached before any request goes out, because netResponse notifies
        // them when data arrives.
        initViews();
        initListView();

        // Both requests start at once; when netGetEmployees reads the spinner here, mGroups is
        // still empty, so getSelectedItem gives null and the first employee query carries no
        // groupId.
        netGetGroups();
        netGetEmployees();
    }

    private void initListView() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList, the same list the adapter shows; getxTop is the value
                // sent as toEmpNp, while getxBottom only appears in the prompt text.
                final String empNp = mList.get(position).getxTop();
                String empName = mList.get(position).getxBottom();
                // The transfer starts only from the OK listener below; nothing is sent while the
                // dialog is merely shown.
                final DialogUtils conformDia = new DialogUtils(mContext);
                conformDia.showCancelOkDialog(TranfTrainAct.this.getString(R.string.dialog_title_hint), "确认将"
                        + mTrainInfo.getT_name() + "学员转移给" + empName + "吗？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        conformDia.dismissDialog();
                        tranfTrainee(empNp);
                    }
                });
            }
        });
        mTranfAda = new TranfAda(mList, mContext);
        mListView.setAdapter(mTranfAda);
    }

    /**
     * Posts uid, the target employee key and the trainee number; the WHAT_3 reply drives the
     * broadcast and finish in netResponse.
     */
    private void tranfTrainee(String toEmpNp) {
        NetSetting setting = new NetSetting().initParams();
        setting.setUrl("http://appserver.example:9050/mobileApp/tranfTrainee");
        setting.setMsgWhat(WHAT_3);
        setting.setHandler(mHandler);
        setting.setDebugStr("{\"list\":[{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\","
                + "\"name\":\"一般意向\"},\"id\":\"0\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张0中\","
                + "\"phone\":\"13000000000\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":"
                + "{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},"
                + "\"id\":\"1\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张1中\",\"phone\":\"13000000001\","
                + "\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},"
                + "\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"2\",\"last_follow_date\":\"2015-12-15\","
                + "\"name\":\"张2中\",\"phone\":\"13000000002\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":"
                + "{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":"
                + "\"3\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张3中\",\"phone\":\"13000000003\",\"status\":"
                + "{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":"
                + "{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"4\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张4中\","
                + "\"phone\":\"13000000004\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}}],\"rspCode\":\"0\","
                + "\"rspMsg\":\"success\"}");
        setting.setIsContext(mContext);
        // Shows the loading dialog while the transfer runs.
        setting.setIsShowDialog(true);
        setting.addParam(new PostParam("uid", StringUtils.getUid()));
        setting.addParam(new PostParam("toEmpNp", toEmpNp));
        setting.addParam(new PostParam("trainNo", mTrainInfo.getT_no()));
        NetStrs.doRequest(setting);
    }

    /**
     * 获取可转移的部门组
     */
    private void netGetGroups() {
        NetSetting setting = new NetSetting().initParams();
        setting.setUrl("http://appserver.example:9050/mobileApp/getTranfGroups");
        setting.setMsgWhat(WHAT_1);
        setting.setHandler(mHandler);
        setting.setDebugStr("{\"list\":[{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\","
                + "\"name\":\"一般意向\"},\"id\":\"0\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张0中\","
                + "\"phone\":\"13000000000\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":"
                + "{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},"
                + "\"id\":\"1\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张1中\",\"phone\":\"13000000001\","
                + "\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},"
                + "\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"2\",\"last_follow_date\":\"2015-12-15\","
                + "\"name\":\"张2中\",\"phone\":\"13000000002\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":"
                + "{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":"
                + "\"3\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张3中\",\"phone\":\"13000000003\",\"status\":"
                + "{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":"
                + "{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"4\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张4中\","
                + "\"phone\":\"13000000004\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}}],\"rspCode\":\"0\","
                + "\"rspMsg\":\"success\"}");
        setting.setIsContext(mContext);
        // No loading dialog for the group request; netGetEmployees, started right after it in
        // onCreate, shows one.
        setting.setIsShowDialog(false);
        setting.addParam(new PostParam("uid", StringUtils.getUid()));
        NetStrs.doRequest(setting);
    }

    /**
     * Queries the employees who can take the trainee, filtered by the typed name and the selected
     * group when present; called from onCreate and from the search button.
     */
    private void netGetEmployees() {
        NetSetting setting = new NetSetting().initParams();
        setting.setUrl("http://appserver.example:9050/mobileApp/getTranfEmpsByGroup");
        setting.setMsgWhat(WHAT_2);
        setting.setHandler(mHandler);
        setting.setDebugStr("{\"list\":[{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\","
                + "\"name\":\"一般意向\"},\"id\":\"0\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张0中\","
                + "\"phone\":\"13000000000\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":"
                + "{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},"
                + "\"id\":\"1\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张1中\",\"phone\":\"13000000001\","
                + "\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},"
                + "\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"2\",\"last_follow_date\":\"2015-12-15\","
                + "\"name\":\"张2中\",\"phone\":\"13000000002\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":"
                + "{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":"
                + "\"3\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张3中\",\"phone\":\"13000000003\",\"status\":"
                + "{\"code\":\"1\",\"name\":\"跟单中\"}},{\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_type\":"
                + "{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"4\",\"last_follow_date\":\"2015-12-15\",\"name\":\"张4中\","
                + "\"phone\":\"13000000004\",\"status\":{\"code\":\"1\",\"name\":\"跟单中\"}}],\"rspCode\":\"0\","
                + "\"rspMsg\":\"success\"}");
        setting.setIsContext(mContext);
        setting.setIsShowDialog(true);
        setting.addParam(new PostParam("uid", StringUtils.getUid()));

        // Trimmed, so input made only of spaces counts as empty and adds no empName filter; for
        // example, typing two spaces sends just uid, plus groupId if a group is selected.
        String empName = mNameEt.getText().toString().trim();
        if (StringUtil.isNotEmpty(empName)) {
            setting.addParam(new PostParam("empName", empName));
        }
        // Null until the WHAT_1 reply fills mGroups; after that the spinner's selection, set to
        // the first entry by that reply, supplies the group key.
        ModSpinner group = (ModSpinner) mSpGroupsp.getSelectedItem();
        if (group != null) {
            setting.addParam(new PostParam(NetStrs.PARA.PA_groupId, group.getKey()));
        }

        NetStrs.doRequest(setting);
    }

    private void initViews() {
        mSpinnerAda = new SpinnerAda(mGroups, mContext);
        mSpGroupsp.setAdapter(mSpinnerAda);
        // The listener does nothing, so picking a group does not reload employees; the new group
        // is applied only when the search button is pressed.
        mSpGroupsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each search re-reads the name field and the spinner, so both filters match what the
        // screen currently shows.
        btn_searchcommit.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                netGetEmployees();
            }
        });
    }

    @Override
    public void netResponse(int what, String result) {
        Result resultParam;
        // Each branch parses with a type reference that matches its reply's list element: Pair for
        // groups, XTB for employees and for the transfer.
        switch (what) {
        case WHAT_1:
            resultParam = JSON.parseObject(result, new TypeReference<Result<Pair>>() {
            });
            if (NetStrs.checkResp(mContext, resultParam)) {
                // An empty or missing group list leaves the spinner empty, so later employee
                // queries carry no groupId.
                if (resultParam.getList() == null || resultParam.getList().isEmpty()) {
                    return;
                }
                // Appends instead of replacing; netGetGroups runs only once, from onCreate, so
                // mGroups is empty when this runs.
                mGroups.addAll(ConvertRes2Bean.dyListRes2SpinnBean(resultParam.getList()));
                mSpinnerAda.notifyDataSetChanged();
                if (mGroups.size() > 0) {
                    // Because the selection listener is empty, this only preselects the first
                    // group for the next search and does not refetch employees.
                    mSpGroupsp.setSelection(0);
                }
            }

            break;
        case WHAT_2:
            resultParam = JSON.parseObject(result, new TypeReference<Result<XTB>>() {
            });
            if (NetStrs.checkResp(mContext, resultParam)) {
                List<XTB> list = resultParam.getList();
                // Replaces the rows in place, so mTranfAda, which holds this same list, shows the
                // new data after the notify.
                mList.clear();
                mList.addAll(list);
                mTranfAda.notifyDataSetChanged();
            }
            break;
        case WHAT_3:
            resultParam = JSON.parseObject(result, new TypeReference<Result<XTB>>() {
            });
            if (NetStrs.checkResp(mContext, resultParam)) {
                Intent intent = new Intent();
                // Receivers registered for this action string learn that the trainee was moved;
                // any rename must match them.
                intent.setAction("broadcast_enrollmanage_tranf");
                sendBroadcast(intent);
                MisaviaToast.show("转移成功");
                // The screen closes only on a successful reply; when checkResp fails the user
                // stays here and can pick again.
                finish();
            }
            break;
        }
    }
}
