/*
 * Collects and submits one student's tuition entry. The student is loaded either from JSON passed
 * in the Intent or by a phone search. The form's fee fields, spinners and check grids are then
 * filled from the student's stored school fee record. Spinner and checkbox listeners write each
 * choice into the shared mErTuition, mSz_code and mTerm_code, and most of them call
 * updateTuitionFee, whose server reply fills the standard-fee label. Every request goes through
 * NetStrs with mHandler and a WHAT_ code, and netResponse dispatches each reply by that code. The
 * pay-nature code decides which rows refresh, which fields are zeroed, and whether terms come from
 * the server per campus or, for "07", from data carried on each campus item.
 */
package obrelia.com.act.enrollmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import obrelia.com.adapter.CRAda;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.MyGridView;
import obrelia.com.customview.SwitchTagLinearView;
import obrelia.com.model.CRModel;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.TagConf;
import obrelia.com.model.TermCourse;
import obrelia.com.model.TuitionCount;
import obrelia.com.model.requmodel.ER_OrderKbnFee;
import obrelia.com.model.requmodel.ER_Tuition;
import obrelia.com.model.respmodel.OrderFee;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.train.TrainInfo;
import obrelia.com.model.respmodel.train.Train_Pre;
import obrelia.com.model.respmodel.train.Train_SchoolFee;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * Implements NetCallBack so that the IdcsHandler built with this activity hands every reply to
 * netResponse.
 */
public class AddSchoolFeeAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {

    @ViewInject(R.id.addsf_name)//姓名 手机号
    private TextView mNameT;
    @ViewInject(R.id.addsf_tel)//手机
    private TextView mTelT;
    @ViewInject(R.id.addsf_realname)//报名姓名
    private TextView mRealNameT;
    @ViewInject(R.id.addsf_address)//联系地址
    private TextView mAddressT;
    @ViewInject(R.id.addsf_idname)//姓名
    private TextView mIdNameE;
    @ViewInject(R.id.addsf_idno)//身份证号
    private TextView mIdNoE;
    @ViewInject(R.id.addsf_birday)//出生日期
    private TextView mBirthDayT;
    @ViewInject(R.id.addsf_passportno)//护照号
    private TextView mPassportE;
    @ViewInject(R.id.addsf_prefee)//预定金
    private TextView mPreFeeT;
    @ViewInject(R.id.addsf_schoolfee)//学费
    private EditText mSchoolFeeE;
    @ViewInject(R.id.addsf_schoolfee_standard)//学费标准
    private TextView mSchoolFeeE_standard;
    @ViewInject(R.id.addsf_test_saipu)//赛普证费用
    private EditText mTestSaipuE;
    @ViewInject(R.id.addsf_test_dietitian)//营养师证费用
    private EditText mTestDietitianE;
    @ViewInject(R.id.addsf_test_cbba)//国际证费用
    private EditText mTestCbbaE;
    @ViewInject(R.id.addsf_test_othercer)//其他证费用
    private EditText mOtherCerFeeE;
    /**
     * Loan amount input. Its row, switch_loanamount, is shown only while the loan checkbox is
     * checked. The value is sent as loanAmount but is not part of the displayed total.
     */
    @ViewInject(R.id.addsf_loanamount)
    private EditText mLoanAmountE;
    @ViewInject(R.id.addsf_schoolfeeless)//校费减免
    private EditText mSchoolFeeLessE;
    @ViewInject(R.id.addsf_inschoolprefee)//在校预定金
    private EditText mInSchoolPreFeeE;
    @ViewInject(R.id.addsf_inschoolfee)//在校学费
    private EditText mInSchoolFeeE;
    @ViewInject(R.id.addsf_bedfee)//床费
    private EditText mBedFeeE;
    @ViewInject(R.id.addsf_totalfee)//总费用
    private TextView mTotalFeeT;
    @ViewInject(R.id.addsf_agentfee)//三方代收
    private EditText mAgentFeeE;
    @ViewInject(R.id.addsf_securefee)//保险费
    private EditText mSecureFeeE;
    @ViewInject(R.id.addsf_gzcer)//柜证费
    private CheckBox mGzCerCh;
    @ViewInject(R.id.addsf_thisec)//三方代收
    private CheckBox mThiSecCh;
    /**
     * Loan checkbox. Its state is sent as "1" or "0" and also toggles the loan amount row.
     */
    @ViewInject(R.id.addsf_baiduloan)
    private CheckBox mBaiduLoan;
    @ViewInject(R.id.addenroll_enrolltype)//学员类型
    private Spinner mSpnTrainType;
    @ViewInject(R.id.addenroll_paytype)//交费性质
    private Spinner mSpnPayNature;
    @ViewInject(R.id.addenroll_schoolzone)//校区
    private Spinner mSpnSchoolZone;
    @ViewInject(R.id.addenroll_schoolteam)//学期
    private Spinner mSpnTerm;
    @ViewInject(R.id.addsf_coursesetsp)//类型
    private Spinner mSpnCourseSet;
    /**
     * Shows the stored record's drop info text; refreshCourse hides it when that text is empty.
     */
    @ViewInject(R.id.dropInfoTx)//提示
    private TextView mDropInfoT;
    @ViewInject(R.id.tv_begindate)
    private TextView mBeginDateT;//开课时间

    /**
     * Grid of discount choices, backed by dises and mDisAda.
     */
    @ViewInject(R.id.dis_view)
    private MyGridView mDisView;
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;
    @ViewInject(R.id.et_searchkey)
    private EditText et_searchkey;
    @ViewInject(R.id.tv_searchcommit)
    private TextView tv_searchcommit;
    @ViewInject(R.id.linearlayout_search)
    private LinearLayout linearlayout_search;

    /**
     * Course grid; checking a course that carries a linked certificate adds that certificate to
     * cerCourses, which is shown in cerCourseDiv.
     */
    @ViewInject(R.id.course_gd)
    private MyGridView courseDiv;
    @ViewInject(R.id.cercourse_gd)
    private MyGridView cerCourseDiv;
    @ViewInject(R.id.cerelse_gd)
    private MyGridView cerElseDiv;

    /**
     * Row wrappers whose state follows the pay-nature code through refreshTag; see initSwitchView
     * and switchView.
     */
    @ViewInject(R.id.switch_schoolzone)
    private SwitchTagLinearView switch_schoolzone;
    @ViewInject(R.id.switch_term)
    private SwitchTagLinearView switch_term;
    @ViewInject(R.id.switch_courseset)
    private SwitchTagLinearView switch_courseset;
    @ViewInject(R.id.switch_discount)
    private SwitchTagLinearView switch_discount;
    @ViewInject(R.id.switch_schoolfee)
    private SwitchTagLinearView switch_schoolfee;
    @ViewInject(R.id.switch_schoolzoneless)
    private SwitchTagLinearView switch_schoolzoneless;
    @ViewInject(R.id.switch_gz)
    private SwitchTagLinearView switch_gz;
    @ViewInject(R.id.switch_loanamount)
    private SwitchTagLinearView switch_loanamount;
    @ViewInject(R.id.switch_course)
    private SwitchTagLinearView switch_course;
    @ViewInject(R.id.switch_coursecer)
    private SwitchTagLinearView switch_coursecer;
    @ViewInject(R.id.switch_elsecer)
    private SwitchTagLinearView switch_elsecer;
    @ViewInject(R.id.switch_inschoolprefee)
    private SwitchTagLinearView switch_inschoolprefee;
    @ViewInject(R.id.switch_test_saipu)
    private SwitchTagLinearView switch_test_saipu;
    @ViewInject(R.id.switch_test_dietitian)
    private SwitchTagLinearView switch_test_dietitian;
    @ViewInject(R.id.switch_test_cbba)
    private SwitchTagLinearView switch_test_cbba;
    @ViewInject(R.id.switch_test_othercer)
    private SwitchTagLinearView switch_test_otherCer;
    /**
     * Campus spinner data. refreshSchoolZone can replace it with all base campuses or with the
     * campuses from the in-school fee reply.
     */
    private List<ModSpinner> mDataSchoolZone = new ArrayList<ModSpinner>();//校区数据
    private SpinnerAda mAdaSchoolZone = null;
    //学期
    private List<ModSpinner> mDataTerm = new ArrayList<ModSpinner>();
    private SpinnerAda mAdaTerm = null;
    //课程类型
    private SpinnerAda mAdaCourseSet = null;
    private List<ModSpinner> mDataCourSet = new ArrayList<ModSpinner>();
    //学员类型
    private List<ModSpinner> mDataTrainType = new ArrayList<ModSpinner>();
    //交费性质
    private List<ModSpinner> mDataPayNature = new ArrayList<ModSpinner>();
    //优惠数据
    private List<CRModel> dises = new ArrayList<CRModel>();
    /**
     * Check lists used by the CRAda adapters. The checked codes of dises, courses and cerElses are
     * joined by ComUtils.readCr for both the estimate and the commit; cerCourses is never sent.
     */
    private CRAda mDisAda = null;
    private CRAda courseAda = null;
    private List<CRModel> courses = new ArrayList<CRModel>();
    private CRAda cerElseAda = null;
    private List<CRModel> cerElses = new ArrayList<CRModel>();
    private CRAda cerCourseAda = null;
    private List<CRModel> cerCourses = new ArrayList<CRModel>();
    /**
     * Built with this activity as its callback, so replies arrive in netResponse. It is set to
     * null in onDestroy.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);

    /**
     * Dialog helpers are created lazily and then reused. mDialogUtils is shared by the
     * student-status warning and the final confirmation in addSchoolFee.
     */
    private DialogUtils mDialogUtils = null;
    private DialogUtils mDialogUtilsFee = null;
    private DialogUtils mDialogUtilsBlackInfo = null;
    private DialogUtils mDialogUtilsPreFeeNUll = null;

