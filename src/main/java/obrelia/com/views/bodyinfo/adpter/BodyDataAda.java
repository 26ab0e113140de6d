/*
 * Binds body-data rows to item_baseinfo: name, value and unit text plus a head image chosen by
 * position. Row taps are passed to a listener with the row's position. The binding logic matches
 * BodyInfoAda, which uses the item_bodyinfo layout instead.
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

public class BodyDataAda extends BaseQuickAdapter<BodyDataBean, BaseViewHolder> {
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Must be set through setItemClick before any row is tapped, because onClick calls it without
     * a null check.
     */
    public ItemClick itemClick;
    private TypedArray images;
    public BodyDataAda(@Nullable List<BodyDataBean> data, TypedArray images) {
        super(R.layout.item_baseinfo, data);

       this.images=images;

    }

    @Override
    protected void convert(BaseViewHolder helper, final BodyDataBean item) {
          if(item==null) {
              return;
          }
        helper.setText(R.id.tv_left, item.getTypeDataItemName())
                .setText(R.id.ed_right, item.getTypeDataItemValue())
                .setText(R.id.tv_unit, item.getUnit());
        final int index=helper.getAdapterPosition();
        // BaseViewHolder.setGone(id, true) makes the view visible and false makes it GONE, so the
        // unit shows only when the item has a non-empty value.
        if(!xStr.isEmpty(item.getTypeDataItemValue())){
            helper.setGone(R.id.tv_unit,true);
        }else {
            helper.setGone(R.id.tv_unit,false);
        }
        setBackgroud((ImageView)helper.getView(R.id.img_head),index);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is the adapter position captured when the row was bound, not when it
                // is clicked.
                itemClick.click(item,index);

            }
        });
    }
    private void setBackgroud(ImageView imageView,int i){
        imageView.setBackground(images.getDrawable(i));

    }

    public interface ItemClick{
        void click(BodyDataBean dataBean,int index);
    }

}
