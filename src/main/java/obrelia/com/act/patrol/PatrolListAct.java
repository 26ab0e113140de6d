/*
 * Shows a paginated list of class patrol records that can be filtered by school zone, department
 * and employee, and lets users with a higher role delete the rows they tick. initEmp picks a role
 * level (empFlg 1, 2 or 3), which decides which filter spinners and the bulk-delete bar are shown.
 * initSpinner fills or fetches the spinner options, and initSpinnerSelector wires listeners that
 * clear the lower filters and reload from page 1. Every request goes out through NetStrs.doRequest
 * with mHandler, and each reply comes back to netResponse keyed by one of the WHAT_ codes. The
 * filter codes, mPage and mList are shared by all these paths, and "-10" in a filter code means no
 * filter is set.
 */
package obrelia.com.act.patrol;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import obrelia.com.adapter.PatrolAda;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.PullToRefreshView;
import obrelia.com.model.ClassPatrol;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.ClassPatrolApp;
import obrelia.com.model.respmodel.EmpRole;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

public class PatrolListAct extends BaseActWithActionbar implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener, IdcsHandler.NetCallBack,PatrolAda.ICheck {
    /**
     * Message codes given to each NetSetting; netResponse switches on them to tell list,
     * department, employee and delete replies apart.
     */
    private static final int WHAT_GETLIST = 1;
    private static final int WHAT_GETPART = 2;
    private static final int WHAT_GETEMP = 3;
    private static final int WHAT_DEL = 4;

