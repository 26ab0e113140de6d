/*
 * Binds CRModel items to rows that show the item's name in a checkbox, a radio button or a plain
 * text view, chosen by the model's mode code; checkbox toggles are written back to the matching
 * item in the adapter's data.
 */
package obrelia.com.views.list.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.test.model.CRModel;

public class CRTAda extends BaseQuickAdapter<CRModel, BaseViewHolder> {

    public CRTAda(int layoutResId, List<CRModel> data) {
        super(layoutResId, data);
    }

    public CRTAda(List<CRModel> listBeans) {
        super(R.layout.tm_crt, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, CRModel item) {

        if (item == null) return;

        // The mode picks one widget: "C" shows the checkbox, "R" the radio button and "T" the
        // text. Any other value, including null, leaves all three gone.
        String md = item.getModl();

        //  公用文字展示控件
        holder.setGone(R.id.checkid, "C".equals(md))
                .setText(R.id.checkid, item.getName())
                .setGone(R.id.radioid, "R".equals(md))
                .setText(R.id.radioid, item.getName())
                .setGone(R.id.textid, "T".equals(md))
                .setText(R.id.textid, item.getName());

        //  checkbox
        CheckBox check = holder.getView(R.id.checkid);
        if (check != null) {
            check.setChecked(item.isRetd());
            // The item is looked up by the holder's position when the toggle happens, so the flag
            // lands on whichever item the row currently shows.
            check.setOnCheckedChangeListener((buttonView, isChecked) -> getData().get(holder.getAdapterPosition()).setRetd(isChecked));
        }
    }
}
