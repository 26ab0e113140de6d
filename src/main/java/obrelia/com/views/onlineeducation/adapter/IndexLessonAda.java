/*
 * Binds IndexLessonBean rows into a two-level category menu. A row with kindId -1 is drawn as a
 * single selectable entry with its own click handler, and any other row hosts a nested
 * IndexLessonSecondAda over its course-kind list. The selection is shared state: isCheckFirst
 * marks the -1 entry as chosen, and the check flag on every second-level bean in every row marks
 * the chosen kind. Clicks in either level rewrite that state across all rows, call the matching
 * listener and refresh the lists.
 */
package obrelia.com.views.onlineeducation.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.onlineeducation.bean.IndexLessonBean;
import obrelia.com.views.onlineeducation.bean.IndexLessonSecondBean;

public class IndexLessonAda extends BaseQuickAdapter<IndexLessonBean, BaseViewHolder> {

    /**
     * Holds only the nested adapter created by the latest bind of a non -1 row; each such bind
     * replaces it.
     */
    private IndexLessonSecondAda indexLessonSecondAda;
    /**
     * True while the kindId -1 entry is the selection; second-level clicks set it to false.
     */
    private boolean isCheckFirst = true;
    private ItemClick itemClick;

    public ItemSecondClick getItemSecondClick() {
        return itemSecondClick;
    }

    public void setItemSecondClick(ItemSecondClick itemSecondClick) {
        this.itemSecondClick = itemSecondClick;
    }

    private ItemSecondClick itemSecondClick;
    public interface ItemSecondClick{
        void click(IndexLessonSecondBean indexLessonSecondBean);
    }
    public interface ItemClick{
        void click(IndexLessonBean indexLessonBean);
    }


    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public IndexLessonAda(@Nullable List<IndexLessonBean> data) {
        super(R.layout.item_onlinenew, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IndexLessonBean item) {
        if (item == null) return;
        TextView tv_index = helper.getView(R.id.tv_index);
        // pageKindShow "1" shows the title; any other value hides it.
        if (item.getPageKindShow().equals("1")) {
            tv_index.setVisibility(View.VISIBLE);
        } else {
            tv_index.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_index, item.getName());
        // Remember the layout's own look once per row view, so a reused row can get it back.
        if (tv_index.getTag(R.id.tv_index) == null) {
            // The tag keyed by R.id.tv_index stores text colors, text size in pixels, and constant
            // states of the text and row backgrounds; constant states let each restore build fresh
            // drawables.
            Drawable tvBg = tv_index.getBackground();
            Drawable rowBg = helper.itemView.getBackground();
            tv_index.setTag(R.id.tv_index, new Object[]{tv_index.getTextColors(), tv_index.getTextSize(),
                    tvBg == null ? null : tvBg.getConstantState(), rowBg == null ? null : rowBg.getConstantState()});
        }

        // The -1 entry uses white 14sp text with no text background, and its row color shows
        // whether it is the current selection.
        if ((item.getKindId() == -1)) {
            tv_index.setTextColor(Color.parseColor("#ffffff"));
            tv_index.setTextSize(14);
            tv_index.setBackground(null);
            if (isCheckFirst) {
                helper.itemView.setBackgroundColor(Color.parseColor("#504B4C"));
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#3c3738"));
            }

            tv_index.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //将所有的二级列表设置成未选中状态
                    for (int i = 0; i < getData().size(); i++) {
                        for (int j = 0; j < getData().get(i).getCourseKindInfoList().size(); j++) {
                            getData().get(i).getCourseKindInfoList().get(j).setCheck(false);
                        }
                    }
                    isCheckFirst = true;
                    // itemClick is called without a null check, so it must be set before this
                    // entry can be clicked.
                    itemClick.click(item);
                    if (indexLessonSecondAda != null) {
                        // Setting the nested flag makes its rows use the unselected color whatever
                        // their check flags hold.
                        indexLessonSecondAda.setisCheckFirst(true);
                        indexLessonSecondAda.notifyDataSetChanged();
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            // A recycled view may last have shown the -1 entry, so its recorded look is restored
            // and the old click handler is removed.
            Object[] look = (Object[]) tv_index.getTag(R.id.tv_index);
            tv_index.setTextColor((ColorStateList) look[0]);
            // The stored size came from getTextSize, which is in pixels, so it is restored with
            // the pixel unit.
            tv_index.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) look[1]);
            tv_index.setBackground(look[2] == null ? null : ((Drawable.ConstantState) look[2]).newDrawable());
            helper.itemView.setBackground(look[3] == null ? null : ((Drawable.ConstantState) look[3]).newDrawable());
            tv_index.setOnClickListener(null);
            // A new nested adapter is built on every bind, over this row's own list.
            indexLessonSecondAda = new IndexLessonSecondAda(item.getCourseKindInfoList(), mContext);
            helper.setAdapter(R.id.nolv_lesson, indexLessonSecondAda);
            indexLessonSecondAda.setScItemclick(new IndexLessonSecondAda.ScItemclick() {
                @Override
                public void click(IndexLessonSecondBean commonInfoBean, int position) {
                    //将一级列表设置成未选状态
                    isCheckFirst = false;

                    // Checks every second-level bean whose kindId matches the clicked one, in
                    // every row, and clears the rest. If two rows both hold kindId 7, both entries
                    // become checked.
                    for (int i = 0; i < getData().size(); i++) {
                        for (int j = 0; j < getData().get(i).getCourseKindInfoList().size(); j++) {
                            if (getData().get(i).getCourseKindInfoList().get(j).getKindId() == commonInfoBean.getKindId()) {
                                getData().get(i).getCourseKindInfoList().get(j).setCheck(true);
                            } else {
                                getData().get(i).getCourseKindInfoList().get(j).setCheck(false);
                            }
                        }
                    }

                    // itemSecondClick is called without a null check, so it must be set before any
                    // second-level click.
                    itemSecondClick.click(commonInfoBean);
                    notifyDataSetChanged();

                }
            });
        }


    }

}
