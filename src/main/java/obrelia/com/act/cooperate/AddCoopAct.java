/*
 * Builds the form for adding or editing a cooperating unit, filling spinners and checkbox grids
 * from base data and copying each selection into one CoopInfoAll bean as the user changes it. When
 * the intent carries a "cooperate" JSON extra with a non-empty coop id, the screen works in edit
 * mode: fields, spinners and checks are preset from the bean, and submit uses the edit endpoint.
 * Area, city, town and franchisor lists are fetched through NetStrs tagged with a WHAT_* code, and
 * netResponse refills the matching list and reapplies the preset value. Submit asks for
 * confirmation, posts the bean as JSON, then broadcasts BROADCAST_COOP_ADD and finishes on
 * success.
 */
package obrelia.com.act.cooperate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.CRAda;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.MyGridView;
import obrelia.com.model.CRModel;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.requmodel.CoopCon;
import obrelia.com.model.requmodel.CoopInfoAll;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.DialogPickDate;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * The activity also serves as the IdcsHandler callback, so every request started here reports back
 * into netResponse and is told apart only by its what code.
 */
public class AddCoopAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {

    //请求Code
    public static final int    REQCODE1        = 1;
    /**
     * Each request code doubles as the CONNTYPE sent to AddConnAct, and onActivityResult only
     * accepts a result whose resultCode equals the requestCode, so 1 routes to contact A and 2 to
     * contact B.
     */
    public static final int    REQCODE2        = 2;
    //region 请求码
    public static final int    WHAT_GETSECAREA = 1;
    public static final int    WHAT_ADD        = 2;
    public static final int    WHAT_GETTHIAREA = 3;
    public static final int    WHAT_GETCOOP    = 4;
    //endregion

    //region 基础信息
    @ViewInject(R.id.adun_name)
    private EditText                mEt_Name         = null;
    @ViewInject(R.id.adun_areaa)
    private Spinner                 mS_AreaA         = null;
    /**
     * Each spinner is paired with an adapter and a backing list; listeners index the list with the
     * spinner position, so list order and adapter order must stay identical.
     */
    private SpinnerAda              mAda_AreaA       = null;
    private List<ModSpinner>        mD_Areaas        = new ArrayList<>();
    @ViewInject(R.id.adun_areab)
    private Spinner                 mS_AreaB         = null;
    private SpinnerAda              mAda_AreaB       = null;
    private List<ModSpinner>        mD_Areabs        = new ArrayList<>();
    @ViewInject(R.id.adun_areac)
    private Spinner                 mS_AreaC         = null;
    private SpinnerAda              mAda_AreaC       = null;
    private List<ModSpinner>        mD_Areacs        = new ArrayList<>();
    @ViewInject(R.id.adun_address)
    private EditText                mET_Address      = null;
    @ViewInject(R.id.adun_tel)
    private EditText                mET_Tel          = null;
    @ViewInject(R.id.adun_www)
    private EditText                mET_Www          = null;
    @ViewInject(R.id.adun_avgsupp)
    private EditText                mET_AvgSupp      = null;
    @ViewInject(R.id.adun_busnarea)
    private EditText                mET_BusnArea     = null;
    @ViewInject(R.id.adun_conna)
    private Button                  mBtn_ConnA       = null;
    @ViewInject(R.id.adun_connb)
    private Button                  mBtn_ConnB       = null;
    @ViewInject(R.id.adun_conclose)
    private Spinner                 mS_Close         = null;
    private SpinnerAda              mAda_Close       = null;
    private List<ModSpinner>        mD_Close         = new ArrayList<>();
    @ViewInject(R.id.adun_infofrom)
    private Spinner                 mS_InfoFrom      = null;
    private SpinnerAda              mAda_InfoFrom    = null;
    private List<ModSpinner>        mD_InfoFrom      = new ArrayList<>();
    @ViewInject(R.id.adun_star)
    private Spinner                 mS_Star          = null;
    private SpinnerAda              mAda_Star        = null;
    private List<ModSpinner>        mD_Star          = new ArrayList<>();
    @ViewInject(R.id.adun_type)
    private Spinner                 mS_Type          = null;
    private SpinnerAda              mAda_Type        = null;
    private List<ModSpinner>        mD_type          = new ArrayList<>();
    @ViewInject(R.id.coop_magnfeature)
    private Spinner                 mS_MagnFeature   = null;
    private SpinnerAda              mAda_MagnFeature = null;
    private List<ModSpinner>        mD_MagnFeature   = new ArrayList<>();
    @ViewInject(R.id.adun_magnnature)
    private Spinner                 mS_MagnNature    = null;
    private SpinnerAda              mAda_MagnNature  = null;
    private List<ModSpinner>        mD_MagnNature    = new ArrayList<>();
    @ViewInject(R.id.adun_chaintypelay)
    private LinearLayout            mLL_ChainTypeLay = null;
    @ViewInject(R.id.adun_chaintype)//管理性质不为"01"时，才有连锁类型
    private Spinner                 mS_ChainType     = null;
    private SpinnerAda              mAda_ChainType   = null;
    private List<ModSpinner>        mD_ChainType     = new ArrayList<>();
    @ViewInject(R.id.adun_chainlay)//管理性质不为"01"时，才有连锁加盟主
    private LinearLayout            mLL_ChainLay     = null;
    @ViewInject(R.id.adun_addition)//拉取列表进行选择
    private Spinner                 mS_Addition      = null;
    /**
     * Franchisor rows start as one "暂无数据" entry and are replaced wholesale by each WHAT_GETCOOP
     * response, always with a header row at position 0 ahead of the fetched franchisors.
     */
    private SpinnerAda              mAda_Chains      = null;
    private List<ModSpinner>        mD_Chains        = new ArrayList<>();
    @ViewInject(R.id.adun_addition_coop)//输入加盟主查询
    private EditText                mEt_Coop         = null;
    //endregion

