/*
 * Shows the radio options of one questionnaire item and keeps the choice to a single option. A tap
 * clears every option, marks the tapped one with isChecked "1" and pos 1, then passes the list and
 * the position to QueSingleClick. QuestionnaireQueListAda reads that pos marker to decide whether
 * the multiple-choice list is shown.
 */
package obrelia.com.adapter.questionnaire;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.questionnaire.QuestionnaireQuelistInfo;

/**
 * 单选适配器
 */

public class QuesSingleElectionAda extends BaseQuickAdapter<QuestionnaireQuelistInfo.ListBean.RdOptionsBean,BaseViewHolder> {
    public QueSingleClick queSingleClick;
    /**
     * The option list reference that is also passed to the superclass; resetDataIscheck walks it.
     */
    List<QuestionnaireQuelistInfo.ListBean.RdOptionsBean>  data;
    public QuesSingleElectionAda(QueSingleClick queSingleClick,int layoutResId, @Nullable List<QuestionnaireQuelistInfo.ListBean.RdOptionsBean> data) {
        super(layoutResId, data);
        this.data = data;
        this.queSingleClick = queSingleClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionnaireQuelistInfo.ListBean.RdOptionsBean item) {
        ImageView iv_check_state = helper.getView(R.id.iv_check_state);
        TextView tv_con = helper.getView(R.id.tv_con);
        if(item.getIsChecked().equals("0")){//0表示未选中
            iv_check_state.setBackgroundResource(R.mipmap.ic_radio_normal);
        }else if(item.getIsChecked().equals("1")){//1表示已选中
            iv_check_state.setBackgroundResource(R.mipmap.ic_radio_selected);
        }
        tv_con.setText(item.getOptionName());

        iv_check_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first leaves at most one option at "1". For example, with A at "1" and
                // B at "0", tapping B ends with A at "0" and pos -1, and B at "1" and pos 1.
                resetDataIscheck();
                item.setIsChecked("1");
                item.setPos(1);
                // The adapter does not notify itself; the icons change only when the listener
                // refreshes the list.
                queSingleClick.singleClick(getData(),helper.getAdapterPosition());

            }
        });

    }

    /**
     * 重置数据
     */
    private void resetDataIscheck() {
        for(int i = 0;i<data.size();i++){
            if(data.get(i).getIsChecked().equals("1")){
                data.get(i).setIsChecked("0");
            }
            // pos is reset on every option, not only on checked ones, so only the tapped option
            // ends with pos 1.
            data.get(i).setPos(-1);
        }
    }

    public interface QueSingleClick{
       void singleClick(List<QuestionnaireQuelistInfo.ListBean.RdOptionsBean> data,int pos);
    }
}
