/*
 * Numbers each exam cell as its position plus one and styles it. The cell whose position equals
 * isSelectedPos gets the accent color and a rounded background. Other cells are primary-colored
 * when the question has a non-empty u_answer and red when it has none. The view's selected state
 * also tracks whether an answer exists. setIsSelectedPos only changes the field, so the caller
 * must refresh the adapter before the cells restyle.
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

public class NewExamFilterAda extends BaseQuickAdapter<Exam, BaseViewHolder> {

    public NewExamFilterAda(List<Exam> data) {
        super(R.layout.im_exam_all,data);
    }

    private RcyItemClick selectExam;
    /**
     * Starts at the first question and is compared with each row's adapter position.
     */
    private int isSelectedPos=0;

    public void setIsSelectedPos(int isSelectedPos) {
        this.isSelectedPos = isSelectedPos;
    }

    public void setSelectExam(RcyItemClick selectExam) {
        this.selectExam = selectExam;
    }

    @Override
    protected void convert(BaseViewHolder holder, Exam exam) {
        if (exam==null)return;
        TextView mTextView=holder.getView(R.id.filter_no);
        // For example, adapter position 0 shows "1".
        mTextView.setText((holder.getAdapterPosition()+1)+"");
        if(xStr.isNotEmpty(exam.getU_answer())){
            mTextView.setSelected(true);
        }else{
            mTextView.setSelected(false);
        }
        if(isSelectedPos==holder.getAdapterPosition()){
            mTextView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radio_yellow_round));
        }else{
            if(xStr.isNotEmpty(exam.getU_answer())){
                mTextView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                // The background is cleared so a recycled cell that was once the selected one
                // loses the highlight.
                mTextView.setBackground(null);
            }else{
                mTextView.setTextColor(mContext.getResources().getColor(R.color.red_undo));
                mTextView.setBackground(null);
            }
        }
        // Without a listener set, no click handler is attached to the cell.
        if(selectExam!=null)mTextView.setOnClickListener(v->{
            selectExam.onItemClick(holder.getAdapterPosition());
        });
    }

}
