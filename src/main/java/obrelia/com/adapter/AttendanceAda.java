/*
 * Lists students for attendance marking, each row showing a serial number, the name, a signed
 * yes/no text and four option buttons. The constructor reads the attendances base data through
 * ConvertRes2Bean, keeps the first four keys as the button codes and prepares unchecked and
 * checked radio icons. A click on a button reports the row and code to the hosting context's
 * onItemClk, stores the code in the row's StuAttendance and redraws the list. The redraw then
 * moves the checked icon to that button.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.model.ModSpinner;
import obrelia.com.model.StuAttendance;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ConvertRes2Bean;

public class AttendanceAda extends BaseAdapter {

    private LayoutInflater mInflater = null;

    private List<StuAttendance> mList = null;

    private List<ModSpinner> mModSpinner = new ArrayList<>();

    /**
     * Attendance codes for buttons a to d. The base data must hold at least four entries, or the
     * constructor fails with an index error.
     */
    private String[] mCodes = new String[4];

    /**
     * Index 0 is the unchecked icon and index 1 the checked one.
     */
    private Drawable[] drawable = new Drawable[2];

    private onItemClk itemClk;

    public AttendanceAda(Context mContext, List<StuAttendance> mList) {
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
        // The context must implement onItemClk, otherwise this cast throws ClassCastException.
        itemClk = (onItemClk) mContext;

        mModSpinner.addAll(ConvertRes2Bean.dyListRes2SpinnBean(
                BaseDateUtil.getBaseDateByKey(BaseDateUtil.KEY.attendances)
        ));
        for (int i = 0; i < 4; i++) {
            mCodes[i] = mModSpinner.get(i).getKey();
        }

        Resources res = mContext.getResources();
        // setCompoundDrawables draws a drawable at the bounds it already has, so both icons get
        // bounds from their minimum size before use.
        drawable[0] = res.getDrawable(R.mipmap.icon_radiounchecked);
        drawable[1] = res.getDrawable(R.mipmap.icon_radiochecked);
        drawable[0].setBounds(0, 0, drawable[0].getMinimumWidth(), drawable[0].getMinimumHeight()); //设置边界
        drawable[1].setBounds(0, 0, drawable[1].getMinimumWidth(), drawable[1].getMinimumHeight()); //设置边界

    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        AttHolder viewHolder;
        if (convertView == null) {
            viewHolder = new AttHolder();
            convertView = mInflater.inflate(R.layout.item_teaching, null);

            viewHolder.attNoT = (TextView) convertView.findViewById(R.id.itematt_no);
            viewHolder.attNameT = (TextView) convertView.findViewById(R.id.itematt_name);
            viewHolder.attHasSignT = (TextView) convertView.findViewById(R.id.itematt_sign);

            //四个点击按钮
            viewHolder.buttons[0] = (Button) convertView.findViewById(R.id.att_a);
            viewHolder.buttons[1] = (Button) convertView.findViewById(R.id.att_b);
            viewHolder.buttons[2] = (Button) convertView.findViewById(R.id.att_c);
            viewHolder.buttons[3] = (Button) convertView.findViewById(R.id.att_d);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AttHolder) convertView.getTag();
        }

        StuAttendance stuAttendance = mList.get(position);
        if (!StringUtil.isNul(stuAttendance)) {
            // The number shown is one-based: position 0 shows 1.
            viewHolder.attNoT.setText((position + 1) + "");
            viewHolder.attNameT.setText(stuAttendance.getName());
            // Only the exact string "1" shows 是; anything else, null included, shows 否.
            viewHolder.attHasSignT.setText("1".equals(stuAttendance.getHasSign()) ? "是" : "否");

            // Only the button whose code equals the student's attendance gets the checked icon.
            // For example, attendance equal to mCodes[2] marks button c alone. An unmatched or
            // null value leaves all four unchecked.
            for (int i = 0; i < 4; i++) {
                if (mCodes[i].equals(stuAttendance.getAttendance())) {//该学生考勤信息对应到按钮
                    viewHolder.buttons[i].setCompoundDrawables(drawable[1], null, null, null);
                } else {
                    viewHolder.buttons[i].setCompoundDrawables(drawable[0], null, null, null);
                }
            }
        }

        // One listener is shared by the four buttons and tells them apart by view id. It is
        // rebuilt on each bind so it captures this row's position.
        OnMultClickListener clickListener = new OnMultClickListener() {
            @Override
            public void onMultClick(View view) {
                switch (view.getId()) {//只要点击一个点击事件先直接回调回去，先修改ui

                    case R.id.att_a:
                        // The host is told before the model changes. The model update is what lets
                        // notifyDataSetChanged repaint the icons for this row.
                        itemClk.itemCheck(position, mCodes[0]);
                        mList.get(position).setAttendance(mCodes[0]);
                        break;
                    case R.id.att_b:
                        itemClk.itemCheck(position, mCodes[1]);
                        mList.get(position).setAttendance(mCodes[1]);
                        break;
                    case R.id.att_c:
                        itemClk.itemCheck(position, mCodes[2]);
                        mList.get(position).setAttendance(mCodes[2]);
                        break;
                    case R.id.att_d:
                        itemClk.itemCheck(position, mCodes[3]);
                        mList.get(position).setAttendance(mCodes[3]);
                        break;
                }
                AttendanceAda.this.notifyDataSetChanged();
            }
        };

        viewHolder.buttons[0].setOnClickListener(clickListener);
        viewHolder.buttons[1].setOnClickListener(clickListener);
        viewHolder.buttons[2].setOnClickListener(clickListener);
        viewHolder.buttons[3].setOnClickListener(clickListener);

        return convertView;
    }

    static class AttHolder {
        private TextView attNoT;
        private TextView attNameT;
        private TextView attHasSignT;
        private Button[] buttons = new Button[4];
    }

    public interface onItemClk {
        void itemCheck(int pPosition, String a);
    }
}
