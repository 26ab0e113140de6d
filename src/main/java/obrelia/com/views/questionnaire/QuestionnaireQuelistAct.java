/*
 * Loads one satisfaction survey, shows its questions in a list for the user to answer, and submits
 * the answers after a confirmation dialog. The survey id, type, employeeNo and configId come from
 * the starting intent's extras. The type decides whether id or employeeNo is sent, and it is also
 * sent as bizType. The reply is kept in info, whose question beans hold the answer state; picking
 * a single-choice option clears that question's checked boxes. On submit, the whole question list
 * is sent as JSON, and a reply code of "0" closes the screen.
 */
package obrelia.com.views.questionnaire;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.fastjson.JSONObject;
import com.garsazo.lib.net.model.NetSet;
import com.garsazo.lib.net.model.PostParam;
import com.garsazo.lib.util.xStr;
import com.garsazo.lib.util.xToa;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import obrelia.com.R;
import obrelia.com.adapter.questionnaire.QuesMultipleSelectionAda;
import obrelia.com.adapter.questionnaire.QuesSingleElectionAda;
import obrelia.com.adapter.questionnaire.QuestionnaireQueListAda;
import obrelia.com.base.views.AbBackAct;
import obrelia.com.ipersen.presenter.questionnaire.QuestionnaireQuelistPIImpl;
import obrelia.com.iview.view.questionnaire.QuestionnaireQuelistVi;
import obrelia.com.model.rsp.questionnaire.QuestionnaireQuelistInfo;
import obrelia.com.model.rsp.questionnaire.SaveQuestionnaireInfo;
import obrelia.com.tool.NetStrs;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.custom.DialogUtil;

