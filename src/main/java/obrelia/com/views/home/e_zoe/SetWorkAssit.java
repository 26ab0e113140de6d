/*
 * Edits and submits the user's employment intent: height, weight, a province/city/town address
 * chosen through chained spinners, an intent city, a yes/no choice, and five groups of toggleable
 * tags, each paired with a free-text field. onCreate registers with the event bus, builds the
 * spinners and tag groups from cached master data, then requests any saved intent. Every network
 * reply returns through onMessageEvent, keyed by the tag string passed to NetReq. Picking a
 * province requests cities ("AREA_01") and picking a city requests towns ("AREA_02"); each reply
 * refills the next spinner. A loaded intent replaces mWorkIntent and prefills the form, while
 * submitting validates the form, copies it into mWorkIntent and posts it after a confirm dialog.
 */
package obrelia.com.views.home.e_zoe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.ctx.Flow;
import obrelia.com.model.req.IntentSim;
import obrelia.com.model.req.PartQ;
import obrelia.com.model.req.UidIdPageQ;
import obrelia.com.model.req.WorkIntent;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.CusSpinner;
import obrelia.com.tool.FlowView;
import obrelia.com.tool.util.Dia_OKCancel;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.tool.util.ToolUtil;

/**
 * 就业意向
 */
@ContentView(R.layout.la_setting_work)
@Route(path = "/setting/work")
public class SetWorkAssit extends AbActWthBar {

    /**
     * The five tag groups; each FlowView draws the Flow list with the same suffix (flowViewa shows
     * mFlowas, flowViewba shows mFlowbas, and so on).
     */
    @ViewInject(R.id.workass_flow_a)
    FlowView flowViewa;
    @ViewInject(R.id.workass_flow_ba)
    FlowView flowViewba;
    @ViewInject(R.id.workass_flow_bb)
    FlowView flowViewbb;
    @ViewInject(R.id.workass_flow_c)
    FlowView flowViewc;
    @ViewInject(R.id.workass_flow_d)
    FlowView flowViewd;

    /**
     * Free text for each tag group; a group is written into the intent only when both its tags and
     * this text are non-empty.
     */
    @ViewInject(R.id.workass_flow_a_text)
    EditText flowTxa;
    @ViewInject(R.id.workass_flow_ba_text)
    EditText flowTxba;
    @ViewInject(R.id.workass_flow_bb_text)
    EditText flowTxbb;
    @ViewInject(R.id.workass_flow_c_text)
    EditText flowTxc;
    @ViewInject(R.id.workass_flow_d_text)
    EditText flowTxd;

    @ViewInject(R.id.workass_height)
    EditText mHeightEt;
    @ViewInject(R.id.workass_weight)
    EditText mWeightEt;
    /**
     * Province, city and town pickers, in that order; each one's choice decides what the next one
     * lists.
     */
    @ViewInject(R.id.workass_a1)
    CusSpinner mAdd1;
    @ViewInject(R.id.workass_a2)
    CusSpinner mAdd2;
    @ViewInject(R.id.workass_a3)
    CusSpinner mAdd3;
    /**
     * Yes/no picker whose pair code, "01" or "02", is stored with setExpPerTrain.
     */
    @ViewInject(R.id.workass_ifsj)
    CusSpinner mIfsj;
    @ViewInject(R.id.workass_towhere)
    EditText mToWhereEt;
    @ViewInject(R.id.workass_address)
    EditText mAddress;