    @ViewInject(R.id.adun_signbegin)
    private TextView                mTV_USt          = null;
    @ViewInject(R.id.adun_signend)
    private TextView                mTV_UEd          = null;
    @ViewInject(R.id.adun_busistartdate)
    private TextView                mTV_BusiStart    = null;
    @ViewInject(R.id.adun_signed)
    private MyGridView              mGV_Sign         = null;
    private List<CRModel>           mDSigns          = new ArrayList<>();
    private CRAda                   mAdaSign         = null;
    @ViewInject(R.id.adun_include)
    private MyGridView              mGV_Proj         = null;
    private List<CRModel>           mDProjs          = new ArrayList<>();
    private CRAda                   mAdaProj         = null;
    @ViewInject(R.id.adun_ermaroud)
    private MyGridView              mGV_ErmA         = null;
    private List<CRModel>           mDErmAs          = new ArrayList<>();
    private CRAda                   mAdaErmA         = null;
    //↓提交按钮↓
    @ViewInject(R.id.btn_commit)
    private Button                  mBtn_Commit      = null;

    //region 常量或工具类
    private Context          mContext      = null;
    /**
     * Single source of truth for the submitted record: spinner listeners, date callbacks, contact
     * results and addCoop all write into it, and initFor may replace it with the bean parsed from
     * the intent.
     */
    private CoopInfoAll      mCoopInfoAll  = new CoopInfoAll("-10");//保存添加商户信息的bean
    private LayoutInflater   mInflater     = null;
    /**
     * Both codes stay "-10" for a new record and are overwritten in initFor from the edited bean;
     * they are read only when the area B and C lists arrive, to reselect the stored city and town.
     */
    private String           mAreaBCode    = "-10";
    private String           mAreaCCode    = "-10";
    private DialogPickDate   mDialogUSt    = null;
    private DialogPickDate   mDialogUEd    = null;
    private DialogPickDate   mDiaBusiStart = null;
    private DialogUtils      mDialogUtils  = null;
    /**
     * Created during field initialization with this activity as the callback, so it exists before
     * any request is issued from onCreate or a listener.
     */
    private IdcsHandler      mHandler      = new IdcsHandler(this);
    /**
     * Holds the key of the franchisor row last shown in mS_Addition; it reaches the bean only when
     * addCoop copies it into AddtId.
     */
    private String           mAddIdCode    = "-10";//加盟商id
    //endregion

    @Override
    public void netResponse(int what, String result) {
        // Declared outside the switch because only the WHAT_ADD branch uses it; the other branches
        // parse into their own local results.
        Result<String> resDyDate = null;
        switch (what) {
            // City list: refilled in place so the adapter bound to mD_Areabs keeps the same list
            // object, with the ComUtils default entry added before the fetched rows.
            case WHAT_GETSECAREA://二级区域
                Result<Pair> respD_AreaAs = JSON.parseObject(result, new TypeReference<Result<Pair>>() {});
                if (NetStrs.checkResp(mContext, respD_AreaAs)) {
                    mD_Areabs.clear();
                    ComUtils.addDefSelect(mD_Areabs);
                    mD_Areabs.addAll(ConvertRes2Bean.dyListRes2SpinnBean(respD_AreaAs.getList()));
                    mAda_AreaB.notifyDataSetChanged();
                    // In edit mode this reselects the stored city, which fires the area B listener
                    // and in turn requests the town list, continuing the area cascade.
                    initValuesDef(mD_Areabs, mAreaBCode, mS_AreaB);
                }
                break;
            case WHAT_ADD:
                resDyDate = JSON.parseObject(result, new TypeReference<Result<String>>() {});
                // A successful add or edit notifies other screens with the BROADCAST_COOP_ADD
                // action and closes this one; a rejected response keeps the form open with its
                // input intact.
                if (NetStrs.checkResp(mContext, resDyDate)) {
                    //添加成功后，发广播
                    Intent intent = new Intent();
                    intent.setAction("BROADCAST_COOP_ADD");
                    sendBroadcast(intent);
                    finish();
                }
                break;
            // Town list follows the same refill-then-preselect pattern as the city list, using
            // mAreaCCode from the edited record.
            case WHAT_GETTHIAREA://三级区域
                Result<Pair> respD_AreaCs = JSON.parseObject(result, new TypeReference<Result<Pair>>() {});
                if (NetStrs.checkResp(mContext, respD_AreaCs)) {
                    mD_Areacs.clear();
                    ComUtils.addDefSelect(mD_Areacs);
                    mD_Areacs.addAll(ConvertRes2Bean.dyListRes2SpinnBean(respD_AreaCs.getList()));
                    mAda_AreaC.notifyDataSetChanged();
                    initValuesDef(mD_Areacs, mAreaCCode, mS_AreaC);
                }
                break;
            case WHAT_GETCOOP:
                Result<CoopInfoAll> respGetCoop = JSON.parseObject(result, new TypeReference<Result<CoopInfoAll>>() {});
                if (NetStrs.checkResp(mContext, respGetCoop)) {
                    // Cleared before the null check, so a successful response with a null list
                    // leaves mD_Chains empty without notifying the adapter.
                    mD_Chains.clear();
                    List<CoopInfoAll> list = respGetCoop.getList();
                    if (list != null) {
                        boolean isDef = true;
                        List<Pair> lists = new ArrayList<>();
                        // Null entries are skipped; isDef becomes false as soon as one usable
                        // franchisor is added.
                        for (CoopInfoAll coopInfoAll : list) {
                            if (coopInfoAll == null) {
                                continue;
                            }
                            lists.add(new Pair(coopInfoAll.getCoopid(), coopInfoAll.getCoopName(), ""));
                            isDef = false;
                        }
                        // Example: a list of three null entries adds nothing, so lists.size() is 0
                        // and isDef is forced back to true.
                        if (lists.size() == 0) {//长度为0表示无数据
                            isDef = true;
                        }
                        // The header row text tells the user whether there is anything to choose;
                        // both header rows carry key "-10", so selecting one sets mAddIdCode to
                        // "-10".
                        if (isDef) {//无数据
                            mD_Chains.add(new ModSpinner("-10", "暂无数据", ""));
                        } else {
                            mD_Chains.add(new ModSpinner("-10", "请选择", ""));
                        }
                        mD_Chains.addAll(ConvertRes2Bean.dyListRes2SpinnBean(lists));
                        mAda_Chains.notifyDataSetChanged();
                        // A row that keeps its position fires no selection event, so the id is
                        // taken again from the franchisor now shown there.
                        int shown = mS_Addition.getSelectedItemPosition();
                        if (shown >= 0 && shown < mD_Chains.size()) {
                            mAddIdCode = mD_Chains.get(shown).getKey();
                        }
                        if (isDef) {
                            mS_Addition.setSelection(0);
                        }
                        // With no data, "-10" matches the header row; otherwise the stored AddtId
                        // is looked up, and initValuesDef does nothing for a new record.
                        initValuesDef(mD_Chains, isDef ? "-10" : mCoopInfoAll.getAddtId(), mS_Addition);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: initFor must run before the title is built, because the title depends on
     * whether the intent supplied a coop id, and the view fields are used only after the base
     * onCreate with the layout has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the intent before any view exists; it only replaces the bean and the area codes.
        initFor();

        //region 设置标题栏
        ModActBar actBar = new ModActBar();
        actBar.setShowLeft(true);
        actBar.setShowRight(false);
        actBar.setShowTitle(true);
        // A non-empty coop id means an existing unit is being edited, which selects the edit
        // title; otherwise the add title is used.
        actBar.setTitleStr(StringUtil.isNotEmpty(mCoopInfoAll.getCoopid()) ? getResources().getString(R.string.coopedittitle) : getResources().getString(R.string.spact_detail_addcooperator));
        //endregion

        onCreate(savedInstanceState, this, R.layout.la_addunit, actBar);
        mContext = this;
        mInflater = LayoutInflater.from(this);
        // Lists, adapters and checkbox data are built first, listeners next, and preset values
        // last, so initDefaltValue finds populated lists to select from.
        initDefaultDates();
        initClkListener();
        initDefaltValue();
    }

    /**
     * Leaves the default bean and "-10" area codes in place when the extra is missing or empty;
     * otherwise all later logic treats the parsed bean as the record being edited.
     */
    private void initFor() {
        Intent intent = this.getIntent();
        if (StringUtil.notNull(intent)) {
            String cooperate = intent.getStringExtra("cooperate");
            if (StringUtil.isNotEmpty(cooperate)) {
                // The parsed bean replaces the default one entirely, including its coop id, which
                // later decides edit mode.
                mCoopInfoAll = JSON.parseObject(cooperate, CoopInfoAll.class);
                mAreaBCode = mCoopInfoAll.getAreaBCode();
                mAreaCCode = mCoopInfoAll.getAreaCCode();
            }
        }
    }

    /**
     * Commit, both contact buttons and the three date views (bound in initDatePicker) share the
     * single ocl listener, which dispatches by view id.
     */
    private void initClkListener() {
        mBtn_Commit.setOnClickListener(ocl);
        mBtn_ConnA.setOnClickListener(ocl);
        mBtn_ConnB.setOnClickListener(ocl);
        mEt_Coop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit of the franchisor search field, including setText calls such
                // as the one in initTextView, so each keystroke can trigger a lookup.
                getCoopByCoopDiv();
            }
        });
    }

