/*
 * Binds MenuInfo rows showing the menu name, one line with total mass, carbohydrate and protein in
 * grams, and a checkbox whose state comes from isRet(). When a checkListener is set, checkbox
 * changes report the row position and new state, and tapping anywhere on the row toggles the box.
 */
package obrelia.com.views.list.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.MenuInfo;

public class MenuAda extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {

    public interface checkListener {
        /**
         * The position is the adapter position at the moment of the change.
         */
        void onChecked(int position, boolean isChecked);
    }

    private checkListener checkListener;

    public void setCheckListener(checkListener checkListener) {
        this.checkListener = checkListener;
    }

    public MenuAda(List<MenuInfo> data) {
        super(R.layout.item_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfo item) {
        if (item == null) {
            return;
        }

        String carbohydrateStr = "总质量 " + item.getQuality() + "g";
        String proteinStr = " 碳水化合物含量 " + item.getCarbohydrate() + "g";
        String qualityStr = " 蛋白质含量 " + item.getProtein() + "g";

        String info = carbohydrateStr + proteinStr + qualityStr;

        helper.setText(R.id.menu_name, item.getMenuName());
        helper.setText(R.id.menu_info, info);

        final CheckBox checkBox = (CheckBox) helper.getView(R.id.menu_check);
        if (checkListener != null) {
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                    checkListener.onChecked(helper.getAdapterPosition(), isChecked));

            // Toggling through setChecked fires the checkbox listener above, so row taps and box
            // taps reach the same callback.
            helper.getConvertView().setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
        }

        checkBox.setChecked(item.isRet());
    }
}
