/*
 * Renders each exam question as a card with its type label, text, optional image and a nested
 * option list, and handles answer taps. Each bind parses the question's serialized options into a
 * fresh ExamOptionAda. It routes option clicks by question-type code. Choice and true/false
 * answers are updated in place and saved through a task posted to ActExamNew's handler, and an
 * "EXAM_UPDATE_01" event carries the row position. Fill-in and short-answer clicks go to the
 * registered input callback.
 */
package obrelia.com.views.acsm.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.util.xImg;
import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.test.model.CRModel;
import obrelia.com.model.test.model.Exam;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.PhotoPop;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.examplan.utils.ExamPlanUtils;
import obrelia.com.views.home.b_action.a_test.view.ActExamNew;
import obrelia.com.views.home.b_action.a_test.view.adapter.ExamOptionAda;
import obrelia.com.views.home.b_action.a_test.view.adapter.NewExamAda;

/**
 * @category考试条目展示
 */

public class ACSMExamAda extends BaseQuickAdapter<Exam, BaseViewHolder> {


    /**
     * Needed before any fill-in or short-answer option is tapped, because that path calls the
     * callback directly.
     */
    public void setClickInput(NewExamAda.clickInput mClickInput) {
        this.mClickInput = mClickInput;
    }

    private NewExamAda.clickInput mClickInput;

    public ACSMExamAda(List<Exam> data) {
        super(R.layout.item_examinfo_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Exam item) {
        if (item == null) //防止NPE
            return;
        ImageView mImg = helper.getView(R.id.examimg);
        // An empty image URL hides the image view. Otherwise the view loads the URL resolved by
        // NetUtils, while the popup gets the raw URL.
        String mHttpUrl = item.getContentImg();
        if (xStr.isEmpty(mHttpUrl)) {
            mImg.setVisibility(View.GONE);
        } else {
            mImg.setVisibility(View.VISIBLE);
            xImg.loadImg(NetUtils.getImgPath(mHttpUrl), mImg);
            mImg.setOnClickListener(v -> {
                PhotoPop mpop = new PhotoPop(mContext);
                mpop.showPopupWindow(mHttpUrl);
            });
        }
        TextView examName = helper.getView(R.id.examname_new);
        helper.getAdapterPosition();
        int mType = -1;
        // Only the codes "02" to "05" set a label index, and any other code falls through to the
        // single-choice label below.
        switch (item.getQuestionTypeKbn()) {
            case "02":
                mType = 0;
                break;
            case "03":
                mType = 1;
                break;
            case "04":
                mType = 2;
                break;
            case "05":
                mType = 3;
                break;
        }

        String type = (mType == 0) ? "多选题" : (mType == 1) ? "判断题" : (mType == 2) ? "填空题" : (mType == 3) ? "简答题" : "单选题";
        helper.setText(R.id.examtype, type); //id题型;
        examName.setText(item.getContent()); //题目内容;
        RecyclerView mOptionRV = helper.getView(R.id.dtl_recy);
        // The options come from the question's JSON string, so whatever the click handler writes
        // back into sheffOptions is what the next bind shows.
        List<CRModel> options = JSON.parseArray(item.getSheffOptions(), CRModel.class);
        ExamOptionAda examChooseAdapter = new ExamOptionAda(options);
        mOptionRV.setLayoutManager(RecyclerUtil.getLinVerMana());

        examChooseAdapter.setCheckListener((model, isChecked, keyName, keyValue) -> {
            if (model == null) {
                return;
            }
            int type1 = -1;
            // This mapping differs from the label mapping above: "01" becomes single choice, and
            // an unlisted code leaves -1, so the click does nothing.
            switch (item.getQuestionTypeKbn()) {
                case "01":
                    type1 = 1;
                    break;
                case "02":
                    type1 = 0;
                    break;
                case "03":
                    type1 = 2;
                    break;
                case "04":
                    type1 = 3;
                    break;
                case "05":
                    type1 = 4;
                    break;
            }
            switch (type1) {
                case 0: //多选
                    ToolUtil.checkCCRItem(examChooseAdapter.getData(), model, isChecked);
                    // The save, redraw and event run later on ActExamNew's handler, and the row
                    // position is read when the task runs, not when the tap happens.
                    ActExamNew.Companion.getMHandler().post(() -> {
                        item.setSheffOptions(JSON.toJSONString(examChooseAdapter.getData()));
                        AbDaoUtil.saveAnswer(item, examChooseAdapter.getData());
                        examChooseAdapter.notifyDataSetChanged();
                        xAppMsg msg_exam = new xAppMsg("EXAM_UPDATE_01", helper.getAdapterPosition() + "");
                        xEbs.post(msg_exam);
                    });
                    break;
                case 1: //单选
                case 2: //判断
                    ToolUtil.checkRCRItem(examChooseAdapter.getData(), model);
                    ActExamNew.Companion.getMHandler().post(() -> {
                        item.setSheffOptions(JSON.toJSONString(examChooseAdapter.getData()));
                        AbDaoUtil.saveAnswer(item, examChooseAdapter.getData());
                        examChooseAdapter.notifyDataSetChanged();
                        xAppMsg msg_exam = new xAppMsg("EXAM_UPDATE_01", helper.getAdapterPosition() + "");
                        xEbs.post(msg_exam);
                    });
                    // The correct answer's display name is found by matching item.getAnswer()
                    // against the option codes, and the last match wins. For example, answer "B"
                    // with pairs (A,yes),(B,no) gives "no". If nothing matches, the name stays "",
                    // and any pick then shows the toast.
                    List<Pair> items = ExamPlanUtils.setChooseItem2(item.getOptions());
                    String answer_true = "";
                    for (int j = 0; j < items.size(); j++) {
                        if (item.getAnswer().equals(items.get(j).getCode())) {
                            answer_true = items.get(j).getName();
                        }
                    }
                    // The toast is shown at once, before the posted save has run.
                    if (!answer_true.equals(model.getName())) {
                        Toast.makeText(mContext, "选择错误，正确答案为" + answer_true, Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3: //填空
                case 4://简答
                    // keyName and keyValue are passed on unchanged so the listener can find which
                    // input the user touched.
                    mClickInput.clickItem(item, examChooseAdapter.getData(), helper.getAdapterPosition(), keyName, keyValue);
                    break;
            }
        });
        examChooseAdapter.setClickShow (path -> {
            PhotoPop mpop = new PhotoPop(mContext);
            mpop.showPopupWindowNew(path);
        });

        mOptionRV.setAdapter(examChooseAdapter);
    }

    /**
     * The setter above takes NewExamAda.clickInput, not this nested interface.
     */
    public interface clickInput {
        void clickItem(Exam plan, List<CRModel> bindingInfo, int pos, int keyName, String keyValue);
    }
    public interface clickShow {
        void clickShowImg(String path);
    }




}
