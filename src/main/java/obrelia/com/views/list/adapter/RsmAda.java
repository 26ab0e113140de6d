/*
 * Read-only adapter that writes each Rsm's three strings into the rsm_tween, rsm_space and rsm_ret
 * TextViews, using tm_rsm unless another layout is passed; it sets no click handling.
 */
package obrelia.com.views.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.ctx.Rsm;

/**
 * 简历条目
 */
public class RsmAda extends BaseQuickAdapter<Rsm, BaseViewHolder> {

    public RsmAda(int layoutResId, List<Rsm> data) {
        super(layoutResId, data);
    }

    public RsmAda(List<Rsm> data) {
        super(R.layout.tm_rsm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rsm item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.rsm_tween, item.getTween())
                .setText(R.id.rsm_space, item.getSpace())
                .setText(R.id.rsm_ret, item.getRet());
    }
}
