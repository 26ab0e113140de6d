/*
 * Shows the rows of one meal section as food and amount fields, and each field opens a bottom
 * picker when tapped. Option lists are read from the master data in SpStrings on every bind:
 * quantity options for the amount, and carbohydrate or protein foods for the food depending on the
 * type string. A choice writes the picked code straight into the row's ChildGel and its name into
 * the field. This makes the list passed in the state that outlives the views.
 */
package obrelia.com.views.examGeneral.adpter;

import android.content.Context;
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
import obrelia.com.tool.util.SpStrings;
import obrelia.com.views.examGeneral.ChildGel;

public class ExamGelSecondAda extends BaseAdapter {
    private List<ChildGel> mList = null;
    private Context mContext = null;
    private ClickInput clickInput = null;

    private int itemView;

    public void setClickInput(ClickInput clickInput) {
        this.clickInput = clickInput;
    }

    public ExamGelSecondAda(List<ChildGel> list, Context context, String type) {
        mList = list;
        mContext = context;
        mType = type;
        //替换自定义的layout
        itemView = R.layout.item_examgelsecond;
    }

    /**
     * Replaced on every tap, so only the latest picker is held.
     */
    private BottomPop bottomPop;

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

    private String mType;

    private class MyHolder {
        TextView tv_food;
        TextView tv_count;
        CharSequence defFood;
        CharSequence defCount;
    }

    /**
     * Finds the display name for a stored code by a linear scan that tests code.equals against
     * each pair's code, and the first match wins. A null code, a null list or no match returns
     * def. For example, code "2" over the pairs ("1","Rice") and ("2","Bread") gives "Bread",
     * while code "9" gives def.
     */
    private static CharSequence nameOf(List<Pair> pairs, Object code, CharSequence def) {
        if (code != null && pairs != null) {
            for (Pair p : pairs) {
                if (code.equals(p.getCode())) {
                    return p.getName();
                }
            }
        }
        return def;
    }

    ;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder = null;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(itemView, null);
            holder.tv_food = convertView.findViewById(R.id.tv_food);
            holder.tv_count = convertView.findViewById(R.id.tv_count);
            // Read once, before any setText, so a recycled row whose stored code has no match
            // falls back to the layout's placeholder text instead of the previous row's name.
            holder.defFood = holder.tv_food.getText();
            holder.defCount = holder.tv_count.getText();
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        List<Pair> carbohydrateFood = SpStrings.getMasterData().getCarbohydrate_food();
        List<Pair> listff = SpStrings.getMasterData().getProtein_food();
        List<Pair> listfood = new ArrayList<>();
        List<Pair> listcount = SpStrings.getMasterData().getQuantity_options();
        // "ts" selects carbohydrate foods and "dbz" selects protein foods. Any other type leaves
        // the food list empty, so the picker has no options and the field keeps its default text.
        // mType must not be null here.
        if (mType.equals("ts")) {
            listfood.addAll(carbohydrateFood);
        }
        if (mType.equals("dbz")) {
            listfood.addAll(listff);
        }

        // Show the stored selections of this row, or the layout's default text when none is stored.
        holder.tv_food.setText(nameOf(listfood, mList.get(position).getFood(), holder.defFood));
        holder.tv_count.setText(nameOf(listcount, mList.get(position).getAmount(), holder.defCount));

        // Effectively final copies for the anonymous listeners; each listener keeps the position
        // of the bind that set it.
        View finalConvertView = convertView;
        MyHolder finalHolder = holder;
        holder.tv_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the food list that was built during this bind.
                bottomPop = new BottomPop(mContext, listfood, R.layout.tm_btmspinner);
                bottomPop.setMainView(finalConvertView);
                bottomPop.setBottomPopSelect(new BottomPopSelect() {
                    @Override
                    public void itemSelect(Pair model) {
                        finalHolder.tv_food.setText(model.getName());
                        // Stores the code, not the name, in the row so that the next bind and
                        // setMyAs both see the choice.
                        mList.get(position).setFood(model.getCode());
                    }
                });
                bottomPop.showPopupWindow();
            }
        });

        holder.tv_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomPop = new BottomPop(mContext, listcount, R.layout.tm_btmspinner);
                bottomPop.setMainView(finalConvertView);
                bottomPop.setBottomPopSelect(new BottomPopSelect() {
                    @Override
                    public void itemSelect(Pair model) {
                        finalHolder.tv_count.setText(model.getName());
                        // As with the food choice, the amount code goes into the row so it
                        // survives rebinding.
                        mList.get(position).setAmount(model.getCode());
                    }
                });
                bottomPop.showPopupWindow();
            }
        });

        return convertView;
    }

    //点击监听接口
    public interface ClickInput {
        void clickItem(List<String> mlist, int position, int pposition, int checkDetImgView);
    }
}
