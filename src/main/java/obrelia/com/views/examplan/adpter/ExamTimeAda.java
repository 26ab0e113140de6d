/*
 * Shows a list of exercise rows, one per entry of datelist, filling four text cells per row
 * (group, count, keep time, rest length) from the Exam5Bean at the same index of mList. Beside the
 * adapter methods, it offers public helpers that getView does not call. initTv either makes a cell
 * selectable, through setTextViewBg, setMyText and setClickLs, or shows the bean's default text
 * through setTVtext. A popup pick writes the chosen code into that cell kind's per-row selection
 * list, then hands the whole list and the row to the matching Click callback, which must be
 * registered first.
 */
package obrelia.com.views.examplan.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import obrelia.com.tool.BottomPop;
import obrelia.com.tool.BottomPopSelect;
import obrelia.com.views.examplan.bean.Exam5Bean;

public class ExamTimeAda extends BaseAdapter {
    private List<Exam5Bean> mList = null;
    private Context mContext = null;
    /**
     * Option lists the popups offer, one per cell kind; each Pair supplies a display name and a
     * code.
     */
    private List<Pair> groupList = new ArrayList<>();
    private List<Pair> countList = new ArrayList<>();
    private List<Pair> keeptimeList = new ArrayList<>();
    private List<Pair> restLengthList = new ArrayList<>();
    private BottomPop bottomPop;
    /**
     * Selected codes per row, indexed by row position; a popup pick overwrites the entry with
     * set(), so each list must already hold an entry for every row it is used with.
     */
    private List<String> groupslList = new ArrayList<>();
    private List<String> countslList = new ArrayList<>();
    private List<String> keeptimeslList = new ArrayList<>();
    private List<String> restLengthslList = new ArrayList<>();
    /**
     * Layout resource inflated for each new row; every constructor sets it to the same layout.
     */
    private int itemView;
    /**
     * Decides the row count and what getItem returns; only the twelve-argument constructor sets
     * it, and only that constructor fills the selection lists.
     */
    private List<String> datelist = null;

