/*
 * Shows a teaching survey for one course and sends it back to the server. onCreate sets up the
 * toolbar and an empty item list, then parses the JSON "INFO" extra into a TestModel and requests
 * the survey for its course number under the tag "TEST_02". Network replies arrive as xNtRsp
 * events on the main thread. A "TEST_02" reply stores the SurveyAb and fills the teacher, class
 * and item views. A "TEST_08" reply to the submit button opens "/test/exam" with the same INFO and
 * closes this screen, whose destruction posts a "TEST_UPDATE_001" app message.
 */
package obrelia.com.views.home.b_action.a_test.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.req.TestQ;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.test.model.SurveyAb;
import obrelia.com.model.test.model.TestModel;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.Dia_Notice;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.home.b_action.a_test.view.adapter.SurveyItemAda;
import obrelia.com.xset.LineaItemDect;

/**
 * 问卷
 */

@Route(path = "/test/survey")
@ContentView(R.layout.la_survey)
public class ActSurvey extends AbActWthBar {
    public static final String SURVEY_UPDATE_01 = "SURVEY_UPDATE_01";

    public static final String SURVEY_UPDATE_02 = "SURVEY_UPDATE_02";

    public static final String SURVEY_UPDATE_03 = "SURVEY_UPDATE_03";
    /**
     * Parsed from the INFO extra in getSurveyInfo and stays null if that fails; both commit and
     * the exam navigation depend on it.
     */
    private TestModel mTestAb;
    @ViewInject(R.id.ab_recycle)
    private RecyclerView mAbRecycle;
    @ViewInject(R.id.cmt_btn)
    private Button mCmtBtn;
    private SurveyItemAda mAda;
    /**
     * Stays null until a successful "TEST_02" reply. While it is null, the toolbar notice does
     * nothing and commit sends nothing.
     */
    private SurveyAb mSurveyAb = null;
    @ViewInject(R.id.survey_teacher)
    private TextView mTeacherTx;
    @ViewInject(R.id.survey_class)
    private TextView mClassTx;

    private static Handler mHandler = new Handler();

    public static Handler getmHandler() {
        return mHandler;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarBack();
        setToolBarTitle("教学问卷");
        setToolBarRight("需知",0);
        // Returns early when no survey has loaded yet or its content is empty, so the dialog only
        // ever shows text the server supplied.
        setToolBarRightListener(clk -> {
            if (mSurveyAb == null || StringUtils.isEmpty(mSurveyAb.getContent())) {
                return;
            }
            final Dia_Notice notice=new Dia_Notice(this);
            //为确定按钮添加点击事件
            notice.setClkListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    notice.dismissDia();
                }
            });
            //显示标题、内容和"确定"按钮
            notice.showDialog("问卷需知", mSurveyAb.getContent(), "确定", false);
        });

        // initRefresh has to run first so that mAda exists before any "TEST_02" reply reaches
        // fillValue.
        initRefresh();
        getSurveyInfo();
    }

    /**
     * 获取问卷信息
     */

    private void getSurveyInfo() {
        // A missing intent, empty INFO or unparsable model each end the method silently without a
        // request, leaving the list empty and the submit button inert.
        Intent intent = getIntent();
        if (intent == null ) {
            return;
        }
        String info = intent.getStringExtra("INFO");
        if (xStr.isEmpty(info)) {
            return;
        }
        mTestAb = JSON.parseObject(info, TestModel.class);
        if (mTestAb == null) {
            return;
        }
        TestQ mTest_Q = new TestQ();
        mTest_Q.comBuild();
        // The token is attached only when one is stored. The "TEST_02" tag is the key
        // onMessageEvent switches on to route the reply.
        if(!xStr.isEmpty(SpStrings.getUserToken())){mTest_Q.setToken(SpStrings.getUserToken());}
        mTest_Q.setCourseNo(mTestAb.getCourseNo());
        NetReq.getSurvey("TEST_02", NetUtils.gen2Str(mTest_Q));
    }

    /**
     * 提交按钮
     */

    @Event(value = R.id.cmt_btn, type = View.OnClickListener.class)
    private void commit(View view) {
        // Sends nothing until both the test model and the survey are loaded. The whole current
        // SurveyAb is serialized into infos and tagged "TEST_08".
        if (mTestAb != null && mSurveyAb != null) {
            TestQ mTest_Q = new TestQ();
            mTest_Q.comBuild();
            if(!xStr.isEmpty(SpStrings.getUserToken())){mTest_Q.setToken(SpStrings.getUserToken());}
            mTest_Q.setInfos(JSON.toJSONString(mSurveyAb));
            NetReq.addSurvey("TEST_08", NetUtils.gen2Str(mTest_Q));
        }
    }

    private void initRefresh() {
        mAda = new SurveyItemAda(new ArrayList<>());
        mAbRecycle.setLayoutManager(RecyclerUtil.getLinVerMana());
        mAbRecycle.addItemDecoration(new LineaItemDect(1));
        mAbRecycle.setAdapter(mAda);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp msg) {
        // A null event is ignored.
        if (xStr.isNull(msg)) {
            return;
        }
        Result mResultNew = null;
        switch (msg.getWhat()) {
            case "TEST_02":
                // Both cases parse the body as Result<SurveyAb>, and only a result that
                // NetUtils.isSuccess accepts is acted on; a failed reply changes nothing.
                mResultNew = JSON.parseObject(msg.getMsg(), new TypeReference<Result<SurveyAb>>() {
                });
                if (NetUtils.isSuccess(mResultNew)) {
                    fillValue((SurveyAb) mResultNew.getResult());
                }
                break;
            case "TEST_08":
                mResultNew = JSON.parseObject(msg.getMsg(), new TypeReference<Result<SurveyAb>>() {
                });
                if (NetUtils.isSuccess(mResultNew)) {
                    // Forwards the same TestModel as INFO so the exam screen receives the course;
                    // finish then drops the survey from the back stack.
                    ARouter.getInstance().build("/test/exam").withString("INFO", JSON.toJSONString(mTestAb)).navigation();
                    finish();
                }
                break;
            default:
        }
    }

    private void fillValue(SurveyAb surveyAb) {
        // A null survey keeps whatever was shown before.
        if (surveyAb == null) {
            return;
        }
        this.mSurveyAb = surveyAb;
        mTeacherTx.setText("教学老师："+surveyAb.getTeacherName());
        mClassTx.setText("所在班级"+surveyAb.getClassName());
        mAda.setNewData(surveyAb.getSurveyItems());
    }

    @Override
    protected void onDestroy() {
        // The message is posted on every destroy, whether or not the survey was submitted, and
        // before super.onDestroy.
        xAppMsg xmsg=new xAppMsg("TEST_UPDATE_001");
        xEbs.post(xmsg);
        super.onDestroy();
    }
}
