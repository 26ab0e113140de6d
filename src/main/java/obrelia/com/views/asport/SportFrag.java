/*
 * Shows a pull-to-refresh list of sport course lessons and opens SportLessonAct for the tapped
 * one. onCreateView registers the fragment on the xEbs bus, builds the views and calls getLesson,
 * which sends a LessonQ request tagged "WHT_SPORTMLIST". The reply comes back as an xNtRsp event
 * to onMessageEvent on the main thread, which fills the adapter and the course-set title. A pull
 * to refresh rebuilds the views and sends the same request again.
 */
package obrelia.com.views.asport;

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
import com.garsazo.lib.event.xAppMsg;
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
import obrelia.com.tool.util.Dia_noticeCenter;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.onlineeducation.adapter.LessonAda;
import obrelia.com.views.onlineeducation.bean.LessonBean;
import obrelia.com.views.onlineeducation.bean.LessonListBean;
import obrelia.com.views.onlineeducation.bean.LessonQ;
import obrelia.com.xset.LineaItemDect;

public class SportFrag extends AbFrag implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Replaced by a fresh list on each successful reply, never appended to, so a reload shows only
     * the latest lessons.
     */
    private List<LessonBean> listdata;
    private LessonAda lessonAda;
    private LessonQ lessonQ = new LessonQ();
    private Dia_noticeCenter dia_notice;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_courcetitle;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before the request is sent, so the fragment is already a subscriber whenever
        // the reply event is posted.
        xEbs.register(this);
        rootView = inflater.inflate(R.layout.frag_videoonline, container,
                false);
        initView();
        getLesson();
        return rootView;
    }

    private void showDialog(String server) {
        dia_notice = new Dia_noticeCenter(getActivity());
        dia_notice.setAgree(new Dia_noticeCenter.Agree() {
            @Override
            public void agree() {
                dia_notice.dismissDia();
            }
        });
        dia_notice.setNoagree(new Dia_noticeCenter.Noagree() {
            @Override
            public void noagree() {
                xEbs.post(new xAppMsg("UPTAB"));
            }
        });
        dia_notice.showSportDialog(server);
    }

    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.mSwipeRefresh_t1);
        swipeRefreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
        initRefreshColor(swipeRefreshLayout);
        tv_courcetitle= (TextView) rootView.findViewById(R.id.tv_courcetitle);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(RecyclerUtil.getLinVerMana());
        recyclerView.addItemDecoration( new LineaItemDect( 2 ) );
        // Starts with no data; rows appear only once onMessageEvent hands the first successful
        // reply to setNewData.
        lessonAda = new LessonAda(null);
        recyclerView.setAdapter(lessonAda);
        lessonAda.setItemClick(new LessonAda.ItemClick() {
            @Override
            public void click(LessonBean data, int ps) {
                Intent intent = new Intent(getActivity(), SportLessonAct.class);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("lesson", data);
                intent.putExtras(bundle);
                // ps is the row position. SportLessonAct picks this lesson again from a reloaded
                // list by its id, not by ps, so the reply's order does not matter.
                intent.putExtra("ps", ps);
                startActivity(intent);
            }
        });
    }

    private void getLesson() {
        lessonQ.comBuild();
        // The token is added only when one is stored, so a signed-out user still sends the
        // request, just without it.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            lessonQ.setToken(SpStrings.getUserToken());
        }
        // The tag string is what onMessageEvent switches on to recognise the reply, so changing it
        // here needs the same change there.
        NetReq.getOnlineSportsNutritionistCourseList("WHT_SPORTMLIST", NetUtils.gen2Str(lessonQ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp response) {
        if (xStr.isNull(response)) {
            return;
        }
        // Events with any other tag fall through the switch and change nothing.
        switch (response.getWhat()) {
            case "WHT_SPORTMLIST":
                Result<LessonListBean> rsp = JSON.parseObject(response.getMsg(), new TypeReference<Result<LessonListBean>>() {
                });
                // On a failed reply the old list and title stay as they were.
                if (NetUtils.isSuccess(rsp)) {
                    listdata = new ArrayList<>();
                    listdata.addAll(rsp.getResult().getList());
                    lessonAda.setNewData(listdata);
                    tv_courcetitle.setText(rsp.getResult().getCourseSetName());
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when the reply arrives, so it never waits on
        // the network.
        swipeRefreshLayout.setRefreshing(false);
        // Finds the views again and puts a new, empty adapter on the list, so rows vanish until
        // getLesson's reply refills it.
        initView();
        getLesson();
    }

    /**
     * A null layout is ignored, so no colours are set.
     */
    private static void initRefreshColor(SwipeRefreshLayout layout) {
        if (layout != null) {
            layout.setColorSchemeResources(
                    R.color.colorAccent);
            layout.setProgressBackgroundColorSchemeResource(R.color.colorPrimary);
        }
    }
}