    /**
     * Set to this in onCreate and nulled in onDestroy.
     */
    private Context mContext = null;

    //保存学员信息
    private TrainInfo mTrainInfo = null;
    /*
        请求码内容
     */
  /*增加学费*/
    private static final int WHAT_ADDSCHOOLFEE = 1;
    /*获取学员详细*/
    private static final int WHAT_GETSTUDETAIL = 2;
    /*根据校区获取学期*/
    private static final int WHAT_GETTERMBYSZ = 3;
    /*模糊查询*/
    private static final int WHAT_FUZZYPHONE = 4;
    /**
     * Request codes passed to setMsgWhat. netResponse switches on them, and onDestroy hands all of
     * them to the base cleanup.
     */
    private static final int WHAT_GETORDERFEE = 5;
    private static final int WHAT_GETTUITIONCOUNT = 6;
    private static final int WHAT_CHECKPHONE = 7;
    private static final int WHAT_GETSTUBKFEEINFO = 8;
    //保存校区的值
    private String mSz_code = "BJXQ";
    /**
     * Selected term key. It is empty when no term list is loaded or when the wanted term is not in
     * the list.
     */
    private String mTerm_code = "";

    //预定时间
    private String mPreDate = "";
    //预定金额
    private int mPreFee = 0;
    /**
     * Request body filled step by step. Listeners set trainee type, pay nature, course set and
     * checkbox flags. initView and the replies set the student and payment numbers, and
     * cmtTuitionInfo adds the amounts just before serialising it.
     */
    private ER_Tuition mErTuition = new ER_Tuition();//保存学费意向

    //开关控制
    private List<SwitchTagLinearView> mSwitchTagViews = new ArrayList<SwitchTagLinearView>();

    //校区和课程的bundle对象
    private List<TermCourse> mTermCourseList = new ArrayList<>();


    /**
     * Order matters here. initCrs and setDisView must create their adapters before initValue,
     * because clearValue and initView notify them. initDateSourceBySP must fill the spinner lists
     * before initSpinner attaches adapters and selects the first item.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The action bar model carries the title. The base overload that receives the layout runs
        // before any view field is used below.
        ModActBar bar = new ModActBar().defaultValue();
        bar.setTitleStr(getString(R.string.addschoolfee));
        super.onCreate(savedInstanceState, this, R.layout.la_addschoolfee, bar);

        // Hands the launching Intent to the base class helper before the rest of the setup.
        ifShowTeacher(getIntent());

        //初始化开关
        initSwitchView();
        //初始化课程RadioGroup
        initCrs();
        //初始化不能点击项
        initFeeLis();
        //初始化数据
        initDateSourceBySP();
        //初始化spinner数据源
        initSpinner();
        //设置优惠
        setDisView();
        initValue();
    }

    //初始化开关的显示
    private void initSwitchView() {
        // Each view gets a list of pay-nature codes parsed by ComUtils.inflaterUnTag; refreshTag
        // later receives the current code.
        switch_schoolzone.setUnEditTag(ComUtils.inflaterUnTag("02,04,05,08,13"));
        switch_term.setUnEditTag(ComUtils.inflaterUnTag("02,04,05,08,13"));
        switch_courseset.setUnEditTag(ComUtils.inflaterUnTag("02,05,07,11,12,13"));

        switch_discount.setUnVisibleTag(ComUtils.inflaterUnTag("02,03,04,05,08,10,11,12,13"));
        switch_schoolfee.setUnVisibleTag(ComUtils.inflaterUnTag("11,12"));
        switch_schoolzoneless.setUnVisibleTag(ComUtils.inflaterUnTag("05,11,12"));
        switch_gz.setUnVisibleTag(ComUtils.inflaterUnTag("05,08,11,12"));
        // The three test-fee rows are hidden here and are not added to mSwitchTagViews, so
        // refreshTag never changes them. Their fields still feed the total and the request.
        switch_test_saipu.setVisibility(View.GONE);
        switch_test_dietitian.setVisibility(View.GONE);
        switch_test_cbba.setVisibility(View.GONE);
        switch_course.setUnVisibleTag(ComUtils.inflaterUnTag("02,05,07,11,12,13"));
        switch_coursecer.setUnVisibleTag(ComUtils.inflaterUnTag("02,05,07,11,12,13"));
        switch_elsecer.setUnVisibleTag(ComUtils.inflaterUnTag("02,05,08,11,12"));
        switch_inschoolprefee.setUnVisibleTag(ComUtils.inflaterUnTag("02,04,08"));

        // Only views in this list follow pay-nature changes in switchView. switch_loanamount is
        // left out because the loan checkbox drives it. switch_test_otherCer is added without a
        // code list being set in this class.
        mSwitchTagViews.add(switch_schoolzone);
        mSwitchTagViews.add(switch_term);
        mSwitchTagViews.add(switch_courseset);
        mSwitchTagViews.add(switch_course);
        mSwitchTagViews.add(switch_coursecer);
        mSwitchTagViews.add(switch_elsecer);
        mSwitchTagViews.add(switch_discount);
        mSwitchTagViews.add(switch_gz);
        mSwitchTagViews.add(switch_schoolfee);
        mSwitchTagViews.add(switch_schoolzoneless);
        mSwitchTagViews.add(switch_inschoolprefee);
        mSwitchTagViews.add(switch_test_otherCer);
    }

    //交费性质改变后，设置控件显示/隐藏
    private void switchView(String payNature) {
        // Every registered row is refreshed before the field values below are reset.
        for(SwitchTagLinearView view : mSwitchTagViews){
            view.refreshTag(payNature);
        }
        // Codes 02, 04 and 08 force the in-school deposit to 0. Other codes restore the stored
        // record value when a record exists. Each setText fires moneyTotalWatcher, so the total
        // follows.
        if("02".equals(payNature) || "04".equals(payNature) || "08".equals(payNature)){
            mInSchoolPreFeeE.setText("0");
        }else {
            // A missing student or school fee record leaves this field as it was. The fields after
            // this point and setEditEnable are still applied.
            Train_SchoolFee schoolFee = mTrainInfo == null ? null : mTrainInfo.getTrain_schoolFee();
            if (schoolFee != null) mInSchoolPreFeeE.setText(schoolFee.getSf_feeinPre());
        }
        // Codes 11 and 12 zero the tuition field. For code 11, tuition, fee reduction and other
        // fee all become 0 and every discount is unchecked, while the in-school deposit returns to
        // the stored value.
        if("11".equals(payNature) || "12".equals(payNature)){
            mSchoolFeeE.setText("0");
        }else{
            Train_SchoolFee schoolFee = mTrainInfo == null ? null : mTrainInfo.getTrain_schoolFee();
            if (schoolFee != null) mSchoolFeeE.setText(schoolFee.getSf_feeschool());
        }
        if("05".equals(payNature) || "11".equals(payNature) || "12".equals(payNature)){
            mSchoolFeeLessE.setText("0");
        }else{
            Train_SchoolFee schoolFee = mTrainInfo == null ? null : mTrainInfo.getTrain_schoolFee();
            if (schoolFee != null) mSchoolFeeLessE.setText(schoolFee.getSf_feeschoolOwn());
        }
        //其他费用
        if(!"13".equals(payNature)){
            mOtherCerFeeE.setText("0");
        }else{
            Train_SchoolFee schoolFee = mTrainInfo == null ? null : mTrainInfo.getTrain_schoolFee();
            if (schoolFee != null) mOtherCerFeeE.setText(schoolFee.getSf_otherFee());
        }
        // For these codes every discount is unchecked directly, without going through the discount
        // listener. The caller's updateTuitionFee then sends the cleared state.
        if("02".equals(payNature) || "03".equals(payNature) || "04".equals(payNature) || "05".equals(payNature) || "08".equals(payNature)||"10".equals(payNature)||"11".equals(payNature)||"12".equals(payNature) ) {
            //取消选中
            for(CRModel model:dises){
                model.setRetd(false);
            }
            mDisAda.notifyDataSetChanged();
        }
        // Enabled states are re-applied last, from the student's tag configuration.
        setEditEnable();
    }

    /**
     * Restores discount and extra-certificate checks from a record whose fields hold
     * comma-separated codes; for example "11,12" passes both codes to ComUtils.setChecked. Both
     * lists are cleared first, so a null record leaves nothing checked.
     */
    private void selDisElseCers(Train_SchoolFee schoolFee) {
        ComUtils.resetCheck(dises);
        ComUtils.resetCheck(cerElses);
        if (schoolFee == null) return;
        String disItem = schoolFee.getSf_disitem();
        if (StringUtil.isNotEmpty(disItem)){
            String[] discount = disItem.split(",");
            ComUtils.setChecked(dises, discount);
        }
        mDisAda.notifyDataSetChanged();

        String cerElse = schoolFee.getSf_cers();
        if (StringUtil.isNotEmpty(cerElse)){
            String[] cers = cerElse.split(",");
            ComUtils.setChecked(cerElses, cers);
        }
        cerElseAda.notifyDataSetChanged();
    }

