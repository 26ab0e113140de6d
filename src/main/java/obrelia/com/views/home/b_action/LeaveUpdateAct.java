/*
 * Edits and resubmits a student leave request. onCreate registers on the event bus and fills the
 * form from a StudentLeave passed as JSON in the "INFO" extra. It then sends two requests tagged
 * LEAVE_06 and LEAVE_04, whose replies come back as xNtRsp events that onMessageEvent routes by
 * tag. The date pickers, the course spinner and commitClk all write into the shared mLeaveQ, which
 * commitClk checks and sends with an optional picked image under LEAVE_02. A successful LEAVE_02
 * reply posts APPMSG_LEAVEUPDATE and closes the screen.
 */
package obrelia.com.views.home.b_action;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import obrelia.com.model.req.LeaveQ;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.StudentLeave;
import obrelia.com.model.rsp.TimeBean;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.CusSpinner;
import obrelia.com.tool.util.Dia_PickDate;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.util.DataUtils;

@ContentView(R.layout.la_updateleave)
@Route(path = "/apy/leaveUpdate")
public class LeaveUpdateAct extends AbActWthBar {
    // request
    public static final int SELECT_PHOTO = 1;

    // appmsg
    public static final String APPMSG_LEAVEUPDATE = "APPMSG_LEAVEUPDATE";

    // req
    private LeaveQ mLeaveQ = new LeaveQ();
    /**
     * Each picker is built on its first tap and then reused. Every tap replaces its date callback
     * before the dialog is shown.
     */
    private Dia_PickDate mInDate = null;
    private Dia_PickDate mOutDate = null;

    // view
    @ViewInject(R.id.leavestartdate)
    Button mBtnStartDate;
    @ViewInject(R.id.leaveenddate)
    Button mBtnEndDate;
    @ViewInject(R.id.leavecourse)
    CusSpinner mSpnCourse;
    @ViewInject(R.id.leavedays)
    EditText mEtDays;
    @ViewInject(R.id.leavereason)
    EditText metReasons;
    @ViewInject(R.id.img_enclosure)
    ImageView img_enclosure;
    @ViewInject(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bus must be registered before any request is sent, because replies arrive only
        // through onMessageEvent. onDestroy removes the registration.
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("请假申请");

        // The intent values are loaded first, so mLeaveQ already holds the saved course code by
        // the time the course list reply reaches setDefCourse.
        initLeaveValue();
        getLeaveTime();
        getCanAppvCourse();
    }


    private void initLeaveValue() {
        Intent it = getIntent();
        if (it != null) {
            String content = it.getStringExtra("INFO");
            if (xStr.isNotEmpty(content)) {
                StudentLeave sLeave = JSON.parseObject(content, StudentLeave.class);
                initView(sLeave);
            }
        }
    }

