/*
 * Shows one row per BodyCharBean with its record date and value, followed by the same unit string
 * on every row, which the constructor fixes for the adapter's lifetime.
 */
package obrelia.com.views.bodyinfo.adpter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.bodyinfo.bean.BodyCharBean;

public class BodyTimeAda extends BaseQuickAdapter<BodyCharBean, BaseViewHolder> {

    /**
     * Shared by every row, since the beans carry only a date and a value.
     */
    private String  unit;
    public BodyTimeAda(@Nullable List<BodyCharBean> data, String unit) {
        super(R.layout.item_bodydata, data);
       this.unit=unit;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BodyCharBean item) {
          if(item==null) {
              return;
          }
        helper.setText(R.id.tv_left1, item.getRecordDate())
                .setText(R.id.ed_input, item.getTypeDataValue())
                .setText(R.id.tv_unit1, unit);


    }


}
