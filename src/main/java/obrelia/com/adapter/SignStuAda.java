/*
 * Binds StuSign items, each wrapping a StuTest result, to item_signatt rows with a checkbox,
 * student name, phone and pass status. The host context must implement ISignCheck. It is told the
 * position and new state whenever a row's checkbox changes, including changes made by tapping the
 * row. The checkbox is always shown; an item's canCheck flag only decides whether tapping the row
 * toggles it.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.StuSign;
import obrelia.com.model.respmodel.StuTest;

/**
 * 考勤界面学生列表
 */
public class SignStuAda extends BaseAdapter {
    private ISignCheck mISignCheck;
    private List<StuSign> mStuSigns;
    private LayoutInflater mInflater;

    public SignStuAda(List<StuSign> stuSigns, Context context) {
        mStuSigns = stuSigns;
        // The cast throws ClassCastException when the context does not implement ISignCheck.
        mISignCheck = (ISignCheck) context;
        mInflater = LayoutInflater.from(context);
    }

    public interface ISignCheck {
        void check(int position, boolean b);
    }

    @Override
    public int getCount() {
        return mStuSigns == null ? 0 : mStuSigns.size();
    }

    @Override
    public Object getItem(int position) {
        return mStuSigns == null ? null : mStuSigns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (StringUtil.isNul(convertView)) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_signatt, null);

            viewHolder.rm_check = (CheckBox) convertView.findViewById(R.id.rm_check);
            viewHolder.stu_name = (TextView) convertView.findViewById(R.id.stu_name);
            viewHolder.stu_phone = (TextView) convertView.findViewById(R.id.stu_phone);
            viewHolder.stu_result = (TextView) convertView.findViewById(R.id.stu_result);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Replaced on every bind so a recycled row reports its current position; since it is set
        // before setChecked, restoring a different checked state also reaches the host.
        viewHolder.rm_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mISignCheck.check(position, isChecked);
            }
        });

        final StuSign readyCheck = mStuSigns.get(position);
        if (!StringUtil.isNul(readyCheck)) {
            viewHolder.rm_check.setChecked(readyCheck.isChecked());
            StuTest stuTest = readyCheck.getStuTest();
            if (stuTest != null) {
                viewHolder.stu_name.setText(stuTest.getName());
                viewHolder.stu_phone.setText(stuTest.getPhone());
                // Maps the result code: "01" shows the passed text, "02" the not-passed text, and
                // any other value, null included, leaves the field empty.
                String pass_result = "";
                if ("01".equals(stuTest.getOkKbn())) {
                    pass_result = "通过";
                } else if ("02".equals(stuTest.getOkKbn())) {
                    pass_result = "未通过";
                }
                viewHolder.stu_result.setText(pass_result);
            }
            // Row taps flip the checkbox to the inverse of the item's stored state, which fires
            // the listener above. Non-checkable rows drop the row listener, though the checkbox
            // itself is not disabled here.
            if (readyCheck.isCanCheck()) {
                final ViewHolder r_holder = viewHolder;
                convertView.setOnClickListener(new OnMultClickListener() {
                    @Override
                    public void onMultClick(View v) {
                        r_holder.rm_check.setChecked(!readyCheck.isChecked());
                    }
                });
            } else {
                convertView.setOnClickListener(null);
            }

        }
        return convertView;
    }

    private class ViewHolder {
        private TextView stu_name;
        private TextView stu_phone;
        private TextView stu_result;
        private CheckBox rm_check;
    }
}
