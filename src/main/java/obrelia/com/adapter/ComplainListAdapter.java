/*
 * Binds student complaint records to list rows: each row shows when and where the complaint was
 * made, its text, and who handled it, when, and with what content and result. A Holder kept in
 * each inflated view's tag holds the eight TextViews, so reused rows skip the lookups.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.StuEva;

/**学员投诉列表*/
public class ComplainListAdapter extends BaseAdapter {
    private Context mContext;
    private List<StuEva> mList;

    public ComplainListAdapter(Context context, List<StuEva> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing instead of failing.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_complain, null);
            h = new Holder();
            h.time = (TextView) convertView.findViewById(R.id.tv_complain_time);
            h.department = (TextView) convertView.findViewById(R.id.tv_complain_department);
            h.content = (TextView) convertView.findViewById(R.id.tv_complain_content);
            h.divi = (TextView) convertView.findViewById(R.id.tv_handle_divi);
            h.handler = (TextView) convertView.findViewById(R.id.tv_handler);
            h.handleTime = (TextView) convertView.findViewById(R.id.tv_handle_time);
            h.handleContent = (TextView) convertView.findViewById(R.id.tv_handle_content);
            h.handleResult = (TextView) convertView.findViewById(R.id.tv_handle_result);
            // The tag stores the holder so the else branch can take the TextViews back when this
            // view is reused.
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }
        StuEva item = mList.get(position);
        // For a null record no text is set, so a reused row keeps what it showed before.
        if (item != null) {
            h.time.setText(item.getEvaTime());
            h.department.setText(item.getEvaDepartment());
            h.content.setText(item.getEvaContent());
            h.divi.setText(item.getHandlerDivi());
            h.handler.setText(item.getHandler());
            h.handleTime.setText(item.getHandlerTime());
            h.handleContent.setText(item.getHandlerContent());
            h.handleResult.setText(item.getHandlerResult());
        }
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it lives only in row tags.
     */
    static class Holder {
        TextView time, department, content, divi, handler, handleTime, handleContent, handleResult;
    }
}
