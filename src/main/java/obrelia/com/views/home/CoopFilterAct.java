/*
 * Lets the user build a coop filter from six bottom-pop pickers and returns it to the caller as
 * JSON. onCreate wires each picker's listener to write its code into one shared CoopFilter, fills
 * the pickers from cached master data, and then restores an incoming filter from the "INFO" extra.
 * This order matters: the listeners must exist before selections are made, and the lists must be
 * filled before stored codes can be matched to indexes. Choosing a province requests its cities,
 * and the reply arrives on the event bus tagged "AREA_01". Choosing a management nature swaps the
 * style list, and the commit button returns the filter with result code CoopUnitAct.FILTER_CODE.
 */
package obrelia.com.views.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.ctx.CoopFilter;
import obrelia.com.model.req.PartQ;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.CusSpinner;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.list.CoopUnitAct;

@Route(path = "/action/coopfilter")
@ContentView(R.layout.la_coopfilter)
public class CoopFilterAct extends AbActWthBar {
    @ViewInject(R.id.cp_filter_prosp)
    private CusSpinner mProSp;
    @ViewInject(R.id.cp_filter_citysp)
    private CusSpinner mCitySp;
    @ViewInject(R.id.cp_filter_mgnaturesp)
    private CusSpinner mMgNatureSp;
    @ViewInject(R.id.cp_filter_mgstylesp)
    private CusSpinner mMgStyleSp;
    @ViewInject(R.id.cp_filter_eromentsp)
    private CusSpinner mMgErmSp;
    @ViewInject(R.id.cp_filter_projectsp)
    private CusSpinner mProjectSp;
    @ViewInject(R.id.cmt_btn)
    private Button mCmtBtn;

    /**
     * The one filter that every picker listener edits and commit returns; setSelection swaps in
     * the caller's filter, and from then on the listeners edit that one.
     */
    private CoopFilter mCoopFilter = new CoopFilter();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarTitle("筛选");
        setToolBarBack();
        initSpinner();
        fillSpinner();

