/*
 * Binds ExtStu intern records to rows with a circular photo, the term and remark texts, and the
 * name with a sex icon drawn to its left. The photo path is built from the item's picture field.
 */
package obrelia.com.views.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsazo.lib.util.xImg;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.ExtStu;
import obrelia.com.net.NetUtils;
import obrelia.com.views.list.holder.ExtTrainHolder;

/**
 * 实习生
 */

public class ExtTrainAda extends BaseQuickAdapter<ExtStu, ExtTrainHolder> {

    public ExtTrainAda(int layoutResId, List<ExtStu> data) {
        super(layoutResId, data);
    }

    public ExtTrainAda(List<ExtStu> listBeans) {
        super(R.layout.tm_exttrain, listBeans);
    }

    @Override
    protected void convert(ExtTrainHolder holder, ExtStu item) {

        if (item == null)
            return;

        ImageView imgView = holder.getView(R.id.ext_img);
        xImg.loadCircle(NetUtils.getImgPath(item.getPic()), imgView);
        //  duran、remark
        holder.setText(R.id.ext_duran, item.getTerm())
                .setText(R.id.ext_remark, item.getExt_remark());

        //  性别显示
        TextView textView = holder.getView(R.id.ext_name);
        // Sex code "02" picks the female icon; every other value, including null, picks the male
        // icon.
        Drawable drawable = mContext.getResources().getDrawable(
                "02".equals(item.getSex()) ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_male
        );
        // 此为必须
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds set just
        // above give the icon its minimum size.
        textView.setCompoundDrawables(drawable, null, null, null);// 画在左边
        //   name
        textView.setText(item.getName());
    }
}
