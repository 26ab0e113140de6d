/*
 * Builds a filter screen for cooperation records in which nine spinners and a checkbox write
 * selected codes into one CoopFilter, which goes back to the caller as JSON when the confirm
 * button is pressed. onCreate runs initAdapter, fillValue and defaultSelected in that order: the
 * adapters must exist before the lists are filled and notified, and the lists must be filled
 * before a filter passed in the intent can be matched against them. The three region spinners form
 * a cascade. Choosing a province requests its cities, and choosing a city requests its areas; both
 * replies come back through mHandler to netResponse, told apart by WHAT_1 or WHAT_2. The nature
 * spinner likewise swaps the contents of the type spinner between two local base-data sets.
 */
package obrelia.com.act.cooperate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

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
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.CoopFilter;
import obrelia.com.model.ModActBar;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.ConvertRes2Bean;
import obrelia.com.util.IntentExtraStr;
import obrelia.com.util.NetStrs;

/**
 * 筛选页
 */
public class FilterCooperAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {
    /**
     * Message id for the city reply; getCity puts it on the request and netResponse switches on
     * it.
     */
    private static final int WHAT_1 = 1;
    /**
     * Message id for the area reply, set by getTown and handled in netResponse's second case.
     */
    private static final int WHAT_2 = 2;
    /**
     * The view fields are bound from la_filter_copper and are used only after the four-argument
     * onCreate call has set that layout.
     */
    @ViewInject(R.id.filter_natures)
    private Spinner natureSp;
    @ViewInject(R.id.filter_types)
    private Spinner typeSp;
    @ViewInject(R.id.filter_eroments)
    private Spinner eromentSp;
    @ViewInject(R.id.filter_projects)
    private Spinner projectSp;
    @ViewInject(R.id.filter_black)
    private Spinner isBlackSp;
    @ViewInject(R.id.filter_hasemp)
    private Spinner hasempSp;
    /**
     * Province, city and area spinners. City and area are filled from network replies rather than
     * base data, so until a reply arrives their lists hold only a default entry.
     */
    @ViewInject(R.id.filter_province)
    private Spinner mFirSp;
    @ViewInject(R.id.filter_city)
    private Spinner mSecSp;
    @ViewInject(R.id.filter_area)
    private Spinner mThrSp;
    @ViewInject(R.id.filter_cooper_conform)
    private Button conformBtn;
    /**
     * This checkbox and hasempSp both write mana_hasemp_code, so whichever changed last decides
     * the value sent back.
     */
    @ViewInject(R.id.chack_hasemp)
    private CheckBox mHasemp;


    /**
     * Passed to NetStrs.checkResp in netResponse and cleared in onDestroy.
     */
    private Context mContext = null;
    // spinner数据
    private List<ModSpinner> mNatureList = new ArrayList<>();
    /**
     * Each list backs the SpinnerAda built over it in initAdapter, so the lists are changed in
     * place with clear and addAll, and the adapter is then notified.
     */
    private List<ModSpinner> mTypeList = new ArrayList<>();
    private List<ModSpinner> mProjectList = new ArrayList<>();
    private List<ModSpinner> mEromentList = new ArrayList<>();
    private List<ModSpinner> mHasEmpList = new ArrayList<>();
    private List<ModSpinner> mInBlacks = new ArrayList<>();

    // spinnerada;
    private SpinnerAda mNatureAda = null;
    /**
     * Each adapter is created once in initAdapter; fillValue calls notifyDataSetChanged on them,
     * which is why initAdapter must run first.
     */
    private SpinnerAda mTypeAda = null;
    private SpinnerAda mEromentAda = null;
    private SpinnerAda mProjectAda = null;
    private SpinnerAda mInBlackAda = null;
    private SpinnerAda mHasEmpAda = null;

    // 地区
    private List<ModSpinner> mFirList = new ArrayList<>();
    /**
     * Province entries come from local base data once, in fillValue; the city and area lists below
     * are rebuilt on each network reply.
     */
    private SpinnerAda mFirSpAda = null;
    private List<ModSpinner> mSecList = new ArrayList<>();
    private SpinnerAda mSecSpAda = null;
    private List<ModSpinner> mThrList = new ArrayList<>();
    private SpinnerAda mThrSpAda = null;


