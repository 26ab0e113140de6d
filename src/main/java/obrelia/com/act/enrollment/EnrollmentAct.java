/*
 * Shows a paged, searchable list of referral resources loaded from the server and lets the user
 * open any entry in EnrolmentDetailAct. mPage and mList are shared by every request path: the
 * search button, the footer pull, and the "broadcast_enroll_add" receiver each set mPage and then
 * call getIntroResources. netResponse reads mPage again to decide whether to replace or append,
 * and it undoes a failed page advance.
 */
package obrelia.com.act.enrollment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.ReferralListAda;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.XTB_IntroRes;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 转介资源列表
 */
public class EnrollmentAct extends BaseActWithActionbarBroadcast implements PullToRefreshView.OnFooterRefreshListener,IdcsHandler.NetCallBack{

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView mPullToRefreshView;
    @ViewInject(R.id.listView_enrollment)
    private ListView mListView;
    @ViewInject(R.id.empty_list_view)
    private TextView empty_list_view;

    @ViewInject(R.id.tv_searchcommit)
    private TextView tv_searchcommit;
    @ViewInject(R.id.et_searchkey)
    private EditText et_searchkey;

    /**
     * Assigned in onCreate after the base setup and cleared in onDestroy; both the adapter and the
     * response check use it.
     */
    private Context mContext = null;
    /**
     * One-based page number sent with every request; netResponse reads whatever value it holds
     * when the reply arrives.
     */
    private int mPage = 1;
    /**
     * Backing list handed to the adapter by reference, so in-place changes followed by
     * notifyDataSetChanged refresh the list.
     */
    private ArrayList<XTB_IntroRes> mList = new ArrayList<>();
    /**
     * Routes the reply in netResponse and is passed to the base onDestroy with the handler.
     */
    private static final int WHAT_GETINTRORESES = 1;
    private ReferralListAda mAda = null;

    private IdcsHandler mHandler = new IdcsHandler (this);

    /**
     * Registered through the base onCreate for this action; EnrolmentDetailAct sends it after a
     * successful save.
     */
    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("broadcast_enroll_add")) {
                    // Resetting to page 1 makes netResponse clear the list, so the reload replaces
                    // stale rows instead of appending duplicates.
                    mPage = 1;
                    getIntroResources();
                }
            }
        }
    };

    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_searchcommit:
                    mPage = 1;
                    getIntroResources();
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener itemOcl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(mContext,EnrolmentDetailAct.class);
            // The position indexes mList directly, so the list view must show no header rows.
            XTB_IntroRes xtb_introRes = mList.get(position);
            if (xtb_introRes == null) {
                return;
            }

            // The entry travels as JSON under INTRORES_INFO, and
            // EnrolmentDetailAct.initIntentValue parses it back.
            intent.putExtra("INTRORES_INFO", JSON.toJSONString(xtb_introRes));
            startActivity(intent);
        }
    };

    @Override
    public void netResponse(int what, String s) {
        // The footer spinner is stopped first, whether the reply succeeds or fails.
        mPullToRefreshView.onFooterRefreshComplete();

        switch (what) {
            case WHAT_GETINTRORESES:
                Result<XTB_IntroRes> result = JSON.parseObject(s, new TypeReference<Result<XTB_IntroRes>>() {});
                if (NetStrs.checkResp (mContext,result)) {
                    List<XTB_IntroRes> list = result.getList();
                    // Page 1 replaces the rows and later pages append. For example, after page 3
                    // is shown, a new search resets to 1 and clears all rows.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAda.notifyDataSetChanged();
                } else if (mPage > 1) {
                    mPage--;
                }
                break;
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setShowRight(false);
        modActBar.setTitleStr(getResources().getString(R.string.enroll_list_title));

        modActBar.setRightStr(getResources().getString(R.string.enroll_add));
        modActBar.setRightListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View view) {
                super.onMultClick(view);
                Intent intent = new Intent(EnrollmentAct.this,AddEnrollmentAct.class);
                startActivity(intent);
            }
        });

        // The base overload inflates the layout, applies the bar and registers dynamicReceiver for
        // the action. initView comes after it because it uses the injected views.
        onCreate(savedInstanceState,this,R.layout.la_enrollment,modActBar,dynamicReceiver,"broadcast_enroll_add");
        mContext = this;
        initView();
    }

    private void initView() {
        tv_searchcommit.setOnClickListener(ocl);
        initListView();
    }

    private void initListView() {
        mPage = 1;
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // Only the footer load-more gesture is enabled, so onFooterRefresh is the sole way to page
        // forward.
        mPullToRefreshView.setEnablePullTorefresh(false);

        // The first page is requested here. The adapter is attached just below, and the reply
        // arrives later through mHandler.
        getIntroResources();

        mAda = new ReferralListAda(mContext,mList,0,true);
        mListView.setAdapter(mAda);
        // The empty view stays visible while mList has no rows, including after a search with no
        // hits.
        mListView.setEmptyView(empty_list_view);
        mListView.setOnItemClickListener(itemOcl);

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Advances the page before the request; netResponse appends the rows or steps mPage back.
        mPage ++;
        getIntroResources();
    }

    /**
     * 获取转介资源列表
     */
    private void getIntroResources() {
        // The current box text is read on every call, so a footer pull uses whatever text is typed
        // at that moment.
        String searchstr = et_searchkey.getText().toString().trim();

        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://app.example:9050/mobileApp/getIntroReses");
        netSetting.setMsgWhat(WHAT_GETINTRORESES);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");

        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
        // The page is sent as a decimal string, for example "2".
        netSetting.addParam(new PostParam("page", mPage + ""));
        netSetting.addParam(new PostParam("searchBy", searchstr));

        NetStrs.doRequest(netSetting);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base cleanup receives the handler, the receiver and the message id, and only after
        // that is the handler dropped.
        onDestroy(mHandler, this, dynamicReceiver, new int[]{WHAT_GETINTRORESES});
        mHandler = null;

        mContext = null;
    }
}
