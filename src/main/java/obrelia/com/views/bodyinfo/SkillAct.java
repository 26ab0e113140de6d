/*
 * Shows four lists of fitness items fetched by the GETSKILLDATA request. onCreate sets up the
 * lists, then initData creates the presenter, issues the request and attaches adapters.
 * setBodyData, the BodyDataVI callback, swaps in the four groups and their titles. Later resumes
 * request the data again. Tapping an item opens AllSkillAct with that item, positioned across all
 * four lists, and the whole response.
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

@Route(path = "/home/skill")
@ContentView(R.layout.act_bodyskill)
public class SkillAct extends AbActWthBar implements BodyDataVI {

    @ViewInject(R.id.lv_body_info)
    private RecyclerView lv_body_info;
    @ViewInject(R.id.lv_body_info_chart)
    private RecyclerView lv_body_info_chart;
    @ViewInject(R.id.lv_body_info3)
    private RecyclerView lv_body_info3;
    @ViewInject(R.id.lv_body_info4)
    private RecyclerView lv_body_info4;

    @ViewInject(R.id.tv_title1)
    private TextView tv_title1;
    @ViewInject(R.id.tv_title2)
    private TextView tv_title2;
    @ViewInject(R.id.tv_title3)
    private TextView tv_title3;
    @ViewInject(R.id.tv_title4)
    private TextView tv_title4;

    private BodyInfoAda tb1Ada;
    private BodyInfoAda tb2Ada;
    private BodyInfoAda tb3Ada;
    private BodyInfoAda tb4Ada;

    /**
     * These stay empty until setBodyData replaces the fields with the response's lists, so no item
     * can be clicked before data arrives.
     */
    private List<BodyDataBean> list1 = new ArrayList<>();
    private List<BodyDataBean> list2 = new ArrayList<>();
    private List<BodyDataBean> list3 = new ArrayList<>();
    private List<BodyDataBean> list4 = new ArrayList<>();
    /**
     * Passed whole to AllSkillAct on every click and replaced by each response.
     */
    private BodyDataReturnBean dataall = new BodyDataReturnBean();

    private BodyDataPIImpI bodyDataPIImpI;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);

        setToolBarBack();
        setToolBarTitle("技能体适能数据");


        initRecyclerView(lv_body_info);
        initRecyclerView(lv_body_info_chart);
        initRecyclerView(lv_body_info3);
        initRecyclerView(lv_body_info4);

        initData();

    }


    private void initData() {

        bodyDataPIImpI = new BodyDataPIImpI();
        bodyDataPIImpI.init(this);

        bodyDataPIImpI.getBodyDatainfo(getBodyDtInfo());

        // Each adapter gets its own TypedArray, all read from the same icon array.
        TypedArray tb1_icon = getResources().obtainTypedArray(R.array.tb_images5);
        TypedArray tb2_icon = getResources().obtainTypedArray(R.array.tb_images5);
        TypedArray tb3_icon = getResources().obtainTypedArray(R.array.tb_images5);
        TypedArray tb4_icon = getResources().obtainTypedArray(R.array.tb_images5);

        // setBodyData calls setNewData on these adapters, so they must exist before any response
        // is delivered.
        tb1Ada = new BodyInfoAda(list1, tb1_icon);
        tb2Ada = new BodyInfoAda(list2, tb2_icon);
        tb3Ada = new BodyInfoAda(list3, tb3_icon);
        tb4Ada = new BodyInfoAda(list4, tb4_icon);

        lv_body_info.setAdapter(tb1Ada);
        lv_body_info_chart.setAdapter(tb2Ada);
        lv_body_info3.setAdapter(tb3Ada);
        lv_body_info4.setAdapter(tb4Ada);

        tb1Ada.setItemClick(new BodyInfoAda.ItemClick() {
            @Override
            public void click(BodyDataBean d, int pos) {
                d.setPostion(pos);
                intentto(d);
            }
        });

        // Positions are offset by the sizes of the earlier lists so they form one index across all
        // four groups. With 5 and 3 items in the first two lists, pos 2 here becomes 7 and pos 2
        // in the third list becomes 10.
        tb2Ada.setItemClick(new BodyInfoAda.ItemClick() {
            @Override
            public void click(BodyDataBean d, int pos) {
                d.setPostion(list1.size()+pos);
                intentto(d);
            }
        });

        tb3Ada.setItemClick(new BodyInfoAda.ItemClick() {
            @Override
            public void click(BodyDataBean d, int pos) {
                d.setPostion(list1.size()+list2.size()+pos);
                intentto(d);
            }
        });

        tb4Ada.setItemClick(new BodyInfoAda.ItemClick() {
            @Override
            public void click(BodyDataBean d, int pos) {
                d.setPostion(list1.size()+list2.size()+list3.size()+pos);
                intentto(d);
            }
        });

    }

    /**
     * Without a stored token the parameter list stays empty but the request is still built. The
     * v_code, v_name and vcode values are read after q.comBuild() has run.
     */
    private NetSet getBodyDtInfo() {
        NetSet callback = new NetSet(NetStrs.REQ.GETSKILLDATA);
        UidIdPageQ q = new UidIdPageQ();
        List<PostParam> pp = new ArrayList<>();
        q.comBuild();
        callback.defaultSet(this);

        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            pp.add(new PostParam("token", SpStrings.getUserToken()));
            pp.add(new PostParam("v_code", q.getV_code()));
            pp.add(new PostParam("v_name", q.getV_name()));
            pp.add(new PostParam("vcode", q.getVcode()));
            pp.add(new PostParam("clientKbn", "Android"));
        }

        callback.setPostParam(pp);
        return callback;
    }

    /**
     * Each call adds one more LineaItemDect(2) decoration, so it is called only once per list, in
     * onCreate.
     */
    private void initRecyclerView(RecyclerView recy) {
        recy.setLayoutManager(RecyclerUtil.getLinVerMana());
        recy.addItemDecoration(new LineaItemDect(2));
    }

    /**
     * Both extras travel as Serializable under "dataitem1" and "dataall1". The item carries the
     * flat position set by its click handler.
     */
    private void intentto(BodyDataBean hof) {
        Intent it = new Intent(this, AllSkillAct.class);
        Bundle bl = new Bundle();
        bl.putSerializable("dataitem1", hof);
        bl.putSerializable("dataall1", dataall);
        it.putExtras(bl);
        startActivity(it);
    }

    /**
     * Starts true so that the first onResume, which follows onCreate's own request, skips a
     * duplicate fetch. Every later resume, such as returning from AllSkillAct, reloads the data.
     */
    private boolean isFisrt = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFisrt) {
            isFisrt = false;
        } else {
            bodyDataPIImpI.getBodyDatainfo(getBodyDtInfo());
        }

    }

    @Override
    public void setBodyData(BodyDataReturnBean data) {
        dataall = data;

        // Assumes the response holds at least four groups in fixed order; fewer throws
        // IndexOutOfBoundsException. Reassigning these fields, not just the adapters, keeps the
        // click offsets in step with the new data.
        list1 = dataall.getList().get(0).getPhysicalFitnessItemList();
        list2 = dataall.getList().get(1).getPhysicalFitnessItemList();
        list3 = dataall.getList().get(2).getPhysicalFitnessItemList();
        list4 = dataall.getList().get(3).getPhysicalFitnessItemList();

        tv_title1.setText(dataall.getList().get(0).getTypeName());
        tv_title2.setText(dataall.getList().get(1).getTypeName());
        tv_title3.setText(dataall.getList().get(2).getTypeName());
        tv_title4.setText(dataall.getList().get(3).getTypeName());

        tb1Ada.setNewData(list1);
        tb2Ada.setNewData(list2);
        tb3Ada.setNewData(list3);
        tb4Ada.setNewData(list4);
    }
}