    /**
     * Builds the three check grids. Only the course and extra-certificate grids get listeners.
     */
    private void initCrs(){
        courseAda = new CRAda(this, courses);
        courseAda.setCheckListener(new CRAda.CheckListener() {
            public void check(CRModel model, boolean isCheck) {
                // The check state is written to the model before updateTuitionFee, so the estimate
                // reads the new selection.
                if (model == null) return;
                model.setRetd(isCheck);
                updateTuitionFee();
                // A course may carry a JSON Pair in reserve that describes a linked certificate;
                // without one, nothing more changes.
                String reserve = model.getReserve();
                if (StringUtil.isEmpty(reserve)) return;
                Pair pair = JSON.parseObject(reserve, Pair.class);
                if (isCheck){
                    // The linked certificate is added as a new CRModel built from the pair with
                    // "T".
                    cerCourses.add(new CRModel(pair, "T"));
                }
                else{
                    // The loop keeps the last index whose code matches. With cerCourses codes [A,
                    // B, A], unchecking removes index 2 and leaves one A.
                    int i = -1;
                    for (int cnt=0; cnt<cerCourses.size(); cnt++){
                        if (pair.getCode().equals(cerCourses.get(cnt).getCode())){
                            i = cnt;
                        }
                    }
                    if (i != -1)
                        cerCourses.remove(i);
                }
                cerCourseAda.notifyDataSetChanged();
            }
        });
        courseDiv.setAdapter(courseAda);

        cerElseAda = new CRAda(this, cerElses);
        cerElseAda.setCheckListener(new CRAda.CheckListener() {
            public void check(CRModel model, boolean isCheck) {
                if (model == null) return;
                model.setRetd(isCheck);
                updateTuitionFee();
            }
        });
        cerElseDiv.setAdapter(cerElseAda);

        // No listener is set, so linked certificates are display only and are sent in neither the
        // estimate nor the commit.
        cerCourseAda = new CRAda(this, cerCourses);
        cerCourseDiv.setAdapter(cerCourseAda);
    }

    /**
     * Collects the current selections into a TuitionCount and posts it. The reply under
     * WHAT_GETTUITIONCOUNT sets the standard-fee label that cmtTuitionInfo later compares with the
     * entered tuition. No request is made while no student is loaded.
     */
    private void updateTuitionFee() {
        TuitionCount tuitionCount = new TuitionCount();
        if (mTrainInfo == null) return;
        if(!ComUtils.isEmptyOrNull(mTrainInfo.getT_no())) {
            tuitionCount.setTrainNo(mTrainInfo.getT_no());
        }
        if(!ComUtils.isEmptyOrNull(mErTuition.getTraineertype())) {
            tuitionCount.setTrainType(mErTuition.getTraineertype());
        }
        // Campus, term, the three checked-code lists and the prepayment amount are always sent;
        // the other values are copied only when they are non-empty.
        tuitionCount.setCampus(mSz_code);
        tuitionCount.setTermNo(mTerm_code);
        if(!ComUtils.isEmptyOrNull(mErTuition.getPay_nature())) {
            tuitionCount.setPayNature(mErTuition.getPay_nature());
        }
        // The Integer course set code is turned into text by concatenation before the emptiness
        // check.
        if(!ComUtils.isEmptyOrNull(mErTuition.getCourseset_code()+"")) {
            tuitionCount.setCourseSetCode(mErTuition.getCourseset_code() + "");
        }
        tuitionCount.setCourses(ComUtils.readCr(courses));
        tuitionCount.setElseCers(ComUtils.readCr(cerElses));
        tuitionCount.setDisCount(ComUtils.readCr(dises));
        // mPreFee comes from the last order-fee reply and stays 0 when none has arrived.
        tuitionCount.setOrderFeeAmount(mPreFee + "");
        if(!ComUtils.isEmptyOrNull(mErTuition.getPrePayNo()+"")) {
            tuitionCount.setOrderFeeNo(mErTuition.getPrePayNo() + "");
        }
        getTuitionCount(tuitionCount);
    }

    /**
     * Creates the discount adapter over dises; initView fills that list later according to the
     * prepayment date.
     */
    private void setDisView() {
        dises.clear();
        mDisAda = new CRAda(this, dises);
        mDisAda.setCheckListener(new CRAda.CheckListener() {
            public void check(CRModel model, boolean isCheck) {
                if (model == null) return;
                model.setRetd(isCheck);
                // updateCerChecked runs before updateTuitionFee so that the estimate request
                // includes the synced state of certificate 18.
                mDisAda.notifyDataSetChanged();
                //是否显示费用明细选择
                updateCerChecked();
                //更新计费
                updateTuitionFee();
            }
        });
        mDisView.setAdapter(mDisAda);
    }

    //根据优惠项11、12的选中状态设置附加费用项18
    private void updateCerChecked() {
        // Becomes true as soon as either discount 11 or 12 is checked. For example, 11 unchecked
        // and 12 checked still sets it.
        boolean isCheck = false;
        for(CRModel model:dises){
            if(model != null
                    && ("11".equals(model.getCode()) || "12".equals(model.getCode()))){
                if(model.isRetd()) {
                    isCheck = true;
                    break;
                }
            }
        }
        //设置相应的附加费用选项
        for(CRModel model:cerElses){
            if("18".equals(model.getCode())){
                model.setRetd(isCheck);
            }
        }
        cerElseAda.notifyDataSetChanged();
    }

    /**
     * Only defers to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Picks the screen mode from the "addschoolfee_key" extra. The detail value loads the student
     * from the "stuinfodetail" JSON and hides the search bar. The home quick value shows the
     * search bar and waits for a search. Any other or missing key loads nothing.
     */
    private void initValue() {
        // These listeners are attached before initView runs, so checkbox states restored by
        // initDefaultSelect reach mErTuition and checkSec on every load.
        mGzCerCh.setOnCheckedChangeListener(cerChangeLis);
        mThiSecCh.setOnCheckedChangeListener(thiSecChangeLis);
        mBaiduLoan.setOnCheckedChangeListener(baiduloanChangeLis);
        Intent intent = getIntent();
        if(intent != null){
            String data = intent.getStringExtra("stuinfodetail");
            String key = intent.getStringExtra("addschoolfee_key");
            if("addschoolfee_value_detail".equals(key)){
                //学员详情页
                linearlayout_search.setVisibility(View.GONE);
                // If parsing yields no student, the fields are cleared and commit stays disabled.
                mTrainInfo = JSON.parseObject(data,TrainInfo.class);
                if(mTrainInfo != null){
                    btn_commit.setEnabled(true);
                    initView();
                }else{
                    clearValue();
                    btn_commit.setEnabled(false);
                }
            }else if("addschoolfee_value_homequick".equals(key)){
                //首页快捷入口
                linearlayout_search.setVisibility(View.VISIBLE);
                // The search button gets its click listener only in this mode.
                initSearchView();
                clearValue();//清空上个学员的数据
                btn_commit.setEnabled(false);
            }
        }
    }

