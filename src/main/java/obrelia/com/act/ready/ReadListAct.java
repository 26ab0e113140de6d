/*
 * Lists train records for one user, split into pages, with a dropdown filter and a search field.
 * The user can tick records and submit them in one request. getReadyList sends the page number,
 * the filter code and the search text through IdcsHandler. netResponse fills mReadyChecks, which
 * backs the adapter, and picks the adapter mode. Ticks from rows, the select-all box and the
 * commit flow all change the same list, and setCommitBtnStatus rechecks the button after each
 * change. A successful commit marks ticked rows as done and, under filter "01", removes them.
 */
package obrelia.com.act.ready;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import obrelia.com.adapter.ReadyAda;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.ReadyCheck;
import obrelia.com.model.respmodel.Mon_Ready;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * Acts as the network callback, the row-checkbox callback from ReadyAda, and the footer-pull
 * listener, so all three kinds of event land in this activity.
 */
public class ReadListAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack, ReadyAda.IReadyCheck, PullToRefreshView.OnFooterRefreshListener {
    private static final String TAG = "ReadyListAct";

    /*----handler start------*/
    private static final int WHAT_GETREADY = 1;//准备交账查询
    /**
     * The two what codes let netResponse tell list replies from commit replies.
     */
    private static final int WHAT_ADDREADY = 2;//准备交账提交
    /*----handler end------*/


    /*----constance view start----*/
    @ViewInject(R.id.btn_searchcommit)
    private Button mSearchBtn;
    @ViewInject(R.id.et_searchkey)
    private EditText searchKey;

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView mPullToRefreshView;

    @ViewInject(R.id.ready_coml)
    private LinearLayout commitL;

    @ViewInject(R.id.ready_commit)
    private Button commitBtn;

    @ViewInject(R.id.spinner_paydiv)
    private Spinner spinner_paydiv;

    //list
    @ViewInject(R.id.lv_readies)
    private ListView mListView;
    @ViewInject(R.id.empty_list_view)
    private TextView empty_list_view;

    //check
    @ViewInject(R.id.ready_check)
    private CheckBox mCheckAll;

    /*----constance view end----*/

    private List<ModSpinner> modSpinners = new ArrayList<>();

    private ReadyAda mAda = null;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged.
     */
    private List<ReadyCheck> mReadyChecks = new ArrayList<>();
    private Context mContext = null;
    /**
     * One-based page number. Filter or search changes reset it to 1, footer pulls raise it, and a
     * failed later page lowers it again.
     */
    private int mPage = 1;
    /**
     * "-10" is the default code; while it is selected no paydiv parameter is sent, and ticking and
     * committing are allowed.
     */
    private String chillDivCode = "-10";

    /**
     * Created on first commit tap and reused afterwards.
     */
    private DialogUtils mDialogUtils = null;

    /*--------handler start-----*/
    private IdcsHandler mHandler = new IdcsHandler(this);

    /*--------handler end-----*/


