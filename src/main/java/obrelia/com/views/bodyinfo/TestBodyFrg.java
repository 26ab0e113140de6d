/*
 * Shows the saved history of one body measurement as a line chart and a list, and lets the user
 * record a new value or a target value. onCreateView reads the item and position from the
 * arguments, then initSection sets the chart's y range. initView binds views and click dialogs,
 * and initData asks the presenter for data. The presenter answers through setBodyDataItem, which
 * stores the result and calls setViewval to fill the screen. Add requests are posted with a tag,
 * and their responses come back over the event bus to onMessageEvent, which fetches the data
 * again.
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
 * Implements BodyDataItemVI so the presenter created in initData can hand the fetched item back
 * through setBodyDataItem.
 */
public class TestBodyFrg extends BaseFrag implements BodyDataItemVI {
    private View rootView;
    private TextView tv_input;
    private Button bt_input;
    private TextView tv_write, tv_change, tv_datase, tv_unit, tv_unit1, tv_right,tv_title1;
    private RelativeLayout rl_tagval;
    private LinearLayout ll_empty;
    private Dia_noticeCenter dia_notice;
    private NestedScrollView nestedScrollView;
    private Button btn_save;
    @ViewInject(R.id.chart1)
    private LineChart chart;
    /**
     * Index of the measurement kind from the "ps" argument; -1 until arguments are read. It picks
     * the y range in initSection, the dialog kind on clicks and the value format in showLineChart;
     * 2 and 6 get special handling.
     */
    private int positon = -1;
    private String titlename;
    private String unit;
    /**
     * Replaced by the "item" argument when a bundle is present; its type and item fields go into
     * every request.
     */
    private BodyDataBean dataBean = new BodyDataBean();
    private BodyDataItemBean dataall = new BodyDataItemBean();
    /**
     * Records drawn on the chart and listed below it; setBodyDataItem swaps in the server's list
     * object.
     */
    private List<BodyCharBean> linelist = new ArrayList<>();
    private AllAddNet allAddNet = new AllAddNet();
    /**
     * Standard values from the response; setViewval shows at most the first two.
     */
    private List<String> vallist = new ArrayList<>();
    private BodyDataItemPIImpI bodyDataItemPIImpI;
    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private Legend legend;
    private BodyTimeAda btAda;
    private RecyclerView ab_recycle;
    /**
     * Set only by the time dialog and sent as count and weight by addTestData; both stay empty
     * strings until that dialog is confirmed.
     */
    private String mtime = "", mweight = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated first, because initChart and initView look up every view
        // through rootView.
        rootView = inflater.inflate(R.layout.act_chart, container, false);// 关联布局文件
        // Registers so onMessageEvent receives the tagged add responses.
        xEbs.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            positon = bundle.getInt("ps");
            // Without a bundle the default empty BodyDataBean stays, and titlename and unit stay
            // null.
            dataBean = (BodyDataBean) bundle.getSerializable("item");
            titlename = dataBean.getTypeDataItemName();
            unit = dataBean.getUnit();
        }
        // initChart assigns chart, xAxis and the y axes that showLineChart uses later, so this
        // runs before any data arrives.
        initSection(positon);
        initView();
        initData();
        return rootView;
    }

    /**
     * The presenter gets setBodyDataItem as its callback and then starts the fetch with a request
     * built from the current dataBean.
     */
    private void initData() {
        bodyDataItemPIImpI = new BodyDataItemPIImpI();
        bodyDataItemPIImpI.init(this::setBodyDataItem);
        bodyDataItemPIImpI.getBodyDataItem(getBodyDataIteminfo());
    }


    /**
     * Chooses between two states: with records it shows the chart and list and hides the empty
     * view; with none it shows the empty view with texts built from the item title.
     */
    private void setViewval() {
        tv_unit1.setText(unit);
        if (linelist.size() > 0) {//表示有数据
            showLineChart(linelist, "体测数据", getResources().getColor(R.color.colorPrimary));
            ll_empty.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            //如果有两个标准值
            if (vallist.size() > 1) {
                // Two standard values show as a range, e.g. "18.5" and "24" become "18.5-24"; any
                // further values are ignored.
                tv_right.setText(vallist.get(0) + "-" + vallist.get(1));
            }
            // With no standard values tv_right keeps its previous text.
            if (vallist.size() == 1) {
                tv_right.setText(vallist.get(0));
            }
            // The target value is shown with the unit appended, e.g. "60" and "kg" give "60kg"; an
            // empty target leaves the old text in place.
            if (!dataall.getTargetValue().isEmpty()) {
                tv_input.setText(dataall.getTargetValue() + unit);
            }
            if (linelist.size() > 1) {
                // The span runs from the first to the last record's date in the server's order; a
                // single record shows just its own date.
                tv_datase.setText(linelist.get(0).getRecordDate() + "-" + linelist.get(linelist.size() - 1).getRecordDate());
            } else
                tv_datase.setText(linelist.get(0).getRecordDate());
            // The adapter was built with the earlier list object, and setBodyDataItem replaced
            // linelist, so the new list must be handed over here.
            btAda.setNewData(linelist);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            tv_write.setText("还没有记录过" + titlename);
            tv_change.setText("记录" + titlename + "在这里可以看到变化趋势哦");
            bt_input.setText("记录" + titlename);
        }
    }


    /**
     * Builds the fetch request for GETBODYDATAITEM. The parameters are added only when a user
     * token is stored; otherwise an empty parameter list is posted.
     */
    private NetSet getBodyDataIteminfo() {
        NetSet netSet = new NetSet(NetStrs.REQ.GETBODYDATAITEM);
        UidIdPageQ uidIdPage = new UidIdPageQ();
        List<PostParam> paramList = new ArrayList<>();
        // comBuild runs before the v_code, v_name and vcode getters are read below.
        uidIdPage.comBuild();
        netSet.defaultSet(getActivity());
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            paramList.add(new PostParam("token", SpStrings.getUserToken()));
            paramList.add(new PostParam("bizType", dataBean.getType()));
            paramList.add(new PostParam("typeDataItem", dataBean.getTypeDataItem()));
            paramList.add(new PostParam("v_code", uidIdPage.getV_code()));
            paramList.add(new PostParam("v_name", uidIdPage.getV_name()));
            paramList.add(new PostParam("vcode", uidIdPage.getVcode()));
            paramList.add(new PostParam("clientKbn", "Android"));//终端区分
        }
        netSet.setPostParam(paramList);
        return netSet;
    }

    /**
     * Builds the same parameter set as getBodyDataIteminfo, but for the GETBODYDATAITEMTV request.
     */
    private NetSet getTagVal() {
        NetSet netSet = new NetSet(NetStrs.REQ.GETBODYDATAITEMTV);
        UidIdPageQ uidIdPage = new UidIdPageQ();
        List<PostParam> paramList = new ArrayList<>();
        uidIdPage.comBuild();
        netSet.defaultSet(getActivity());
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            paramList.add(new PostParam("token", SpStrings.getUserToken()));
            paramList.add(new PostParam("bizType", dataBean.getType()));
            paramList.add(new PostParam("typeDataItem", dataBean.getTypeDataItem()));
            paramList.add(new PostParam("v_code", uidIdPage.getV_code()));
            paramList.add(new PostParam("v_name", uidIdPage.getV_name()));
            paramList.add(new PostParam("vcode", uidIdPage.getVcode()));
            paramList.add(new PostParam("clientKbn", "Android"));//终端区分
        }
        netSet.setPostParam(paramList);
        return netSet;
    }

    /**
     * Fills the shared allAddNet with the measurement and posts it tagged "ADDTEST"; the response
     * comes back through onMessageEvent. Count and weight come from the last time-dialog values.
     */
    private void addTestData(String typeDataItemVal) {
        allAddNet.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            allAddNet.setToken(SpStrings.getUserToken());
            allAddNet.setBizType(dataBean.getType());
            allAddNet.setTypeDataItem(dataBean.getTypeDataItem());
            allAddNet.setTypeDataItemVal(typeDataItemVal);
            allAddNet.setCount(mtime);
            allAddNet.setWeight(mweight);
        }
        NetReq.addTestInfo("ADDTEST", NetUtils.gen2Str(allAddNet));
    }

    /**
     * Reuses the same allAddNet but sets only the token, type, item and value before posting with
     * the "ADDTAGVAL" tag. Count and weight keep what an earlier addTestData call set.
     */
    private void addTarVal(String tarval) {
        allAddNet.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            allAddNet.setToken(SpStrings.getUserToken());
            allAddNet.setBizType(dataBean.getType());
            allAddNet.setTypeDataItem(dataBean.getTypeDataItem());
            allAddNet.setTypeDataItemVal(tarval);
        }
        NetReq.addTagVal("ADDTAGVAL", NetUtils.gen2Str(allAddNet));
    }

    /**
     * Runs on the main thread, so the toast and the fetch below can touch the UI directly; events
     * with other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp mrsp) {
        if (xStr.isNull(mrsp))
            return;
        switch (mrsp.getWhat()) {
            case "ADDTAGVAL"://更新目标值
            case "ADDTEST":
                // Both add responses share one parse. On success the data is fetched again, so the
                // chart and list show the new entry.
                Result<String> result = JSON.parseObject(mrsp.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(result)) {
                    ToastUtils.showShort("添加成功");
                    bodyDataItemPIImpI.getBodyDataItem(getBodyDataIteminfo());
                }
                break;
        }
    }


    /**
     * Maps the position to the left y-axis range, e.g. 0 gives 60 to 150 and 6 gives 1 to 3. Any
     * other position skips initChart, so chart and the axis fields stay unset.
     */
    private void initSection(int positon) {
        switch (positon) {
            case 0:
                initChart(60, 150);
                break;
            case 1:
                initChart(0, 50);
                break;
            case 2:
                initChart(0, 260);
                break;
            case 3:
                initChart(0, 100);
                break;
            case 4:
                initChart(0, 300);
                break;
            case 5:
                initChart(0, 50);
                break;
            case 6:
                initChart(1, 3);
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
        btn_save = rootView.findViewById(R.id.btn_save);
        tv_right = rootView.findViewById(R.id.tv_right);
        rl_tagval = rootView.findViewById(R.id.rl_tagval);
        tv_title1=rootView.findViewById(R.id.tv_title1);
        // The title is the item name followed by "记录"; it is null text when no arguments were
        // given.
        tv_title1.setText(titlename+"记录");
        tv_datase = rootView.findViewById(R.id.tv_datase);
        ab_recycle = rootView.findViewById(R.id.ab_recycle);
        ab_recycle.setLayoutManager(RecyclerUtil.getLinVerMana());
        ab_recycle.addItemDecoration(new LineaItemDect(1));
        // Starts with the still-empty linelist; setViewval later passes the fetched list through
        // setNewData.
        btAda = new BodyTimeAda(linelist, unit);
        ab_recycle.setAdapter(btAda);
        // Tapping the target row opens a new dialog each time. It is kept in dia_notice so the
        // listeners can dismiss it, and each confirmation sends a target value through addTarVal.
        rl_tagval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_notice = new Dia_noticeCenter(getActivity());
                dia_notice.setmConformListen(new Dia_noticeCenter.ConformListen() {
                    @Override
                    public void conform(String content) {
                        dia_notice.dismissDia();
                        if (!content.isEmpty())
                            addTarVal(content);
                    }
                });

                dia_notice.setTimeConformListen(new Dia_noticeCenter.TimeConformListen() {
                    @Override
                    public void timeform(String content, String time) {
                        dia_notice.dismissDia();
                        mweight = content;
                        mtime = time;
                        // The time dialog's value and time are combined by BodyUtils.getMS before
                        // sending; unlike the plain input, an empty value is not filtered out
                        // here.
                        addTarVal(BodyUtils.getMS(content, time));
                    }
                });
                // Position 2 uses the value-and-time dialog, 6 uses the select dialog, and every
                // other position uses the plain input dialog.
                if (positon == 2) {
                    dia_notice.showDialogInputTime("请输入" + titlename, unit);
                } else if (positon == 6) {
                    dia_notice.showDialogSelect();
                } else
                    dia_notice.showDialogInput("请输入" + titlename, unit, 0);

            }
        });


        // The record button in the empty view uses the same dialog choice as the target row, but
        // sends a measurement through addTestData.
        bt_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_notice = new Dia_noticeCenter(getActivity());
                dia_notice.setTimeConformListen(new Dia_noticeCenter.TimeConformListen() {
                    @Override
                    public void timeform(String content, String time) {
                        dia_notice.dismissDia();
                        mweight = content;
                        mtime = time;
                        addTestData(BodyUtils.getMS(content, time));
                    }
                });
                dia_notice.setmConformListen(new Dia_noticeCenter.ConformListen() {
                    @Override
                    public void conform(String content) {
                        dia_notice.dismissDia();
                        if (!content.isEmpty())
                            addTestData(content);
                    }
                });
                if (positon == 2) {
                    dia_notice.showDialogInputTime("请输入" + titlename, unit);
                } else if (positon == 6) {
                    dia_notice.showDialogSelect();
                } else
                    dia_notice.showDialogInput("请输入" + titlename, unit, 0);
            }
        });

        // The save button in the data view repeats the record button's flow, so measurements can
        // still be added once records exist.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_notice = new Dia_noticeCenter(getActivity());
                dia_notice.setTimeConformListen(new Dia_noticeCenter.TimeConformListen() {
                    @Override
                    public void timeform(String content, String time) {
                        dia_notice.dismissDia();
                        mweight = content;
                        mtime = time;
                        addTestData(BodyUtils.getMS(content, time));
                    }
                });
                dia_notice.setmConformListen(new Dia_noticeCenter.ConformListen() {
                    @Override
                    public void conform(String content) {
                        dia_notice.dismissDia();
                        if (!content.isEmpty())
                            addTestData(content);
                    }
                });
                if (positon == 2) {
                    dia_notice.showDialogInputTime("请输入" + titlename, unit);
                } else if (positon == 6) {
                    dia_notice.showDialogSelect();
                } else
                    dia_notice.showDialogInput("请输入" + titlename, unit, 0);
            }
        });

    }


    /**
     * Sets up a fixed, non-interactive chart with only the left axis and its grid lines drawn.
     */
    private void initChart(float min, float max) {
        chart = rootView.findViewById(R.id.chart1);
        //设置折线图的背景
        chart.setBackgroundColor(getResources().getColor(R.color.card_back));
        //不绘制网格背景
        chart.setDrawGridBackground(false);
        //不绘制图表边框
        chart.setDrawBorders(false);
        //禁止图表左右拖动
        chart.setDragEnabled(false);
        //禁止图表触摸
        chart.setTouchEnabled(false);
        //设置图表的外部偏移量
        chart.setExtraOffsets(20, 10,20,10);
        //设置图表的描述
        Description description = new Description();
        // Disabling the description keeps the library's default description label off the chart.
        description.setEnabled(false);
        chart.setDescription(description);
        xAxis = chart.getXAxis();
        leftYAxis = chart.getAxisLeft();
        rightYaxis = chart.getAxisRight();
        rightYaxis.setDrawGridLines(false);
        xAxis.setDrawGridLines(false);
        rightYaxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//坐标轴在图表的下方
        // The x range from -0.4 to 4.3 with step 1 leaves room for the indices 0 to 4, so five
        // records fit. Entries with an index above 4 fall outside this range.
        xAxis.setAxisMinimum(-0.4f);//最小值
        xAxis.setAxisMaximum(4.3f);//最大值
        xAxis.setGranularity(1);//横坐标的单位
        leftYAxis.setAxisMinimum(min);//y轴最小值
        leftYAxis.setAxisMaximum(max);//y轴最大值
        // Forced label counts space the labels evenly, e.g. 0 to 50 with 6 labels gives 0, 10, 20,
        // 30, 40, 50, and 1 to 3 with 3 labels gives 1, 2, 3.
        if (positon == 6) {
            leftYAxis.setLabelCount(3, true);//只显示三条刻度
        } else
            leftYAxis.setLabelCount(6, true);//设置 y 轴标签上刻度的个数
        rightYaxis.setEnabled(false);//隐藏 y 轴的右边部分

        //设置图例
        legend = chart.getLegend();
        //设置显示类型
        legend.setForm(Legend.LegendForm.LINE);
        // The legend is disabled below, so these legend settings have no visible effect while it
        // stays off.
        legend.setTextSize(12f);
        //显示位置在上方左侧
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //是否显示图例
        legend.setEnabled(false);
        //是否绘制在图表里面
        legend.setDrawInside(false);
    }

    //设置图表数据集的外观
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        // The same color is used for the line and its points. A null mode falls back to a cubic
        // Bezier curve, while showLineChart passes LINEAR.
        lineDataSet.setColor(color);
        //设置点的颜色
        lineDataSet.setCircleColor(color);
        //设置折线的宽度
        lineDataSet.setLineWidth(1f);
        //设置点的大小
        lineDataSet.setCircleRadius(3f);
        //设置点是否为空心
        lineDataSet.setDrawCircleHole(false);
        //设置折线上显示的数据大小
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        if (mode == null) {
            //设置模式为贝塞尔样式
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }


    /**
     * Each record becomes one point, with its list index as x and its parsed value as y. A value
     * that is not numeric makes Float.parseFloat throw NumberFormatException.
     */
    public void showLineChart(final List<BodyCharBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            BodyCharBean data = dataList.get(i);
            // 将数据表中的数据添加到图表表中去
            Entry entry = new Entry(i, Float.parseFloat(data.getTypeDataValue()));
            entries.add(entry);
        }
        //设置值的显示格式化工具
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            // The x labels map an index back to that record's date, so the axis shows dates rather
            // than 0 to 4.
            @Override//按下标显示记录日期，超出范围时显示为空
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                return i < 0 || i >= dataList.size() ? "" : dataList.get(i).getRecordDate();
            }
        });
        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        // Position 2 formats point values with the "#.00" pattern; other positions use
        // CharFormat's default.
        lineDataSet.setValueFormatter(positon == 2 ? new CharFormat("#.00") : new CharFormat());
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);//折线样式
        LineData data = new LineData(lineDataSet);
        //设置显示的数据格式
        chart.setData(data);
        //刷新
        chart.invalidate();
    }

    /**
     * The presenter's callback stores the response, takes its record and standard lists, and
     * rebuilds the view from them.
     */
    @Override
    public void setBodyDataItem(BodyDataItemBean bodyDataItemBean) {
        dataall = bodyDataItemBean;
        // This empties the old list object, which the adapter still holds until setViewval hands
        // it the new one.
        linelist.clear();
        linelist = dataall.getList();
        vallist = dataall.getStandardValue();
        setViewval();
    }


}
