/*
 * Renders one numbered label per Exam1Bean in item_exam_num, enlarging and bolding the label at
 * the selected position, and reports label taps through an RcyItemClick.
 */
package obrelia.com.views.examplan.adpter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.examplan.bean.Exam1Bean;
import obrelia.com.views.list.clickinter.RcyItemClick;

public class ExamPlanNumAda extends BaseQuickAdapter<Exam1Bean, BaseViewHolder> {



    /**
     * 点击事件
     */

    public void setSelectExamNum(RcyItemClick selectExamNum) {
        this.selectExamNum = selectExamNum;
    }

    private RcyItemClick selectExamNum;
    /**
     * Starts at 0, so the first label is highlighted until another index is set.
     */
    private  int isSelectedPos=0;

    /**
     * Only stores the index; labels restyle the next time they are bound.
     */
    public void setIsSelectedPos(int isSelectedPos) {
        this.isSelectedPos = isSelectedPos;
    }

    public ExamPlanNumAda(List<Exam1Bean> data) {
        super(R.layout.item_exam_num, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Exam1Bean item) {
        if (item == null) return;
        TextView tv_num = holder.getView(R.id.tv_num);

            // Numbering counts from one, so adapter position 0 reads "第1题".
            tv_num.setText("第" + (holder.getAdapterPosition()+1) + "题");

        // The selected label uses size 18 with fake bold, and every other label resets to 14 so
        // that recycled views lose the highlight.
        if(isSelectedPos==holder.getAdapterPosition()) {
            tv_num.setTextSize(18);
            tv_num.getPaint().setFakeBoldText(true);
        }else{
            tv_num.setTextSize(14);
            tv_num.getPaint().setFakeBoldText(false);
        }

        // The listener is attached only if one was set before binding, and it reads the position
        // at tap time.
        if (selectExamNum != null)
            tv_num.setOnClickListener(v -> selectExamNum.onItemClick(holder.getAdapterPosition()));

    }
}