    /*--------oncreate start-----*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setTitleStr(getResources().getString(R.string.readyman));

        onCreate(savedInstanceState, this, R.layout.la_ready, modActBar);

        mContext = this;
        initViews();
    }

    private void initViews() {
        mCheckAll.setChecked(false);
        List<Pair> paildivs = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.chill_div);
        // The default entry is added before the base-data entries, so it sits at spinner position
        // 0.
        ComUtils.addDefNoLimit(modSpinners);
        modSpinners.addAll(ConvertRes2Bean.dyListRes2SpinnBean(paildivs));
        SpinnerAda spaday = new SpinnerAda(modSpinners, this);
        spinner_paydiv.setAdapter(spaday);

        mReadyChecks.clear();
        // Mode 1 is the one later chosen for the "-10" and "01" filters, the same filters for
        // which the commit bar is shown.
        mAda = new ReadyAda(mReadyChecks, this);
        //默认是点击，就是进行检查
        mAda.setModel(1);
        mListView.setAdapter(mAda);
        mListView.setEmptyView(empty_list_view);

        mPullToRefreshView.setOnFooterRefreshListener(this);
        // Only footer (load-more) pulling is used here; the list has no pull-down refresh.
        mPullToRefreshView.setEnablePullTorefresh(false);

        // The list is empty at this point, so this leaves the commit button disabled.
        setCommitBtnStatus();
        setListener();
    }

    private void setListener() {
        spinner_paydiv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner modSpinner = modSpinners.get(position);
                // A null entry leaves the filter and list untouched.
                if (StringUtil.isNul(modSpinner)) {
                    return;
                }
                chillDivCode = modSpinner.getKey();
                // A new filter always starts from page 1 so netResponse replaces the list instead
                // of appending to it.
                mPage = 1;
                //1.交账界面要展示checkbox，查询界面不许要
                setCheckLay();
                getReadyList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //查询
        mSearchBtn.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                mPage = 1;
                getReadyList();
            }
        });

        // Select-all goes through updateList, which skips rows that cannot be ticked.
        mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //全选
                updateList(isChecked);
            }
        });

        commitBtn.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                //提交
                if (mDialogUtils == null) {
                    mDialogUtils = new DialogUtils(mContext);
                }
                mDialogUtils.showCancelOkDialog(getResources().getString(R.string.dialog_title_hint), "确定准备交账吗？", getString(R.string.dialog_btn_no), getString(R.string.dialog_btn_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the request is sent; the reply arrives later
                        // in netResponse.
                        mDialogUtils.dismissDialog();
                        commitCheck();
                    }
                });
            }
        });
    }

    //提交准备交账
    private void commitCheck() {
        // Train and pay numbers are gathered in the same order, so index i of each list refers to
        // the same record. Only rows that can be ticked, are ticked and have a record are
        // included, the same filter setCommitBtnStatus uses.
        List<String> commitTrainNos = new ArrayList<>();
        List<String> commitPayNOs = new ArrayList<>();
        for (ReadyCheck readyCheck : mReadyChecks) {
            if (StringUtil.isNul(readyCheck)) {
                continue;
            }
            if (!readyCheck.isCanCheck()) {
                //不是点击状态
                continue;
            }
            if (!readyCheck.isChecked()) {
                //没有选中
                continue;
            }
            Mon_Ready monReady = readyCheck.getMon_ready();
            if (StringUtil.isNul(monReady)) {
                continue;
            }
            commitTrainNos.add(monReady.getTrainNo());
            commitPayNOs.add(monReady.getPayNo());
        }
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://app.example:9050/mobileApp/addReady");
        netSetting.setMsgWhat(WHAT_ADDREADY);
        netSetting.setHandler(mHandler);
        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
        // Both lists are sent as JSON array strings, e.g. ["T1","T2"] and ["P1","P2"].
        netSetting.addParam(new PostParam("trainnos", (JSON.toJSONString(commitTrainNos))));
        netSetting.addParam(new PostParam("paynos", JSON.toJSONString(commitPayNOs)));
        NetStrs.doRequest(netSetting);
    }

    //根据状态查询不同的列表
    private void getReadyList() {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://app.example:9050/mobileApp/getReadyTrains");
        //必须传入handler，否则无法监听
        netSetting.setMsgWhat(WHAT_GETREADY);
        netSetting.setHandler(mHandler);
        // The current mPage is sent as is, so callers set it before calling.
        netSetting.addParam(new PostParam("page", mPage + ""));
        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));

        //查询界面，不穿支付方式
        if (!"-10".equals(chillDivCode)) {
            netSetting.addParam(new PostParam("paydiv", chillDivCode));
        }

        // The trimmed search text is always sent, even when empty.
        String phoneNo = searchKey.getText().toString().trim();
        netSetting.addParam(new PostParam("trainphoneno", phoneNo));
        NetStrs.doRequest(netSetting);
    }
    /*--------oncreate end-----*/


