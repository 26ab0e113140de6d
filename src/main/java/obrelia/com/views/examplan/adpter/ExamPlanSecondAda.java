/*
 * Displays a list of Exam4Bean stages, each with a stage name and five nested lists built from
 * that stage's first question only: an option list and four ExamNewTimeAda lists for group, count,
 * keep-time and rest values. Option lists come from ExamPlanUtils.setChooseItem, and answer lists
 * come from ExamPlanUtils.getAnsSize. Each of the four time lists uses its own stored answer when
 * present and otherwise falls back to the question's main answer. Clicks from the nested adapters
 * are forwarded to this adapter's listeners with the stage row position added, and these listeners
 * are themselves usually the forwarders installed by ExamPlanFirstAda.
 */
package obrelia.com.views.examplan.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.Pair;
import obrelia.com.views.examplan.NoScorllListView;
import obrelia.com.views.examplan.bean.Exam4Bean;
import obrelia.com.views.examplan.bean.Exam5Bean;
import obrelia.com.views.examplan.utils.ExamPlanUtils;

public class ExamPlanSecondAda extends BaseAdapter {
    private List<Exam4Bean> mList = null;
    private Context mContext = null;
    private int itemView;
    private Clickgroup clickgroup;
    private Clickcount clickcount;
    private ClickkeepTime clickkeepTime;
    private ClickrestLength clickrestLength;

    /**
     * Receives clicks from the option list built by ExamPlanChildAda.
     */
    private ClickInput clickInput;
    private String type = "";

    /**
     * Keeps the caller's list object, and the row layout is fixed to item_exam_plan_child2.
     */
    public ExamPlanSecondAda(List<Exam4Bean> mlist, Context mContext, String type) {
        this.mList = mlist;
        this.mContext = mContext;
        this.itemView = R.layout.item_exam_plan_child2;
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
     * Shows zero rows when xStr.isEmpty judges the list empty.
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
     * Binds one stage row. Every nested adapter is recreated on each call and reads only
     * getQuestionList().get(0), so each stage is expected to hold at least one question.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(itemView, null);
            mHolder = new MyHolder();
            mHolder.list_name = convertView.findViewById(R.id.list_name);
            mHolder.list_group = convertView.findViewById(R.id.list_group);
            mHolder.list_count = convertView.findViewById(R.id.list_count);
            mHolder.list_keeptime = convertView.findViewById(R.id.list_keeptime);
            mHolder.list_restLength = convertView.findViewById(R.id.list_restLength);
            mHolder.cardStageName = convertView.findViewById(R.id.cardStageName);

            convertView.setTag(mHolder);
        } else {
            mHolder = (MyHolder) convertView.getTag();
        }
        mHolder.cardStageName.setText(mList.get(position).getCardStageName());
        // Logs the stage name at error level each time a row is bound.
        Log.e("ExamPlanSecondAda", mList.get(position).getCardStageName());

        List<String> ansList = new ArrayList<>();

        List<Pair> item = new ArrayList<>();
        //名称

        item = ExamPlanUtils
                .setChooseItem(mList.get(position).getQuestionList().get(0).getOptions());
        // The selected answers for the option list come from the first question's myAnswer.
        ansList = ExamPlanUtils.getAnsSize(mList.get(position).getQuestionList().get(0).getMyAnswer());

        // The option adapter gets the Pair choices plus the answer list, and it reports clicks
        // with a list and an index, without a row number.
        ExamPlanChildAda mPlanChildAdapter = new ExamPlanChildAda(item, ansList, mContext);
        mHolder.list_name.setAdapter(mPlanChildAdapter);
        mPlanChildAdapter.setClickInput(new ExamPlanChildAda.ClickInput() {
            @Override
            public void clickItem(List<String> arr, int pos) {
                // Adds this stage's row position, so a listener sees which stage the click came
                // from.
                clickInput.clickItem(arr, pos, position);
            }
        });

        List<String> ansSizes = new ArrayList<>();
        //组数
        List<Exam5Bean> datalist1 = new ArrayList<>();
        //次数
        List<Exam5Bean> datalist2 = new ArrayList<>();
        //时间
        List<Exam5Bean> datalist3 = new ArrayList<>();
        //休息
        List<Exam5Bean> datalist4 = new ArrayList<>();
        // Computed from myAnswer again, and it decides how many rows each of the four time lists
        // gets.
        ansSizes = ExamPlanUtils
                .getAnsSize(mList.get(position).getQuestionList().get(0).getMyAnswer());

        if (ansSizes.size() > 0) {
            // Adds the same first-question object once per answer entry to all four lists. For
            // example, three answer entries give each list three references to one Exam5Bean.
            for (int i = 0; i < ansSizes.size(); i++) {

                Exam5Bean s = new Exam5Bean();
                s = mList.get(position).getQuestionList().get(0);
                datalist1.add(s);
                datalist2.add(s);
                datalist3.add(s);
                datalist4.add(s);
            }

        }
        List<Pair> itemgroup = new ArrayList<>();
        List<Pair> itemcount = new ArrayList<>();
        List<Pair> itemtime = new ArrayList<>();
        List<Pair> itemrest = new ArrayList<>();

        // Each time list has its own option set, taken from the matching options field of the
        // first question.
        itemgroup = ExamPlanUtils
                .setChooseItem(mList.get(position).getQuestionList().get(0).getGroupNumberOptions());
        itemcount = ExamPlanUtils
                .setChooseItem(mList.get(position).getQuestionList().get(0).getCountNumberOptions());
        itemtime = ExamPlanUtils
                .setChooseItem(mList.get(position).getQuestionList().get(0).getKeepTimeOptions());
        itemrest = ExamPlanUtils
                .setChooseItem(mList.get(position).getQuestionList().get(0).getRestLengthOptions());

