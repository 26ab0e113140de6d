/*
 * Shows one numbered answer-sheet cell per question, marked selected when the question has a user
 * answer, and reports taps by adapter position through RcyItemClick.
 */
package obrelia.com.views.home.b_action.a_test.view.adapter;

import android.widget.TextView;

import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.test.model.Exam;
import obrelia.com.views.list.clickinter.RcyItemClick;

public class ExamFilterAda extends BaseQuickAdapter<Exam, BaseViewHolder> {

    /**
     * Rows bound while this is still null get no click listener, so it should be set before the
     * data is shown.
     */
    private RcyItemClick selectExam = null;

    public void setSelectExam(RcyItemClick selectExam) {
        this.selectExam = selectExam;
    }

    public ExamFilterAda(List<Exam> data) {
        super(R.layout.im_exam_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Exam item) {
        if (item == null) {
            return;
        }
        TextView filter_no = helper.getView(R.id.filter_no);
        // The number is 1-based, matching the numbering in ExamAda.
        filter_no.setText(String.valueOf(helper.getAdapterPosition() + 1));
        filter_no.setSelected(xStr.isNotEmpty(item.getU_answer()));
        if (selectExam != null) {
            filter_no.setOnClickListener(view -> {
                selectExam.onItemClick(helper.getAdapterPosition());
            });
        }
    }
}
