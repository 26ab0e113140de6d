/*
 * Creates a new leave-of-school application or edits an existing one. An "INFO" extra holding a
 * JSON StudentSuspension prefills the form and sets dropNo, and commit then sends an update tagged
 * "SUSPENSION_04". Without it dropNo stays 0 and commit sends a new save tagged "SUSPENSION_02".
 * The date pickers, the checkbox listener and commit all write into the one shared mSuspensionQ.
 * Photos picked through Album come back in onActivityResult as local paths. A success reply posts
 * APPMSG_LEAVEUPDATE and finishes.
 */
package obrelia.com.views.home.b_action;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.FileParam;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xImg;
import com.garsazo.lib.util.xSP;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.SuspensionQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.StudentSuspension;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_PickDate;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.util.DataUtils;

@ContentView(R.layout.act_suspension)
@Route(path = "/apy/supUpdate")
public class SuspensionAct extends AbActWthBar {

    @ViewInject(R.id.leavestartdate)
    Button mBtnStartDate;
    @ViewInject(R.id.leaveenddate)
    Button mBtnEndDate;
    @ViewInject(R.id.btn_commit)
    Button mBtnCommit;
    @ViewInject(R.id.leavereason)
    EditText metReasons;
    @ViewInject(R.id.img_prove)
    ImageView img_prove;
    @ViewInject(R.id.img_studentinschool)
    ImageView img_studentinschool;
    @ViewInject(R.id.cb_inschool)
    CheckBox cb_inschool;
    @ViewInject(R.id.ll_inschool)
    LinearLayout ll_inschool;

    /**
     * Request code for the proof photo, matched in onActivityResult. mPath holds the newly picked
     * local file, which is uploaded as "dropEnclosure".
     */
    public static final int SELECT_PHOTO = 1;
    private String mPath;
    /**
     * Request code for the in-school photo. mPath2 is uploaded as "dropInSchoolEnclosure", but
     * only while the checkbox is checked.
     */
    public static final int SELECT_PHOTO2 = 2;
    private String mPath2;

    /**
     * Image addresses taken from a prefilled record. Commit reads them only to pass the
     * required-photo checks and never uploads them again.
     */
    private String mUrl;
    private String mUrl2;

    /**
     * Kept for the whole activity, so dates and the in-school flag set earlier are still present
     * at commit.
     */
    private SuspensionQ mSuspensionQ = new SuspensionQ();
    /**
     * Public so SuspensionListAct can match this message and reload its list.
     */
    public static final String APPMSG_LEAVEUPDATE = "APPMSG_LEAVEUPDATE";

    /**
     * Each picker is created on its first tap and reused after that.
     */
    private Dia_PickDate mInDate = null;
    private Dia_PickDate mOutDate = null;

