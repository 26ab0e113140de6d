/*
 * Lists the courses whose teachers the user can grade, fetched in one request by user id.
 * setupView disables both refresh gestures, starts the load and binds TeacherEvalAdapter to
 * teacherEvalBeans. netResponse replaces that list's contents in place when the reply succeeds.
 * When AddEvalAct broadcasts "broadcast_eva2teach_add" after a successful commit, addEvalReceiver
 * runs the same load again so the list reflects the new grading. onDestroy hands the handler, the
 * receiver and message code 1 to the base teardown.
 */
package obrelia.com.act.teachereval;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import obrelia.com.adapter.TeacherEvalAdapter;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModActBar;
import obrelia.com.model.TeacherEvalBean;
import obrelia.com.model.respmodel.EvaCourse;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ModelConverter;
import obrelia.com.util.NetUtil;
import obrelia.com.util.UserUtil;

/**
 * 老师评价 列表
 */
public class TeacherEvalAct extends BaseActWithActionbarBroadcast implements IdcsHandler.NetCallBack,
        PullToRefreshView.OnFooterRefreshListener {
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView refreshView;
    @ViewInject(R.id.lv_teachereval)
    private ListView listView;
    @ViewInject(R.id.empty_list_view)
    private TextView emptyView;

    private Context context = null;
    /**
     * The adapter holds this same instance, so it must be refilled in place rather than
     * reassigned.
     */
    private ArrayList<TeacherEvalBean> teacherEvalBeans = new ArrayList<TeacherEvalBean>();
    private TeacherEvalAdapter adapter = null;
    private int page = 1;

    private IdcsHandler handler = new IdcsHandler(this);

    private void setupView() {
        page = 1;
        // Both pull-down and load-more are turned off. The list is fetched as a whole, which is
        // why onFooterRefresh does nothing.
        refreshView.setEnablePullTorefresh(false);
        refreshView.setEnablePullLoadMoreDataStatus(false);
        loadEvalCourses();
        // The adapter wraps the same list that netResponse refills, so notifyDataSetChanged is
        // enough to show new data.
        adapter = new TeacherEvalAdapter(context, teacherEvalBeans);
        listView.setAdapter(adapter);
        // Shown while the list has no rows, for example before the first reply arrives or when the
        // reply's list is empty.
        listView.setEmptyView(emptyView);
    }

    /**
     * 加载 老师评价 课程
     */
    private void loadEvalCourses() {
        // Posts only the user id and asks for the reply under message code 1, the case netResponse
        // handles.
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("https://app.example/mobileApp/getEvaCourses");
        netSetting.setMsgWhat(1);
        netSetting.setHandler(handler);
        netSetting.setIsShowDialog(true);
        netSetting.setIsContext(this);
        netSetting.setDebugStr("{\"list\":[{\"begin_date\":\"2016-05-12\",\"classroom\":\"基础课教室（阿莱1号楼 302）\",\"end_date\":\"2018-12-12\",\"evaluated\":\"0\",\"evauate_content\":\"评价内容AAAAAA\",\"id\":\"0\",\"name\":\"基础课\",\"teacher\":\"王老师\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莱1号楼 302）\",\"end_date\":\"2015-12-12\",\"evaluated\":\"0\",\"id\":\"1\",\"name\":\"基础课\",\"teacher\":\"王老师\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莱1号楼 302）\",\"end_date\":\"2015-12-12\",\"evaluated\":\"1\",\"evauate_content\":\"评价内容AAAAAA\",\"id\":\"2\",\"name\":\"基础课\",\"teacher\":\"王老师\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莱1号楼 302）\",\"end_date\":\"2017-12-12\",\"evaluated\":\"0\",\"id\":\"3\",\"name\":\"基础课\",\"teacher\":\"王老师\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莱1号楼 302）\",\"end_date\":\"2015-12-12\",\"evaluated\":\"1\",\"evauate_content\":\"评价内容AAAAAA\",\"id\":\"4\",\"name\":\"基础课\",\"teacher\":\"王老师\",\"time\":\"上午 9:00、下午 13:00\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", UserUtil.getUid()));
        NetUtil.postRequest(netSetting);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
    }

    @Override
    public void netResponse(int whatCallback, String json) {
        Result<EvaCourse> result;
        switch (whatCallback) {
            case 1:
                result = JSON.parseObject(json,
                        new TypeReference<Result<EvaCourse>>() {
                        });
                if (NetUtil.isResultOk(context, result)) {
                    List<TeacherEvalBean> tempBeans = ModelConverter.toTeacherEvalBeans(result.getList());
                    // Clear and then addAll replace the whole list, so a reload after the
                    // broadcast does not leave duplicate rows. A failed reply leaves the current
                    // rows as they are.
                    teacherEvalBeans.clear();
                    teacherEvalBeans.addAll(tempBeans);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        // The right action is hidden, but its listener would open AddEvalAct without a
        // "teacher_no" extra.
        modActBar.setShowRight(false);
        modActBar.setRightStr("TEST");
        modActBar.setRightListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                Intent intent = new Intent(context, AddEvalAct.class);
                context.startActivity(intent);
            }
        });
        modActBar.setTitleStr(getResources().getString(R.string.teachereval));
        // Besides the layout and action bar, this registers addEvalReceiver for the action string
        // AddEvalAct sends after a successful commit.
        onCreate(savedInstanceState, this, R.layout.la_teacher_eval, modActBar, addEvalReceiver, "broadcast_eva2teach_add");
        context = this;
        setupView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the handler, this activity, the receiver and code 1 to the base teardown, then
        // drops the context and handler references.
        onDestroy(handler, this, addEvalReceiver, new int[]{1});
        context = null;
        handler = null;
    }

    /**
     * 评价成功，刷新课程列表 广播
     */
    private BroadcastReceiver addEvalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            String action = intent.getAction();
            // A matching action reloads the whole list, since paging is disabled.
            if (action.equals("broadcast_eva2teach_add")) {
                page = 1;
                loadEvalCourses();
            }
        }
    };

}