    private List<String> mySelist = new ArrayList<>();
    private List<Pair> selList;
    private int myType;
    /**
     * Listeners notified after a popup pick; each stays null until its setter is called, and the
     * pick handler calls it directly, so set the one for each cell kind before the user can pick
     * from it.
     */
    private Clickgroup clickgroup;
    private Clickcount clickcount;
    private ClickkeepTime clickkeepTime;
    private ClickrestLength clickrestLength;
    /**
     * Compared against DANUAN in getView; the value "2" leaves rows untouched by mList.
     */
    private String type;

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
     * Leaves datelist unset, and the option and selection lists stay at their empty defaults.
     */
    public ExamTimeAda(Context mContext, List<Exam5Bean> mList, List<Pair> selList, List<String> mySelist, String type, int myType) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        this.selList = selList;
        this.mySelist = mySelist;
        this.myType = myType;
        this.type = type;
        this.itemView = R.layout.item_exam_time;
    }

    public ExamTimeAda(List<Exam5Bean> mList, Context mContext) {
        super();
        this.mList = mList;
        this.mContext = mContext;
        this.itemView = R.layout.item_exam_time;
    }

    /**
     * Supplies the option lists, while the selection lists stay empty and datelist stays unset.
     */
    public ExamTimeAda(List<Exam5Bean> mList, Context mContext, List<Pair> groupList, List<Pair> countList, List<Pair> keeptimeList, List<Pair> restLengthList) {
        super();
        this.mList = mList;
        this.mContext = mContext;
        this.groupList = groupList;
        this.countList = countList;
        this.keeptimeList = keeptimeList;
        this.restLengthList = restLengthList;
        this.itemView = R.layout.item_exam_time;
    }

    /**
     * The only constructor that sets datelist and the four selection lists; they are stored as
     * given, not copied, so popup picks change the caller's lists too.
     */
    public ExamTimeAda(List<String> datelist, List<Exam5Bean> mList, Context mContext, List<Pair> groupList, List<Pair> countList,
                        List<Pair> keeptimeList, List<Pair> restLengthList, List<String> groupslList, List<String> countslList,
                        List<String> keeptimeslList, List<String> restLengthslList, String type) {
        super();
        this.datelist = datelist;
        this.mList = mList;
        this.mContext = mContext;
        this.groupList = groupList;
        this.countList = countList;
        this.keeptimeList = keeptimeList;
        this.restLengthList = restLengthList;
        this.groupslList = groupslList;
        this.countslList = countslList;
        this.keeptimeslList = keeptimeslList;
        this.restLengthslList = restLengthslList;
        this.type = type;
        this.itemView = R.layout.item_exam_time;
    }


    @Override
    public int getCount() {
        // Row count follows datelist, not mList, so mList must have at least datelist.size()
        // entries because getView reads mList at each position.
        return xStr.isEmpty(datelist) ? 0 : datelist.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the datelist string for the row rather than its Exam5Bean.
        return xStr.isEmpty(datelist) ? null : datelist.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyHolder holder;
        // A fresh row is inflated and its four cells looked up once; a recycled row gets its
        // MyHolder back from the view tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(itemView, null);
            holder.groupNumber = ((TextView) convertView.findViewById(R.id.groupNumber));
            holder.countNumber = ((TextView) convertView.findViewById(R.id.countNumber));
            holder.keepTime = ((TextView) convertView.findViewById(R.id.keepTime));
            holder.restLength = ((TextView) convertView.findViewById(R.id.restLength));
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        // Other constructors leave type null here, but they also give a count of 0, so they never
        // reach this line. Rows whose type is DANUAN take no values from mList. Other rows clear each
        // field and set it only when the bean value is non-empty.
        if (!type.equals(DANUAN)) {
            // Clearing first matters because a recycled row would otherwise keep the previous
            // row's text whenever the current bean's value is empty.
            holder.groupNumber.setText("");
            holder.countNumber.setText("");
            holder.keepTime.setText("");
            holder.restLength.setText("");
            if (!xStr.isEmpty(mList.get(position).getGroupNumber())) {
                holder.groupNumber.setText(mList.get(position).getGroupNumber());
            }
            if (!xStr.isEmpty(mList.get(position).getCountNumber())) {
                holder.countNumber.setText(mList.get(position).getCountNumber());
            }
            if (!xStr.isEmpty(mList.get(position).getKeepTime())) {
                holder.keepTime.setText(mList.get(position).getKeepTime());
            }
            if (!xStr.isEmpty(mList.get(position).getRestLength())) {
                holder.restLength.setText(mList.get(position).getRestLength());
            }
        }

        return convertView;
    }

    /**
     * Caches the four cell views of one inflated row; stored as that row's tag.
     */
    private class MyHolder {
        TextView groupNumber;
        TextView countNumber;
        TextView keepTime;
        TextView restLength;
    }

    public void setmList(List<Exam5Bean> list) {
    }

    /**
     * Looks up the display name for the code selected at row ps. For example, with
     * stringList.get(ps) "3" and a Pair whose code is "3" and name "Three", the cell shows
     * "Three". With no match the cell keeps the default prompt, and since the loop never stops
     * early, the last matching Pair wins when codes repeat.
     */
    public void setMyText(List<Pair> list, List<String> stringList, TextView tv, int ps) {
        String sel = "请选择";
        for (int i = 0; i < list.size(); i++) {
            if (stringList.get(ps).equals(list.get(i).getCode())) {
                sel = list.get(i).getName();
            }
        }
        tv.setText(sel);
    }

    /**
     * The parameter type (0 group, 1 count, 2 keep time, 3 rest length) hides the String field of
     * the same name; any other value makes the click do nothing.
     */
    public void setClickLs(final TextView tv, final int type, int ps, final View mv) {
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (type) {
                    case 0:
                        // Each click builds a new popup over the adapter's own option list and
                        // keeps only the latest in bottomPop; mv is the view handed to
                        // setMainView.
                        bottomPop = new BottomPop(mContext, groupList, R.layout.tm_btmspinner);
                        bottomPop.setMainView(mv);
                        bottomPop.setBottomPopSelect(new BottomPopSelect() {
                            @Override
                            public void itemSelect(Pair model) {
                                // Shows the picked name, stores its code at row ps, then passes
                                // the whole updated list and the row to the callback, so the
                                // callback already sees the new value.
                                tv.setText(model.getName());
                                groupslList.set(ps, model.getCode());
                                clickgroup.clickItem(groupslList, ps);
                            }
                        });
                        bottomPop.showPopupWindow();
                        break;
                    case 1:
                        bottomPop = new BottomPop(mContext, countList, R.layout.tm_btmspinner);
                        bottomPop.setMainView(mv);
                        bottomPop.setBottomPopSelect(new BottomPopSelect() {
                            @Override
                            public void itemSelect(Pair model) {
                                tv.setText(model.getName());
                                countslList.set(ps, model.getCode());
                                clickcount.clickItem(countslList, ps);
                            }
                        });
                        bottomPop.showPopupWindow();
                        break;
                    case 2:
                        bottomPop = new BottomPop(mContext, keeptimeList, R.layout.tm_btmspinner);
                        bottomPop.setMainView(mv);
                        bottomPop.setBottomPopSelect(new BottomPopSelect() {
                            @Override
                            public void itemSelect(Pair model) {
                                tv.setText(model.getName());
                                keeptimeslList.set(ps, model.getCode());
                                clickkeepTime.clickItem(keeptimeslList, ps);
                            }
                        });
                        bottomPop.showPopupWindow();
                        break;
                    case 3:
                        bottomPop = new BottomPop(mContext, restLengthList, R.layout.tm_btmspinner);
                        bottomPop.setMainView(mv);
                        bottomPop.setBottomPopSelect(new BottomPopSelect() {
                            @Override
                            public void itemSelect(Pair model) {
                                tv.setText(model.getName());
                                restLengthslList.set(ps, model.getCode());
                                clickrestLength.clickItem(restLengthslList, ps);
                            }
                        });
                        bottomPop.showPopupWindow();
                        break;
                }

            }
        });
    }


    //是否选中选择   设置点击
    public void initTv(TextView tv, int num, int ps, int type, View view, List<Pair> optList, List<String> selList) {
        // A num above zero makes the cell selectable; otherwise it is display-only and shows the
        // bean default. The label comes from optList and selList, but the popup picks its lists
        // from the adapter's fields by type, so passing other lists makes the label and the stored
        // pick disagree.
        if (num > 0) {
            setTextViewBg(tv);
            setMyText(optList, selList, tv, ps);
            setClickLs(tv, type, ps, view);
        } else {
            setTVtext(tv, ps, type);
        }
    }

    //赋值用
    private static final String DANUAN = "2";

    //复赋值
    public void setTVtext(TextView tv, int ps, int typse) {
        // Reads the default for the given kind from the bean at row ps; when it is empty, or typse
        // is outside 0 to 3, the cell keeps whatever text it already had.
        switch (typse) {
            case 0:
                if (!xStr.isEmpty(mList.get(ps).getGroupNumberDefault()))
                    tv.setText(mList.get(ps).getGroupNumberDefault());
                break;
            case 1:
                if (!xStr.isEmpty(mList.get(ps).getCountNumberDefault()))
                    tv.setText(mList.get(ps).getCountNumberDefault());

                break;
            case 2:
                if (!xStr.isEmpty(mList.get(ps).getKeepTimeDefault()))
                    tv.setText(mList.get(ps).getKeepTimeDefault());

                break;
            case 3:
                if (!xStr.isEmpty(mList.get(ps).getRestLengthDefault()))
                    tv.setText(mList.get(ps).getRestLengthDefault());

                break;
        }
    }

    public void setTextViewBg(TextView tv) {
        tv.setBackgroundResource(R.drawable.bg_aplan);
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.downpic);
        // setCompoundDrawables draws with the drawable's current bounds, so without setting them
        // to its minimum size the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Four callbacks with the same shape, one per cell kind; each receives the full selection list
     * after the change and the index of the row that changed.
     */
    public interface Clickgroup {
        void clickItem(List<String> date, int po);
    }

    public interface Clickcount {
        void clickItem(List<String> date, int po);
    }

    public interface ClickkeepTime {
        void clickItem(List<String> date, int po);
    }

    public interface ClickrestLength {
        void clickItem(List<String> date, int po);
    }
}
