/*
 * Shows the steps of a certificate application as a numbered vertical list. Each row takes its
 * number from its adapter position and fills the status, info and date texts from its
 * ScheduleBean. The divider below a row is hidden only on the last row.
 */
package obrelia.com.views.list.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.OutsideCerStepDetail;

/**
 * 证书申请进度
 */
public class CerAppProgressAda extends BaseQuickAdapter<OutsideCerStepDetail.ResultBean.ScheduleBean, BaseViewHolder> {

    public CerAppProgressAda(int layoutResId, @Nullable List<OutsideCerStepDetail.ResultBean.ScheduleBean> data) {
        super(layoutResId, data);
    }

    /**
     * The divider is removed only when this row's position equals the list size minus one; for
     * example, with 3 steps only the row at position 2 loses it.
     */
    @Override
    protected void convert(BaseViewHolder holder, OutsideCerStepDetail.ResultBean.ScheduleBean bean) {

        //  分割线
        holder.setGone(R.id.line, holder.getAdapterPosition() == (getData().size() - 1) ? false : true);

        TextView tv_step_num = holder.getView(R.id.tv_step_num);
        TextView tv_insurance_desc = holder.getView(R.id.tv_insurance_desc);
        TextView tv_insurance_desc_detail = holder.getView(R.id.tv_insurance_desc_detail);
        TextView tv_insurance_date = holder.getView(R.id.tv_insurance_date);
        LinearLayout ll_in_stop_detail = holder.getView(R.id.ll_in_stop_detail);

        // The sum is taken before the empty string is appended, so position 0 shows "1" and not
        // "01".
        tv_step_num.setText(holder.getAdapterPosition() + 1 + ""); //  显示步骤
        tv_insurance_desc.setText(bean.getStatus());              //  步骤名称
        tv_insurance_desc_detail.setText(bean.getInfo());         //  步骤描述
        tv_insurance_date.setText(bean.getP_date());              //  步骤时间
    }
}
