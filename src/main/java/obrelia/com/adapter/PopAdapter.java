/*
 * Lists UserInfo entries by phone number in a popup, with a delete icon on each row, and filters
 * them by phone prefix. The filter takes a snapshot of the list on first use and then replaces
 * mList with the matching subset. Deletions are reported by position to the hosting Context, which
 * must implement DelPopItem.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.model.respmodel.UserInfo;

public class PopAdapter extends BaseAdapter implements Filterable {
    private Context mContext;
    private List<UserInfo> mList;
    private ArrayFilter mFilter;
    /**
     * Copy of mList taken the first time filtering runs; every later filter searches this copy
     * rather than mList.
     */
    private List<UserInfo> mUnfilteredData;//过滤数据源

    public PopAdapter(Context context,List<UserInfo> list) {
        super();
        mContext = context;
        mList = list;
        // The Context must implement DelPopItem, or this cast throws a ClassCastException.
        delItemCallBack = (DelPopItem) mContext;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the phone string, not the UserInfo; with no list it returns an empty string.
        return mList == null ? "" : mList.get(position).getPhone();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position, View converView, ViewGroup parent) {
        MyHolder holder = null;
        if (converView == null) {
            holder = new MyHolder();
            converView = LayoutInflater.from(mContext).inflate(R.layout.pop_item, null);
            holder.popitem_name = (TextView) converView.findViewById(R.id.popitem_name);
            holder.popitem_del = (ImageView) converView.findViewById(R.id.popitem_del);

            converView.setTag(holder);
        } else {
            holder = (MyHolder) converView.getTag();
        }

        holder.popitem_name.setText(mList.get(position).getPhone());
        // pos indexes the current, possibly filtered, mList, so the callback receives a position
        // within that list.
        final int pos = position;

        holder.popitem_del.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                super.onMultClick(v);

                delItemCallBack.delItemCallBack(pos);
            }
        });

        return converView;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            // Filter runs this method off the UI thread and publishResults on it, so mList is only
            // replaced on the UI thread.
            FilterResults results = new FilterResults();

            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(mList);
            }

            // A null or empty prefix restores the whole snapshot.
            if (prefix == null || prefix.length() == 0) {
                List<UserInfo> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                // Matches with a case-sensitive startsWith on the phone against the lowercased
                // prefix; for example, prefix "138" keeps "13800001111" and drops "13900001111".
                String prefixString = prefix.toString().toLowerCase();
                final List<UserInfo> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                final List<UserInfo> newValues = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    UserInfo value = unfilteredValues.get(i);
                    if (value != null && (value.getPhone() != null && value.getPhone().startsWith(prefixString))) {
                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            PopAdapter.this.mList = (List<UserInfo>) results.values;
            // No matches invalidates the data set instead of only notifying a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    static class MyHolder {
        private TextView popitem_name;
        private ImageView popitem_del;
    }

    public DelPopItem delItemCallBack;

    public interface DelPopItem {

        void delItemCallBack(int position);
    }
}
