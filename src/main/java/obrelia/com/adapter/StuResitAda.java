/*
 * Binds StuIncCheck records to checkbox rows of item_resit, showing name, term, class and course.
 * Every checkbox change is reported to the hosting context through IResitCheck, so that context
 * must implement it. When a record allows checking, clicking the row itself toggles its box. The
 * box state is restored from the record on each bind.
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
import obrelia.com.model.StuIncCheck;

public class StuResitAda extends BaseAdapter {
    private List<StuIncCheck> mChecks;
    private LayoutInflater mInflater;
    private IResitCheck mIResitCheck;

    /**
     * The context is cast to IResitCheck, so a context that does not implement it throws
     * ClassCastException here.
     */
    public StuResitAda(List<StuIncCheck> mChecks, Context context) {
        this.mChecks = mChecks;
        this.mIResitCheck = (IResitCheck) context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mChecks == null ? 0 : mChecks.size();
    }

    @Override
    public Object getItem(int position) {
        return mChecks == null ? null : mChecks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ResitHolder resitHolder = null;
        if (StringUtil.isNul(convertView)) {
            convertView = mInflater.inflate(R.layout.item_resit, null);
            resitHolder = new ResitHolder();
            resitHolder.rm_check = (CheckBox) convertView.findViewById(R.id.rm_check);
            resitHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            resitHolder.tv_term = (TextView) convertView.findViewById(R.id.tv_term);
            resitHolder.tv_class = (TextView) convertView.findViewById(R.id.tv_class);
            resitHolder.tv_courseset = (TextView) convertView.findViewById(R.id.tv_courseset);
            convertView.setTag(resitHolder);
        } else {
            resitHolder = (ResitHolder) convertView.getTag();
        }
        // This listener is replaced before the state is restored below, so it reports this row's
        // position. Restoring a recycled box to a different state therefore also calls check with
        // the record's own value.
        resitHolder.rm_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIResitCheck.check(position,isChecked);
            }
        });
        final StuIncCheck stuCheck = mChecks.get(position);
        if (!StringUtil.isNul(stuCheck)) {
            resitHolder.tv_name.setText(stuCheck.getStuName());
            resitHolder.tv_term.setText(stuCheck.getStuTerm());
            resitHolder.tv_class.setText(stuCheck.getStuClass());
            resitHolder.tv_courseset.setText(stuCheck.getStuCourse());

            //可选时点击整行切换选中状态
            if (stuCheck.isCanCheck()) {
                // A final local is needed for the anonymous listener to capture it. The click sets
                // the box to the opposite of the record's flag, and that change is reported
                // through the listener above.
                final ResitHolder finalResitHolder = resitHolder;
                convertView.setOnClickListener(new OnMultClickListener() {
                    @Override
                    public void onMultClick(View view) {
                        finalResitHolder.rm_check.setChecked(!stuCheck.isChecked());
                    }
                });
            } else {
                // A recycled row may still carry a checkable row's listener, so it is removed.
                // setOnClickListener turns clickable on even for null, which the next line undoes.
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
            }
            resitHolder.rm_check.setChecked(stuCheck.isChecked());

        }
        return convertView;
    }


    private class ResitHolder {
        CheckBox rm_check;//状态

        TextView tv_name;
        TextView tv_term;
        TextView tv_class;
        TextView tv_courseset;
    }


    /**
     * Implemented by the host context; position is the adapter position and isCheck is the new box
     * state.
     */
    public interface IResitCheck {
        void check(int position, boolean isCheck);
    }
}
