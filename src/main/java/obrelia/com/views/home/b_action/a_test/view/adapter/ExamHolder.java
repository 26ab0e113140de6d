/*
 * A question holder that builds its own option adapter once and learns its question from
 * fillValue. An option change updates the options (multiple selection for "02", single otherwise),
 * writes the JSON back into the Exam, saves it, refreshes the list on ActExam's handler and posts
 * "EXAM_UPDATE_01" with this holder's position.
 */
package obrelia.com.views.home.b_action.a_test.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;
import com.chad.library.adapter.base.BaseViewHolder;

import obrelia.com.R;
import obrelia.com.model.db.AbDaoUtil;
import obrelia.com.model.test.model.Exam;
import obrelia.com.tool.util.RecyclerUtil;
import obrelia.com.tool.util.ToolUtil;
import obrelia.com.views.home.b_action.a_test.view.ActExam;

public class ExamHolder extends BaseViewHolder {
    private ExamOptionAda mAda = null;
    private Exam mExam = null;
    TextView mExamName;
    RecyclerView mAbrcy;

    public ExamHolder(View view) {
        super(view);
        mExamName = getView(R.id.examname);
        mAbrcy = getView(R.id.dtl_recy);
        // Created with no data, so options are supplied later through getAda.
        mAda = new ExamOptionAda(null);
        mAbrcy.setLayoutManager(RecyclerUtil.getLinVerMana());
        mAda.setCheckListener((crModel, isChecked, position, name) -> {
            if (crModel == null) {
                return;
            }
            // mExam is read without a check, so fillValue must run before any option event.
            if ("02".equals(mExam.getQuestionTypeKbn())) {
                ToolUtil.checkCCRItem(mAda.getData(), crModel, isChecked);
            } else {
                ToolUtil.checkRCRItem(mAda.getData(), crModel);
            }
            // Unlike ExamAda, the write-back and save run at once, and only the list refresh is
            // posted.
            mExam.setSheffOptions(JSON.toJSONString(mAda.getData()));
            AbDaoUtil.saveAnswer(mExam, mAda.getData());
            ActExam.getmHandler().post(() -> {
                mAda.notifyDataSetChanged();
            });
            xEbs.post(new xAppMsg("EXAM_UPDATE_01", "" + getAdapterPosition()));
        });
        mAbrcy.setAdapter(mAda);
    }

    public TextView getExamName() {
        return mExamName;
    }

    public RecyclerView getAbrcy() {
        return mAbrcy;
    }

    public ExamOptionAda getAda() {
        return mAda;
    }

    /**
     * Only the question is kept; the position argument is not used.
     */
    public void fillValue(Exam exam, int position) {
        mExam = exam;
    }
}