    @ViewInject(R.id.content)
    EditText mContent;
    @ViewInject(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * Backing lists for the tag groups, filled once in initFlow and changed in place by tag clicks
     * and writeFlow, so the views and submitWorkIntent read the same Flow objects.
     */
    private List<Flow> mFlowas = new ArrayList<>();
    private List<Flow> mFlowbas = new ArrayList<>();
    private List<Flow> mFlowbbs = new ArrayList<>();
    private List<Flow> mFlowcs = new ArrayList<>();
    private List<Flow> mFlowds = new ArrayList<>();

    /**
     * The intent being edited; spinner callbacks write area and yes/no codes into it at once, and
     * the typed fields are copied in only at submit. initValue replaces the whole object when a
     * saved intent loads.
     */
    private WorkIntent mWorkIntent = new WorkIntent();

    /**
     * City and town codes to preselect when the AREA_01 and AREA_02 replies arrive; initValue
     * overwrites them from the saved intent, and when ToolUtil.getDefSelect returns -1 for them
     * the spinner keeps its current item.
     */
    private String mArea2Code = "-10";
    private String mArea3Code = "-10";

    /**
     * Registering comes before any request, so replies reach onMessageEvent; initSpinn and
     * initFlow run before the load, so initValue has spinners and tag lists to fill.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("就业意向");
        initSpinn();
        initFlow();
        NetGetWorkIntent();
    }

    /**
     * Without a stored token no request is made and the form stays on its defaults; the reply is
     * handled under "ADDWORKINTENT_02".
     */
    private void NetGetWorkIntent() {
        String token = SpStrings.getUserToken();
        if (xStr.isEmpty(token)) {
            return;
        }
        UidIdPageQ req = new UidIdPageQ();
        req.setToken(SpStrings.getUserToken());
        req.comBuild();
        NetReq.getWorkIntent("ADDWORKINTENT_02", NetUtils.gen2Str(req));
    }

    /**
     * Checks height, weight, province and address in that order, toasts the field's hint (or a
     * fixed message for the province) at the first missing one and stops there; the intent city
     * may be empty.
     */
    @Event(value = {R.id.btn_commit})
    private void submitWorkIntent(View view) {
        int id = view.getId();
        switch (id) {
            case (R.id.btn_commit):
                String height = mHeightEt.getText().toString().trim();
                String weight = mWeightEt.getText().toString().trim();
                String address = mAddress.getText().toString().trim();
                String intentCity = mToWhereEt.getText().toString().trim();

                if (xStr.isEmpty(height)) {
                    xToa.show(mHeightEt.getHint().toString());
                    return;
                }
                if (xStr.isEmpty(weight)) {
                    xToa.show(mWeightEt.getHint().toString());
                    return;
                }
                if (ToolUtil.isDefSel(mWorkIntent.getAdd1Code())) {
                    xToa.show("请选择现住址城市");
                    return;
                }
                if (xStr.isEmpty(address)) {
                    xToa.show(mAddress.getHint().toString());
                    return;
                }
                // Height and weight are stored as numbers, so the trimmed text is parsed here.
                mWorkIntent.setHeight(Integer.parseInt(height));
                mWorkIntent.setWeight(Integer.parseInt(weight));
                mWorkIntent.setAdd4Name(address);
                mWorkIntent.setIntentCity(intentCity);

                // ToolUtil.readFlow turns each group's selected tags into one code string, which
                // is stored as the group's codeMul next to its text.
                String flow_a = ToolUtil.readFlow(mFlowas);
                String flow_ba = ToolUtil.readFlow(mFlowbas);
                String flow_bb = ToolUtil.readFlow(mFlowbbs);
                String flow_c = ToolUtil.readFlow(mFlowcs);
                String flow_d = ToolUtil.readFlow(mFlowds);

                String flow_a_text = flowTxa.getText().toString().trim();
                String flow_ba_text = flowTxba.getText().toString().trim();
                String flow_bb_text = flowTxbb.getText().toString().trim();
                String flow_c_text = flowTxc.getText().toString().trim();
                String flow_d_text = flowTxd.getText().toString().trim();

                // A group is written only when it has both a selection and text; otherwise the
                // value already in mWorkIntent, for example one loaded by initValue, is left as it
                // was.
                if (xStr.isNotEmpty(flow_a) && xStr.isNotEmpty(flow_a_text)) {
                    IntentSim sim = new IntentSim();
                    sim.setCodeMul(flow_a);
                    sim.setSimInfo(flow_a_text);

                    mWorkIntent.setIntent_0(sim);
                }
                if (xStr.isNotEmpty(flow_ba) && xStr.isNotEmpty(flow_ba_text)) {
                    IntentSim sim = new IntentSim();
                    sim.setCodeMul(flow_ba);
                    sim.setSimInfo(flow_ba_text);

                    mWorkIntent.setIntent_11(sim);
                }
                if (xStr.isNotEmpty(flow_bb) && xStr.isNotEmpty(flow_bb_text)) {
                    IntentSim sim = new IntentSim();
                    sim.setCodeMul(flow_bb);
                    sim.setSimInfo(flow_bb_text);

                    mWorkIntent.setIntent_12(sim);
                }
                if (xStr.isNotEmpty(flow_c) && xStr.isNotEmpty(flow_c_text)) {
                    IntentSim sim = new IntentSim();
                    sim.setCodeMul(flow_c);
                    sim.setSimInfo(flow_c_text);

                    mWorkIntent.setIntent_2(sim);
                }
                if (xStr.isNotEmpty(flow_d) && xStr.isNotEmpty(flow_d_text)) {
                    IntentSim sim = new IntentSim();
                    sim.setCodeMul(flow_d);
                    sim.setSimInfo(flow_d_text);

                    mWorkIntent.setIntent_3(sim);
                }

                // Nothing is sent until the user confirms; the dialog is dismissed before the
                // request starts.
                Dia_OKCancel dia_ok = new Dia_OKCancel(this);
                dia_ok.setClkListener(view1 -> {
                    dia_ok.dismissDia();
                    NetAddWorkIntent();
                });
                dia_ok.showDialog("您确定要提交就业意向？");
                break;
        }
    }

    /**
     * Unregistering pairs with the register in onCreate, so replies that arrive after the screen
     * closes are not delivered here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    /**
     * Without cached master data nothing is set up. The province list comes from master data
     * through ToolUtil.defPairList, while city and town start with only the list defPairList
     * builds from an empty one and are filled later by replies.
     */
    private void initSpinn() {
        MasterData data = SpStrings.getMasterData();
        if (data == null) {
            return;
        }

        List<Pair> provinceT =data.getProvince();

        List<Pair> provinces = ToolUtil.defPairList(provinceT,1);
        mAdd1.setPairs(provinces);
        mAdd1.setMainView(findViewById(R.id.mainview));
        // A new province clears the city and town codes in the intent. If ToolUtil.isDefSel flags
        // the province code, both lower spinners are reset to the empty default list; otherwise
        // cities are requested.
        mAdd1.setBottomPopSelect(pair -> {
            if (pair == null) {
                return;
            }
            mWorkIntent.setAdd1Code(pair.getCode());
            mWorkIntent.setAdd2Code(null);
            mWorkIntent.setAdd3Code(null);

            if (ToolUtil.isDefSel(pair.getCode())) {
                mAdd2.refreshData(ToolUtil.defPairList(new ArrayList<>(),1));
                mAdd3.refreshData(ToolUtil.defPairList(new ArrayList<>(),1));
            } else {
                NetGetCity(pair);
            }
        });
        //默认选中的值
        mAdd1.setSelected(0);

        mAdd2.setPairs(ToolUtil.defPairList(new ArrayList<>(),1));
        mAdd2.setMainView(findViewById(R.id.mainview));
        // Same pattern one level down: a new city clears the town code, then either resets the
        // town spinner or requests towns.
        mAdd2.setBottomPopSelect(pair -> {
            if (pair == null) {
                return;
            }
            mWorkIntent.setAdd2Code(pair.getCode());
            mWorkIntent.setAdd3Code(null);

            if (ToolUtil.isDefSel(pair.getCode())) {
                mAdd3.refreshData(ToolUtil.defPairList(new ArrayList<>(),1));
            } else {
                NetGetTown(pair);
            }
        });
        //默认选中的值
        mAdd2.setSelected(0);

        mAdd3.setPairs(ToolUtil.defPairList(new ArrayList<>(),1));
        mAdd3.setMainView(findViewById(R.id.mainview));
        mAdd3.setBottomPopSelect(pair -> {
            if (pair == null) {
                return;
            }
            mWorkIntent.setAdd3Code(pair.getCode());
        });
        //默认选中的值
        mAdd3.setSelected(0);

        // The codes "01" and "02" are what initValue tests when it restores this choice.
        List<Pair> ifsj = new ArrayList<>();
        ifsj.add(new Pair("01","是"));
        ifsj.add(new Pair("02","否"));
        mIfsj.setPairs(ifsj);
        mIfsj.setMainView(findViewById(R.id.mainview));
        mIfsj.setBottomPopSelect(pair -> {
            if (pair == null) {
                return;
            }
            mWorkIntent.setExpPerTrain(pair.getCode());
        });
        //默认选中的值
        mIfsj.setSelected(0);
    }

    /**
     * Without master data the tag groups stay empty. For each group, a click on item i flips that
     * Flow's select flag and redraws the view from the same list; setFlowList and refreshLabel
     * draw the first state.
     */
    private void initFlow() {
        MasterData data = SpStrings.getMasterData();
        if (data == null) {
            return;
        }

        mFlowas.addAll(ToolUtil.convertFlows(data.getWorkAs_a()));
        flowViewa.setFlowItemClickListener(i -> {
            mFlowas.get(i).setSelect(!mFlowas.get(i).isSelect());
            flowViewa.refreshList(mFlowas);
        });
        flowViewa.setFlowList(mFlowas);
        flowViewa.refreshLabel();

        mFlowbas.addAll(ToolUtil.convertFlows(data.getWorkAs_ba()));
        flowViewba.setFlowItemClickListener(i -> {
            mFlowbas.get(i).setSelect(!mFlowbas.get(i).isSelect());
            flowViewba.refreshList(mFlowbas);
        });
        flowViewba.setFlowList(mFlowbas);
        flowViewba.refreshLabel();

        mFlowbbs.addAll(ToolUtil.convertFlows(data.getWorkAs_bb()));
        flowViewbb.setFlowItemClickListener(i -> {
            mFlowbbs.get(i).setSelect(!mFlowbbs.get(i).isSelect());
            flowViewbb.refreshList(mFlowbbs);
        });
        flowViewbb.setFlowList(mFlowbbs);
        flowViewbb.refreshLabel();

        mFlowcs.addAll(ToolUtil.convertFlows(data.getWorkAs_c()));
        flowViewc.setFlowItemClickListener(i -> {
            mFlowcs.get(i).setSelect(!mFlowcs.get(i).isSelect());
            flowViewc.refreshList(mFlowcs);
        });
        flowViewc.setFlowList(mFlowcs);
        flowViewc.refreshLabel();

        mFlowds.addAll(ToolUtil.convertFlows(data.getWorkAs_d()));
        flowViewd.setFlowItemClickListener(i -> {
            mFlowds.get(i).setSelect(!mFlowds.get(i).isSelect());
            flowViewd.refreshList(mFlowds);
        });
        flowViewd.setFlowList(mFlowds);
        flowViewd.refreshLabel();

    }

    /**
     * Repeats the default check made in the province callback, so an isDefSel code resets both
     * lower spinners instead of sending a request; the request carries only the province code.
     */
    private void NetGetCity(Pair mPair) {
        String pcode = mPair.getCode();
        if (ToolUtil.isDefSel(pcode)) {
            mAdd2.refreshData(ToolUtil.defPairList(new ArrayList<>(),1));
            mAdd3.refreshData(ToolUtil.defPairList(new ArrayList<>(),1));
            return;
        }

        PartQ req = new PartQ();
        req.comBuild();
        req.setArea_fir_code(pcode);
        NetReq.getAreaInfo("AREA_01", NetUtils.gen2Str(req));
    }

    /**
     * The town request needs both codes, so when the province in mWorkIntent is still flagged by
     * isDefSel nothing is sent and the town spinner is left unchanged.
     */
    private void NetGetTown(Pair mPair) {
        String pcode = mPair.getCode();
        if (ToolUtil.isDefSel(pcode)) {
            mAdd3.refreshData(ToolUtil.defPairList(new ArrayList<>(),1));
            return;
        }
        if (ToolUtil.isDefSel(mWorkIntent.getAdd1Code())) {
            return;
        }

        PartQ req = new PartQ();
        req.comBuild();
        req.setArea_fir_code(mWorkIntent.getAdd1Code());
        req.setArea_sec_code(pcode);
        NetReq.getTownInfo("AREA_02", NetUtils.gen2Str(req));
    }

    /**
     * The token is read again at send time; with none, nothing is sent and no message is shown.
     */
    private void NetAddWorkIntent() {
        String token = SpStrings.getUserToken();
        if (xStr.isEmpty(token)) {
            return;
        }
        mWorkIntent.setToken(token);
        mWorkIntent.comBuild();
        NetReq.addWorkIntent("ADDWORKINTENT_01", NetUtils.gen2Str(mWorkIntent));

    }

    /**
     * Dispatches on the tag given to NetReq and parses the reply message as a Result of the type
     * that request returns; results that NetUtils.isSuccess rejects are dropped without a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        Result result;
        switch (rsp.getWhat()) {
            case "ADDWORKINTENT_01":
                String simpInfoVal = rsp.getMsg();

                result = JSON.parseObject(simpInfoVal, new TypeReference<Result<String>>() {
                });

                // On success the user goes to the "/setting/rsmsetwork" route and this screen
                // finishes, so Back does not return to the submitted form.
                if (NetUtils.isSuccess(result)) {
                    xToa.show("添加成功,请补全工作履历");
                    ARouter.getInstance().build("/setting/rsmsetwork").navigation();

                    this.finish();
                }

                break;

            case "AREA_01":
                String simpInfoVal_1 = rsp.getMsg();

                result = JSON.parseObject(simpInfoVal_1, new TypeReference<Result<Pair>>() {
                });

                // An empty city list leaves the city spinner as it was. Otherwise ToolUtil.addDef
                // adds its default entry before display, and mArea2Code picks the saved city when
                // getDefSelect finds it.
                if (NetUtils.isSuccess(result)) {
                    List<Pair> cities = result.getList();
                    if (xStr.isEmpty(cities)) {
                        break;
                    }
                    ToolUtil.addDef(cities,1);

                    mAdd2.refreshData(cities);
                    int citiIndex = ToolUtil.getDefSelect(cities, mArea2Code);
                    if (-1 != citiIndex) {
                        mAdd2.setSelected(citiIndex);
                    }
                }
                break;

            // Same handling for towns, using mArea3Code.
            case "AREA_02":
                String simpInfoVal_2 = rsp.getMsg();

                result = JSON.parseObject(simpInfoVal_2, new TypeReference<Result<Pair>>() {
                });

                if (NetUtils.isSuccess(result)) {
                    List<Pair> towns = result.getList();
                    if (xStr.isEmpty(towns)) {
                        break;
                    }
                    ToolUtil.addDef(towns,1);

                    mAdd3.refreshData(towns);
                    int townIndex = ToolUtil.getDefSelect(towns, mArea3Code);
                    if (-1 != townIndex) {
                        mAdd3.setSelected(townIndex);
                    }
                }
                break;

            // A success with a null intent leaves the form on its defaults.
            case "ADDWORKINTENT_02":
                String simpInfoVal_3 = rsp.getMsg();

                result = JSON.parseObject(simpInfoVal_3, new TypeReference<Result<WorkIntent>>() {
                });

                if (NetUtils.isSuccess(result)) {
                    WorkIntent intent = (WorkIntent) result.getResult();
                    if (intent != null) {
                        initValue(intent);
                    }
                }
                break;
        }
    }

    /**
     * The loaded object becomes mWorkIntent, so later spinner picks and the submit edit it. Its
     * city and town codes are kept in mArea2Code and mArea3Code so that the city and town lists,
     * which arrive later by reply, can preselect them.
     */
    private void initValue(WorkIntent intent) {
        mWorkIntent = intent;

        mArea2Code = mWorkIntent.getAdd2Code();
        mArea3Code = mWorkIntent.getAdd3Code();

        // Appending "" turns the stored numbers into text for the fields.
        mHeightEt.setText(intent.getHeight()+"");
        mWeightEt.setText(intent.getWeight()+"");

        mToWhereEt.setText(intent.getIntentCity());
        mAddress.setText(intent.getAdd4Name());

        IntentSim intent_0 = intent.getIntent_0();
        IntentSim intent_ba = intent.getIntent_11();
        IntentSim intent_bb = intent.getIntent_12();
        IntentSim intent_c = intent.getIntent_2();
        IntentSim intent_d = intent.getIntent_3();

        // Each saved group restores its text, marks its tags on the backing list through
        // ToolUtil.writeFlow, and redraws the view.
        if (intent_0 != null) {
            flowTxa.setText(intent_0.getSimInfo());
            flowViewa.refreshList(
                    ToolUtil.writeFlow(mFlowas, intent_0.getCodeMul()));
        }
        if (intent_ba != null) {
            flowTxba.setText(intent_ba.getSimInfo());
            flowViewba.refreshList(
                    ToolUtil.writeFlow(mFlowbas, intent_ba.getCodeMul()));
        }
        if (intent_bb != null) {
            flowTxbb.setText(intent_bb.getSimInfo());
            flowViewbb.refreshList(
                    ToolUtil.writeFlow(mFlowbbs, intent_bb.getCodeMul()));
        }
        if (intent_c != null) {
            flowTxc.setText(intent_c.getSimInfo());
            flowViewc.refreshList(
                    ToolUtil.writeFlow(mFlowcs, intent_c.getCodeMul()));
        }
        if (intent_d != null) {
            flowTxd.setText(intent_d.getSimInfo());
            flowViewd.refreshList(
                    ToolUtil.writeFlow(mFlowds, intent_d.getCodeMul()));
        }

        // The province spinner is rebuilt from master data and set to the saved province when
        // getDefSelect finds it. Any yes/no code other than "01", null included, selects index 1,
        // "否".
        MasterData data = SpStrings.getMasterData();
        if (data == null) {
            return;
        }

        List<Pair> provinceT = data.getProvince();

        List<Pair> provinces = ToolUtil.defPairList(provinceT,1);
        mAdd1.setPairs(provinces);
        int tempIndex = ToolUtil.getDefSelect(provinces, mWorkIntent.getAdd1Code());
        if (-1 != tempIndex) {
            mAdd1.setSelected(tempIndex);
        }
        mIfsj.setSelected(!"01".equals(mWorkIntent.getExpPerTrain()) ? 1 : 0);

    }
}
