/*
 * Shows a paged list of courses for the user id from UserUtil, with the rows held in a ListView
 * inside a PullToRefreshView. onCreate sets up the action bar and layout, resets the page counter,
 * sends the first request and then binds the adapter to the shared courseList. Replies come back
 * through the IdcsHandler to netResponse under request id 1. There a passing result is converted
 * to CourseBean rows, which replace the list on page 1 and are appended on later pages. A footer
 * pull raises pageIndex and sends the request again, and a failed reply on a later page lowers it
 * back.
 */
package obrelia.com.act.course;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.CourseAdapter;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.CourseBean;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Course;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ModelConverter;
import obrelia.com.util.NetUtil;
import obrelia.com.util.UserUtil;

public class CourseListAct extends BaseActWithActionbar
        implements IdcsHandler.NetCallBack, PullToRefreshView.OnFooterRefreshListener {

    /**
     * These view fields are filled by xUtils view injection, so they are only usable once the base
     * onCreate has set the layout.
     */
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;
    @ViewInject(R.id.courselistlistview)
    private ListView courseListView;
    @ViewInject(R.id.empty_list_view)
    private TextView emptyView;

    /**
     * Holds this activity from onCreate until onDestroy, and is passed both to the request
     * settings and to NetUtil.checkResult.
     */
    private Context context = null;
    /**
     * Starts at 1. While it is 1, the next good reply replaces the rows instead of adding to them.
     */
    private int pageIndex = 1;
    private CourseAdapter adapter = null;
    /**
     * The adapter is given this exact list, and netResponse changes it in place before calling
     * notifyDataSetChanged. Replacing the reference would leave the adapter showing a stale list.
     */
    private List<CourseBean> courseList = new ArrayList<>();

    /**
     * Delivers network replies back to this activity's netResponse. It is set to null in
     * onDestroy.
     */
    private IdcsHandler handler = new IdcsHandler(this);

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    /**
     * Registers this activity for footer refreshes and turns off pull-down refresh and the
     * load-more status. The empty view is shown whenever the adapter has no rows.
     */
    private void initList(){
        adapter = new CourseAdapter(context,courseList);
        courseListView.setAdapter(adapter);
        courseListView.setOnItemClickListener(itemClickListener);
        pullRefreshView.setOnFooterRefreshListener(this);
        pullRefreshView.setEnablePullTorefresh(false);
        pullRefreshView.setEnablePullLoadMoreDataStatus(false);
        courseListView.setEmptyView(emptyView);
    }

    /**
     * Request id 1 set here is the case handled in netResponse. A progress dialog is requested,
     * and only the uid is posted. The debug string has the same list/rspCode/rspMsg shape that
     * netResponse parses.
     */
    private void loadCourses(){
        NetSetting ns = new NetSetting().initParams();
        ns.setUrl("https://fitness.example/mobileApp/getCourses");
        ns.setMsgWhat(1);
        ns.setHandler(handler);
        ns.setIsContext(context);
        ns.setIsShowDialog(true);
        ns.setDebugStr("{\"list\":[{\"begin_date\":\"2015-11-12\",\"classroom\":\"\u57fa\u7840\u8bfe\u6559\u5ba4\uff08\u4e1c\u533a1\u53f7\u697c 302\uff09\",\"end_date\":\"2015-12-12\",\"id\":\"0\",\"name\":\"\u57fa\u7840\u8bfe\",\"teacher\":\"\u738b\u660e\",\"time\":\"\u4e0a\u5348 9:00\u3001\u4e0b\u5348 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"\u57fa\u7840\u8bfe\u6559\u5ba4\uff08\u4e1c\u533a1\u53f7\u697c 302\uff09\",\"end_date\":\"2015-12-12\",\"id\":\"1\",\"name\":\"\u57fa\u7840\u8bfe\",\"teacher\":\"\u738b\u660e\",\"time\":\"\u4e0a\u5348 9:00\u3001\u4e0b\u5348 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"\u57fa\u7840\u8bfe\u6559\u5ba4\uff08\u4e1c\u533a1\u53f7\u697c 302\uff09\",\"end_date\":\"2015-12-12\",\"id\":\"2\",\"name\":\"\u57fa\u7840\u8bfe\",\"teacher\":\"\u738b\u660e\",\"time\":\"\u4e0a\u5348 9:00\u3001\u4e0b\u5348 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"\u57fa\u7840\u8bfe\u6559\u5ba4\uff08\u4e1c\u533a1\u53f7\u697c 302\uff09\",\"end_date\":\"2015-12-12\",\"id\":\"3\",\"name\":\"\u57fa\u7840\u8bfe\",\"teacher\":\"\u738b\u660e\",\"time\":\"\u4e0a\u5348 9:00\u3001\u4e0b\u5348 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"\u57fa\u7840\u8bfe\u6559\u5ba4\uff08\u4e1c\u533a1\u53f7\u697c 302\uff09\",\"end_date\":\"2015-12-12\",\"id\":\"4\",\"name\":\"\u57fa\u7840\u8bfe\",\"teacher\":\"\u738b\u660e\",\"time\":\"\u4e0a\u5348 9:00\u3001\u4e0b\u5348 13:00\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        ns.addParam(new PostParam("uid", UserUtil.getUid()));
        NetUtil.send(ns);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ModActBar mab = new ModActBar().defaultValue();
        mab.setTitleStr(getString(R.string.mycourselist));
        // The base onCreate applies the layout and the action-bar settings. It has to run before
        // initList, which reads the injected views.
        onCreate(savedInstanceState, this, R.layout.la_courselist, mab);
        pageIndex = 1;
        loadCourses();
        initList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the platform teardown, hands the handler and request id 1 to the base class's
        // teardown. It then drops the handler and context so this activity no longer holds them.
        onDestroy(handler, 1);
        handler = null;
        context = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy(IdcsHandler h, int... id) {
        super.onDestroy(h, id);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        pageIndex ++;
        loadCourses();
    }

    @Override
    public void netResponse(int id, String result) {
        switch (id){
            case 1:
                // The fastjson TypeReference keeps the generic Course type, so getList yields
                // Course items.
                Result<Course> r = JSON.parseObject(result,new TypeReference<Result<Course>>(){});
                // The reply is used only when NetUtil.checkResult accepts it for this context.
                if (NetUtil.checkResult(context,r)) {
                    // 解析数据

                    List<CourseBean> data = ModelConverter.toCourseBeans(r.getList());

                    // 设置到界面上
                    if (pageIndex == 1) {
                        courseList.clear();
                    }
                    courseList.addAll(data);
                    adapter.notifyDataSetChanged();
                } else if (pageIndex > 1) {
                    pageIndex--;
                }
                // Stops the footer spinner whether or not the reply was accepted.
                pullRefreshView.onFooterRefreshComplete();
                break;
        }
    }

}
