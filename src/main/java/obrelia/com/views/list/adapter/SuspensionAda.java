/*
 * Binds each StudentSuspension record to one row of the tm_suspension layout in a BaseQuickAdapter
 * list. Each row shows dates, term, reason, campus and an attachment image, then chooses which
 * status texts, rejection reason and action buttons appear. That choice rests on the drop type (0
 * or 1), the in-school flag and three approval codes, which the texts map as "01" pending, "02"
 * passed and "03" rejected. Three optional RcyItemClick callbacks receive the adapter position
 * when the edit, btn_appvbak or backschoolapply view is tapped. Set them before rows are bound,
 * because convert is the only place listeners are attached.
 */
package obrelia.com.views.list.adapter;

import android.widget.ImageView;

import com.garsazo.lib.util.xImg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.StudentSuspension;
import obrelia.com.views.list.clickinter.RcyItemClick;

public class SuspensionAda extends BaseQuickAdapter<StudentSuspension, BaseViewHolder> {
    /**
     * Callbacks for the three row buttons. Each stays null until its setter runs, and while it is
     * null convert attaches no listener for that button.
     */
    private RcyItemClick editClk, backClk, restartClk;

    public void setRestartClk(RcyItemClick restartClk) {
        this.restartClk = restartClk;
    }

    public void setEditClk(RcyItemClick editClk) {
        this.editClk = editClk;
    }

    public void setBackClk(RcyItemClick backClk) {
        this.backClk = backClk;
    }

