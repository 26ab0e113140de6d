/*
 * Shows a flat list of lessons, each row bound to a LessonBean's name and thumbnail. Row taps are
 * forwarded to the ItemClick callback with the bean and its position.
 */
package obrelia.com.views.acsm.adpter;

import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;

import com.garsazo.lib.util.xImg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.onlineeducation.bean.LessonBean;

public class ACSMListAda extends BaseQuickAdapter<LessonBean, BaseViewHolder> {

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    public ItemClick itemClick;

    public interface ItemClick {
        void click(LessonBean bean, int position);
    }

    public ACSMListAda(@Nullable List<LessonBean> data) {
        super(R.layout.item_acsmlist, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LessonBean item) {
        if (item == null) {
            return;
        }
        // The position is captured at bind time, so the callback gets the index the row had when
        // it was last bound.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_cource, item.getNames());
        ImageView img = helper.getView(R.id.img_title);
        setPic(img,item.getThumbnaile());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.click(item, position);
            }
        });

    }

    private void setPic(ImageView imageView, String path) {

        xImg.loadImg(path, imageView);
    }
    /**
     * Sets the selected icon as the background when flag is true and the unmarked icon when it is
     * false.
     */
    private void setBg(ImageView imageView, boolean flag) {
        if (flag){
            imageView.setBackground(ResourcesCompat.getDrawable(
                    mContext.getResources(), R.mipmap.icon_yesselect, null));
        }else{
            imageView.setBackground(ResourcesCompat.getDrawable(
                    mContext.getResources(), R.mipmap.icon_yesnomarl, null));
        }
    }
    /**
     * Same as setBg, except a false flag shows the not-passed icon.
     */
    private void setBg1(ImageView imageView, boolean flag) {

        if (flag){
            imageView.setBackground(ResourcesCompat.getDrawable(
                    mContext.getResources(), R.mipmap.icon_yesselect, null));
        }else{
            imageView.setBackground(ResourcesCompat.getDrawable(
                    mContext.getResources(), R.mipmap.icon_nopass, null));
        }
    }
}
