/*
 * Binds each Apy_Cer item into a row, using R.layout.tm_bill unless the caller gives another
 * layout. The row shows the title and content, and shows op_lay only when getActive() is "1". Its
 * two buttons call the optional rightClk and leftClk callbacks with the row's position.
 */
package obrelia.com.views.home.b_action.b_apy.view.ada;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.survry.model.Apy_Cer;
import obrelia.com.views.list.clickinter.RcyItemClick;

public class ApyCerAda extends BaseQuickAdapter<Apy_Cer, BaseViewHolder> {

    private RcyItemClick leftClk;

    public void setLeftClk(RcyItemClick leftClk) {
        this.leftClk = leftClk;
    }

    public void setRightClk(RcyItemClick rightClk) {
        this.rightClk = rightClk;
    }

    private RcyItemClick rightClk;

    public ApyCerAda(int layoutResId, List<Apy_Cer> data) {
        super(layoutResId, data);
    }

    public ApyCerAda(List<Apy_Cer> data) {
        super(R.layout.tm_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Apy_Cer item) {
        if(item==null){return;}
        // "1".equals(...) treats a null active value as false, so op_lay is hidden for it.
        helper.setVisible(R.id.op_lay, "1".equals(item.getActive()));
        helper.setText(R.id.tm_title, item.getTitle())
                .setText(R.id.tm_content, item.getContent())
                .setText(R.id.btn_bill, "撤销申请")
                .setText(R.id.btn_contact, "编辑申请");
        // A listener is attached only if its callback was set before this row was bound. The
        // position is read at click time, so it reflects the row's current place in the list.
        if(rightClk!=null){
            helper.getView(R.id.btn_bill).setOnClickListener(v -> rightClk.onItemClick(helper.getAdapterPosition()));
        }
        if(leftClk!=null){
            helper.getView(R.id.btn_contact).setOnClickListener(v -> leftClk.onItemClick(helper.getAdapterPosition()));
        }
    }
}