    private String mPath;
    /**
     * Copies the saved leave into mLeaveQ, which is what gets sent, and into the visible fields.
     * An attachment already on the record is only displayed and mPath stays unset, so commit
     * uploads a file only after a new image is picked.
     */
    private void initView(StudentLeave studentLeave) {
        if (studentLeave == null) {
            return;
        }

        mLeaveQ.setLeaveEndDate(studentLeave.getLeaveEndDate());
        mLeaveQ.setLeaveStartDate(studentLeave.getLeaveStartDate());

        if (studentLeave.getCourse()!=null){
            // Only the course code is kept. It later picks the matching spinner row in
            // setDefCourse.
            mLeaveQ.setCourse(studentLeave.getCourse().getCode());
        }

        mLeaveQ.setLeaveDays(studentLeave.getLeaveDays());
        mLeaveQ.setLeaveNo(studentLeave.getLeaveNo());
        mLeaveQ.setLeaveReason(studentLeave.getLeaveReason());

        mBtnStartDate.setText(studentLeave.getLeaveStartDate());
        mBtnEndDate.setText(studentLeave.getLeaveEndDate());
        mEtDays.setText(studentLeave.getLeaveDays());
        metReasons.setText(studentLeave.getLeaveReason());
        if (xStr.isNotEmpty(studentLeave.getAttachmentPath())) {
            xImg.loadImg(studentLeave.getAttachmentPath(),img_enclosure);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only SELECT_PHOTO results are handled. A cancelled pick leaves mPath and the preview
        // unchanged.
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (data == null) break;
                    List<String> path = Album.parseResult(data);
                    if (xStr.isEmpty(path)) return;
                    // The album is opened with selectCount(1), so only the first path is kept. It
                    // becomes the attachment sent on commit.
                    mPath = path.get(0);
                    xImg.loadImg(mPath, img_enclosure);
                }
        }
    }

    // 设置默认选择
    private void setDefCourse(String value) {
        // Returns when value is empty, for example a new request with no saved course.
        if (!xStr.isNotEmpty(value)) return;
        int pos = ToolUtil.getDefSelect(mSpnCourse.getPairs(), value);
        // getDefSelect gives -1 when no pair matches the code, and the spinner is then left as it
        // is.
        if (pos == -1) return;
        mSpnCourse.setSelected(pos);
    }

    // 获取可申请的课程
    private void getCanAppvCourse() {
        LeaveQ f = new LeaveQ();
        f.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            f.setToken(SpStrings.getUserToken());
        }
        // The reply arrives as an xNtRsp tagged LEAVE_04 and fills the course spinner.
        NetReq.getLearningCourse("LEAVE_04", NetUtils.gen2Str(f));
    }

    // 获取请假时间
    private void getLeaveTime() {
        LeaveQ f = new LeaveQ();
        f.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            f.setToken(SpStrings.getUserToken());
        }
        // The reply arrives as an xNtRsp tagged LEAVE_06, and its message is only shown as a
        // toast.
        NetReq.getLeaveTime("LEAVE_06", NetUtils.gen2Str(f));
    }

    // 更新课程下拉框
    private void updateCourseSpinner(List<Pair> pairs) {
        mSpnCourse.setPairs(pairs);
        mSpnCourse.setMainView(findViewById(R.id.mainview));
        // Picking a row stores only its code in mLeaveQ. The code is what the empty-course check
        // in commitClk tests.
        mSpnCourse.setBottomPopSelect(pair -> {
            if (pair == null) return;
            mLeaveQ.setCourse(pair.getCode());
        });

        this.setDefCourse(mLeaveQ.getCourse());
    }

    @Event(value = R.id.leavestartdate)
    private void dateIn(View view) {
        if (mInDate == null) {
            mInDate = new Dia_PickDate(this);
        }
        mInDate.setDateChanged(date -> {
            mBtnStartDate.setText(date);
            mLeaveQ.setLeaveStartDate(date);
        });
        // The dialog is given the currently stored start date, so reopening it starts from the
        // last choice.
        mInDate.showPickDateDialogLimit(mLeaveQ.getLeaveStartDate());
    }

    @Event(value = R.id.leaveenddate)
    private void dateOut(View view) {
        if (mOutDate == null) {
            mOutDate = new Dia_PickDate(this);
        }

        // The end picker's minimum is read from the start button's text on each tap, so a start
        // date changed later takes effect the next time this picker is opened.
        mOutDate.setMinDateStr(mBtnStartDate.getText().toString());
        mOutDate.setDateChanged(date -> {
            mBtnEndDate.setText(date);
            mLeaveQ.setLeaveEndDate(date);
        });
        mOutDate.showPickDateDialogLimit(mLeaveQ.getLeaveEndDate());
    }

    // 提交请假申请
    @Event(value = R.id.btn_commit)
    private void commitClk(View view) {
        // endYear is the value from getDistanceTimemin plus one, and it stays 0 while either date
        // is missing. For example, a returned 2 gives 3, so entered days up to 3 pass and 4 is
        // rejected.
        int endYear = 0;
        if (xStr.isNotEmpty(mLeaveQ.getLeaveStartDate()) && xStr.isNotEmpty(mLeaveQ.getLeaveEndDate())) {
            endYear = DataUtils.getDistanceTimemin(mLeaveQ.getLeaveStartDate(), mLeaveQ.getLeaveEndDate()) + 1;
        }

        if (xStr.isEmpty(mLeaveQ.getLeaveStartDate())) {
            xToa.show("请选择开始时间");
            return;
        }

        if (xStr.isEmpty(mLeaveQ.getLeaveEndDate())) {
            xToa.show("请选择结束时间");
            return;
        }

        if (xStr.isEmpty(mLeaveQ.getCourse())) {
            xToa.show("请选择所在课程");
            return;
        }

        // The span check runs before the typed fields are read, so an over-long range is reported
        // first.
        if (endYear > 180) {
            xToa.show("请假天数不可大于180天");
            return;
        }

        //文件
        List<FileParam> paths = new ArrayList<>();

        // The typed days and reason are copied into mLeaveQ only here. Any earlier edit lives only
        // in the EditTexts.
        mLeaveQ.setLeaveDays(mEtDays.getText().toString());
        mLeaveQ.setLeaveReason(metReasons.getText().toString());

        // The field's own hint is used as the error text.
        if (xStr.isEmpty(mLeaveQ.getLeaveDays())) {
            xToa.show(mEtDays.getHint().toString());
            return;
        }

        if (endYear < Integer.parseInt(mLeaveQ.getLeaveDays())) {
            xToa.show("请输入正确请假天数");
            return;
        }

        if (xStr.isEmpty(mLeaveQ.getLeaveReason())) {
            xToa.show(metReasons.getHint().toString());
            return;
        }

        // The request is built and the token added only after every check passes. Nothing is sent
        // on a failed check.
        mLeaveQ.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            mLeaveQ.setToken(SpStrings.getUserToken());
        }

        if (!xStr.isEmpty(mPath)) {
            paths.add(new FileParam("attachment", mPath));
        }
        // The loading dialog is closed in onMessageEvent when any LEAVE_02 reply arrives, whether
        // it succeeded or not.
        showLoading("提交中");
        NetReq.saveLeaveDataV2("LEAVE_02", NetUtils.gen2Str(mLeaveQ), paths);
    }


    /***
     *  选择附件
     * */
    @Event(value = R.id.img_enclosure)
    private void selectPhoto(View view) {
        // Each flag is set to "1" when its permission is denied. Once set, tapping only shows a
        // toast and asks no more, until that permission is granted in system settings.
        if (((String) xSP.get("readCamer", "")).equals("1")
                && !AndPermission.hasPermissions(getApplicationContext(), Permission.CAMERA)) {
            ToastUtils.showShort("请开启系统相机权限");
            return;
        }
        // Camera permission is asked first. Storage is asked only inside its granted callback, and
        // the album opens only when both are granted.
        AndPermission.with(getApplicationContext())
                .runtime()
                .permission(Permission.CAMERA)
                .onGranted(permissions -> {
                    if (((String) xSP.get("readStore", "")).equals("1")
                            && !AndPermission.hasPermissions(getApplicationContext(), Permission.Group.STORAGE)) {
                        ToastUtils.showShort("请开启读取权限");
                        return;
                    }
                    // The picked image comes back through onActivityResult under SELECT_PHOTO.
                    AndPermission.with(getApplicationContext())
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .onGranted(permission -> Album.album(this)
                                    .columnCount(3)
                                    .selectCount(1)
                                    .camera(true)
                                    .statusBarColor(getResources().getColor(R.color.colorPrimaryDark))
                                    .toolBarColor(getResources().getColor(R.color.colorPrimary))
                                    .title("选择图片")
                                    .requestCode(SELECT_PHOTO)
                                    .start())

                            .onDenied(permission -> {
                                // Marks storage as refused, which makes later taps stop at the
                                // toast above.
                                xSP.put("readStore", "1");
                            })
                            .start();

                })

                .onDenied(permissions -> {
                    // Marks the camera as refused, which makes later taps stop at the first toast.
                    xSP.put("readCamer", "1");
                })
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        // Events with no payload are ignored. Any other tag falls through the switch untouched.
        if (xStr.isNull(rsp)) {
            return;
        }
        Result result;

        switch (rsp.getWhat()) {
            case "LEAVE_04":
                result = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<Pair>>() {
                });
                if (!NetUtils.isSuccess(result)) break;
                updateCourseSpinner(result.getList());
                break;
            case "LEAVE_02":
                result = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                // The loading dialog is dismissed before the success check, so a failed submit
                // also clears it and the user can retry.
                dismissLoading();
                if (!NetUtils.isSuccess(result)) break;
                // Other screens listening for APPMSG_LEAVEUPDATE learn that the leave changed
                // before this one closes.
                xEbs.post(new xAppMsg(APPMSG_LEAVEUPDATE));
                finish();
                break;

            case "LEAVE_06":
                result = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<TimeBean>>() {
                });
                if (!NetUtils.isSuccess(result)) break;
                // LEAVE_06 carries a single TimeBean in getResult, not a list.
                TimeBean timeBean = (TimeBean) result.getResult();
                xToa.show(timeBean.getLeaveTimesMsg());
                break;
        }
    }
}
