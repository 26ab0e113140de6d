/*
 * Captures a handwritten signature, saves it as a PNG in a cache subdirectory, and submits the
 * test result with that file attached. onCreate registers for events and parses the TestModel from
 * the "INFO" extra. The commit button first writes the bitmap and then builds and sends the
 * request while a loading dialog is shown. The reply comes back through the event bus tagged
 * "TEST_04": on success the file is deleted and the screen finishes; on failure the model is
 * stored locally with the file path and "TEST_COMMIT_1" is posted. Back presses are swallowed.
 */
package obrelia.com.views.home.b_action.a_test.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.FileParam;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xL;
import com.garsazo.lib.util.xStr;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.model.req.TestQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.test.model.TestModel;
import obrelia.com.model.test.model.TestUtil;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_Loading;
import obrelia.com.tool.util.SpStrings;

@Route(path = "/test/sign")
@ContentView(R.layout.la_signhand)
public class SignForTestAct extends AbActWthBar {
    /**
     * saveFile, the upload parameter and both reply branches all build the same FILES + FILENAME
     * path, so they must stay in agreement.
     */
    private static final String FILENAME = "signhand.png";

    @ViewInject(R.id.signhandview)
    SignaturePad mSignhandview;
    @ViewInject(R.id.cls_btn)
    Button mClsBtn;
    @ViewInject(R.id.cmt_btn)
    Button mCmtBtn;

    /**
     * Set in onCreate before the intent checks, so it is non-null even when no model arrives.
     */
    private String FILES = null;
    /**
     * Stays null when the intent or its "INFO" extra is missing, and NetCmtInfo then does nothing.
     */
    private TestModel mTestModel = null;
    private Dia_Loading mDiaLoading = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        hindBack();
        setToolBarTitle("签名");
        FILES = getCacheDir() + "/signhand/";
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String INFO = intent.getStringExtra("INFO");
        if (xStr.isEmpty(INFO)) {
            return;
        }
        mTestModel = JSON.parseObject(INFO, TestModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Event(R.id.cls_btn)
    private void clearSign(View view) {
        mSignhandview.clear();
    }

    @Event(R.id.cmt_btn)
    private void commitSign(View view) {
        // A transparent bitmap keeps only the strokes, and the PNG format written in saveFile
        // keeps that alpha.
        Bitmap bitmap = mSignhandview.getTransparentSignatureBitmap();
        // The file must exist before NetCmtInfo runs, because the request only carries its path.
        saveFile(bitmap);
        NetCmtInfo();
    }

    private void NetCmtInfo() {
        // Without a model the signature file is still written, but nothing is sent and no dialog
        // appears.
        if (mTestModel == null) {
            return;
        }
        TestQ testQ = new TestQ();
        testQ.comBuild();
        // The token is attached only when one is stored.
        if (!xStr.isEmpty(SpStrings.getUserToken())) {
            testQ.setToken(SpStrings.getUserToken());
        }
        testQ.setTestNo(mTestModel.getTestNo());
        String content = AbDaoUtil.selectTestCmtFirstTime(mTestModel);
        testQ.setFirstCmtDate(content);
        testQ.setInfos(JSON.toJSONString(TestUtil.genExamResByTestNo(mTestModel.getTestNo())));
        List<FileParam> oths = new ArrayList<>();
        oths.add(new FileParam("signFile", FILES + FILENAME));
        // "TEST_04" tags the request, and onMessageEvent matches the reply by that same tag.
        NetReq.addTest("TEST_04", NetUtils.gen2Str(testQ), oths);
        if (mDiaLoading == null) {
            mDiaLoading = new Dia_Loading(this);
        }
        // Both reply branches in onMessageEvent dismiss this dialog.
        mDiaLoading.showDialog("考试提交中，请等待...", false);
    }

    public void saveFile(Bitmap bm) {
        try {
            File dirFile = new File(FILES);
            if (!dirFile.exists()) {
                // mkdir creates only the last level; its parent is the app cache directory.
                dirFile.mkdir();
            }
            File myCaptureFile = new File(FILES + FILENAME);
            // FileOutputStream overwrites any earlier signature at the same path.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            try {
                bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so the dialog, finish and event posting all run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp response) {
        if (xStr.isNull(response)) {
            return;
        }
        switch (response.getWhat()) {
            case "TEST_04":
                Result<String> jsonObject = JSON.parseObject(response.getMsg(), new TypeReference<Result<String>>() {
                });
                if (NetUtils.isSuccess(jsonObject)) {
                    if (mDiaLoading != null) {
                        mDiaLoading.dismissDia();
                    }
                    File file = new File(FILES + FILENAME);
                    // The upload succeeded, so the signature file is removed now.
                    file.delete();
                    finish();
                } else {
                    if (mDiaLoading != null) {
                        mDiaLoading.dismissDia();
                    }
                    // On failure the file is kept and its path is stored with the model that is
                    // saved through AbDaoUtil.cmtTestFailed.
                    mTestModel.buildOpStatus();
                    mTestModel.setSignPath(FILES + FILENAME);
                    AbDaoUtil.cmtTestFailed(mTestModel);
                    xEbs.post(new xAppMsg("TEST_COMMIT_1"));
                }
                break;
        }
    }

    /**
     * Logs and returns without calling super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
        xL.e("back is unable");
    }
}
