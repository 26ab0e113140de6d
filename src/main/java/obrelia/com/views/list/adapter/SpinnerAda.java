/*
 * BaseAdapter for spinner dropdowns over Pair items, inflating tm_spinner or a given layout and
 * showing each Pair's name. Rows use the view-holder pattern: on first inflation the holder with
 * the TextView is stored in the view's tag, and on reuse it is read back instead of searching the
 * view again.
 */
package obrelia.com.views.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsazo.lib.util.xStr;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.Pair;

public class SpinnerAda extends BaseAdapter {

    private List<Pair> mList = null;
    private Context mContext = null;
    private int itemView;

    public SpinnerAda(List<Pair> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        itemView = R.layout.tm_spinner;
    }

    public SpinnerAda(List<Pair> mList, Context mContext, int itemView) {
        this.mList = mList;
        this.mContext = mContext;
        this.itemView = itemView;
    }

    @Override
    public int getCount() {
        // When xStr.isEmpty reports the list empty, the spinner has no rows.
        return xStr.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return xStr.isEmpty(mList) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches an item only while the list order stays
        // unchanged.
        return position;
    }

    private class SpinnHolder {
        TextView spinn_txt;
        View divider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnHolder holder = null;
        if (convertView == null) {
            holder = new SpinnHolder();
            // Inflating with a null parent applies none of the parent's layout params, so the row
            // root gets default sizing.
            convertView = LayoutInflater.from(mContext).inflate(itemView, null);
            holder.spinn_txt = (TextView) convertView.findViewById(R.id.spinn_txt);
            convertView.setTag(holder);
        } else {
            holder = (SpinnHolder) convertView.getTag();
        }

        Pair pair = mList.get(position);
        // A null Pair entry is skipped without writing any text.
        if (pair != null) {
            String name = pair.getName();
            holder.spinn_txt.setText(name);
        }

        return convertView;
    }
}
