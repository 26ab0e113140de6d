/*
 * Renders each questionnaire item: its name, a nested single-choice list, a nested multiple-choice
 * list and a remarks box. Each bind builds new QuesSingleElectionAda and QuesMultipleSelectionAda
 * instances over the item's option lists and gives them the click listeners from the constructor,
 * so option taps reach the hosting screen directly. Typed remarks are written back into the item.
 * The multiple-choice list is shown or hidden according to which single-choice option carries pos
 * 1.
 */
package obrelia.com.adapter.questionnaire;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.garsazo.lib.app.x;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.questionnaire.QuestionnaireQuelistInfo;

public class QuestionnaireQueListAda extends BaseQuickAdapter<QuestionnaireQuelistInfo.ListBean,BaseViewHolder> {
    /**
     * Replaced on every bind, so it holds only the adapter of the most recently bound row.
     */
    private QuesSingleElectionAda quesSingleElectionAda;
    private QuesSingleElectionAda.QueSingleClick queSingleClick;
    private QuesMultipleSelectionAda quesMultipleSelectionAda;
    private QuesMultipleSelectionAda.QueMultipleClick queMultipleClick;
    private List<QuestionnaireQuelistInfo.ListBean> data;

    public QuestionnaireQueListAda(QuesSingleElectionAda.QueSingleClick queSingleClick,
                                   QuesMultipleSelectionAda.QueMultipleClick queMultipleClick,
                                   int layoutResId, @Nullable List<QuestionnaireQuelistInfo.ListBean> data) {
        super(layoutResId, data);
        this.queSingleClick = queSingleClick;
        this.queMultipleClick = queMultipleClick;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireQuelistInfo.ListBean bean) {
         TextView tv_que = helper.getView(R.id.tv_que);
         RecyclerView rcv_que_ans_list = helper.getView(R.id.rcv_que_ans_list);//单选
         RecyclerView rcv_que_why_list = helper.getView(R.id.rcv_que_why_list);//多选
        EditText et_remarks = helper.getView(R.id.et_remarks);
          rcv_que_ans_list.setLayoutManager(new LinearLayoutManager(x.ctx()));
          rcv_que_why_list.setLayoutManager(new LinearLayoutManager(x.ctx()));
        tv_que.setText(bean.getItemName());
        // Copies the remark text into the bean whenever it is typed.
        Object oldWatcher = et_remarks.getTag(R.id.et_remarks);
        // A watcher added by an earlier bind is removed first; otherwise watchers would pile up on
        // the EditText and keep writing into items bound earlier.
        if (oldWatcher instanceof TextWatcher) {
            et_remarks.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored trimmed, so "  ok " becomes "ok" and whitespace-only input
                // becomes an empty string.
                bean.setItemComment(s.toString().trim());
            }
        };
        et_remarks.addTextChangedListener(remarkWatcher);
        // The watcher is stored under the EditText's own id so that the next bind can find it and
        // remove it.
        et_remarks.setTag(R.id.et_remarks, remarkWatcher);
          quesSingleElectionAda = new  QuesSingleElectionAda(queSingleClick,R.layout.iitem_que_single_election,bean.getRdOptions());
          rcv_que_ans_list.setAdapter(quesSingleElectionAda);
          /**
           * 多选
           */
        quesMultipleSelectionAda  = new QuesMultipleSelectionAda(queMultipleClick,R.layout.iitem_que_multiple_selection,bean.getCkOptions());
          rcv_que_why_list.setAdapter(quesMultipleSelectionAda);
        /**
         * 单选题项如果选择其他选项,则显示多选题
         */


        for(int i=0;i<bean.getRdOptions().size();i++){
            // Only the option last tapped in QuesSingleElectionAda has pos 1. If that option is an
            // "other" option (isOther "1"), the multiple-choice list is shown; any other selected
            // option hides it. When no option has pos 1, the visibility is left unchanged.
            if(bean.getRdOptions().get(i).getPos()==1){
                /**
                 * 判断是否是"其他"选项
                 */
                if(bean.getRdOptions().get(i).getIsOther().equals("1")){
                    helper.setGone(R.id.rcv_que_why_list,true);
                }else{
                    helper.setGone(R.id.rcv_que_why_list,false);
                }
            }
        }



    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every position its own view type, so RecyclerView never
        // reuses one row's views at another position, and each row's watcher and nested lists stay
        // tied to their item.
        return position;
    }
}
