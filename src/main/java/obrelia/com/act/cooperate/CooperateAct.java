/*
 * Shows a paged, filterable list of cooperating units and lets the user abandon or blacklist a
 * unit from its swipe menu. onCreate wires the views, registers a broadcast receiver, builds the
 * adapters, then fills the first-level area spinner and loads the first page. Picking a
 * first-level area fetches its second-level areas (WHAT_1); their arrival resets the second
 * spinner and reloads the list. Every list request goes through getCoopList, which combines the
 * search text, both spinner positions and the filter model returned by FilterCooperAct, and
 * netResponse handles each reply by its message code. mPage, mCoops and mOpCoopId are shared by
 * the request builders and netResponse, so the page or target id set before a request is the one
 * its reply is applied to.
 */
package obrelia.com.act.cooperate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.DensityUtil;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.act.consultation.CoopDetailAct;
import obrelia.com.adapter.CoopAda;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.customview.swipemenulistview.SwipeMenu;
import obrelia.com.customview.swipemenulistview.SwipeMenuCreator;
import obrelia.com.customview.swipemenulistview.SwipeMenuItem;
import obrelia.com.customview.swipemenulistview.SwipeMenuListView;
import obrelia.com.model.CoopFilter;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.requmodel.CoopInfoAll;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogSpinnerInput;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;
import obrelia.com.util.ssl.SSLUtil;

/**
 * 合作单位
 */
