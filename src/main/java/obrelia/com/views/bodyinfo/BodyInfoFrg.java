/*
 * Shows the recorded history of one body-sign item as a line chart plus a dated list, or an empty
 * state when there are no records. onCreateView reads the "ps" position and the serialized "item"
 * from the arguments. It fixes the chart's Y range for that position, binds views and click
 * handlers, then asks the presenter for data. The presenter answers through setBodyDataItem, which
 * swaps in the new list and standard values and calls setViewval to redraw. Input dialogs post new
 * values or targets under the tags "ADDTEST"/"ADDTAGVAL"; the matching event-bus response triggers
 * a fresh fetch, closing the loop.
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

/**
 * 体征信息
 */

public class BodyInfoFrg extends BaseFrag implements BodyDataItemVI {

    /**
     * Injected by annotation, but initChart looks the view up again and reassigns it; xAxis and
     * the other axis fields below are only set inside initChart.
     */
    @ViewInject(R.id.chart1)
    private LineChart chart;
    private Legend legend;
    private XAxis xAxis;                //X轴

    private YAxis leftYAxis;            //左侧Y轴
    private YAxis rightYaxis;           //右侧Y轴

    private View rootView;
    /**
     * Stays -1 when no arguments are passed. It selects the Y range, the dialog input mode, the
     * value decimal format and whether the target and mark rows are shown.
     */
    private int positon = -1;

    /**
     * Replaced by the "item" argument; the request builders read its type and typeDataItem, and
     * its name and unit fill titlename and unit.
     */
    private BodyDataBean dataBean = new BodyDataBean();//传参
    private BodyDataItemPIImpI bodyDataItemPIImpI;
    private String titlename;

