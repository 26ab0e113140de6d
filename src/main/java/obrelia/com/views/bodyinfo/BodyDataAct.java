/*
 * Shows two lists of body-data items taken from the first two groups of the server reply, and
 * opens AllBodyListAct for a tapped item. onCreate sets up both lists, then initData binds the
 * presenter, starts the fetch and attaches the adapters, and setBodyData fills them when the reply
 * arrives. The whole reply is kept in dataall and passed along with the tapped item. Every resume
 * after the first fetches again.
 */
package obrelia.com.views.bodyinfo;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.bodyinfo.adpter.BodyInfoAda;
import obrelia.com.views.bodyinfo.bean.BodyDataBean;
import obrelia.com.views.bodyinfo.bean.BodyDataReturnBean;
import obrelia.com.views.bodyinfo.mvp.BodyDataPIImpI;
import obrelia.com.views.bodyinfo.mvp.BodyDataVI;
import obrelia.com.xset.LineaItemDect;

@ContentView(R.layout.act_bodydata)
@Route(path = "/home/bodydata")
public class BodyDataAct extends AbActWthBar implements BodyDataVI {
    @ViewInject(R.id.lv_body_info)

    private RecyclerView lv_body_info;
    @ViewInject(R.id.lv_body_info_chart)
    private RecyclerView lv_body_info_chart;
    private BodyInfoAda phAda;
    private BodyInfoAda ghAda;
    private List<BodyDataBean> listPh = new ArrayList<>();
    private List<BodyDataBean> listGh = new ArrayList<>();
    @ViewInject(R.id.tv_title1)
    private TextView tv_title1;
    @ViewInject(R.id.tv_title2)
    private TextView tv_title2;
    private BodyDataPIImpI bodyDataPIImpI;
    private BodyDataReturnBean dataall = new BodyDataReturnBean();
    private boolean isFisrt = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("身体数据");
        initRecyclerView(lv_body_info);
        initRecyclerView(lv_body_info_chart);
        initData();
    }

    private void initData() {
        bodyDataPIImpI = new BodyDataPIImpI();
        bodyDataPIImpI.init(this);
        // The fetch starts before the adapters are created in this same method, and setBodyData
        // later pushes new data into them.
        bodyDataPIImpI.getBodyDatainfo(getBodyDtInfo());
        TypedArray physiology_images = getResources().obtainTypedArray(R.array.physiology_images);
        TypedArray girth_images = getResources().obtainTypedArray(R.array.girth_images);
        phAda = new BodyInfoAda(listPh, physiology_images);
        ghAda = new BodyInfoAda(listGh, girth_images);
        lv_body_info.setAdapter(phAda);
        lv_body_info_chart.setAdapter(ghAda);
        phAda.setItemClick(new BodyInfoAda.ItemClick() {
            @Override
            public void click(BodyDataBean data, int postion) {
                data.setPostion(postion);
                intentto(data);
            }
        });
        // Example for the offset below: with five items in the first list, tapping row 0 of the
        // second list sends position 5.
        ghAda.setItemClick(new BodyInfoAda.ItemClick() {
            @Override
            public void click(BodyDataBean data, int postion) {
                //点击不同的recyclerView 的adapter的postion都会从0开始,返回到allBodyList中就有下标重复的可能
                data.setPostion(postion + listPh.size());
                intentto(data);
            }
        });
    }

    /**
     * Passes the tapped item and the whole reply as Serializable extras under "dataitem" and
     * "dataall".
     */
    private void intentto(BodyDataBean data) {
        Intent intent = new Intent(this, AllBodyListAct.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("dataitem", data);
        mBundle.putSerializable("dataall", dataall);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * Same request shape as in BaseInfoAct, with parameters added only when a token is stored.
     */
    private NetSet getBodyDtInfo() {
        NetSet m = new NetSet(NetStrs.REQ.GETBODYDATA);
        UidIdPageQ mVal = new UidIdPageQ();
        List<PostParam> lisPostParams = new ArrayList<PostParam>();
        mVal.comBuild();
        m.defaultSet(this);
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            lisPostParams.add(new PostParam("token", SpStrings.getUserToken()));
            lisPostParams.add(new PostParam("v_code", mVal.getV_code()));
            lisPostParams.add(new PostParam("v_name", mVal.getV_name()));
            lisPostParams.add(new PostParam("vcode", mVal.getVcode()));
            lisPostParams.add(new PostParam("clientKbn", "Android"));
        }
        m.setPostParam(lisPostParams);
        return m;
    }

    private void initRecyclerView(RecyclerView ilvCover) {
        ilvCover.setLayoutManager(RecyclerUtil.getLinVerMana());
        ilvCover.addItemDecoration(new LineaItemDect(2));

    }

    /**
     * Expects at least two groups in the reply: group 0 feeds the first list and title, and group
     * 1 feeds the second. Replacing listPh also changes the offset that second-list taps add.
     */
    @Override
    public void setBodyData(BodyDataReturnBean body) {
        dataall = body;
        listPh = body.getList().get(0).getPhysicalFitnessItemList();
        listGh = body.getList().get(1).getPhysicalFitnessItemList();
        tv_title1.setText(body.getList().get(0).getTypeName());
        tv_title2.setText(body.getList().get(1).getTypeName());
        phAda.setNewData(listPh);
        ghAda.setNewData(listGh);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData already fetched in onCreate, so the first resume is skipped. Later resumes,
        // such as coming back from AllBodyListAct, fetch again.
        if (isFisrt) {
            isFisrt = false;
        } else {
            bodyDataPIImpI.getBodyDatainfo(getBodyDtInfo());
        }
    }
}
