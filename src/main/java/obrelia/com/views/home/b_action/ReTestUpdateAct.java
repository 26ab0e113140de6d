/*
 * Lets the user pick a course and file a retest request for it. The spinner is filled from stored
 * master data, and each pick writes the course code into mCourseNo. Commit builds a TestQ from
 * that code and sends it tagged "RETEST_01". The reply comes back later on the event bus, where
 * onMessageEvent matches the same tag and closes the screen on success. The bus registration made
 * in onCreate is undone in onDestroy.
 */
package obrelia.com.views.home.b_action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.TestQ;
import obrelia.com.model.rsp.MasterData;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.CusSpinner;
import obrelia.com.tool.util.SpStrings;

@ContentView(R.layout.la_updateretest)
@Route(path = "/apy/reTestUpdate")
public class ReTestUpdateAct extends AbActWthBar {

    @ViewInject(R.id.retest_course)
    CusSpinner mSpnCourse;
    @ViewInject(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * Stays "" until a course is picked in the spinner. Commit refuses while it is "" and otherwise
     * sends whatever value is stored here at that moment.
     */
    private String mCourseNo = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before any request can be sent, so the "RETEST_01" reply reaches
        // onMessageEvent.
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("申请补考");
        initViewData();
    }

    private void initViewData() {
        MasterData mMaster = SpStrings.getMasterData();
        // Without master data the spinner stays empty and mCourseNo stays "", so commit keeps
        // refusing.
        if (mMaster == null) return;
        mSpnCourse.setPairs(mMaster.getCourses());
        mSpnCourse.setMainView(findViewById(R.id.mainview));
        mSpnCourse.setBottomPopSelect(pair -> {
            // A null pick is ignored, which keeps the course chosen before.
            if (pair == null) return;
            mCourseNo = pair.getCode();
        });
    }

    @Event(value = R.id.btn_commit)
    private void commitClk(View v) {
        if (xStr.isEmpty(mCourseNo)) {
            xToa.show("请选择补考课程");
            return;
        }
        TestQ mReq = new TestQ();
        mReq.comBuild();
        mReq.setCourseNo(mCourseNo);
        // The token is attached only when a non-empty one is stored; otherwise the request goes
        // without it.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            mReq.setToken(SpStrings.getUserToken());
        }
        // The "RETEST_01" tag must match the case in onMessageEvent, or the reply is never
        // handled.
        NetReq.stuResit("RETEST_01", NetUtils.gen2Str(mReq));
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
        switch (mWhat) {
            case "RETEST_01":
                // The reply is parsed as Result<String> and only its success is checked. On
                // failure the screen stays open so the user can resubmit.
                Result mRet = JSON.parseObject(event.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(mRet)) {
                    xToa.show("申请补考成功");
                    finish();
                }
                break;
        }
    }
}
