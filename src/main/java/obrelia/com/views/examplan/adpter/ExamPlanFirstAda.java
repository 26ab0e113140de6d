/*
 * Displays a list of Exam2Bean rows, each showing a target stage name and a card name above a
 * nested ExamPlanSecondAda list built from that card's stage list. The nested adapter reports
 * clicks through five callback kinds, each carrying a list, an index and an inner row number. For
 * every bound row, getView wraps each kind in an anonymous forwarder that adds the outer row
 * position and calls the matching listener stored on this adapter. The forwarders read the
 * listener fields at click time, so a listener set after rows are drawn still receives clicks.
 */
package obrelia.com.views.examplan.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsazo.lib.util.xStr;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.examplan.NoScorllListView;
import obrelia.com.views.examplan.bean.Exam2Bean;

public class ExamPlanFirstAda extends BaseAdapter {
    private List<Exam2Bean> mList = null;
    private Context mContext = null;
    private int itemView;
    /**
     * These four listeners and clickInput below receive forwarded clicks; they are reached only
     * through the forwarders created in getView.
     */
    private Clickgroup clickgroup;
    private Clickcount clickcount;
    private ClickkeepTime clickkeepTime;
    private ClickrestLength clickrestLength;
    private ClickInput clickInput = null;
    /**
     * Handed unchanged to every nested ExamPlanSecondAda.
     */
    private String type = "";

    /**
     * Keeps the caller's list object itself, and the row layout is fixed to item_exam_plan_child.
     */
    public ExamPlanFirstAda(List<Exam2Bean> mlist, Context mContext, String type) {
        this.mList = mlist;
        this.mContext = mContext;
        this.itemView = R.layout.item_exam_plan_child;
        this.type = type;
    }

    public Clickgroup getClickgroup() {
        return clickgroup;
    }

    public void setClickgroup(Clickgroup clickgroup) {
        this.clickgroup = clickgroup;
    }

    public Clickcount getClickcount() {
        return clickcount;
    }

    public void setClickcount(Clickcount clickcount) {
        this.clickcount = clickcount;
    }

    public ClickkeepTime getClickkeepTime() {
        return clickkeepTime;
    }

    public void setClickkeepTime(ClickkeepTime clickkeepTime) {
        this.clickkeepTime = clickkeepTime;
    }

    public ClickrestLength getClickrestLength() {
        return clickrestLength;
    }

    public void setClickrestLength(ClickrestLength clickrestLength) {
        this.clickrestLength = clickrestLength;
    }

    /**
     * Reports zero rows whenever xStr.isEmpty judges the list empty, so an absent list shows
     * nothing.
     */
    @Override
    public int getCount() {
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

    /**
     * Reuses the holder cached in the view's tag when a recycled view arrives. The text and the
     * nested adapter are rebound on every call, because a recycled view may still show another
     * position's data.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder mHolder = null;
        if (convertView == null) {
            mHolder = new MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(itemView, null);
            mHolder.list_plan = convertView.findViewById(R.id.list_plan);
            mHolder.targetStageName = convertView.findViewById(R.id.targetStageName);
            mHolder.cardName = convertView.findViewById(R.id.cardName);
            convertView.setTag(mHolder);
        } else {
            mHolder = (MyHolder) convertView.getTag();
        }
        mHolder.targetStageName.setText(mList.get(position).getTargetStageName());
        mHolder.cardName.setText(mList.get(position).getCardInfo().getCardName());
        // A fresh child adapter is built on each bind. The child list is passed by reference, so
        // the nested rows read the same Exam4Bean objects.
        ExamPlanSecondAda mPlanChildAdapter = new ExamPlanSecondAda(mList.get(position).getCardInfo().getCardStageList(), mContext,type);
        mHolder.list_plan.setAdapter(mPlanChildAdapter);
        mPlanChildAdapter.setClickInput(new ExamPlanSecondAda.ClickInput() {
            @Override
            public void clickItem(List<String> arr, int pos, int ansSize) {
                // The outer position is appended as firstList. For example, a click in stage row 2
                // of card row 5 arrives here with 2 and leaves with 5 added.
                clickInput.clickItem(arr, pos, ansSize, position);
            }
        });
        mPlanChildAdapter.setClickgroup(new ExamPlanSecondAda.Clickgroup() {
            @Override
            public void clickItem(List<String> arr, int pos, int ansSize) {
                clickgroup.clickItem(arr, pos, ansSize, position);
            }
        });
        mPlanChildAdapter.setClickcount(new ExamPlanSecondAda.Clickcount() {
            @Override
            public void clickItem(List<String> arr, int pos, int ansSize) {
                clickcount.clickItem(arr, pos, ansSize, position);
            }
        });
        mPlanChildAdapter.setClickkeepTime(new ExamPlanSecondAda.ClickkeepTime() {
            @Override
            public void clickItem(List<String> arr, int pos, int ansSize) {
                clickkeepTime.clickItem(arr, pos, ansSize, position);
            }
        });
        mPlanChildAdapter.setClickrestLength(new ExamPlanSecondAda.ClickrestLength() {
            @Override
            public void clickItem(List<String> arr, int pos, int ansSize) {
                clickrestLength.clickItem(arr, pos, ansSize, position);
            }
        });
        return convertView;
    }

    /**
     * 点击事件
     */
    public interface ClickInput {
        /**
         * firstList is the row position in this outer list that the click came from.
         */
        void clickItem(List<String> arr, int pos, int ansSize, int firstList);
    }

    /**
     * 点击事件
     */
    public interface Clickgroup {
        void clickItem(List<String> arr, int pos, int ansSize, int firstList);
    }

    /**
     * 点击事件
     */
    public interface Clickcount {
        void clickItem(List<String> arr, int pos, int ansSize, int firstList);
    }

    /**
     * 点击事件
     */
    public interface ClickkeepTime {
        void clickItem(List<String> arr, int pos, int ansSize, int firstList);
    }

    /**
     * 点击事件
     */
    public interface ClickrestLength {
        void clickItem(List<String> arr, int pos, int ansSize, int firstList);
    }

    /**
     * Only clickInput has a setter and no getter.
     */
    public void setClickInput(ClickInput clickInput) {
        this.clickInput = clickInput;
    }

    /**
     * Cached in the row view's tag so that findViewById runs only when a view is first inflated.
     */
    private class MyHolder {
        NoScorllListView list_plan;
        TextView targetStageName,cardName;
    }
}
