/*
 * Lists special activities page by page with an optional search key, and opens a detail screen for
 * a tapped item. Each page request goes out with message code 1 and returns through netResponse,
 * which replaces the list on page 1 and appends on later pages. pageNo, searchKey and actList are
 * shared state: a search resets to page 1, a footer pull moves one page ahead, and a failed later
 * page steps back. When the detail screen broadcasts an updated activity, the receiver replaces
 * the entry at the tapped position.
 */
package obrelia.com.act.spactivity;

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
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.SpActAdapter;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.SpActBean;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.SpActivity;
import obrelia.com.util.ModelConverter;
import obrelia.com.util.NetUtil;
import obrelia.com.util.UserUtil;

public class SpActivityAct extends BaseActWithActionbarBroadcast implements IdcsHandler.NetCallBack, PullToRefreshView.OnFooterRefreshListener {
    @ViewInject(R.id.et_searchkey)
    private EditText searchEdit;

    @ViewInject(R.id.tv_searchcommit)
    private TextView searchButton;

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView refreshView;

    @ViewInject(R.id.listView_act)
    private ListView listView;

    @ViewInject(R.id.empty_list_view)
    private TextView emptyView;

    private Context context = null;
    /**
     * Raised before a footer request is sent and lowered again if that request fails; netResponse
     * also reads it to decide between replacing and appending.
     */
    private int pageNo = 1;
    private ArrayList<SpActBean> actList = new ArrayList<>();
    private SpActAdapter adapter = null;
    /**
     * Kept between requests so footer pulls use the same filter as the last search; empty means no
     * filter.
     */
    private String searchKey = "";
    /**
     * Position of the last tapped item; it stays -1 until a tap, which makes updateItem do
     * nothing.
     */
    private int selectedPos = -1;

    /**
     * The broadcast carries the changed activity as JSON under "act_info"; any other action is
     * ignored.
     */
    private BroadcastReceiver detailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("obrelia.com.actdetail")) {
                String actInfo = intent.getStringExtra("act_info");
                updateItem(actInfo);
            }
        }
    };

    private IdcsHandler handler = new IdcsHandler(this);

    /**
     * A new search starts over at page 1, so its response clears the old list instead of appending
     * to it.
     */
    private OnMultClickListener searchClickListener = new OnMultClickListener() {
        @Override
        public void onMultClick(View view) {
            super.onMultClick(view);
            switch (view.getId()) {
                case R.id.tv_searchcommit:
                    searchKey = searchEdit.getText().toString().trim();
                    pageNo = 1;
                    loadActivities(searchKey);
                    break;
                default:
                    break;
            }
        }
    };

    private void bindListeners() {
        searchButton.setOnClickListener(searchClickListener);
    }

    /**
     * The position is remembered so a later broadcast from the detail screen can update this same
     * entry; the bean is passed as JSON under "spactinfo".
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedPos = position;
            Intent intent = new Intent(SpActivityAct.this, SpActivityDetailAct.class);
            intent.putExtra("spactinfo", JSON.toJSONString(actList.get(position)));
            startActivity(intent);
        }
    };

    /**
     * Replaces the whole bean from the broadcast JSON rather than patching fields, then redraws
     * the list.
     */
    private void updateItem(String actInfo) {
        if (-1 != selectedPos) {
            actList.set(selectedPos, JSON.parseObject(actInfo, SpActBean.class));
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        // Starts at the first page so the initial response replaces the list.
        pageNo = 1;
        listView.setOnItemClickListener(itemClickListener);
        refreshView.setOnFooterRefreshListener(this);
        // 关闭顶部刷新
        refreshView.setEnablePullTorefresh(false);
        loadActivities(searchKey);
        adapter = new SpActAdapter(context, actList);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
    }

    private void loadActivities(String key) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("https://api.example/mobileApp/getSpActivities");
        netSetting.setMsgWhat(1);
        netSetting.setHandler(handler);
        netSetting.setDebugStr("{\"list\":[{\"addr\":\"北京市大兴区北邮宾馆\",\"evaluated\":\"0\",\"fee\":\"300元，在线报名280元\",\"id\":\"0\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"signed\":\"1\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"addr\":\"北京市大兴区北邮宾馆\",\"evaluated\":\"1\",\"fee\":\"300元，在线报名280元\",\"id\":\"1\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"signed\":\"0\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"addr\":\"北京市大兴区北邮宾馆\",\"evaluated\":\"0\",\"fee\":\"300元，在线报名280元\",\"id\":\"2\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"signed\":\"1\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"addr\":\"北京市大兴区北邮宾馆\",\"evaluated\":\"1\",\"fee\":\"300元，在线报名280元\",\"id\":\"3\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"signed\":\"0\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"addr\":\"北京市大兴区北邮宾馆\",\"evaluated\":\"0\",\"fee\":\"300元，在线报名280元\",\"id\":\"4\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"signed\":\"1\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", UserUtil.getUid()));
        // The page number is sent as text, for example "2" after one footer pull.
        netSetting.addParam(new PostParam("page", "" + pageNo));
        // The search parameter is added only for a non-empty key, so an empty search asks for the
        // unfiltered list.
        if (!StringUtil.isEmpty(key)) {
            netSetting.addParam(new PostParam("searchby", key));
        }
        NetUtil.post(netSetting);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        ++pageNo;
        loadActivities(searchKey);
    }

    @Override
    public void netResponse(int which, String result) {
        // Called on every response, success or failure, so the footer indicator always stops.
        refreshView.onFooterRefreshComplete();
        switch (which) {
            case 1:
                Result<SpActivity> spActivityResult = JSON.parseObject(result, new TypeReference<Result<SpActivity>>() {
                });
                if (NetUtil.isSuccess(context, spActivityResult)) {
                    List<SpActBean> actlist = ModelConverter.toSpActBeans(spActivityResult.getList());
                    // Page 1 means a first load or a new search, so earlier results are dropped
                    // before adding.
                    if (pageNo == 1) {
                        actList.clear();
                    }
                    actList.addAll(actlist);
                    adapter.notifyDataSetChanged();
                } else if (pageNo > 1) {
                    --pageNo;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar bar = new ModActBar();
        bar.setShowLeft(true);
        bar.setShowTitle(true);
        bar.setTitleStr(getResources().getString(R.string.activity));
        // The receiver is registered here for the "obrelia.com.actdetail" action that the
        // onReceive check expects.
        onCreate(savedInstanceState, this, R.layout.la_spact, bar, detailReceiver, "obrelia.com.actdetail");

        context = this;
        initView();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code 1 is the only message code loadActivities sets; the receiver registered in
        // onCreate is passed along with the handler.
        onDestroy(handler, this, detailReceiver, new int[]{1});
        context = this;
        handler = null;
    }
}