        setSelection();
    }

    /**
     * Each stored code is turned into an index in its picker's current list through
     * ToolUtil.getDefSelect, and that index is selected.
     */
    private void setSelection() {
        Intent itt = getIntent();
        if (itt == null) return;
        String info = itt.getStringExtra("INFO");
        if (StringUtils.isEmpty(info)) return;
        mCoopFilter = JSON.parseObject(info, CoopFilter.class);

        if (mCoopFilter == null) return;

        String cityCode = mCoopFilter.getSeclev_code();
        mProSp.setSelected(ToolUtil.getDefSelect(mProSp.getPairs(), mCoopFilter.getFirlev_code()));
        mCitySp.setSelected(ToolUtil.getDefSelect(mCitySp.getPairs(), cityCode));
        // Both picks above fire their listeners, which clear the city code. The province listener
        // requests the stored province's cities, so the stored city is put back and selected when
        // they arrive.
        if (!ToolUtil.isDefSel(mCoopFilter.getFirlev_code())) mCoopFilter.setSeclev_code(cityCode);
        // Nature is restored before style because the nature listener reloads the style list and
        // selects its first entry; restoring style first would lose the stored style.
        mMgNatureSp.setSelected(ToolUtil.getDefSelect(mMgNatureSp.getPairs(), mCoopFilter.getMana_nature_code()));
        mMgStyleSp.setSelected(ToolUtil.getDefSelect(mMgStyleSp.getPairs(), mCoopFilter.getMana_type_code()));
        mMgErmSp.setSelected(ToolUtil.getDefSelect(mMgErmSp.getPairs(), mCoopFilter.getMana_eroment_code()));
        mProjectSp.setSelected(ToolUtil.getDefSelect(mProjectSp.getPairs(), mCoopFilter.getMana_project_code()));

    }

    /**
     * Every picker starts on the list built by ToolUtil.defPairList and anchors its popup on the
     * mainview layout; each listener ignores a null pick.
     */
    private void initSpinner() {

        mProSp.setPairs(ToolUtil.defPairList(new ArrayList<Pair>(), 1));
        mProSp.setMainView(findViewById(R.id.mainview));
        mProSp.setBottomPopSelect(pair -> {
            if (pair == null) return;
            mCoopFilter.setFirlev_code(pair.getCode());
            // A new province makes the old city invalid, so the city code is cleared before the
            // cities are fetched; setSelection relies on this when it puts the stored city back.
            mCoopFilter.setSeclev_code(null);
            NetGetCity();
        });


        mCitySp.setPairs(ToolUtil.defPairList(new ArrayList<Pair>(), 1));
        mCitySp.setMainView(findViewById(R.id.mainview));
        mCitySp.setBottomPopSelect(pair -> {
            if (pair == null) return;
            mCoopFilter.setSeclev_code(pair.getCode());
        });

        mMgNatureSp.setPairs(ToolUtil.defPairList(new ArrayList<Pair>(), 1));
        mMgNatureSp.setMainView(findViewById(R.id.mainview));
        mMgNatureSp.setBottomPopSelect(pair -> {
            if (pair == null) return;
            mCoopFilter.setMana_nature_code(pair.getCode());

            // Nature code "02" loads the mana_typeb style list and any other code loads
            // mana_typea; in both cases the style picker goes back to index 0, so a style from the
            // other list is not kept. With no cached master data the style list is left unchanged.
            if ("02".equals(pair.getCode())) {
                MasterData masterData = SpStrings.getMasterData();
                if (masterData != null) {

                    List<Pair> mgbPair = masterData.getMana_typeb();
                    ToolUtil.addDef(mgbPair, 1);
                    mMgStyleSp.refreshData(mgbPair);
                    mMgStyleSp.setSelected(0);
                }

            } else {
                MasterData masterData = SpStrings.getMasterData();
                if (masterData != null) {
                    List<Pair> mgaPair = masterData.getMana_typea();
                    ToolUtil.addDef(mgaPair, 1);
                    mMgStyleSp.refreshData(mgaPair);
                    mMgStyleSp.setSelected(0);
                }
            }


        });


        mMgStyleSp.setPairs(ToolUtil.defPairList(new ArrayList<Pair>(), 1));
        mMgStyleSp.setMainView(findViewById(R.id.mainview));
        mMgStyleSp.setBottomPopSelect(pair -> {
            if (pair == null) return;
            mCoopFilter.setMana_type_code(pair.getCode());
        });


        mMgErmSp.setPairs(ToolUtil.defPairList(new ArrayList<Pair>(), 1));
        mMgErmSp.setMainView(findViewById(R.id.mainview));
        mMgErmSp.setBottomPopSelect(pair -> {
            if (pair == null) return;
            mCoopFilter.setMana_eroment_code(pair.getCode());
        });


        mProjectSp.setPairs(ToolUtil.defPairList(new ArrayList<Pair>(), 1));
        mProjectSp.setMainView(findViewById(R.id.mainview));
        mProjectSp.setBottomPopSelect(pair -> {
            if (pair == null) return;
            mCoopFilter.setMana_project_code(pair.getCode());
        });


    }

    /**
     * Returns without filling anything when no master data is cached, leaving every picker on its
     * initial list; otherwise each list goes through ToolUtil.addDef before it is shown, and its
     * picker is set to index 0.
     */
    private void fillSpinner() {
        MasterData masterData = SpStrings.getMasterData();
        if (masterData == null) return;

        List<Pair> proPair = masterData.getProvince();
        ToolUtil.addDef(proPair, 1);
        mProSp.refreshData(proPair);
        mProSp.setSelected(0);

        List<Pair> mnPair = masterData.getMana_natures();
        ToolUtil.addDef(mnPair, 1);
        mMgNatureSp.refreshData(mnPair);
        mMgNatureSp.setSelected(0);

        // This general style list is shown until a nature pick swaps in mana_typea or mana_typeb.
        List<Pair> mgPair = masterData.getMana_types();
        ToolUtil.addDef(mgPair, 1);
        mMgStyleSp.refreshData(mgPair);
        mMgStyleSp.setSelected(0);

        List<Pair> mgaPair = masterData.getMana_ermAroud();
        ToolUtil.addDef(mgaPair, 1);
        mMgErmSp.refreshData(mgaPair);
        mMgErmSp.setSelected(0);

        List<Pair> mprPair = masterData.getMana_projects();
        ToolUtil.addDef(mprPair, 1);
        mProjectSp.refreshData(mprPair);
        mProjectSp.setSelected(0);


    }


    /**
     * The filter goes back under the same "INFO" key this screen reads, so the caller can pass it
     * in again later and setSelection restores every picker.
     */
    @Event(R.id.cmt_btn)
    private void commit(View view) {
        Intent itt = new Intent();
        itt.putExtra("INFO", JSON.toJSONString(mCoopFilter));
        setResult(CoopUnitAct.FILTER_CODE, itt);
        finish();


    }

    private void NetGetCity() {
        String id = mCoopFilter.getFirlev_code();
        // For the default province no request is sent and the city picker is reset to a fresh
        // defPairList list; otherwise the cities of that province code are requested under
        // "AREA_01".
        if(ToolUtil.isDefSel(id)){
            mCitySp.refreshData(ToolUtil.defPairList(new ArrayList<Pair>(), 1));
            return;
        }
        PartQ partQ = new PartQ();
        partQ.comBuild();
        partQ.setArea_fir_code(id);
        NetReq.getAreaInfo("AREA_01", NetUtils.gen2Str(partQ));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (rsp == null) return;
        switch (rsp.getWhat()) {
            case "AREA_01":
                Result<Pair> areaRlt = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<Pair>>() {
                });
                if (NetUtils.isSuccess(areaRlt)) {
                    List<Pair> list = areaRlt.getList();
                    // An empty or missing city list leaves the city picker as it was.
                    if (!xStr.isEmpty(list)) {
                        ToolUtil.addDef(list, 1);
                        mCitySp.refreshData(list);
                        // After a restore this selects the caller's city; after a user's province
                        // pick the code was cleared, so getDefSelect receives null.
                        mCitySp.setSelected(ToolUtil.getDefSelect(list, mCoopFilter.getSeclev_code()));
                    }


                }
                break;

            default:
                break;
        }
    }
}
