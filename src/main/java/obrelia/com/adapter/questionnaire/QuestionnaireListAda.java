/*
 * Lists available questionnaires with their title and content. A tap on a row's start button
 * becomes an itemClick call. The identifiers it passes depend on the entry's type: the receiver
 * gets either a course number, or an employee number together with a config id.
 */
package obrelia.com.adapter.questionnaire;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.questionnaire.QuestionnaireList;

public class QuestionnaireListAda extends BaseQuickAdapter<QuestionnaireList.ListBean, BaseViewHolder> {
   private QuestionnaireItemClick questionnaireItemClick ;
    public QuestionnaireListAda(QuestionnaireItemClick questionnaireItemClick,int layoutResId, @Nullable List<QuestionnaireList.ListBean> data) {
        super(layoutResId, data);
        this.questionnaireItemClick = questionnaireItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionnaireList.ListBean item) {
       Button btn_start =  helper.getView(R.id.btn_start);
       TextView tv_que_name =  helper.getView(R.id.tv_que_name);
       TextView tv_subjects_name =  helper.getView(R.id.tv_subjects_name);
       tv_que_name.setText(item.getTitle());
       tv_subjects_name.setText(item.getContent());
       btn_start.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Type "01" passes the course number with empty employee and config values; any
               // other type passes an empty course number with the employee number and config id.
               if(item.getType().equals("01")){
                   questionnaireItemClick.itemClick(item.getCourseNo(),item.getType(),"","");
               }else{
                   questionnaireItemClick.itemClick("",item.getType(),item.getEmployeeNo(),item.getConfigId());
               }

           }
       });
    }
    public interface QuestionnaireItemClick{
        /**
         * Parameters that do not apply to the entry's type arrive as empty strings rather than
         * null.
         */
        void itemClick(String courseNo, String type, String employeeNo, String configId);
    }
}