    /**
     * Latest server response; setViewval reads its target value and it feeds linelist and vallist.
     */
    private BodyDataItemBean dataall = new BodyDataItemBean();
    /**
     * Records in display order: the record at index i is plotted at x = i, and the axis formatter
     * maps i back to its recordDate.
     */
    private List<BodyCharBean> linelist = new ArrayList<>();
    private BodyTimeAda btAda;
    private TextView tv_input, tv_write, tv_unit, tv_unit1, tv_datase, tv_right, tv_change, tv_title1;
    private Button bt_input;
    private LinearLayout ll_empty;
    private NestedScrollView nestedScrollView;
    private Button btn_save;
    private RecyclerView ab_recycle;
    private AllAddNet allAddNet = new AllAddNet();
    /**
     * Standard range from the response; setViewval shows at most its first two entries.
     */
    private List<String> vallist = new ArrayList<>();
    private Dia_noticeCenter dia_notice;
    private RelativeLayout rl_tagval, rl_mark;
    private String unit;//传参

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must exist before initSection, because initChart finds the chart through it.
        rootView = inflater.inflate(R.layout.act_chart, container, false);
        // Registration lets onMessageEvent receive the responses to the add requests sent by
        // addTestData and addTarVal.
        xEbs.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            positon = bundle.getInt("ps");
            dataBean = (BodyDataBean) bundle.getSerializable("item");
            titlename = dataBean.getTypeDataItemName();
            unit = dataBean.getUnit();
        }
        // Order matters here. The chart axes must exist before showLineChart sets a formatter on
        // xAxis. initView must create btAda and the text views before the presenter callback
        // reaches setViewval. So the fetch is started last.
        initSection(positon);
        initView();
        initData();
        return rootView;

    }

    /**
     * The presenter gets setBodyDataItem as its callback, so the result reaches this fragment
     * there rather than as a return value.
     */
    private void initData() {
        bodyDataItemPIImpI = new BodyDataItemPIImpI();
        bodyDataItemPIImpI.init(this::setBodyDataItem);
        bodyDataItemPIImpI.getBodyDataItem(getBodyDataIteminfo());

    }

    /**
     * Pushes the current linelist to the adapter, then shows either the chart with its summary
     * texts or the empty-state panel.
     */
    private void setViewval() {
        tv_unit.setText(unit);
        tv_unit1.setText(unit);
        btAda.setNewData(linelist);


        if (linelist.size() > 0) {
            showLineChart(linelist, "身体数据", getResources().getColor(R.color.colorPrimary));
            ll_empty.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            // With two or more standard values the label reads "first-second", e.g. ["3.9","6.1"]
            // gives "3.9-6.1"; any further entries are ignored.
            if (vallist.size() > 1) {
                tv_right.setText(vallist.get(0) + "-" + vallist.get(1));
            }

            if (vallist.size() == 1) {
                tv_right.setText(vallist.get(0));
            }

            // The target text is only overwritten when a target exists; an empty target leaves the
            // field as it was.
            if (!dataall.getTargetValue().isEmpty()) {//设置了目标显示目标
                tv_input.setText(dataall.getTargetValue() + unit);
            }
            // The date span uses the first and last records, e.g. three records dated A, B, C show
            // "A-C"; a single record shows only its own date.
            if (linelist.size() > 1) {
                tv_datase.setText(linelist.get(0).getRecordDate() + "-" + linelist.get(linelist.size() - 1).getRecordDate());
            } else {
                tv_datase.setText(linelist.get(0).getRecordDate());
            }
        } else {
            // Empty-state texts are built from the item name, so titlename must have come from the
            // arguments to read sensibly.
            ll_empty.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            tv_write.setText("还没有记录过" + titlename);
            tv_change.setText("记录" + titlename + "在这里可以看到变化趋势哦");
            bt_input.setText("记录" + titlename);

        }

    }

    /**
     * Builds the query for the item's records. The post parameters are only filled when a user
     * token is stored; otherwise an empty parameter list is sent.
     */
    private NetSet getBodyDataIteminfo() {
        NetSet set = new NetSet(NetStrs.REQ.GETBODYDATAITEM);
        UidIdPageQ req = new UidIdPageQ();
        List<PostParam> key = new ArrayList<PostParam>();
        req.comBuild();
        set.defaultSet(getActivity());
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            key.add(new PostParam("token", SpStrings.getUserToken()));
            key.add(new PostParam("bizType", dataBean.getType()));
            key.add(new PostParam("typeDataItem", dataBean.getTypeDataItem()));
            key.add(new PostParam("v_code", req.getV_code()));
            key.add(new PostParam("v_name", req.getV_name()));
            key.add(new PostParam("vcode", req.getVcode()));
            key.add(new PostParam("clientKbn", "Android"));
        }
        set.setPostParam(key);
        return set;
    }

    /**
     * 目标值
     */
    private NetSet getTagVal() {
        // Same parameters as getBodyDataIteminfo, but aimed at the target-value endpoint.
        NetSet set = new NetSet(NetStrs.REQ.GETBODYDATAITEMTV);
        UidIdPageQ req = new UidIdPageQ();
        List<PostParam> key = new ArrayList<PostParam>();
        req.comBuild();
        set.defaultSet(getActivity());
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            key.add(new PostParam("token", SpStrings.getUserToken()));
            key.add(new PostParam("bizType", dataBean.getType()));
            key.add(new PostParam("typeDataItem", dataBean.getTypeDataItem()));
            key.add(new PostParam("v_code", req.getV_code()));
            key.add(new PostParam("v_name", req.getV_name()));
            key.add(new PostParam("vcode", req.getVcode()));
            key.add(new PostParam("clientKbn", "Android"));
        }
        set.setPostParam(key);
        return set;
    }

    /**
     * Fills the shared allAddNet, which is rebuilt with comBuild on each call, and sends it tagged
     * "ADDTEST"; the outcome arrives later in onMessageEvent under that tag.
     */
    private void addTestData(String typeva) {
        allAddNet.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            allAddNet.setToken(SpStrings.getUserToken());
            allAddNet.setBizType(dataBean.getType());
            allAddNet.setTypeDataItem(dataBean.getTypeDataItem());
            allAddNet.setTypeDataItemVal(typeva);
        }
        NetReq.addTestInfo("ADDTEST", NetUtils.gen2Str(allAddNet));
    }


    /**
     * Same payload as addTestData but sent as a target value tagged "ADDTAGVAL"; both methods
     * reuse one allAddNet instance.
     */
    private void addTarVal(String typeva) {
        allAddNet.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            allAddNet.setToken(SpStrings.getUserToken());
            allAddNet.setBizType(dataBean.getType());
            allAddNet.setTypeDataItem(dataBean.getTypeDataItem());
            allAddNet.setTypeDataItemVal(typeva);
        }
        NetReq.addTagVal("ADDTAGVAL", NetUtils.gen2Str(allAddNet));
    }


    /**
     * MAIN thread mode keeps the toast and the follow-up UI refresh on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp Response) {

        if (xStr.isNull(Response)) {
            return;
        }
        // Only the two add tags are handled; every other response tag passes through untouched. On
        // success the item is fetched again so the chart and list show the new value; a failed
        // result gets no message.
        switch (Response.getWhat()) {
            case "ADDTEST":
            case "ADDTAGVAL":
                Result<String> rsp1 = JSON.parseObject(Response.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(rsp1)) {
                    ToastUtils.showShort("添加成功");
                    bodyDataItemPIImpI.getBodyDataItem(getBodyDataIteminfo());
                }
                break;

        }

    }


    /**
     * Maps the position to the left Y-axis range, e.g. position 6 gives 800 to 3200. A position
     * outside 0 to 15, including the default -1, matches no case and leaves the chart
     * unconfigured.
     */
    private void initSection(int positon) {
        switch (positon) {
            case 0:
                initChart(30, 180);
                break;
            case 1:
                initChart(10, 60);
                break;
            case 2:
                initChart(0, 60);
                break;
            case 3:
                initChart(0, 2);
                break;
            case 4:
                initChart(0, 15);
                break;
            case 5:
                initChart(0, 50);
                break;
            case 6:
                initChart(800, 3200);
                break;
            case 7:
                initChart(30, 100);
                break;
            case 8:
                initChart(0, 150);
                break;
            case 9:
                initChart(0, 100);
                break;
            case 10:
                initChart(50, 150);
                break;
            case 11:
                initChart(30, 150);
                break;
            case 12:
                initChart(50, 150);
                break;
            case 13:
                initChart(25, 100);
                break;
            case 14:
                initChart(10, 50);
                break;
            case 15:
                initChart(20, 100);
                break;
        }
    }

    private void initView() {
        tv_input = rootView.findViewById(R.id.ed_input);
        tv_write = rootView.findViewById(R.id.tv_write);
        tv_change = rootView.findViewById(R.id.tv_change);
        bt_input = rootView.findViewById(R.id.bt_input);
        tv_unit = rootView.findViewById(R.id.tv_unit);
        tv_unit1 = rootView.findViewById(R.id.tv_unit1);
        ll_empty = rootView.findViewById(R.id.ll_empty);
        nestedScrollView = rootView.findViewById(R.id.ns_all);
        btn_save = rootView.findViewById(R.id.bt_save);
        tv_right = rootView.findViewById(R.id.tv_right);
        rl_tagval = rootView.findViewById(R.id.rl_tagval);
        rl_mark = rootView.findViewById(R.id.rl_mark);
        tv_title1 = rootView.findViewById(R.id.tv_title1);
        tv_title1.setText(titlename + "记录");//标题

        // Position 9 hides the target and mark rows, so no target can be entered for it.
        if (positon == 9) {
            rl_tagval.setVisibility(View.GONE);
            rl_mark.setVisibility(View.GONE);
        } else {
            rl_tagval.setVisibility(View.VISIBLE);
            rl_mark.setVisibility(View.VISIBLE);
        }


        tv_datase = rootView.findViewById(R.id.tv_datase);
        ab_recycle = rootView.findViewById(R.id.ab_recycle);
        ab_recycle.setLayoutManager(RecyclerUtil.getLinVerMana());
        LineaItemDect div;
        div = new LineaItemDect(1);
        ab_recycle.addItemDecoration(div);
        // The adapter starts with the current linelist object; because setBodyDataItem later
        // replaces that object, setViewval must hand the new list over with setNewData.
        btAda = new BodyTimeAda(linelist, unit);
        ab_recycle.setAdapter(btAda);

        rl_tagval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built per click and kept in the field so the confirm listener
                // can dismiss it.
                dia_notice = new Dia_noticeCenter(getActivity());
                dia_notice.setmConformListen(new Dia_noticeCenter.ConformListen() {
                    @Override
                    public void conform(String currTxt) {
                        //确定 当前的内容
                        dia_notice.dismissDia();
                        // Confirming with empty text just closes the dialog without sending
                        // anything.
                        if (!currTxt.isEmpty()) {
                            addTarVal(currTxt);
                        }
                    }
                });

                // Picks the third showDialogInput argument: 2 for position 3, 0 for positions 4
                // and above except 5, and 1 for positions 0 to 2 and 5. For example, position 7
                // gives 0 and position 5 gives 1.
                if (positon >= 3 && positon != 5) {
                    if (positon == 3) {
                        dia_notice.showDialogInput("请输入" + titlename, unit, 2);
                    } else {
                        dia_notice.showDialogInput("请输入" + titlename, unit, 0);
                    }
                } else {
                    dia_notice.showDialogInput("请输入" + titlename, unit, 1);
                }


            }
        });

        // The empty-state button and the save button both add a record through addTestData with
        // the same dialog setup; only rl_tagval adds a target.
        bt_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia_notice = new Dia_noticeCenter(getActivity());
                dia_notice.setmConformListen(new Dia_noticeCenter.ConformListen() {
                    @Override
                    public void conform(String currTxt) {
                        //确定 当前的内容
                        dia_notice.dismissDia();
                        if (!currTxt.isEmpty()) {
                            addTestData(currTxt);
                        }
                    }
                });

                if (positon >= 3 && positon != 5) {
                    if (positon == 3) {
                        dia_notice.showDialogInput("请输入" + titlename, unit, 2);
                    } else {
                        dia_notice.showDialogInput("请输入" + titlename, unit, 0);
                    }
                } else {
                    dia_notice.showDialogInput("请输入" + titlename, unit, 1);
                }


            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia_notice = new Dia_noticeCenter(getActivity());
                dia_notice.setmConformListen(new Dia_noticeCenter.ConformListen() {
                    @Override
                    public void conform(String currTxt) {
                        //确定 当前的内容
                        dia_notice.dismissDia();
                        if (!currTxt.isEmpty()) {
                            addTestData(currTxt);
                        }
                    }
                });

                if (positon >= 3 && positon != 5) {
                    if (positon == 3) {
                        dia_notice.showDialogInput("请输入" + titlename, unit, 2);
                    } else {
                        dia_notice.showDialogInput("请输入" + titlename, unit, 0);
                    }
                } else {
                    dia_notice.showDialogInput("请输入" + titlename, unit, 1);
                }


            }
        });
    }

    /**
     * Touch and drag are off, so the visible window is fixed. The X range -0.4 to 4.3 with
     * granularity 1 fits indices 0 to 4 with side margins, so only the first five records fall
     * inside it.
     */
    private void initChart(float minimum, float maximum) {
        chart = rootView.findViewById(R.id.chart1);
        chart.setBackgroundColor(getResources().getColor(R.color.card_back));   //设置背景色
        chart.setDrawGridBackground(false);         //是否显示网格背景
        chart.setDrawBorders(false);                //不显示边框
        chart.setDragEnabled(false);
        chart.setTouchEnabled(false);
        chart.setExtraOffsets(20f, 10, 20f, 10f);

        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);

        xAxis = chart.getXAxis();                   //获取X轴
        leftYAxis = chart.getAxisLeft();            //获取左侧Y轴
        rightYaxis = chart.getAxisRight();          //获取右侧Y轴

        rightYaxis.setDrawGridLines(false);         //不显示网格线
        xAxis.setDrawGridLines(false);              //不显示网格线
        rightYaxis.setDrawGridLines(false);         //不显示网格线
        leftYAxis.setDrawGridLines(true);           //左侧Y轴显示

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置X轴显示位置在底部
        xAxis.setAxisMinimum(-0.4f);
        xAxis.setAxisMaximum(4.3f);
        xAxis.setGranularity(1f);

        leftYAxis.setAxisMinimum(minimum);
        leftYAxis.setAxisMaximum(maximum);
        // Forcing six labels spreads them evenly from minimum to maximum, e.g. 0 to 15 gives 0, 3,
        // 6, 9, 12, 15.
        leftYAxis.setLabelCount(6, true);
        rightYaxis.setEnabled(false);               //不显示右侧Y轴

        legend = chart.getLegend();                 //设置比例图标示，就是那个一组y的value的
        legend.setForm(Legend.LegendForm.LINE);     //样式
        legend.setTextSize(12f);                    //字体
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);            //显示位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);         //显示位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);                 //是否横向显示
        // The legend is styled but then disabled, so none of those settings show unless it is
        // re-enabled.
        legend.setEnabled(false);
        legend.setDrawInside(false);                //是否映射到图表内部
    }

    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);//折线颜色
        lineDataSet.setCircleColor(color);//点的颜色，跟线的颜色一致
        lineDataSet.setLineWidth(1f);//折线的宽度
        lineDataSet.setCircleRadius(3f);//点的宽度
        lineDataSet.setDrawCircleHole(false);//设置点是空心还是实心的

        // customize legend entry
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);

        // text size of values
        lineDataSet.setValueTextSize(10f);

        // A null mode falls back to cubic bezier; showLineChart always passes LINEAR, so that
        // fallback is not taken here.
        if (mode == null) {
            //设置曲线展开模式
            // mode : CUBIC_BEZIER 或者 HORIZONTAL_BEZIER
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }

    /**
     * Each record becomes an entry at x = its index, with y parsed from its value string. A value
     * that is not a number makes Float.parseFloat throw NumberFormatException.
     */
    public void showLineChart(final List<BodyCharBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            BodyCharBean data = dataList.get(i);
            Entry entry = new Entry(i, Float.parseFloat(data.getTypeDataValue()));
            entries.add(entry);
        }

        // x轴自定义内容显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis positions are truncated to an index; anything outside the list gets an
                // empty label, so margin or empty ticks stay blank.
                int index = (int) value;
                if (index < dataList.size() && index >= 0) {
                    return dataList.get(index).getRecordDate();
                }
                return "";
            }
        });

        // 每一个LineDataSet代表一条线
        LineDataSet dataSet = new LineDataSet(entries, name);
        // Value labels get one decimal below position 4 (including -1), two decimals at position
        // 4, and CharFormat's default pattern otherwise.
        if (positon < 4) {
            dataSet.setValueFormatter(new CharFormat("#.0"));
        } else if (positon == 4) {
            dataSet.setValueFormatter(new CharFormat("#.00"));
        } else {
            dataSet.setValueFormatter(new CharFormat());
        }

        initLineDataSet(dataSet, color, LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(dataSet);
        chart.setData(lineData);

        //刷新
        chart.invalidate();
    }

    @Override
    public void setBodyDataItem(BodyDataItemBean LCLisDta) {
        dataall = LCLisDta;
        linelist.clear();
        linelist = dataall.getList();
        vallist = dataall.getStandardValue();
        setViewval();
    }

}
