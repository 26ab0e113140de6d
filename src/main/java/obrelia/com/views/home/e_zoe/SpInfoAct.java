/*
 * Shows a list fetched from the server in a RecyclerView. onCreate registers with the event bus,
 * installs an empty FillAda, then sends the request tagged "SP_INFO_01". When the reply arrives,
 * onMessageEvent replaces the adapter's data with the reply's list if NetUtils.isSuccess accepts
 * it.
 */
package obrelia.com.views.home.e_zoe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.XLR;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.list.adapter.FillAda;

@ContentView(R.layout.la_rcyview)
@Route(path = "/zoe/spinfo")
public class SpInfoAct extends AbActWthBar {

    @ViewInject(R.id.abRecycle)
    RecyclerView mAbRecycle;

    /**
     * Created in initAda before the request is sent, so onMessageEvent always has an adapter to
     * fill.
     */
    private FillAda mAda = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        xEbs.register(this);

        setToolBarBack();

        setToolBarTitle(getString(R.string.zoe_aboutsp));

        initAda();
        getSaipuRelated();
    }

    /**
     * The adapter starts with an empty list and is filled later by setNewData when the reply
     * arrives.
     */
    private void initAda() {
        List<XLR> datas = new ArrayList<>();
        mAda = new FillAda(datas);
        mAda.openLoadAnimation(1);
        RecyclerUtil.setLineaLayoutManager(mAbRecycle);
        mAbRecycle.setAdapter(mAda);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    /**
     * Other reply tags are ignored; a failed result leaves the current list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        Result result;
        switch (rsp.getWhat()) {
            case "SP_INFO_01":
                String simpInfoVal = rsp.getMsg();

                result = JSON.parseObject(simpInfoVal, new TypeReference<Result<XLR>>() {
                });

                if (NetUtils.isSuccess(result)) {
                    mAda.setNewData(result.getList());
                }
                break;

        }
    }

    /**
     * The stored user token is attached but not checked, so the request is sent even when no token
     * is stored.
     */
    private void getSaipuRelated() {
        UidIdPageQ req = new UidIdPageQ();
        req.comBuild();
        req.setToken(SpStrings.getUserToken());

        NetReq.getSaipuRelated("SP_INFO_01", NetUtils.gen2Str(req));
    }
}