    /**
     * Built with this activity as its NetCallBack, so replies to requests that name it as handler
     * arrive in netResponse.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);

    // 最终选项
    private CoopFilter mFilterModel = new CoopFilter();

    // Saved city and area codes, kept until their lists arrive, because the first selection of
    // the default entries clears them in mFilterModel.
    private String mRestoreCityCode = null;
    private String mRestoreAreaCode = null;


    /**
     * Sets up an action bar titled with the filter string and the layout, then fills and restores
     * the spinners. The province selection made during the restore reaches its listener, which
     * issues the city request that continues the cascade.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ModActBar modbar = new ModActBar().defaultValue();
        modbar.setShowTitle(true);
        modbar.setTitleStr(getString(R.string.filter));
        // Base-class setup with the layout and bar model; the injected views are touched only
        // after this call.
        onCreate(savedInstanceState, this, R.layout.la_filter_copper, modbar);
        // Order matters: adapters come first because fillValue notifies them, and fillValue comes
        // before defaultSelected because restoring searches the filled lists.
        initAdapter();
        fillValue();
        defaultSelected();
        // 确认后把筛选条件返回给调用方
        conformBtn.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                Intent intent = new Intent();
                // The whole model is serialized with fastjson. Fields set to null by the "-10"
                // branches of the region and blacklist listeners are left out of the string under
                // fastjson's default settings.
                intent.putExtra("filterstring_cooper", JSON.toJSONString(mFilterModel));
                // The request code as the result code rather than RESULT_OK: the callers use a
                // result only when the two are equal.
                FilterCooperAct.this.setResult(IntentExtraStr.RQ_COOPER, intent);
                // Finishing right after setResult delivers the filter to the caller.
                FilterCooperAct.this.finish();
            }
        });
    }


    /**
     * Restores an earlier filter passed in the intent under "filterstring_cooper", the same key
     * the confirm button writes. It returns early and keeps the defaults from fillValue when the
     * intent, its extras or the string is missing or empty. Each loop picks the first list entry
     * whose key equals the stored code; a null or unmatched code leaves that spinner where
     * fillValue put it.
     */
    private void defaultSelected() {
        Intent intent = getIntent();
        if (StringUtil.isNul(intent)) return;
        Bundle bundle = intent.getExtras();
        if (StringUtil.isNul(bundle)) return;
        String filter_str = bundle.getString("filterstring_cooper");
        if (StringUtil.isEmpty(filter_str)) return;
        // Replaces the field's model wholesale, so every code comes from the parsed JSON until a
        // listener writes again.
        mFilterModel = JSON.parseObject(filter_str, CoopFilter.class);
        if (StringUtil.isNul(mFilterModel)) return;
        // At this point the city and area lists hold only their default entry, so the two loops
        // below can match nothing else; the saved copies are matched later in netResponse.
        // Example: province P and city C come in. The province loop selects P, its listener calls
        // getCity(P), and the WHAT_1 reply selects C from mRestoreCityCode.
        mRestoreCityCode = mFilterModel.getMana_city_Code();
        mRestoreAreaCode = mFilterModel.getMana_area_Code();

        for (int i = 0; i < mFirList.size(); i++) {
            if (mFirList.get(i).getKey().equals(mFilterModel.getMana_province_Code())) {
                mFirSp.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < mSecList.size(); i++) {
            if (mSecList.get(i).getKey().equals(mFilterModel.getMana_city_Code())) {
                mSecSp.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < mThrList.size(); i++) {
            if (mThrList.get(i).getKey().equals(mFilterModel.getMana_area_Code())) {
                mThrSp.setSelection(i);
                break;
            }
        }
        // Selecting the nature makes its listener rebuild mTypeList and then look up the stored
        // type code again with initValuesDef. The type match below is made against the list
        // fillValue loaded, which that rebuild replaces.
        for (int i = 0; i < mNatureList.size(); i++) {
            if (mNatureList.get(i).getKey().equals(mFilterModel.getMana_natures_Code())) {
                natureSp.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < mTypeList.size(); i++) {
            if (mTypeList.get(i).getKey().equals(mFilterModel.getMana_types_Code())) {
                typeSp.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < mEromentList.size(); i++) {
            if (mEromentList.get(i).getKey().equals(mFilterModel.getMana_eroment_code())) {
                eromentSp.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < mProjectList.size(); i++) {
            if (mProjectList.get(i).getKey().equals(mFilterModel.getMana_projects_Code())) {
                projectSp.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < mHasEmpList.size(); i++) {
            if (mHasEmpList.get(i).getKey().equals(mFilterModel.getMana_hasemp_code())) {
                hasempSp.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < mInBlacks.size(); i++) {
            if (mInBlacks.get(i).getKey().equals(mFilterModel.getMana_inblack_code())) {
                isBlackSp.setSelection(i);
                break;
            }
        }
        // The checkbox listener is already attached by fillValue, so a change of state here also
        // passes through cerChangeLis. A code of "1" checks the box; any other code leaves it
        // unchecked.
        mHasemp.setChecked("1".equals(mFilterModel.getMana_hasemp_code()));
    }

    /**
     * Fills every spinner list once. The province list and the four base-data lists get a default
     * entry followed by the entries stored under their BaseDateUtil keys. City and area get only
     * the default entry, and the blacklist and has-employee lists are built from fixed pairs. It
     * then puts the non-region spinners at index 0 and attaches the checkbox listener last.
     */
    private void fillValue() {
        //基础数据取数据////////////////////////////////////////////////////////
        ComUtils.addDefSelect(mFirList);
        List<ModSpinner> tempfirList = ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil
                .getBaseDateByKey(BaseDateUtil.KEY.areafir));
        mFirList.addAll(tempfirList);
        mFirSpAda.notifyDataSetChanged();

        ComUtils.addDefSelect(mSecList);
        ComUtils.addDefSelect(mThrList);
        ComUtils.addDefNoLimit(mNatureList);
        List<ModSpinner> tempNatureList = ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil
                .getBaseDateByKey(BaseDateUtil.KEY.mana_natures));
        mNatureList.addAll(tempNatureList);
        mNatureAda.notifyDataSetChanged();

        // The type list loaded here from mana_types is replaced by the nature listener as soon as
        // that listener runs.
        ComUtils.addDefNoLimit(mTypeList);
        List<ModSpinner> tempTypeList = ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil
                .getBaseDateByKey(BaseDateUtil.KEY.mana_types));
        mTypeList.addAll(tempTypeList);
        mTypeAda.notifyDataSetChanged();

        ComUtils.addDefNoLimit(mEromentList);
        List<ModSpinner> tempErmList = ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil
                .getBaseDateByKey(BaseDateUtil.KEY.mana_ermAroud));
        mEromentList.addAll(tempErmList);
        mEromentAda.notifyDataSetChanged();

        ComUtils.addDefNoLimit(mProjectList);
        List<ModSpinner> tempProjectList = ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil
                .getBaseDateByKey(BaseDateUtil.KEY.mana_projects));
        mProjectList.addAll(tempProjectList);
        mProjectAda.notifyDataSetChanged();

        //mana_black
        List<Pair> temp = new ArrayList<>();
        // The blacklist list builds its own "all" entry with code "-10" instead of a ComUtils
        // default; this matches the "-10" test in isBlackSp's listener, which turns it into a null
        // code. "1" and "0" pass through as the filter value.
        Pair all = new Pair();
        all.setCode("-10");
        all.setName("全部");
        all.setReserve("");

        Pair p1 = new Pair();
        p1.setCode("1");
        p1.setName("在黑名单");
        p1.setReserve("");

        Pair p2 = new Pair();
        p2.setCode("0");
        p2.setName("不在黑名单");
        p2.setReserve("");

        temp.add(all);
        temp.add(p1);
        temp.add(p2);

        List<ModSpinner> tempList = ConvertRes2Bean.dyListRes2SpinnBean(temp);
        mInBlacks.addAll(tempList);
        mInBlackAda.notifyDataSetChanged();

        //是否有员工
        List<Pair> tempYg = new ArrayList<>();
        // Has-employee choices follow a no-limit entry: "0" for no and "1" for yes, the same codes
        // cerChangeLis writes for the checkbox.
        Pair all1 = new Pair();
        all1.setCode("0");
        all1.setName("否");
        all1.setReserve("");

        Pair p3 = new Pair();
        p3.setCode("1");
        p3.setName("是");
        p3.setReserve("");

        tempYg.add(all1);
        tempYg.add(p3);

        ComUtils.addDefNoLimit(mHasEmpList);
        List<ModSpinner> tempHasList = ConvertRes2Bean.dyListRes2SpinnBean(tempYg);
        mHasEmpList.addAll(tempHasList);
        mHasEmpAda.notifyDataSetChanged();

        // Starts each of these spinners at its first entry, the default added above;
        // defaultSelected may then move them.
        natureSp.setSelection(0);
        typeSp.setSelection(0);
        eromentSp.setSelection(0);
        projectSp.setSelection(0);
        hasempSp.setSelection(0);
        isBlackSp.setSelection(0);

        // Attached only after the lists are ready. The checkbox writes only "1" or "0", checked
        // giving "1".
        mHasemp.setOnCheckedChangeListener(cerChangeLis);
    }

    private CompoundButton.OnCheckedChangeListener cerChangeLis = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mFilterModel.setMana_hasemp_code(isChecked ? "1" : "0");
        }
    };

