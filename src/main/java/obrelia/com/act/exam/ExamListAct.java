/*
 * Lists the user's exams page by page and routes each one to its detail screen or to a
 * student-list update. mPage is shared state: header pulls and the BROADCAST_EXAM_ADD broadcast
 * reset it to 1, footer pulls increment it, and getExamList sends it as the page parameter.
 * netResponse replaces mList on page 1, appends on later pages, and steps mPage back after a
 * failed load. Tapping a row opens ExamDetailAct with that TestModel as JSON, while the adapter's
 * UpStuInfo callback applies the same type rule as the detail screen's commit button.
 */
package obrelia.com.act.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import obrelia.com.adapter.ExamAda;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.TestModel;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ComUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

public class ExamListAct extends BaseActWithActionbarBroadcast implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, IdcsHandler.NetCallBack, ExamAda.UpStuInfo {

    /**
     * Distinct message codes let netResponse tell the list reply from the update reply, since both
     * arrive through the same handler.
     */
    private static final int WHAT_GETEXAMLIST = 1;
    private static final int WHAT_UPEXAMSTUDATA = 2;
    private IdcsHandler mHandler = new IdcsHandler(this);
    private Context mContext = null;

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView mPullToRefreshView = null;
    @ViewInject(R.id.patrollistview)
    private ListView mListView = null;
    @ViewInject(R.id.empty_list_view)
    private TextView empty_list_view = null;
    private int mPage = 1;
    private ExamAda mAda = null;
    private List<TestModel> mList = new ArrayList<>();


    /**
     * Registered in onCreate for both BROADCAST_EXAM_ADD and BROADCAST_EXAM_UPDATE, but only the
     * add action reloads; it restarts from page 1 so the first page replaces the list rather than
     * being appended.
     */
    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action.equals("BROADCAST_EXAM_ADD")) {
                mPage = 1;
                getExamList();

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ModActBar mActionBarBean = new ModActBar();
        mActionBarBean.setShowLeft(true);
        mActionBarBean.setShowTitle(true);
        mActionBarBean.setShowRight(true);
        mActionBarBean.setRightStr("新建");
        mActionBarBean.setTitleStr(getResources().getString(R.string.exam_list));
        // The right-hand "新建" action opens AddExamAct.
        mActionBarBean.setRightListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View View) {
                super.onMultClick(View);
                Intent intent = new Intent(mContext, AddExamAct.class);
                startActivity(intent);
            }
        });

        // The base class receives the receiver together with the two action names it listens for;
        // onDestroy passes the same receiver back.
        onCreate(savedInstanceState, this, R.layout.la_exam_list, mActionBarBean, dynamicReceiver, "BROADCAST_EXAM_ADD", "BROADCAST_EXAM_UPDATE");
        mContext = this;
        initListView();
    }

    private void initListView() {
        mPage = 1;
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setEnablePullLoadMoreDataStatus(true);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setEnablePullTorefresh(true);
        mAda = new ExamAda(mList, mContext);
        mListView.setAdapter(mAda);
        // The empty view shows whenever mList is empty, including after page 1 comes back empty.
        mListView.setEmptyView(empty_list_view);
        mListView.setOnItemClickListener(itemOcl);
        // Initial load of page 1.
        getExamList();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is advanced before the request; netResponse undoes this on failure, so a failed
        // pull from page 2 to 3 leaves mPage at 2 and the next pull asks for page 3 again.
        mPage++;
        getExamList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mPage = 1;
        getExamList();
    }

    /**
     * 获取考试列表
     */
    private void getExamList() {

        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid)) {
            return;
        }
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://exam.example:9050/mobileApp/getExamList");
        netSetting.setMsgWhat(WHAT_GETEXAMLIST);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", uid));
        // mPage is sent as text, starting at 1.
        netSetting.addParam(new PostParam("page", String.valueOf(mPage)));
        NetStrs.doRequest(netSetting);
    }

    /**
     * 更新参考学生名单
     */
    private void upExamStuData(String t_id) {

        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid)) {
            return;
        }

        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://exam.example:9050/mobileApp/upExamStuData");
        netSetting.setMsgWhat(WHAT_UPEXAMSTUDATA);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", uid));
        netSetting.addParam(new PostParam("exam_id", t_id));
        NetStrs.doRequest(netSetting);
    }


    @Override
    public void netResponse(int what, final String resp) {
        switch (what) {
            case WHAT_GETEXAMLIST:
                // Both refresh indicators are closed because one reply serves header and footer
                // pulls alike.
                mPullToRefreshView.onFooterRefreshComplete();
                mPullToRefreshView.onHeaderRefreshComplete();
                Result<TestModel> ntRslt = JSON.parseObject(resp, new TypeReference<Result<TestModel>>() {
                });
                if (!(NetStrs.checkResp(mContext, ntRslt))) {
                    // Page 1 is never decremented, so mPage stays at least 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    return;
                }
                List<TestModel> list = ntRslt.getList();

                // An empty or missing page leaves the shown list untouched, except that page 1
                // empties it.
                if (StringUtil.isNul(list)) {
                    if (mPage == 1) {
                        mList.clear();
                        mAda.notifyDataSetChanged();
                    }
                    return;
                }

                // Page 1 replaces the list and later pages append: page 1 with 10 items followed
                // by page 2 with 10 gives 20 rows.
                if (mPage == 1) {
                    mList.clear();
                }
                mList.addAll(list);
                mAda.notifyDataSetChanged();
                break;
            case WHAT_UPEXAMSTUDATA:
                Result<String> ntRslt0 = JSON.parseObject(resp, new TypeReference<Result<String>>() {
                });
                if (!(NetStrs.checkResp(mContext, ntRslt0))) {
                    return;
                }
                MisaviaToast.show("更新参考学生名单成功");
                break;
        }
    }

    private AdapterView.OnItemClickListener itemOcl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(mContext, ExamDetailAct.class);
            // position indexes mList directly; the JSON is what ExamDetailAct parses back from
            // EXAM_DETAIL_BEAN.
            intent.putExtra("EXAM_DETAIL_BEAN", JSON.toJSONString(mList.get(position)));
            startActivity(intent);
        }
    };

    @Override
    public void oclUpStuInfo(TestModel bean) {
        if (bean == null) {
            return;
        }
        String t_id = bean.getT_id();
        Pair t_type = bean.getT_type();
        if (ComUtils.isEmptyOrNull(t_id) || t_type == null) {
            return;
        }
        if ("02".equals(t_type.getCode())) {
            Intent intent = new Intent(this, ResetStudentListAct.class);
            intent.putExtra("INFO", JSON.toJSONString(bean));
            startActivity(intent);
        } else {
            upExamStuData(t_id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down with the handler, this activity, the receiver and both message codes, then
        // drops the references.
        onDestroy(mHandler, this, dynamicReceiver, WHAT_GETEXAMLIST, WHAT_UPEXAMSTUDATA);
        mContext = null;
        mHandler = null;
    }
}
