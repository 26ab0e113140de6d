/*
 * Shows a paged list of the current teacher's courses. onCreate sets up the action bar and layout
 * through the base class, requests page 1 and binds the adapter. Each footer pull raises mPage and
 * sends the same request again. Replies come back through mHandler to netResponse under
 * WHAT_GETTEACOURSE, which turns them into CourseBean rows in mList, the list the adapter reads.
 * Because getCourses runs before initAdapter, the reply must arrive only after initAdapter has set
 * mAdapter.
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
import obrelia.com.adapter.CourseAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.CourseBean;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Course;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * 教师课程列表 <br />
 */
public class CourseListTeachAct extends BaseActWithActionbar implements PullToRefreshView.OnFooterRefreshListener, IdcsHandler.NetCallBack {
    /**
     * 获取教师的课程 编号
     */
    private static final int WHAT_GETTEACOURSE = 1;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null outside the activity's lifetime.
     */
    private Context mContext = null;

    @ViewInject(R.id.courselistlistview)
    private ListView mCourseListView;                      // 列表

    /**
     * One-based page counter; it is reset to 1 in onCreate.
     */
    private int mPage = 1;                  // 第几页

    private CourseAda mAdapter = null;                       // 内容adapter
    /**
     * The adapter is built over this same list instance, so the list is cleared and filled in
     * place rather than reassigned, and notifyDataSetChanged makes the ListView show the change.
     */
    private List<CourseBean> mList = new ArrayList<CourseBean>();                 // 内容

    /**
     * Delivers request replies to netResponse by their message code; it is released in onDestroy.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);                         // handler

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView mPullToRefreshView;                                 // 刷新

    @ViewInject(R.id.empty_list_view)
    private TextView empty_list_view;                               //空记录

    /**
     * 点击事件处理 <br />
     */
    private AdapterView.OnItemClickListener oclItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    @Override
    public void netResponse(int what, String reponse) {
        switch (what) {
            case WHAT_GETTEACOURSE:
                // The TypeReference supplies the element type, so result.getList() holds Course
                // items even though the variable is a raw Result.
                Result result = JSON.parseObject(reponse, new TypeReference<Result<Course>>() {
                });
                // When the response fails the check, mList and the adapter are left exactly as
                // they were and a footer page is stepped back.
                if (NetStrs.checkResp(mContext, result)) {
                    List<CourseBean> list = ConvertRes2Bean.courseListRes2courseBean(result.getList());

                    // Page 1 replaces the rows and later pages append to them, so five rows
                    // already shown plus five rows from page 2 leave ten rows in the list.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } else if (mPage > 1) {
                    mPage--;
                }
                // This runs on both success and failure, so the footer spinner stops either way.
                mPullToRefreshView.onFooterRefreshComplete();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = CourseListTeachAct.this;

        ModActBar modActBar = new ModActBar().defaultValue();
        modActBar.setTitleStr(getString(R.string.teachcourselist));
        // This hands the layout and bar model to the base class. initAdapter uses the @ViewInject
        // views, so it is called after this line.
        super.onCreate(savedInstanceState, this, R.layout.la_course_list_teach, modActBar);
        mPage = 1;
        getCourses();
        initAdapter();
    }

    /**
     * 设置adapter <br />
     */
    private void initAdapter() {
        mAdapter = new CourseAda(mContext, mList, 1);
        mCourseListView.setAdapter(mAdapter);
        mCourseListView.setOnItemClickListener(oclItem);

        mPullToRefreshView.setOnFooterRefreshListener(this);
        // Header pull is disabled, so mPage only grows through footer loads (and steps back when one
        // fails). A fresh page 1 comes only from onCreate.
        mPullToRefreshView.setEnablePullTorefresh(false);
        mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
        // The TextView is shown in place of the list whenever mList is empty, including before the
        // first reply arrives.
        mCourseListView.setEmptyView(empty_list_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy(IdcsHandler idcshandler, int... whats) {
        super.onDestroy(idcshandler, whats);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is raised before the request is sent; netResponse lowers it again if the
        // response fails the check, so the next pull retries the same page.
        mPage++;
        getCourses();
    }

    /**
     * 初始加载数据 <br />
     */
    private void getCourses() {
        NetSetting netSet = new NetSetting().initParams();
        netSet.setUrl("http://course-server.example:9050/mobileApp/getTeaCourse");
        // This code routes the reply to the matching case in netResponse and is the code cancelled
        // in onDestroy.
        netSet.setMsgWhat(WHAT_GETTEACOURSE);
        netSet.setHandler(mHandler);
        netSet.setIsContext(mContext);
        netSet.setIsShowDialog(true);
        // Its keys (list, rspCode, rspMsg) have the shape that netResponse parses into
        // Result<Course>.
        netSet.setDebugStr("{\"list\":[{\"begin_date\":\"2015-11-12\",\"classroom\":\"\u57fa\u7840\u8bfe\u6559\u5ba4\uff08\u793a\u4f8b1\u53f7\u697c 302\uff09\",\"end_date\":\"2015-12-12\",\"id\":\"0\",\"name\":\"\u57fa\u7840\u8bfe\",\"teacher\":\"\u738b\u8001\u5e08\",\"time\":\"\u4e0a\u5348 9:00\u3001\u4e0b\u5348 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"\u57fa\u7840\u8bfe\u6559\u5ba4\uff08\u793a\u4f8b1\u53f7\u697c 302\uff09\",\"end_date\":\"2015-12-12\",\"id\":\"1\",\"name\":\"\u57fa\u7840\u8bfe\",\"teacher\":\"\u738b\u8001\u5e08\",\"time\":\"\u4e0a\u5348 9:00\u3001\u4e0b\u5348 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"\u57fa\u7840\u8bfe\u6559\u5ba4\uff08\u793a\u4f8b1\u53f7\u697c 302\uff09\",\"end_date\":\"2015-12-12\",\"id\":\"2\",\"name\":\"\u57fa\u7840\u8bfe\",\"teacher\":\"\u738b\u8001\u5e08\",\"time\":\"\u4e0a\u5348 9:00\u3001\u4e0b\u5348 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"\u57fa\u7840\u8bfe\u6559\u5ba4\uff08\u793a\u4f8b1\u53f7\u697c 302\uff09\",\"end_date\":\"2015-12-12\",\"id\":\"3\",\"name\":\"\u57fa\u7840\u8bfe\",\"teacher\":\"\u738b\u8001\u5e08\",\"time\":\"\u4e0a\u5348 9:00\u3001\u4e0b\u5348 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"\u57fa\u7840\u8bfe\u6559\u5ba4\uff08\u793a\u4f8b1\u53f7\u697c 302\uff09\",\"end_date\":\"2015-12-12\",\"id\":\"4\",\"name\":\"\u57fa\u7840\u8bfe\",\"teacher\":\"\u738b\u8001\u5e08\",\"time\":\"\u4e0a\u5348 9:00\u3001\u4e0b\u5348 13:00\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // The request body carries only the user id.
        netSet.addParam(new PostParam("uid", StringUtils.getUid()));
        NetStrs.doRequest(netSet);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler and message code go to the base overload before the handler field is cleared
        // on the next line; reversing the order would pass null.
        onDestroy(mHandler, WHAT_GETTEACOURSE);
        mHandler = null;
        mContext = null;
    }
}
