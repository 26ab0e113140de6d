/*
 * Shows one row's list of IndexLessonSecondBean entries, each as a single text view with a
 * selected or unselected background. A row is drawn selected only when its bean is checked and
 * isCheckFirst is false; the owning adapter sets that flag. Clicking an entry checks it and clears
 * the others in this list, clears the flag, and reports the bean and position to the ScItemclick
 * listener.
 */
package obrelia.com.views.onlineeducation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsazo.lib.util.xStr;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.onlineeducation.bean.IndexLessonSecondBean;

public class IndexLessonSecondAda extends BaseAdapter {
    private ScItemclick scItemclick;
    private List<IndexLessonSecondBean> mList = null;
    private Context mContext = null;
    private int itemView;
    /**
     * When true, every row is drawn with the unselected color even if its bean is checked.
     */
    private boolean isCheckFirst = false;

    public IndexLessonSecondAda(List<IndexLessonSecondBean> list, Context context) {
        mList = list;
        mContext = context;
        itemView = R.layout.item_onlinesecond;
    }

    public ScItemclick getScItemclick() {
        return scItemclick;
    }

    public void setScItemclick(ScItemclick scItemclick) {
        this.scItemclick = scItemclick;
    }

    public interface ScItemclick {
        void click(IndexLessonSecondBean indexLessonSecondBean, int position);
    }

    @Override
    public int getCount() {
        // Reports zero rows when xStr.isEmpty says the list is empty.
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyHolder holder = null;
        if (convertView == null) {
            holder = new MyHolder();
            // Inflated without a parent, so the layout's root layout parameters are not applied.
            convertView = LayoutInflater.from(mContext).inflate(itemView, null);
            holder.tv_indexsecond = (TextView) convertView.findViewById(R.id.tv_indexsecond);

            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        holder.tv_indexsecond.setText(mList.get(position).getName());

        // pageKindShow "1" shows the text; any other value hides it.
        if (mList.get(position).getPageKindShow().equals("1")) {
            holder.tv_indexsecond.setVisibility(View.VISIBLE);
        } else {
            holder.tv_indexsecond.setVisibility(View.GONE);
        }

        // The selected color needs both a checked bean and a false isCheckFirst; otherwise the row
        // gets the unselected color.
        if (mList.get(position).isCheck()&&!isCheckFirst) {
            convertView.setBackgroundColor(Color.parseColor("#504B4C"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#3c3738"));
        }

        // Set on every bind so the handler captures the position now shown by this recycled view.
        holder.tv_indexsecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this list first, then clears the flag so the check can be shown, then
                // calls scItemclick, which must be set.
                changeTitleBack(mList.get(position));
                isCheckFirst = false;
                scItemclick.click(mList.get(position), position);

            }
        });
        return convertView;
    }

    //选中当前项，其余设置成未选状态
    private void changeTitleBack(IndexLessonSecondBean lessonBean) {
        if (mList != null) {
            // Matches by kindId, so every entry sharing the clicked kind becomes checked; a null
            // or empty list is left unchanged.
            if (mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getKindId() == lessonBean.getKindId()) {
                        mList.get(i).setCheck(true);
                    } else {
                        mList.get(i).setCheck(false);
                    }
                }
            }
        }
    }

    public void setisCheckFirst(boolean checkFirst){
        isCheckFirst = checkFirst;
    }

    private class MyHolder {
        TextView tv_indexsecond;
    }


}
