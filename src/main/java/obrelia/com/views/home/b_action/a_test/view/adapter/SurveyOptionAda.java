/*
 * Shows each survey option as a radio button or a checkbox, depending on the adapter-wide rc mode:
 * "R" by default, "C" for checkbox. The checked state is restored from isChecked equal to "1".
 * Changes are reported through SurveyListener, with radio buttons reporting only when they become
 * checked and checkboxes reporting both checking and unchecking. The adapter itself never writes
 * the new state back into the option.
 */
package obrelia.com.views.home.b_action.a_test.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.test.model.SurveyOption;

/**
 * 调查问卷过程中的选项
 */
public class SurveyOptionAda extends BaseQuickAdapter<SurveyOption, BaseViewHolder> {
    private SurveyListener mCheckListener;
    /**
     * A value other than "C" or "R" leaves both views with the visibility and text they had from
     * an earlier bind.
     */
    private String rc                   = "R";

    public SurveyOptionAda(List<SurveyOption> data) {
        super(R.layout.item_cr,data);
    }

    public String getRc() {
        return rc;
    }

    public void setRc(String  rc) {
        this.rc = rc;
    }

    public void setCheckListener(SurveyListener pCheckListener) {
        mCheckListener = pCheckListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SurveyOption surveyOption) {
        if (surveyOption==null)return;
        RadioButton  radioView = holder.getView(R.id.radioid);
        CheckBox checkView =  holder.getView(R.id.checkid);
        // The old listeners are cleared and the saved state restored before the listeners are
        // attached, so binding a row does not fire them.
        radioView.setOnCheckedChangeListener(null);
        checkView.setOnCheckedChangeListener(null);
        // rc applies to every row, so after setRc the caller must refresh rows that are already
        // bound.
        switch ( rc ) {
            case "C": {
                radioView.setVisibility(View.GONE);
                checkView.setVisibility(View.VISIBLE);
                checkView.setText(surveyOption.getOptionName());
                checkView.setChecked(("1".equals(surveyOption.getIsChecked())));
            }
            break;
            case "R": {
                radioView.setVisibility(View.VISIBLE);
                checkView.setVisibility(View.GONE);
                radioView.setText(surveyOption.getOptionName());
                radioView.setChecked(("1".equals(surveyOption.getIsChecked())));
            }
            break;
        }
        radioView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Uncheck events from radio buttons are dropped, so single-choice rows only ever
            // report checked as true.
            if(!isChecked)return;
            if(mCheckListener!=null) {
                mCheckListener.check(surveyOption,isChecked);
            }
        });
        // Both listeners are attached in either mode, but the view set to GONE cannot be tapped.
        checkView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(mCheckListener!=null) {
                mCheckListener.check(surveyOption,isChecked);
            }
        });
    }


}