    /**
     * Hands the row layout and the initial list to BaseQuickAdapter, which keeps the list as its
     * data and calls convert for each row it binds.
     */
    public SuspensionAda(List<StudentSuspension> cats) {
        super(R.layout.tm_suspension, cats);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentSuspension s) {
        // A null item returns before any view is touched, so a recycled row keeps whatever its
        // previous bind left.
        if (s == null) return;
        // getDropTermNo() and getDropCampus() are dereferenced without a check below, so every
        // record must carry both objects.
        String timeShow = "时间：" + s.getDropStartDate() + "~" + s.getDropEndDate();
        String termShow = "所在学期：" + s.getDropTermNo().getName();
        String reasonShow = "休学原因：" + s.getDropReason();
        String organShow = "所在分院：" + s.getDropCampus().getName();
        ImageView img_prove = helper.getView(R.id.img_prove);
        // The attachment value and the img_prove view go to xImg.loadImg on every bind, whatever
        // the approval state.
        xImg.loadImg(s.getDropEnclosure(), img_prove);
        helper.setText(R.id.sup_date, timeShow)
                .setText(R.id.sup_term, termShow)
                .setText(R.id.sup_reason, reasonShow)
                .setText(R.id.sup_branch, organShow);
        // The rejection reason and the state views start from their first look on every bind so a
        // recycled row never keeps another item's; the branches below change them again.
        helper.setGone(R.id.nopassreanson, false);
        helper.setGone(R.id.tv_inschool, false);
        helper.setGone(R.id.img_studentinschool, false);
        // setVisible switches between VISIBLE and INVISIBLE, so a hidden edit button still keeps
        // its space. setGone switches between VISIBLE and GONE and frees the space.
        helper.setVisible(R.id.btn_appvedt, true);
        helper.setGone(R.id.btn_appvbak, true);
        helper.setGone(R.id.backschoolapply, false);
        helper.setGone(R.id.backschoolstate, false);
        helper.setGone(R.id.ll_supinfo, false);
        helper.setGone(R.id.viewappv0, true);
        helper.setGone(R.id.sup_state, true);

        //<editor-fold desc="状态">
        String fstate = s.getDropApprovalResult() == null ? "" : s.getDropApprovalResult().getCode();
        String sstate = s.getDropDirectorApprovalResult() == null ? "" : s.getDropDirectorApprovalResult().getCode();
        String g_state = s.getEntranceApprovalResult() == null ? "" : s.getEntranceApprovalResult().getCode();
        // Going by the texts each branch writes, type 0 is the suspension application and type 1
        // is the return-to-school application.
        int type = s.getDropType();
        //</editor-fold>

        //<editor-fold desc="in school">
        if ("1".equals(s.getInSchoolKbn())) {
            helper.setGone(R.id.tv_inschool, true);
            helper.setGone(R.id.img_studentinschool, true);
            ImageView img_schoolnet = helper.getView(R.id.img_studentinschool);
            xImg.loadImg(s.getDropInSchoolEnclosure(), img_schoolnet);
            // The first review passed, so the second code sstate decides the row. Only when both
            // codes are "02" are backschoolapply and backschoolstate shown, which is the one state
            // where a return application can be started.
            if (type == 0 && "02".equals(fstate)) {//通过
                if ("02".equals(sstate)) {
                    helper.setVisible(R.id.btn_appvedt, false);
                    helper.setGone(R.id.btn_appvbak, false);
                    helper.setGone(R.id.backschoolstate, true);
                    helper.setGone(R.id.backschoolapply, true);
                    helper.setText(R.id.sup_state, "休学申请状态：审核通过");
                }
                if ("03".equals(sstate)) {
                    helper.setVisible(R.id.btn_appvedt, false);
                    helper.setGone(R.id.btn_appvbak, false);
                    helper.setText(R.id.sup_state, "休学申请状态：审核不通过");
                    // Each later non-null reason overwrites the earlier one, so the director's
                    // reason beats the dean's, which beats the first reviewer's. For example,
                    // first "A", dean null and director "C" gives "审核未通过原因：C". If all three are
                    // null the text is empty, but the view is still made visible.
                    String con = s.getDropNotThroughReason() != null ? "审核未通过原因：" + s.getDropNotThroughReason() : "";
                    con = s.getDropDeanNotThroughReason() != null ? "审核未通过原因：" + s.getDropDeanNotThroughReason() : con;
                    con = s.getDropDirectorNotThroughReason() != null ? "审核未通过原因：" + s.getDropDirectorNotThroughReason() : con;
                    helper.setText(R.id.nopassreanson, con);
                    helper.setGone(R.id.nopassreanson, true);
                }
                if ("01".equals(sstate)) {
                    helper.setVisible(R.id.btn_appvedt, false);
                    helper.setGone(R.id.btn_appvbak, false);
                    helper.setText(R.id.sup_state, "休学申请状态：待审核");
                }
            }
            // While the first review is pending only the status text changes. The edit button
            // stays visible from the reset, so the application can still be edited.
            if (type == 0 && "01".equals(fstate)) {
                helper.setText(R.id.sup_state, "休学申请状态：待审核");
            }
            if (type == 0 && "03".equals(fstate)) {
                helper.setText(R.id.sup_state, "休学申请状态：审核不通过");
                helper.setVisible(R.id.btn_appvedt, false);
                helper.setGone(R.id.btn_appvbak, false);
                String con = s.getDropNotThroughReason() != null ? "审核未通过原因：" + s.getDropNotThroughReason() : "";
                con = s.getDropDeanNotThroughReason() != null ? "审核未通过原因：" + s.getDropDeanNotThroughReason() : con;
                con = s.getDropDirectorNotThroughReason() != null ? "审核未通过原因：" + s.getDropDirectorNotThroughReason() : con;
                helper.setText(R.id.nopassreanson, con);
                helper.setGone(R.id.nopassreanson, true);
            }
            // A return application hides viewappv0 and the suspension status and shows
            // backschoolstate. Its text is set only for the three known entrance codes.
            if (type == 1) {
                helper.setGone(R.id.viewappv0, false);
                helper.setGone(R.id.sup_state, false);
                helper.setGone(R.id.backschoolstate, true);
                if ("02".equals(g_state)) {
                    // Only a passed return application shows ll_supinfo. Every other path leaves
                    // it gone from the reset.
                    helper.setGone(R.id.ll_supinfo, true);
                    helper.setText(R.id.backschoolstate, "复学申请状态：审核通过");
                }
                if ("03".equals(g_state)) {
                    helper.setGone(R.id.backschoolstate, true);
                    helper.setText(R.id.backschoolstate, "复学申请状态：审核不通过");
                    helper.setGone(R.id.viewappv0, false);
                    helper.setGone(R.id.sup_state, false);
                    // This rejection reason comes from the entrance record alone, not from the
                    // three suspension reasons used for type 0.
                    helper.setText(R.id.nopassreanson, "审核未通过原因：" + s.getEntranceNotThroughReason());
                    helper.setGone(R.id.nopassreanson, true);
                }
                if ("01".equals(g_state)) {
                    helper.setGone(R.id.backschoolstate, true);
                    helper.setText(R.id.backschoolstate, "复学申请状态：待审核");
                    helper.setGone(R.id.viewappv0, false);
                    helper.setGone(R.id.sup_state, false);
                }
            }
        }
        //</editor-fold>

        //<editor-fold desc="not in school">
        if ("0".equals(s.getInSchoolKbn())) {
            // This branch matches the in-school branch apart from the in-school views. A change to
            // the status rules has to be made in both branches.
            if (type == 0 && "02".equals(fstate)) {//通过
                if ("02".equals(sstate)) {
                    helper.setVisible(R.id.btn_appvedt, false);
                    helper.setGone(R.id.btn_appvbak, false);
                    helper.setGone(R.id.backschoolstate, true);
                    helper.setGone(R.id.backschoolapply, true);
                    helper.setText(R.id.sup_state, "休学申请状态：审核通过");
                }
                if ("03".equals(sstate)) {
                    helper.setVisible(R.id.btn_appvedt, false);
                    helper.setGone(R.id.btn_appvbak, false);
                    helper.setText(R.id.sup_state, "休学申请状态：审核不通过");
                    String con = s.getDropNotThroughReason() != null ? "审核未通过原因：" + s.getDropNotThroughReason() : "";
                    con = s.getDropDeanNotThroughReason() != null ? "审核未通过原因：" + s.getDropDeanNotThroughReason() : con;
                    con = s.getDropDirectorNotThroughReason() != null ? "审核未通过原因：" + s.getDropDirectorNotThroughReason() : con;
                    helper.setText(R.id.nopassreanson, con);
                    helper.setGone(R.id.nopassreanson, true);
                }
                if ("01".equals(sstate)) {
                    helper.setVisible(R.id.btn_appvedt, false);
                    helper.setGone(R.id.btn_appvbak, false);
                    helper.setText(R.id.sup_state, "休学申请状态：待审核");
                }
            }
            if (type == 0 && "01".equals(fstate)) {
                helper.setText(R.id.sup_state, "休学申请状态：待审核");
            }
            if (type == 0 && "03".equals(fstate)) {
                helper.setText(R.id.sup_state, "休学申请状态：审核不通过");
                helper.setVisible(R.id.btn_appvedt, false);
                helper.setGone(R.id.btn_appvbak, false);
                String con = s.getDropNotThroughReason() != null ? "审核未通过原因：" + s.getDropNotThroughReason() : "";
                con = s.getDropDeanNotThroughReason() != null ? "审核未通过原因：" + s.getDropDeanNotThroughReason() : con;
                con = s.getDropDirectorNotThroughReason() != null ? "审核未通过原因：" + s.getDropDirectorNotThroughReason() : con;
                helper.setText(R.id.nopassreanson, con);
                helper.setGone(R.id.nopassreanson, true);
            }
            if (type == 1) {
                helper.setGone(R.id.viewappv0, false);
                helper.setGone(R.id.sup_state, false);
                helper.setGone(R.id.backschoolstate, true);
                if ("02".equals(g_state)) {
                    helper.setGone(R.id.ll_supinfo, true);
                    helper.setText(R.id.backschoolstate, "复学申请状态：审核通过");
                }
                if ("03".equals(g_state)) {
                    helper.setGone(R.id.backschoolstate, true);
                    helper.setText(R.id.backschoolstate, "复学申请状态：审核不通过");
                    helper.setGone(R.id.viewappv0, false);
                    helper.setGone(R.id.sup_state, false);
                    helper.setText(R.id.nopassreanson, "审核未通过原因：" + s.getEntranceNotThroughReason());
                    helper.setGone(R.id.nopassreanson, true);
                }
                if ("01".equals(g_state)) {
                    helper.setGone(R.id.backschoolstate, true);
                    helper.setText(R.id.backschoolstate, "复学申请状态：待审核");
                    helper.setGone(R.id.viewappv0, false);
                    helper.setGone(R.id.sup_state, false);
                }
            }
        }
        //</editor-fold>

        //<editor-fold desc="建议">
        String suggestdate = "建议来校日期：" + s.getEntranceToSchoolTimeText();
        String suggesTerm = "建议复学学期：" + s.getEntranceToSchoolTermText();
        String remark = "备注" + s.getEntranceComments();
        helper.setText(R.id.suggest_date, suggestdate)
                .setText(R.id.suggest_term, suggesTerm)
                .setText(R.id.suggest_remark, remark);
        //</editor-fold>
        if (editClk != null) {
            // The position is read when the tap happens, not at bind time, so a row shifted by
            // later inserts or removals reports its current index. It can be
            // RecyclerView.NO_POSITION (-1) during a pending layout, and that value is passed to
            // the callback as it is.
            helper.getView(R.id.btn_appvedt).setOnClickListener(v -> editClk.onItemClick(helper.getAdapterPosition()));
        }
        if (backClk != null) {
            helper.getView(R.id.btn_appvbak).setOnClickListener(v -> backClk.onItemClick(helper.getAdapterPosition()));
        }
        if (restartClk != null) {
            // The listener is attached even when backschoolapply is gone. A tap can only reach it
            // in the both-approved suspension state that shows the view.
            helper.getView(R.id.backschoolapply).setOnClickListener(v -> restartClk.onItemClick(helper.getAdapterPosition()));
        }
    }
}
