/*
 * Shows one body-test item's records: a line chart of the recorded values, a dated list, the
 * standard range and a target value, or an empty-state prompt when nothing is recorded yet. The
 * "ps" and "item" arguments pick the chart's Y range, the value format and the input dialog mode,
 * so they are read before the chart and views are built. A presenter fetches the item detail and
 * hands it back through setBodyDataItem, which swaps in the new record list and redraws. Adding a
 * record or a target value posts a request whose reply arrives in onMessageEvent; a successful
 * reply triggers the same detail fetch again.
 */
package obrelia.com.views.bodyinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.util.xStr;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseFrag;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.Dia_noticeCenter;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.bodyinfo.adpter.BodyTimeAda;
import obrelia.com.views.bodyinfo.bean.AllAddNet;
import obrelia.com.views.bodyinfo.bean.BodyCharBean;
import obrelia.com.views.bodyinfo.bean.BodyDataBean;
import obrelia.com.views.bodyinfo.bean.BodyDataItemBean;
import obrelia.com.views.bodyinfo.chart.CharFormat;
import obrelia.com.views.bodyinfo.mvp.BodyDataItemPIImpI;
import obrelia.com.views.bodyinfo.mvp.BodyDataItemVI;
import obrelia.com.xset.LineaItemDect;

public class SkillFrg extends BaseFrag implements BodyDataItemVI {
    private View rootView;
    @ViewInject(R.id.chart1)
    private LineChart chart;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private XAxis xAxis;
    private Legend legend;
    /**
     * Stays -1 when no arguments are given; initSection then matches no case, so initChart does
     * not run.
     */
    private int positon=-1;
    /**
     * Replaced by the "item" argument; its type and item code are sent with every request below.
     */
    private BodyDataBean dataBean=new BodyDataBean();
    /**
     * Latest detail from the presenter; its target value is shown once records exist.
     */
    private BodyDataItemBean dataall=new BodyDataItemBean();
    private List<BodyCharBean> linelist=new ArrayList<>();
    private String titlename;
    private TextView tv_input,tv_write,tv_change,tv_unit,tv_datase;
    private Button bt_input,btn_save;
    private RecyclerView ab_recycle;
    private LinearLayout ll_empty;
    private NestedScrollView nestedScrollView;
    private BodyTimeAda btAda;
    private BodyDataItemPIImpI bodyDataItemPIImpI;
    private TextView tv_right,tv_title1,tv_unit1;//标签值
    private RelativeLayout rl_tagval;//标签值
    private AllAddNet allAddNet=new AllAddNet();//添加体测
    private String unit;
    private Dia_noticeCenter dia_notice;
    /**
     * Standard values from the detail; at most the first two are shown, as a single value or a
     * "first-second" range.
     */
    private List<String> vallist=new ArrayList<>();
    /**
     * Filled only by the weight/count dialog callback and sent by addTestData as count and weight;
     * both stay empty until that dialog is confirmed.
     */
    private String mtime="",mweight="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.act_chart,container,false);
        xEbs.register(this);
        Bundle bunld=getArguments();
        if (null!=bunld){
            // Position decides the Y range in initSection, the value decimals in showLineChart and
            // the dialog mode in the click handlers.
            positon=bunld.getInt("ps");
            dataBean=(BodyDataBean)bunld.getSerializable("item");
            titlename=dataBean.getTypeDataItemName();
            unit=dataBean.getUnit();
        }
        // Order matters: initSection finds the chart, initView needs titlename and unit from the
        // arguments, and initData runs last because its callback writes to views that initView
        // looked up.
        initSection(positon);
        initView();
        initData();
        return rootView;
    }

    //初始化获取数据
    private void initData() {
        bodyDataItemPIImpI=new BodyDataItemPIImpI();
        // The presenter calls setBodyDataItem with the fetched detail, which fills linelist and
        // refreshes the screen.
        bodyDataItemPIImpI.init(this::setBodyDataItem);
        bodyDataItemPIImpI.getBodyDataItem(getBodyDataIteminfo());
    }

    //根据判断设置显示界面
    private void setViewval(){
        tv_unit1.setText(unit);
        // With at least one record the chart and list are shown; with none, the empty layout shows
        // prompts built from the item name.
        if (linelist.size()>0){
            showLineChart(linelist,"技能体适能", getResources().getColor(R.color.colorPrimary));
            ll_empty.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            // For example, standard values ["10","20","30"] display as "10-20"; a single value
            // displays alone, and an empty list leaves the text unchanged.
            if (vallist.size()>1){
                tv_right.setText(vallist.get(0)+"-"+vallist.get(1));
            }
            if (vallist.size()==1){
                tv_right.setText(vallist.get(0));
            }
            // getTargetValue is used without a null check, so the detail must carry a non-null
            // string; an empty one leaves the field unchanged.
            if (!dataall.getTargetValue().isEmpty()){
                tv_input.setText(dataall.getTargetValue()+unit);
            }
            // With several records the label spans the first and last record dates, e.g. three
            // records show date 1 "-" date 3; a single record shows just its date.
            if (linelist.size()>1){
                tv_datase.setText(linelist.get(0).getRecordDate()+"-"+linelist.get(linelist.size()-1).getRecordDate());
            }else {
                tv_datase.setText(linelist.get(0).getRecordDate());
            }
            btAda.setNewData(linelist);
        }else {
            ll_empty.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            tv_write.setText("还没有记录过"+titlename);
            tv_change.setText("记录"+titlename+"在这里可以看到变化趋势哦");
            bt_input.setText("记录"+titlename);
        }
    }

    //体测项目明细查询
    private NetSet getBodyDataIteminfo(){
        // Builds the detail query; the parameters are the same as in getTagVal, only the request
        // key differs.
        NetSet netSet=new NetSet(NetStrs.REQ.GETBODYDATAITEM);
        UidIdPageQ uidIdPageQ=new UidIdPageQ();
        List<PostParam> postParams=new ArrayList<>();
        uidIdPageQ.comBuild();
        netSet.defaultSet(getActivity());
        // Without a stored token no parameters are added and the request is sent with an empty
        // parameter list.
        if (!xStr.isEmpty(SpStrings.getUserToken())){
            postParams.add(new PostParam("token", SpStrings.getUserToken()));
            postParams.add(new PostParam("bizType", dataBean.getType()));
            postParams.add(new PostParam("typeDataItem",dataBean.getTypeDataItem()));
            postParams.add(new PostParam("v_code", uidIdPageQ.getV_code()));
            postParams.add(new PostParam("v_name", uidIdPageQ.getV_name()));
            postParams.add(new PostParam("vcode", uidIdPageQ.getVcode()));
            postParams.add(new PostParam("clientKbn", "Android"));
        }
        netSet.setPostParam(postParams);
        return netSet;
    }
    //标签值查询
    private NetSet getTagVal(){
        // Same parameter set as getBodyDataIteminfo, aimed at the target-value request key.
        NetSet netSet=new NetSet(NetStrs.REQ.GETBODYDATAITEMTV);
        UidIdPageQ uidIdPageQ=new UidIdPageQ();
        List<PostParam> postParams=new ArrayList<>();
        uidIdPageQ.comBuild();
        netSet.defaultSet(getActivity());
        if (!xStr.isEmpty(SpStrings.getUserToken())){
            postParams.add(new PostParam("token", SpStrings.getUserToken()));
            postParams.add(new PostParam("bizType", dataBean.getType()));
            postParams.add(new PostParam("typeDataItem",dataBean.getTypeDataItem()));
            postParams.add(new PostParam("v_code", uidIdPageQ.getV_code()));
            postParams.add(new PostParam("v_name", uidIdPageQ.getV_name()));
            postParams.add(new PostParam("vcode", uidIdPageQ.getVcode()));
            postParams.add(new PostParam("clientKbn", "Android"));
        }
        netSet.setPostParam(postParams);
        return netSet;
    }
    //添加体测
    private void addTestData(String val){
        // Posts a new record; the payload is serialized by NetUtils.gen2Str and the "ADDTEST" tag
        // is what onMessageEvent matches on the reply.
        allAddNet.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())){
            allAddNet.setToken(SpStrings.getUserToken());
            allAddNet.setBizType(dataBean.getType());
            allAddNet.setTypeDataItem(dataBean.getTypeDataItem());
            allAddNet.setTypeDataItemVal(val);
            // count and weight take whatever the last weight/count dialog stored, or empty strings
            // if it was never used.
            allAddNet.setCount(mtime);
            allAddNet.setWeight(mweight);
        }
        NetReq.addTestInfo("ADDTEST",NetUtils.gen2Str(allAddNet));
    }
    /**
     * Posts the target value; the reply is routed back under the "ADDTAGVAL" tag.
     */
    private void addTarVal(String tarval){
        allAddNet.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())){
            allAddNet.setToken(SpStrings.getUserToken());
            allAddNet.setBizType(dataBean.getType());
            allAddNet.setTypeDataItem(dataBean.getTypeDataItem());
            allAddNet.setTypeDataItemVal(tarval);
        }
        NetReq.addTagVal("ADDTAGVAL",NetUtils.gen2Str(allAddNet));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp response) {
        // Ignores null events before reading the tag.
        if (xStr.isNull(response)) {
            return;
        }
        switch (response.getWhat()) {
            case "ADDTAGVAL":
            case "ADDTEST":
                // Both tags share one handling: the reply body is parsed as a Result of String and
                // checked for success.
                Result rs = JSON.parseObject(response.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(rs)) {
                    ToastUtils.showShort("添加成功");
                    // After a successful add, the detail is fetched again so the chart, list and
                    // target reflect the new value.
                    bodyDataItemPIImpI.getBodyDataItem(getBodyDataIteminfo());
                }
                break;
            default:
        }
    }
    /**
     * Picks the left Y-axis range by position: 0 gives 0–10, 1 and 3 give 0–100, 2 gives 0–15; any
     * other position leaves the chart unconfigured.
     */
    private void initSection(int position){
        switch (position){
            case 0:
                initChart(0,10);
                break;
            case 1:
                initChart(0,100);
                break;
            case 2:
                initChart(0,15);
                break;
            case 3:
                initChart(0,100);
                break;

        }

    }
    private void initView(){
        // The view with id ed_input is held as a TextView and shows the target value with its
        // unit.
        tv_input=rootView.findViewById(R.id.ed_input);
        tv_write=rootView.findViewById(R.id.tv_write);
        tv_change=rootView.findViewById(R.id.tv_change);
        bt_input=rootView.findViewById(R.id.bt_input);
        tv_unit=rootView.findViewById(R.id.tv_unit);
        tv_unit1=rootView.findViewById(R.id.tv_unit1);
        ll_empty=rootView.findViewById(R.id.ll_empty);
        nestedScrollView=rootView.findViewById(R.id.ns_all);
        btn_save=rootView.findViewById(R.id.btn_save);
        tv_right=rootView.findViewById(R.id.tv_right);
        rl_tagval=rootView.findViewById(R.id.rl_tagval);
        tv_title1=rootView.findViewById(R.id.tv_title1);
        tv_title1.setText(titlename+"记录");
        tv_datase=rootView.findViewById(R.id.tv_datase);
        ab_recycle=rootView.findViewById(R.id.recyclerView);
        ab_recycle.setLayoutManager(RecyclerUtil.getLinVerMana());
        ab_recycle.addItemDecoration(new LineaItemDect(1));
        // The adapter starts with the list object linelist holds now; setViewval later passes it
        // the current list through setNewData.
        btAda=new BodyTimeAda(linelist,unit);
        ab_recycle.setAdapter(btAda);
        // Tapping the target row opens the input dialog and posts the confirmed value through
        // addTarVal instead of as a record.
        rl_tagval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is made per tap, and both listeners are set before it is shown,
                // so either confirm path can fire.
                dia_notice=new Dia_noticeCenter(getActivity());
                dia_notice.setmConformListen(new Dia_noticeCenter.ConformListen() {
                    @Override
                    public void conform(String val) {
                        dia_notice.dismissDia();
                        // An empty plain entry just closes the dialog without sending anything.
                        if (!val.isEmpty()){
                            addTarVal(val);
                        }
                    }
                });
                dia_notice.setTimeConformListen(new Dia_noticeCenter.TimeConformListen() {
                    @Override
                    public void timeform(String weight, String tcount) {
                        dia_notice.dismissDia();
                        mweight=weight;
                        mtime=tcount;
                        // The weight/count path also stores the two inputs in mweight and mtime,
                        // then sends their BodyUtils.getMS combination; it has no empty check.
                        addTarVal(BodyUtils.getMS(weight,tcount));
                    }
                });
                // Dialog mode follows position: 0 uses mode 1, 2 uses mode 2, all others mode 0.
                if (positon==0){
                    dia_notice.showDialogInput("请输入"+titlename,unit,1);
                }else if (positon==2){
                    dia_notice.showDialogInput("请输入"+titlename,unit,2);
                }else {
                    dia_notice.showDialogInput("请输入"+titlename,unit,0);
                }
            }
        });
        // The empty-state button follows the same dialog flow as the target row, but sends the
        // value as a new record through addTestData.
        bt_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_notice=new Dia_noticeCenter(getActivity());
                dia_notice.setTimeConformListen(new Dia_noticeCenter.TimeConformListen() {
                    @Override
                    public void timeform(String weight, String tcount) {
                        dia_notice.dismissDia();
                        mweight=weight;
                        mtime=tcount;
                        addTestData(BodyUtils.getMS(weight,tcount));
                    }
                });
                dia_notice.setmConformListen(new Dia_noticeCenter.ConformListen() {
                    @Override
                    public void conform(String val) {
                        dia_notice.dismissDia();
                        if (!val.isEmpty()){
                            addTestData(val);
                        }
                    }
                });
                if (positon==0){
                    dia_notice.showDialogInput("请输入"+titlename,unit,1);
                }else if (positon==2){
                    dia_notice.showDialogInput("请输入"+titlename,unit,2);
                }else {
                    dia_notice.showDialogInput("请输入"+titlename,unit,0);
                }
            }
        });
        // The save button repeats the record-entry flow of the empty-state button for the screen
        // with existing records.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_notice=new Dia_noticeCenter(getActivity());
                dia_notice.setTimeConformListen(new Dia_noticeCenter.TimeConformListen() {
                    @Override
                    public void timeform(String weight, String tcount) {
                        dia_notice.dismissDia();
                        mweight=weight;
                        mtime=tcount;
                        addTestData(BodyUtils.getMS(weight,tcount));
                    }
                });
                dia_notice.setmConformListen(new Dia_noticeCenter.ConformListen() {
                    @Override
                    public void conform(String val) {
                        dia_notice.dismissDia();
                        if (!val.isEmpty()){
                            addTestData(val);
                        }
                    }
                });
                if (positon==0){
                    dia_notice.showDialogInput("请输入"+titlename,unit,1);
                }else if (positon==2){
                    dia_notice.showDialogInput("请输入"+titlename,unit,2);
                }else {
                    dia_notice.showDialogInput("请输入"+titlename,unit,0);
                }
            }
        });
    }
    private void initChart(float leftMin,float leftMax){
        // Looks the chart up in rootView, so it must run after inflation; it also sets the chart
        // and axis fields that showLineChart uses.
        chart= rootView.findViewById(R.id.chart1);
        chart.setBackgroundColor(getResources().getColor(R.color.card_back));
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        // disable dragging and touch
        chart.setDragEnabled(false);
        // Touch is off, so the chart cannot be scrolled or zoomed and only the fixed X range is
        // visible.
        chart.setTouchEnabled(false);

        //设置图标偏移
        chart.setExtraOffsets(20,10,20,10);

        Description description=new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        // 获取在x轴
        xAxis = chart.getXAxis();
        // 获得左侧coordinate轴
        leftYAxis = chart.getAxisLeft();
        // 获得右侧coordinate轴
        rightYaxis = chart.getAxisRight();
        rightYaxis.setDrawGridLines(false);

        xAxis.setDrawGridLines(false);
        rightYaxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(true);


        //将X轴的值显示在下方，默认是显示在上方的
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Entries sit at x = 0, 1, 2 …; a range of -0.4 to 4.3 with step 1 fits the slots 0 to 4,
        // so at most five points are visible, with a little padding at each end.
        xAxis.setAxisMinimum(-0.4f);
        xAxis.setAxisMaximum(4.3f);
        xAxis.setGranularity(1f);


        // Fixed Y bounds from initSection; values outside them are not rescaled into view.
        leftYAxis.setAxisMinimum(leftMin);
        leftYAxis.setAxisMaximum(leftMax);
        if (positon==6){
            leftYAxis.setLabelCount(3,true);
        }else {
            leftYAxis.setLabelCount(6,true);
        }


        // 不显示右边的Y轴
        rightYaxis.setEnabled(false);

        // The legend is styled and then disabled, so none of these settings shows while it stays
        // off.
        legend = chart.getLegend();
        //模样
        legend.setForm(Legend.LegendForm.LINE);
        //字体
        legend.setTextSize(12f);
        //显示位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //不显示图例，不绘制在图表里面
        legend.setEnabled(false);
        legend.setDrawInside(false);
    }
    /**
     * Gives a data set one color for the line and its points, solid circles and 10-point value
     * labels.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        //设置图例线样式
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);


        // A null mode falls back to cubic Bezier smoothing; showLineChart always passes LINEAR, so
        // its lines are straight.
        if (mode == null) {
            //mode是设置线条的模式:贝塞尔曲线和直线CUBIC_BEZIER, LINEAR,
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }
    public void showLineChart(final List<BodyCharBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < dataList.size(); i++) {
            BodyCharBean data = dataList.get(i);
            // turn your data into Entry objects
            Entry entry=new Entry(i,Float.parseFloat(data.getTypeDataValue()));
            entries.add(entry);
        }

        // x轴显示的数据，超过数据部分不显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // For example, value 2.0 gives the third record's date, while 4.0 with only three
                // records returns an empty label.
                int flv = (int) value;
                if (flv < 0 || flv >= dataList.size()) {
                    return "";
                }
                return dataList.get(flv).getRecordDate();
            }
        });

        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        CharFormat mFmat = null;
        // Value-label decimals by position: 0 uses "#.0", 2 uses "#.00", 1 and 3 use CharFormat's
        // default constructor.
        switch (positon){
            case 0:
                mFmat=new CharFormat("#.0");
                break;
            case 1:
            case 3:
                mFmat=new CharFormat();
                break;
            case 2:
                mFmat=new CharFormat("#.00");
                break;
        }

        lineDataSet.setValueFormatter(mFmat);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);

        // One LineData wraps the single line; invalidate makes the chart redraw with it.
        LineData lineData = new LineData(lineDataSet);
        //setting data
        chart.setData(lineData);
        // 通知图表重绘
        chart.invalidate();
    }

    @Override
    public void setBodyDataItem(BodyDataItemBean ditem) {
        // clear() empties the list linelist held until now, which is the list the adapter was
        // built with; linelist then points to the detail's own list, and setViewval hands that to
        // the adapter.
        dataall=ditem;
        linelist.clear();
        linelist=dataall.getList();
        vallist=dataall.getStandardValue();
        setViewval();
    }
}
