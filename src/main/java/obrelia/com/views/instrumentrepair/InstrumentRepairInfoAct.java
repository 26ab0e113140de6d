/*
 * Collects an instrument repair request and submits it. Three spinners get their entries from
 * cached master data. Device type and school zone are filled at once. The campus list is filled
 * only after a school zone is picked, through a district request whose reply comes back in
 * onMessageEvent. Spinner choices build up in the shared instrumentInfo, and chosen photo paths
 * build up in pathStrList, while the text fields are copied in only at submit time. The commit
 * button opens a confirmation dialog; its callback showMes sends the request through the
 * presenter, whose reply reaches InstrumentInfoRes.
 */
package obrelia.com.views.instrumentrepair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.app.x;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.net.model.FileParam;
import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.util.xSP;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obrelia.com.R;
import obrelia.com.base.views.AbBackAct;
import obrelia.com.ipersen.presenter.instrumentrepair.InstrumentrepairPIImpl;
import obrelia.com.iview.view.instrumentrepair.InstrumentrepairVI;
import obrelia.com.model.req.AbSz;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.instrumentinfo.InstrumentInfo;
import obrelia.com.model.rsp.instrumentinfo.InstrumentinfoRsp;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.PermissionUtil;
import obrelia.com.tool.util.Dia_Loading;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.custom.DialogUtil;
import obrelia.com.views.list.adapter.SpinnerAda;

/**
 * Describe: 器械维修 repair   申请器械维修
 */
