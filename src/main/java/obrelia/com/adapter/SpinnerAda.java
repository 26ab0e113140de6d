/*
 * Supplies ModSpinner values as single-text rows for a spinner, painted with a background and text
 * color that default to resource colors and can be changed through setters. BaseAdapter's default
 * getDropDownView delegates to getView, so the dropdown rows look the same.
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
import obrelia.com.model.ModSpinner;

/**
 * 自定义spinner适配器
 */
public class SpinnerAda extends BaseAdapter {

    /**
     * Entries are shown in list order; a null list gives zero rows.
     */
    private List<ModSpinner> modSpinnerList = null;
    private LayoutInflater mInflater = null;
    private int mTextColor;
    private int mBackColor;

    public SpinnerAda(List<ModSpinner> modSpinnerList, Context context) {
        this.modSpinnerList = modSpinnerList;
        mInflater = LayoutInflater.from(context);
        this.mBackColor = context.getResources().getColor(R.color.blacklightgray);
        this.mTextColor = context.getResources().getColor(R.color.white);
    }

    /**
     * Colors are applied only when a row is inflated, so a change affects rows created afterwards
     * but not ones already created and recycled.
     */
    public void setBackColor(int backColor) {
        this.mBackColor = backColor;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    @Override
    public int getCount() {
        return modSpinnerList == null ? 0 : modSpinnerList.size();
    }

    @Override
    public Object getItem(int position) {
        return modSpinnerList == null ? null : modSpinnerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerHolder holder;
        if (convertView == null) {
            holder = new SpinnerHolder();
            convertView = mInflater.inflate(R.layout.item_spinner, null);
            convertView.setBackgroundColor(mBackColor);
            holder.spinnerText = (TextView) convertView.findViewById(R.id.spinner_itemvalue);
            holder.spinnerText.setTextColor(mTextColor);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerHolder) convertView.getTag();
        }
        // A null entry skips the text update for that row.
        ModSpinner modInfo = modSpinnerList.get(position);
        if (modInfo != null) {
            holder.spinnerText.setText(modInfo.getValue());
        }
        return convertView;
    }

    /**
     * Holder kept in the tag so recycled rows skip findViewById.
     */
    static class SpinnerHolder {
        private TextView spinnerText;
    }
}
