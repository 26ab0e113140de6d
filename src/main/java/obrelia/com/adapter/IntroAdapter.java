/*
 * Shows introducers as name-plus-ID-number rows and filters them by a substring of the name. The
 * first filter run snapshots the current list; every later run searches that snapshot and replaces
 * mList with the matches, so getList, getCount, getItem and the click callback all see the
 * filtered list. When an ItemSelect is set, tapping a row reports its position within the
 * currently shown list.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.model.respmodel.Introductor;

public class IntroAdapter extends BaseAdapter implements Filterable {

    private Context mContext = null;
    private List<Introductor> mList = null;
    private IntroFilter mFilter = null;

    public void setItemSelect(ItemSelect itemSelect) {
        this.mItemSelect = itemSelect;
    }

    private ItemSelect mItemSelect;

    /**
     * Returns the list currently shown, which after filtering is the filter's result list rather
     * than the one passed to the constructor.
     */
    public List<Introductor> getList() {
        return mList;
    }

    public IntroAdapter(Context context, List<Introductor> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Introductor getItem(int position) {
        return (mList == null) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Created lazily and reused by getFilter, so the snapshot in mUnfilteredData survives across
     * filter calls.
     */
    private class IntroFilter extends Filter {

        // 原始数据
        private List<Introductor> mUnfilteredData;

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();

            // 如果原始数据为空，则赋值为mList
            if (mUnfilteredData == null) {
                // Taken only on the first run, so every later query searches this copy instead of
                // the already filtered mList.
                mUnfilteredData = new ArrayList<Introductor>(mList);
            }

            // 如果过滤字符串为空
            if (prefix == null || prefix.length() == 0) {
                // An empty or null query restores the whole snapshot.
                List<Introductor> list = mUnfilteredData;
                results.values = list;
                //这个count 表示有几项符合过滤条件的条目
                results.count = list.size();
            } else {
                String prefixString = prefix.toString();
                List<Introductor> unfilteredValues = mUnfilteredData;
                //unfilteredValues 表示全部的数据
                int count = unfilteredValues.size();
                List<Introductor> newValues = new ArrayList<Introductor>(count);
                for (int i = 0; i < count; i++) {
                    Introductor pc = unfilteredValues.get(i);
                    if (pc == null) {
                        continue;
                    }
                    String str = pc.getIntor_name();
                    // Match is a case-sensitive contains on the name, not a prefix test, e.g.
                    // query "an" matches "Dan" but not "Ann"; null entries and null names are
                    // skipped.
                    if (str != null && str.contains(prefixString)) {
                        newValues.add(pc);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mList = (List<Introductor>) results.values;
            // Zero matches invalidates the data set instead of notifying a change.
            if (results.count > 0) {
                IntroAdapter.this.notifyDataSetChanged();
            } else {
                IntroAdapter.this.notifyDataSetInvalidated();
            }
        }
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new IntroFilter();
        }
        return mFilter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyHolder holder = null;
        if (null == convertView) {
            holder = new MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.intro_item, null);
            holder.introitem_name = (TextView) convertView.findViewById(R.id.introitem_name);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        final Introductor bean = getItem(position);
        if (bean != null) {
            // Row text is name, two spaces, then ID number; a null field shows as "null".
            String str = bean.getIntor_name() + "  " + bean.getIntor_idNo();
            holder.introitem_name.setText(str);
        }

        // A new listener is attached on each bind with this call's position, which is an index
        // into the filtered list and should be resolved through getList or getItem.
        if (mItemSelect != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemSelect.select(position);
                }
            });
        }

        return convertView;
    }

    static class MyHolder {

        private TextView introitem_name;

    }

    public interface ItemSelect {
        void select(int p);
    }
}
