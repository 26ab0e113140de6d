/*
 * Binds contract and bill rows (ConBillC) to one shared layout and shows or hides its parts for
 * each item. The type code picks between a bill text line ("2") and a contract block ("0" preview,
 * "1" formal). A view flag of "*" makes a heading row with a plain background and most controls
 * hidden. On contract data rows, the sign status code decides which of the sign button, deposit
 * area, download button and dividers appear. The scan, sign and download buttons pass the row's
 * adapter position to the three RcyItemClick callbacks set through the setters.
 */
package obrelia.com.views.list.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.lib.tool.xTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.ConBillC;
import obrelia.com.model.rsp.Pair;
import obrelia.com.views.list.clickinter.RcyItemClick;

public class ConBillAda extends BaseQuickAdapter<ConBillC, BaseViewHolder> {

    /**
     * Callbacks for the scan/preview, e-sign and offline download buttons. Every contract data row
     * gets listeners that call them directly, so each must be set before such a button can be
     * tapped.
     */
    private RcyItemClick scanClk, signClk, downlClk;


    public RcyItemClick getScanClk() {
        return scanClk;
    }

    public void setScanClk(RcyItemClick scanClk) {
        this.scanClk = scanClk;
    }

    public RcyItemClick getSignClk() {
        return signClk;
    }

    public void setSignClk(RcyItemClick signClk) {
        this.signClk = signClk;
    }

    public RcyItemClick getDownlClk() {
        return downlClk;
    }

    public void setDownlClk(RcyItemClick downlClk) {
        this.downlClk = downlClk;
    }

    public ConBillAda(int layoutResId, List<ConBillC> data) {
        super(layoutResId, data);
    }