    /*--------netcall back start-----*/
    @Override
    public void netResponse(int what, String content) {
        // Both refresh indicators are stopped before parsing, so they also stop when a reply
        // reports failure.
        mPullToRefreshView.onFooterRefreshComplete();
        mPullToRefreshView.onHeaderRefreshComplete();
        switch (what) {
            case WHAT_GETREADY:
                Result<Mon_Ready> medResult = JSON.parseObject(content, new TypeReference<Result<Mon_Ready>>() {
                });
                if (NetStrs.checkResp(mContext, medResult)) {
                    List<Mon_Ready> medList = medResult.getList();
                    List<ReadyCheck> reds = ConvertRes2Bean.toReadyCheck(medList);
                    // Page 1 replaces the rows; later pages append to them.
                    if (mPage == 1) {
                        mReadyChecks.clear();
                    }
                    mReadyChecks.addAll(reds);
                    //只有“-10”和“01”可勾选，其他都是查看
                    if ("-10".equals(chillDivCode) || "01".equals(chillDivCode)) {
                        // Only the "-10" and "01" filters allow ticking; every other filter shows
                        // read-only rows.
                        mAda.setModel(1);
                    } else {
                        mAda.setModel(0);
                    }
                    mAda.notifyDataSetChanged();
                    setCommitBtnStatus();
                } else if (mPage > 1) {
                    // A failed later page rolls mPage back, so the next footer pull asks for the
                    // same page again; e.g. a failed page 3 leaves mPage at 2.
                    mPage--;
                }
                break;
            case WHAT_ADDREADY:
                Result<String> result = JSON.parseObject(content, new TypeReference<Result<String>>() {
                });
                // Only a successful commit changes the local rows; on failure the ticks stay as
                // they were.
                if (NetStrs.checkResp(mContext, result)) {
                    MisaviaToast.show("准备交账操作成功");
                    updateAfterComit();
                }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is increased before the request; a failure undoes this in netResponse.
        mPage = mPage + 1;
        getReadyList();
    }
    /*--------netcall back end-----*/

    /*--------checkbox start-----*/
    @Override
    public void check(int pos, boolean isCheck) {
        // pos is the adapter position, which is also the index in mReadyChecks.
        mReadyChecks.get(pos).setChecked(isCheck);
        setCommitBtnStatus();
    }
    /*--------checkbox end-----*/


    /*----------list update start-------*/
    //提交成功后，把已选中的设为不可选，状态改为02
    //重新设置Bean list是否显示CheckBox，并且是否初始化
    private void updateAfterComit() {
        // Ticked rows are marked as done with pay division "02" and cannot be ticked again. Their
        // indices are saved here and removed afterwards.
        List<Integer> rms = new ArrayList<>();
        int size = mReadyChecks.size();
        for (int i = 0; i < size; i++) {
            ReadyCheck readyCheck = mReadyChecks.get(i);
            if (StringUtil.isNul(readyCheck)) {
                continue;
            }
            if (!readyCheck.isChecked()) {
                continue;
            }
            readyCheck.setCanCheck(false);
            readyCheck.setChecked(false);
            readyCheck.getMon_ready().setPayDiv("02");
            //不能在此讲数据直接删除，否则index会错乱
            rms.add(i);
        }

        //当准备进账的时候，要吧已经选中清除
        if ("01".equals(chillDivCode)) {
            //从后往前删除，避免index错乱
            for (int j = rms.size() - 1; j >= 0; j--) {
                // Indices are removed from last to first; for saved indices [1,3], removing 3 and
                // then 1 keeps both valid, while removing 1 first would shift row 3 to 2.
                int i = rms.get(j);
                // i is a primitive int, so this removes by index rather than looking for an equal
                // Integer element.
                mReadyChecks.remove(i);
            }
        }
        mAda.notifyDataSetChanged();
        // The box's listener runs only when its state changes, so updateList is also called
        // directly to reset the label and the button when the box was already clear.
        mCheckAll.setChecked(false);
        updateList(false);
    }

    //列表要全部更新或取消
    private void updateList(boolean isChecked) {
        // The label follows the box state: while all are ticked, it offers to untick them.
        mCheckAll.setText(getString(isChecked ? R.string.allcheckno : R.string.allcheck));
        for (ReadyCheck readyCheck : mReadyChecks) {
            if (StringUtil.isNul(readyCheck)) {
                continue;
            }
            // Rows that cannot be ticked keep their current state, so committed rows stay unticked
            // after select-all.
            if (!readyCheck.isCanCheck()) {
                //只有点击，就是可选的时候，才会设置check状态
                continue;
            }
            readyCheck.setChecked(isChecked);
        }
        mAda.notifyDataSetChanged();
        setCommitBtnStatus();
    }

    //设置提交按钮是否可触
    private void setCommitBtnStatus() {
        // Uses the same filter as commitCheck, so the button is enabled only when a commit would
        // include at least one record.
        List<String> commitTrainNos = new ArrayList<>();
        for (ReadyCheck readyCheck : mReadyChecks) {
            if (StringUtil.isNul(readyCheck)) {
                continue;
            }
            if (!readyCheck.isCanCheck()) {
                //不是点击状态
                continue;
            }
            if (!readyCheck.isChecked()) {
                //没有选中
                continue;
            }
            Mon_Ready monReady = readyCheck.getMon_ready();
            if (StringUtil.isNul(monReady)) {
                continue;
            }
            commitTrainNos.add(monReady.getTrainNo());
        }
        if (commitTrainNos.size() == 0) {
            commitBtn.setEnabled(false);
        } else {
            commitBtn.setEnabled(true);
        }
    }

    //设置布局，若是交账，需要展示提交和全选布局，否则，不显示
    private void setCheckLay() {
        // The commit bar is shown for the same filters that netResponse puts into ticking mode.
        if ("-10".equals(chillDivCode) || "01".equals(chillDivCode)) {
            commitL.setVisibility(View.VISIBLE);
        } else {
            commitL.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base-class helper is given the handler and the list-query code before the fields are
        // cleared.
        onDestroy(mHandler, WHAT_GETREADY);
        mHandler = null;
        mContext = null;
    }

    /*----------list update end-------*/
}
