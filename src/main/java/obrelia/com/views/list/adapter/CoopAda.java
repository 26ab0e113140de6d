/*
 * Binds CoopInfoAll items to rows that show a thumbnail sized from the screen width, the name, the
 * address, and a line joining the management nature and the star level. When a click callback is
 * set, tapping a row passes its adapter position to it.
 */
package obrelia.com.views.list.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.CoopInfoAll;
import obrelia.com.views.list.clickinter.RcyItemClick;

public class CoopAda extends BaseQuickAdapter<CoopInfoAll, BaseViewHolder> {

    //  点击回调
    private RcyItemClick mRcyItemClick;

    public void setRcyItemClick(RcyItemClick rcyItemClick) {
        mRcyItemClick = rcyItemClick;
    }

    public CoopAda(int layoutResId, List<CoopInfoAll> data) {
        super(layoutResId, data);
    }

    public CoopAda(List<CoopInfoAll> listBeans) {
        super(R.layout.tm_coop, listBeans);
    }


    @Override
    protected void convert(BaseViewHolder holder, CoopInfoAll item) {

        if(item == null)
            return;

        // img
        ImageView img = holder.getView(R.id.tm_img);
        int screenWidth = ScreenUtils.getScreenWidth();

        // The image is a quarter of the screen width wide and four fifths of that tall; a 1080 px
        // screen gives 270 by 216.
        int imgWidth = screenWidth / 4;
        // 图片宽高比为5:4
        double mul = 4.0d / 5.0d;
        int imgHeight = (int) (imgWidth * mul);

        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image's layout params are replaced with the computed size on every bind, and its
        // scale type crops to fill that box.
        img.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgHeight));  //  整体布局的宽高设置

        //  名称、地址、性质和星级
        holder.setText(R.id.tm_name, item.getCoopName())
                .setText(R.id.tm_add, item.getAddress())
                .setText(R.id.tm_naturestar, item.getMngrNturName() + "    " + item.getStrLvlName());

        // The callback is read at bind time, so rows bound before setRcyItemClick is called stay
        // without a click listener until they are bound again.
        if (mRcyItemClick != null) {
            holder.getConvertView().setOnClickListener(v -> {
                mRcyItemClick.onItemClick(holder.getAdapterPosition());
            });
        }
    }
}
