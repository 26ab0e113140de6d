/*
 * Binds re-learn request rows: three text values go into info_a to info_c, and the edit and delete
 * buttons are shown only when the item's flags equal the string 1. Taps on those buttons reach
 * editClk and backClk with the row's adapter position.
 */
package obrelia.com.views.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.StuReLearnReqModelPage;
import obrelia.com.views.list.clickinter.RcyItemClick;

public class ReLearnAda extends BaseQuickAdapter<StuReLearnReqModelPage, BaseViewHolder> {

    private RcyItemClick editClk, backClk;

    public void setEditClk(RcyItemClick editClk) {
        this.editClk = editClk;
    }

    public void setBackClk(RcyItemClick backClk) {
        this.backClk = backClk;
    }

    public ReLearnAda(List<StuReLearnReqModelPage> data) {
        super(R.layout.tm_relearn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StuReLearnReqModelPage item) {

        if (item == null) {
            return;
        }

        helper.setText(R.id.info_a, item.getLa())
                .setText(R.id.info_b, item.getLb())
                .setText(R.id.info_c, item.getLc());

        // setVisible hides with INVISIBLE, so both buttons keep their space; any value other than
        // exactly 1, null included, hides them.
        helper.setVisible(R.id.btn_appvedt, "1".equals(item.getCanEdit()));
        helper.setVisible(R.id.btn_appvbak, "1".equals(item.getCanDele()));

        if (editClk != null) {
            helper.getView(R.id.btn_appvedt).setOnClickListener(v -> editClk.onItemClick(helper.getAdapterPosition()));
        }

        // backClk is bound to the button whose visibility follows getCanDele.
        if (backClk != null) {
            helper.getView(R.id.btn_appvbak).setOnClickListener(v -> backClk.onItemClick(helper.getAdapterPosition()));
        }
    }
}
