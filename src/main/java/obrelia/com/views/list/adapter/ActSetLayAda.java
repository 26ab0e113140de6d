/*
 * Binds a list of Pair items to rows that show each item's name, with the label made invisible
 * when the name is empty. When an Op has been set, tapping a row passes the row's adapter position
 * to that Op.
 */
package obrelia.com.views.list.adapter;

import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.Pair;
import obrelia.com.views.list.clickinter.Op;

public class ActSetLayAda extends BaseQuickAdapter<Pair, BaseViewHolder> {

    /**
     * Read only while a row is bound, so rows bound before it is set get no click listener until
     * they are bound again.
     */
    private Op mOp = null;

    public void setOp(Op op) {
        mOp = op;
    }

    @Override
    protected void convert(BaseViewHolder holder, Pair item) {

        if (item == null) return;

        String data = item.getName();

        holder.setVisible(R.id.menu_label, xStr.isNotEmpty(data)).setText(R.id.menu_label, data);

        //  点击回调
        if (mOp != null) {
            holder.getView(R.id.lay_act_list).setOnClickListener(v ->
                    mOp.option(holder.getAdapterPosition()));
        }
    }

    public ActSetLayAda(int layoutResId, List<Pair> data) {
        super(layoutResId, data);
    }

    public ActSetLayAda(List<Pair> listBeans) {
        super(R.layout.tm_act_set_lay, listBeans);
    }
}