public class CooperateAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack,
        PullToRefreshView.OnFooterRefreshListener {

    /**
     * Request code for FilterCooperAct; onActivityResult accepts a result only when the result
     * code equals this request code, so the filter screen has to finish with result code 1.
     */
    public static final int RQ_COOPER = 1;
    /**
     * Message codes given to NetSetting.setMsgWhat and switched on in netResponse: 1 second-level
     * areas, 2 a list page, 3 a deletion, 4 a blacklisting.
     */
    private static final int WHAT_1 = 1;
    private static final int WHAT_2 = 2;
    private static final int WHAT_3 = 3;
    private static final int WHAT_4 = 4;
    /**
     * 列表
     */
    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView mPullToRefreshView;
    /**
     * 列表
     */
    @ViewInject(R.id.cooplistview)
    private SwipeMenuListView mCoopListView;
    /**
     * 提交
     */
    @ViewInject(R.id.coop_searchcommit)
    private Button mCommitBtn;
    @ViewInject(R.id.toaddunit)
    private ImageButton toAddBtn;
    @ViewInject(R.id.coop_searchkey)
    private EditText mSearchByE;
    @ViewInject(R.id.coop_levela)
    private Spinner mFirSp;
    @ViewInject(R.id.coop_levelb)
    private Spinner mSecSp;
    @ViewInject(R.id.empty_list_view)
    private TextView empty_list_view;
    private Context mContext = null;
    /**
     * One-based page number sent as "page". Any change of search, spinner or filter resets it to
     * 1, a footer pull raises it, and a failed later page lowers it again, so it keeps pointing at
     * the last page loaded.
     */
    private int mPage = 1;
    private CoopAda mAdapter = null;
    /**
     * Backs CoopAda directly, so every change to it must be followed by notifyDataSetChanged;
     * positions from row clicks and swipe menus index into this list.
     */
    private List<CoopInfoAll> mCoops = new ArrayList<>();
    private List<ModSpinner> mFirList = new ArrayList<>();
    private SpinnerAda mFirSpAda = null;
    private List<ModSpinner> mSecList = new ArrayList<>();
    private SpinnerAda mSecSpAda = null;
    /**
     * Spinner positions into mFirList and mSecList; getCoopList reads them to choose the area
     * codes it sends.
     */
    private int mFirPosi = 0;
    private int mSecPosi = 0;
    /**
     * Delivers network replies to netResponse; it is set to null in onDestroy.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);
    /**
     * 合作单位筛选条件
     */
    private CoopFilter mFilterModel_COOPER = null;
    /**
     * 被操作的合作单位
     */
    private String mOpCoopId = "-1";
    /**
     * 拉黑弹框
     */
    private DialogSpinnerInput mDialogInput = null;
    /**
     * Another screen sending the "BROADCAST_COOP_ADD" broadcast makes this list reload from page
     * 1, so a newly added unit appears.
     */
    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getAction().equals("BROADCAST_COOP_ADD")) {
                mPage = 1;
                getCoopList();
            }
        }
    };
    /**
     * Action-bar filter button: the current filter goes out as JSON (null before any filter has
     * been chosen) so the filter screen can start from it, and the result comes back under
     * RQ_COOPER.
     */
    private OnMultClickListener filter = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            Intent toCoopFilter = new Intent(mContext, FilterCooperAct.class);
            toCoopFilter.putExtra("filterstring_cooper", JSON.toJSONString(mFilterModel_COOPER));
            startActivityForResult(toCoopFilter, RQ_COOPER);
        }
    };
    /**
     * 列表的点击处理
     */
    private AdapterView.OnItemClickListener oclItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The clicked unit is serialized to JSON and handed to the detail screen, not shared
            // as an object.
            CoopInfoAll coop = mCoops.get(position);
            Intent toCoopDetail = new Intent(mContext, CoopDetailAct.class);
            toCoopDetail.putExtra("cooperate", JSON.toJSONString(coop));
            startActivity(toCoopDetail);
        }
    };
    /**
     * 侧滑列表点击
     */
    private SwipeMenuListView.OnMenuItemClickListener menuItemClk = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
            // The index follows the order in which the creator adds buttons: 0 is the abandon
            // button on every row, and 1 is the blacklist button, which only normal rows have.
            switch (index) {
                case 0:
                    delCoopUnit(position);
                    break;
                case 1:
                    // An existing dialog is reused, but its listener is replaced on each swipe so
                    // the confirmation uses this row's position; clearing the field after
                    // confirming makes the next swipe build a new dialog.
                    if (StringUtil.isNul(mDialogInput)) {
                        mDialogInput = new DialogSpinnerInput(mContext);
                    }
                    mDialogInput.setConformListen(new DialogSpinnerInput.ConformListen() {
                        @Override
                        public void conform(ModSpinner spinnerItem, String inputStr) {
                            blackCoopUnit(position, spinnerItem, inputStr);
                            mDialogInput = null;
                        }
                    });
                    // Blacklist reasons come from cached base data under the blackReason key,
                    // converted to spinner items and copied into a new list for the dialog.
                    List<ModSpinner> list = new ArrayList<>(ConvertRes2Bean
                            .dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.blackReason)));
                    mDialogInput.showDialog("拉入黑名单", list, getString(R.string.toblackhint));
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    @Override
    public void netResponse(int what, String resp) {
        switch (what) {
            case WHAT_1:
                // An empty reply leaves both the second spinner and the list as they were.
                if (StringUtil.isEmpty(resp)) {
                    return;
                }
                Result<Pair> res1 = JSON.parseObject(resp, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, res1)) {
                    List<ModSpinner> secList = ConvertRes2Bean
                            .dyListRes2SpinnBean(res1.getList());
                    // The second list is rebuilt as the default entry followed by the server's
                    // areas, and the selection goes back to 0, so position 0 never points at an
                    // area from the previous first-level choice.
                    mSecList.clear();
                    ComUtils.addDefSelect(mSecList);
                    mSecList.addAll(secList);
                    mSecSpAda.notifyDataSetChanged();
                    mSecSp.setSelection(0);
                    mSecPosi = 0;
                    // The list is reloaded here because setting a spinner to the position it
                    // already holds does not call its selection listener.
                    getCoopList();
                }
                break;
            case WHAT_2:
                if (StringUtil.isEmpty(resp)) {
                    // Example: a footer pull raised mPage from 2 to 3 and the reply came back
                    // empty, so mPage drops back to 2 and the next pull asks for page 3 again.
                    if (mPage > 1) {
                        mPage--;
                    }
                    // The footer has to be told the refresh finished on every path, or it stays in
                    // its loading state.
                    mPullToRefreshView.onFooterRefreshComplete();
                    return;
                }
                Result<CoopInfoAll> res2 = JSON.parseObject(resp, new TypeReference<Result<CoopInfoAll>>() {
                });
                if (NetStrs.checkResp(mContext, res2)) {
                    List<CoopInfoAll> temps = res2.getList();
                    // Page 1 replaces the whole list (a new search, spinner or filter choice),
                    // while later pages are appended after the rows already shown.
                    if (mPage == 1) {
                        mCoops.clear();
                    }
                    mCoops.addAll(temps);
                    mAdapter.notifyDataSetChanged();
                } else if (mPage > 1) {
                    mPage--;
                }
                mPullToRefreshView.onFooterRefreshComplete();
                break;
            // delCoopUnit already removed the row before sending the request, so this reply is
            // only logged, and nothing here puts the row back.
            case WHAT_3:/** 删除合作单位 */
                if (StringUtil.isEmpty(resp)) {
                    return;
                }
                Result<String> res4 = JSON.parseObject(resp, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, res4)) {
                    Log.i("Result", "success");
                }
                break;
            case WHAT_4:/** 刷新状态item */
                if (StringUtil.isEmpty(resp)) {
                    return;
                }
                Result<String> res3 = JSON.parseObject(resp, new TypeReference<Result<String>>() {
                });
                // Only a confirmed reply marks the row as black, and the row is found through
                // mOpCoopId, saved when the request was sent.
                if (NetStrs.checkResp(mContext, res3)) {
                    blackItem();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar entity = new ModActBar();
        entity.setShowLeft(true);
        entity.setShowRight(true);
        entity.setRightStr(getString(R.string.filter));
        entity.setRightListener(filter);
        entity.setShowTitle(true);
        entity.setTitleStr(getResources().getString(R.string.spact_detail_cooperator));
        // The listeners set below use the @ViewInject views, so this base-class call with the
        // layout has to come before them.
        onCreate(savedInstanceState, this, R.layout.la_cooperatea, entity);
        // mContext must be set before initAdapter, which passes it to the list and spinner
        // adapters.
        mContext = this;
        mCommitBtn.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                mPage = 1;
                getCoopList();
            }

        });
        toAddBtn.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                startActivity(new Intent(CooperateAct.this, AddCoopAct.class));
            }
        });
        // The order matters: initAdapter creates mFirSpAda and mSecSpAda, and initDateSource
        // notifies them, so the adapters must exist first.
        registeBoardCast();
        initAdapter();
        initDateSource();
    }

    /**
     * Paired with unregisterReceiver in onDestroy.
     */
    private void registeBoardCast() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("BROADCAST_COOP_ADD");
        registerReceiver(dynamicReceiver, myIntentFilter);
    }

    /**
     * 的到筛选条件
     */
    private void initDateSource() {
        // First-level areas come from cached base data, and the second list holds only the default
        // entry until a first-level area is picked. The spinners' selection listeners can also
        // fire once they are laid out, which triggers getSecDate and another reload.
        mPage = 1;
        List<Pair> bases = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.areafir);
        mFirList.clear();
        ComUtils.addDefSelect(mFirList);
        mFirList.addAll(ConvertRes2Bean
                .dyListRes2SpinnBean(bases));
        mSecList.clear();
        ComUtils.addDefSelect(mSecList);
        mFirSpAda.notifyDataSetChanged();
        mSecSpAda.notifyDataSetChanged();
        mFirSp.setSelection(0);
        mSecSp.setSelection(0);
        getCoopList();
    }

    /**
     * 建立适配器
     */
    private void initAdapter() {
        // 列表
        mAdapter = new CoopAda(mContext, mCoops);
        mCoopListView.setAdapter(mAdapter);
        mCoopListView.setOnItemClickListener(oclItem);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // Pull-down refresh is switched off, so more pages are only loaded through the footer.
        mPullToRefreshView.setEnablePullTorefresh(false);
        mCoopListView.setEmptyView(empty_list_view);

        // Builds each row's swipe menu by view type: normal rows get abandon and blacklist, and
        // blacklisted rows get abandon only. This matches the indices handled in menuItemClk.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem;
                switch (menu.getViewType()) {
                    case CoopAda.viewtype_normaldata:
                        openItem = new SwipeMenuItem(
                                getApplicationContext());
                        openItem.setBackground(new ColorDrawable(Color.rgb(201, 173, 102)));
                        // Each button is 90 dp wide, converted to pixels for the current screen
                        // density.
                        openItem.setWidth(DensityUtil.dip2px(mContext, 90));
                        openItem.setTitle("废弃");
                        openItem.setTitleColor(getResources().getColor(R.color.white));
                        openItem.setTitleSize(14);
                        SwipeMenuItem topBlackItem = new SwipeMenuItem(
                                getApplicationContext());
                        topBlackItem.setBackground(new ColorDrawable(Color.rgb(24, 24, 24)));
                        topBlackItem.setWidth(DensityUtil.dip2px(mContext, 90));
                        topBlackItem.setTitle("拉黑");
                        topBlackItem.setTitleColor(getResources().getColor(R.color.white));
                        topBlackItem.setTitleSize(14);
                        menu.addMenuItem(openItem);
                        menu.addMenuItem(topBlackItem);
                        break;
                    case CoopAda.viewtype_blackdata:
                        openItem = new SwipeMenuItem(
                                getApplicationContext());
                        openItem.setBackground(new ColorDrawable(Color.rgb(201, 173, 102)));
                        openItem.setWidth(DensityUtil.dip2px(mContext, 90));
                        openItem.setTitle("废弃");
                        openItem.setTitleColor(getResources().getColor(R.color.white));
                        openItem.setTitleSize(14);
                        // add to menu
                        menu.addMenuItem(openItem);
                        break;
                    default:
                        break;
                }

            }
        };
        mCoopListView.setMenuCreator(creator);
        mCoopListView.setOnMenuItemClickListener(menuItemClk);
        mFirSpAda = new SpinnerAda(mFirList, mContext);
        mSecSpAda = new SpinnerAda(mSecList, mContext);
        mFirSpAda.setBackColor(getResources().getColor(R.color.blackgray));
        mSecSpAda.setBackColor(getResources().getColor(R.color.blackgray));
        mFirSp.setAdapter(mFirSpAda);
        mSecSp.setAdapter(mSecSpAda);
        /** 一级菜单点击 */
        mFirSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posi,
                                       long arg3) {
                // A new first-level area only triggers the second-level fetch; the list reload
                // follows either at once for the "-10" key in getSecDate or when the WHAT_1 reply
                // arrives.
                mFirPosi = posi;
                mPage = 1;
                getSecDate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        /** 二级菜单 */
        mSecSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posi,
                                       long arg3) {
                // A new second-level area reloads the list from page 1 with the current
                // first-level choice.
                mPage = 1;
                mSecPosi = posi;
                getCoopList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * 筛选页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == resultCode && data != null) {
            // The returned filter replaces the old one entirely; its province and city codes then
            // take precedence over the spinners in getCoopList.
            mFilterModel_COOPER = JSON.parseObject(data.getStringExtra(
                    "filterstring_cooper"), CoopFilter.class);
            mPage = 1;
            getCoopList();
        }
    }

    /**
     * 拉黑合作单位
     *
     * @param position 哪个item
     */
    private void blackCoopUnit(int position, ModSpinner spinnerItem, String reasonStr) {
        // Without a uid no request is sent and the list is left unchanged.
        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid)) {
            return;
        }
        CoopInfoAll coop = mCoops.get(position);
        if (StringUtil.isNul(coop)) {
            return;
        }
        // Only one target id is kept, so starting another delete or blacklist before this reply
        // arrives changes which row blackItem marks.
        mOpCoopId = coop.getCoopid();
        NetSetting net = new NetSetting().initParams();
        net.setUrl("http://backend.example:9050/mobileApp/inBlacklist");
        net.setMsgWhat(WHAT_4);
        net.setHandler(mHandler);
        net.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        net.addParam(new PostParam("uid", uid));
        net.addParam(new PostParam("partnerNo", mOpCoopId));
        // The reason's key comes from the chosen dialog item and the free text goes as the remark.
        net.addParam(new PostParam("pullBlackCause", spinnerItem.getKey()));
        net.addParam(new PostParam("pullBlackRemark", reasonStr));
        NetStrs.doRequest(net);
    }

    /**
     * 删除一个合作单位
     *
     * @param position 哪个合作单位
     */
    private void delCoopUnit(int position) {
        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid)) {
            return;
        }
        CoopInfoAll coop = mCoops.get(position);
        if (StringUtil.isNul(coop)) {
            return;
        }
        // The id is remembered so disapperItem can find the row by id instead of by position.
        mOpCoopId = coop.getCoopid();
        NetSetting net = new NetSetting().initParams();
        net.setUrl("http://backend.example:9050/mobileApp/delCoopUnit");
        net.setMsgWhat(WHAT_3);
        net.setHandler(mHandler);
        net.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        net.addParam(new PostParam("uid", uid));
        net.addParam(new PostParam("coopid", coop.getCoopid()));
        NetStrs.doRequest(net);
        // The row disappears at once, before any reply; the WHAT_3 reply does not change the list.
        disapperItem();
    }

    /**
     * 从列表中移除被操作的合作单位
     */
    private void disapperItem() {
        int posi = -1;
        int size = mCoops.size();
        // Linear search for the first unit whose id equals mOpCoopId; null entries are skipped,
        // and posi stays -1 when none matches.
        for (int i = 0; i < size; i++) {
            CoopInfoAll coop = mCoops.get(i);
            if (!StringUtil.isNul(coop) && mOpCoopId.equals(coop.getCoopid())) {
                posi = i;
                break;
            }
        }
        mCoops.remove(posi);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 把某个合作单位变黑
     */
    private void blackItem() {
        int posi = -1;
        int size = mCoops.size();
        for (int i = 0; i < size; i++) {
            CoopInfoAll coop = mCoops.get(i);
            if (!StringUtil.isNul(coop) && mOpCoopId.equals(coop.getCoopid())) {
                posi = i;
                break;
            }
        }
        // Nothing happens to the rows if the unit is no longer in the list, for example after a
        // page-1 reload replaced mCoops; the adapter is still notified so the list redraws.
        if (posi != -1) {
            mCoops.get(posi).setInBlack("1");
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取二级地区
     */
    private void getSecDate() {
        // Returns when there is no list or mFirPosi lies past its size.
        if (mFirList == null || mFirList.size() < mFirPosi) {
            return;
        }
        ModSpinner spinnerModel = mFirList.get(mFirPosi);
        if (spinnerModel == null) {
            return;
        }
        // For the "-10" key no server call is made: the second list is reset to the default entry
        // alone and the list reloads straight away.
        if ("-10".equals(spinnerModel.getKey())) {
            mSecPosi = 0;
            mPage = 1;
            mSecList.clear();
            ComUtils.addDefSelect(mSecList);
            mSecSp.setSelection(0);
            getCoopList();
            return;
        }
        // Otherwise the second-level areas for this first-level key are requested, and the reply
        // is handled under WHAT_1.
        NetSetting net = new NetSetting().initParams();
        net.setUrl("http://backend.example:9050/mobileApp/getSecAreaByFir");
        net.setHandler(mHandler);
        net.setIsContext(mContext);
        net.setIsShowDialog(false);
        net.setMsgWhat(WHAT_1);
        net.addParam(new PostParam("fircode", spinnerModel.getKey()));
        NetStrs.doRequest(net);
    }

    /**
     * 获取合作单位
     */
    private void getCoopList() {
        // Builds one list request from the current state; the reply is handled under WHAT_2 and
        // applied according to mPage.
        String searchStr = mSearchByE.getText().toString();
        NetSetting net = new NetSetting().initParams();
        net.setMsgWhat(WHAT_2);
        net.setHandler(mHandler);
        net.setIsContext(mContext);
        net.setIsShowDialog(false);
        net.setSslSocketFactory(SSLUtil.initSSLContext().getSocketFactory());
        net.setUrl("http://backend.example:9050/mobileApp/getCoopUnits");

        net.setDebugStr("{\"list\":[{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"0\",\"name\":\"基础课\",\"teacher\":\"王老师\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"1\",\"name\":\"基础课\",\"teacher\":\"王老师\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"2\",\"name\":\"基础课\",\"teacher\":\"王老师\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"3\",\"name\":\"基础课\",\"teacher\":\"王老师\",\"time\":\"上午 9:00、下午 13:00\"},{\"begin_date\":\"2015-11-12\",\"classroom\":\"基础课教室（阿莲1号楼 302）\",\"end_date\":\"2015-12-12\",\"id\":\"4\",\"name\":\"基础课\",\"teacher\":\"王老师\",\"time\":\"上午 9:00、下午 13:00\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // The page is always sent, while the search text is only added when it is not empty.
        net.addParam(new PostParam("page", String.valueOf(mPage)));
        if (!StringUtil.isEmpty(searchStr)) {
            net.addParam(new PostParam("searchby", searchStr));
        }
        // A position past the end of its list falls back to "-10", which like a "-10" key means no
        // area parameter is sent.
        String firCode = mFirPosi < mFirList.size() ? mFirList.get(mFirPosi).getKey() : "-10";
        String secCode = mSecPosi < mSecList.size() ? mSecList.get(mSecPosi).getKey() : "-10";
        // The spinner's province is sent only when there is no filter or the filter's province is
        // "-10". Example: spinner key "11" with filter province "-10" sends firlev_code=11; with
        // filter province "22" the spinner is skipped and the block below sends firlev_code=22.
        if (!StringUtil.isEmpty(firCode) && !"-10".equals(firCode) && (StringUtil.isNul(mFilterModel_COOPER)
                || "-10".equals(mFilterModel_COOPER.getMana_province_Code()))) {
            net.addParam(new PostParam("firlev_code", firCode));
        }
        // Same rule for the second level: the filter's city, when set, replaces the second
        // spinner's code.
        if (!StringUtil.isEmpty(secCode) && !"-10".equals(secCode) && (StringUtil.isNul(mFilterModel_COOPER)
                || "-10".equals(mFilterModel_COOPER.getMana_city_Code()))) {
            net.addParam(new PostParam("seclev_code", secCode));
        }
        // Each filter field whose code is not "-10" adds its own parameter. Area, nature, type,
        // eroment, project and blacklist state can only come from the filter screen.
        if (!StringUtil.isNul(mFilterModel_COOPER)) {
            if (!"-10".equals(mFilterModel_COOPER.getMana_province_Code())) {
                net.addParam(new PostParam("firlev_code", mFilterModel_COOPER.getMana_province_Code()));
            }
            if (!"-10".equals(mFilterModel_COOPER.getMana_city_Code())) {
                net.addParam(new PostParam("seclev_code", mFilterModel_COOPER.getMana_city_Code()));
            }
            if (!"-10".equals(mFilterModel_COOPER.getMana_area_Code())) {
                net.addParam(new PostParam("thrlev_code", mFilterModel_COOPER.getMana_area_Code()));
            }
            if (!"-10".equals(mFilterModel_COOPER.getMana_natures_Code())) {
                net.addParam(new PostParam("mana_nature_code", mFilterModel_COOPER.getMana_natures_Code()));
            }
            if (!"-10".equals(mFilterModel_COOPER.getMana_types_Code())) {
                net.addParam(new PostParam("mana_type_code", mFilterModel_COOPER.getMana_types_Code()));
            }
            if (!"-10".equals(mFilterModel_COOPER.getMana_eroment_code())) {
                net.addParam(new PostParam("mana_eroment_code", mFilterModel_COOPER.getMana_eroment_code()));
            }
            if (!"-10".equals(mFilterModel_COOPER.getMana_projects_Code())) {
                net.addParam(new PostParam("mana_project_code", mFilterModel_COOPER.getMana_projects_Code()));
            }
            if (!"-10".equals(mFilterModel_COOPER.getMana_inblack_code())) {
                net.addParam(new PostParam("isBlack", mFilterModel_COOPER.getMana_inblack_code()));
            }

        }
        NetStrs.doRequest(net);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Asks for the next page; netResponse lowers mPage again if that page comes back empty or
        // rejected.
        mPage++;
        getCoopList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroy(mHandler, WHAT_1, WHAT_2);
        // Unregisters the receiver registered in registeBoardCast; the handler and context are
        // cleared after it.
        unregisterReceiver(dynamicReceiver);
        mHandler = null;
        mContext = null;
    }
}
