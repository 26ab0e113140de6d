/*
 * Screen for choosing an exam range: three spinners (course, stage, range) are filled from base
 * data, and each new selection stores that spinner's code and name and then requests the matching
 * range list. The reply is a nested `PairWhList` tree, which is kept in `mList`, flattened by
 * `initNodeTree` into parent/child `NodeResource` records and shown in a `TreeListView`. The
 * spinner listeners write the code and name fields. `getExamRangeList` and `sendBroadcast` read
 * them. The commit button broadcasts those values together with the codes ticked in the tree, then
 * closes the screen.
 */
package obrelia.com.act.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.act.exam.treelistview.TreeListView;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.Node;
import obrelia.com.model.NodeResource;
import obrelia.com.model.PairWhList;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.NetStrs;

public class ExamRangeAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack{
    @ViewInject(R.id.exam_sp_course)
    private Spinner exam_sp_course;
    @ViewInject(R.id.exam_sp_stage)
    private Spinner exam_sp_stage;
    @ViewInject(R.id.exam_sp_range)
    private Spinner exam_sp_range;
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;
    /**
     * Built with this activity as its callback, so replies to requests tagged with `WHAT_GETLIST`
     * arrive in `netResponse`.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);
    private Context mContext = null;
    private List<ModSpinner> courseList = new ArrayList<>();
    private List<ModSpinner> stageList = new ArrayList<>();
    private List<ModSpinner> rangeList = new ArrayList<>();
    /**
     * Tags the range-list request so `netResponse` can recognise its reply; `onDestroy` passes it
     * back to the base class.
     */
    private static final int WHAT_GETLIST = 1;
    private TreeListView listView = null;
    /**
     * "-10" means nothing chosen yet, and `getExamRangeList` leaves out any parameter whose code
     * still holds it; the names start empty and are broadcast as they are.
     */
    private String course_code = "-10";
    private String stage_code = "-10";
    private String range_code = "-10";
    private String course_Name = "";
    private String stage_Name = "";
    private String range_Name = "";
    /**
     * Top-level entries of the last successful reply; `initNodeTree` builds the tree from this
     * list alone.
     */
    private List<PairWhList> mList = new ArrayList<>();
    private SpinnerAda mCourseAda = null;
    private SpinnerAda mStageAda = null;
    private SpinnerAda mRangeAda = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setTitleStr(getResources().getString(R.string.exam_range));
        // The base class sets the layout and action bar here, and the init calls below use the
        // injected spinners and button, so they must stay after this call.
        onCreate(savedInstanceState, this, R.layout.la_exam_range, modActBar);
        this.mContext = this;
        initView();
        initSpinner();
        initSpinnerSelector();
        // `mList` is still empty at this point, so the tree starts with no rows until the first
        // reply arrives.
        initTreeListView();
    }

    private void initView(){
        btn_commit.setOnClickListener(ocl);
    }

    /**
     * Packs the chosen codes and names into eight extras, with the ticked tree codes serialised to
     * a JSON string by fastjson, then closes the activity, so the selection leaves this screen
     * only through this broadcast.
     */
    private void sendBroadcast(){
        Intent intent = new Intent();
        String jsonA = JSON.toJSONString(listView.getChooseCode());
        intent.putExtra("EXAM_RANGELIST_KEY_CODE", jsonA);
        intent.putExtra("EXAM_COURSE_KEY_CODE", course_code);
        intent.putExtra("EXAM_STAGE_KEY_CODE", stage_code);
        intent.putExtra("EXAM_RANGE_KEY_CODE", range_code);

        intent.putExtra("EXAM_COURSE_VALUE", course_Name);
        intent.putExtra("EXAM_STAGE_VALUE", stage_Name);
        intent.putExtra("EXAM_RANGE_VALUE", range_Name);
        // A receiver has to register for this action to get the selection.
        intent.setAction("BROADCAST_EXAM_RANGE");
        sendBroadcast(intent);
        finish();
    }

    private void initSpinner(){
        // Each list is filled once here, and each adapter is given that same list object, so a
        // spinner position in the listeners indexes the entry shown at that position.
        courseList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.courseInfos)));

        stageList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.test_stage)));

        rangeList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.test_range)));

        mCourseAda = new SpinnerAda(courseList, this);
        mStageAda = new SpinnerAda(stageList, this);
        mRangeAda = new SpinnerAda(rangeList, this);

        exam_sp_course.setAdapter(mCourseAda);
        exam_sp_stage.setAdapter(mStageAda);
        exam_sp_range.setAdapter(mRangeAda);
    }

    private void initSpinnerSelector(){
        // A Spinner normally reports its initial selection once it is laid out, so each of these
        // listeners can fire a request as soon as the screen opens.
        exam_sp_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner mInfo = courseList.get(position);
                if(StringUtil.isNul(mInfo)){
                    return;
                }
                course_code = mInfo.getKey();
                course_Name = mInfo.getValue();
                // `refreshTestStage` runs first so that the stage code sent with this request
                // already matches the stage spinner's new position.
                refreshTestStage();
                getExamRangeList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        exam_sp_stage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner mInfo = stageList.get(position);
                if(StringUtil.isNul(mInfo)){
                    return;
                }
                stage_code = mInfo.getKey();
                stage_Name = mInfo.getValue();
                getExamRangeList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        exam_sp_range.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModSpinner mInfo = rangeList.get(position);
                if(StringUtil.isNul(mInfo)){
                    return;
                }
                range_code = mInfo.getKey();
                range_Name = mInfo.getValue();
                getExamRangeList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }




    /**
     * Creates the `TreeListView` in code and appends it to the layout's main RelativeLayout, which
     * keeps `listView` non-null for `netResponse` and `sendBroadcast`.
     */
    private void initTreeListView(){
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_relative_layout);

        ViewGroup.LayoutParams rp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout mRelativeLayout = new RelativeLayout(this);
        mRelativeLayout.setLayoutParams(rp);


        listView = new TreeListView(this);

        List<NodeResource> nodeList = initNodeTree();
        listView.upTreeList(this, nodeList);
        // The rows get a one-pixel divider in the theme colour and a transparent selector.
        listView.setDivider(getResources().getDrawable(R.color.maincolortrans80));
        listView.setDividerHeight(1);
        listView.setSelector(getResources().getDrawable(R.color.tansparent));

        List<Node> mmNode = listView.mNodeList;

        mainLayout.addView(listView);


    }

    /**
     * Flattens `mList` depth first, down to three levels, giving each node the next value of a
     * shared counter as its id and its parent's id as parent ("0" for top level). Example:
     * A{A1{A1a}, A2}, B gives A=1/0, A1=2/1, A1a=3/2, A2=4/1, B=5/0. Any deeper levels are not
     * added, and an empty `mList` yields an empty list.
     */
    public List<NodeResource> initNodeTree(){
        List<NodeResource> list = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < mList.size(); i++) {
            count ++;
            PairWhList info = mList.get(i);
            String code = info.getCode();
            String name = info.getName();
            NodeResource nodeResource = new NodeResource("0", count+"", name,code);
            list.add(nodeResource);
            List<PairWhList> pCC = new ArrayList<>();
            // The children are copied into a fresh list before the loop walks them.
            pCC.addAll(info.getNextList());
            if(pCC.size() != 0){
                for (int j = 0; j < pCC.size(); j++) {
                    count ++;
                    PairWhList info2 = pCC.get(j);
                    String code2 = info2.getCode();
                    String name2 = info2.getName();
                    NodeResource mNodeResource2 = new NodeResource(nodeResource.getCurId(), count + "", name2, code2);
                    list.add(mNodeResource2);
                    List<PairWhList> ppCC = new ArrayList<>();
                    ppCC.addAll(info2.getNextList());
                    if(ppCC.size() != 0){
                        for (int k = 0; k < ppCC.size(); k++) {
                            count ++;
                            PairWhList info3 = ppCC.get(k);
                            String code3 = info3.getCode();
                            String name3 = info3.getName();
                            NodeResource mNodeResource3 = new NodeResource(mNodeResource2.getCurId(), count+"", name3, code3);
                            list.add(mNodeResource3);


                        }
                    }
                }
            }
        }



        return list;
    }


    private List<NodeResource> initData() {
        List<NodeResource> nodeList = new ArrayList<NodeResource>();

        NodeResource nodeR = new NodeResource(0 + "", 1 + "", "01", "dfs");
        NodeResource nodeR1 = new NodeResource(1 + "", 2 + "", "12", "dfs");
        NodeResource nodeR2 = new NodeResource(2 + "", 3 + "", "23", "dfs");
        NodeResource nodeR3 = new NodeResource(2 + "", 4 + "", "24", "dfs");
        NodeResource nodeR4 = new NodeResource(1 + "", 5 + "", "15", "dfs");
        NodeResource nodeR5 = new NodeResource(5 + "", 6 + "", "56", "dfs");
        NodeResource nodeR6 = new NodeResource(5 + "", 7 + "", "57", "dfs");
        NodeResource nodeR7 = new NodeResource(0 + "", 8 + "", "08", "dfs");
        NodeResource nodeR8 = new NodeResource(8 + "", 9 + "", "89", "dfs");
        NodeResource nodeR9 = new NodeResource(9 + "", 10 + "", "9-10", "dfs");
        NodeResource nodeR10 = new NodeResource(9 + "", 11 + "", "9-11", "dfs");
        NodeResource nodeR11 = new NodeResource(8 + "", 12 + "", "8-12", "dfs");
        NodeResource nodeR12 = new NodeResource(12 + "", 13 + "", "12-13", "dfs");
        NodeResource nodeR13 = new NodeResource(12 + "", 14 + "", "13-14", "dfs");

        nodeList.add(nodeR);
        nodeList.add(nodeR1);
        nodeList.add(nodeR2);
        nodeList.add(nodeR3);
        nodeList.add(nodeR4);
        nodeList.add(nodeR5);
        nodeList.add(nodeR6);
        nodeList.add(nodeR7);
        nodeList.add(nodeR8);
        nodeList.add(nodeR9);
        nodeList.add(nodeR10);
        nodeList.add(nodeR11);
        nodeList.add(nodeR12);
        nodeList.add(nodeR13);


        List<NodeResource> nodeList2 = new ArrayList<NodeResource>();

        int i = 0;
        for (int j = 0; j < 2; j++) {
            i++;
            NodeResource nodea = new NodeResource("0", i+"", "A"+j, "dfs");
            nodeList2.add(nodea);
            for (int k = 0; k < 2; k++) {
                i++;
                NodeResource nodeb = new NodeResource(nodea.getCurId(), i+"", "B"+j+k, "dfs");
                nodeList2.add(nodeb);
                for (int l = 0; l < 2; l++) {
                    i++;
                    NodeResource nodec = new NodeResource(nodeb.getCurId(), i+"", "C"+j+k+l, "dfs");
                    nodeList2.add(nodec);
                }
            }
        }

        NodeResource node1 = new NodeResource("18", "15", "18-15", "dfs");
        NodeResource node2 = new NodeResource("19", "16", "19-16", "dfs");
        nodeList2.add(node1);
        nodeList2.add(node2);

        return nodeList2;
    }

    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.btn_commit){
                sendBroadcast();
            }
        }
    };

    /**
     * Sends only the codes that are not "-10". Example: course "3" chosen with stage and range
     * untouched posts only `course_code=3`.
     */
    private void getExamRangeList() {
        NetSetting mSetting = new NetSetting().initParams();
        mSetting.setUrl("http://server.example:9050/mobileApp/getExamRangeList");
        mSetting.setMsgWhat(WHAT_GETLIST);
        mSetting.setHandler(mHandler);
        mSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        if(!"-10".equals(course_code)){
            mSetting.addParam(new PostParam("course_code", course_code));
        }
        if(!"-10".equals(stage_code)){
            mSetting.addParam(new PostParam("stage_code", stage_code));
        }
        if(!"-10".equals(range_code)){
            mSetting.addParam(new PostParam("range_code", range_code));
        }
        NetStrs.doRequest(mSetting);
    }

    /**
     * A failed check returns early and leaves the current tree as it was. A null or empty list
     * clears the tree.
     */
    @Override
    public void netResponse(int what, String result) {
        if(what == WHAT_GETLIST){
            // The reply is parsed as a `Result` whose list holds `PairWhList` entries; `checkResp`
            // decides whether it counts as a success.
            Result<PairWhList> mResult = JSON.parseObject(result, new TypeReference<Result<PairWhList>>(){});
            if(!NetStrs.checkResp(mContext, mResult)){
                return;
            }
            if(StringUtil.isNul(mResult.getList())){
                mList.clear();
                listView.upTreeList(this, initNodeTree());
                return;
            }
            // A non-empty list replaces `mList` entirely, and the tree is rebuilt from it, so rows
            // from earlier replies do not remain.
            List<PairWhList> mPairTList = mResult.getList();
            if(mPairTList == null){
                return;
            }
            mList.clear();
            mList.addAll(mPairTList);
            listView.upTreeList(this, initNodeTree());
        }
    }

    /**
     * Course "20" moves the stage spinner to its last entry, and any other course moves it to the
     * first. The selected position is read back and copied into `stage_code` and `stage_Name` at
     * once, so the request that follows does not wait on the stage listener. The bounds check
     * covers an empty `stageList`. Example: 4 stages with course "20" selects position 3.
     */
    private void refreshTestStage(){
        if("20".equals(course_code)){
            exam_sp_stage.setSelection(stageList.size() - 1);
        }  else {
            exam_sp_stage.setSelection(0);
        }
        int pos = exam_sp_stage.getSelectedItemPosition();
        if(pos >= 0 && pos < stageList.size() && !StringUtil.isNul(stageList.get(pos))){
            stage_code = stageList.get(pos).getKey();
            stage_Name = stageList.get(pos).getValue();
        }

    }

    /**
     * Hands the handler and the request id to the base class, then drops the context and handler
     * references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroy(mHandler,WHAT_GETLIST);
        mContext = null;
        mHandler = null;
    }
}
