/*
 * Shows patrol records as list rows with teacher, patrol teacher, content and formatted time, and
 * an optional check box on each row. The hosting Context must implement ICheck, and every check
 * box change is reported to it with the row position. On each bind the box's state is taken from
 * the record's isChecked value, so selection lives in the model rather than in recycled views.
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

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.ClassPatrol;
import obrelia.com.util.ComUtils;

/**
 * 巡课记录列表
 */
public class PatrolAda extends BaseAdapter {
    private List<ClassPatrol> msgList = null;
    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private ICheck mICheck = null;
    /**
     * When false, every row's check box is hidden. The setting is applied on both fresh and
     * recycled rows, so either path matches it.
     */
    private boolean mModel = false;

    public PatrolAda(List<ClassPatrol> msgList, Context context, boolean model) {
        this.msgList = msgList;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mModel = model;

        // Cast at construction, so a Context that does not implement ICheck fails here with a
        // ClassCastException.
        mICheck = (ICheck) this.mContext;
    }

    @Override
    public int getCount() {
        return msgList == null ? 0 : msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList == null ? null : msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int poi, View converView, ViewGroup parent) {
        PatrolHolder holder = null;
        if(converView==null){
            holder = new PatrolHolder();
            converView = mInflater.inflate(R.layout.item_patrol,null);
            holder.rm_check = (CheckBox) converView.findViewById(R.id.rm_check);
            holder.patrol_teacher = (TextView) converView.findViewById(R.id.patrol_teacher);
            holder.patrol_byteacher = (TextView) converView.findViewById(R.id.patrol_byteacher);
            holder.patrol_content = (TextView) converView.findViewById(R.id.patrol_content);
            holder.patrol_time = (TextView) converView.findViewById(R.id.patrol_time);

            if (!mModel) {
                holder.rm_check.setVisibility(View.GONE);
            } else {
                holder.rm_check.setVisibility(View.VISIBLE);
            }

            converView.setTag(holder);
        }else{
            holder = (PatrolHolder) converView.getTag();

            if (!mModel) {
                holder.rm_check.setVisibility(View.GONE);
            } else {
                holder.rm_check.setVisibility(View.VISIBLE);
            }
        }

        // A new listener replaces the old one on each bind, so a recycled box reports this row's
        // position poi, not the position it was first created for.
        holder.rm_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mICheck.check(poi, b);
            }
        });

        ClassPatrol item = msgList.get(poi);
        if (StringUtil.notNull(item)){
            // State comes from the model on every bind, so a recycled box shows this record's
            // selection, not the previous row's.
            holder.rm_check.setChecked(item.isChecked());
            holder.patrol_teacher.setText(item.getTeacher_name());
            String byteacher = "巡课老师：" + item.getCreate_name();
            holder.patrol_byteacher.setText(byteacher);
            holder.patrol_content.setText(item.getPatrol_content());
            String time = ComUtils.convert2DateTimeStr(item.getPatrol_time());
            holder.patrol_time.setText(time);
        }

        return converView;
    }

    private class PatrolHolder {
        TextView patrol_teacher, patrol_byteacher, patrol_content, patrol_time;
        CheckBox rm_check;//checkbox
    }

    /**
     * poi is the adapter position of the row; isChecked is the box's new state.
     */
    public interface ICheck {
        public void check(int poi, boolean isChecked);
    }
}