    /**
     * Fills the whole form from mTrainInfo and enables commit. It is called after the detail
     * Intent is parsed and after a successful search reply.
     */
    private void initView() {
        if (mTrainInfo == null){
            btn_commit.setEnabled(false);
            return;
        }else {
            btn_commit.setEnabled(true);
        }
        // Campus and term are first selected from the student's own campus and term within the
        // existing lists. refreshSchoolZone also requests that campus's terms unless pay nature is
        // 07.
        refreshSchoolZone(null, ConvertRes2Bean.dyRes2SpinnBean(mTrainInfo.getT_schoolZone()));
        refreshTerm(null, ConvertRes2Bean.dyRes2SpinnBean(mTrainInfo.getT_term()));
        // Without a prepayment record, the prepay number and mPreFee are reset, so commit will
        // show the missing-deposit prompt.
        Train_Pre pre = mTrainInfo.getTrain_pre();
        if (pre != null){
            mPreDate = pre.getPre_time();
            mPreFeeT.setText(pre.getSf_prefee());
            mErTuition.setPrePayNo(StringUtil.String2Integer(pre.getPayNo()));
        } else {
            mPreDate = "";
            mPreFeeT.setText("");
            mErTuition.setPrePayNo(null);
            mPreFee = 0;
        }
        mErTuition.setTrainNo(ComUtils.string2Integer(mTrainInfo.getT_no()));
        mNameT.setText(mTrainInfo.getT_name());
        mTelT.setText(mTrainInfo.getT_phoneNum());
        mRealNameT.setText(mTrainInfo.getT_idName());
        // Joins the province name, the city name and the street text with no separator.
        String addr = ComUtils.getNameFromPair(mTrainInfo.getT_provice())
                + ComUtils.getNameFromPair(mTrainInfo.getT_city())
                + mTrainInfo.getT_address();
        mAddressT.setText(addr);
        mIdNameE.setText(mTrainInfo.getT_idName());
        mIdNoE.setText(mTrainInfo.getT_idNo());
        mBirthDayT.setText(ComUtils.convert2DateStr(mTrainInfo.getT_birthDay()));
        mPassportE.setText(mTrainInfo.getT_passportNo());
        // setFee also re-applies the edit permissions.
        setFee(mTrainInfo.getTrain_schoolFee());
        // The term is selected again, this time from the stored school fee. When the record has no
        // term, refreshTerm falls back to the first entry.
        refreshTerm(null, getSchoolFeeTerm());
        // Discounts are rebuilt from base data, keeping only those that ComUtils.ifShowDis accepts
        // for mPreDate. That is why mPreDate is set above first.
        dises.clear();
        List<Pair> disList = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.discounts);
        for (Pair pair : disList){
            if (ComUtils.ifShowDis(mPreDate, pair)){
                dises.add(ComUtils.getPairC(pair));
            }
        }
        mDisAda.notifyDataSetChanged();
        // Selections are restored after the discount list exists, because initDefaultSelect checks
        // items in dises.
        initDefaultSelect(mTrainInfo);
        showBlackInfo();
    }

    /*设置可编辑项*/
    private void setEditEnable() {
        // Each TagConf names a field, and a value of "1" enables it; any other value disables it.
        // Fields with no tag keep their current state, and nothing changes without a student or a
        // configuration.
        if(mTrainInfo == null) return;
        List<TagConf> tagConfs = mTrainInfo.getT_CF_Tuition();
        if (tagConfs == null || tagConfs.isEmpty()) return;
        for(TagConf conf:tagConfs){
            if(conf == null) continue;
            switch (conf.getTag()) {
                case "FEE_XUEFEI":
                    mSchoolFeeE.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_XUEFEILESS":
                    mSchoolFeeLessE.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_TESTSP":
                    mTestSaipuE.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_TESTDISTATION":
                    mTestDietitianE.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_TESTCBBA":
                    mTestCbbaE.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_INSCHOOLPRE":
                    mInSchoolPreFeeE.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_INSCHOOL":
                    mInSchoolFeeE.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_BED":
                    mBedFeeE.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_SEC":
                    mSecureFeeE.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_AGENT":
                    mAgentFeeE.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_THI":
                    mThiSecCh.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_BAIDULOAN":
                    mBaiduLoan.setEnabled("1".equals(conf.getConf()));
                    break;
                case "OTHER_FEE":
                    mOtherCerFeeE.setEnabled("1".equals(conf.getConf()));
                    break;
                case "FEE_LOADAMOUNT":
                    mLoanAmountE.setEnabled("1".equals(conf.getConf()));
                    break;
                default:
                    break;
            }
        }
    }

    //显示黑名单信息
    private void showBlackInfo() {
        // The dialog appears only when the student has blacklist text; its helper is created once
        // and reused.
        if(mTrainInfo == null) return;
        if(!ComUtils.isEmptyOrNull(mTrainInfo.getBlack_info())){
            if(mDialogUtilsBlackInfo == null){
                mDialogUtilsBlackInfo = new DialogUtils(this);
            }
            mDialogUtilsBlackInfo.showConformDialog("黑名单信息", mTrainInfo.getBlack_info(), "确认", null);
        }
    }

    /*清空数据*/
    public void clearValue(){
        // Clears the student text fields, the total and the inherited teacher_name view.
        ComUtils.clsTextContent(mNameT, mTelT, mRealNameT, mAddressT,
                mIdNameE, mIdNoE, mPreFeeT,
                mSchoolFeeE, mTestSaipuE, mTestDietitianE, mTestCbbaE,
                mSchoolFeeLessE, mInSchoolPreFeeE, mInSchoolFeeE,
                mBedFeeE, mTotalFeeT, mSecureFeeE, teacher_name, mPassportE);
        // Called with null, setFee changes no text and only re-applies the edit permissions.
        setFee(null);
        // All three check lists are unchecked and their grids redrawn. The adapters must already
        // exist, which is why onCreate calls initValue last.
        ComUtils.resetCheck(courses);
        courseAda.notifyDataSetChanged();
        ComUtils.resetCheck(cerElses);
        cerElseAda.notifyDataSetChanged();
        ComUtils.resetCheck(dises);
        mDisAda.notifyDataSetChanged();
    }

    //初始化费用项
    private void initFeeLis(){
        // Registers the total watcher and the commit click; the search click is set only in search
        // mode.
        setInputLis();
        btn_commit.setOnClickListener(ocl);

    }

    /**
     * Copies the stored amounts into the fee fields and keeps the stored pay number in mErTuition.
     * Each setText runs moneyTotalWatcher, and a null record changes no text.
     */
    private void setFee(Train_SchoolFee schoolFee) {
        if (schoolFee != null) {
            mSchoolFeeLessE.setText(schoolFee.getSf_feeschoolOwn());
            mInSchoolPreFeeE.setText(schoolFee.getSf_feeinPre());
            mInSchoolFeeE.setText(schoolFee.getSf_feein());
            mSchoolFeeE.setText(schoolFee.getSf_feeschool());
            mTestSaipuE.setText(schoolFee.getSf_fee_testSaipu());
            mTestDietitianE.setText(schoolFee.getSf_fee_testDietitian());
            mTestCbbaE.setText(schoolFee.getSf_fee_testCbba());
            mOtherCerFeeE.setText(schoolFee.getSf_otherFee());
            mLoanAmountE.setText(schoolFee.getSf_loanAmount());
            mBedFeeE.setText(schoolFee.getSf_feebed());
            mSecureFeeE.setText(schoolFee.getSf_feesec());
            // The stored pay number goes back to the server with the commit, through mErTuition.
            mErTuition.setPayNo(StringUtil.String2Integer(schoolFee.getSf_payNo()));
        }
        setEditEnable();
    }

    /*初始化费用框输入监听*/
    private void setInputLis() {
        // The nine watched fields are exactly the ones summed in the total. Fee reduction, agent
        // fee and loan amount change without touching the total.
        mSchoolFeeE.addTextChangedListener(moneyTotalWatcher);
        mTestSaipuE.addTextChangedListener(moneyTotalWatcher);
        mTestDietitianE.addTextChangedListener(moneyTotalWatcher);
        mTestCbbaE.addTextChangedListener(moneyTotalWatcher);
        mOtherCerFeeE.addTextChangedListener(moneyTotalWatcher);
        mInSchoolPreFeeE.addTextChangedListener(moneyTotalWatcher);
        mInSchoolFeeE.addTextChangedListener(moneyTotalWatcher);
        mBedFeeE.addTextChangedListener(moneyTotalWatcher);
        mSecureFeeE.addTextChangedListener(moneyTotalWatcher);
    }
    /**
     * Shared watcher. Any change to a watched field recomputes the total from all of them, not
     * only from the edited one.
     */
    private TextWatcher moneyTotalWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            String sch = mSchoolFeeE.getText().toString().trim();
            String saipu = mTestSaipuE.getText().toString().trim();
            String dietitian = mTestDietitianE.getText().toString().trim();
            String cbba = mTestCbbaE.getText().toString().trim();
            String inSchoolPre = mInSchoolPreFeeE.getText().toString().trim();
            String inSchool = mInSchoolFeeE.getText().toString().trim();
            String bed = mBedFeeE.getText().toString().trim();
            String secure = mSecureFeeE.getText().toString().trim();
            String otherCer = mOtherCerFeeE.getText().toString().trim();
            // Empty fields count as 0. For example, tuition 15000, bed 600 and insurance 100 with
            // the rest empty give 15700.
            int total = 0;
            total += Integer.parseInt(StringUtil.isEmpty(sch) ? "0" : sch);
            total += Integer.parseInt(StringUtil.isEmpty(saipu) ? "0" : saipu);
            total += Integer.parseInt(StringUtil.isEmpty(dietitian) ? "0" : dietitian);
            total += Integer.parseInt(StringUtil.isEmpty(cbba) ? "0" : cbba);
            total += Integer.parseInt(StringUtil.isEmpty(otherCer) ? "0" : otherCer);
            total += Integer.parseInt(StringUtil.isEmpty(inSchoolPre) ? "0" : inSchoolPre);
            total += Integer.parseInt(StringUtil.isEmpty(inSchool) ? "0" : inSchool);
            total += Integer.parseInt(StringUtil.isEmpty(bed) ? "0" : bed);
            total += Integer.parseInt(StringUtil.isEmpty(secure) ? "0" : secure);
            mTotalFeeT.setText(total+"");

            // The insurance conflict check runs on every change, so its message repeats while both
            // are set.
            checkSec();
        }
    };

    private void initSearchView(){
        tv_searchcommit.setOnClickListener(ocl);
    }

    /**
     * Click handler for commit and search; the superclass onMultClick runs first.
     */
    private OnMultClickListener ocl = new OnMultClickListener() {
        @Override
        public void onMultClick(View view) {
            super.onMultClick(view);
            switch (view.getId()) {
                case R.id.btn_commit:
                    // A missing prepay number or a zero prepayment amount asks before going on.
                    // Choosing continue leads to the same status check as the normal path.
                    if (StringUtil.isNul(mErTuition.getPrePayNo()) || mPreFee == 0) {//预定金为空或者预定金额为0，进行提示
                        if (mDialogUtilsPreFeeNUll == null) {
                            mDialogUtilsPreFeeNUll = new DialogUtils(mContext);
                        }
                        mDialogUtilsPreFeeNUll.showCancelOkDialog(getString(R.string.dialog_title_addschoolfee),
                                "未交预定金，是否继续？", "取消", "继续", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDialogUtilsPreFeeNUll.dismissDialog();
                                        doGetFstuStatus();
                                    }
                                });
                        return;
                    }
                    doGetFstuStatus();
                    break;
                case R.id.tv_searchcommit:
                    // The typed key is sent as the phone number to getStuDetail. When the base
                    // helper allows it, the same key is also passed to checkPhone.
                    String key = et_searchkey.getText().toString().trim();
                    getStuDetail(key);
                    if (ifdoRequest(getIntent())) checkPhone(WHAT_CHECKPHONE, mHandler, key);
                    break;
            }
        }
    };

    /**
     * Student status codes 03 to 06 show a warning that names the status; accepting it calls
     * addSchoolFee(false), which skips the generic confirmation. Any other status calls
     * addSchoolFee(true), which asks once.
     */
    private void doGetFstuStatus() {
        String status = ComUtils.getCodeFromPair(mTrainInfo.getT_status());
        if ("03".equals(status) || "04".equals(status) || "05".equals(status) || "06".equals(status)) {
            //状态为否，进行提示
            if (mDialogUtils == null) {
                mDialogUtils = new DialogUtils(mContext);
            }
            mDialogUtils.showCancelOkDialog(getString(R.string.dialog_title_addschoolfee),
                    StringUtils.getStatusNameNoticeByCode(
                            status,
                            "录入学费"), getString(R.string.dialog_btn_no), getString(R.string.dialog_btn_yes),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogUtils.dismissDialog();
                            addSchoolFee(false);
                        }
                    });
        } else {
            addSchoolFee(true);
        }
    }
    //初始化下拉框
    private void initSpinner() {
        // The train type and pay nature adapters are set and moved to the first item before any
        // listener is attached below.
        SpinnerAda ada = new SpinnerAda(mDataTrainType, this);
        mSpnTrainType.setAdapter(ada);
        if(mDataTrainType.size() > 0) {
            mSpnTrainType.setSelection(0);
        }

        SpinnerAda ada2 = new SpinnerAda(mDataPayNature, this);
        mSpnPayNature.setAdapter(ada2);
        if(mDataPayNature.size() > 0) {
            mSpnPayNature.setSelection(0);
        }

        // The course set, campus and term spinners share the lists that refreshCourse,
        // refreshSchoolZone and refreshTerm change, so those methods only need
        // notifyDataSetChanged.
        mAdaCourseSet = new SpinnerAda(mDataCourSet, mContext);
        mSpnCourseSet.setAdapter(mAdaCourseSet);

        mAdaSchoolZone = new SpinnerAda(mDataSchoolZone, mContext);
        mAdaTerm = new SpinnerAda(mDataTerm, mContext);
        mSpnSchoolZone.setAdapter(mAdaSchoolZone);
        mSpnTerm.setAdapter(mAdaTerm);

        mSpnTrainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen trainee type key and asks for a new estimate.
                mErTuition.setTraineertype(mDataTrainType.get(position).getKey());
                updateTuitionFee();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //交费性质
        mSpnPayNature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Pay nature is stored in mErTuition first, because getOrderInfo's request body
                // and the later 07 checks read it from there.
                ModSpinner temp = mDataPayNature.get(position);
                if (temp == null) return;
                mErTuition.setPay_nature(temp.getKey());
                //控件显示
                switchView(temp.getKey());
                //重新查询预定金
                getOrderInfo();
                //更新计费
                updateTuitionFee();
                // The start date stays cleared until a term selection sets it again.
                mBeginDateT.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //课程类型
        mSpnCourseSet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                //获取课程类型对象
                ModSpinner temp = mDataCourSet.get(position);
                String courseseCode = temp.getKey();
                mErTuition.setCourseset_code(ComUtils.string2Integer(courseseCode));
                cerCourses.clear();
                cerCourses.addAll(BaseDateUtil.getCerElseCRList(courseseCode, false));
                cerCourseAda.notifyDataSetChanged();
                courses.clear();
                courses.addAll(BaseDateUtil.getCourseCRList(courseseCode));
                cerElses.clear();
                cerElses.addAll(BaseDateUtil.getCerElseCRList(courseseCode, true));
                setCourseCer();
                //更新计费
                updateTuitionFee();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpnSchoolZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the campus key, then refreshes the terms in one of two ways depending on
                // pay nature.
                ModSpinner temp = mDataSchoolZone.get(position);
                if (temp == null) return;
                mSz_code = temp.getKey();

                // For pay nature 07, the campus item carries a JSON list of TermCourse entries in
                // otherValue. The term spinner is built from their term info in the same order.
                // When that text is empty or parses to null, the previous mTermCourseList is kept.
                if("07".equals(mErTuition.getPay_nature())){
                    //交费性质为07时，从校区附带的数据中取学期和课程
                    String dataStr = (String)temp.getOtherValue();
                    if(!ComUtils.isEmptyOrNull(dataStr)) {
                        //获得校区和课程对应bundle的对象
                        List<TermCourse> termsList = JSON.parseArray(dataStr, TermCourse.class);
                        if(termsList != null){
                            mTermCourseList.clear();
                            mTermCourseList.addAll(termsList);
                        }
                    }
                    List<Pair> termList = new ArrayList<Pair>();
                    for(TermCourse term:mTermCourseList){
                        if(term == null) continue;
                        termList.add(term.getTermInfo());
                    }
                    List<ModSpinner> termsList = ConvertRes2Bean.dyListRes2SpinnBean(termList);
                    // The stored school fee term is preselected; a null term picks the first one.
                    refreshTerm(termsList, getSchoolFeeTerm());
                }else{
                    //根据校区刷新学期
                    getTermBySZ(mSz_code);
                }
                //更新计费
                updateTuitionFee();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpnTerm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the term key and shows the start date that the term item carries in
                // otherValue.
                ModSpinner temp = mDataTerm.get(position);
                if (temp == null) return;
                mTerm_code = temp.getKey();
                //设置开课时间
                String dateStr = (String)temp.getOtherValue();
                mBeginDateT.setText(ComUtils.convert2DateStr(dateStr));
                //更新计费
                updateTuitionFee();

                //设置课程
                if("07".equals(mErTuition.getPay_nature())){
                    // In 07 mode, the term's position indexes mTermCourseList to find its bundled
                    // course set. A position beyond that list leaves the course set unchanged.
                    if(position >= mTermCourseList.size()) return;
                    TermCourse termCourse = mTermCourseList.get(position);//根据校区和课程设置学期对应的课程
                    if(termCourse == null) return;

                    // Only the selection moves; the course set list itself is kept.
                    ModSpinner courseSet = ConvertRes2Bean.dyRes2SpinnBean(termCourse.getCourseSetInfo());
                    refreshCourse(null,courseSet);
                }else{
                    //课程类型
                    mDataCourSet.clear();
                    // Outside 07, the full course set list is reloaded from base data, and the
                    // current course set code is selected again if it is present.
                    List<Pair> courseSetList = BaseDateUtil.getCourseSetListPair();
                    mDataCourSet.addAll(ConvertRes2Bean.dyListRes2SpinnBean(courseSetList));
                    mAdaCourseSet.notifyDataSetChanged();
                    String courseset = String.valueOf(mErTuition.getCourseset_code());
                    int sel = ComUtils.getDefSelect(mDataCourSet, courseset);
                    if (-1 != sel){
                        mSpnCourseSet.setSelection(sel);
                    }
                    // The stored course and certificate checks are re-applied.
                    setCourseCer();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Records the certificate checkbox as "1" or "0" in mErTuition; it does not request a new
     * estimate.
     */
    private CompoundButton.OnCheckedChangeListener cerChangeLis
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mErTuition.setGzcer(isChecked?"1":"0");
        }
    };

    /**
     * Records the third-party flag and re-runs the insurance conflict check.
     */
    private CompoundButton.OnCheckedChangeListener thiSecChangeLis
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mErTuition.setThiSec(isChecked?"1":"0");
            checkSec();
        }
    };
    /**
     * Records the loan flag and shows the loan amount row only while the box is checked.
     */
    private CompoundButton.OnCheckedChangeListener baiduloanChangeLis
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mErTuition.setBaiduLoan(isChecked?"1":"0");
            switch_loanamount.setVisibility(isChecked?View.VISIBLE:View.GONE);
        }
    };

    //获取可预定金
    private void getOrderInfo(){
        // Requests the order fee for the current student and pay nature, adding the stored school
        // fee pay number when a record exists. The reply is handled under WHAT_GETORDERFEE, and
        // nothing is sent without a student.
        if(mTrainInfo == null) return;
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/getOrderFee");
        netSetting.setDebugStr("{\"list\":[{\"code\":\"0\",\"name\":\"学期0\",\"reserve\":\"2015-12-01\"},{\"code\":\"1\",\"name\":\"学期1\",\"reserve\":\"2015-12-01\"},{\"code\":\"2\",\"name\":\"学期2\",\"reserve\":\"2015-12-02\"},{\"code\":\"3\",\"name\":\"学期3\",\"reserve\":\"2015-12-03\"},{\"code\":\"4\",\"name\":\"学期4\",\"reserve\":\"2015-12-04\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.setIsShowDialog(true);
        netSetting.setIsContext(mContext);
        netSetting.setHandler(mHandler);
        netSetting.setMsgWhat(WHAT_GETORDERFEE);

        ER_OrderKbnFee kbnFee = new ER_OrderKbnFee();
        kbnFee.setTrainNo(mErTuition.getTrainNo());
        kbnFee.setPay_nature(mErTuition.getPay_nature());
        if(mTrainInfo.getTrain_schoolFee() != null){
            kbnFee.setSchoolFeeNo(mTrainInfo.getTrain_schoolFee().getSf_payNo());
        }
        // The request body travels as one JSON string under the "reqstr" parameter.
        netSetting.addParam(new PostParam("reqstr", JSON.toJSONString(kbnFee)));
        NetStrs.doRequest(netSetting);
    }

    //计算费用
    private void getTuitionCount(TuitionCount tuitionCount){
        // Unlike the other requests here, this one is sent without the progress dialog flag, since
        // it is posted after nearly every selection change. A null argument sends no parameters.
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/getTuitionCount");
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.setIsShowDialog(false);
        netSetting.setIsContext(mContext);
        netSetting.setHandler(mHandler);
        netSetting.setMsgWhat(WHAT_GETTUITIONCOUNT);
        if(tuitionCount != null){
            netSetting.addParam(new PostParam("infos", JSON.toJSONString(tuitionCount)));
        }
        NetStrs.doRequest(netSetting);
    }

    /*根据校区获取学期*/
    private void getTermBySZ(String sz_code) {
        // Asks for the terms of one campus. The reply under WHAT_GETTERMBYSZ replaces the term
        // list and selects the stored school fee term.
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/getTermBySz");
        netSetting.setDebugStr("{\"list\":[{\"code\":\"0\",\"name\":\"学期0\",\"reserve\":\"2015-12-01\"},{\"code\":\"1\",\"name\":\"学期1\",\"reserve\":\"2015-12-01\"},{\"code\":\"2\",\"name\":\"学期2\",\"reserve\":\"2015-12-02\"},{\"code\":\"3\",\"name\":\"学期3\",\"reserve\":\"2015-12-03\"},{\"code\":\"4\",\"name\":\"学期4\",\"reserve\":\"2015-12-04\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.setIsShowDialog(true);
        netSetting.setIsContext(mContext);
        netSetting.setHandler(mHandler);
        netSetting.setMsgWhat(WHAT_GETTERMBYSZ);
        netSetting.addParam(new PostParam("sz_code", sz_code));
        netSetting.addParam(new PostParam("model", "1"));
        NetStrs.doRequest(netSetting);
    }

    /*设置课程和证书*/
    private void setCourseCer(){
        // Unchecks courses and extra certificates, then re-checks the comma-separated codes stored
        // in the record's course and certificate fields. With no student nothing changes; with a
        // student but no record, both lists stay unchecked.
        if(mTrainInfo == null) return;
        ComUtils.resetCheck(courses);
        ComUtils.resetCheck(cerElses);
        Train_SchoolFee train_SchoolFee = mTrainInfo.getTrain_schoolFee();
        if(train_SchoolFee == null) return;
        if(StringUtil.isNotEmpty(train_SchoolFee.getSf_courses())){
            String[] coursesChecks =train_SchoolFee.getSf_courses().split(",");//课程
            ComUtils.setChecked(courses, coursesChecks);
        }
        if(StringUtil.isNotEmpty(train_SchoolFee.getSf_cers())) {
            String[] cerElseCheck = train_SchoolFee.getSf_cers().split(",");//费用项证书/优惠
            ComUtils.setChecked(cerElses, cerElseCheck);
        }
        courseAda.notifyDataSetChanged();
        cerElseAda.notifyDataSetChanged();
    }

    //初始化数据
    private void initDateSourceBySP(){
        // Fills the spinner lists from cached base data before initSpinner attaches their
        // adapters.
        List<Pair> courseSetList = BaseDateUtil.getCourseSetListPair();
        mDataCourSet.addAll(ConvertRes2Bean.dyListRes2SpinnBean(courseSetList));

        //学员类型
        List<Pair> trainTypeList = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.stu_types);
        mDataTrainType.addAll(ConvertRes2Bean.dyListRes2SpinnBean(trainTypeList));

        //交费性质
        List<Pair> payNatureList = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.pay_nature);
        mDataPayNature.addAll(ConvertRes2Bean.dyListRes2SpinnBean(payNatureList));

        List<Pair> szList = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.school_zones);
        mDataSchoolZone.addAll(ConvertRes2Bean.dyListRes2SpinnBean(szList));
        // The first campus replaces the default mSz_code, so "BJXQ" is kept only when no campus
        // data exists.
        if (mDataSchoolZone.size() > 0){
            ModSpinner temp = mDataSchoolZone.get(0);
            if (temp != null) {
                mSz_code = temp.getKey();
            }
        }
    }

    /**
     * Puts the student's stored choices back into the spinners and checkboxes. Each getDefSelect
     * result of -1 (code not found) leaves that spinner as it was.
     */
    private void initDefaultSelect(TrainInfo trainInfo) {
        if (trainInfo == null) return;
        //学员类型
        String traintype = ComUtils.getCodeFromPair(trainInfo.getT_type());
        // The trainee type is matched by the code inside the student's type pair.
        int sel = ComUtils.getDefSelect(mDataTrainType, traintype);
        if (-1 != sel){
            mSpnTrainType.setSelection(sel);
        }
        Train_SchoolFee schoolFee = trainInfo.getTrain_schoolFee();
        // Without a school fee record, only the trainee type is restored.
        if (schoolFee == null) return;
        mGzCerCh.setChecked("1".equals(schoolFee.getSf_gz()));
        mThiSecCh.setChecked("1".equals(schoolFee.getSf_thiSec()));
        mBaiduLoan.setChecked("1".equals(schoolFee.getSf_baiduLoan()));
        // Loan amount visibility is synced here because setChecked does not run the checkbox
        // listener when the state is unchanged.
        switch_loanamount.setVisibility(mBaiduLoan.isChecked() ? View.VISIBLE : View.GONE);

        //交费性质
        String payNature = ComUtils.getCodeFromPair(schoolFee.getSf_fee_nature());
        // When this changes the selection, the pay-nature listener resets fields in switchView and
        // requests the order fee again.
        sel = ComUtils.getDefSelect(mDataPayNature, payNature);
        if (-1 != sel){
            mSpnPayNature.setSelection(sel);
        }

        //优惠
        ComUtils.resetCheck(dises);
        String disItem = schoolFee.getSf_disitem();
        if (StringUtil.isNotEmpty(disItem)){
            String[] discount = disItem.split(",");
            ComUtils.setChecked(dises, discount);
        }
        mDisAda.notifyDataSetChanged();

        //课程类型
        String courseset = ComUtils.getCodeFromPair(schoolFee.getSf_courseSet());
        // A changed course set selection runs its listener, which reloads the check lists.
        // setCourseCer below re-applies the stored checks immediately as well.
        sel = ComUtils.getDefSelect(mDataCourSet, courseset);
        if (-1 != sel){
            mSpnCourseSet.setSelection(sel);
        }
        setCourseCer();
    }

    /**
     * Validates before committing. A missing student number stops with a message, and so does an
     * empty tuition, fee reduction, in-school deposit, in-school fee, bed or insurance field,
     * checked in that order. Certificate, other, loan and agent fees may be empty.
     */
    private void addSchoolFee(boolean isShowDia) {
        if (StringUtil.isEmpty(mTrainInfo.getT_no())){
            MisaviaToast.show(getString(R.string.nostudent));
            return;
        }

        String sch = mSchoolFeeE.getText().toString().trim();
        String schLess = mSchoolFeeLessE.getText().toString().trim();
        String inSchoolPre = mInSchoolPreFeeE.getText().toString().trim();
        String inSchool = mInSchoolFeeE.getText().toString().trim();
        String bed = mBedFeeE.getText().toString().trim();
        String safe = mSecureFeeE.getText().toString().trim();

        if (ComUtils.isEmptyOrNull(sch)){
            MisaviaToast.show(getString(R.string.schoolfeehint));
            return;
        }
        if (ComUtils.isEmptyOrNull(schLess)){
            MisaviaToast.show(getString(R.string.schoolfeelesshint));
            return;
        }
        if (ComUtils.isEmptyOrNull(inSchoolPre)){
            MisaviaToast.show(getString(R.string.inschoolprefeehint));
            return;
        }
        if (ComUtils.isEmptyOrNull(inSchool)){
            MisaviaToast.show(getString(R.string.inschoolfeehint));
            return;
        }
        if (ComUtils.isEmptyOrNull(bed)){
            MisaviaToast.show(getString(R.string.bedfeehint));
            return;
        }
        if (ComUtils.isEmptyOrNull(safe)){
            MisaviaToast.show(getString(R.string.securefeehint));
            return;
        }

        // isShowDia is false when the user has already accepted the status warning, so the second
        // confirmation is skipped.
        if (isShowDia) {
            if (mDialogUtils == null) {
                mDialogUtils = new DialogUtils(this);
            }
            mDialogUtils.isConformDialogOK(new OnMultClickListener() {
                @Override
                public void onMultClick(View view) {
                    mDialogUtils.dismissDialog();
                    cmtTuitionInfo();
                }
            });
        }else{
            cmtTuitionInfo();
        }
    }

    /**
     * Copies every field and selection into mErTuition and builds the add request; String2Integer
     * converts each text amount.
     */
    private void cmtTuitionInfo(){
        String sch = mSchoolFeeE.getText().toString().trim();
        String saipu = mTestSaipuE.getText().toString().trim();
        String dietitian = mTestDietitianE.getText().toString().trim();
        String cbba = mTestCbbaE.getText().toString().trim();
        String otherCer = mOtherCerFeeE.getText().toString().trim();
        String loanAmount = mLoanAmountE.getText().toString().trim();
        String schLess = mSchoolFeeLessE.getText().toString().trim();
        String inSchoolPre = mInSchoolPreFeeE.getText().toString().trim();
        String inSchool = mInSchoolFeeE.getText().toString().trim();
        String bed = mBedFeeE.getText().toString().trim();
        String safe = mSecureFeeE.getText().toString().trim();
        String agentFee = mAgentFeeE.getText().toString().trim();


        // The checked codes of the three grids, joined by ComUtils.readCr, go in as the discount,
        // course and certificate codes.
        String dis = ComUtils.readCr(dises);
        String cours = ComUtils.readCr(courses);
        String cers = ComUtils.readCr(cerElses);
        mErTuition.setSz_code(mSz_code);
        mErTuition.setTerm_code(StringUtil.String2Integer(mTerm_code));
        mErTuition.setSchool_fee(StringUtil.String2Integer(sch));
        mErTuition.setOwn_school_fee(StringUtil.String2Integer(schLess));
        mErTuition.setTest_saipu_fee(StringUtil.String2Integer(saipu));
        mErTuition.setTest_dietitian_fee(StringUtil.String2Integer(dietitian));
        mErTuition.setTest_cbba_fee(StringUtil.String2Integer(cbba));
        mErTuition.setOther_fee(StringUtil.String2Integer(otherCer));
        mErTuition.setLoanAmount(StringUtil.String2Integer(loanAmount));
        mErTuition.setBoard_pre_fee(StringUtil.String2Integer(inSchoolPre));
        mErTuition.setBoard_fee(StringUtil.String2Integer(inSchool));
        mErTuition.setBed_fee(StringUtil.String2Integer(bed));
        mErTuition.setSecure_fee(StringUtil.String2Integer(safe));
        mErTuition.setAgentFee(StringUtil.String2Integer(agentFee));
        mErTuition.setDiscount_code(dis);
        mErTuition.setCourselist(cours);
        mErTuition.setCredentials_code(cers);
        // The user id from StringUtils is added to the request body.
        mErTuition.setUid(StringUtil.String2Integer(StringUtils.getUid()));

        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/addTuitionFee");
        netSetting.setIsContext(mContext);
        netSetting.setIsShowDialog(true);
        netSetting.setMsgWhat(WHAT_ADDSCHOOLFEE);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // mErTuition is serialised here, after all the setters above, so the body holds the final
        // values.
        netSetting.addParam(new PostParam("reqstr", JSON.toJSONString(mErTuition)));
        // The entered tuition is compared with the standard-fee label set by the last estimate
        // reply. A label such as "16800元" is cut at 元 and parsed, so tuition 15000 differs and a
        // dialog asks before sending. A label of 0 or an empty label skips the check.
        String et_total_fee_str = mSchoolFeeE.getText().toString().trim();
        int et_total_fee = Integer.parseInt(et_total_fee_str.equals("")?"0":et_total_fee_str);
        String tv_standard_fee_str = mSchoolFeeE_standard.getText().toString().trim().split("元")[0];
        int tv_standard_fee = Integer.parseInt(tv_standard_fee_str.equals("")?"0":tv_standard_fee_str);
        if(tv_standard_fee != 0 && et_total_fee != tv_standard_fee){
            //学费与应交学费不一致，进行提示
            if (mDialogUtilsFee == null) {
                mDialogUtilsFee = new DialogUtils(this);
            }
            mDialogUtilsFee.showCancelOkDialog(getString(R.string.dialog_title_addschoolfee),
                    "当前学费与应交学费不一致，是否继续？", getString(R.string.dialog_btn_no), getString(R.string.dialog_btn_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogUtilsFee.dismissDialog();
                            // The same NetSetting built above is sent only if the user continues.
                            NetStrs.doRequest(netSetting);
                        }
                    });
        }else {
            NetStrs.doRequest(netSetting);
        }
    }

    //查询是否有该学员信息
    private void getStuDetail(String idtf){
        // Searches with the typed key as phonenumber, together with the current uid. On success
        // with a student, netResponse fills the form; otherwise it clears the form and disables
        // commit.
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/getTrainDetail");
        netSetting.setMsgWhat(WHAT_GETSTUDETAIL);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"result\":{\"addr\":\"示例市示例区示例路1号\",\"course\":{\"code\":\"1\",\"name\":\"全能初级\"},\"follow_content\":\"下次具体详谈入学信息\",\"follow_method\":{\"code\":\"2\",\"name\":\"电话\"},\"follow_type\":{\"code\":\"2\",\"name\":\"一般意向\"},\"id\":\"1\",\"idname\":\"学员甲\",\"idno\":\"000000199001010000\",\"last_follow_date\":\"2015-12-15\",\"mate\":{\"code\":\"2\",\"name\":\"预定时已给\"},\"name\":\"学员乙\",\"next_connect_date\":\"2015-12-25\",\"phone\":\"13800000000\",\"phones\":\"13800000000,13800000001,13800000002\",\"pre_fee\":\"15000\",\"qq\":\"10000\",\"realname\":\"学员丙\",\"remark\":\"备注\",\"source\":{\"code\":\"2\",\"name\":\"百度\"},\"status\":{\"code\":\"02\",\"name\":\"已交预定金\"},\"type\":{\"code\":\"2\",\"name\":\"在职人员\"},\"wechat\":\"example_wechat\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
        netSetting.addParam(new PostParam("phonenumber", idtf));
        NetStrs.doRequest(netSetting);
    }

    /*获取在校交费信息*/
    private void getStuBkFeeInfo() {
        // Fetches in-school fee data for pay nature 07. It is sent only when a student with a
        // number is loaded.
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://server.example:9050/mobileApp/getStuBkFeeInfo");
        netSetting.setMsgWhat(WHAT_GETSTUBKFEEINFO);
        netSetting.setHandler(mHandler);
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));
        if (mTrainInfo == null) return;
        if (mTrainInfo.getT_no() == null) return;
        netSetting.addParam(new PostParam("id", mTrainInfo.getT_no()));
        NetStrs.doRequest(netSetting);
    }

    /*发送广播，携带返回信息*/
    private void sendBroadcast(){

        // Sends the "broadcast_enrollmanage_2detail" action through the inherited
        // sendBroadcast(Intent), then closes the screen.
        Intent intent = new Intent();
        intent.setAction("broadcast_enrollmanage_2detail");//接收广播的标识符
        sendBroadcast(intent);

        finish();
    }


    @Override
    public void netResponse(int what, String result) {
        // Each reply is parsed with fastjson into a Result of the type that request returns, and
        // NetStrs.checkResp decides success before any state changes.
        Result<String> reply01;
        Result<TrainInfo> reply03;
        Result<OrderFee> reply05;
        switch (what) {
            case WHAT_ADDSCHOOLFEE:
                reply01 = JSON.parseObject(result, new TypeReference<Result<String>>() {
                });
                // Only a successful save broadcasts and finishes.
                if (NetStrs.checkResp(mContext, reply01)) {
                    MisaviaToast.show("录入学费成功！");
                    sendBroadcast();
                }
                break;
            case WHAT_GETSTUDETAIL:
                // This branch returns instead of breaking. On success with a student the form is
                // filled; otherwise it is cleared and commit is disabled.
                reply03 = JSON.parseObject(result, new TypeReference<Result<TrainInfo>>(){});
                if (NetStrs.checkResp(mContext, reply03)){
                    mTrainInfo = reply03.getResult();
                    if(mTrainInfo == null){
                        clearValue();
                        btn_commit.setEnabled(false);
                        return;
                    }else{
                        initView();
                        btn_commit.setEnabled(true);
                        return;
                    }
                }else{
                    clearValue();
                    btn_commit.setEnabled(false);
                    return;
                }
            case WHAT_GETTERMBYSZ:
                // The terms of the chosen campus replace the list. The stored term is selected if
                // present, and the first term if there is none. A stored term missing from the
                // list clears the term code.
                Result<Pair> reply04 = JSON.parseObject(result, new TypeReference<Result<Pair>>(){});
                if (NetStrs.checkResp(mContext, reply04)){
                    refreshTerm(ConvertRes2Bean.dyListRes2SpinnBean(reply04.getList()), getSchoolFeeTerm());
                }
                break;
            case WHAT_FUZZYPHONE:
                Result<String> reply06 = JSON.parseObject(result, new TypeReference<Result<String>>(){});
                if (NetStrs.checkResp(mContext, reply06)){
                    // A returned phone number replaces the search text.
                    String phone = reply06.getResult();
                    if (StringUtil.isEmpty(phone)) return;
                    et_searchkey.setText(phone);
                    et_searchkey.clearFocus();
                }
                break;
            case WHAT_GETORDERFEE:
                reply05 = JSON.parseObject(result, new TypeReference<Result<OrderFee>>() {
                });
                if (NetStrs.checkResp(mContext, reply05)){
                    OrderFee orderFee = reply05.getResult();
                    // A success without a result leaves everything unchanged.
                    if(orderFee == null) return;

                    //保存预定金id
                    mErTuition.setPrePayNo(StringUtil.String2Integer(orderFee.getPrePayNo()));

                    //赋值学费标准和学费列表
                    mPreFeeT.setText(orderFee.getPreFee());
                    Train_SchoolFee schoolFee = orderFee.getTrain_SchoolFee();
                    // The reply's school fee replaces the student's stored record, so
                    // getSchoolFeeTerm, getSchoolFeeCampus, setCourseCer and switchView read it
                    // from now on. A null here drops the stored record.
                    mTrainInfo.setTrain_schoolFee(schoolFee);
                    // The campus list is reset to all base campuses, with the record's campus
                    // selected. refreshSchoolZone also requests terms unless pay nature is 07.
                    refreshSchoolZone(ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.school_zones)),
                            schoolFee == null ? null :ConvertRes2Bean.dyRes2SpinnBean(schoolFee.getSf_campus()));
                    // The course set list stays; only the record's course set is selected and the
                    // drop info refreshed.
                    refreshCourse(null, ConvertRes2Bean.dyRes2SpinnBean(schoolFee == null ? null : schoolFee.getSf_courseSet()));
                    refreshTerm(null, schoolFee == null ?
                            null :ConvertRes2Bean.dyRes2SpinnBean(schoolFee.getSf_term()));
                    // The discount and extra-certificate checks follow the new record.
                    selDisElseCers(schoolFee);

                    // The course set spinner moves to the record's course set when that code
                    // exists in the list.
                    int sel = ComUtils.getDefSelect(mDataCourSet, schoolFee != null ? ComUtils.getCodeFromPair(schoolFee.getSf_courseSet()) : null);
                    if (-1 != sel){
                        mSpnCourseSet.setSelection(sel);
                    }
                    Integer preFeeAccount = StringUtil.String2Integer(orderFee.getPreFeeAmount());
                    // A null amount gives mPreFee 0, which brings up the missing-deposit prompt on
                    // commit.
                    mPreFee = (preFeeAccount == null) ? 0 : preFeeAccount;
                    //更新计费
                    updateTuitionFee();
                    //交费性质为07时获取在校交费信息
                    switch (mErTuition.getPay_nature()){
                        case "07":
                            getStuBkFeeInfo();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case WHAT_GETTUITIONCOUNT:
                Result<String> reply07 = JSON.parseObject(result, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, reply07)){
                    // The estimate is shown as an integer followed by 元, the format that
                    // cmtTuitionInfo parses back.
                    String value = reply07.getResult();
                    int countFee = ComUtils.string2Integer(value);
                    mSchoolFeeE_standard.setText(countFee+"元");
                }
                break;
            case WHAT_CHECKPHONE:
                Result<String> reply08 = JSON.parseObject(result, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, reply08)){
                    String value = reply08.getResult();
                    // The check result is passed to the base class setTeacher.
                    setTeacher(value);
                }
                break;
            case WHAT_GETSTUBKFEEINFO:
                Result<Pair> result1 = JSON.parseObject(result, new TypeReference<Result<Pair>>() {});
                if (NetStrs.checkResp(mContext, result1)) {
                    List<Pair> list = result1.getList();
                    //判断是否有校区
                    refreshSchoolZone(ConvertRes2Bean.dyListRes2SpinnBean(list), getSchoolFeeCampus());
                    refreshTerm(new ArrayList<ModSpinner>(), getSchoolFeeTerm());
                    if(list == null || list.isEmpty()) return;
                    // Only the first campus entry's reserve JSON supplies the TermCourse list used
                    // for terms.
                    Pair listBean = list.get(0);
                    if(listBean == null) return;
                    String reserve = listBean.getReserve();
                    if(!ComUtils.isEmptyOrNull(reserve)) {
                        List<TermCourse> termsList = JSON.parseArray(reserve, TermCourse.class);
                        if(termsList != null){
                            mTermCourseList.clear();
                            mTermCourseList.addAll(termsList);
                        }

                        List<Pair> termList = new ArrayList<Pair>();
                        for(TermCourse term:mTermCourseList){
                            if(term == null) continue;
                            termList.add(term.getTermInfo());
                        }
                        List<ModSpinner> termsList2 = ConvertRes2Bean.dyListRes2SpinnBean(termList);
                        refreshTerm(termsList2, getSchoolFeeTerm());
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // All eight request codes are passed with mHandler to the base onDestroy overload, after
        // which the handler and context references are dropped.
        super.onDestroy();
        /*销毁请求*/
        onDestroy(mHandler, WHAT_ADDSCHOOLFEE, WHAT_GETSTUDETAIL,
                WHAT_GETTERMBYSZ, WHAT_FUZZYPHONE, WHAT_GETORDERFEE,
                WHAT_GETTUITIONCOUNT,WHAT_CHECKPHONE,WHAT_GETSTUBKFEEINFO);
        mHandler = null;
        mContext = null;
    }

    /*保险费和三方代收保险同时选择时，提示*/
    private void checkSec(){
        // Warns when an insurance amount above 0 and the third-party checkbox are both set; it
        // changes no state. For example, insurance 100 with the box checked warns, while insurance
        // 0 does not.
        String secure = mSecureFeeE.getText().toString().trim();
        int sec = Integer.parseInt(StringUtil.isEmpty(secure) ? "0" : secure);
        boolean third = mThiSecCh.isChecked();
        if (sec > 0 && third){
            MisaviaToast.show("保险费和三方代收保险只能选择一种");
        }
    }

    /**
     * Replaces the campus list when newdata is non-null and otherwise keeps it. It then selects
     * the key of select, or the first item when select is null. The chosen campus code is stored
     * at once, without waiting for the spinner listener.
     */
    private void refreshSchoolZone(List<ModSpinner> newdata, ModSpinner select) {
        if (newdata != null) {
            mDataSchoolZone.clear();
            mDataSchoolZone.addAll(newdata);
            mAdaSchoolZone.notifyDataSetChanged();
        }
        // An empty list clears the campus code and empties the term spinner, so no term survives
        // from a previous campus.
        if (mDataSchoolZone == null || mDataSchoolZone.isEmpty()){//为空时
            mSz_code = "";
            refreshTerm(new ArrayList<ModSpinner>(), null);
            return;
        }

        int sel = 0;
        if (select == null) {
            sel = 0;
        }else {
            sel = ComUtils.getDefSelect(mDataSchoolZone, select.getKey());
        }
        //清空开课时间
        mBeginDateT.setText("");

        if (-1 != sel) {
            mSz_code = mDataSchoolZone.get(sel).getKey();
            mSpnSchoolZone.setSelection(sel);
            //交费性质不是07时，才根据校区去查学期
            if(!"07".equals(mErTuition.getPay_nature())){
                getTermBySZ(mSz_code);
            }
        } else {
            // A requested campus missing from the list clears both campus and terms instead of
            // falling back to the first item.
            mSz_code = "";
            refreshTerm(new ArrayList<ModSpinner>(), null);
        }
    }

    /**
     * Follows the campus pattern for terms. An empty list or an unknown key clears the term code
     * and start date; otherwise the term code and its start date are set at once. For example,
     * with terms [A, B] and select B, index 1 is chosen and B's key is stored.
     */
    private void refreshTerm(List<ModSpinner> newdata, ModSpinner select) {
        if (newdata != null) {
            mDataTerm.clear();
            mDataTerm.addAll(newdata);
            mAdaTerm.notifyDataSetChanged();
        }
        if (mDataTerm == null || mDataTerm.isEmpty()){//为空时
            mTerm_code = "";
            mBeginDateT.setText("");//清空开课时间
            return;
        }

        int sel = 0;
        if (select == null) {
            sel = 0;
        }else {
            sel = ComUtils.getDefSelect(mDataTerm, select.getKey());
        }

        if (-1 != sel) {
            mSpnTerm.setSelection(sel);
            mTerm_code = mDataTerm.get(sel).getKey();
            //获得学期的开课时间
            String dateStr = (String)mDataTerm.get(sel).getOtherValue();
            mBeginDateT.setText(ComUtils.convert2DateStr(dateStr));
        } else {
            mTerm_code = "";
            mBeginDateT.setText("");//清空开课时间
        }
    }

    /**
     * Selects a course set (the first when select is null) in the current or replaced list, then
     * shows the stored record's drop info, hidden when empty. An empty list returns before the
     * drop info is touched.
     */
    public void refreshCourse(List<ModSpinner> newdata, ModSpinner select) {
        if (newdata != null) {
            mDataCourSet.clear();
            mDataCourSet.addAll(newdata);
            mAdaCourseSet.notifyDataSetChanged();
        }
        if (mDataCourSet == null || mDataCourSet.isEmpty()){//为空时
            return;
        }

        int sel = 0;
        if (select == null) {
            sel = 0;
        }else {
            sel = ComUtils.getDefSelect(mDataCourSet, select.getKey());
        }

        if (-1 != sel) {
            mSpnCourseSet.setSelection(sel);
        }

        String otherFee = "";
        if(mTrainInfo != null){
            Train_SchoolFee tempSchoolFee = mTrainInfo.getTrain_schoolFee();
            if(tempSchoolFee != null){
                otherFee = tempSchoolFee.getSf_dropInfo();
            }
        }
        //如果有提示信息时，进行显示
        int visible = ComUtils.isEmptyOrNull(otherFee) ? View.GONE : View.VISIBLE;
        mDropInfoT.setVisibility(visible);
        mDropInfoT.setText(otherFee);
    }
    /**
     * Campus of the stored school fee as a spinner item, or null without a student or record; null
     * makes the refresh methods pick the first item.
     */
    private ModSpinner getSchoolFeeCampus(){
        if(mTrainInfo == null) return null;
        Train_SchoolFee schoolFee = mTrainInfo.getTrain_schoolFee();
        if(schoolFee == null) return null;
        return ConvertRes2Bean.dyRes2SpinnBean(schoolFee.getSf_campus());
    }
    /**
     * Term of the stored school fee as a spinner item, with the same null cases as the campus
     * above.
     */
    private ModSpinner getSchoolFeeTerm(){
        if(mTrainInfo == null) return null;
        Train_SchoolFee schoolFee = mTrainInfo.getTrain_schoolFee();
        if(schoolFee == null) return null;
        return ConvertRes2Bean.dyRes2SpinnBean(schoolFee.getSf_term());
    }
}
