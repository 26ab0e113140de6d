/*
 * Lists push messages with their name and publish date, inflating item_msg only when no reused
 * view is given and looking up both TextViews on every bind.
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
import obrelia.com.model.respmodel.PushMsg;

/**消息列表*/
public class MsgAda extends BaseAdapter {
    private Context mContext;
    private List<PushMsg> mList;

    public MsgAda(List<PushMsg> list, Context context) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_msg, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_msg_title);
        TextView date = (TextView) convertView.findViewById(R.id.tv_msg_date);
        PushMsg item = mList.get(position);
        // For a null message nothing is set, so a reused row keeps its old title and date.
        if (item != null) {
            title.setText(item.getName());
            date.setText(item.getPublic_date());
        }
        return convertView;
    }
}
