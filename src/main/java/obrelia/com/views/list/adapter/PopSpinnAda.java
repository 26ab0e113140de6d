/*
 * Shows the name of each Pair in a picker list; when an RcyItemClick is set, a tap on the whole
 * row reports that row's adapter position.
 */
package obrelia.com.views.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.Pair;
import obrelia.com.views.list.clickinter.RcyItemClick;

/**
 * 通用Spinner的适配器
 */
public class PopSpinnAda extends BaseQuickAdapter<Pair, BaseViewHolder> {

    private RcyItemClick mRcyItemClick;

    public void setRcyItemClick(RcyItemClick rcyItemClick) {
        mRcyItemClick = rcyItemClick;
    }

    /**
     * A custom layout must contain a TextView with id spinn_txt, since convert writes the name
     * there.
     */
    public PopSpinnAda(List<Pair> data, int layoutResId) {
        super(layoutResId, data);
    }

    public PopSpinnAda(List<Pair> data) {
        super(R.layout.tm_spinner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pair item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.spinn_txt, item.getName());

        if (mRcyItemClick != null) {
            helper.getConvertView().setOnClickListener(v -> mRcyItemClick.onItemClick(helper.getAdapterPosition()));
        }
    }
}
