/*
 * Lists CRModel items in a grid, each row showing a check box, a radio button or plain text
 * according to the item's mode, with the item's name and selected state. Taps on the check box or
 * radio go to an optional CheckListener together with the item and its new state; the adapter
 * itself never writes the item's state.
 */
package obrelia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.CRModel;

/**
 * Check/radio/text grid items: modl "C" shows a check box, "R" a radio button, "T" plain text.
 * A tap goes to the CheckListener with the item and its new state.
 */
public class CRAda extends BaseAdapter {
    private Context mContext;
    private List<CRModel> mList;
    private int mLayout;
    /**
     * Zero means no colour was set, so rows keep the layout's text colour.
     */
    private int mTxColor = 0;
    private CheckListener mCheckListener = null;

    public interface CheckListener {
        void check(CRModel model, boolean isChecked);
    }

    public CRAda(Context context, List<CRModel> list) {
        this(context, list, null);
    }

    /** flag "patrol" uses the patrol item layout. */
    public CRAda(Context context, List<CRModel> list, String flag) {
        mContext = context;
        mList = list;
        // Any flag other than "patrol", null included, uses the default item layout.
        mLayout = "patrol".equals(flag) ? R.layout.item_cr_patrol : R.layout.item_cr;
    }

    public void setCheckListener(CheckListener checkListener) {
        mCheckListener = checkListener;
    }

    /** colorRes is a colour resource id. */
    public void setTxColor(int colorRes) {
        mTxColor = colorRes;
    }

    public List<CRModel> getList() {
        return mList;
    }

    @Override
    public int getCount() {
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
            // Views are looked up again on every call; no holder is stored in the tag.
            convertView = LayoutInflater.from(mContext).inflate(mLayout, null);
        }
        CheckBox check = (CheckBox) convertView.findViewById(R.id.checkid);
        RadioButton radio = (RadioButton) convertView.findViewById(R.id.radioid);
        TextView text = (TextView) convertView.findViewById(R.id.textid);
        final CRModel item = mList.get(position);
        String md = item.getModl();
        // Exactly one view shows when the mode is C, R or T; any other mode, or null, hides all
        // three.
        check.setVisibility(CRModel.C.equals(md) ? View.VISIBLE : View.GONE);
        radio.setVisibility(CRModel.R.equals(md) ? View.VISIBLE : View.GONE);
        text.setVisibility(CRModel.T.equals(md) ? View.VISIBLE : View.GONE);
        // All three views get the name and colour, so whichever one is visible shows them.
        for (TextView tv : new TextView[]{check, radio, text}) {
            tv.setText(item.getName());
            if (mTxColor != 0) {
                tv.setTextColor(mContext.getResources().getColor(mTxColor));
            }
        }
        // Both buttons take retd, so a recycled row shows this item's state and not the last
        // one's.
        check.setChecked(item.isRetd());
        radio.setChecked(item.isRetd());
        // A click listener fires only on user taps, so the setChecked calls above report nothing.
        // CompoundButton toggles before onClick runs, so isChecked is the state after the tap.
        View.OnClickListener clk = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckListener != null) {
                    mCheckListener.check(item, ((CompoundButton) v).isChecked());
                }
            }
        };
        check.setOnClickListener(clk);
        radio.setOnClickListener(clk);
        return convertView;
    }
}
