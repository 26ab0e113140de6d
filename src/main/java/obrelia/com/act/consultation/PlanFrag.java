/*
 * Shows course plans as a list that grows page by page as the user pulls the footer. onViewCreated
 * builds the list and requests page 1, and each footer pull raises the page and requests again.
 * onResponse turns the reply into CoursePlan rows, replacing the list on page 1 and appending
 * otherwise. Every request uses flag 1, and a failed or empty reply goes through onPlansFailed to
 * undo the page increment.
 */
package obrelia.com.act.consultation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.CoursePlanAdapter;
import obrelia.com.base.BaseFrag;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.CoursePlan;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.Term;
import obrelia.com.util.ModelConverter;
import obrelia.com.util.NetUtil;

/**
 * 课程计划
 *
 */
@ContentView(R.layout.la_courseplan)
public class PlanFrag extends BaseFrag implements PullToRefreshView.OnFooterRefreshListener,
        NetUtil.ResponseCallback {

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;

    @ViewInject(R.id.courselistview)
    private ListView planListView;

    @ViewInject(R.id.empty_list_view)
    private TextView emptyView;

    private Context context = null;

    private CoursePlanAdapter planAdapter = null;

    private List<CoursePlan> planList = new ArrayList<CoursePlan>();

    /**
     * 1-based page to request; raised by footer pulls and lowered again when a later page fails.
     */
    private int page = 1;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
        }
    };

    /**
     * Pulling from the top is turned off, so only footer pulls fetch data after the first page.
     */
    private void initViews() {
        planAdapter = new CoursePlanAdapter(context, planList);
        planListView.setAdapter(planAdapter);
        planListView.setOnItemClickListener(itemClickListener);
        pullRefreshView.setOnFooterRefreshListener(this);
        pullRefreshView.setEnablePullTorefresh(false);
        planListView.setEmptyView(emptyView);
    }

    /**
     * Sends only the page number; the reply reaches onResponse with flag 1.
     */
    private void requestPlans() {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("https://server.example/mobileApp/getTermPlan");
        netSetting.addParam(new PostParam("page", String.valueOf(page)));
        NetUtil.request(netSetting, 1);
    }

    @Override
    public void onResponse(int flag, String rspStr) {
        // An empty reply ends the footer loading state and rolls the page back.
        if (!StringUtil.isEmpty(rspStr)) {
            switch (flag) {
                case 1: {
                    Result<Term> netResult = JSON.parseObject(rspStr,
                            new TypeReference<Result<Term>>() {
                            });
                    if (NetUtil.isSuccess(context, netResult)) {
                        // The reply holds Term records, which ModelConverter turns into the
                        // CoursePlan rows the adapter shows.
                        List<CoursePlan> list = ModelConverter.toCoursePlanList(netResult
                                .getList());
                        // Page 1 replaces the rows and later pages append to them.
                        if (page == 1) {
                            planList.clear();
                        }
                        planList.addAll(list);
                        planAdapter.notifyDataSetChanged();
                        // The footer loading state ends after a successful reply.
                        pullRefreshView.onFooterRefreshComplete();
                    } else {
                        onPlansFailed();
                    }
                    break;
                }
            }
        } else if (flag == 1) {
            onPlansFailed();
        }
    }

    /**
     * Undoes the increment from onFooterRefresh, so a failed page 2 sets page back to 1 and the
     * next pull asks for page 2 again; page 1 is left as it is. The footer loading state ends in
     * either case.
     */
    private void onPlansFailed() {
        if (page > 1) {
            page--;
        }
        pullRefreshView.onFooterRefreshComplete();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        requestPlans();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        page++;
        requestPlans();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for NetUtil replies in onCreate, ahead of the first request sent
        // from onViewCreated.
        NetUtil.setCallback(this);
        context = getActivity();
    }

}
