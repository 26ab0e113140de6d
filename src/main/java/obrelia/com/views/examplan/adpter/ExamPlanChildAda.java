/*
 * Shows one text cell per answer code, labelled with the option name whose code matches, and lets
 * a BottomPop choice replace that code in place. Codes and options come either from the first
 * question of an Exam4Bean through ExamPlanUtils or from two lists passed directly. After a pick,
 * the changed code list and row go to ClickInput.
 */
package obrelia.com.views.examplan.adpter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.Pair;
import obrelia.com.tool.BottomPop;
import obrelia.com.tool.BottomPopSelect;
import obrelia.com.views.examplan.bean.Exam4Bean;
import obrelia.com.views.examplan.bean.Exam5Bean;
import obrelia.com.views.examplan.utils.ExamPlanUtils;

public class ExamPlanChildAda extends BaseAdapter {
    /**
     * Answer codes, one per row; picks replace entries in this same list, so a list passed to the
     * second constructor changes for its caller too.
     */
    private List<String> mList = null;
    private List<Pair> selList;
    private Context mContext = null;
    private int itemView;
    private BottomPop bottomPop;
    private ClickInput clickInput;

    public ClickInput getClickInput() {
        return clickInput;
    }

    public void setClickInput(ClickInput clickInput) {
        this.clickInput = clickInput;
    }

    /**
     * Receives the updated code list and the changed row after each pick; it must be set first, as
     * it is called without a null check.
     */
    public interface ClickInput {
        void clickItem(List<String> selList, int position);
    }


    public void setmList(List<Pair> selList, List<String> mList) {
    }


    /**
     * Options and answers come from the first question only. The question list must be non-empty,
     * or get(0) throws.
     */
    public ExamPlanChildAda(Exam4Bean data, Context context) {
        this.selList = ExamPlanUtils.setChooseItem(data.getQuestionList().get(0).getOptions());
        this.mList = ExamPlanUtils.getAnsSize(data.getQuestionList().get(0).getMyAnswer());
        mContext = context;
        Log.e("子布局答案个数 first", "" + mList.size());
        itemView = R.layout.item_exam_name;
    }

    /**
     * Both lists are kept by reference, and mList must not be null since its size is logged here.
     */
    public ExamPlanChildAda(List<Pair> selList,List<String> mList, Context context) {
        this.selList=selList;
        this.mList=mList;
        mContext = context;
        Log.e("子布局答案个数 second ada", "" + mList.size());
        itemView = R.layout.item_exam_name;
    }

    public ExamPlanChildAda(Context mContext) {
        this.mContext = mContext;
        itemView = R.layout.item_exam_name;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // Recycled views carry their holder in the tag, so only new rows inflate.
        if (convertView == null) {
            holder = new MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(itemView, null);
            holder.stage_text = (TextView) convertView.findViewById(R.id.stage_text);

            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        // A code matching no option keeps the placeholder; if codes repeat, the last matching
        // option's name wins.
        final String[] selSeleted = {"请选择"};

        for (int i = 0; i < selList.size(); i++) {
            if (mList.get(position).equals(selList.get(i).getCode())) {
                selSeleted[0] = selList.get(i).getName();
            }
        }

        holder.stage_text.setVisibility(View.VISIBLE);
        holder.stage_text.setText(selSeleted[0]);

        final View finalConvertView = convertView;
        final MyHolder myholder = holder;
        // Rebound on every getView, so the listener uses this row's current position and holder.
        holder.stage_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomPop = new BottomPop(mContext, selList, R.layout.tm_btmspinner);
                bottomPop.setMainView(finalConvertView);
                bottomPop.setBottomPopSelect(new BottomPopSelect() {
                    @Override
                    public void itemSelect(Pair pair) {
                        myholder.stage_text.setText(pair.getName());
                        // The code is written before the callback, so the callback sees the new
                        // value.
                        mList.set(position, pair.getCode());
                        clickInput.clickItem(mList, position);
                    }
                });
                bottomPop.showPopupWindow();

            }
        });


        return convertView;
    }

    private class MyHolder {
        TextView stage_text;

    }
}