        List<String> affixPathList = new ArrayList<>();
        List<String> affixPathList1 = new ArrayList<>();
        List<String> affixPathList2 = new ArrayList<>();
        // Each answer list below uses its own stored answer when xStr.isEmpty says it is present,
        // and otherwise falls back to myAnswer. For example, an empty group answer makes the group
        // list start from the main answer.
        List<String> affixPathList3 = new ArrayList<>();
        //组数
        affixPathList2 = xStr.isEmpty(mList.get(position).getQuestionList().get(0)
                .getMyGroupNumberAnswer()) ? ExamPlanUtils
                .getAnsSize(mList.get(position).getQuestionList().get(0).getMyAnswer()) : ExamPlanUtils
                .getAnsSize(mList.get(position).getQuestionList().get(0).getMyGroupNumberAnswer());

        //次数
        affixPathList1 = xStr.isEmpty(mList.get(position).getQuestionList().get(0)
                .getMyCountNumberAnswer()) ? ExamPlanUtils
                .getAnsSize(mList.get(position).getQuestionList().get(0).getMyAnswer()) : ExamPlanUtils
                .getAnsSize(mList.get(position).getQuestionList().get(0).getMyCountNumberAnswer());
        //时间
        affixPathList = xStr.isEmpty(mList.get(position).getQuestionList().get(0)
                .getMyKeepTimeAnswer()) ? ExamPlanUtils
                .getAnsSize(mList.get(position).getQuestionList().get(0).getMyAnswer()) : ExamPlanUtils
                .getAnsSize(mList.get(position).getQuestionList().get(0).getMyKeepTimeAnswer());
        //休息
        affixPathList3 = xStr.isEmpty(mList.get(position).getQuestionList().get(0)
                .getMyRestLengthAnswer()) ? ExamPlanUtils
                .getAnsSize(mList.get(position).getQuestionList().get(0).getMyAnswer()) : ExamPlanUtils
                .getAnsSize(mList.get(position).getQuestionList().get(0).getMyRestLengthAnswer());

        // The int after type selects the field kind (0 group, 1 count, 2 keep time, 3 rest), and
        // the last argument is the matching count from the question.
        ExamNewTimeAda mAdapter = new ExamNewTimeAda(datalist1, itemgroup, affixPathList2, mContext, type, 0, mList.get(position).getQuestionList().get(0).getGroupNumberCount());
        mHolder.list_group.setAdapter(mAdapter);
        mAdapter.setClickInput(new ExamNewTimeAda.ClickInput() {
            @Override
            public void clickItem(List<String> arr, int pos) {
                // Group clicks leave with this stage's row position as fatherPos, and the other
                // three lists forward the same way to their own listeners.
                clickgroup.clickItem(arr, pos, position);
            }
        });

        ExamNewTimeAda mAdapter1 = new ExamNewTimeAda(datalist2, itemcount, affixPathList1, mContext, type, 1, mList.get(position).getQuestionList().get(0).getCountNumberCount());
        mHolder.list_count.setAdapter(mAdapter1);
        mAdapter1.setClickInput(new ExamNewTimeAda.ClickInput() {
            @Override
            public void clickItem(List<String> arr, int pos) {
                clickcount.clickItem(arr, pos, position);
            }
        });

        ExamNewTimeAda mAdapter2 = new ExamNewTimeAda(datalist3, itemtime, affixPathList, mContext, type, 2, mList.get(position).getQuestionList().get(0).getKeepTimeCount());
        mHolder.list_keeptime.setAdapter(mAdapter2);
        mAdapter2.setClickInput(new ExamNewTimeAda.ClickInput() {
            @Override
            public void clickItem(List<String> arr, int pos) {
                clickkeepTime.clickItem(arr, pos, position);
            }
        });

        ExamNewTimeAda mAdapter3 = new ExamNewTimeAda(datalist4, itemrest, affixPathList3, mContext, type, 3, mList.get(position).getQuestionList().get(0).getRestLengthCount());
        mHolder.list_restLength.setAdapter(mAdapter3);
        mAdapter3.setClickInput(new ExamNewTimeAda.ClickInput() {
            @Override
            public void clickItem(List<String> arr, int pos) {
                clickrestLength.clickItem(arr, pos, position);
            }
        });

        return convertView;
    }

    /**
     * 点击事件
     */
    public interface ClickInput {
        /**
         * fatherPos is the row position in this stage list that the click came from.
         */
        void clickItem(List<String> arr, int pos, int fatherPos);
    }

    /**
     * 点击事件
     */
    public interface Clickgroup {
        void clickItem(List<String> arr, int pos, int fatherPos);
    }

    /**
     * 点击事件
     */
    public interface Clickcount {
        void clickItem(List<String> arr, int pos, int fatherPos);
    }

    /**
     * 点击事件
     */
    public interface ClickkeepTime {
        void clickItem(List<String> arr, int pos, int fatherPos);
    }

    /**
     * 点击事件
     */
    public interface ClickrestLength {
        void clickItem(List<String> arr, int pos, int fatherPos);
    }

    public void setClickInput(ClickInput clickInput) {
        this.clickInput = clickInput;
    }

    /**
     * Cached in the row view's tag so that the six lookups run only when a view is first inflated.
     */
    private class MyHolder {
        NoScorllListView list_name, list_group, list_count, list_keeptime, list_restLength;
        TextView cardStageName;
    }
}