public class QuestionnaireQuelistAct extends AbBackAct implements QuestionnaireQuelistVi,DialogUtil.IdeleteMes,
        QuesSingleElectionAda.QueSingleClick, QuesMultipleSelectionAda.QueMultipleClick{
    private RecyclerView rcvQueList;
    private QuestionnaireQuelistPIImpl questionnaireQuelistPIImpl;
    private QuestionnaireQueListAda questionnaireQueListAda;
    private String id;
    private String type;
    private String employeeNo;
    private String configId;
    private QuestionnaireQuelistInfo info;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_questionnaire_detail);
        toolbar = findViewById(R.id.actBackTl);
        injectBack(this,toolbar);
        setToolTitle("满意度调查");
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save,menu);
        return true;
    }

    private void initView() {
        questionnaireQuelistPIImpl = new QuestionnaireQuelistPIImpl(this);
        rcvQueList = findViewById(R.id.rcv_que_list);
        rcvQueList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId()==R.id.menu_save){
                    // Before a survey has loaded there is nothing to submit, so the click is
                    // consumed without a dialog. Otherwise the rows are redrawn and the
                    // confirmation dialog opens, and its callback deleteAllMes sends the answers.
                    if (info==null)return true;
                    questionnaireQueListAda.notifyDataSetChanged();
                    DialogUtil.INSTANCE.showDeleteAllMessageDialog(QuestionnaireQuelistAct.this,"提交调查问卷","确认提交问卷调查？","取消","确认",QuestionnaireQuelistAct.this);

                }
                return false;
            }
        });
    }

    /**
     * type must already be read from the extras: when it is "01" the survey id is sent as id,
     * otherwise employeeNo is, and bizType carries the value passed in, which initData sets to
     * type.
     */
    private NetSet questionnaireQuelist(String id,String bizType) {

        NetSet set = new NetSet(NetStrs.REQ.GETSURVERV2);

        set.defaultSet(this);

        if (!xStr.isEmpty(SpStrings.getUserToken())){

            set.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));

        }

        if (type.equals("01")){
            set.getPostParam().add(new PostParam("id", id));
        }else {
            set.getPostParam().add(new PostParam("id", employeeNo));
        }


        set.getPostParam().add(new PostParam("bizType", bizType));
        return set;
    }

    /**
     * Uses the same id choice as questionnaireQuelist and adds the answers as a JSON string in
     * info, type as bizType, and configId from the extras.
     */
    private NetSet saveQuestionnaire(String id,String info) {

        NetSet set = new NetSet(NetStrs.REQ.ADDSURVEYV2);

        set.defaultSet(this);

        if (!xStr.isEmpty(SpStrings.getUserToken())){

            set.getPostParam().add(new PostParam("token", SpStrings.getUserToken()));

        }

        if (type.equals("01")){
            set.getPostParam().add(new PostParam("id", id));
        }else {
            set.getPostParam().add(new PostParam("id", employeeNo));
        }
        set.getPostParam().add(new PostParam("info", info));
        set.getPostParam().add(new PostParam("bizType", type));
        set.getPostParam().add(new PostParam("configId", configId));
        return set;
    }

    private void initData() {
        // Without extras the fields stay null and no request is sent, so the list stays empty.
        if (getIntent().getExtras()!=null){
            Bundle bundle = getIntent().getExtras();
            id = bundle.getString("id");
            type = bundle.getString("type");
            employeeNo = bundle.getString("employeeNo");
            configId = bundle.getString("configId");
            questionnaireQuelistPIImpl.getQuestionnaireQuelist(questionnaireQuelist(id,type));
        }
    }


    @Override
    public void getQuestionnaireInfo(QuestionnaireQuelistInfo questionnaireQuelistInfo) {
        info = questionnaireQuelistInfo;
        // Must run before the adapter gets the list, so each question's first single-choice option
        // carries its item number for resetSecRcvData.
        setItemNoToRdOptions();
        // The adapter is created on the first reply and reused afterwards, with its data replaced.
        if (questionnaireQueListAda == null){
            questionnaireQueListAda = new QuestionnaireQueListAda(this,this,R.layout.item_questionnaire,questionnaireQuelistInfo.getList());
            rcvQueList.setAdapter(questionnaireQueListAda);
        }else {
            questionnaireQueListAda.replaceData(questionnaireQuelistInfo.getList());
            questionnaireQueListAda.notifyDataSetChanged();

        }
       // Caching as many row views as there are questions lets rows scrolled off and back be
       // reused without being bound again.
       rcvQueList.setItemViewCacheSize(questionnaireQuelistInfo.getList().size());
    }

    @Override
    public void saveQuestionnaireInfo(SaveQuestionnaireInfo saveQuestionnaireInfo) {
        // Only code "0" closes the screen; on failure the screen stays open with the answers still
        // held in info.
        if ("0".equals(saveQuestionnaireInfo.getRspCode())){
            xToa.show("上传成功！");
           finish();
        }else {
            xToa.show("上传失败！");
        }
    }

    @Override
    public void singleClick(List<QuestionnaireQuelistInfo.ListBean.RdOptionsBean> rdOptions, int position) {
                // Clears the checked boxes of the question the picked option belongs to, then
                // redraws all rows.
                resetSecRcvData(rdOptions);
           questionnaireQueListAda.notifyDataSetChanged();
       }

    /**
     * Copies each question's itemNo into its first rdOptions entry, so a click that reports only
     * an rdOptions list can be traced back to its question. Each question needs at least one
     * rdOptions entry, since get(0) is read.
     */
    private void setItemNoToRdOptions() {
        for (int i = 0; i <info.getList().size() ; i++) {
            info.getList().get(i).getRdOptions().get(0).setItemNo(info.getList().get(i).getItemNo());
        }
    }

    /**
     * Finds the question by the itemNo stored in rdOptions.get(0) and sets each of its checked
     * boxes from "1" to "0". Boxes "1","0","1" all end as "0", and other questions are untouched.
     */
    private void resetSecRcvData(List<QuestionnaireQuelistInfo.ListBean.RdOptionsBean> rdOptions) {
        for (int i = 0; i <info.getList().size() ; i++) {
            if (rdOptions.get(0).getItemNo().equals(info.getList().get(i).getItemNo())){
                for (int j = 0; j <info.getList().get(i).getCkOptions().size() ; j++) {
                    if (info.getList().get(i).getCkOptions().get(j).getIsChecked().equals("1")){
                        info.getList().get(i).getCkOptions().get(j).setIsChecked("0");
                    }
                }
            }
        }
    }

    @Override
    public void multipleClick() {
        questionnaireQueListAda.notifyDataSetChanged();
    }

    @Override
    public void deleteAllMes() {
        // Sends every question in info, with the answer state it holds at that moment, as one JSON
        // array string through saveQuestionnaire.
        questionnaireQuelistPIImpl.saveQuestionnaireInfo(saveQuestionnaire(id,
                JSONObject.toJSONString(info.getList())));
    }

    @Override
    public void deleteMes() {

    }
}
