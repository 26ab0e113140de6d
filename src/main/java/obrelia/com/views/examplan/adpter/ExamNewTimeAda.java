/*
 * Shows one text cell per entry of mySelist in one of two modes. With type "2" and a positive
 * count, a cell shows the option name matching its stored code and a tap opens a BottomPop; the
 * chosen code replaces the entry and ClickInput gets the whole list and row. Otherwise a cell
 * shows one Exam5Bean field picked by itemType, the Default variant when type is "2". Row count
 * always comes from mySelist, so mList must be at least as long in field mode.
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

public class ExamNewTimeAda extends BaseAdapter {
    private List<Exam5Bean> mList = new ArrayList<>();
    private List<Pair> selList = new ArrayList<>();

    /**
     * Row codes held by reference: this list sets the row count and picks edit it in place, so the
     * caller's list changes too.
     */
    private List<String> mySelist = new ArrayList<>();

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
     * Called after each pick with the updated code list and the changed row; it must be set before
     * the first pick, as it is called without a null check.
     */
    public interface ClickInput {
        void clickItem(List<String> selList, int position);
    }

    private String type;

    private int myType;
    private int count;

    /**
     * type picks picker or field mode, itemType picks the field, and count gates the picker; the
     * lists are kept by reference.
     */
    public ExamNewTimeAda(List<Exam5Bean> mList, List<Pair> selList, List<String> mySelist, Context mContext, String type, int itemType, int count) {
        this.mList = mList;
        this.selList = selList;
        this.mySelist = mySelist;
        this.mContext = mContext;
        this.type = type;
        this.myType = itemType;
        this.count = count;
        itemView = R.layout.item_exam_newplan;
    }

    @Override
    public int getCount() {
        return mySelist.size();
    }

    @Override
    public Object getItem(int position) {
        return mySelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // Only new rows inflate the layout; recycled views carry their holder in the tag.
        if (convertView == null) {
            holder = new MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(itemView, null);
            holder.stage_text = (TextView) convertView.findViewById(R.id.stage_text);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        if (type.equals("2")) {
            if (count > 0) {
                setTextViewBg(holder.stage_text);
                // A code matching no option leaves the placeholder; if two options share a code,
                // the later one's name is shown.
                final String[] selSeleted = {"请选择"};

                for (int i = 0; i < selList.size(); i++) {
                    if (mySelist.get(position).equals(selList.get(i).getCode())) {
                        selSeleted[0] = selList.get(i).getName();
                    }
                }

                holder.stage_text.setVisibility(View.VISIBLE);
                holder.stage_text.setText(selSeleted[0]);

                // The listener is replaced on each bind, so a recycled view always writes to the
                // position it was last bound to.
                final View finalConvertView = convertView;
                final MyHolder myholder = holder;
                holder.stage_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new popup is made per tap and replaces any earlier one held in
                        // bottomPop.
                        bottomPop = new BottomPop(mContext, selList, R.layout.tm_btmspinner);
                        bottomPop.setMainView(finalConvertView);
                        bottomPop.setBottomPopSelect(new BottomPopSelect() {
                            @Override
                            public void itemSelect(Pair pair) {
                                myholder.stage_text.setText(pair.getName());
                                // The code is stored before the callback, so the callback sees the
                                // new value.
                                mySelist.set(position, pair.getCode());
                                clickInput.clickItem(mySelist, position);
                            }
                        });
                        bottomPop.showPopupWindow();

                    }
                });

            } else {
                // itemType 0 to 3 pick the default group number, count number, keep time or rest
                // length; other values, or an empty field, leave the text as it was.
                switch (myType) {
                    case 0:
                        if (!xStr.isEmpty(mList.get(position).getGroupNumberDefault())) {
                            holder.stage_text.setText(mList.get(position).getGroupNumberDefault());
                        }
                        break;
                    case 1:
                        if (!xStr.isEmpty(mList.get(position).getCountNumberDefault())) {
                            holder.stage_text.setText(mList.get(position).getCountNumberDefault());
                        }
                        break;
                    case 2:
                        if (!xStr.isEmpty(mList.get(position).getKeepTimeDefault())) {
                            holder.stage_text.setText(mList.get(position).getKeepTimeDefault());
                        }
                        break;
                    case 3:
                        if (!xStr.isEmpty(mList.get(position).getRestLengthDefault())) {
                            holder.stage_text.setText(mList.get(position).getRestLengthDefault());
                        }
                        break;
                }
            }

        } else {
            // Same choice by itemType, but from the non-default fields.
            switch (myType) {
                case 0:
                    if (!xStr.isEmpty(mList.get(position).getGroupNumber())) {
                        holder.stage_text.setText(mList.get(position).getGroupNumber());
                    }
                    break;
                case 1:
                    if (!xStr.isEmpty(mList.get(position).getCountNumber())) {
                        holder.stage_text.setText(mList.get(position).getCountNumber());
                    }
                    break;
                case 2:
                    if (!xStr.isEmpty(mList.get(position).getKeepTime())) {
                        holder.stage_text.setText(mList.get(position).getKeepTime());
                    }
                    break;
                case 3:
                    if (!xStr.isEmpty(mList.get(position).getRestLength())) {
                        holder.stage_text.setText(mList.get(position).getRestLength());
                    }
                    break;
            }
        }

        return convertView;
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the drawable is sized to its minimum
     * width and height before being placed at the right end.
     */
    public void setTextViewBg(TextView targetView) {
        targetView.setBackgroundResource(R.drawable.bg_aplan);
        Drawable drawable = mContext.getResources().getDrawable(
                R.mipmap.downpic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        targetView.setCompoundDrawables(null, null, drawable, null);
    }

    private class MyHolder {
        TextView stage_text;

    }
}