    //调试用的模拟返回数据
    private static final String DEBUG_STR = "{\"list\":[{\"id\":\"0\",\"name\":\"2016\u5e74\u521d\u6df1\u5733\u6821\u533a\u987a\u5229\u5f00\u73ed\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"1\",\"name\":\"2016\u5e74\u521d\u6df1\u5733\u6821\u533a\u987a\u5229\u5f00\u73ed\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"2\",\"name\":\"2016\u5e74\u521d\u6df1\u5733\u6821\u533a\u987a\u5229\u5f00\u73ed\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"3\",\"name\":\"2016\u5e74\u521d\u6df1\u5733\u6821\u533a\u987a\u5229\u5f00\u73ed\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"},{\"id\":\"4\",\"name\":\"2016\u5e74\u521d\u6df1\u5733\u6821\u533a\u987a\u5229\u5f00\u73ed\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";

    /**
     * Bulk-delete bar (select-all box plus commit button); initEmp shows it only for role levels 1
     * and 2.
     */
    @ViewInject(R.id.ready_coml)
    private LinearLayout mCheckLay;
    @ViewInject(R.id.ready_check)
    private CheckBox mCheckAll;
    @ViewInject(R.id.ready_commit)
    private Button commitBtn;


    @ViewInject(R.id.pa_sp_sz)
    private Spinner pa_sp_sz;
    @ViewInject(R.id.pa_sp_part)
    private Spinner pa_sp_part;
    @ViewInject(R.id.pa_sp_emp)
    private Spinner pa_sp_emp;

    /**
     * Data behind the three spinner adapters; refreshSpinner rebuilds partList and empList in
     * place, so the adapters keep the same list objects.
     */
    private List<ModSpinner> szList = new ArrayList<>();
    private List<ModSpinner> partList = new ArrayList<>();
    private List<ModSpinner> empList = new ArrayList<>();

    @ViewInject(R.id.pull_refresh_view)
    private PullToRefreshView mPullToRefreshView;
    @ViewInject(R.id.patrollistview)
    private ListView mListView;
    @ViewInject(R.id.empty_list_view)
    private TextView empty_list_view;

    private Context mContext = null;
    /**
     * One-based page sent to the server. A footer pull raises it, while a header pull or a filter
     * change resets it to 1. netResponse lowers it again when a later page comes back empty or
     * fails.
     */
    private int mPage = 1;
    private PatrolAda mAda = null;
    /**
     * Rows shared with PatrolAda; check() indexes this list by adapter position, and the checked
     * flags on its items drive the delete and commit-button logic.
     */
    private List<ClassPatrol> mList = new ArrayList<>();
    private SpinnerAda mSzAda,mPartAda,mEmpAda;

    /**
     * "-10" marks an unset filter: getPatrolList then omits topoi_code and toemply_no, and the two
     * option fetchers return early when sz_code is "-10".
     */
    private String sz_code = "-10";
    private String topoi_code = "-10";
    private String toemply_no = "-10";

    /**
     * Role of the current user, read by initSpinner for the fixed zone and department codes;
     * initEmp keeps a blank EmpRole here if no role getter returns one.
     */
    private EmpRole mEmpRole = null;
    //1:getFir角色 2:getSec角色 3:其他
    private int empFlg = 3;
    /**
     * Receives the network replies and passes them to netResponse through the NetCallBack
     * interface this activity implements.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);
    private DialogUtils mDialogUtils = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setTitleStr(getResources().getString(R.string.patrollist_actionbar));
        onCreate(savedInstanceState,this, R.layout.la_patrollist,modActBar);
        mContext = this;
        // Order matters: initEmp sets empFlg and mEmpRole, initSpinner and initSpinnerSelector
        // switch on empFlg, and initSpinner reads mEmpRole, so initEmp must run first.
        initEmp();
        initSpinner();
        initSpinnerSelector();
        initListView();
        getPatrolList();
    }

    /**
     * Tries getFir, then getSec, then getThi, and takes the first non-null one. A getFir role
     * gives level 1 with zone and department spinners visible. A getSec role gives level 2 with
     * only the department spinner. Otherwise it is level 3 with neither, and the delete bar is
     * hidden. The employee spinner's visibility is never changed here.
     */
    private void initEmp(){
        mEmpRole = new EmpRole();
        EmpRole empRole = StringUtils.getFir();
        if(StringUtil.isNul(empRole)){
            empRole = StringUtils.getSec();
            if(StringUtil.isNul(empRole)){
                empRole = StringUtils.getThi();
                empFlg = 3;
                pa_sp_sz.setVisibility(View.GONE);
                pa_sp_part.setVisibility(View.GONE);
                setCheckView(false);
            }else{
                empFlg = 2;
                pa_sp_sz.setVisibility(View.GONE);
                pa_sp_part.setVisibility(View.VISIBLE);
                setCheckView(true);
            }
        }else{
            empFlg = 1;
            pa_sp_sz.setVisibility(View.VISIBLE);
            pa_sp_part.setVisibility(View.VISIBLE);
            setCheckView(true);
        }
        // Keeps the blank EmpRole when even getThi returns null, so mEmpRole is never null when
        // initSpinner calls getSz_code.
        mEmpRole = empRole == null ? mEmpRole : empRole;
    }


    private void setCheckView(boolean flg){
        if(flg){
            mCheckLay.setVisibility(View.VISIBLE);
        }else{
            mCheckLay.setVisibility(View.GONE);
        }

    }
    /**
     * Level 1 loads zones from base data and leaves departments and employees holding only the
     * default entry until a zone is picked. Level 2 fixes sz_code from the role and fetches
     * departments at once. Level 3 fixes both zone and department from the role and fetches
     * employees at once.
     */
    private void initSpinner(){
        switch (empFlg){
            case 1://可以选择校区,部门,人
                szList.addAll(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.school_zones)));
                ComUtils.addDefSelect(partList);
                ComUtils.addDefSelect(empList);
                mSzAda = new SpinnerAda(szList,this);
                mPartAda = new SpinnerAda(partList,this);
                mEmpAda = new SpinnerAda(empList,this);
                pa_sp_sz.setAdapter(mSzAda);
                pa_sp_part.setAdapter(mPartAda);
                pa_sp_emp.setAdapter(mEmpAda);
                break;
            case 2://可以选择部门,人
                sz_code = mEmpRole.getSz_code();
                ComUtils.addDefSelect(partList);
                ComUtils.addDefSelect(empList);
                mPartAda = new SpinnerAda(partList,this);
                mEmpAda = new SpinnerAda(empList,this);
                pa_sp_part.setAdapter(mPartAda);
                pa_sp_emp.setAdapter(mEmpAda);
                getJxPartList(sz_code);
                break;
            default:
                sz_code = mEmpRole.getSz_code();
                topoi_code = mEmpRole.getSection2_code();
                ComUtils.addDefSelect(empList);
                mEmpAda = new SpinnerAda(empList,this);
                pa_sp_emp.setAdapter(mEmpAda);
                getEmpByPart(sz_code,topoi_code);
                break;
        }
    }

    /**
     * Each listener sets its own code from the picked ModSpinner's key, then resets the lower
     * filters to "-10" and refetches the next level's options. It then reloads the list from page
     * 1, so codes from an earlier zone or department are never sent with a new parent.
     */
    private void initSpinnerSelector(){
        switch (empFlg){
            case 1:// 校区,部门,人
                pa_sp_sz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ModSpinner modSpinner = szList.get(position);
                        // A null item at the picked position skips the whole update, leaving
                        // filters and list as they were.
                        if(StringUtil.isNul(modSpinner))return;
                        sz_code = modSpinner.getKey();
                        // Picking a new zone drops any department and employee filter, because
                        // those belonged to the previous zone.
                        topoi_code = "-10";
                        toemply_no = "-10";
                        getJxPartList(sz_code);
                        mPage = 1;
                        getPatrolList();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                pa_sp_part.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ModSpinner modSpinner = partList.get(position);
                        if(StringUtil.isNul(modSpinner))return;
                        topoi_code = modSpinner.getKey();
                        toemply_no = "-10";
                        getEmpByPart(sz_code,topoi_code);
                        mPage = 1;
                        getPatrolList();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                pa_sp_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The employee is the last level, so only its code changes before the
                        // reload; no further options need fetching.
                        ModSpinner modSpinner = empList.get(position);
                        if(StringUtil.isNul(modSpinner))return;
                        toemply_no = modSpinner.getKey();
                        mPage = 1;
                        getPatrolList();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case 2:
                // Level 2 has a fixed zone from the role, so only the department and employee
                // listeners are needed.
                pa_sp_part.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ModSpinner modSpinner = partList.get(position);
                        if(StringUtil.isNul(modSpinner))return;
                        topoi_code = modSpinner.getKey();
                        toemply_no = "-10";
                        getEmpByPart(sz_code,topoi_code);
                        mPage = 1;
                        getPatrolList();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                pa_sp_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ModSpinner modSpinner = empList.get(position);
                        if(StringUtil.isNul(modSpinner))return;
                        toemply_no = modSpinner.getKey();
                        mPage = 1;
                        getPatrolList();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            default:
                // Level 3 has both zone and department fixed by the role, so the employee spinner
                // is the only filter the user can change.
                pa_sp_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ModSpinner modSpinner = empList.get(position);
                        if(StringUtil.isNul(modSpinner))return;
                        toemply_no = modSpinner.getKey();
                        mPage = 1;
                        getPatrolList();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
        }
    }

    //获取部门
    private void getJxPartList(String sz_code){
        // Nothing is fetched while no zone is chosen or no user id is stored. A reply arrives as
        // WHAT_GETPART and refills the department spinner through refreshSpinner(1, ...).
        if("-10".equals(sz_code))return;
        String empNo = StringUtils.getUid();
        if(StringUtil.isEmpty(empNo)) return;
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/getJxPartList");
        netSetting.setMsgWhat(WHAT_GETPART);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr(DEBUG_STR);
        netSetting.addParam(new PostParam("uid",empNo));
        netSetting.addParam(new PostParam("sz_code",sz_code));
        NetStrs.doRequest(netSetting);
    }

    //根据部门获取人员
    private void getEmpByPart(String sz_code,String section2_code){
        // Needs a zone but not a department: section2_code is sent even when it is "-10". The
        // reply arrives as WHAT_GETEMP and refills the employee spinner.
        if("-10".equals(sz_code))return;
        String empNo = StringUtils.getUid();
        if(StringUtil.isEmpty(empNo)) return;
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/getEmpByPart");
        netSetting.setMsgWhat(WHAT_GETEMP);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr(DEBUG_STR);
        netSetting.addParam(new PostParam("uid",empNo));
        netSetting.addParam(new PostParam("sz_code",sz_code));
        netSetting.addParam(new PostParam("section2_code",section2_code));
        NetStrs.doRequest(netSetting);
    }
    private void initListView() {
        mCheckAll.setChecked(false);
        mPage = 1;
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setEnablePullTorefresh(true);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setEnablePullTorefresh(true);
        EmpRole empRole = StringUtils.getFir();
        EmpRole secRole = StringUtils.getSec();
        // This local shadows the empFlg field. It is true when a getFir or getSec role exists,
        // i.e. levels 1 and 2, and it is passed to PatrolAda.
        boolean empFlg = false;//true:有getFir或getSec角色
        if(StringUtil.isNul(empRole)==false || StringUtil.isNul(secRole)==false){
            empFlg = true;
        }
        mAda = new PatrolAda(mList,mContext,empFlg);
        mListView.setAdapter(mAda);
        mListView.setEmptyView(empty_list_view);
        // Ticking or unticking select-all copies that state onto every row through updateList.
        mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateList(isChecked);

            }
        });

        // The delete action always asks for confirmation first; the dialog helper is created on
        // the first click and reused after that.
        commitBtn.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                if (mDialogUtils == null) {
                    mDialogUtils = new DialogUtils(mContext);
                }
                mDialogUtils.showCancelOkDialog(getResources().getString(R.string.dialog_title_hint),
                        "确定删除吗？", getString(R.string.dialog_btn_no),
                        getString(R.string.dialog_btn_yes), new View.OnClickListener() {
                            public void onClick(View v) {
                                // The dialog is closed before the delete request is sent; rows
                                // stay in mList until a successful WHAT_DEL reply.
                                mDialogUtils.dismissDialog();
                                commitCheck();
                            }
                        });
            }
        });
    }
    /**
     * 提交选中数据进行删除
     */
    private void commitCheck() {
        // Collects the ids of checked, non-null rows. These are posted as one JSON array string,
        // e.g. ids 3 and 7 become ["3","7"].
        List<String> patrolIds = new ArrayList<>();
        for(ClassPatrol patrol : mList){
            if(StringUtil.isNul(patrol) || patrol.isChecked()==false)continue;
            patrolIds.add(patrol.getPatrol_id());
        }
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/delClassPatrol");
        netSetting.setMsgWhat(WHAT_DEL);
        netSetting.setHandler(mHandler);
        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
        netSetting.addParam(new PostParam("patrolids", JSON.toJSONString(patrolIds)));
        NetStrs.doRequest(netSetting);
    }


    private void updateList(boolean flg) {
        // The label flips to the "select none" text while everything is checked and back to
        // "select all" otherwise.
        mCheckAll.setText(getString(flg == true ? R.string.allcheckno : R.string.allcheck));
        for(ClassPatrol patrol : mList){
            if(StringUtil.isNul(patrol))continue;
            patrol.setChecked(flg);
        }
        mAda.notifyDataSetChanged();
        // Recomputes the commit button, so select-all on an empty list still leaves it disabled.
        setCommitBtnStatus();
    }

    /**
     * Returns without a request when no user id is stored. uid and page are always sent, and
     * sz_code is sent only for a getFir role. For example, a level 2 user who picked department D1
     * but no employee sends uid, page=1 and topoi_code=D1.
     */
    private void getPatrolList(){
        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid)) return;
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/getClassPatrol");
        netSetting.setMsgWhat(WHAT_GETLIST);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr(DEBUG_STR);
        netSetting.addParam(new PostParam("uid",uid));
        netSetting.addParam(new PostParam("page",mPage+""));
        if(StringUtils.getFir() != null){
            netSetting.addParam(new PostParam("sz_code",sz_code));
        }
        if(!"-10".equals(topoi_code)){
            netSetting.addParam(new PostParam("topoi_code",topoi_code));
        }
        if(!"-10".equals(toemply_no)){
            netSetting.addParam(new PostParam("toemply_no",toemply_no));
        }

        NetStrs.doRequest(netSetting);
    }
    @Override
    public void netResponse(int what, String resp) {
        switch (what){
            case WHAT_GETLIST:
                // Both pull indicators are finished on every list reply, since either pull (or a
                // filter change) could have caused it.
                mPullToRefreshView.onFooterRefreshComplete();
                mPullToRefreshView.onHeaderRefreshComplete();
                Result<ClassPatrolApp> respPatrolList = JSON.parseObject(resp,new TypeReference<Result<ClassPatrolApp>>(){});
                boolean respOk = NetStrs.checkResp(mContext,respPatrolList);
                // A failed reply or a missing list on page 1 keeps the old rows unless the reply
                // itself was OK, in which case the list is emptied. On a later page, mPage is
                // rolled back, e.g. an empty page 3 sets it to 2, so the next footer pull asks for
                // page 3 again.
                if(respOk==false || StringUtil.isNul(respPatrolList.getList())){
                if(mPage==1){
                    if(respOk){mList.clear();mAda.notifyDataSetChanged();}
                }else{
                    mPage--;
                }
                return;
                }
                List<ClassPatrolApp> appPatrolList = respPatrolList.getList();
                // Page 1 replaces the rows, and later pages append to them.
                if(mPage==1)mList.clear();
                for (ClassPatrolApp patrolApp : appPatrolList){
                    // Each server row is copied into a new ClassPatrol with checked false, so
                    // freshly loaded rows are never pre-selected.
                    ClassPatrol cl = new ClassPatrol();
                    cl.setCreate_name(patrolApp.getCreate_name());
                    cl.setChecked(false);
                    cl.setCreate_no(patrolApp.getCreate_no());
                    cl.setPatrol_content(patrolApp.getPatrol_content());
                    cl.setPatrol_id(patrolApp.getPatrol_id());
                    cl.setPatrol_time(patrolApp.getPatrol_time());
                    cl.setTeacher_name(patrolApp.getTeacher_name());
                    cl.setTeacher_no(patrolApp.getTeacher_no());
                    mList.add(cl);
                }
                mAda.notifyDataSetChanged();
                setCommitBtnStatus();
                break;
            case WHAT_GETPART:
                Result<Pair> respParts = JSON.parseObject(resp,new TypeReference<Result<Pair>>(){});
                // On failure or an empty list, the department spinner keeps its current entries.
                if(NetStrs.checkResp(mContext,respParts)==false || StringUtil.isNul(respParts.getList()))return;
                refreshSpinner(1,respParts.getList());
                break;
            case WHAT_GETEMP:
                Result<Pair> respEmps = JSON.parseObject(resp,new TypeReference<Result<Pair>>(){});
                if(NetStrs.checkResp(mContext,respEmps)==false || StringUtil.isNul(respEmps.getList()))return;
                refreshSpinner(2,respEmps.getList());
                break;
            case WHAT_DEL:
                Result result = JSON.parseObject(resp, new TypeReference<Result<String>>() {
                });
                if (!NetStrs.checkResp(mContext, result)) {
                    return;
                }
                // Only after the server confirms does the UI drop the rows, via updateAfterComit.
                MisaviaToast.show("巡课记录删除成功");
                updateAfterComit();
                break;
            default:break;
        }

    }

    /**
     * Removes every row whose checked flag is set. This relies on the flags being unchanged since
     * commitCheck collected the ids.
     */
    private void updateAfterComit(){
        List<ClassPatrol> list = new ArrayList<>();
        for(ClassPatrol patrol : mList){
            if(patrol.isChecked()){
                list.add(patrol);
            }
        }
        mList.removeAll(list);
        mAda.notifyDataSetChanged();
        // CompoundButton fires its listener only on a real change, so updateList(false) is also
        // called directly to reset the label and disable the commit button even when select-all
        // was already off.
        mCheckAll.setChecked(false);
        updateList(false);
    }
    /**
     * Type 1 rebuilds departments and type 2 rebuilds employees. The list is cleared and the
     * default entry re-added at index 0 before the server items are appended, so the default stays
     * first.
     */
    private void refreshSpinner(int type,List<Pair> list){
        List<ModSpinner> listBean= ConvertRes2Bean.dyListRes2SpinnBean(list);
        switch (type){
            case 1://刷新部门
                partList.clear();
                ComUtils.addDefSelect(partList);
                partList.addAll(listBean);
                mPartAda.notifyDataSetChanged();
                break;
            case 2://刷新人员
                empList.clear();
                ComUtils.addDefSelect(empList);
                empList.addAll(listBean);
                mEmpAda.notifyDataSetChanged();
                break;
            default:break;
        }
    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is raised before the request; netResponse undoes this if the page comes back
        // empty or fails.
        mPage++;
        getPatrolList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull always reloads from page 1, and netResponse then replaces the rows instead
        // of appending.
        mPage = 1;
        getPatrolList();
    }

    @Override
    public void check(int position, boolean checked) {
        // The position indexes mList directly, so the adapter's row order must match mList.
        mList.get(position).setChecked(checked);
        setCommitBtnStatus();
    }

    /**
     * The commit button is enabled only when at least one non-null row is checked; for example, 5
     * rows with none ticked leave it disabled, and ticking one enables it.
     */
    private void setCommitBtnStatus(){
        List<String> sts = new ArrayList<>();
        for (ClassPatrol patrol : mList){
            if(StringUtil.isNul(patrol) || patrol.isChecked()==false)continue;
            sts.add(patrol.getPatrol_id());
        }
        if(sts.size()==0){
            commitBtn.setEnabled(false);
        }else{
            commitBtn.setEnabled(true);
        }
    }
}
