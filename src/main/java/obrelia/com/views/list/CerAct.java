/*
 * Searches certificates by a typed name and shows the matches in one list with no paging. onCreate
 * registers the activity on the event bus and builds an empty adapter. The search button calls
 * NetCer, which sends a request tagged "CER_01". The reply comes back as an xNtRsp event to
 * onMessageEvent on the main thread, which swaps the adapter's data. The tag string is the only
 * link between request and reply, so both places must use the same value, and the registration
 * must stay paired with the unregister in onDestroy.
 */
package obrelia.com.views.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xKeyB;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.CerQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.XLR;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.list.adapter.FillAda;
import obrelia.com.xset.LineaItemDect;

/**
 * 证书查询
 */
@ContentView(R.layout.la_cerlist)
@Route(path = "/action/cersearch")
public class CerAct extends AbActWthBar {

    @ViewInject(R.id.search_name)
    EditText mSearchNameEt;
    @ViewInject(R.id.search_btn)
    Button mSearchBtn;
    @ViewInject(R.id.ab_recycle)
    RecyclerView mAbRecycle;
    /**
     * Created in initRefresh during onCreate; onMessageEvent relies on it already being set when a
     * reply arrives.
     */
    private FillAda mAda = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request can be sent, so no "CER_01" reply can arrive before the
        // activity is listening.
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle(getString(R.string.t_cersearch));
        initRefresh();
        Spinner sp_where = new Spinner(this);
        sp_where.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void NetCer() {
        String search_name = mSearchNameEt.getText().toString();
        // An empty box shows the field's hint as a toast and sends nothing, so the hint text
        // doubles as the prompt.
        if (xStr.isEmpty(search_name)) {
            xToa.show(mSearchNameEt.getHint().toString());
            return;
        }
        xKeyB.closeKeybord(mSearchNameEt);
        CerQ rq = new CerQ();
        rq.comBuild();
        // The token is attached only when one is stored; with none, the request goes out without
        // it.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            rq.setToken(SpStrings.getUserToken());
        }
        if (!xStr.isEmpty(search_name)) {
            rq.setSearchName(search_name);
        }
        // "CER_01" must match the case label in onMessageEvent, or the reply is ignored.
        NetReq.getCers("CER_01", NetUtils.gen2Str(rq));
    }


    /**
     * Starts with an empty list; rows appear only after a successful search reply.
     */
    private void initRefresh() {
        ArrayList<XLR> feedList = new ArrayList<>();

        mAda = new FillAda(feedList);
        mAda.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mAbRecycle.setLayoutManager(RecyclerUtil.getLinVerMana());
        mAbRecycle.addItemDecoration(new LineaItemDect(LinearLayoutManager.VERTICAL));
        mAbRecycle.setAdapter(mAda);
    }

    @Event(R.id.search_btn)
    private void search(View view) {
        NetCer();
    }

    //! RECEIVE NETWORK
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp msg) {
        // Null events are dropped before the tag is read.
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "CER_01":
                Result<XLR> rsp = JSON.parseObject(
                        msg.getMsg(),
                        new TypeReference<Result<XLR>>() {
                        }
                );
                // Each successful reply replaces all rows, so a new search never adds to older
                // results; a failed reply leaves the previous results showing.
                if (NetUtils.isSuccess(rsp)) {
                    List<XLR> list = rsp.getList();
                    mAda.setNewData(list);
                }
                break;
        }
    }
}
