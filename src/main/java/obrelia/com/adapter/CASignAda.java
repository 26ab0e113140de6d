/*
 * Binds CA signature rows in a BaseQuickAdapter list, each showing its contract part name and
 * either the signature image or a hint, chosen by the sign status. Three optional RcyItemClick
 * listeners, set after construction, receive the row position for taps on the row, the image and
 * the hint.
 */
package obrelia.com.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.CASignShow;
import obrelia.com.views.list.clickinter.RcyItemClick;

/**
 * CA 签章列表: each row names the contract part and shows the signature once taken. Row, image and
 * text taps each go to their own RcyItemClick with the row position.
 */
public class CASignAda extends BaseQuickAdapter<CASignShow, BaseViewHolder> {

    private RcyItemClick itemClk, imgClk, tvClk;

    public CASignAda(List<CASignShow> data) {
        super(R.layout.item_ca_sign, data);
    }

    public void setItemClk(RcyItemClick itemClk) {
        this.itemClk = itemClk;
    }

    public void setImgClk(RcyItemClick imgClk) {
        this.imgClk = imgClk;
    }

    public void setTvClk(RcyItemClick tvClk) {
        this.tvClk = tvClk;
    }

    @Override
    protected void convert(final BaseViewHolder holder, CASignShow item) {
        if (item == null) return;
        // Only status "1" counts as signed: then the image shows and the hint is gone; any other
        // status, or null, does the reverse.
        boolean signed = "1".equals(item.getSignStatus());
        holder.setText(R.id.tv_sign_name, item.getChildConName())
                .setGone(R.id.img_sign, signed)
                .setGone(R.id.tv_sign_hint, !signed);
        ImageView img = holder.getView(R.id.img_sign);
        img.setImageBitmap(item.getSignImg());
        // Positions are read at tap time with getAdapterPosition, so they stay correct after rows
        // shift; a listener that was never set makes that tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClk != null) itemClk.onItemClick(holder.getAdapterPosition());
        });
        img.setOnClickListener(v -> {
            if (imgClk != null) imgClk.onItemClick(holder.getAdapterPosition());
        });
        holder.getView(R.id.tv_sign_hint).setOnClickListener(v -> {
            if (tvClk != null) tvClk.onItemClick(holder.getAdapterPosition());
        });
    }
}
