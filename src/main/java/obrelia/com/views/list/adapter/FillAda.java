/*
 * Binds XLR items to rows with a left label and a right value, and a divider under every row but
 * the last. A right value of "*" marks a section heading, which gets the parent background and an
 * empty right side. Other rows get the card background and show their right text in the item's own
 * colour resource.
 */
package obrelia.com.views.list.adapter;

import android.widget.LinearLayout;

import com.garsazo.lib.tool.xTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.XLR;

public class FillAda extends BaseQuickAdapter<XLR, BaseViewHolder> {

    public FillAda(int layoutResId, List<XLR> data) {
        super(layoutResId, data);
    }

    public FillAda(List<XLR> listBeans) {
        super(R.layout.tm_cer, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, XLR item) {

        if (item == null) return;

        //  集合最后一个项目隐藏分割线
        if (holder.getView(R.id.line) != null) {

            // The null check lets layouts without a line view use this adapter. The divider is
            // dropped only at position size minus one.
            holder.setGone(R.id.line,
                    holder.getAdapterPosition() == (getData().size() - 1) ? false : true);
        }

        //  右侧为*的项目单独处理
        LinearLayout x_lay = holder.getView(R.id.x_lay);
        String inputFlg = item.getRight();
        // Both branches set the background and the right text, so a recycled row keeps nothing
        // from its previous item.
        if ("*".equals(inputFlg)) {
            //  背景颜色
            x_lay.setBackgroundColor(xTool.INSTANCE.getColor(R.color.parent_back_color));
            //  右侧不显示
            holder.setText(R.id.x_left, item.getLeft())
                    .setText(R.id.x_right, "");
        } else {
            //  背景颜色
            x_lay.setBackgroundColor(xTool.INSTANCE.getColor(R.color.card_back_nor_color));
            //  公共部分
            holder.setText(R.id.x_left, item.getLeft())
                    .setTextColor(R.id.x_right, mContext.getResources().getColor(item.getColres()))
                    .setText(R.id.x_right, item.getRight());
        }
    }
}
