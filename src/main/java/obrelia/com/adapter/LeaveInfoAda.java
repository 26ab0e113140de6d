/*
 * Binds a list of StudentLeave records into list rows in one of two modes, fixed at construction.
 * In pending mode each row shows two buttons that report the record and a boolean to an AppvClick
 * callback. In approved mode the row shows the approval result, with an icon chosen by result
 * code, plus the remarks, reviewer and time. Rows are recycled through a LeaveHolder kept in the
 * view tag. The mode decides once, at inflation, which half of the layout is visible and which
 * views the holder looks up.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.respmodel.StudentLeave;

/**
 * 请假列表
 */
public class LeaveInfoAda extends BaseAdapter {

    private List<StudentLeave> mList = null;
    private LayoutInflater mInflater = null;
    private Context mContext = null;

    /**
     * Optional receiver of button presses. It is read each time a row is bound, so rows bound
     * before setAppvClick is called get no button listeners from that pass.
     */
    private AppvClick mAppvClick = null;
    /**
     * Fixed for the adapter's life. Because it never changes, the visibility and holder lookups
     * made when a row is inflated stay valid every time that row is recycled.
     */
    private boolean hasAppved = false;

    public LeaveInfoAda(List<StudentLeave> mList, Context mContext,
                        boolean hasAppved) {
        this.mList = mList;
        this.hasAppved = hasAppved;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setAppvClick(AppvClick appvClick) {
        mAppvClick = appvClick;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so getView is never asked for a row and its unguarded
        // mList.get is not reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        LeaveHolder holder;

        if (converView == null) {
            holder = new LeaveHolder();
            // Inflated with no parent; the list view attaches the returned row itself.
            converView = mInflater.inflate(R.layout.item_leav0, null);
            holder.leave_schoolinfo = (TextView) converView.findViewById(R.id.leave_schoolinfo);
            holder.leave_stuinfo = (TextView) converView.findViewById(R.id.leave_stuinfo);
            holder.leave_duraninfo = (TextView) converView.findViewById(R.id.leave_duraninfo);
            holder.leave_dayinfo = (TextView) converView.findViewById(R.id.leave_dayinfo);
            holder.leave_courseinfo = (TextView) converView.findViewById(R.id.leave_courseinfo);
            holder.leave_reasoninfo = (TextView) converView.findViewById(R.id.leave_reasoninfo);
            holder.viewappv0 = (LinearLayout) converView.findViewById(R.id.viewappv0);
            holder.viewappv1 = (LinearLayout) converView.findViewById(R.id.viewappv1);

            // Only the views of the visible half are looked up. The holder's other fields stay
            // null and are never touched, because the same flag guards their use during binding
            // below.
            if (hasAppved) {//如果是审进
                holder.viewappv0.setVisibility(View.GONE);
                holder.viewappv1.setVisibility(View.VISIBLE);
                holder.leave_appvresult = (TextView) converView
                        .findViewById(R.id.leave_appvresult);
                holder.leave_appvinfo = (TextView) converView.findViewById(R.id.leave_appvinfo);
                holder.leave_appvemp = (TextView) converView.findViewById(R.id.leave_appvemp);
                holder.leave_appvtime = (TextView) converView.findViewById(R.id.leave_appvtime);
            } else {
                holder.viewappv0.setVisibility(View.VISIBLE);
                holder.viewappv1.setVisibility(View.GONE);
                holder.btn_appv1 = (Button) converView.findViewById(R.id.btn_appv1);
                holder.btn_appv0 = (Button) converView.findViewById(R.id.btn_appv0);
            }
            converView.setTag(holder);
        } else {
            holder = (LeaveHolder) converView.getTag();
        }

        final StudentLeave studentLeave = mList.get(position);
        if (studentLeave != null) {
            // Joins the campus, term, district and class names with two spaces each. A missing
            // part becomes an empty string but its separators remain, so a null term and district
            // with campus "A" and class "C" give "A" followed by six spaces and "C".
            String schooInfo =
                    (studentLeave.getCampus() == null ? "" : studentLeave.getCampus().getName()) + "  "
                            + (studentLeave.getTerm() == null ? "" : studentLeave.getTerm().getName()) + "  "
                            + (studentLeave.getDistrict() == null ? "" : studentLeave.getDistrict().getName()) + "  "
                            + (studentLeave.getClassInfo() == null ? "" : studentLeave.getClassInfo().getName());

            holder.leave_schoolinfo.setText(schooInfo);

            String stuinfo = studentLeave.getStudentName() + "  " + studentLeave.getMobile();
            holder.leave_stuinfo.setText(stuinfo);

            String duraninfo = studentLeave.getLeaveStartDate() + "~" + studentLeave.getLeaveEndDate();
            holder.leave_duraninfo.setText(duraninfo);

            String dayinfo = studentLeave.getLeaveDays() + "天";
            holder.leave_dayinfo.setText(dayinfo);

            String courseinfo = "课程：" + (studentLeave.getCourse() == null ? "" : studentLeave.getCourse().getName());
            holder.leave_courseinfo.setText(courseinfo);

            String reasoninfo = "原因：" + studentLeave.getLeaveReason();
            holder.leave_reasoninfo.setText(reasoninfo);

            if (hasAppved) {//如果是审进
                // A missing approval result is treated as code "03" with empty result text, which
                // falls to the not-ok icon below.
                String resultcode = (studentLeave.getApprovalResult() == null ? "03" : studentLeave.getApprovalResult().getCode());
                String resultname = (studentLeave.getApprovalResult() == null ? "" : studentLeave.getApprovalResult().getName());
                holder.leave_appvresult.setText(resultname);

                // Only code "02" selects the ok icon; any other code, for example "01" or "03",
                // selects the not-ok one.
                Drawable drawable = mContext.getResources().getDrawable(
                        "02".equals(resultcode) ? R.mipmap.ic_appv_ok : R.mipmap.ic_appv_notok);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first; without this the icon would have empty bounds and not
                // show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.leave_appvresult.setCompoundDrawables(drawable, null, null, null);

                String appvinfo = "审核内容：" + studentLeave.getNotThroughReason();
                holder.leave_appvinfo.setText(appvinfo);

                String appvemp = "审核人：" + (studentLeave.getApprovalEmployee() == null ? "" : studentLeave.getApprovalEmployee().getName());
                holder.leave_appvemp.setText(appvemp);

                String appvtime = "审核时间：" + studentLeave.getApprovalDate();
                holder.leave_appvtime.setText(appvtime);
            } else {
                //如果是审核
                if (mAppvClick != null) {
                    // Listeners are reattached on every bind, so a recycled row's buttons report
                    // the StudentLeave now shown rather than the one it first displayed. This
                    // button reports true and btn_appv0 reports false.
                    holder.btn_appv1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mAppvClick.appv(studentLeave, true);
                        }
                    });

                    holder.btn_appv0.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mAppvClick.appv(studentLeave, false);
                        }
                    });
                }
            }
        }

        return converView;
    }

    /**
     * Caches row views so findViewById runs only on inflation; which fields are filled depends on
     * hasAppved.
     */
    class LeaveHolder {
        TextView leave_schoolinfo, leave_stuinfo, leave_duraninfo, leave_dayinfo, leave_courseinfo,
                leave_reasoninfo, leave_appvresult, leave_appvinfo, leave_appvemp, leave_appvtime;
        Button btn_appv1, btn_appv0;
        LinearLayout viewappv0, viewappv1;
    }

    /**
     * Implemented by the list's owner; flag is true when btn_appv1 is pressed and false when
     * btn_appv0 is pressed.
     */
    public interface AppvClick {
        public void appv(StudentLeave studentLeave, boolean flag);
    }
}
