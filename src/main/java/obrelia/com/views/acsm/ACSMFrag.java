/*
 * Shows the ACSM course list in a pull-to-refresh RecyclerView, together with the course set
 * title. On creation it registers on the event bus, builds its views and sends a list request
 * tagged "WHT_ACSMLIST". The response arrives as an xNtRsp event on the main thread and is parsed
 * into a Result of LessonListBean. On success it replaces the adapter data and the title. Tapping
 * a row opens ACSMLessonAct with the lesson and its position, and the button opens
 * ACSMTestListAct. A refresh rebuilds the views and resends the request.
 */
package obrelia.com.views.acsm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import obrelia.com.views.acsm.adpter.ACSMListAda;
import obrelia.com.views.onlineeducation.bean.LessonBean;
import obrelia.com.views.onlineeducation.bean.LessonListBean;
import obrelia.com.views.onlineeducation.bean.LessonQ;
import obrelia.com.xset.LineaItemDect;

public class ACSMFrag extends AbFrag implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private List<LessonBean> listdata;
    private ACSMListAda lessonAda;
    private LessonQ lessonQ = new LessonQ();
    private Button bt_endlist;

    private TextView tv_courcetitle;
    private RecyclerView.ItemDecoration itemDect;


    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Registration happens before getLesson sends the request, so the tagged response can
        // reach onMessageEvent.
        xEbs.register(this);
        rootView = inflater.inflate(R.layout.frg_acsm, container, false);
        initView();
        getLesson();
        return rootView;
    }

    private void initView() {


        bt_endlist = rootView.findViewById(R.id.bt_endlist);
        bt_endlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ACSMTestListAct.class);
                startActivity(intent);
            }
        });

        swipeRefreshLayout = rootView.findViewById(R.id.mSwipeRefresh_t1);
        swipeRefreshLayout.setOnRefreshListener(this);
        initRefreshColor(swipeRefreshLayout);

        tv_courcetitle = rootView.findViewById(R.id.tv_courcetitle);

        recyclerView = rootView.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(RecyclerUtil.getLinVerMana());
        // initView runs again on every refresh against the same RecyclerView. Removing the
        // previous decoration keeps each refresh from stacking one more divider.
        if (itemDect != null) {
            recyclerView.removeItemDecoration(itemDect);
        }
        itemDect = new LineaItemDect(2);
        recyclerView.addItemDecoration(itemDect);
        // The adapter starts without data and is filled only when the list response arrives.
        lessonAda = new ACSMListAda(null);
        recyclerView.setAdapter(lessonAda);
        lessonAda.setItemClick(new ACSMListAda.ItemClick() {
            @Override
            public void click(LessonBean dataBean, int ps) {
                Intent intent = new Intent(getActivity(), ACSMLessonAct.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("lesson", dataBean);
                intent.putExtras(bundle);
                // The position is passed so ACSMLessonAct can pick the same entry out of a
                // reloaded list.
                intent.putExtra("ps", ps);
                startActivity(intent);

            }
        });

    }

    private void getLesson() {
        // The same LessonQ is reused for every request, and the token is only set when a non-empty
        // one is stored.
        lessonQ.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            lessonQ.setToken(SpStrings.getUserToken());
        }
        // The tag must match the case in onMessageEvent. ACSMLessonAct sends this same request
        // under a different tag, so the two screens do not handle each other's responses.
        NetReq.getOnlineACSMCourseList
                ("WHT_ACSMLIST",
                        NetUtils.gen2Str(lessonQ));
    }

    private static void initRefreshColor(SwipeRefreshLayout mfresh) {
        if (mfresh != null) {
            mfresh.setColorSchemeResources(R.color.colorAccent);
            mfresh.setProgressBackgroundColorSchemeResource(R.color.colorPrimary);
        }
    }

    /**
     * Every xNtRsp posted on the bus arrives here, and the switch keeps only this fragment's tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        Result result;
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "WHT_ACSMLIST":
                result = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<LessonListBean>>() {
                });
                if (NetUtils.isSuccess(result)) {
                    // A fresh list is built from the response and handed to the adapter as its new
                    // data.
                    listdata = new ArrayList<>();
                    listdata.addAll(((LessonListBean) result.getResult()).getList());
                    lessonAda.setNewData(listdata);
                    tv_courcetitle.setText(((LessonListBean) (result.getResult())).getCourseSetName());

                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when the response arrives.
        swipeRefreshLayout.setRefreshing(false);
        // The adapter is recreated empty, so the list stays blank until the new response fills it.
        initView();
        getLesson();
    }

}
