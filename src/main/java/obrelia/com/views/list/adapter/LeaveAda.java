/*
 * Binds student leave records into a list row. The dates, day count, course and reason are always
 * filled in. An approval block, status text, status icon and action buttons are then picked, first
 * from the leave approval code and then from the sales (report-back) approval code. Edit, back and
 * report-back taps go to RcyItemClick callbacks, which must be set before binding, each receiving
 * the row's adapter position at tap time.
 */
package obrelia.com.views.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsazo.lib.util.xImg;
import com.garsazo.lib.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.rsp.StudentLeave;
import obrelia.com.views.list.clickinter.RcyItemClick;

public class LeaveAda extends BaseQuickAdapter<StudentLeave, BaseViewHolder> {

    private RcyItemClick editClk, backClk, reportClk;

    public void setEditClk(RcyItemClick editClk) {
        this.editClk = editClk;
    }

    public void setBackClk(RcyItemClick backClk) {
        this.backClk = backClk;
    }

    public void setReportClk(RcyItemClick reportClk) {
        this.reportClk = reportClk;
    }

    public LeaveAda(List<StudentLeave> data) {
        super(R.layout.tm_leave, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentLeave item) {
        if (item == null) {
            return;
        }

        // 状态相关
        boolean isappv = false;
        final Pair mPair = item.getApprovalResult();
        // Only leave codes 02, 03 and 06 count as reviewed; any other code, or a null approval
        // result, falls to the pending branch at the end.
        if (mPair != null && ("02".equals(mPair.getCode()) || "03".equals(mPair.getCode())
                || "06".equals(mPair.getCode()))) {
            isappv = true;
        }

        // setGone shows the view when passed true and makes it GONE when false, so the review
        // block takes no space for pending leaves.
        helper.setGone(R.id.viewappv1, isappv);
        // These views are reset on every bind because holders are reused. The 02, 06 and
        // report-back branches re-show them.
        helper.setGone(R.id.tv_islost, false);
        helper.setGone(R.id.ll_reportresult, false);
        helper.setGone(R.id.btn_reportback, false);

        // 附件
        ImageView imgEnclosure = helper.getView(R.id.img_enclosure);
        // The attachment row appears only for a non-empty path; the else branch is needed because
        // a reused holder would otherwise keep the previous item's attachment row.
        if (xStr.isNotEmpty(item.getAttachmentPath())) {
            helper.setGone(R.id.ll_fj, true);
            xImg.loadImg(item.getAttachmentPath(), imgEnclosure);
        } else {
            helper.setGone(R.id.ll_fj, false);
        }

        String dateinfo = "日期：" + item.getLeaveStartDate() + "~" + item.getLeaveEndDate();
        String dateinfo2 = item.getLeaveDays() + "天";
        // A null course leaves the label as only its prefix instead of throwing.
        String ckinfo = "课程：" + (item.getCourse() == null ? "" : item.getCourse().getName());
        String reasoninfo = "请假原因：" + item.getLeaveReason();

        final TextView tvstate = helper.getView(R.id.leave_appvresult);
        helper.setText(R.id.leave_courseinfo, ckinfo)
                .setText(R.id.leave_reasoninfo, reasoninfo)
                .setText(R.id.leave_duraninfo, dateinfo)
                .setText(R.id.leave_dayinfo, dateinfo2);

        // Leave-code checks run first and sales-code checks second, so a matching sales code
        // overwrites earlier results. Example: leave 02 with sales 02 first sets the ok icon and
        // shows the report-back button, then changes the text to sales approved, hides that button
        // and swaps in the sales submit time.
        if (isappv) {

            String appvcode = item.getApprovalResult() == null ? ""
                    : item.getApprovalResult().getCode();

            String appvresult = item.getApprovalResult() == null ? ""
                    : item.getApprovalResult().getName();

            // A null sales result gives an empty code, so none of the sales branches below match.
            String appvcode2 = item.getSalesApprovalResult() == null ? ""
                    : item.getSalesApprovalResult().getCode();

            String appvinfo = "审核内容：" + item.getNotThroughReason();
            String appvemp = "审核人：" + (item.getLeaveApprovalEmployee() == null ? ""
                    : item.getLeaveApprovalEmployee().getName());
            String appvtime = "审核时间：" + item.getApprovalDate();

            String appvtime2 = "审核时间：" + item.getSalesSubmitTime();

            helper.setText(R.id.leave_appvinfo, appvinfo)
                    .setText(R.id.leave_appvemp, appvemp)
                    .setText(R.id.leave_appvtime, appvtime);

            if (appvcode.equals("01")) {
                setBackgroud(tvstate, false);
                tvstate.setText("请假" + appvresult);
            }

            if (appvcode.equals("02")) {
                setBackgroud(tvstate, true);
                tvstate.setText("请假" + appvresult);
                helper.setGone(R.id.btn_appvbak, false);
                helper.setGone(R.id.btn_reportback, true);
            }

            if (appvcode.equals("03")) {
                setBackgroud(tvstate, false);
                tvstate.setText("请假" + appvresult);

            }

            // Code 06 is shown as approved and also reveals the repeat-term block and the
            // tv_islost marker, both hidden at the top of every bind.
            if (appvcode.equals("06")) {
                setBackgroud(tvstate, true);
                tvstate.setText("请假" + "审核通过");
                helper.setGone(R.id.ll_reportresult, true);

                String term = "建议留级学期：" + item.getRepeaterTermText();
                String remark = "留级备注:" + item.getRepeaterComments();
                helper.setText(R.id.tv_term, term);
                helper.setText(R.id.tv_remark, remark);

                helper.setGone(R.id.btn_reportback, true);
                helper.setGone(R.id.tv_islost, true);
            }


            // Sales code 01 changes only the text; the icon stays as the leave-code branch set it.
            if (appvcode2.equals("01")) {
                tvstate.setText("销假待审核");
                helper.setGone(R.id.btn_reportback, false);
            }

            if (appvcode2.equals("02")) {
                setBackgroud(tvstate, true);
                tvstate.setText("销假审核通过");
                helper.setGone(R.id.btn_reportback, false);
                helper.setText(R.id.leave_appvtime, appvtime2);
            }

            if (appvcode2.equals("03")) {
                setBackgroud(tvstate, false);
                tvstate.setText("销假审核不通过");
                helper.setGone(R.id.btn_appvbak, false);
                helper.setGone(R.id.btn_reportback, true);
                helper.setText(R.id.leave_appvtime, appvtime2);
            }

        } else {
            setBackgroud(tvstate, false);
            tvstate.setText("请假待审核");
        }

        // setVisible hides with INVISIBLE, so the edit button keeps its space, while the back
        // button below uses GONE.
        helper.setVisible(R.id.btn_appvedt, "1".equals(item.getCanEdit()));

        // Runs after the status branches, so canBack alone decides whether the back button is
        // finally shown.
        helper.setGone(R.id.btn_appvbak, "1".equals(item.getCanBack()));

        if (editClk != null) {
            // The position is read when tapped, not at bind time, so it stays correct after rows
            // are inserted or removed.
            helper.getView(R.id.btn_appvedt).setOnClickListener(v -> editClk.onItemClick(helper.getAdapterPosition()));
        }

        if (backClk != null) {
            helper.getView(R.id.btn_appvbak).setOnClickListener(v -> backClk.onItemClick(helper.getAdapterPosition()));
        }

        if (reportClk != null) {
            helper.getView(R.id.btn_reportback).setOnClickListener(v -> reportClk.onItemClick(helper.getAdapterPosition()));
        }
    }

    /**
     * Puts the ok or not-ok icon before the status text; bounds are set from the minimum size
     * because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private void setBackgroud(TextView tv, Boolean isOk) {
        Drawable nav_up;
        nav_up = mContext.getResources().getDrawable(isOk ?
                R.mipmap.ic_appv_ok
                : R.mipmap.ic_appv_notok);

        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv.setCompoundDrawables(nav_up, null, null, null);
    }
}
