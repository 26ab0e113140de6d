/*
 * Binds profile rows whose value is chosen from a bottom popup instead of being typed. Tapping a
 * row opens a BottomPop listing the item's options. The chosen Pair's name is shown and stored in
 * the item, and its code is stored as well. The head image is picked from a TypedArray by row
 * position.
 */
package obrelia.com.views.bodyinfo.adpter;

import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.Pair;
import obrelia.com.tool.BottomPop;
import obrelia.com.tool.BottomPopSelect;
import obrelia.com.views.bodyinfo.bean.BaseInfoBean;

public class BaseInfoAda2 extends BaseQuickAdapter<BaseInfoBean, BaseViewHolder> {

    /**
     * Drawables indexed by adapter position, so the array must cover every row.
     */
    private TypedArray images;
    public BaseInfoAda2(@Nullable List<BaseInfoBean> data, TypedArray images) {
        super(R.layout.item_baseinfo2, data);
       this.images=images;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BaseInfoBean item) {
          if(item==null) {
              return;
          }
        final int index=helper.getAdapterPosition();
        helper.setText(R.id.tv_left, item.getLeft())
                .setText(R.id.tv_unit, item.getUnit());
        TextView tv_right= (TextView) helper.getView(R.id.tv_right);
        RelativeLayout all= (RelativeLayout) helper.getView(R.id.ll_all);

        if(item.getRight()!=null)
        helper.setText(R.id.tv_right, item.getRight());
        tv_right.setText(item.getRight());
        // Each tap builds a new popup from the item's current option list, so changes to that list
        // show up on the next tap.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomPop = new BottomPop(
                        mContext, item.getList(), R.layout.tm_btmspinner);
                bottomPop.setMainView(view);
                bottomPop.setBottomPopSelect(new BottomPopSelect() {
                    @Override
                    public void itemSelect(Pair pair) {
                        // The chosen entry updates both the shown text and the bean, so the
                        // selection survives rebinding because convert reads it back from
                        // getRight.
                        helper.setText(R.id.tv_right,pair.getName());
                        item.setRight(pair.getName());
                        item.setCode(pair.getCode());
                    }
                });
                bottomPop.showPopupWindow();
            }
        });
        setBackgroud((ImageView)helper.getView(R.id.img_head),index);
    }
    private void setBackgroud(ImageView imageView,int i){
        imageView.setBackground(images.getDrawable(i));

    }
    /**
     * Only the popup from the latest tap is held here; each click replaces it.
     */
    private BottomPop bottomPop;
}