    /**
     * Wires each list to its adapter and spinner, then registers the selection listeners that
     * write mFilterModel. The province and city listeners store null for the "-10" entry and reset
     * the next level's list to a lone default entry. For any other entry they request the next
     * level from the server, while the nature listener swaps the type list locally.
     */
    private void initAdapter() {
        //基础数据adapter///////////////////////////////////////////////////////
        mNatureAda = new SpinnerAda(mNatureList, this);
        mTypeAda = new SpinnerAda(mTypeList, this);
        mEromentAda = new SpinnerAda(mEromentList, this);
        mProjectAda = new SpinnerAda(mProjectList, this);
        mInBlackAda = new SpinnerAda(mInBlacks, this);
        mHasEmpAda = new SpinnerAda(mHasEmpList, this);

        mFirSpAda = new SpinnerAda(mFirList, this);
        mSecSpAda = new SpinnerAda(mSecList, this);
        mThrSpAda = new SpinnerAda(mThrList, this);
        natureSp.setAdapter(mNatureAda);
        typeSp.setAdapter(mTypeAda);
        eromentSp.setAdapter(mEromentAda);
        projectSp.setAdapter(mProjectAda);
        hasempSp.setAdapter(mHasEmpAda);
        isBlackSp.setAdapter(mInBlackAda);


        mFirSp.setAdapter(mFirSpAda);
        mSecSp.setAdapter(mSecSpAda);
        mThrSp.setAdapter(mThrSpAda);


        mFirSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // "-10" marks the default entry: the province filter is cleared and the city list
                // shrinks to its default entry alone, so no city of the previous province stays
                // selectable. The area list is not touched here; it is reset only when the city
                // spinner's own listener sees its default entry.
                if ("-10".equals(mFirList.get(position).getKey())) {
                    mFilterModel.setMana_province_Code(null);
                    mSecList.clear();
                    ComUtils.addDefSelect(mSecList);
                    mSecSpAda.notifyDataSetChanged();

                } else {
                    mFilterModel.setMana_province_Code(mFirList.get(position).getKey());
                    // Requests the province's cities; the reply replaces mSecList in netResponse
                    // under WHAT_1.
                    getCity(mFirList.get(position).getKey());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mSecSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Same scheme one level down: clearing the city also empties the area list back to
                // its default entry.
                if ("-10".equals(mSecList.get(position).getKey())) {
                    mFilterModel.setMana_city_Code(null);
                    mThrList.clear();
                    ComUtils.addDefSelect(mThrList);
                    mThrSpAda.notifyDataSetChanged();
                } else {
                    mFilterModel.setMana_city_Code(mSecList.get(position).getKey());
                    // getTown reads both codes from mFilterModel, which is why the city code is
                    // stored on the line before this call.
                    getTown();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mThrSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Nothing cascades from the area, so only the model changes here.
                if ("-10".equals(mThrList.get(position).getKey())) {
                    mFilterModel.setMana_area_Code(null);
                } else {
                    mFilterModel.setMana_area_Code(mThrList.get(position).getKey());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        natureSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The nature code is stored even for the default entry, unlike the region and
                // blacklist spinners, which store null for theirs.
                ModSpinner mod = mNatureList.get(position);
                if (mod != null) {
                    mFilterModel.setMana_natures_Code(mNatureList.get(position).getKey());
                    // A default nature leaves the type list with only its no-limit entry. Nature
                    // "02" loads the mana_typeb set and any other nature the mana_typea set, each
                    // placed behind the no-limit entry. Example: picking "02" with stored type T
                    // reloads the list from mana_typeb, and initValuesDef below selects T only if
                    // that set contains it; otherwise typeSp keeps its index.
                    if (ComUtils.isDefaultSelect(mNatureList.get(position).getKey())) {
                        mTypeList.clear();
                        ComUtils.addDefNoLimit(mTypeList);
                        mTypeAda.notifyDataSetChanged();
                    } else {
                        if ("02".equals(mod.getKey())) {
                            mTypeList.clear();
                            ComUtils.addDefNoLimit(mTypeList);
                            List<ModSpinner> tempTypeList = ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil
                                    .getBaseDateByKey(BaseDateUtil.KEY.mana_typeb));
                            mTypeList.addAll(tempTypeList);
                            mTypeAda.notifyDataSetChanged();
                        } else {
                            mTypeList.clear();
                            ComUtils.addDefNoLimit(mTypeList);
                            List<ModSpinner> tempTypeList = ConvertRes2Bean.dyListRes2SpinnBean(BaseDateUtil
                                    .getBaseDateByKey(BaseDateUtil.KEY.mana_typea));
                            mTypeList.addAll(tempTypeList);
                            mTypeAda.notifyDataSetChanged();
                        }

                    }
                    // The type list now matches the nature, so the stored type code is looked up in it.
                    initValuesDef(mTypeList, mFilterModel.getMana_types_Code(), typeSp);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        typeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Writes the key of whatever entry sits at the position, the no-limit entry
                // included, so the model holds that entry's key rather than null.
                mFilterModel.setMana_types_Code(mTypeList.get(position).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        isBlackSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // The fixed "-10" entry built in fillValue means any blacklist status and is
                // stored as null; "1" or "0" is stored as is.
                if ("-10".equals(mInBlacks.get(position).getKey())) {
                    mFilterModel.setMana_inblack_code(null);
                } else {
                    mFilterModel.setMana_inblack_code(mInBlacks.get(position).getKey());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        eromentSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Like the type spinner, stores the key unchanged, default entry included.
                mFilterModel.setMana_eroment_code(mEromentList.get(position).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        projectSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                mFilterModel.setMana_projects_Code(mProjectList.get(position).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        hasempSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Shares mana_hasemp_code with the checkbox listener; the later of the two writes
                // wins.
                mFilterModel.setMana_hasemp_code(mHasEmpList.get(position).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Asks the server for the cities of the given province, with a dialog shown during the
     * request. The reply reaches netResponse through mHandler with type WHAT_1. The debug string
     * set here has the list, rspCode and rspMsg shape that netResponse parses into Result<Pair>.
     */
    private void getCity(String key) {
        NetSetting ns = new NetSetting().initParams();
        ns.setUrl("http://server.example:9050/mobileApp/getAreaInfo");
        ns.setIsContext(this);
        ns.setIsShowDialog(true);
        ns.setMsgWhat(WHAT_1);
        ns.setHandler(mHandler);
        String debug = "{\"list\":[{\"code\":\"01\",\"name\":\"地区名称1\"},{\"code\":\"02\",\"name\":\"地区名称2\"},{\"code\":\"03\",\"name\":\"地区名称3\"},{\"code\":\"04\",\"name\":\"地区名称4\"},{\"code\":\"05\",\"name\":\"地区名称5\"},{\"code\":\"06\",\"name\":\"地区名称6\"},{\"code\":\"07\",\"name\":\"地区名称7\"},{\"code\":\"08\",\"name\":\"地区名称8\"},{\"code\":\"09\",\"name\":\"地区名称9\"},{\"code\":\"010\",\"name\":\"地区名称10\"},{\"code\":\"011\",\"name\":\"地区名称11\"},{\"code\":\"012\",\"name\":\"地区名称12\"},{\"code\":\"013\",\"name\":\"地区名称13\"},{\"code\":\"014\",\"name\":\"地区名称14\"},{\"code\":\"015\",\"name\":\"地区名称15\"},{\"code\":\"016\",\"name\":\"地区名称16\"},{\"code\":\"017\",\"name\":\"地区名称17\"},{\"code\":\"018\",\"name\":\"地区名称18\"},{\"code\":\"019\",\"name\":\"地区名称19\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        ns.setDebugStr(debug);
        // The province key handed in by the listener is sent as area_fir_code.
        ns.addParam(new PostParam("area_fir_code", key));
        NetStrs.doRequest(ns);
    }

    /**
     * Asks for the areas of the current province and city, with the reply delivered to netResponse
     * as WHAT_2. Both codes are read from mFilterModel at call time, so they must be set before
     * the call, as the city listener does.
     */
    private void getTown() {
        NetSetting ns = new NetSetting().initParams();
        ns.setUrl("http://server.example:9050/mobileApp/getThrAreaByFirSec");
        ns.setIsContext(this);
        ns.setIsShowDialog(true);
        ns.setMsgWhat(WHAT_2);
        ns.setHandler(mHandler);
        String debug = "{\"list\":[{\"code\":\"01\",\"name\":\"地区名称1\"},{\"code\":\"02\",\"name\":\"地区名称2\"},{\"code\":\"03\",\"name\":\"地区名称3\"},{\"code\":\"04\",\"name\":\"地区名称4\"},{\"code\":\"05\",\"name\":\"地区名称5\"},{\"code\":\"06\",\"name\":\"地区名称6\"},{\"code\":\"07\",\"name\":\"地区名称7\"},{\"code\":\"08\",\"name\":\"地区名称8\"},{\"code\":\"09\",\"name\":\"地区名称9\"},{\"code\":\"010\",\"name\":\"地区名称10\"},{\"code\":\"011\",\"name\":\"地区名称11\"},{\"code\":\"012\",\"name\":\"地区名称12\"},{\"code\":\"013\",\"name\":\"地区名称13\"},{\"code\":\"014\",\"name\":\"地区名称14\"},{\"code\":\"015\",\"name\":\"地区名称15\"},{\"code\":\"016\",\"name\":\"地区名称16\"},{\"code\":\"017\",\"name\":\"地区名称17\"},{\"code\":\"018\",\"name\":\"地区名称18\"},{\"code\":\"019\",\"name\":\"地区名称19\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}";
        ns.setDebugStr(debug);
        ns.addParam(new PostParam("area_fir_code", mFilterModel.getMana_province_Code()));
        ns.addParam(new PostParam("area_sec_code", mFilterModel.getMana_city_Code()));
        NetStrs.doRequest(ns);
    }

    /**
     * Selects the index ComUtils.getDefSelect returns for key; a result of -1 leaves the spinner's
     * current selection as it is.
     */
    private void initValuesDef(List<ModSpinner> listvalues, String key, Spinner sp) {
        int def = ComUtils.getDefSelect(listvalues, key);
        if (-1 != def) {
            sp.setSelection(def);
        }
    }

    /**
     * Handles the replies to both region requests. Each case parses the response as Result<Pair>
     * and lets NetStrs.checkResp decide whether it is usable. Only then does it rebuild the target
     * list as a default entry plus the returned pairs. A rejected reply leaves the list and any
     * pending restore code untouched, so that code can still be matched by a later successful
     * reply.
     */
    @Override
    public void netResponse(int type, String response) {
        switch (type) {
            case WHAT_1://获取市
                Result<Pair> _res1 = JSON.parseObject(response, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, _res1)) {
                    mSecList.clear();
                    ComUtils.addDefSelect(mSecList);
                    List<ModSpinner> list = ConvertRes2Bean.dyListRes2SpinnBean(_res1.getList());
                    mSecList.addAll(list);
                    mSecSpAda.notifyDataSetChanged();
                    // A new list starts at the default entry. Only a code restored in
                    // defaultSelected is selected in it, and only on the first response.
                    mSecSp.setSelection(0);
                    // Moving to index 0 first keeps the spinner from holding its old index, which
                    // in the new list points at some other city. Example: defaultSelected saved
                    // city C, and this reply lists C as the fourth pair, so index 4 after the
                    // default entry. The spinner ends at 4, and its listener stores C and calls
                    // getTown. After the clear below, later replies stay at index 0.
                    initValuesDef(mSecList, mRestoreCityCode, mSecSp);
                    mRestoreCityCode = null;
                }
                break;

            case WHAT_2: //获取县
                Result<Pair> _res2 = JSON.parseObject(response, new TypeReference<Result<Pair>>() {
                });
                if (NetStrs.checkResp(mContext, _res2)) {
                    // The area spinner is not moved to index 0 here; when no code matches,
                    // initValuesDef leaves it at whatever index it had.
                    mThrList.clear();
                    ComUtils.addDefSelect(mThrList);
                    List<ModSpinner> list1 = ConvertRes2Bean.dyListRes2SpinnBean(_res2.getList());
                    mThrList.addAll(list1);
                    mThrSpAda.notifyDataSetChanged();
                    // Reads a code restored in defaultSelected first, otherwise the area code at
                    // the time the response arrives.
                    initValuesDef(mThrList, mRestoreAreaCode != null ? mRestoreAreaCode
                            : mFilterModel.getMana_area_Code(), mThrSp);
                    // Cleared after its first successful use, so later city changes match against
                    // the model's current area code instead.
                    mRestoreAreaCode = null;
                }
                break;
        }
    }

    /**
     * Passes the handler and WHAT_1 to the base-class onDestroy, then drops the handler and
     * context references this activity holds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroy(mHandler, WHAT_1);
        mHandler = null;
        mContext = null;
    }
}
