/*
 * Lists outstanding students, filtered by sex and by course set, with pull to refresh and
 * load-more paging. The two spinners are filled from the stored master data. Choosing an entry
 * stores its code, resets mPage to 1 and calls NetGetExtStu, which sends a request tagged
 * "EXT_01"; onMessageEvent handles the reply on the main thread. onCreate sends no request itself,
 * so loads come from spinner selections, pull to refresh or load-more.
 */
package obrelia.com.views.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.ExtStuQ;
import obrelia.com.model.rsp.ExtStu;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.CusSpinner;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.list.adapter.ExtTrainAda;

@ContentView(R.layout.la_exttrain)
@Route(path = "/discover/exttrain")
public class ExtStuAct extends AbActWthBar
        implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout mAbSwipeFresh;
    @ViewInject(R.id.ab_recycle)
    RecyclerView mAbRecycle;

    @ViewInject(R.id.spsex)
    CusSpinner mSpsex;
    @ViewInject(R.id.spext)
    CusSpinner mSpext;

    /**
     * Choices for the sex spinner: the master-data entries plus whatever ToolUtil.addDef inserts
     * at index 0.
     */
    private List<Pair> mAPairs = new ArrayList<>();
    /**
     * Choices for the course-set spinner, built the same way from the course-set master data.
     */
    private List<Pair> mBPairs = new ArrayList<>();

    /**
     * Codes of the current spinner choices; they are empty strings until a choice is made and are
     * passed through ToolUtil.isDefSel before use.
     */
    private String mSexCode = "";
    private String mCouCode = "";

    private List<ExtStu> mList = new ArrayList<>();
    private ExtTrainAda mAda = null;
    private int mPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("优秀学生");
        setSpinner();
        initRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void setSpinner() {
        MasterData mm = SpStrings.getMasterData();
        // Without master data, or with either list empty, neither spinner is set up and both codes
        // stay empty.
        if (mm == null) {
            return;
        }

        List<Pair> sex = mm.getSex();
        List<Pair> come = mm.getCourseset();
        if (xStr.isEmpty(sex)) {
            return;
        }
        if (xStr.isEmpty(come)) {
            return;
        }
        mAPairs.addAll(sex);
        // Index 0 is both where addDef inserts and what setSelected(0) below picks.
        ToolUtil.addDef(mAPairs, 0);
        mSpsex.setPairs(mAPairs);
        mSpsex.setMainView(findViewById(R.id.mainview));
        mSpsex.setBottomPopSelect(pair -> {
            // Null selections are ignored, so the stored code and page stay as they were.
            if (pair == null) {
                return;
            }
            mSexCode = pair.getCode();
            // A new selection re-queries from page 1.
            mPage = 1;
            NetGetExtStu();
        });
        mSpsex.setSelected(0);


        mBPairs.addAll(come);
        ToolUtil.addDef(mBPairs, 0);
        mSpext.setPairs(mBPairs);
        mSpext.setMainView(findViewById(R.id.mainview));
        // Same flow as the sex spinner, but it sets the course-set code.
        mSpext.setBottomPopSelect(pair -> {
            if (pair == null) {
                return;
            }
            mCouCode = pair.getCode();
            mPage = 1;
            NetGetExtStu();
        });
        mSpext.setSelected(0);
    }

    private void initRefresh() {
        mAbSwipeFresh.setOnRefreshListener(this);

        // mList is handed to the adapter as its starting data.
        mAda = new ExtTrainAda(mList);
        mAda.setOnLoadMoreListener(this);
        RecyclerUtil.setLinRefreshLoad(mAbSwipeFresh, mAbRecycle, mAda);
    }


    @Override
    public void onRefresh() {
        mPage = 1;
        NetGetExtStu();
    }

    @Override
    public void onLoadMoreRequested() {
        mPage += 1;
        NetGetExtStu();
    }

    private void NetGetExtStu() {
        ExtStuQ req = new ExtStuQ();
        req.comBuild();
        // Each code is sent only when it is not the default choice, so picking the default drops
        // that filter.
        if (!ToolUtil.isDefSel(mCouCode)) {
            req.setCou_code(mCouCode);
        }
        if (!ToolUtil.isDefSel(mSexCode)) {
            req.setSex_code(mSexCode);
        }
        // The page is always sent, so a filter change with mPage reset to 1 asks for the first
        // page.
        req.setPage("" + mPage);
        NetReq.getExtStus("EXT_01", NetUtils.gen2Str(req));
    }

    //! RECEIVE NETWORK
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "EXT_01":
                Result<ExtStu> rsp = JSON.parseObject(
                        msg.getMsg(),
                        new TypeReference<Result<ExtStu>>() {
                        }
                );
                if (NetUtils.isSuccess(rsp)) {
                    List<ExtStu> list = rsp.getList();
                    // mPage is read at reply time; true means the rows are for page 1.
                    boolean isOK = (mPage == 1);
                    RecyclerUtil.CompleteRL(mAbSwipeFresh, mAbRecycle, mAda, isOK, list);
                } else if (mPage == 1) {
                    mAbSwipeFresh.setRefreshing(false);
                } else {
                    // A failed load-more steps mPage back, for example from 3 to 2, so the next
                    // attempt asks for page 3 again.
                    mPage--;
                    mAda.loadMoreFail();
                }
                break;
        }
    }

}
