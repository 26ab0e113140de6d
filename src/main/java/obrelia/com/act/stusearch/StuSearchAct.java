/*
 * Shows a student search screen: a text field and a button send the entered text as a POST
 * request, and the student list in the reply fills a ListView. doSearch builds the request with
 * message id WHAT_0 and mHandler and sends it through NetStrs.doRequest. The reply comes back
 * through netResponse, which refills mList and notifies mAdp. mList is handed to the adapter once
 * in initListView and afterwards only cleared and refilled in place. initView and initListView run
 * after the base onCreate overload has set the layout, because they use the injected views.
 */
package obrelia.com.act.stusearch;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.StuSearchAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.StuInc;
import obrelia.com.util.NetStrs;

/**
 * 学生查询
 */
public class StuSearchAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {

    @ViewInject(R.id.stu_sea_searchby)
    private EditText mSearchByE;
    @ViewInject(R.id.stu_sea_search)
    private Button mSearchBtn;
    @ViewInject(R.id.stu_listview)
    private ListView mListView;
    @ViewInject(R.id.empty_list_view)
    private TextView empty_listview;
    //查询
    private static final int WHAT_0 = 0;

    /**
     * Row data for mAdp; it is cleared at the start of each search and refilled only when a reply
     * passes NetStrs.checkResp.
     */
    private ArrayList<StuInc> mList = new ArrayList<>();
    private StuSearchAda mAdp = null;
    private Context mContext = null;
    /**
     * Routes network replies to netResponse by message id; set to null in onDestroy.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);


    @Override
    public void netResponse(int what, String response) {
        switch (what) {
            case WHAT_0:
                // It matches the message id set in doSearch; the reply is parsed as a Result
                // of StuInc and its list replaces the current rows.
                Result<StuInc> result = JSON.parseObject(response, new TypeReference<Result<StuInc>>() {
                });
                // When the check fails, the list stays as doSearch left it, already cleared, so
                // the empty view shows.
                if (NetStrs.checkResp(mContext, result)) {
                    List<StuInc> listTemp = result.getList();
                    mList.clear();
                    mList.addAll(listTemp);
                    mAdp.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Action bar with a back button and the stusearch title, passed to the base class together
        // with the layout.
        ModActBar actBar = new ModActBar();
        actBar.setShowLeft(true);
        actBar.setShowTitle(true);
        actBar.setTitleStr(getResources().getString(R.string.stusearch));
        onCreate(savedInstanceState, this, R.layout.la_stusearch, actBar);
        mContext = this;

        initView();
        initListView();
    }

    private void initView() {
        mSearchByE.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int size = s.length();
                switch (size) {
                    case 11:
                    case 15:
                    case 18:
                    case 20:

                    default:
                        break;
                }

            }
        });

        // Searching starts only from this button.
        mSearchBtn.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                doSearch();
            }
        });
    }

    private void initListView() {
        mAdp = new StuSearchAda(mContext, mList);
        mListView.setAdapter(mAdp);
        // While the adapter has no rows, the ListView shows empty_listview instead.
        mListView.setEmptyView(empty_listview);
    }

    private void doSearch() {
        String searchby = mSearchByE.getText().toString();
        // Old results are cleared before the input check, so an empty query leaves an empty list
        // and the empty view alongside the toast.
        mList.clear();
        mAdp.notifyDataSetChanged();

        // Input of only whitespace counts as empty; a non-empty query is sent untrimmed, exactly
        // as typed.
        if (StringUtil.isEmpty(searchby.trim())) {
            MisaviaToast.show(getString(R.string.searchbyinput));
            return;
        }

        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/getStudent");
        // WHAT_0 is the id netResponse switches on to recognise this reply.
        netSetting.setMsgWhat(WHAT_0);
        netSetting.setIsContext(mContext);
        netSetting.setIsShowDialog(true);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"result\":{\"stuClass\":\"一班\",\"stuDormBuild\":\"今日\",\"stuDormNo\":\"801\",\"stuName\":\"张三\",\"stuNo\":\"0811122112\",\"stuSchoolZone\":\"北京校区\",\"stuTerm\":\"0525期\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("searchby", searchby));
        NetStrs.doRequest(netSetting);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler and WHAT_0 go to the base class's onDestroy overload before both handler and
        // context references are cleared.
        onDestroy(mHandler, WHAT_0);
        mHandler = null;
        mContext = null;
    }
}
