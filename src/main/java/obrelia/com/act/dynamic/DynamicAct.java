/*
 * Shows a paged feed of dynamic items in a ListView inside a PullToRefreshView, requested page by
 * page with a "page" parameter. onCreate configures the action bar and layout, stores the context
 * and calls initViews, which resets the page, sends the first request and binds the adapter to the
 * shared dynamics list. Each reply with id 1 reaches netResponse. That method first ends the
 * footer spinner, then converts a non-empty list to DynamicBean rows and either replaces the rows
 * (page 1) or appends them. A footer pull raises pageIndex before reloading, and a rejected reply
 * on a later page lowers it again.
 */
package obrelia.com.act.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import obrelia.com.adapter.DynamicAdapter;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.DynamicBean;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Dynamic;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ModelConverter;
import obrelia.com.util.NetUtil;

public class DynamicAct extends BaseActWithActionbar
    implements IdcsHandler.NetCallBack,PullToRefreshView.OnFooterRefreshListener {

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;

    @ViewInject(R.id.lv_dynamic)
    private ListView listView;

    @ViewInject(R.id.empty_list_view)
    private TextView emptyView;

    private Context context = null;

    /**
     * The adapter works on this same list instance, which is cleared and filled in place, so it
     * must not be reassigned.
     */
    private ArrayList<DynamicBean> dynamics = new ArrayList<DynamicBean>();
    private DynamicAdapter adapter = null;

    /**
     * Page number sent to the server, counting from 1. Page 1 replaces the rows and higher pages
     * append to them.
     */
    private int pageIndex = 1;

    /**
     * Routes network replies to netResponse. It is set to null in onDestroy.
     */
    private IdcsHandler handler = new IdcsHandler(this);
    /**
     * Disables pull-down refresh so that only the footer pull loads more, then sends the first
     * page request and attaches the adapter and the empty view.
     */
    private void initViews() {

        pageIndex = 1;

        pullRefreshView.setOnFooterRefreshListener(this);
        pullRefreshView.setEnablePullTorefresh(false);

        loadDynamics();

        adapter = new DynamicAdapter(context,dynamics);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);

    }

    /**
     * Request id 1 is matched in netResponse. The debug string follows the list/rspCode/rspMsg
     * layout that netResponse parses.
     */
    private void loadDynamics(){
        NetSetting ns = new NetSetting().initParams();
        ns.setUrl("https://fitness.example/mobileApp/getSpDynamic");
        ns.setMsgWhat(1);
        ns.setHandler(handler);
        ns.setDebugStr("{\"list\":[{\"id\":\"0\",\"name\":\"2016\u5e74\u521d\u6df1\u5733\u6821\u533a\u987a\u5229\u5f00\u73ed\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"1\",\"name\":\"2016\u5e74\u521d\u6df1\u5733\u6821\u533a\u987a\u5229\u5f00\u73ed\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"2\",\"name\":\"2016\u5e74\u521d\u6df1\u5733\u6821\u533a\u987a\u5229\u5f00\u73ed\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"3\",\"name\":\"2016\u5e74\u521d\u6df1\u5733\u6821\u533a\u987a\u5229\u5f00\u73ed\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"4\",\"name\":\"2016\u5e74\u521d\u6df1\u5733\u6821\u533a\u987a\u5229\u5f00\u73ed\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // Sends the current counter as text. After one footer pull this is "2".
        ns.addParam(new PostParam("page", "" + pageIndex));
        NetUtil.send(ns);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        pageIndex++;
        loadDynamics();
    }

    @Override
    public void netResponse(int id, String result) {

        // Runs before any parsing, so the footer spinner stops even when the reply is rejected or
        // empty.
        pullRefreshView.onFooterRefreshComplete();

        switch (id){
            case 1:
                Result<Dynamic> r = JSON.parseObject(result,new TypeReference<Result<Dynamic>>(){});
                Log.v("DynamicAct",result);
                if (NetUtil.checkResult(context,r)){
                    // A null or empty list leaves the current rows untouched, and the counter
                    // keeps its new value.
                    if (!StringUtil.isNul(r.getList())) {
                        // 解析数据
                        List<DynamicBean> data = ModelConverter.toDynamicBeans(r.getList());

                        // 设置到界面上
                        if (pageIndex == 1) {
                            dynamics.clear();
                        }
                        dynamics.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                } else if (pageIndex > 1) {
                    // Reverts the footer's increment. For example, a rejected page 2 sets the
                    // counter back to 1, so the next pull asks for page 2 again.
                    pageIndex--;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ModActBar mab = new ModActBar();
        mab.setShowLeft(true);
        mab.setShowTitle(true);
        mab.setTitleStr(getResources().getString(R.string.dynamic));
        // Applies the layout and action bar, which must happen before initViews touches the
        // injected views.
        onCreate(savedInstanceState,this,R.layout.la_dynamic,mab);

        // Set before initViews, because the request and checkResult both use the context.
        context = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the handler and request id 1 to the base class's teardown, then drops both
        // references.
        onDestroy(handler, 1);
        handler = null;
        context = null;
    }
}
