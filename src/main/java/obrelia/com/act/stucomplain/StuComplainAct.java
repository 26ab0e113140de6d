/*
 * Shows the current user's complaints in a list that grows one page at a time as the user pulls up
 * at the footer. loadComplains posts the current page number and uid. netResponse replaces the
 * list for page 1 and appends for later pages, and on a failed later page it steps the counter
 * back. An "add" broadcast from StuAddComplainAct resets paging to page 1 and reloads, and the add
 * button in the action bar opens that screen.
 */
package obrelia.com.act.stucomplain;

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
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.ComplainListAdapter;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.StuEva;
import obrelia.com.model.respmodel.Complain;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ModelConverter;
import obrelia.com.util.NetUtil;
import obrelia.com.util.UserUtil;

/**
 * @acn obrelia.com.act.stucomplain.StuComplainAct
 * @desn 学生投诉
 */
public class StuComplainAct extends BaseActWithActionbarBroadcast implements IdcsHandler.NetCallBack, PullToRefreshView.OnFooterRefreshListener {
    /**
     * 上拉刷新view
     */
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView refreshView;
    /**
     * 投诉列表
     */
    @ViewInject(R.id.stuevalistview)
    private ListView listView;

    @ViewInject(R.id.empty_list_view)
    private TextView emptyView;

    //上下文
    private Context context = null;
    /**
     * One-based page number sent with each request. A footer pull raises it, the add broadcast
     * resets it to 1, and a failed later page rolls it back.
     */
    private int page = 1;
    private ComplainListAdapter complainAdapter = null;
    /**
     * Shared with complainAdapter; netResponse changes it in place so notifyDataSetChanged picks
     * up the changes.
     */
    private List<StuEva> complains = new ArrayList<>();

    private IdcsHandler handler = new IdcsHandler(this);

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resetting page to 1 makes netResponse clear the old rows before adding the reloaded
            // first page, so a new complaint shows up without duplicates.
            if (intent != null && intent.getAction().equals("broadcast_stueva_add")) {
                page = 1;
                loadComplains();
            }
        }
    };

    private OnMultClickListener addClickListener = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            startActivity(new Intent(context, StuAddComplainAct.class));
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    private void loadComplains() {
        String uID = UserUtil.getUid();
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setHandler(handler);
        // The reply comes back through handler under code 1, the only code netResponse handles.
        netSetting.setMsgWhat(1);
        netSetting.setUrl("https://fitness-school.example/mobileApp/getStuComplain");
        netSetting.setIsContext(context);
        netSetting.setIsShowDialog(true);

        netSetting.setDebugStr("{\"list\":[{\"complain_time\":\"2016-3-3 12:00\",\"content\":\"最近食堂的菜太咸\",\"handle_content\":\"处理内容AAAAAA\",\"handle_dist\":\"处理中\",\"handle_result\":\"口头说明\",\"handle_time\":\"2016-3-4 12:00\",\"handler\":\"王五\",\"id\":\"0\",\"partment\":\"北京校区 后勤管理中心 \"},{\"complain_time\":\"2016-3-3 12:00\",\"content\":\"最近食堂的菜太咸\",\"handle_content\":\"处理内容AAAAAA\",\"handle_dist\":\"处理完成\",\"handle_result\":\"已改正\",\"handle_time\":\"2016-3-4 12:00\",\"handler\":\"王五\",\"id\":\"1\",\"partment\":\"北京校区 后勤管理中心 \"},{\"complain_time\":\"2016-3-3 12:00\",\"content\":\"最近食堂的菜太咸\",\"handle_content\":\"处理内容AAAAAA\",\"handle_dist\":\"1处理完成\",\"handle_result\":\"已改正\",\"handle_time\":\"2016-3-4 12:00\",\"handler\":\"王五\",\"id\":\"2\",\"partment\":\"北京校区 后勤管理中心 \"},{\"complain_time\":\"2016-3-3 12:00\",\"content\":\"最近食堂的菜太咸\",\"handle_content\":\"处理内容AAAAAA\",\"handle_dist\":\"处理完成\",\"handle_result\":\"已改正\",\"handle_time\":\"2016-3-4 12:00\",\"handler\":\"王五\",\"id\":\"3\",\"partment\":\"北京校区 后勤管理中心 \"},{\"complain_time\":\"2016-3-3 12:00\",\"content\":\"最近食堂的菜太咸\",\"handle_content\":\"处理内容AAAAAA\",\"handle_dist\":\"处理完成\",\"handle_result\":\"口头说明\",\"handle_time\":\"2016-3-4 12:00\",\"handler\":\"王五\",\"id\":\"4\",\"partment\":\"北京校区 后勤管理中心 \"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");

        netSetting.addParam(new PostParam("page", String.valueOf(page)));
        netSetting.addParam(new PostParam("uid", uID));
        NetUtil.request(netSetting);
    }

    private void initList() {
        complainAdapter = new ComplainListAdapter(context, complains);
        listView.setAdapter(complainAdapter);
        listView.setOnItemClickListener(itemClickListener);
        refreshView.setOnFooterRefreshListener(this);
        // Only pull-up paging is enabled; pull-down refresh is off, and new complaints come in
        // through the broadcast instead.
        refreshView.setEnablePullTorefresh(false);
        // The list shows emptyView whenever complains holds no items.
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is raised before the request is made; if the request fails, netResponse lowers
        // it again, so the next pull asks for the same page.
        page++;
        loadComplains();
    }

    @Override
    public void netResponse(int what, String data) {
        switch (what) {
            case 1:
                Result<Complain> resp = JSON.parseObject(data, new TypeReference<Result<Complain>>() {
                });
                if (NetUtil.isSuccess(context, resp)) {
                    List<StuEva> items = ModelConverter.toStuEvaList(resp.getList());
                    // Page 1 replaces the contents and later pages append, e.g. five items on page
                    // 1 plus five on page 2 give ten rows.
                    if (page == 1) {
                        complains.clear();
                    }
                    complains.addAll(items);
                    complainAdapter.notifyDataSetChanged();
                } else if (page > 1) {
                    page--;
                }
                // Runs on success and on failure alike, so the footer indicator is always closed.
                refreshView.onFooterRefreshComplete();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ModActBar modActBar = new ModActBar().defaultValue();
        modActBar.setTitleStr(getString(R.string.stuevalist));
        modActBar.setShowRight(true);
        modActBar.setRightStr(getString(R.string.stuaddeva_add));
        modActBar.setRightListener(addClickListener);
        // Registers refreshReceiver for the same action that StuAddComplainAct broadcasts after a
        // successful submission.
        super.onCreate(savedInstanceState, this, R.layout.la_stueva, modActBar,
               refreshReceiver,"broadcast_stueva_add");
        initList();
        // Loads page 1 once the adapter and listeners are in place, so the first response has an
        // adapter to update.
        loadComplains();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the handler, this listener, the receiver and message code 1. After this the
        // fields are cleared, so the handler and context are not used again.
        super.onDestroy(handler,this,refreshReceiver,new int[]{1});
        handler=null;
        context=null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