    /**
     * Searches franchisors by the typed name and the current chain type code; results return as
     * WHAT_GETCOOP without a progress dialog, since this can run on every keystroke.
     */
    private void getCoopByCoopDiv() {
        String coopName = mEt_Coop.getText().toString();
        // An empty search box sends nothing, so clearing the field keeps the previous franchisor
        // list.
        if (StringUtil.isEmpty(coopName)) {
            return;
        }
        NetSetting ns = new NetSetting().initParams();
        ns.setUrl("http://api.example:9050/mobileApp/getCoopByCoopDiv");
        ns.setIsContext(this);
        ns.setIsShowDialog(false);
        ns.setMsgWhat(WHAT_GETCOOP);
        ns.setHandler(mHandler);
        // A fixed JSON body is also handed to the setting through setDebugStr; whether NetStrs
        // ever uses it is decided inside NetStrs.
        ns.setDebugStr("{\"list\":[{\"code\":\"01\",\"name\":\"地区名称1\"},{\"code\":\"02\",\"name\":\"地区名称2\"},{\"code\":\"03\",\"name\":\"地区名称3\"},{\"code\":\"04\",\"name\":\"地区名称4\"},{\"code\":\"05\",\"name\":\"地区名称5\"},{\"code\":\"06\",\"name\":\"地区名称6\"},{\"code\":\"07\",\"name\":\"地区名称7\"},{\"code\":\"08\",\"name\":\"地区名称8\"},{\"code\":\"09\",\"name\":\"地区名称9\"},{\"code\":\"010\",\"name\":\"地区名称10\"},{\"code\":\"011\",\"name\":\"地区名称11\"},{\"code\":\"012\",\"name\":\"地区名称12\"},{\"code\":\"013\",\"name\":\"地区名称13\"},{\"code\":\"014\",\"name\":\"地区名称14\"},{\"code\":\"015\",\"name\":\"地区名称15\"},{\"code\":\"016\",\"name\":\"地区名称16\"},{\"code\":\"017\",\"name\":\"地区名称17\"},{\"code\":\"018\",\"name\":\"地区名称18\"},{\"code\":\"019\",\"name\":\"地区名称19\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        // StyCode is the chain type chosen in mS_ChainType; its listener writes it into the bean
        // and then calls this method again.
        ns.addParam(new PostParam("coopDiv", mCoopInfoAll.getStyCode()));
        ns.addParam(new PostParam("coopName", coopName));
        NetStrs.doRequest(ns);
    }

    /**
     * Copies the text fields, the chosen franchisor and the checked codes into the bean before
     * showing the confirmation, so cancelling still leaves those values stored in the bean.
     */
    private void addCoop() {
        //设置资料
        String name = mEt_Name.getText().toString().trim();
        String address = mET_Address.getText().toString().trim();
        String tel = mET_Tel.getText().toString().trim();
        String www = mET_Www.getText().toString().trim();
        String avgSupp = mET_AvgSupp.getText().toString().trim();
        String busiArea = mET_BusnArea.getText().toString().trim();
        // mAddIdCode may still be "-10" when only a header row is shown; it is copied as is.
        mCoopInfoAll.setAddtId(mAddIdCode);
        mCoopInfoAll.setCoopName(name);
        mCoopInfoAll.setAddress(address);
        mCoopInfoAll.setTel(tel);
        mCoopInfoAll.setWww(www);
        mCoopInfoAll.setAdverSupp(avgSupp);
        mCoopInfoAll.setBusiArea(busiArea);
        // ComUtils.readCr turns each grid's checked rows into one code string; initDefaltValue
        // later splits these same fields on commas to restore the checks.
        String projCode = ComUtils.readCr(mDProjs);
        mCoopInfoAll.setProjectCode(projCode);
        String ermCode = ComUtils.readCr(mDErmAs);
        mCoopInfoAll.setErmAroudCode(ermCode);
        String signCode = ComUtils.readCr(mDSigns);
        mCoopInfoAll.setSignDiv(signCode);
        if (mDialogUtils == null) {
            mDialogUtils = new DialogUtils(mContext);
        }
        // The request is built only inside the positive button's handler, so nothing is sent until
        // the user confirms.
        mDialogUtils.showCancelOkDialog("提示", "确定提交吗？", getString(R.string.dialog_btn_no), getString(R.string.dialog_btn_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.dismissDialog();
                NetSetting ns = new NetSetting().initParams();
                // The coop id picks the endpoint: empty or null means a new unit is added, any
                // other value means the existing one is edited.
                if (ComUtils.isEmptyOrNull(mCoopInfoAll.getCoopid())) {
                    ns.setUrl("http://api.example:9050/mobileApp/addCoopUnit");
                } else {
                    ns.setUrl("http://api.example:9050/mobileApp/editCoopUnit");
                }
                ns.setIsContext(mContext);
                ns.setIsShowDialog(true);
                ns.setMsgWhat(WHAT_ADD);
                ns.setHandler(mHandler);
                ns.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
                ns.addParam(new PostParam("uid", StringUtils.getUid()));
                // The whole bean, including contacts, dates and codes gathered earlier, is
                // serialized into a single coopinfo parameter next to the user id.
                ns.addParam(new PostParam("coopinfo", JSON.toJSONString(mCoopInfoAll)));
                NetStrs.doRequest(ns);
            }
        });
    }

