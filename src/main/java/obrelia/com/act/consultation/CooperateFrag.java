/*
 * Shows a paged list of partner units that the user narrows with two chained area spinners, a
 * search box and a filter handed in through onFilter. Every filter change sets the page counter to
 * 1 and calls requestCoops, which builds the POST parameters from the current spinner positions,
 * search text and filter. The reply comes back through onResponse, whose flag decides whether to
 * replace the list, append to it, or rebuild the second spinner. Choosing a specific first-level
 * area first fetches its second-level areas, and only that reply triggers the unit request.
 * Pulling the footer advances the page and appends, and a failed page rolls the counter back.
 */
package obrelia.com.act.consultation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.CoopInfoAdapter;
import obrelia.com.adapter.FilterSpinnerAdapter;
import obrelia.com.act.cooperate.CoopFilter;
import obrelia.com.base.BaseFrag;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.requmodel.CoopInfoAll;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ModelConverter;
import obrelia.com.util.NetUtil;
import obrelia.com.util.ssl.SslHelper;

/**
 * 合作单位
 *
 */
@ContentView(R.layout.la_cooperate)
public class CooperateFrag extends BaseFrag implements ConsultAct.FilterCallback,
        PullToRefreshView.OnFooterRefreshListener, NetUtil.ResponseCallback {

    /** 表示“不限”的选项 key */
    private static final String LEVEL_ALL = "-10";

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView pullRefreshView;

    @ViewInject(R.id.cooplistview)
    private ListView coopListView;

    @ViewInject(R.id.empty_list_view)
    private TextView emptyView;

    private Context context = null;

    @ViewInject(R.id.coop_searchkey)
    private EditText searchKey;

    @ViewInject(R.id.coop_levela)
    private Spinner levelASpinner;

    @ViewInject(R.id.coop_levelb)
    private Spinner levelBSpinner;

    @ViewInject(R.id.coop_searchcommit)
    private Button searchButton;

    /**
     * 1-based page of the unit list to request next; set back to 1 by filter changes and raised by
     * footer pulls.
     */
    private int page = 1;

    private CoopInfoAdapter coopAdapter = null;

    private List<CoopInfoAll> coopList = new ArrayList<CoopInfoAll>();

    private List<ModSpinner> levelAList = new ArrayList<ModSpinner>();

    private FilterSpinnerAdapter levelAAdapter = null;

    private List<ModSpinner> levelBList = new ArrayList<ModSpinner>();

    private FilterSpinnerAdapter levelBAdapter = null;

    /**
     * Index into levelAList of the selected first-level area, written by the spinner listener
     * before the list is requested; 0 is the no-limit entry.
     */
    private int levelAPosition = 0;

    /**
     * Index into levelBList; set to 0 whenever levelBList is rebuilt so it stays within the new
     * list.
     */
    private int levelBPosition = 0;

    /**
     * Extra criteria from onFilter; null until the first call, and while null no filter parameters
     * are sent.
     */
    private CoopFilter filter = null;

    /**
     * Positions map straight onto coopList because the adapter shows that list; the chosen unit
     * goes to the detail screen as a JSON string under the extra key "cooperate".
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Intent intent = new Intent(context, CoopDetailAct.class);
            intent.putExtra("cooperate",
                    JSON.toJSONString(coopList.get(position)));
            startActivity(intent);
        }
    };

    /**
     * 请求合作单位数据
     */
    private void requestCoops() {
        // Once loadLevelOptions has run, both lists hold at least the no-limit entry, so index 0
        // is valid.
        ModSpinner levelAItem = levelAList.get(levelAPosition);
        ModSpinner levelBItem = levelBList.get(levelBPosition);
        String searchByStr = searchKey.getText().toString();
        NetSetting netSetting = new NetSetting().initParams();
        // The socket factory comes from the SSL context in SslHelper and is used for this HTTPS
        // request.
        netSetting.setSslSocketFactory(SslHelper.getSslContext().getSocketFactory());
        netSetting.setUrl("https://server.example/mobileApp/getCoopUnits");
        netSetting.setDebugStr("{\"list\":[{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"0\",\"name\":\"基础课\",\"teacher\":\"王五\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"1\",\"name\":\"基础课\",\"teacher\":\"王五\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"2\",\"name\":\"基础课\",\"teacher\":\"王五\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"3\",\"name\":\"基础课\",\"teacher\":\"王五\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"4\",\"name\":\"基础课\",\"teacher\":\"王五\",\"time\":\"上午 9:00、下午 13:00\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // Only "page" is sent unconditionally; each other parameter is added only when its value
        // is set, and a choice keyed LEVEL_ALL is left out. For example, no-limit in both
        // spinners, an empty search and no filter sends just page.
        netSetting.addParam(new PostParam("page", String.valueOf(page)));
        if (!LEVEL_ALL.equals(levelAItem.getKey())) {
            netSetting.addParam(new PostParam("firlev_code", levelAItem.getKey()));
        }
        if (!LEVEL_ALL.equals(levelBItem.getKey())) {
            netSetting.addParam(new PostParam("seclev_code", levelBItem.getKey()));
        }
        if (!StringUtil.isEmpty(searchByStr)) {
            netSetting.addParam(new PostParam("searchby", searchByStr));
        }
        // Each filter code is checked on its own, so a filter can narrow by year alone while the
        // other five codes stay at LEVEL_ALL and are omitted.
        if (!StringUtil.isNul(filter)) {
            if (!LEVEL_ALL.equals(filter.getYearCode())) {
                netSetting.addParam(new PostParam("mana_year_code", filter.getYearCode()));
            }
            if (!LEVEL_ALL.equals(filter.getNatureCode())) {
                netSetting.addParam(new PostParam("mana_nature_code", filter.getNatureCode()));
            }
            if (!LEVEL_ALL.equals(filter.getTypeCode())) {
                netSetting.addParam(new PostParam("mana_type_code", filter.getTypeCode()));
            }
            if (!LEVEL_ALL.equals(filter.getAreaCode())) {
                netSetting.addParam(new PostParam("mana_area_code", filter.getAreaCode()));
            }
            if (!LEVEL_ALL.equals(filter.getStayCode())) {
                netSetting.addParam(new PostParam("mana_stay_code", filter.getStayCode()));
            }
            if (!LEVEL_ALL.equals(filter.getProjectCode())) {
                netSetting.addParam(new PostParam("mana_project_code", filter.getProjectCode()));
            }
        }
        // Flags 2 and 3 route the reply to the unit-list branch of onResponse; 3 marks page 1.
        NetUtil.request(netSetting, page == 1 ? 3 : 2);
    }

    /**
     * Wires the list, footer refresh and both spinners; must run before loadLevelOptions, which
     * notifies the spinner adapters built here.
     */
    private void initViews() {
        coopAdapter = new CoopInfoAdapter(context, coopList);
        coopListView.setAdapter(coopAdapter);
        coopListView.setOnItemClickListener(itemClickListener);
        pullRefreshView.setOnFooterRefreshListener(this);
        // Pulling from the top is turned off, so this view only loads further pages through the
        // footer.
        pullRefreshView.setEnablePullTorefresh(false);
        coopListView.setEmptyView(emptyView);

        levelAAdapter = new FilterSpinnerAdapter(levelAList, context);
        levelBAdapter = new FilterSpinnerAdapter(levelBList, context);
        levelAAdapter.setTextColor(getActivity().getResources().getColor(R.color.blackgray));
        levelBAdapter.setTextColor(getActivity().getResources().getColor(R.color.blackgray));
        levelASpinner.setAdapter(levelAAdapter);
        levelBSpinner.setAdapter(levelBAdapter);
        levelASpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(
                            AdapterView<?> adapterView,
                            View view, int position, long l) {
                        // The position is stored first because onLevelAChanged reads the selected
                        // item through it.
                        levelAPosition = position;
                        onLevelAChanged();
                    }

                    @Override
                    public void onNothingSelected(
                            AdapterView<?> adapterView) {
                    }
                });
        levelBSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(
                            AdapterView<?> adapterView,
                            View view, int position, long l) {
                        // A new second-level choice restarts paging, since earlier pages came from
                        // a different set of parameters.
                        page = 1;
                        levelBPosition = position;
                        requestCoops();
                    }

                    @Override
                    public void onNothingSelected(
                            AdapterView<?> adapterView) {
                    }
                });
    }

    /**
     * Either requests the list right away, or, for a specific first-level area, fetches its
     * second-level options with flag 1 and lets the case 1 branch of onResponse rebuild levelBList
     * and then request the list.
     */
    private void onLevelAChanged() {
        if (levelAList != null && levelAList.size() >= levelAPosition) {
            ModSpinner item = levelAList.get(levelAPosition);
            if (item != null) {
                // With no first-level limit, the second spinner is cut back to the single no-limit
                // entry, since its options are only fetched per first-level code.
                if (LEVEL_ALL.equals(item.getKey())) {
                    levelBPosition = 0;
                    page = 1;
                    levelBList.clear();
                    addNoLimitOption(levelBList);
                    levelBSpinner.setSelection(0);
                    requestCoops();
                } else {
                    NetSetting netSetting = new NetSetting().initParams();
                    netSetting.setUrl("https://server.example/mobileApp/getSecAreaByFir");
                    netSetting.addParam(new PostParam("fircode", item.getKey()));
                    // No unit request is sent here; it follows in onResponse once the options
                    // arrive, so a failed or empty reply leaves the unit list as it was.
                    NetUtil.request(netSetting, 1);
                }
            }
        }
    }

    /**
     * Fills the first spinner from locally stored base data under the areafir key, puts the
     * no-limit entry ahead of the options in both spinners, and sends the first unit request for
     * page 1.
     */
    private void loadLevelOptions() {
        page = 1;
        List<Pair> tmpList = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.areafir);
        levelAList.clear();
        // The no-limit entry goes first so that position 0 in both spinners means no limit and
        // matches the default selection set below.
        addNoLimitOption(levelAList);
        levelAList.addAll(ModelConverter.toSpinnerList(tmpList));
        levelBList.clear();
        addNoLimitOption(levelBList);
        levelAAdapter.notifyDataSetChanged();
        levelBAdapter.notifyDataSetChanged();
        levelASpinner.setSelection(0);
        levelBSpinner.setSelection(0);
        requestCoops();
    }

    /**
     * Appends an entry keyed LEVEL_ALL and labelled with the nolimit string; requestCoops sends no
     * parameter for a spinner whose selected key equals LEVEL_ALL.
     */
    private void addNoLimitOption(List<ModSpinner> list) {
        ModSpinner item = new ModSpinner();
        item.setValue(getActivity().getString(R.string.nolimit));
        item.setKey(LEVEL_ALL);
        list.add(item);
    }

    @Override
    public void onResponse(int flag, String rspStr) {
        // The flag tells which request this reply answers: 1 is the second-level options, 2 is a
        // later page of the unit list and 3 is its first page.
        switch (flag) {
            // Second-level options for the first-level area chosen in onLevelAChanged.
            case 1: {
                if (!StringUtil.isEmpty(rspStr)) {
                    Result<Pair> netResult = JSON.parseObject(rspStr,
                            new TypeReference<Result<Pair>>() {
                            });
                    // When isSuccess returns false, neither the spinner nor the unit list changes
                    // and no unit request is sent.
                    if (NetUtil.isSuccess(context, netResult)) {
                        List<ModSpinner> list = ModelConverter.toSpinnerList(netResult
                                .getList());
                        levelBList.clear();
                        addNoLimitOption(levelBList);
                        levelBList.addAll(list);
                        levelBAdapter.notifyDataSetChanged();
                        // Selecting index 0 and zeroing levelBPosition keep the stored position in
                        // step with the fresh list before requestCoops reads it.
                        levelBSpinner.setSelection(0);
                        levelBPosition = 0;
                        requestCoops();
                    }
                }
                break;
            }
            case 2:
            case 3: {
                boolean loaded = false;
                if (!StringUtil.isEmpty(rspStr)) {
                    Result<CoopInfoAll> netResult = JSON.parseObject(rspStr,
                            new TypeReference<Result<CoopInfoAll>>() {
                            });
                    if (NetUtil.isSuccess(context, netResult)) {
                        List<CoopInfoAll> list = netResult.getList();
                        // Page 1 (flag 3) replaces the rows and later pages (flag 2) append, so 5
                        // units on page 1 plus 5 on page 2 give 10 rows.
                        if (flag == 3) {
                            coopList.clear();
                        }
                        coopList.addAll(list);
                        coopAdapter.notifyDataSetChanged();
                        loaded = true;
                    }
                }
                // A failed later page undoes the increment from onFooterRefresh: if page 3 fails,
                // page returns to 2 and the next pull asks for page 3 again. Page 1 is never
                // rolled back.
                if (!loaded && flag == 2 && page > 1) {
                    page--;
                }
                // The footer loading state ends whether or not the reply loaded.
                pullRefreshView.onFooterRefreshComplete();
                break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A search tap restarts at page 1 with the current search text and the current spinner and
        // filter choices.
        searchButton.setOnClickListener(new OnMultClickListener() {

            @Override
            public void onMultClick(View view) {
                page = 1;
                requestCoops();
            }
        });
        // Registers this fragment for NetUtil replies before loadLevelOptions sends the first
        // request.
        NetUtil.setCallback(this);
        initViews();
        loadLevelOptions();
    }

    @Override
    public void onFilter(CoopFilter filter) {
        // The filter is kept, so later spinner changes, searches and page loads go on applying it.
        this.filter = filter;
        page = 1;
        requestCoops();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The counter is raised before the request so requestCoops asks for the next page with
        // flag 2; onResponse lowers it again if that page fails.
        page++;
        requestCoops();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured here and later serves the list adapter, the detail intent
        // and the isSuccess checks.
        context = getActivity();
    }

}