    public ConBillAda(List<ConBillC> listBeans) {
        super(R.layout.item_conbill, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConBillC item) {

        if (item == null) return;

        //----------------- 是否是小计控制 -----------------
        LinearLayout x_lay = holder.getView(R.id.x_lay);
        //----------------- 合同类型左侧显示 -----------------
        TextView tv_name_left = holder.getView(R.id.tv_name_left);
        //----------------- 合同签署状态 -----------------
        TextView tv_name_right = holder.getView(R.id.tv_name_right);
        //----------------- 合同期限 -----------------
        LinearLayout lay_date = holder.getView(R.id.lay_date);
        TextView tv_date_item = holder.getView(R.id.tv_date_item);
        //----------------- 按钮区域 -----------------
        LinearLayout op_lay = holder.getView(R.id.op_lay);
        //----------------- 扫描 -----------------
        Button btn_scan = holder.getView(R.id.btn_scan);
        //----------------- 电子签章 -----------------
        Button btn_sign = holder.getView(R.id.btn_sign);
        //----------------- 离线下载 -----------------
        Button btn_down = holder.getView(R.id.btn_down);
        //----------------- 扫描和电子签章中间的分隔线 -----------------
        View op_divider_a = holder.getView(R.id.op_divider_a);
        //----------------- 电子签章和离线下载中间的分隔线 -----------------
        View op_divider_b = holder.getView(R.id.op_divider_b);
        //----------------- 支付定金区域 -----------------
        LinearLayout lay_pay_money = holder.getView(R.id.lay_pay_money);
        TextView tv_pay_money = holder.getView(R.id.tv_pay_money);
        //----------------- 直接显示 -----------------
        LinearLayout lay_conbill = holder.getView(R.id.lay_conbill);
        TextView tv_billcontent = holder.getView(R.id.tv_billcontent);
        //----------------- 格式控制 -----------------
        String isSmall = item.getViewFlg();
        String tpData = item.getType();        //  合同类型（0-预览 1-正式 2-电子账单）
        //  公用分支
        if ("2".equals(tpData)) {    //  电子账单
            // Bill rows swap the contract block for the single bill text line. Both visibilities
            // are set on every bind because rows are recycled between the two kinds.
            lay_conbill.setVisibility(View.GONE);
            tv_billcontent.setVisibility(View.VISIBLE);

            // A "*" flag makes this the bill heading, with a fixed title and the combill_text
            // style. Any other flag shows the item's own bill content.
            if ("*".equals(isSmall)) {
                x_lay.setBackgroundColor(xTool.INSTANCE.getColor(R.color.transpant)); //  背景颜色控制
                tv_billcontent.setText("电子账单");
                tv_billcontent.setTextAppearance(mContext, R.style.combill_text);
            } else {
                tv_billcontent.setText(item.getBillContent());
            }

        } else {                   //  合同或者预览合同
            // Every type other than "2", including null, takes this branch and shows the contract
            // block.
            lay_conbill.setVisibility(View.VISIBLE);
            tv_billcontent.setVisibility(View.GONE);

            // On a heading row, only the left title stays in the contract block. It is written
            // only for type "0" or "1"; for any other type the view keeps the text it already
            // holds.
            if ("*".equals(isSmall)) {
                x_lay.setBackgroundColor(xTool.INSTANCE.getColor(R.color.transpant));
                //  线条控制
                holder.setGone(R.id.line, false);
                tv_name_right.setVisibility(View.GONE);
                lay_date.setVisibility(View.GONE);
                op_lay.setVisibility(View.GONE);
                lay_pay_money.setVisibility(View.GONE);
                btn_down.setVisibility(View.GONE);
                /*电子签章和离线下载中间的分隔线*/
                op_divider_b.setVisibility(View.GONE);
                /*合同类型*/
                if ("0".equals(tpData)) {
                    tv_name_left.setText("预览合同");
                } else if ("1".equals(tpData)) {
                    tv_name_left.setText("正式合同");
                }
            } else {              //  显示数据
                // On a data row, the line and the right-hand status are shown. The date block is
                // hidden for previews ("0") and shown for formal contracts ("1").
                holder.setGone(R.id.line, true);
                tv_name_right.setVisibility(View.VISIBLE);
                op_lay.setVisibility(View.VISIBLE);
                lay_pay_money.setVisibility(View.VISIBLE);
                if ("0".equals(tpData)) {
                    lay_date.setVisibility(View.GONE);
                } else if ("1".equals(tpData)) {
                    lay_date.setVisibility(View.VISIBLE);
                }

                //  默认按钮状态(未配置下为按钮全部隐藏状态)
                btn_sign.setVisibility(View.GONE);                       //  电子签章
                // Together with the line above, these resets hide every optional control first.
                // This keeps a recycled row from showing the previous item's buttons; the switch
                // below then turns on only what the sign status needs.
                op_divider_a.setVisibility(View.GONE);                   //  扫描和电子签章中间的分隔线
                lay_pay_money.setVisibility(View.GONE);                  //  支付定金区域
                btn_down.setVisibility(View.GONE);                       //  离线下载 -----------------
                op_divider_b.setVisibility(View.GONE);                   //  扫描/电子签章和"离线下载 /支付定金"中间的分隔线

                //  具体显示状态
                Pair signData = item.getSignFlg();
                // When signData is null, the right text is left as it was and the switch is
                // skipped, so every optional control stays hidden.
                tv_name_left.setText(item.getName());
                if (signData != null) {
                    tv_name_right.setText(signData.getName());     //  签名状态展示
                }
                tv_date_item.setText(item.getDate());              //  合同截至时间
                // The amount is shown with the yuan character appended, so 500 becomes "500元".
                tv_pay_money.setText(item.getPay_money() + "元"); //  支付定金
                //----------------- 根据具体情况 -----------------
                //  扫描/预览
                String pathData = item.getDownld_path();
                // The scan button appears only when there is a non-empty download path. Its label
                // is preview for type "0" and view for type "1".
                if (pathData == null || "".equals(pathData)) {                    //  无文件路径时隐藏
                    btn_scan.setVisibility(View.GONE);
                } else {
                    btn_scan.setVisibility(View.VISIBLE);
                    if ("0".equals(tpData)) {
                        btn_scan.setText("预览");
                    } else if ("1".equals(tpData)) {
                        btn_scan.setText("查看");
                    }
                }
                //  电子签章(0-未盖章,1,待盖章,2,已盖章)
                if (signData != null) {
                    // Status "1" (awaiting seal) shows the sign button and its divider. "2"
                    // (sealed) shows the deposit, the download button and the second divider. "3"
                    // (refused) and any unlisted code show only the deposit; "0" shows nothing
                    // extra. A null code throws a NullPointerException in this string switch.
                    switch (signData.getCode()) {
                        case "1":                  //  "待盖章"
                            btn_sign.setVisibility(View.VISIBLE);
                            op_divider_a.setVisibility(View.VISIBLE);
                            lay_pay_money.setVisibility(View.GONE);
                            break;
                        case "2":                  //  "已盖章"
                            btn_sign.setVisibility(View.GONE);
                            op_divider_a.setVisibility(View.GONE);
                            lay_pay_money.setVisibility(View.VISIBLE);
                            btn_down.setVisibility(View.VISIBLE);
                            op_divider_b.setVisibility(View.VISIBLE);
                            break;
                        case "3":                  //  "拒绝"
                            btn_sign.setVisibility(View.GONE);
                            op_divider_a.setVisibility(View.GONE);
                            lay_pay_money.setVisibility(View.VISIBLE);
                            break;
                        case "0":                  //  "未盖章"
                            btn_sign.setVisibility(View.GONE);
                            op_divider_a.setVisibility(View.GONE);
                            lay_pay_money.setVisibility(View.GONE);
                            break;
                        default:                   //  "未配置"
                            btn_sign.setVisibility(View.GONE);
                            op_divider_a.setVisibility(View.GONE);
                            lay_pay_money.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                //  点击事件
                //  扫描/预览
                btn_scan.setOnClickListener(v -> {
                    // The position is read at tap time, so it follows the row after items above it
                    // are inserted or removed.
                    scanClk.onItemClick(holder.getAdapterPosition());
                });
                //  电子签章
                btn_sign.setOnClickListener(v -> {
                    signClk.onItemClick(holder.getAdapterPosition());
                });
                //  下载离线
                btn_down.setOnClickListener(v -> {
                    downlClk.onItemClick(holder.getAdapterPosition());
                });
            }

        }

    }
}
