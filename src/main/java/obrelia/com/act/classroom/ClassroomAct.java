/*
 * Shows a paged list of lectures, narrowed by four filter spinners and a search box, and opens a
 * detail web view for a tapped row. Every spinner change, search click and footer pull goes
 * through requestLectures. It posts the page number, the search text and the filter codes that are
 * not "-10", using message code 1. netResponse then parses the reply and either replaces
 * classroomList (page 1) or appends to it. pageNo and filterModel are the shared state: a filter
 * or search resets pageNo to 1, the footer advances it, and a failed reply rolls it back.
 */
package obrelia.com.act.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.ClassroomAdapter;
import obrelia.com.adapter.FilterSpinnerAdapter;
import obrelia.com.act.webview.DetailWebView;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ClassroomBean;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.Lecture;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.CheckUtil;
import obrelia.com.util.ModelConverter;
import obrelia.com.util.NetUtil;
import obrelia.com.util.UserUtil;

/**
 * 课堂首页
 */
public class ClassroomAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack, PullToRefreshView.OnFooterRefreshListener{

    @ViewInject(R.id.pull_refresh_view) private PullToRefreshView refreshView;
    @ViewInject(R.id.classroom_searchby) private EditText searchInput;
    @ViewInject(R.id.classroom_searchby_commit) private Button searchButton;
    @ViewInject(R.id.lv_classroom) private ListView listView;
    @ViewInject(R.id.empty_list_view) private TextView emptyView;//listview空数时显示的view
    @ViewInject(R.id.filter_course) private Spinner courseSpinner;
    @ViewInject(R.id.filter_format) private Spinner formatSpinner;
    @ViewInject(R.id.filter_src) private Spinner srcSpinner;
    @ViewInject(R.id.filter_type) private Spinner typeSpinner;

    private List<ModSpinner> courseList = new ArrayList<>();//课程列表
    private List<ModSpinner> formatList = new ArrayList<>();//形式 列表
    private List<ModSpinner> srcList = new ArrayList<>();//来源 列表
    private List<ModSpinner> typeList = new ArrayList<>();//课程类型列表
    /**
     * The four lists above are changed in place (clear, addAll), and each change is followed by
     * notifyDataSetChanged on the matching adapter here.
     */
    private FilterSpinnerAdapter courseAdapter = null;
    private FilterSpinnerAdapter formatAdapter = null;
    private FilterSpinnerAdapter srcAdapter = null;
    private FilterSpinnerAdapter typeAdapter = null;
    /**
     * Holds the key of the selected entry in each spinner; requestLectures reads it to build the
     * filter params.
     */
    private FilterModel filterModel = new FilterModel();//筛选条件 model

    /**
     * Rows shown by classroomAdapter; a list position indexes this list directly when a row is
     * tapped.
     */
    private ArrayList<ClassroomBean> classroomList = new ArrayList<>();
    private ClassroomAdapter classroomAdapter = null;

    /**
     * 1-based page sent as the "page" param: reset to 1 for any new query, raised by
     * onFooterRefresh, lowered again when a reply fails.
     */
    private int pageNo = 1;

