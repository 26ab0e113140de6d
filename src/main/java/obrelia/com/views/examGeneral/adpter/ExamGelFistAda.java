/*
 * Shows the meal sections as an outer list, where each row puts a section title above a nested
 * list driven by its own ExamGelSecondAda. The type string passed in is only handed on to those
 * inner adapters, which use it to choose the food options. The sections' ChildGel rows are edited
 * in place through the inner adapters.
 */
package obrelia.com.views.examGeneral.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsazo.lib.util.xStr;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.examGeneral.GelViewBean;
import obrelia.com.views.examplan.NoScorllListView;

public class ExamGelFistAda extends BaseAdapter {
    private List<GelViewBean> mList = null;
    private Context mContext = null;
    private ClickInput clickInput = null;

    /**
     * Layout id set in the constructor and inflated for each new row.
     */
    private int itemView ;

    public void setClickInput(ClickInput clickInput) {
        this.clickInput = clickInput;
    }

    public ExamGelFistAda(List<GelViewBean> list, Context context, String sircleMin) {
        mList = list;
        mContext = context;
        mtype=sircleMin;
        //替换自定义的layout
        itemView = R.layout.item_examgelfirst;
    }
    private String mtype;


    @Override
    public int getCount() {
        // Gives zero rows when xStr.isEmpty reports the list empty.
        return xStr.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return xStr.isEmpty(mList) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class MyHolder {
        TextView tv_tt;
        NoScorllListView lv_choice;
    }
;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExamGelFistAda.MyHolder holder;
        if (convertView == null) {
            holder = new ExamGelFistAda.MyHolder();
            // The layout is inflated without a parent, so the layout root's own layout parameters
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(itemView, null);
            holder.tv_tt = convertView.findViewById(R.id.tv_tt);
            holder.lv_choice = convertView.findViewById(R.id.lv_choice);
            convertView.setTag(holder);
        } else {
            holder = (ExamGelFistAda.MyHolder) convertView.getTag();
        }
        //显示
        holder.tv_tt.setText(mList.get(position).getTitlename());
        // A new inner adapter is made on every bind, so a recycled row never keeps the previous
        // section's rows.
        ExamGelSecondAda ada = new ExamGelSecondAda(mList.get(position).getList(), mContext, mtype);

        holder.lv_choice.setAdapter(ada);
        return convertView;
    }

    //点击监听接口
    public interface ClickInput {
        void clickItem(List<String> mlist, int position, int pposition, int checkDetImgView);
    }
}