    /**
     * 0 means a new application; a non-zero value, taken from INFO, switches commit to the update
     * call.
     */
    private int dropNo = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        // The check state sets both the photo's visibility and InSchoolKbn ("1" or "0"). The
        // listener is set before initSuspensionValue, so setChecked(true) in initView also sets
        // InSchoolKbn to "1".
        cb_inschool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    img_studentinschool.setVisibility(View.VISIBLE);
                    mSuspensionQ.setInSchoolKbn("1");
                } else {
                    img_studentinschool.setVisibility(View.GONE);
                    mSuspensionQ.setInSchoolKbn("0");
                }
            }
        });
        setToolBarBack();
        setToolBarTitle("休学申请");
        initSuspensionValue();
    }

    private void initSuspensionValue() {
        Intent mIntent = getIntent();
        if (mIntent == null) return;
        // A missing or empty extra leaves the blank form used for a new application.
        String mInfo = mIntent.getStringExtra("INFO");
        if (xStr.isNotEmpty(mInfo)) {
            StudentSuspension suspension = JSON.parseObject(mInfo, StudentSuspension.class);
            initView(suspension);
        }
    }

    private void initView(StudentSuspension suspension) {
        if (suspension == null) return;
        mBtnStartDate.setText(suspension.getDropStartDate());
        mSuspensionQ.setDropStartDate(suspension.getDropStartDate());
        mBtnEndDate.setText(suspension.getDropEndDate());
        mSuspensionQ.setDropEndDate(suspension.getDropEndDate());
        metReasons.setText(suspension.getDropReason());
        xImg.loadImg(suspension.getDropEnclosure(), img_prove);

        // The in-school row is shown and the box is checked only for "1". For any other value the
        // row keeps its layout visibility and mUrl2 stays unset.
        if (suspension.getInSchoolKbn().equals("1")) {
            ll_inschool.setVisibility(View.VISIBLE);
            cb_inschool.setChecked(true);
            xImg.loadImg(suspension.getDropInSchoolEnclosure(), img_studentinschool);
            mUrl2 = suspension.getDropInSchoolEnclosure();
        }

        dropNo = suspension.getDropNo();
        mUrl = suspension.getDropEnclosure();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path is used, since the picker is started with selectCount(1). An empty
        // result leaves the previous image and path in place.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && data != null) {
            List<String> pathList = Album.parseResult(data);
            if (xStr.isEmpty(pathList)) return;
            mPath = pathList.get(0);
            xImg.loadImg(mPath, img_prove);
        }

        if (requestCode == SELECT_PHOTO2 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = Album.parseResult(data);
            if (xStr.isEmpty(pathList)) return;
            mPath2 = pathList.get(0);
            xImg.loadImg(mPath2, img_studentinschool);
        }
    }

    @Event(value = R.id.leavestartdate)
    private void dateIn(View v) {
        if (null == mInDate) {
            mInDate = new Dia_PickDate(SuspensionAct.this);
        }
        // The callback is set again on every open and writes both the button text and the request
        // field.
        mInDate.setDateChanged(s -> {
            mBtnStartDate.setText(s);
            mSuspensionQ.setDropStartDate(s);
        });
        mInDate.showPickDateDialogAfterDay(1);
    }

    @Event(value = R.id.leaveenddate)
    private void dateOut(View v) {
        if (null == mOutDate) {
            mOutDate = new Dia_PickDate(SuspensionAct.this);
        }
        // The end picker's minimum comes from the start button's text at the moment it opens, so
        // picking the start date first limits the end date.
        mOutDate.setMinDateStr(mBtnStartDate.getText().toString());
        mOutDate.setDateChanged(s -> {
            mBtnEndDate.setText(s);
            mSuspensionQ.setDropEndDate(s);
        });
        mOutDate.showPickDateDialogAfterDay(1);
    }

    @Event(value = R.id.btn_commit)
    private void commitClk(View v) {
        // days stays 0 unless both dates are set, but the empty-date checks below reject those
        // cases before days is compared.
        int days = 0;
        if (xStr.isNotEmpty(mSuspensionQ.getDropStartDate()) && xStr.isNotEmpty(mSuspensionQ.getDropEndDate())) {
            // Adds 1 to the result of getDistanceTimemin. For example, a result of 179 gives 180
            // and passes the check, while 178 gives 179 and is refused.
            days = DataUtils.getDistanceTimemin(mSuspensionQ.getDropStartDate(), mSuspensionQ.getDropEndDate()) + 1;
        }
        if (xStr.isEmpty(mSuspensionQ.getDropStartDate())) {
            xToa.show("请选择开始日期");
            return;
        }
        if (xStr.isEmpty(mSuspensionQ.getDropEndDate())) {
            xToa.show("请选择结束日期");
            return;
        }
        if (days < 180) {
            xToa.show("休学天数不可小于180天");
            return;
        }
        List<FileParam> mFile = new ArrayList<>();
        // The reason is read from the EditText at commit time, so typed text needs no listener.
        mSuspensionQ.setDropReason(metReasons.getText().toString());
        mSuspensionQ.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            mSuspensionQ.setToken(SpStrings.getUserToken());
        }
        if (xStr.isEmpty(mSuspensionQ.getDropReason())) {
            // The toast shown is the field's own hint text.
            xToa.show(metReasons.getHint().toString());
            return;
        }

        // Either an existing address or a newly picked file satisfies this check, so an edited
        // record need not re-pick its photo.
        if (xStr.isEmpty(mUrl) && xStr.isEmpty(mPath)) {
            xToa.show("请上传休学证明");
            return;
        }

        if (cb_inschool.isChecked()) {
            if (xStr.isEmpty(mUrl2) && xStr.isEmpty(mPath2)) {
                xToa.show("请上传在校大学生证明");
                return;
            }
        }

        // Only newly picked local files are attached. Existing images are referred to by the
        // record itself.
        if (!xStr.isEmpty(mPath)) {
            mFile.add(new FileParam("dropEnclosure", mPath));
        }
        if (!xStr.isEmpty(mPath2)) {
            // A photo picked while the box was checked is dropped if the box is later unchecked.
            if (cb_inschool.isChecked()) {
                mFile.add(new FileParam("dropInSchoolEnclosure", mPath2));
            }
        }

        // The loading indicator is dismissed in onMessageEvent when either reply tag arrives.
        showLoading("提交中");

        // dropNo is set on the request only for an update, never for a new save.
        if (dropNo != 0) {
            mSuspensionQ.setDropNo(dropNo);
            NetReq.updateSuspensionData("SUSPENSION_04", NetUtils.gen2Str(mSuspensionQ), mFile);
        } else {
            NetReq.saveSuspensionData("SUSPENSION_02", NetUtils.gen2Str(mSuspensionQ), mFile);
        }
    }

    @Event(value = R.id.img_prove)
    private void selectPhoto(View v) {
        // Asks for the camera permission, then storage, and opens the picker only once both are
        // granted. A denial stores "1" under "readCamer" or "readStore", after which this method
        // only shows a toast until the permission is granted in system settings.
        String camerPermisson = (String) xSP.get("readCamer", "");
        if (!camerPermisson.equals("1") || AndPermission.hasPermissions(SuspensionAct.this, Manifest.permission.CAMERA)) {
            AndPermission.with(getApplicationContext()).runtime().permission(Manifest.permission.CAMERA).onGranted(
                    permissions -> {
                        String requestPermission = (String) xSP.get("readStore", "");
                        if (!requestPermission.equals("1") || AndPermission.hasPermissions(SuspensionAct.this, Permission.Group.STORAGE)) {
                            AndPermission
                                    .with(getApplicationContext())
                                    .runtime()
                                    .permission(Permission.Group.STORAGE)
                                    .onGranted(permissionsx ->
                                            Album.album(SuspensionAct.this)
                                                    .columnCount(3)
                                                    .selectCount(1)
                                                    .camera(true)
                                                    .statusBarColor(getResources().getColor(R.color.colorPrimaryDark))
                                                    .toolBarColor(getResources().getColor(R.color.colorPrimary))
                                                    .title("选择图片")
                                                    .requestCode(SELECT_PHOTO)
                                                    .start())
                                    .onDenied(permissionsx -> xSP.put("readStore", "1"))
                                    .start();
                        } else {
                            ToastUtils.showShort("请开启读取权限");
                        }
                    }).onDenied(permissions -> xSP.put("readCamer", "1")).start();
        } else {
            ToastUtils.showShort("请开启系统相机权限");
        }
    }

    @Event(value = R.id.img_studentinschool)
    private void selectPhoto2(View v) {
        // Follows the same permission and picker flow as selectPhoto but with SELECT_PHOTO2. Both
        // methods share the "readCamer" and "readStore" flags, so a denial in one also blocks the
        // other.
        String camerPermisson = (String) xSP.get("readCamer", "");
        if (!camerPermisson.equals("1") || AndPermission.hasPermissions(SuspensionAct.this, Manifest.permission.CAMERA)) {
            AndPermission.with(getApplicationContext()).runtime().permission(Manifest.permission.CAMERA).onGranted(
                    permissions -> {
                        String requestPermission = (String) xSP.get("readStore", "");
                        if (!requestPermission.equals("1") || AndPermission.hasPermissions(SuspensionAct.this, Permission.Group.STORAGE)) {
                            AndPermission
                                    .with(getApplicationContext())
                                    .runtime()
                                    .permission(Permission.Group.STORAGE)
                                    .onGranted(permissionsx ->
                                            Album.album(SuspensionAct.this)
                                                    .columnCount(3)
                                                    .selectCount(1)
                                                    .camera(true)
                                                    .statusBarColor(getResources().getColor(R.color.colorPrimaryDark))
                                                    .toolBarColor(getResources().getColor(R.color.colorPrimary))
                                                    .title("选择图片")
                                                    .requestCode(SELECT_PHOTO2)
                                                    .start())
                                    .onDenied(
                                            permissionsx -> xSP.put("readStore", "1"))
                                    .start();
                        } else {
                            ToastUtils.showShort("请开启读取权限");
                        }
                    }).onDenied(permissions -> xSP.put("readCamer", "1")).start();
        } else {
            ToastUtils.showShort("请开启系统相机权限");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp event) {
        if (xStr.isNull(event)) return;
        String mWhat = event.getWhat();
        // Both tags are handled the same way. On failure the loading indicator is dismissed and
        // the form stays open for another try.
        switch (mWhat) {
            case "SUSPENSION_02":
                Result mGet = JSON.parseObject(event.getMsg(), new TypeReference<Result<String>>() {
                });
                dismissLoading();
                if (NetUtils.isSuccess(mGet)) {
                    xEbs.post(new xAppMsg(APPMSG_LEAVEUPDATE));
                    finish();
                }
                break;
            case "SUSPENSION_04":
                Result mGetx = JSON.parseObject(event.getMsg(), new TypeReference<Result<String>>() {
                });
                dismissLoading();
                if (NetUtils.isSuccess(mGetx)) {
                    xEbs.post(new xAppMsg(APPMSG_LEAVEUPDATE));
                    finish();
                }
                break;
        }
    }
}