    private Context context = null;
    private IdcsHandler idcsHandler = new IdcsHandler(this);
    /**
     * Passes the url and id of the tapped row to DetailWebView, so row order must match
     * classroomList.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(ClassroomAct.this, DetailWebView.class);//activity的跳转
            intent.putExtra("detailwebview", "webclassroom");
            intent.putExtra("detailwebview_title", ClassroomAct.this.getResources().getString(R.string.classroom_detail));//webview的title
            intent.putExtra("detailwebview_url", classroomList.get(position).getUrl());//webview的url
            intent.putExtra("detailwebview_lectureid", classroomList.get(position).getId());//课堂的id
            startActivity(intent);
        }
    };

    /**
     * 设置滤镜 筛选条件选择
     */
    private void initFilters() {

        courseAdapter = new FilterSpinnerAdapter(courseList, this);//adapter数据的添加
        formatAdapter = new FilterSpinnerAdapter(formatList, this);
        srcAdapter = new FilterSpinnerAdapter(srcList, this);
        typeAdapter = new FilterSpinnerAdapter(typeList, this);
        courseSpinner.setAdapter(courseAdapter);
        formatSpinner.setAdapter(formatAdapter);
        srcSpinner.setAdapter(srcAdapter);
        typeSpinner.setAdapter(typeAdapter);

        courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each filter listener stores the chosen key, restarts at page 1 and requests
                // again, so a filter change replaces the list rather than appending to it.
                filterModel.setClsbCode(courseList.get(position).getKey());
                pageNo = 1;
                requestLectures();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        formatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterModel.setFormatCode(formatList.get(position).getKey());
                pageNo = 1;
                requestLectures();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        srcSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterModel.setSrcCode(srcList.get(position).getKey());
                pageNo = 1;
                requestLectures();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterModel.setClsaCode(typeList.get(position).getKey());
                // Position 0 is the default item, so position 1 is the first loaded type and the
                // only one that fills the course spinner with classroomb entries; any other type
                // leaves only the default course item.
                reloadCourseList(position == 1);//重新加载课程下拉框的数据
                // A request is sent for every type, including position 1 after the course list is refilled.
                pageNo = 1;
                requestLectures();//添加滤镜的网络请求
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //加载下拉框数据
    private void loadSpinnerData() {
        // The default item goes in first, so index 0 is the default entry in every list; the
        // course list gets nothing more until type position 1 is chosen.
        CheckUtil.addDefaultItem(courseList);
        CheckUtil.addDefaultItem(formatList);
        formatList.addAll(ModelConverter.toSpinnerList(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.classroomformat)));//添加到下拉框需要的数据
        formatAdapter.notifyDataSetChanged();
        CheckUtil.addDefaultItem(srcList);
        srcList.addAll(ModelConverter.toSpinnerList(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.classroomsrc)));//添加到下拉框需要的数据
        srcAdapter.notifyDataSetChanged();
        CheckUtil.addDefaultItem(typeList);
        typeList.addAll(ModelConverter.toSpinnerList(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.classrooma)));//添加到下拉框需要的数据
        typeAdapter.notifyDataSetChanged();

        // Starts every spinner on its default entry.
        courseSpinner.setSelection(0);
        formatSpinner.setSelection(0);
        srcSpinner.setSelection(0);
        typeSpinner.setSelection(0);
    }

    /**
     * 重新加载课程下拉框的数据    为了筛选数据
     * @param enable  true时加载课程数据， false时只保留默认项
     */
    private void reloadCourseList(boolean enable){
        // Clearing first keeps repeated type changes from stacking course entries.
        courseList.clear();
        CheckUtil.addDefaultItem(courseList);
        if (enable)
            courseList.addAll(ModelConverter.toSpinnerList(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.classroomb)));
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化课堂list
     */
    private void initListView() {
        pageNo = 1; // 每次进入活动将pageNo设置为初始页
        listView.setOnItemClickListener(itemClickListener);
        refreshView.setOnFooterRefreshListener(this);
        // Only footer loading is used, so onFooterRefresh is the only paging path.
        refreshView.setEnablePullTorefresh(false);
        classroomAdapter = new ClassroomAdapter(context, classroomList);
        listView.setAdapter(classroomAdapter);
        listView.setEmptyView(emptyView);//当无数据时用空view显示
    }

    /**
     * 请求课堂列表
     */
    private void requestLectures(){
        // Trimmed, so a search box holding only spaces adds no "searchby" param.
        String searchStr = searchInput.getText().toString().trim();

        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("https://api.example/mobileApp/getLectures");
        // This value must match case 1 in netResponse and the onDestroy(idcsHandler, 1) call in
        // onDestroy.
        netSetting.setMsgWhat(1);
        netSetting.setHandler(idcsHandler);
        netSetting.setIsShowDialog(true);
        netSetting.setIsContext(context);
        // JSON in the same shape netResponse parses: a "list" of lecture objects plus "rspCode"
        // and "rspMsg".
        netSetting.setDebugStr("{\"list\":[{\"href\":\"http://www.baidu.com\",\"id\":\"0\",\"name\":\"\u5173\u4e8e21\u4e2d\u75bc\u75db\u5728\u5b9e\u8df5\u4e2d\u7684\u5e94\u7528\",\"public_date\":\"2015-12-24\",\"scan_count\":\"125\",\"type\":\"\u8bbf\u8c08\"},{\"href\":\"http://www.baidu.com\",\"id\":\"1\",\"name\":\"\u5173\u4e8e21\u4e2d\u75bc\u75db\u5728\u5b9e\u8df5\u4e2d\u7684\u5e94\u7528\",\"public_date\":\"2015-12-24\",\"scan_count\":\"125\",\"type\":\"\u8bbf\u8c08\"},{\"href\":\"http://www.baidu.com\",\"id\":\"2\",\"name\":\"\u5173\u4e8e21\u4e2d\u75bc\u75db\u5728\u5b9e\u8df5\u4e2d\u7684\u5e94\u7528\",\"public_date\":\"2015-12-24\",\"scan_count\":\"125\",\"type\":\"\u8bbf\u8c08\"},{\"href\":\"http://www.baidu.com\",\"id\":\"3\",\"name\":\"\u5173\u4e8e21\u4e2d\u75bc\u75db\u5728\u5b9e\u8df5\u4e2d\u7684\u5e94\u7528\",\"public_date\":\"2015-12-24\",\"scan_count\":\"125\",\"type\":\"\u8bbf\u8c08\"},{\"href\":\"http://www.baidu.com\",\"id\":\"4\",\"name\":\"\u5173\u4e8e21\u4e2d\u75bc\u75db\u5728\u5b9e\u8df5\u4e2d\u7684\u5e94\u7528\",\"public_date\":\"2015-12-24\",\"scan_count\":\"125\",\"type\":\"\u8bbf\u8c08\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}\n");//普通列表
        netSetting.addParam(new PostParam("uid", UserUtil.getUid()));
        // Sent as a string; after two footer pulls from a fresh query this is "3".
        netSetting.addParam(new PostParam("page", pageNo + ""));
        if (!StringUtil.isEmpty(searchStr))
            netSetting.addParam(new PostParam("searchby", searchStr));
        if (!StringUtil.isNul(filterModel)){
            // "-10" 表示全部，不作为筛选条件
            if (!"-10".equals(filterModel.getClsaCode()))
                netSetting.addParam(new PostParam("clsacode", filterModel.getClsaCode()));

            if (!"-10".equals(filterModel.getClsbCode()))
                netSetting.addParam(new PostParam("clsbcode", filterModel.getClsbCode()));

            if (!"-10".equals(filterModel.getFormatCode()))
                netSetting.addParam(new PostParam("formatcode", filterModel.getFormatCode()));

            if (!"-10".equals(filterModel.getSrcCode()))
                netSetting.addParam(new PostParam("srccode", filterModel.getSrcCode()));
        }

        NetUtil.post(netSetting);
    }

    //加载更多
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is raised before the request; netResponse lowers it again if the reply fails.
        pageNo ++;
        requestLectures();
    }

    //监听网络请求结果
    @Override
    public void netResponse(int msgWhat, String result) {
        // Stops the footer indicator first, whatever the message code or outcome.
        refreshView.onFooterRefreshComplete();
        switch (msgWhat){
            case 1:
                // The anonymous TypeReference keeps the generic element type, so the list is
                // parsed as Lecture objects.
                Result<Lecture> lectureResult = JSON.parseObject(result, new TypeReference<Result<Lecture>>(){});
                if (NetUtil.isSuccess(context, lectureResult)) {
                    List<ClassroomBean> lis = ModelConverter.toClassroomList(lectureResult.getList());
                    // Page 1 replaces the rows (new search or filter); later pages append. For
                    // example, with 10 rows shown, a page 2 reply of 10 gives 20, while a page 1
                    // reply of 10 gives 10.
                    if (pageNo == 1)
                        classroomList.clear();
                    classroomList.addAll(lis);
                    classroomAdapter.notifyDataSetChanged();
                } else if (pageNo > 1) {
                    // Undoes the increment from onFooterRefresh, e.g. 3 back to 2, so the next
                    // pull asks for page 3 again; a failed page 1 leaves pageNo at 1.
                    pageNo --;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar config = new ModActBar();
        config.setShowLeft(true);
        config.setShowTitle(true);
        config.setShowRight(false);
        config.setRightStr(getString(R.string.filter));//actionbar右侧的提示
        config.setTitleStr(getResources().getString(R.string.classroom));
        // Builds the layout and action bar in the base class; the injected views are used only
        // after this call.
        onCreate(savedInstanceState, this, R.layout.la_classroom, config);//加载带actionbar的布局

        // Set before initListView hands it to the adapter and before requestLectures passes it to
        // NetSetting.
        context = this;
        // initFilters creates the adapters that loadSpinnerData notifies, so it must run first.
        initFilters();//初始化 滤镜
        loadSpinnerData();//加载下拉框数据
        initListView();//初始化课堂 list
        requestLectures();//请求课堂列表

        // A search restarts at page 1 with the current text and the current filters.
        searchButton.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {//单击事件
                pageNo = 1;
                requestLectures();//重新网络请求
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the handler together with the same message code 1 that requestLectures uses; the
        // fields are cleared afterwards.
        onDestroy(idcsHandler, 1);
        idcsHandler = null;
        context = null;
    }
}
