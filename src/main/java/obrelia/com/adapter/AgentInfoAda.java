/*
 * Shows a list of AgentInfo entries, each row filling four text views (a title name and value,
 * plus names and values) from the entry's getters. Rows are recycled through a MsgHolder kept in
 * the view tag.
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
import obrelia.com.model.respmodel.train.AgentInfo;

public class AgentInfoAda extends BaseAdapter {   //代理变动的适配器

    private List<AgentInfo> mList = null;
    private LayoutInflater mInflater = null;
    private Context mContext = null;

    /**
     * Takes the list before the context, unlike the other adapters here; the inflater is built
     * once from that context.
     */
    public AgentInfoAda(List<AgentInfo> pList, Context pContext) {
        mList = pList;
        this.mContext = pContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MsgHolder holder;
        // Only a fresh view is inflated and searched; a recycled one reuses the holder from its
        // tag.
        if (view == null) {
            holder = new MsgHolder();
            view = mInflater.inflate(R.layout.item_agenttran, null);
            holder.titleName = (TextView) view.findViewById(R.id.title_name);
            holder.titleValue = (TextView) view.findViewById(R.id.title_value);
            holder.names = (TextView) view.findViewById(R.id.names);
            holder.values = (TextView) view.findViewById(R.id.values);

            view.setTag(holder);
        } else {
            holder = (MsgHolder) view.getTag();
        }
        AgentInfo agentinfo = mList.get(i);
        // A null entry is not dereferenced; binding is skipped for it.
        if (agentinfo != null) {
            holder.titleName.setText(agentinfo.getTitleName());
            holder.titleValue.setText(agentinfo.getTitleValue());
            holder.names.setText(agentinfo.getNames());
            holder.values.setText(agentinfo.getValues());
        }

        return view;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MsgHolder {
        TextView titleName;
        TextView titleValue;
        TextView names;
        TextView values;
    }
}
