/*
 * Shows a form for grading a teacher, keeps the user's picks in an EvaTeacher, and posts that
 * record to the server. onCreate builds the action bar and layout, reads the teacher number,
 * creates evaTeacher, then fills evalBeans with ten sections and hands them to AddEvalAdapter. The
 * adapter reports option ticks and score picks through OnEvaChangeListener, and each callback
 * copies the change into both the bean at that position and the matching section of evaTeacher.
 * The commit button serialises evaTeacher into the request. A successful reply (message code 1)
 * broadcasts an action that TeacherEvalAct listens for, then closes the screen.
 */
package obrelia.com.act.teachereval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.AddEvalAdapter;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.customview.CustomListView;
import obrelia.com.model.AddEvalBean;
import obrelia.com.model.EvaTea;
import obrelia.com.model.ModActBar;
import obrelia.com.model.requmodel.EvaTeacher;
import obrelia.com.model.respmodel.Pair;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.NetUtil;
import obrelia.com.util.UserUtil;

/**
 * 添加老师评价
 */
public class AddEvalAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack,
        AddEvalAdapter.OnEvaChangeListener {
    @ViewInject(R.id.tv_total)
    private TextView totalText;
    @ViewInject(R.id.btn_commit)
    private Button commitButton;
    @ViewInject(R.id.listview_addeval)
    private CustomListView evalListView;

    /**
     * Set in onCreate and used as the adapter's context and the request's dialog context.
     */
    private Context context = null;
    /**
     * Holds the ten sections in display order; a section's index here is the position the adapter
     * passes back in both callbacks.
     */
    private ArrayList<AddEvalBean> evalBeans = new ArrayList<AddEvalBean>();
    /**
     * Stays null when the launching intent carries no "teacher_no" extra, and is then posted as it
     * is.
     */
    private String teacherNo = null;

    /**
     * Collects the choices and scores of all ten sections and is sent whole as eva_info. It is
     * created in onCreate before initListView so the adapter callbacks never find it null.
     */
    private EvaTeacher evaTeacher = null;

    /**
     * Routes network replies back to netResponse through this activity's NetCallBack.
     */
    private IdcsHandler handler = new IdcsHandler(this);

    /**
     * 提交评价成功，发送广播
     */
    private void sendAddedBroadcast() {
        Intent intent = new Intent();
        // This action string must match the one TeacherEvalAct registers its receiver for, or that
        // list will not reload after a commit.
        intent.setAction("broadcast_eva2teach_add");
        sendBroadcast(intent);
        finish();
    }

    /**
     * 初始化页面显示
     */
    private void initTotalScore() {
        Intent intent = this.getIntent();
        if (StringUtil.notNull(intent)) {
            Bundle b = intent.getExtras();
            if (StringUtil.notNull(b)) {
                teacherNo = b.getString("teacher_no");
            }
        }
        // Shows a total of 100 before any score is picked; onScoreSelected replaces it with the
        // computed total after the first pick.
        StringBuilder totalScoreStr = new StringBuilder();
        totalScoreStr.append(getString(R.string.total));
        totalScoreStr.append("100");
        totalText.setText(totalScoreStr.toString());
    }

    /**
     * 初始化评价 ListView
     */
    private void initListView() {
        // A click submits evaTeacher as it stands, including sections the user has not touched.
        commitButton.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onClick(View v) {
                submitEval();
            }
        });
        // The items are built before the adapter is created because the adapter is given this same
        // list instance.
        buildEvalItems();
        AddEvalAdapter evaAdapter = new AddEvalAdapter(context, evalBeans);
        evalListView.setAdapter(evaAdapter);
    }

    /**
     * 提交评价
     */
    private void submitEval() {
        String uid = UserUtil.getUid();
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("https://app.example/mobileApp/addEvaCourse");
        netSetting.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.setIsShowDialog(true);
        netSetting.setIsContext(context);
        netSetting.setHandler(handler);
        // Code 1 is the value netResponse switches on and the one onDestroy hands to the base
        // teardown.
        netSetting.setMsgWhat(1);
        netSetting.addParam(new PostParam("uid", uid));
        netSetting.addParam(new PostParam("teacher_no", teacherNo));
        // The whole evaTeacher, including the total stored by onScoreSelected, goes as one
        // fastjson string.
        netSetting.addParam(new PostParam("eva_info", JSON.toJSONString(evaTeacher)));
        NetUtil.postRequest(netSetting);
    }

    /**
     * Appends ten sections in a fixed order, each with a title and four options a to d from string
     * resources. That order is what the switches in both callbacks rely on: position 0 maps to the
     * appearance section and position 9 to tutoring. Because it appends, calling it a second time
     * would duplicate every section.
     */
    private void buildEvalItems() {
        AddEvalBean commEvalBean1 = new AddEvalBean();
        commEvalBean1.setEvaTitle(getString(R.string.addeval_comm_1));
        commEvalBean1.addEva(new EvaTea(getString(R.string.addeval_comm_1_a)));
        commEvalBean1.addEva(new EvaTea(getString(R.string.addeval_comm_1_b)));
        commEvalBean1.addEva(new EvaTea(getString(R.string.addeval_comm_1_c)));
        commEvalBean1.addEva(new EvaTea(getString(R.string.addeval_comm_1_d)));
        evalBeans.add(commEvalBean1);
        AddEvalBean commEvalBean2 = new AddEvalBean();
        commEvalBean2.setEvaTitle(getString(R.string.addeval_comm_2));
        commEvalBean2.addEva(new EvaTea(getString(R.string.addeval_comm_2_a)));
        commEvalBean2.addEva(new EvaTea(getString(R.string.addeval_comm_2_b)));
        commEvalBean2.addEva(new EvaTea(getString(R.string.addeval_comm_2_c)));
        commEvalBean2.addEva(new EvaTea(getString(R.string.addeval_comm_2_d)));
        evalBeans.add(commEvalBean2);
        AddEvalBean commEvalBean3 = new AddEvalBean();
        commEvalBean3.setEvaTitle(getString(R.string.addeval_comm_3));
        commEvalBean3.addEva(new EvaTea(getString(R.string.addeval_comm_3_a)));
        commEvalBean3.addEva(new EvaTea(getString(R.string.addeval_comm_3_b)));
        commEvalBean3.addEva(new EvaTea(getString(R.string.addeval_comm_3_c)));
        commEvalBean3.addEva(new EvaTea(getString(R.string.addeval_comm_3_d)));
        evalBeans.add(commEvalBean3);
        AddEvalBean commEvalBean4 = new AddEvalBean();
        commEvalBean4.setEvaTitle(getString(R.string.addeval_comm_4));
        commEvalBean4.addEva(new EvaTea(getString(R.string.addeval_comm_4_a)));
        commEvalBean4.addEva(new EvaTea(getString(R.string.addeval_comm_4_b)));
        commEvalBean4.addEva(new EvaTea(getString(R.string.addeval_comm_4_c)));
        commEvalBean4.addEva(new EvaTea(getString(R.string.addeval_comm_4_d)));
        evalBeans.add(commEvalBean4);
        AddEvalBean commEvalBean5 = new AddEvalBean();
        commEvalBean5.setEvaTitle(getString(R.string.addeval_comm_5));
        commEvalBean5.addEva(new EvaTea(getString(R.string.addeval_comm_5_a)));
        commEvalBean5.addEva(new EvaTea(getString(R.string.addeval_comm_5_b)));
        commEvalBean5.addEva(new EvaTea(getString(R.string.addeval_comm_5_c)));
        commEvalBean5.addEva(new EvaTea(getString(R.string.addeval_comm_5_d)));
        evalBeans.add(commEvalBean5);
        AddEvalBean commEvalBean6 = new AddEvalBean();
        commEvalBean6.setEvaTitle(getString(R.string.addeval_comm_6));
        commEvalBean6.addEva(new EvaTea(getString(R.string.addeval_comm_6_a)));
        commEvalBean6.addEva(new EvaTea(getString(R.string.addeval_comm_6_b)));
        commEvalBean6.addEva(new EvaTea(getString(R.string.addeval_comm_6_c)));
        commEvalBean6.addEva(new EvaTea(getString(R.string.addeval_comm_6_d)));
        evalBeans.add(commEvalBean6);
        AddEvalBean commEvalBean7 = new AddEvalBean();
        commEvalBean7.setEvaTitle(getString(R.string.addeval_comm_7));
        commEvalBean7.addEva(new EvaTea(getString(R.string.addeval_comm_7_a)));
        commEvalBean7.addEva(new EvaTea(getString(R.string.addeval_comm_7_b)));
        commEvalBean7.addEva(new EvaTea(getString(R.string.addeval_comm_7_c)));
        commEvalBean7.addEva(new EvaTea(getString(R.string.addeval_comm_7_d)));
        evalBeans.add(commEvalBean7);
        AddEvalBean commEvalBean8 = new AddEvalBean();
        commEvalBean8.setEvaTitle(getString(R.string.addeval_comm_8));
        commEvalBean8.addEva(new EvaTea(getString(R.string.addeval_comm_8_a)));
        commEvalBean8.addEva(new EvaTea(getString(R.string.addeval_comm_8_b)));
        commEvalBean8.addEva(new EvaTea(getString(R.string.addeval_comm_8_c)));
        commEvalBean8.addEva(new EvaTea(getString(R.string.addeval_comm_8_d)));
        evalBeans.add(commEvalBean8);
        AddEvalBean commEvalBean9 = new AddEvalBean();
        commEvalBean9.setEvaTitle(getString(R.string.addeval_comm_9));
        commEvalBean9.addEva(new EvaTea(getString(R.string.addeval_comm_9_a)));
        commEvalBean9.addEva(new EvaTea(getString(R.string.addeval_comm_9_b)));
        commEvalBean9.addEva(new EvaTea(getString(R.string.addeval_comm_9_c)));
        commEvalBean9.addEva(new EvaTea(getString(R.string.addeval_comm_9_d)));
        evalBeans.add(commEvalBean9);
        AddEvalBean commEvalBean10 = new AddEvalBean();
        commEvalBean10.setEvaTitle(getString(R.string.addeval_comm_10));
        commEvalBean10.addEva(new EvaTea(getString(R.string.addeval_comm_10_a)));
        commEvalBean10.addEva(new EvaTea(getString(R.string.addeval_comm_10_b)));
        commEvalBean10.addEva(new EvaTea(getString(R.string.addeval_comm_10_c)));
        commEvalBean10.addEva(new EvaTea(getString(R.string.addeval_comm_10_d)));
        evalBeans.add(commEvalBean10);
    }

    @Override
    public void onOptionChecked(int currentPosition, int optionPosition, boolean check) {
        // The bean is updated first so the string rebuilt below already reflects this tick or
        // untick.
        evalBeans.get(currentPosition).getEvaTeaList().get(optionPosition).setChecked(check);

        // Joins the text of every checked option in this section, in list order.
        StringBuffer sb = new StringBuffer();
        for (EvaTea evaCont : evalBeans.get(currentPosition).getEvaTeaList()) {
            if (evaCont.isChecked()) {
                sb.append(evaCont.getEvaCont() + ",");
            }
        }
        String evaStr = sb.toString();
        // Drops the trailing comma. For example, with options A and C checked the loop yields
        // "A,C," and this cuts it to "A,C". With nothing checked the string stays empty, the cut
        // is skipped, and the empty string is stored on the section.
        if (StringUtil.isNotEmpty(evaStr)) {
            evaStr = evaStr.substring(0, evaStr.length() - 1);
        }
        // Positions 0 to 9 follow the order of buildEvalItems. Any other position only updates the
        // bean, not evaTeacher.
        switch (currentPosition) {
            case 0:
                evaTeacher.getAppearance().setEva(evaStr);
                break;
            case 1:
                evaTeacher.getManner().setEva(evaStr);
                break;
            case 2:
                evaTeacher.getWork_ethic().setEva(evaStr);
                break;
            case 3:
                evaTeacher.getClass_state().setEva(evaStr);
                break;
            case 4:
                evaTeacher.getClass_discipline().setEva(evaStr);
                break;
            case 5:
                evaTeacher.getLecture_style().setEva(evaStr);
                break;
            case 6:
                evaTeacher.getCourse_content().setEva(evaStr);
                break;
            case 7:
                evaTeacher.getAction().setEva(evaStr);
                break;
            case 8:
                evaTeacher.getInteract().setEva(evaStr);
                break;
            case 9:
                evaTeacher.getTutoring().setEva(evaStr);
                break;
        }
    }

    @Override
    public void onScoreSelected(int currentPosition, String score) {
        // The score is also kept on the bean so the list keeps showing the selection.
        evalBeans.get(currentPosition).setEvaScoCode(score);

        switch (currentPosition) {
            case 0:
                evaTeacher.getAppearance().setSco(score);
                break;
            case 1:
                evaTeacher.getManner().setSco(score);
                break;
            case 2:
                evaTeacher.getWork_ethic().setSco(score);
                break;
            case 3:
                evaTeacher.getClass_state().setSco(score);
                break;
            case 4:
                evaTeacher.getClass_discipline().setSco(score);
                break;
            case 5:
                evaTeacher.getLecture_style().setSco(score);
                break;
            case 6:
                evaTeacher.getCourse_content().setSco(score);
                break;
            case 7:
                evaTeacher.getAction().setSco(score);
                break;
            case 8:
                evaTeacher.getInteract().setSco(score);
                break;
            case 9:
                evaTeacher.getTutoring().setSco(score);
                break;
        }

        // The total is recomputed from the section scores after every pick. It is stored on
        // evaTeacher so it is sent in eva_info, and shown after the "total" label.
        String totalScore = evaTeacher.couTotal();
        evaTeacher.setTotalSco(totalScore);
        StringBuilder totalScoreStr = new StringBuilder();
        totalScoreStr.append(getString(R.string.total));
        totalScoreStr.append(totalScore);
        totalText.setText(totalScoreStr.toString());
    }

    @Override
    public void netResponse(int whatCallback, String json) {
        switch (whatCallback) {
            case 1:
                // Only success or failure of the reply is used; no field of the Pair is read.
                Result<Pair> result = JSON.parseObject(json, new TypeReference<Result<Pair>>() {
                });
                if (NetUtil.isResultOk(context, result)) {
                    // Lets the course list reload before this screen closes.
                    sendAddedBroadcast();
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setTitleStr(getResources().getString(R.string.add_teachereval));
        // The base call takes the layout and action bar. It runs before initTotalScore and
        // initListView, which use totalText, commitButton and evalListView.
        onCreate(savedInstanceState, this, R.layout.la_add_eval, modActBar);
        context = this;

        initTotalScore();
        // Must come after initTotalScore and before initListView, which wires up the callbacks
        // that write into it.
        evaTeacher = new EvaTeacher();
        initListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives the base teardown the handler and message code 1, the code used by submitEval.
        onDestroy(handler, new int[]{1});
    }

}
