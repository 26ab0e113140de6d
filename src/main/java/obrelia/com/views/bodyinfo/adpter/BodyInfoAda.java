/*
 * Binds body-test rows to item_bodyinfo for TestBodyInfoList. Each row shows the item's name,
 * value and unit and a head image picked from a TypedArray by adapter position. A tap reports the
 * item and its position to an ItemClick listener. The caller turns that position into a global one
 * by adding the sizes of earlier groups.
 */
package obrelia.com.views.bodyinfo.adpter;

import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.bodyinfo.bean.BodyDataBean;

public class BodyInfoAda extends BaseQuickAdapter<BodyDataBean, BaseViewHolder> {

    /**
     * Drawables indexed by adapter position; each group's array must have at least as many entries
     * as that group has rows.
     */
    private TypedArray images;
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Must be set before rows can be tapped, because onClick calls it without a check.
     */
    public ItemClick itemClick;

    public BodyInfoAda(@Nullable List<BodyDataBean> data, TypedArray images) {
        super(R.layout.item_bodyinfo, data);
        this.images = images;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BodyDataBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_left, item.getTypeDataItemName())
                .setText(R.id.ed_right, item.getTypeDataItemValue())
                .setText(R.id.tv_unit, item.getUnit());
        final int index = helper.getAdapterPosition();
        // setGone(id, true) shows the unit and false hides it with GONE, so items with an empty
        // value show no unit.
        if (!xStr.isEmpty(item.getTypeDataItemValue())) {
            helper.setGone(R.id.tv_unit, true);
        } else {
            helper.setGone(R.id.tv_unit, false);
        }
        setBackgroud((ImageView) helper.getView(R.id.img_head), index);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position within this adapter only; TestBodyInfoList adds the offsets
                // of the earlier groups.
                itemClick.click(item, index);

            }
        });
    }





    private void setBackgroud(ImageView imageView, int i) {
        imageView.setBackground(images.getDrawable(i));

    }

    /**
     * Callback that receives the tapped row's bean and its position within this adapter.
     */
    public interface ItemClick {
        void click(BodyDataBean dataBean, int index);
    }

}
