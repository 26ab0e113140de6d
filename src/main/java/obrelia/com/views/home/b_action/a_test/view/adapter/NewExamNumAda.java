/*
 * Shows one "第N题" label per exam, with N equal to position plus one. The label at isSelectedPos is
 * enlarged to 18 and fake-bolded, and every other label uses size 14. Taps report the row position
 * to the RcyItemClick listener.
 */
package obrelia.com.views.home.b_action.a_test.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.test.model.Exam;
import obrelia.com.views.list.clickinter.RcyItemClick;

public class NewExamNumAda extends BaseQuickAdapter<Exam, BaseViewHolder> {

    public NewExamNumAda(List<Exam> data) {
        super(R.layout.item_exam_num,data);
    }

    private RcyItemClick selectExamNum;
    private int isSelectedPos=0;

    public void setSelectExamNum(RcyItemClick selectExamNum) {
        this.selectExamNum = selectExamNum;
    }

    public void setIsSelectedPos(int isSelectedPos) {
        this.isSelectedPos = isSelectedPos;
    }

    @Override
    protected void convert(BaseViewHolder holder, Exam exam) {
        if (exam==null)return;
        TextView tv=holder.getView(R.id.tv_num);
        //试题内容摆放
        tv.setText("第"+(holder.getAdapterPosition()+1)+"题");
        if(isSelectedPos==holder.getAdapterPosition()){
            // Both branches set size and bold, so a recycled view never keeps the previous row's
            // emphasis.
            tv.setTextSize(18);
            tv.getPaint().setFakeBoldText(true);
        }else{
            tv.setTextSize(14);
            tv.getPaint().setFakeBoldText(false);
        }
        if(selectExamNum!=null)tv.setOnClickListener(v->{
            selectExamNum.onItemClick(holder.getAdapterPosition());
        });
    }

}