    /**
     * Passes the current contact for that slot as JSON so AddConnAct can prefill it; any type
     * other than 1 is treated as contact B with request code 2.
     */
    private void toAddConn(int type) {
        Intent intent = new Intent(this, AddConnAct.class);
        if (1 == type) {
            intent.putExtra("CONNINFO", JSON.toJSONString(mCoopInfoAll.getConnorA()));
            intent.putExtra("CONNTYPE", 1);
            startActivityForResult(intent, REQCODE1);
        } else {
            intent.putExtra("CONNINFO", JSON.toJSONString(mCoopInfoAll.getConnorB()));
            intent.putExtra("CONNTYPE", 2);
            startActivityForResult(intent, REQCODE2);
        }
    }

    /**
     * Accepts a contact only when the result code echoes the request code and the data carries
     * non-empty CONNINFO JSON; otherwise the current contacts stay unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: launched with REQCODE2 and returning resultCode 2 passes; returning resultCode
        // 0 or 1 for that request is ignored.
        if (requestCode != resultCode) {
            return;
        }
        if (StringUtil.isNul(data)) {
            return;
        }
        String connInfo = data.getStringExtra("CONNINFO");
        if (StringUtil.isEmpty(connInfo)) {
            return;
        }
        CoopCon coopCon = JSON.parseObject(connInfo, CoopCon.class);
        // Because resultCode equals requestCode here, 1 updates contact A and every other accepted
        // value updates contact B, both on the button label and in the bean.
        if (resultCode == 1) {//联系人一
            mBtn_ConnA.setText(coopCon.getConName());
            mCoopInfoAll.setConnorA(coopCon);
        } else {//联系人二
            mBtn_ConnB.setText(coopCon.getConName());
            mCoopInfoAll.setConnorB(coopCon);
        }
    }

    /**
     * 初始化数据
     */
    private void initDefaultDates() {
        // initSpinnerDates must fill the lists before initSpinner binds them, and initCR must
        // create the adapters before fillDate2CR notifies them.
        initSpinnerDates();
        initSpinner();
        initCR();
        fillDate2CR();
        initDatePicker();
    }

    /**
     * 绑定选择项数据
     */
    private void initCR() {
        // Each grid's list is cleared and an adapter built over that same list object, so later
        // addAll calls on the lists show through notifyDataSetChanged.
        mDSigns.clear();
        mAdaSign = new CRAda(this, mDSigns);
        mAdaSign.setCheckListener(new CRAda.CheckListener() {
            @Override
            public void check(CRModel crModel, boolean checked) {
                // Clearing every check first makes the sign grid single-choice; a null model
                // therefore leaves all sign rows unchecked.
                ComUtils.resetCheck(mDSigns);
                if (crModel == null) {
                    return;
                }
                crModel.setRetd(checked);
                mAdaSign.notifyDataSetChanged();
            }
        });
        mGV_Sign.setAdapter(mAdaSign);
        mDProjs.clear();
        // Project and area grids keep other checks, so several codes can be selected at once.
        mAdaProj = new CRAda(this, mDProjs);
        mAdaProj.setCheckListener(new CRAda.CheckListener() {
            @Override
            public void check(CRModel crModel, boolean checked) {
                if (crModel == null) {
                    return;
                }
                crModel.setRetd(checked);
                mAdaProj.notifyDataSetChanged();
            }
        });
        mGV_Proj.setAdapter(mAdaProj);
        mDErmAs.clear();
        mAdaErmA = new CRAda(this, mDErmAs);
        mAdaErmA.setCheckListener(new CRAda.CheckListener() {
            @Override
            public void check(CRModel crModel, boolean checked) {
                if (crModel == null) {
                    return;
                }
                crModel.setRetd(checked);
                mAdaErmA.notifyDataSetChanged();
            }
        });
        mGV_ErmA.setAdapter(mAdaErmA);
    }

