/*
 * Shows one row per checkbox option of a questionnaire item and draws a checked or unchecked icon
 * from the option's isChecked string. A tap on the icon flips that flag directly on the option
 * object and then calls QueMultipleClick. The adapter does not redraw itself, so the icon changes
 * only when the list is refreshed.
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
 * 多选适配器
 */

public class QuesMultipleSelectionAda extends BaseQuickAdapter<QuestionnaireQuelistInfo.ListBean.CkOptionsBean,BaseViewHolder> {

    private QueMultipleClick queMultipleClick;


    public QuesMultipleSelectionAda(QueMultipleClick queMultipleClick, int layoutResId, @Nullable List<QuestionnaireQuelistInfo.ListBean.CkOptionsBean> data) {
        super(layoutResId, data);
        this.queMultipleClick = queMultipleClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionnaireQuelistInfo.ListBean.CkOptionsBean item) {
        ImageView iv_check_state = helper.getView(R.id.iv_check_state);
        TextView tv_con = helper.getView(R.id.tv_con);
        tv_con.setText(item.getOptionName());
        // Only "0" and "1" set an icon; any other value leaves the current background.
        if(item.getIsChecked().equals("0")){//0表示未选中
            iv_check_state.setBackgroundResource(R.mipmap.icon_checkunchecked);
        }else if(item.getIsChecked().equals("1")){//1表示已选中
            iv_check_state.setBackgroundResource(R.mipmap.icon_checkchecked);
        }
        iv_check_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is toggled in place on the option object, so anyone holding the same
                // option list sees the new state.
                if(item.getIsChecked().equals("0")){
                    item.setIsChecked("1");
                }else if(item.getIsChecked().equals("1")){
                    item.setIsChecked("0");
                }
                // The callback carries no arguments; receivers read the options' isChecked values
                // themselves.
                queMultipleClick.multipleClick();


            }
        });

    }
    public interface QueMultipleClick{
       void multipleClick();
    }
}
