/*
 * Shows the detail list for one cooperating unit whose record arrives as JSON in the launching
 * intent's "INFO" extra. onCreate parses that record, puts its name in the toolbar, sets up the
 * list adapter and sends a detail request. The reply comes back on the xEbs event bus, which the
 * activity joins in onCreate and leaves in onDestroy. onMessageEvent routes replies by tag:
 * "COOP_03" fills the list and "COOP_02" replaces the held record. Both request methods read the
 * coop id from the held record, so a record must be parsed before either runs.
 */
package obrelia.com.views.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.db.HrefInfo;
import obrelia.com.model.req.CoopQ;
import obrelia.com.model.rsp.CoopInfoAll;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.XLR;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.views.custom.AbBanner;
import obrelia.com.views.list.adapter.FillAda;

@Route(path = "/action/coopunitdtl")
@ContentView(R.layout.la_coopdtl)
public class CoopDtl extends AbActWthBar {


    @ViewInject(R.id.ab_recycle)
    RecyclerView mAbRecycle;
    @ViewInject(R.id.banner)
    AbBanner mBanner;
    /**
     * Parsed from the "INFO" extra, and null when the extra is empty or does not parse; both
     * request methods take their coop id from it.
     */
    private CoopInfoAll mCoopInfoAll;
    private List<HrefInfo> mBannerList = new ArrayList<>();
    /**
     * Null until initBannerAda runs, which happens only once a record exists; the "COOP_03" reply
     * writes into it.
     */
    private FillAda mAda = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        Intent itt = getIntent();
        if(itt != null){
            String info = itt.getStringExtra("INFO");
            // An empty extra returns before setToolBarBack, so the back action is not wired and
            // nothing loads.
            if(StringUtils.isEmpty(info))return;
            mCoopInfoAll = JSON.parseObject(info, CoopInfoAll.class);
        }

        setToolBarBack();
        // Without a record there is no id to send, so the title, adapter and request are all
        // skipped.
        if(mCoopInfoAll == null)return;
        setToolBarTitle(mCoopInfoAll.getCoopName());

        initBannerAda();
        NetCoopDetail();

    }
    private void initBannerAda(){
        List<XLR> list = new ArrayList<>();
        // The adapter starts on an empty list; rows appear only after the "COOP_03" reply arrives.
        mAda = new FillAda(list);
        mAda.openLoadAnimation(1);
        RecyclerUtil.setLineaLayoutMaxManager(mAbRecycle);
        mAbRecycle.setAdapter(mAda);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);

    }

    private void NetCoopDtl(){
        CoopQ coopQ = new CoopQ();
        coopQ.comBuild();
        coopQ.setId(mCoopInfoAll.getCoopid());
        NetReq.getCoopDtl("COOP_02", NetUtils.gen2Str(coopQ));
    }
    private void NetCoopDetail() {
        CoopQ coopQ = new CoopQ();
        coopQ.comBuild();
        coopQ.setId(mCoopInfoAll.getCoopid());
        // The first argument is the tag the reply carries, which is how onMessageEvent recognises
        // it; the body is the CoopQ after comBuild, serialised by NetUtils.gen2Str.
        NetReq.getCoopDetail("COOP_03", NetUtils.gen2Str(coopQ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (rsp == null) return;
        switch (rsp.getWhat()) {
            case "COOP_02":
                Result<CoopInfoAll> coopRlt = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<CoopInfoAll>>() {
                });
                if (NetUtils.isSuccess(coopRlt)) {
                     // The held record is replaced with the server's copy, so later requests use
                     // its id.
                     mCoopInfoAll = coopRlt.getResult();
                }
                break;
            case "COOP_03":
                Result<XLR> rlt = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<XLR>>() {
                });
                // A reply that NetUtils.isSuccess rejects leaves the list as it was.
                if (NetUtils.isSuccess(rlt)) {
                    List<XLR> list =rlt.getList();
                    mAda.setNewData(list);
                }
                break;
            default:
                break;
        }
    }

}
