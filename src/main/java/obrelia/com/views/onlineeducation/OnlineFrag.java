/*
 * Lists course categories, and the lessons in the chosen category, in two RecyclerViews. Data is
 * fetched through NetReq and comes back as xNtRsp events, which onMessageEvent routes by their
 * "what" tag. On creation the fragment registers for events and requests the category list. A
 * successful category reply fills the category adapter and then requests lessons for id "-1".
 * Clicking a category or subcategory stores its kind id in the id field and requests that
 * category's lessons. A successful lesson reply replaces the lesson list and sets the course
 * title. The id field is shared with pull-to-refresh, which reloads the same category, and with
 * the lesson click, which opens LessonAct.
 */
package obrelia.com.views.onlineeducation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obrelia.com.R;
import obrelia.com.base.views.AbFrag;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.onlineeducation.adapter.IndexLessonAda;
import obrelia.com.views.onlineeducation.adapter.LessonAda;
import obrelia.com.views.onlineeducation.bean.IndexLessonBean;
import obrelia.com.views.onlineeducation.bean.IndexLessonSecondBean;
import obrelia.com.views.onlineeducation.bean.LessonBean;
import obrelia.com.views.onlineeducation.bean.LessonListBean;
import obrelia.com.views.onlineeducation.bean.LessonQ;
import obrelia.com.xset.LineaItemDect;

public class OnlineFrag extends AbFrag implements SwipeRefreshLayout.OnRefreshListener {
    private List<IndexLessonBean> indexLessonBeanList;
    private IndexLessonAda indexLessonAda;
    /**
     * A single query object is reused for both requests, and comBuild is called on it before each
     * one.
     */
    private LessonQ lessonQ = new LessonQ();
    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView, clindex;
    private List<LessonBean> listdata;
    private LessonAda lessonAda;
    private TextView tv_courcetitle;
    /**
     * This is the category whose lessons are shown. It starts as "-1", the same id requested after
     * the categories load; refresh reuses it, and it is passed to LessonAct as "id".
     */
    private String id = "-1";

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens before the first request is sent, so this fragment is already
        // subscribed when the reply event is posted.
        xEbs.register(this);
        rootView = inflater.inflate(R.layout.frag_onlinenew, container, false);
        initView();
        getOnlineCourseKindList();
        return rootView;
    }

    private void initView() {
        clindex = (RecyclerView) rootView.findViewById(R.id.lv_lesson);
        clindex.setLayoutManager(RecyclerUtil.getLinVerMana());
        clindex.addItemDecoration(new LineaItemDect(2));
        // The adapter starts with no data; setNewData fills it once the category reply succeeds.
        indexLessonAda = new IndexLessonAda(null);
        clindex.setAdapter(indexLessonAda);
        indexLessonAda.setItemClick(new IndexLessonAda.ItemClick() {
            @Override
            public void click(IndexLessonBean indexLessonBean) {
                // The id field is set before the request, so a later refresh or lesson click uses
                // the category that was just chosen.
                id = indexLessonBean.getKindId() + "";
                getLesson(indexLessonBean.getKindId() + "");
            }
        });
        indexLessonAda.setItemSecondClick(new IndexLessonAda.ItemSecondClick() {
            @Override
            public void click(IndexLessonSecondBean indexLessonSecondBean) {
                // A subcategory click behaves the same as a top-level click, using the
                // subcategory's own kind id.
                id = indexLessonSecondBean.getKindId() + "";
                getLesson(indexLessonSecondBean.getKindId() + "");
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.mSwipeRefresh_t1);
        swipeRefreshLayout.setOnRefreshListener(this);
        initRefreshColor(swipeRefreshLayout);
        tv_courcetitle = (TextView) rootView.findViewById(R.id.tv_courcetitle);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        // 线性布局
        recyclerView.setLayoutManager(RecyclerUtil.getLinVerMana());
        recyclerView.addItemDecoration(new LineaItemDect(2));
        lessonAda = new LessonAda(null);
        recyclerView.setAdapter(lessonAda);
        lessonAda.setItemClick(new LessonAda.ItemClick() {
            @Override
            public void click(LessonBean lesson, int position) {
                // LessonAct receives the lesson as "lesson", the current category as "id", and the
                // clicked row index as "ps".
                Intent intent = new Intent(getActivity(), LessonAct.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("lesson", lesson);
                intent.putExtras(bundle);
                intent.putExtra("id", id);
                intent.putExtra("ps", position);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化查询列表(网络拉取数据)
     */
    private void getLesson(String id) {
        // The token is attached only when one is stored; otherwise the request goes without it.
        lessonQ.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            lessonQ.setToken(SpStrings.getUserToken());
        lessonQ.setId(id);

        // The "WHT_LESSONLIST" tag is what routes the reply to the matching case in
        // onMessageEvent.
        NetReq.getOnlineCourseListV2("WHT_LESSONLIST", NetUtils.gen2Str(lessonQ));
    }

    /**
     * 获取课程目录表
     */
    private void getOnlineCourseKindList() {
        lessonQ.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            lessonQ.setToken(SpStrings.getUserToken());
        NetReq.getOnlineCourseKindList("WHT_INDEXLESSONLIST", NetUtils.gen2Str(lessonQ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        // Null events are ignored.
        if (xStr.isNull(rsp)) return;

        switch (rsp.getWhat()) {
            case "WHT_INDEXLESSONLIST":
                // The TypeReference keeps the generic Result type at runtime, so fastjson can
                // build IndexLessonBean items instead of plain maps.
                Result<IndexLessonBean> lessonBeanResult = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<IndexLessonBean>>() {
                });
                if (NetUtils.isSuccess(lessonBeanResult)) {
                    // A new list is built on each success, so the adapter's previous contents are
                    // replaced rather than appended to.
                    indexLessonBeanList = new ArrayList<>();
                    indexLessonBeanList.addAll(lessonBeanResult.getList());
                    indexLessonAda.setNewData(indexLessonBeanList);
                    // The lesson request is chained after a successful category reply. If the
                    // category request fails, the lists stay unchanged and no lessons are
                    // requested.
                    getLesson("-1");
                }
                break;
            case "WHT_LESSONLIST":
                Result<LessonListBean> lessonResult = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<LessonListBean>>() {
                });
                if (NetUtils.isSuccess(lessonResult)) {
                    listdata = new ArrayList<>();
                    // The lesson reply nests its rows and the course name inside getResult(),
                    // whereas the category reply puts its rows directly in getList().
                    listdata.addAll(lessonResult.getResult().getList());
                    lessonAda.setNewData(listdata);
                    tv_courcetitle.setText(lessonResult.getResult().getCourseSetName());
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when the reply arrives.
        swipeRefreshLayout.setRefreshing(false);
        getLesson(id);
    }

    /**
     * The null check lets the method be called even when the layout lacks the refresh view.
     */
    private static void initRefreshColor(SwipeRefreshLayout mSwipeRefresh) {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setColorSchemeResources(R.color.colorAccent);
            mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.colorPrimary);
        }
    }
}
