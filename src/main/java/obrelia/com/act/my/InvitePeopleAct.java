/*
 * Shows a paged list of invited students, either the current user's own invitees or, when opened
 * as second level, those of the agent passed in the intent. onCreate reads the intent extras,
 * builds the action bar and calls initListView, which binds the adapter to mList and requests page
 * 1. Pulling the footer increments mPage and requests the next page. Both request methods post
 * with the same message id to the same handler, so netResponse handles either list the same way.
 * onDestroy hands the handler and message id to the base class and drops the references.
 */
package obrelia.com.act.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.StuAgentListAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.StuAgentBean;
import obrelia.com.model.respmodel.AgentStu;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 邀请的人
 */
public class InvitePeopleAct extends BaseActWithActionbar implements PullToRefreshView.OnFooterRefreshListener,
        IdcsHandler.NetCallBack {

    /**
     * Shared by the first-level and second-level requests, so the single case in netResponse
     * serves both endpoints.
     */
    private static final int WHAT_GETMYINVITEDSTULIST = 1;

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView mPullToRefreshView;
    @ViewInject(R.id.listView_invitepeople)
    private ListView mListView;
    @ViewInject(R.id.empty_list_view)
    private TextView empty_list_view;

    private Context mContext = null;

    /**
     * One-based page counter: reset to 1 by initListView, raised on each footer pull, and lowered
     * again when a later page fails to load.
     */
    private int mPage = 1;// 页码

    /**
     * Backing list that the adapter wraps, so changing it and calling notifyDataSetChanged is how
     * new rows appear; a page-1 response clears it first.
     */
    private ArrayList<StuAgentBean> mList = new ArrayList<StuAgentBean>();
    private StuAgentListAda mAda = null;

    /**
     * False means first level, per the comment in onCreate; true switches the title string and the
     * endpoint, and sends mAgentId instead of the uid.
     */
    private boolean mSecLevel = false;
    /**
     * Overwritten by the "agentid" extra whenever the intent check passes, so it can become null
     * if that extra was never put.
     */
    private String mAgentId = "-1";

    @Override
    public void netResponse(int what, String response) {
        // The footer loading state is ended on every response, whether it succeeds or fails,
        // before anything is parsed.
        mPullToRefreshView.onFooterRefreshComplete();

        switch (what) {
            case WHAT_GETMYINVITEDSTULIST:
                // The anonymous TypeReference subclass keeps the generic type, so the items are
                // parsed as AgentStu rather than as plain maps.
                Result<AgentStu> result1 = JSON.parseObject(response, new TypeReference<Result<AgentStu>>() {
                });

                if (NetStrs.checkResp(mContext, result1)) {
                    List<StuAgentBean> list = ConvertRes2Bean.agentstuListRes2stuagentBean(result1.getList());
                    // Page 1 replaces the rows and later pages append: after loading pages 1 and
                    // 2, a fresh page 1 response leaves only its own items.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(list);

                    // 更新列表
                    mAda.notifyDataSetChanged();
                } else if (mPage > 1) {
                    mPage--;
                }
                break;
        }
    }

    /**
     * Created at field initialisation with this activity as its callback, and passed to every
     * request so that responses reach netResponse.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The extras are read only when the intent passes this check; otherwise the defaults
        // apply, which means first level with agent id "-1".
        if (!StringUtil.isNul(intent)) {
            mSecLevel = intent.getBooleanExtra("agentsec", false);// secLevel==false：一级
            mAgentId = intent.getStringExtra("agentid");
        }

        ModActBar actBar = new ModActBar();
        actBar.setShowLeft(true);
        actBar.setShowTitle(true);
        actBar.setShowRight(false);
        if (mSecLevel) {
            actBar.setTitleStr(getResources().getString(R.string.invite_secpeople_title));
        } else {
            actBar.setTitleStr(getResources().getString(R.string.invite_people_title));
        }
        // This base-class overload receives the layout that holds the list and refresh views, so
        // initListView is called only after it.
        onCreate(savedInstanceState, InvitePeopleAct.this, R.layout.la_invite_people, actBar);

        mContext = InvitePeopleAct.this;

        initListView();
    }

    /**
     * @Title: initListView
     * @Description: ListView 初始化
     */
    private void initListView() {
        // Starting from page 1 makes the first response clear mList instead of appending to it.
        mPage = 1;
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // Only footer loading stays active; the list grows downward and is never reloaded from the
        // top.
        mPullToRefreshView.setEnablePullTorefresh(false);// 禁止下拉刷新
        if (mSecLevel) {
            // 获取学生列表二级代理
            getAgentSecStuList();
        } else {
            // 获取学生列表一级代理
            getAgentStuList();
        }

        // The adapter is given mList itself rather than a copy, plus the level flag.
        mAda = new StuAgentListAda(mContext, mList, mSecLevel, true);
        mListView.setAdapter(mAda);

        // The empty-list text is shown whenever the adapter has no rows, including before the
        // first response and after an empty page 1.
        mListView.setEmptyView(empty_list_view);
    }

    /**
     * Called when the footer is pulled; it requests the page after the last one that was asked
     * for.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // 上拉加载更多...
        mPage++;

        if (mSecLevel) {
            // 获取学生列表二级代理
            getAgentSecStuList();
        } else {
            // 获取学生列表一级代理
            getAgentStuList();
        }
    }

    /**
     * @Title: getAgentStuList
     * @Description: 获取学生列表一级代理
     */
    private void getAgentStuList() {
        NetSetting netSetting = new NetSetting().initParams();
        // First-level endpoint, identified by the user's uid.
        netSetting.setUrl("http://api.example:9050/mobileApp/getMyInvitedStuList");

        netSetting.setMsgWhat(WHAT_GETMYINVITEDSTULIST);
        netSetting.setHandler(mHandler);

        // A sample reply with the same shape that netResponse parses: a "list" array plus
        // "rspCode" and "rspMsg".
        netSetting.setDebugStr("{\"list\":[{\"date_time\":\"2015-12-25 12:00\",\"id\":\"1\",\"name\":\"\u5f201\u4e2d\",\"phone\":\"00000000001\",\"sign_type\":\"\u4ee3\u7406\u767b\u8bb0\",\"status\":\"\u672a\u5151\u73b0\",\"remark\":\"\u5907\u6ce8\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"2\",\"name\":\"\u5f202\u4e2d\",\"phone\":\"00000000002\",\"sign_type\":\"\u4ee3\u7406\u767b\u8bb0\",\"status\":\"\u672a\u5151\u73b0\",\"remark\":\"\u5907\u6ce8\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"3\",\"name\":\"\u5f203\u4e2d\",\"phone\":\"00000000003\",\"sign_type\":\"\u4ee3\u7406\u767b\u8bb0\",\"status\":\"\u672a\u5151\u73b0\",\"remark\":\"\u5907\u6ce8\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"4\",\"name\":\"\u5f204\u4e2d\",\"phone\":\"00000000004\",\"sign_type\":\"\u4ee3\u7406\u767b\u8bb0\",\"status\":\"\u672a\u5151\u73b0\",\"remark\":\"\u5907\u6ce8\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"5\",\"name\":\"\u5f205\u4e2d\",\"phone\":\"00000000005\",\"sign_type\":\"\u4ee3\u7406\u767b\u8bb0\",\"status\":\"\u672a\u5151\u73b0\",\"remark\":\"\u5907\u6ce8\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");

        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
        // The page is sent as a decimal string, for example "2" on the first footer pull.
        netSetting.addParam(new PostParam("page", mPage + ""));

        NetStrs.doRequest(netSetting);
    }

    /**
     * @Title: getAgentSecStuList
     * @Description: 获取学生列表二级代理
     */
    private void getAgentSecStuList() {
        NetSetting netSetting = new NetSetting().initParams();
        // Second-level endpoint, identified by the agent id instead of the uid.
        netSetting.setUrl("http://api.example:9050/mobileApp/getMyInvitedSecStuList");

        netSetting.setMsgWhat(WHAT_GETMYINVITEDSTULIST);
        netSetting.setHandler(mHandler);

        netSetting.setDebugStr("{\"list\":[{\"date_time\":\"2015-12-25 12:00\",\"id\":\"1\",\"name\":\"\u5f201\u4e2d\",\"phone\":\"00000000001\",\"sign_type\":\"\u4ee3\u7406\u767b\u8bb0\",\"status\":\"\u672a\u5151\u73b0\",\"remark\":\"\u5907\u6ce8\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"2\",\"name\":\"\u5f202\u4e2d\",\"phone\":\"00000000002\",\"sign_type\":\"\u4ee3\u7406\u767b\u8bb0\",\"status\":\"\u672a\u5151\u73b0\",\"remark\":\"\u5907\u6ce8\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"3\",\"name\":\"\u5f203\u4e2d\",\"phone\":\"00000000003\",\"sign_type\":\"\u4ee3\u7406\u767b\u8bb0\",\"status\":\"\u672a\u5151\u73b0\",\"remark\":\"\u5907\u6ce8\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"4\",\"name\":\"\u5f204\u4e2d\",\"phone\":\"00000000004\",\"sign_type\":\"\u4ee3\u7406\u767b\u8bb0\",\"status\":\"\u672a\u5151\u73b0\",\"remark\":\"\u5907\u6ce8\"},{\"date_time\":\"2015-12-25 12:00\",\"id\":\"5\",\"name\":\"\u5f205\u4e2d\",\"phone\":\"00000000005\",\"sign_type\":\"\u4ee3\u7406\u767b\u8bb0\",\"status\":\"\u672a\u5151\u73b0\",\"remark\":\"\u5907\u6ce8\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");

        // Sends mAgentId as "id", so the list belongs to the chosen agent rather than to the
        // logged-in user.
        netSetting.addParam(new PostParam("id", mAgentId));
        netSetting.addParam(new PostParam("page", mPage + ""));

        NetStrs.doRequest(netSetting);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The base-class cleanup is given the handler and this message id before the handler
        // reference is dropped.
        onDestroy(mHandler, WHAT_GETMYINVITEDSTULIST);
        mHandler = null;

        mContext = null;
    }

}
