/*
 * Binds a list of ReadyCheck items, each wrapping a Mon_Ready payment record, to item_ready rows
 * showing name, amount, phone, status, payment way and receive date, with an optional checkbox.
 * The host context must implement IReadyCheck. It is told the row position and new state on every
 * checkbox change, whether the box is tapped directly or toggled by a row click. setModel picks
 * the mode before rows are drawn: 0 hides the checkbox, and 1 shows it for items that allow
 * checking. The checked state in a row is read from its ReadyCheck item on each bind.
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
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.List;

import obrelia.com.R;
import obrelia.com.model.ReadyCheck;
import obrelia.com.model.respmodel.Mon_Ready;
import obrelia.com.util.ComUtils;

public class ReadyAda extends BaseAdapter {
    private IReadyCheck mIReadyCheck;
    private List<ReadyCheck> mReadyChecks;
    private LayoutInflater mInflater;
    /**
     * Display mode set by setModel; it defaults to 0, which hides the checkbox entirely.
     */
    private int listModel;

    public ReadyAda(List<ReadyCheck> readyChecks, Context context) {
        mReadyChecks = readyChecks;
        // Casting the context means the constructor throws ClassCastException unless the context
        // implements IReadyCheck.
        mIReadyCheck = (IReadyCheck) context;
        mInflater = LayoutInflater.from(context);
    }

    public interface IReadyCheck {
        /**
         * Receives the row's position and the checkbox's new checked state.
         */
        void check(int position, boolean b);
    }

    public void setModel(int model) {
        this.listModel = model;
    }

    @Override
    public int getCount() {
        return mReadyChecks == null ? 0 : mReadyChecks.size();
    }

    @Override
    public Object getItem(int position) {
        return mReadyChecks == null ? null : mReadyChecks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReadyHolder readyHolder;
        if (StringUtil.isNul(convertView)) {
            readyHolder = new ReadyHolder();
            convertView = mInflater.inflate(R.layout.item_ready, null);

            readyHolder.rm_check = (CheckBox) convertView.findViewById(R.id.rm_check);
            readyHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            readyHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            readyHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            readyHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            readyHolder.tv_payway = (TextView) convertView.findViewById(R.id.tv_payway);
            readyHolder.tv_rcvdate = (TextView) convertView.findViewById(R.id.tv_rcvdate);
            // Mode 0 uses GONE so the checkbox takes no space; any other mode uses INVISIBLE,
            // which keeps its space so mode 1 can reveal it per item below without shifting the
            // text.
            if (listModel == 0) {
                readyHolder.rm_check.setVisibility(View.GONE);
            } else {
                readyHolder.rm_check.setVisibility(View.INVISIBLE);
            }
            convertView.setTag(readyHolder);
        } else {
            readyHolder = (ReadyHolder) convertView.getTag();
            // Recycled rows are reset the same way because their previous binding may have made
            // the checkbox visible.
            if (listModel == 0) {
                readyHolder.rm_check.setVisibility(View.GONE);
            } else {
                readyHolder.rm_check.setVisibility(View.INVISIBLE);
            }
        }

        // The listener is replaced on every bind so a recycled checkbox reports this row's
        // position, not the one it was drawn for before. Because it is attached before setChecked
        // below, restoring a different checked state also calls check with the item's own value.
        readyHolder.rm_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIReadyCheck.check(position, isChecked);
            }
        });

        final ReadyCheck readyCheck = mReadyChecks.get(position);
        if (!StringUtil.isNul(readyCheck)) {
            // Only mode 1 reveals the checkbox for items that allow checking and restores its
            // state; in other modes it stays as set above.
            if (listModel == 1) {
                if (readyCheck.isCanCheck()) {
                    readyHolder.rm_check.setVisibility(View.VISIBLE);
                } else {
                    readyHolder.rm_check.setVisibility(View.INVISIBLE);
                }
                readyHolder.rm_check.setChecked(readyCheck.isChecked());
            }
            Mon_Ready mon_ready = readyCheck.getMon_ready();
            if (!StringUtil.isNul(mon_ready)) {
                readyHolder.tv_name.setText(mon_ready.getTrainName());
                // The amount follows a fixed label prefix; string concatenation renders a null
                // amount as the text null.
                String str_money = "金额：" + mon_ready.getPayMoney();
                readyHolder.tv_money.setText(str_money);
                readyHolder.tv_phone.setText(mon_ready.getTrainPhoneNo());
                readyHolder.tv_status.setText(mon_ready.getPayDivName());
                readyHolder.tv_payway.setText(mon_ready.getRcvWay());
                readyHolder.tv_rcvdate.setText(ComUtils.convert2DateStr(mon_ready.getRcvDate()));
            }

            // Tapping a checkable row flips the checkbox to the inverse of the item's stored
            // state, which fires the listener above and so reaches the host.
            if (readyCheck.isCanCheck()) {
                final ReadyHolder r_holder = readyHolder;
                convertView.setOnClickListener(new OnMultClickListener() {
                    @Override
                    public void onMultClick(View v) {
                        r_holder.rm_check.setChecked(!readyCheck.isChecked());
                    }
                });
            } else {
                // setOnClickListener marks a view clickable even when given null, so clickable is
                // turned off afterwards to stop the row reacting to taps.
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
            }

        }
        return convertView;
    }

    /**
     * Caches the row's views in the view tag so recycled rows skip the findViewById lookups.
     */
    private class ReadyHolder {
        private TextView tv_name;
        private TextView tv_money;
        private TextView tv_status;
        private TextView tv_payway;
        private TextView tv_phone;

        private CheckBox rm_check;
        private TextView tv_rcvdate;
    }

}