@Route(path = "/function/repair")
public class InstrumentRepairInfoAct extends AbBackAct implements InstrumentrepairVI,
        DialogUtil.IcommonDia {

    private Toolbar toolbar;
    private AppCompatSpinner spnDeviceType;
    private AppCompatSpinner spnBranchCourts;
    private AppCompatSpinner spnCampus;
    private EditText etAreaContent;
    private EditText etContent;
    private Button btnCommit;
    private EditText etFloor;
    /**
     * Time of the last accepted commit click, in milliseconds, used for the 2-second repeat guard.
     */
    private long lastClickTime;
    private TextView tvPicsDesc;
    /**
     * Request code passed to the album picker and matched again in onActivityResult.
     */
    private final int SELECT_PHOTO = 1;
    private RelativeLayout rlAddPics;
    /**
     * Paths returned by the album picker, at most 9; each non-empty entry becomes an "imgs" file
     * part on submit.
     */
    private List<String> pathStrList = new ArrayList<>();
    private SpinnerAda spDeviceTypeAda;
    private SpinnerAda spBranchAda;
    private SpinnerAda spCampusAda;
    private InstrumentrepairPIImpl instrumentrepairPI;   //器械报修
    /**
     * Collects codes from the spinner listeners and text from judgeEmpty, then is serialized field
     * by field in showMes.
     */
    private InstrumentInfo instrumentInfo = new InstrumentInfo();
    List<Pair> pairListDevicesType = new ArrayList<>();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_instrument_repair_info);
        // Paired with unRegister in onDestroy; while registered, onMessageEvent receives the
        // district-list reply.
        xEbs.register(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        injectBack(this, toolbar);
        setToolTitle("器械维修申请");

        initView();
        initData();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void initView() {
        spnDeviceType = findViewById(R.id.spn_device_type);
        spnBranchCourts = findViewById(R.id.spn_branch_courts);
        spnCampus = findViewById(R.id.spn_campus);
        etAreaContent = findViewById(R.id.et_area_content);
        etContent = findViewById(R.id.et_content);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        etFloor = findViewById(R.id.et_floor);
        tvPicsDesc = findViewById(R.id.tv_pics_desc);
        rlAddPics = findViewById(R.id.rl_add_pics);

        // The presenter gets this activity as its view, so its result comes back through
        // InstrumentInfoRes.
        instrumentrepairPI = new InstrumentrepairPIImpl(this);

    }

    private void initData() {

        PermissionUtil.checkPermissionDownNetImg(this);       //检测权限

        MasterData masterData = SpStrings.getMasterData();
        // Without cached master data, the method returns before any adapter or listener is set and
        // before click() runs, so neither the photo area nor the commit button reacts.
        if (null == masterData) return;

        pairListDevicesType = masterData.getDevice_type();  //器械类型
        ToolUtil.addDef(pairListDevicesType, 4);
        spDeviceTypeAda = new SpinnerAda(pairListDevicesType, this, R.layout.tm_spinner_instrument);
        spnDeviceType.setAdapter(spDeviceTypeAda);

        spnDeviceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                 long id) {
                // The code is turned into a string by appending "", because eType is stored and
                // sent as text.
                instrumentInfo.seteType(pairListDevicesType.get(position).getCode() + "");
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The campus spinner starts with an empty list so it has an adapter before any school zone
        // is chosen; it is rebuilt when the district reply arrives.
        updateCampusSp(new ArrayList<>());

        final List<Pair> schoolZone = masterData.getSchoolZone();
        ToolUtil.addDef(schoolZone, 4);
        spBranchAda = new SpinnerAda(schoolZone, this, R.layout.tm_spinner_instrument);
        spnBranchCourts.setAdapter(spBranchAda);

        spnBranchCourts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                 long id) {
                Pair curr = schoolZone.get(position);
                // The zone code is stored first, then districts are requested for that zone, so
                // the campus list always follows the current branch.
                instrumentInfo.setSzCode(curr.getCode());
                if (null == curr) return;
                getDistict(schoolZone.get(position));
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        click();

    }

    private void click() {
        rlAddPics.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A stored "1" marks an earlier camera denial. In that case only a toast is shown
                // and the runtime request is not repeated, until the permission is granted in
                // system settings.
                if (((String) xSP.get("readCamer", "")).equals("1")
                        && !AndPermission.hasPermissions(getApplicationContext(), Permission.CAMERA)) {
                    ToastUtils.showShort("请开启系统相机权限");
                } else {
                    AndPermission.with(getApplicationContext()).runtime()
                            .permission(Permission.CAMERA).onGranted(cameraPermissions -> {
                                // The storage check follows the same rule as the camera check:
                                // after an earlier storage denial, only a toast appears until the
                                // permission is granted in settings.
                                if (((String) xSP.get("readStore", "")).equals("1")
                                        && !AndPermission.hasPermissions(getApplicationContext(), Permission.Group.STORAGE)) {
                                    ToastUtils.showShort("请开启读取权限");
                                } else {
                                    // The picker opens only once both camera and storage are
                                    // granted; it shows 3 columns, allows up to 9 images and a
                                    // camera entry, and returns through onActivityResult under
                                    // SELECT_PHOTO.
                                    AndPermission.with(getApplicationContext()).runtime()
                                            .permission(Permission.Group.STORAGE)
                                            .onGranted(storagePermissions ->
                                                    Album.album(InstrumentRepairInfoAct.this)
                                                            .columnCount(3).selectCount(9)
                                                            .camera(true).statusBarColor(
                                                            x.ctx().getResources()
                                                                    .getColor(
                                                                            R.color.colorPrimaryDark))
                                                            .toolBarColor(
                                                                    x.ctx().getResources().getColor(R.color.colorPrimary))
                                                            .title("选择图片").requestCode(SELECT_PHOTO)
                                                            .start())
                                            .onDenied(storagePermissions -> xSP.put("readStore", "1"))
                                            .start();

                                }
                            }).onDenied(cameraPermissions -> xSP.put("readCamer", "1")).start();
                }

                // This runs on every click, right after the permission flow starts and whatever
                // its outcome.
                tvPicsDesc.setText(x.ctx().getResources().getString(R.string.instrument_break_down_pics));
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                // Example: a click 1500 ms after an accepted one shows the toast and leaves
                // lastClickTime unchanged, so a click 2100 ms after the first one gets through
                // again.
                if (System.currentTimeMillis() - lastClickTime < 2000) {
                    xToa.show("请勿频繁操作！");
                    return;
                } else {
                    lastClickTime = System.currentTimeMillis();
                }

                // The last argument is a tag that the dialog hands back to showMes, which acts
                // only when it equals "提交报修".
                DialogUtil.INSTANCE.showMessageDialog(InstrumentRepairInfoAct.this,
                        "器械维修申请", "确认提交报修？", "取消", "确认",
                        InstrumentRepairInfoAct.this, "提交报修");
            }
        });
    }

    /**
     * @title: DialogUtil display msg
     */
    @Override public void showMes(@NotNull String message) {
        // Anything outside this tag is ignored; the tag must match the one passed to
        // showMessageDialog in click().
        if ("提交报修".equals(message)) {

            // Copies the text fields into instrumentInfo before serializing. The request below is
            // built and sent whatever judgeEmpty finds.
            judgeEmpty();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eType", instrumentInfo.geteType());
            jsonObject.put("szCode", instrumentInfo.getSzCode());
            jsonObject.put("disCode", instrumentInfo.getDisCode());
            jsonObject.put("floor", instrumentInfo.getFloor());
            jsonObject.put("region", instrumentInfo.getRegion());
            jsonObject.put("describe", instrumentInfo.getDescribe());
            // The JSON string becomes the "info" post field of the multipart request built in
            // instrumentRepairReqParam.
            instrumentrepairPI.instrumentInfo(instrumentRepairReqParam(jsonObject.toString()));

            // The loading dialog is created once, reused on later submits, and dismissed in
            // InstrumentInfoRes.
            if (mDiaLoading == null) mDiaLoading = new Dia_Loading(this);
            mDiaLoading.showDialog("提交报修，请等待...", false);
        }
    }

    private NetSet instrumentRepairReqParam(String repairInfo) {
        // The request targets NetStrs.REQ.CMTREPAIR. The token is added only when a non-empty one
        // is stored.
        NetSet netSet = new NetSet(NetStrs.REQ.CMTREPAIR);
        netSet.defaultSet(getApplicationContext());

        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            netSet.getPostParam()
                    .add(new PostParam("token", obrelia.com.tool.util.SpStrings
                            .getUserToken()));
        }

        //上传图片-个数未知
        if (pathStrList.size() > 0) {
            // Each chosen path becomes its own "imgs" file part, so 3 photos give 3 parts under
            // the same key.
            for (String info : pathStrList) {
                FileParam fileParam = new FileParam();
                fileParam.setP_key("imgs");
                fileParam.setP_file(new File(info));
                netSet.getFileParam().add(fileParam);
            }
        } else {   //其它情况下不上传图片
            // With no photo chosen, one "imgs" part is still added, carrying a null file.
            FileParam fileParam = new FileParam();
            fileParam.setP_key("imgs");
            fileParam.setP_file(null);
            netSet.getFileParam().add(fileParam);
        }

        netSet.getPostParam().add(new PostParam("info", repairInfo));
        return netSet;
    }

    /**
     * @description: 校验是否为空
     */
    private void judgeEmpty() {

        // Checks run in order (floor, region, description), and the first blank field stops the
        // copy. Example: floor "3" with a blank region stores floor "3", while region and
        // description keep whatever they held before. Region is stored untrimmed; the other two
        // are trimmed.
        if (TextUtils.isEmpty(etFloor.getText().toString().trim())) return;
        instrumentInfo.setFloor(etFloor.getText().toString().trim());

        if (TextUtils.isEmpty(etAreaContent.getText().toString().trim())) return;
        instrumentInfo.setRegion(etAreaContent.getText().toString());

        if (TextUtils.isEmpty(etContent.getText().toString().trim())) return;
        instrumentInfo.setDescribe(etContent.getText().toString().trim());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @android.support.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Each successful pick replaces the earlier list instead of adding to it. An
                    // empty result returns before the label changes, e.g. three picks show
                    // "修改上传图片(3/9)".
                    pathStrList = Album.parseResult(data);
                    if (xStr.isEmpty(pathStrList)) return;
                    tvPicsDesc.setText("修改上传图片(" + pathStrList.size() + "/9)");
                }
                break;
        }
    }

    /**
     * 获取单个区域对应的片区列表
     */
    private void getDistict(Pair pair) {
        if (null == pair) return;
        AbSz abReq = new AbSz();
        abReq.comBuild();
        abReq.setSz_code(pair.getCode());
        // The tag "COM_GETDICBYSZ_01" comes back as rsp.getWhat() and is what onMessageEvent
        // switches on, so both strings must match.
        NetReq.getDistrictList("COM_GETDICBYSZ_01", NetUtils.gen2Str(abReq));
    }

    /**
     * Runs on the main thread because a successful reply rebuilds the campus spinner's adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if (xStr.isNull(rsp)) return;
        switch (rsp.getWhat()) {
            // The reply is parsed as a Result of Pair entries. Only a result that
            // NetUtils.isSuccess accepts replaces the campus list; any other reply leaves the old
            // list in place.
            case "COM_GETDICBYSZ_01": {
                Result<Pair> result = JSON.parseObject(rsp.getMsg(),
                        new TypeReference<Result<Pair>>() {
                        });
                if (NetUtils.isSuccess(result)) updateCampusSp(result.getList());
                break;
            }
        }
    }

    private void updateCampusSp(final List<Pair> pairList) {
        // Each call builds a new adapter and listener bound to this pairList, so later selections
        // index into the newest district list.
        ToolUtil.addDef(pairList, 4);
        spCampusAda = new SpinnerAda(pairList, this, R.layout.tm_spinner_instrument);
        spnCampus.setAdapter(spCampusAda);

        spnCampus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                 long id) {
                Pair curr = pairList.get(position);
                if (null == curr) return;
                // Stores the district code that showMes sends as disCode.
                instrumentInfo.setDisCode(curr.getCode());
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
                xToa.show(x.ctx().getResources().getString(R.string.choose_the_branch_first));
            }
        });
    }

    /**
     * Response codes compared in InstrumentInfoRes: "0" means the repair was accepted, and "-500"
     * gets no failure toast.
     */
    private String succeed = "0";
    private String netError = "-500";
    private Dia_Loading mDiaLoading = null;

    @Override public void InstrumentInfoRes(InstrumentinfoRsp response) {
        // The loading dialog is dismissed before the null check, so it also closes when no
        // response object arrives.
        if (mDiaLoading != null) mDiaLoading.dismissDia();
        if (response == null) return;

        // "0" shows the success toast and closes the screen; "-500" leaves the screen silent; any
        // other code shows the upload-failure toast and keeps the form for another try.
        if (succeed.equals(response.getRspCode())) {     //提交报修成功
            xToa.show(x.ctx().getResources().getString(R.string.upload_success));
            finish();
        } else if (!netError.equals(response.getRspCode())) {          //提交报修失败
            xToa.show(x.ctx().getResources().getString(R.string.upload_fail));
        }
    }
}
