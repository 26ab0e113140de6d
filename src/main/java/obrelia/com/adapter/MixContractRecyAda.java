/*
 * Binds contract rows in a BaseQuickAdapter list, each showing the contract name, the name of its
 * sign state, and a sign button only when that state's code is "1". Button taps go to the
 * ContractDetailClick given at construction with the row's current position; a tap on the
 * insurance line goes to InsuranceDetailClick with no arguments.
 */
package obrelia.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.contract.ContractInfo;

/**
 * 我的合约: each row names the contract with its sign state; scan, sign (state "1") and download
 * taps go to ContractDetailClick with the row position, the insurance line to InsuranceDetailClick.
 */
public class MixContractRecyAda extends BaseQuickAdapter<ContractInfo.ListBean, BaseViewHolder> {

    public interface InsuranceDetailClick {
        void isClick();
    }

    public interface ContractDetailClick {
        void scanClk(int pos);

        void signClk(int pos);

        void downlClk(int pos);
    }

    private InsuranceDetailClick insuranceClick;
    private ContractDetailClick contractClick;

    public MixContractRecyAda(InsuranceDetailClick insuranceClick, ContractDetailClick contractClick,
                              List<ContractInfo.ListBean> data) {
        super(R.layout.item_mix_contract, data);
        this.insuranceClick = insuranceClick;
        this.contractClick = contractClick;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ContractInfo.ListBean item) {
        if (item == null) return;
        // A null sign state counts as nothing to sign and shows an empty state name, so both reads
        // of getSignFlg are guarded.
        boolean toSign = item.getSignFlg() != null && "1".equals(item.getSignFlg().getCode());
        holder.setText(R.id.tv_name_left, item.getName())
                .setText(R.id.tv_name_right, item.getSignFlg() == null ? "" : item.getSignFlg().getName())
                .setGone(R.id.btn_sign, toSign);
        // Neither listener is null-checked, so both must be non-null by the time rows are bound;
        // positions are read at tap time, so they stay correct after rows shift.
        holder.getView(R.id.btn_scan).setOnClickListener(v -> contractClick.scanClk(holder.getAdapterPosition()));
        holder.getView(R.id.btn_sign).setOnClickListener(v -> contractClick.signClk(holder.getAdapterPosition()));
        holder.getView(R.id.btn_down).setOnClickListener(v -> contractClick.downlClk(holder.getAdapterPosition()));
        holder.getView(R.id.tv_insurance).setOnClickListener(v -> insuranceClick.isClick());
    }
}