    /**
     * 填充数据
     */
    private void fillDate2CR() {
        // Sign rows are fixed: code "0" starts checked and "1" unchecked, so a new record defaults
        // to unsigned; initDefaltValue relies on exactly these two positions.
        mDSigns.add(new CRModel("0", "未签约", true, "R"));
        mDSigns.add(new CRModel("1", "已签约", false, "R"));
        List<Pair> pD_projs = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.mana_projects);
        mDProjs.addAll(ComUtils.getPairC(pD_projs));
        List<Pair> pD_ermAs = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.mana_ermAroud);
        mDErmAs.addAll(ComUtils.getPairC(pD_ermAs));
        mAdaSign.notifyDataSetChanged();
        mAdaProj.notifyDataSetChanged();
        mAdaErmA.notifyDataSetChanged();
    }

    /**
     * Runs only in edit mode; a new record keeps spinner position 0, fixed sign default and no
     * checked projects.
     */
    private void initDefaltValue() {
        if (StringUtil.isEmpty(mCoopInfoAll.getCoopid())) {
            return;
        }
        //初始化文字
        initTextView();
        //初始化数据默认值
        initValuesDef(mD_Areaas, mCoopInfoAll.getAreaACode(), mS_AreaA);
        // Each call maps a stored code to a list position; a code absent from the list leaves that
        // spinner where it is. The area A preselection above triggers getCity, which later
        // reselects mAreaBCode.
        initValuesDef(mD_Close, mCoopInfoAll.getConCloCode(), mS_Close);
        initValuesDef(mD_InfoFrom, mCoopInfoAll.getInFrmCode(), mS_InfoFrom);
        initValuesDef(mD_Star, mCoopInfoAll.getStrLvlCode(), mS_Star);
        initValuesDef(mD_type, mCoopInfoAll.getTypeCode(), mS_Type);
        initValuesDef(mD_MagnFeature, mCoopInfoAll.getFeatureCode(), mS_MagnFeature);
        initValuesDef(mD_MagnNature, mCoopInfoAll.getMngrNturCode(), mS_MagnNature);
        initValuesDef(mD_ChainType, mCoopInfoAll.getStyCode(), mS_ChainType);
        // At this point mD_Chains holds only its initial "暂无数据" row, so the stored franchisor is
        // usually found only after a WHAT_GETCOOP response reapplies it.
        initValuesDef(mD_Chains, mCoopInfoAll.getAddtId(), mS_Addition);
        //签约情况:0:未签约
        ComUtils.resetCheck(mDSigns);
        // Only SignDiv "1" checks the signed row; null, empty or any other value falls back to
        // unsigned.
        if ("1".equals(mCoopInfoAll.getSignDiv())) {
            mDSigns.get(1).setRetd(true);
        } else {
            mDSigns.get(0).setRetd(true);
        }
        mAdaSign.notifyDataSetChanged();
        //初始化作用项目
        ComUtils.resetCheck(mDProjs);
        String projectCode = mCoopInfoAll.getProjectCode();
        if (StringUtil.isNotEmpty(projectCode)) {
            // Example: projectCode "02,05" becomes ["02","05"], and ComUtils.setChecked marks the
            // rows with those codes after all were reset.
            String[] pcs = projectCode.split(",");
            ComUtils.setChecked(mDProjs, pcs);
        }
        mAdaProj.notifyDataSetChanged();
        //影响圈层
        ComUtils.resetCheck(mDErmAs);
        String ermAroudCode = mCoopInfoAll.getErmAroudCode();
        if (StringUtil.isNotEmpty(ermAroudCode)) {
            String[] eas = ermAroudCode.split(",");
            ComUtils.setChecked(mDErmAs, eas);
        }
        mAdaErmA.notifyDataSetChanged();
    }

    /**
     * Fills the text fields from the bean, using ComUtils.null2Black for nullable strings, and
     * falls back to the default contact labels when a contact or its name is missing.
     */
    private void initTextView() {
        mEt_Name.setText(ComUtils.null2Black(mCoopInfoAll.getCoopName()));
        mET_Address.setText(ComUtils.null2Black(mCoopInfoAll.getAddress()));
        mET_Tel.setText(ComUtils.null2Black(mCoopInfoAll.getTel()));
        mET_Www.setText(ComUtils.null2Black(mCoopInfoAll.getWww()));
        mET_AvgSupp.setText(ComUtils.null2Black(mCoopInfoAll.getAdverSupp()));
        mET_BusnArea.setText(ComUtils.null2Black(mCoopInfoAll.getBusiArea()));
        CoopCon connA = mCoopInfoAll.getConnorA();
        if (!StringUtil.isNul(connA)) {
            if (!StringUtil.isEmpty(connA.getConName())) {
                mBtn_ConnA.setText(connA.getConName());
            } else {
                mBtn_ConnA.setText("联系人一");
            }
        } else {
            mBtn_ConnA.setText("联系人一");
        }
        CoopCon connB = mCoopInfoAll.getConnorB();
        if (!StringUtil.isNul(connB)) {
            if (!StringUtil.isEmpty(connB.getConName())) {
                mBtn_ConnB.setText(connB.getConName());
            } else {
                mBtn_ConnB.setText("联系人二");
            }
        } else {
            mBtn_ConnB.setText("联系人二");
        }
        // Only management nature "02" shows the stored franchisor name, and setting it fires the
        // text watcher, which starts a franchisor search with that name.
        if ("02".equals(mCoopInfoAll.getMngrNturCode())) {//是加盟类型
            mEt_Coop.setText(mCoopInfoAll.getAddtName());
        }
        // Overwritten afterwards by initDatePicker, which also replaces empty dates with the
        // current date.
        mTV_USt.setText(ComUtils.convert2DateStr(mCoopInfoAll.getSignBgDate()));
        mTV_UEd.setText(ComUtils.convert2DateStr(mCoopInfoAll.getSignEdDate()));
        mTV_BusiStart.setText(ComUtils.convert2DateStr(mCoopInfoAll.getBusiStartDate()));
    }

    //初始化默认值
    private void initValuesDef(List<ModSpinner> pairs, String defValue, Spinner spinner) {
        // Does nothing for a new record, so response handlers can call it unconditionally; in edit
        // mode -1 from ComUtils.getDefSelect means no match and the selection is left alone.
        if (StringUtil.isEmpty(mCoopInfoAll.getCoopid())) {
            return;
        }
        // The second argument to setSelection requests animation; a changed position still fires
        // the spinner's item listener, which is how area presets cascade.
        int defSelect = ComUtils.getDefSelect(pairs, defValue);
        if (-1 != defSelect) {
            spinner.setSelection(defSelect, true);
        }
    }

    /**
     * 初始化选择日期框
     */
    private void initDatePicker() {
        // Empty dates are replaced with today both on screen and in the bean, so a submitted
        // record always carries the three dates unless the user clears one in the picker.
        mTV_USt.setText(ComUtils.convert2DateStr(
                StringUtil.isEmpty(mCoopInfoAll.getSignBgDate()) ? ComUtils.getCurrDate() : mCoopInfoAll.getSignBgDate()));
        // The bean is written separately from the label because the label holds the converted
        // display form while the bean keeps the raw value.
        mCoopInfoAll.setSignBgDate(StringUtil.isEmpty(mCoopInfoAll.getSignBgDate()) ? ComUtils.getCurrDate() : mCoopInfoAll.getSignBgDate());
        mTV_USt.setOnClickListener(ocl);

        mTV_UEd.setText(ComUtils.convert2DateStr(
                StringUtil.isEmpty(mCoopInfoAll.getSignEdDate()) ? ComUtils.getCurrDate() : mCoopInfoAll.getSignEdDate()));
        mCoopInfoAll.setSignEdDate(StringUtil.isEmpty(mCoopInfoAll.getSignEdDate()) ? ComUtils.getCurrDate() : mCoopInfoAll.getSignEdDate());
        mTV_UEd.setOnClickListener(ocl);

        mTV_BusiStart.setText(ComUtils.convert2DateStr(
                StringUtil.isEmpty(mCoopInfoAll.getBusiStartDate()) ? ComUtils.getCurrDate() : mCoopInfoAll.getBusiStartDate()));
        mCoopInfoAll.setBusiStartDate(StringUtil.isEmpty(mCoopInfoAll.getBusiStartDate()) ? ComUtils.getCurrDate() : mCoopInfoAll.getBusiStartDate());
        mTV_BusiStart.setOnClickListener(ocl);
    }

    /**
     * 初始化Spinner
     */
    private void initSpinnerDates() {
        //省市地区
        List<Pair> pD_AreaA = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.areafir);
        // The area lists get the ComUtils default entry first; B and C hold nothing else until a
        // parent area is chosen and its response arrives.
        ComUtils.addDefSelect(mD_Areaas);
        mD_Areaas.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pD_AreaA));
        ComUtils.addDefSelect(mD_Areabs);
        ComUtils.addDefSelect(mD_Areacs);
        //关闭状况
        List<Pair> pD_Close = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.conn_close);
        // Close status, info source, star, type, nature and chain type get no default entry, so
        // their first real option is preselected and written to the bean on the first selection
        // event.
        mD_Close.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pD_Close));
        //信息来源
        List<Pair> pD_InfoFrom = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.coop_info_from);
        mD_InfoFrom.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pD_InfoFrom));
        //星级
        List<Pair> pD_Star = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.star_level);
        mD_Star.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pD_Star));
        //合作模式
        List<Pair> pD_type = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.mana_typea);
        mD_type.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pD_type));
        //管理性质附加字段//默认选中"请选择"
        List<Pair> pD_MagnFeature = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.mana_type_add);
        // Only the feature list among these base-data lists receives a default entry before its
        // options.
        ComUtils.addDefSelect(mD_MagnFeature);
        mD_MagnFeature.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pD_MagnFeature));
        //管理性质
        List<Pair> pD_MagnNature = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.mana_natures);
        mD_MagnNature.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pD_MagnNature));
        //连锁类型
        List<Pair> pD_ChainType = BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.mana_typeb);
        mD_ChainType.addAll(ConvertRes2Bean.dyListRes2SpinnBean(pD_ChainType));
        //加盟商//默认"暂无数据"
        mD_Chains.add(new ModSpinner("-10", "暂无数据", ""));
    }

    /**
     * Adapters are created over the same lists that netResponse later clears and refills, which is
     * why those handlers only need notifyDataSetChanged.
     */
    private void initSpinner() {
        mAda_AreaA = new SpinnerAda(mD_Areaas, this);
        mS_AreaA.setAdapter(mAda_AreaA);
        mAda_AreaB = new SpinnerAda(mD_Areabs, this);
        mS_AreaB.setAdapter(mAda_AreaB);
        mAda_AreaC = new SpinnerAda(mD_Areacs, this);
        mS_AreaC.setAdapter(mAda_AreaC);
        mAda_Close = new SpinnerAda(mD_Close, this);
        mS_Close.setAdapter(mAda_Close);
        mAda_InfoFrom = new SpinnerAda(mD_InfoFrom, this);
        mS_InfoFrom.setAdapter(mAda_InfoFrom);
        mAda_Star = new SpinnerAda(mD_Star, this);
        mS_Star.setAdapter(mAda_Star);
        mAda_Type = new SpinnerAda(mD_type, this);
        mS_Type.setAdapter(mAda_Type);
        mAda_MagnFeature = new SpinnerAda(mD_MagnFeature, this);
        mS_MagnFeature.setAdapter(mAda_MagnFeature);
        mAda_MagnNature = new SpinnerAda(mD_MagnNature, this);
        mS_MagnNature.setAdapter(mAda_MagnNature);
        mAda_ChainType = new SpinnerAda(mD_ChainType, this);
        mS_ChainType.setAdapter(mAda_ChainType);
        mAda_Chains = new SpinnerAda(mD_Chains, this);
        mS_Addition.setAdapter(mAda_Chains);
        // Area selection drives a cascade: a real area fetches its cities, while the "-10" entry
        // clears the stored code and resets the child list to its default entry.
        mS_AreaA.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Resetting list B does not touch list C or the area B and C codes in the bean;
                // those change only when the area B spinner reports a new selection.
                if ("-10".equals(mD_Areaas.get(i).getKey())) {
                    mCoopInfoAll.setAreaACode(null);
                    mD_Areabs.clear();
                    ComUtils.addDefSelect(mD_Areabs);
                    mAda_AreaB.notifyDataSetChanged();
                } else {
                    mCoopInfoAll.setAreaACode(mD_Areaas.get(i).getKey());
                    getCity(mD_Areaas.get(i).getKey());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // getTown reads both area codes from the bean, so area A's code must already be stored
        // when a real city is picked.
        mS_AreaB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if ("-10".equals(mD_Areabs.get(i).getKey())) {
                    mCoopInfoAll.setAreaBCode(null);
                    mD_Areacs.clear();
                    ComUtils.addDefSelect(mD_Areacs);
                    mAda_AreaC.notifyDataSetChanged();
                } else {
                    mCoopInfoAll.setAreaBCode(mD_Areabs.get(i).getKey());
                    getTown();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Town selection ends the cascade, only storing the code or null for the "-10" entry.
        mS_AreaC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if ("-10".equals(mD_Areacs.get(i).getKey())) {
                    mCoopInfoAll.setAreaCCode(null);
                } else {
                    mCoopInfoAll.setAreaCCode(mD_Areacs.get(i).getKey());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // These three listeners store whatever key is at the position, with no placeholder check.
        mS_Close.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mCoopInfoAll.setConCloCode(mD_Close.get(i).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mS_InfoFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mCoopInfoAll.setInFrmCode(mD_InfoFrom.get(i).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mS_Star.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mCoopInfoAll.setStrLvlCode(mD_Star.get(i).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mS_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A null entry is ignored and keeps the previous type code in the bean.
                ModSpinner pair = mD_type.get(i);
                if (pair == null) {
                    return;
                }
                mCoopInfoAll.setTypeCode(pair.getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mS_MagnFeature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ModSpinner pair = mD_MagnFeature.get(i);
                if (pair == null) {
                    return;
                }
                mCoopInfoAll.setFeatureCode(pair.getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mS_MagnNature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ModSpinner pair = mD_MagnNature.get(i);
                if (pair == null) {
                    return;
                }
                mCoopInfoAll.setMngrNturCode(pair.getKey());
                // Nature "01" hides both the chain type and franchisor sections; any other key
                // shows them, but the chain type and franchisor values already in the bean are not
                // cleared.
                mLL_ChainTypeLay.setVisibility("01".equals(pair.getKey()) ? View.GONE : View.VISIBLE);
                mLL_ChainLay.setVisibility("01".equals(pair.getKey()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mS_ChainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing chain type changes the coopDiv filter, so the franchisor search is
                // rerun with the text already typed; with an empty search box nothing is sent.
                mCoopInfoAll.setStyCode(mD_ChainType.get(i).getKey());
                getCoopByCoopDiv();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mS_Addition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Also fires when a refreshed list changes the row under the current position;
                // netResponse covers the case where the position stays put.
                mAddIdCode = mD_Chains.get(i).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Sends the stored area A and area B codes and shows a progress dialog; the reply refills the
     * town spinner under WHAT_GETTHIAREA.
     */
    private void getTown() {
        NetSetting ns = new NetSetting().initParams();
        ns.setUrl("http://api.example:9050/mobileApp/getThrAreaByFirSec");
        ns.setIsContext(this);
        ns.setIsShowDialog(true);
        ns.setMsgWhat(WHAT_GETTHIAREA);
        ns.setHandler(mHandler);
        ns.setDebugStr("{\"list\":[{\"code\":\"01\",\"name\":\"地区名称1\"},{\"code\":\"02\",\"name\":\"地区名称2\"},{\"code\":\"03\",\"name\":\"地区名称3\"},{\"code\":\"04\",\"name\":\"地区名称4\"},{\"code\":\"05\",\"name\":\"地区名称5\"},{\"code\":\"06\",\"name\":\"地区名称6\"},{\"code\":\"07\",\"name\":\"地区名称7\"},{\"code\":\"08\",\"name\":\"地区名称8\"},{\"code\":\"09\",\"name\":\"地区名称9\"},{\"code\":\"010\",\"name\":\"地区名称10\"},{\"code\":\"011\",\"name\":\"地区名称11\"},{\"code\":\"012\",\"name\":\"地区名称12\"},{\"code\":\"013\",\"name\":\"地区名称13\"},{\"code\":\"014\",\"name\":\"地区名称14\"},{\"code\":\"015\",\"name\":\"地区名称15\"},{\"code\":\"016\",\"name\":\"地区名称16\"},{\"code\":\"017\",\"name\":\"地区名称17\"},{\"code\":\"018\",\"name\":\"地区名称18\"},{\"code\":\"019\",\"name\":\"地区名称19\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        ns.addParam(new PostParam("area_fir_code", mCoopInfoAll.getAreaACode()));
        ns.addParam(new PostParam("area_sec_code", mCoopInfoAll.getAreaBCode()));
        NetStrs.doRequest(ns);
    }

    /**
     * Takes the area A key directly rather than from the bean; the reply refills the city spinner
     * under WHAT_GETSECAREA.
     */
    private void getCity(String key) {
        NetSetting ns = new NetSetting().initParams();
        ns.setUrl("http://api.example:9050/mobileApp/getAreaInfo");
        ns.setIsContext(this);
        ns.setIsShowDialog(true);
        ns.setMsgWhat(WHAT_GETSECAREA);
        ns.setHandler(mHandler);
        ns.setDebugStr("{\"list\":[{\"code\":\"01\",\"name\":\"地区名称1\"},{\"code\":\"02\",\"name\":\"地区名称2\"},{\"code\":\"03\",\"name\":\"地区名称3\"},{\"code\":\"04\",\"name\":\"地区名称4\"},{\"code\":\"05\",\"name\":\"地区名称5\"},{\"code\":\"06\",\"name\":\"地区名称6\"},{\"code\":\"07\",\"name\":\"地区名称7\"},{\"code\":\"08\",\"name\":\"地区名称8\"},{\"code\":\"09\",\"name\":\"地区名称9\"},{\"code\":\"010\",\"name\":\"地区名称10\"},{\"code\":\"011\",\"name\":\"地区名称11\"},{\"code\":\"012\",\"name\":\"地区名称12\"},{\"code\":\"013\",\"name\":\"地区名称13\"},{\"code\":\"014\",\"name\":\"地区名称14\"},{\"code\":\"015\",\"name\":\"地区名称15\"},{\"code\":\"016\",\"name\":\"地区名称16\"},{\"code\":\"017\",\"name\":\"地区名称17\"},{\"code\":\"018\",\"name\":\"地区名称18\"},{\"code\":\"019\",\"name\":\"地区名称19\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        ns.addParam(new PostParam("area_fir_code", key));
        NetStrs.doRequest(ns);
    }

    /**
     * Start-date picker callbacks: picking stores the raw string in the bean and a converted form
     * on screen, clearing sets both to empty, and every outcome drops the dialog reference.
     */
    private DialogPickDate.OnDateChanged onDateChanged = new DialogPickDate.OnDateChanged() {
        @Override
        public void dateChangedLis(String finalStr) {
            mTV_USt.setText(ComUtils.convert2DateStr(finalStr));
            mCoopInfoAll.setSignBgDate(finalStr);
            // Nulling the field after each outcome lets the next click create a new picker from
            // scratch.
            mDialogUSt = null;
        }

        @Override
        public void dismissLis() {
            mDialogUSt = null;
        }

        @Override
        public void clsDate() {
            // An empty start date stays empty until the next launch, because initDatePicker fills
            // blanks only during onCreate.
            mTV_USt.setText("");
            mCoopInfoAll.setSignBgDate("");
            mDialogUSt = null;
        }
    };

    /**
     * Same contract as the start-date callbacks, bound to the sign end date and mDialogUEd.
     */
    private DialogPickDate.OnDateChanged onDateChanged1 = new DialogPickDate.OnDateChanged() {
        @Override
        public void dateChangedLis(String finalStr) {
            mTV_UEd.setText(ComUtils.convert2DateStr(finalStr));
            mCoopInfoAll.setSignEdDate(finalStr);
            mDialogUEd = null;
        }

        @Override
        public void dismissLis() {
            mDialogUEd = null;
        }

        @Override
        public void clsDate() {
            mTV_UEd.setText("");
            mCoopInfoAll.setSignEdDate("");
            mDialogUEd = null;
        }
    };

    /**
     * Same contract again for the business start date and mDiaBusiStart.
     */
    private DialogPickDate.OnDateChanged onDateChanged2 = new DialogPickDate.OnDateChanged() {
        @Override
        public void dateChangedLis(String finalStr) {
            mTV_BusiStart.setText(ComUtils.convert2DateStr(finalStr));
            mCoopInfoAll.setBusiStartDate(finalStr);
            mDiaBusiStart = null;
        }

        @Override
        public void dismissLis() {
            mDiaBusiStart = null;
        }

        @Override
        public void clsDate() {
            mTV_BusiStart.setText("");
            mCoopInfoAll.setBusiStartDate("");
            mDiaBusiStart = null;
        }
    };

    //region 监听
    private OnMultClickListener ocl = new OnMultClickListener() {
        // Routes each click by view id; date views open a picker seeded with their current label
        // text, and ids not listed are ignored.
        @Override
        public void onMultClick(View v) {
            switch (v.getId()) {
                case R.id.adun_signbegin://签约日期(起)
                    String usstr = mTV_USt.getText().toString();
                    // Any previous picker reference is simply dropped before a new DialogPickDate
                    // is built, so each click opens a fresh dialog tied to onDateChanged.
                    if (!StringUtil.isNul(mDialogUSt)) {
                        mDialogUSt = null;
                    }
                    // The boolean flag and setNoMinDate are passed straight to DialogPickDate, so
                    // the same options apply to all three date pickers.
                    mDialogUSt = new DialogPickDate(mContext, true);
                    mDialogUSt.setmDateChanged(onDateChanged);
                    mDialogUSt.setNoMinDate(true);
                    mDialogUSt.showPickDateDialog(usstr);
                    break;
                case R.id.adun_signend://签约日期(止)
                    String uestr = mTV_UEd.getText().toString();
                    if (!StringUtil.isNul(mDialogUEd)) {
                        mDialogUEd = null;
                    }
                    mDialogUEd = new DialogPickDate(mContext, true);
                    mDialogUEd.setmDateChanged(onDateChanged1);
                    mDialogUEd.setNoMinDate(true);
                    mDialogUEd.showPickDateDialog(uestr);
                    break;
                case R.id.adun_busistartdate://营业开始日期
                    String busiStart = mTV_BusiStart.getText().toString();
                    if (!StringUtil.isNul(mDiaBusiStart)) {
                        mDiaBusiStart = null;
                    }
                    mDiaBusiStart = new DialogPickDate(mContext, true);
                    mDiaBusiStart.setmDateChanged(onDateChanged2);
                    mDiaBusiStart.setNoMinDate(true);
                    mDiaBusiStart.showPickDateDialog(busiStart);
                    break;
                // Submit first copies the form into the bean, then sends only after the
                // confirmation dialog is accepted.
                case R.id.btn_commit://提交
                    addCoop();
                    break;
                // Contact buttons open AddConnAct for slot 1 or 2, and the chosen contact returns
                // through onActivityResult.
                case R.id.adun_conna://联系人一
                    toAddConn(1);
                    break;
                case R.id.adun_connb://联系人二
                    toAddConn(2);
                    break;
                default:
                    break;
            }
        }
    };
    //endregion
}
