/*
 * Lists name pairs for a linked picker, each row showing the pair's name at the text size given to
 * the constructor.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.respmodel.Pair;

/**联动选择列表; each list has its own text size in sp.*/
public class PopAda extends BaseAdapter {
    private Context mContext;
    private List<Pair> mList;
    private int mTextSize;

    public PopAda(Context context, List<Pair> list, int textSize) {
        mContext = context;
        mList = list;
        mTextSize = textSize;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_pop_name);
        // The size is set on every bind, before the null check, so reused rows and null items also
        // take this list's size; 14 means 14 sp, which scales with the user's font setting.
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        Pair item = mList.get(position);
        if (item != null) {
            name.setText(item.getName());
        }
        return convertView;
    }
}
