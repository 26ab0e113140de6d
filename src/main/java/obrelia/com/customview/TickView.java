/*
 * Counter whose number goes up or down by one between 0 and 10 through two buttons. The displayed
 * text is the only state; it is parsed on each click, and getTickNum returns it as text. It starts
 * at the layout's text, or at "10" when that text is empty.
 */
package obrelia.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import obrelia.com.R;

/**
 * 对数量进行加减，范围为0到10
 */
public class TickView extends LinearLayout {
    private TextView mNumTx = null;
    private Button mUpBtn = null;
    private Button mDownBtn = null;

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater lfr = LayoutInflater.from(context);
        View layout = lfr.inflate(R.layout.la_tickview,
                this, true);
        mNumTx = (TextView) layout.findViewById(R.id.tick_num);
        if(StringUtil.isEmpty(mNumTx.getText().toString())){
            mNumTx.setText("10");
        }

        mUpBtn = (Button) layout.findViewById(R.id.tick_up);
        // Up starts disabled, since the default value is already the maximum of 10.
        mUpBtn.setEnabled(false);

        mDownBtn = (Button) layout.findViewById(R.id.tick_down);

        setListener();
    }

    private void setListener() {
        mUpBtn.setOnClickListener(clickListener);
        mDownBtn.setOnClickListener(clickListener);
    }

    private OnMultClickListener clickListener = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            switch (v.getId()) {
                case R.id.tick_up:
                    updateTx(true);
                    break;
                case R.id.tick_down:
                    updateTx(false);
                    break;
                default:
                    break;
            }
        }
    };

    private void updateTx(boolean flag) {
        // The text must be a plain integer, or parseInt throws NumberFormatException.
        int num = Integer.parseInt(mNumTx.getText().toString());
        if (flag) {
            //可以加
            if (num >= 9) {
                mNumTx.setText("10");
                mUpBtn.setEnabled(false);
                mUpBtn.setVisibility(View.INVISIBLE);
            } else {
                mNumTx.setText((num + 1) + "");
                mUpBtn.setEnabled(true);
                mDownBtn.setEnabled(true);
            }
        } else {//flag=false
            // At 1 or below, down sets 0 and disables only the down button; the up button's state
            // is left unchanged.
            if (num <= 1) {//变为0
                mNumTx.setText("0");
                mDownBtn.setEnabled(false);
            } else {
                mNumTx.setText((num - 1) + "");
                mDownBtn.setEnabled(true);
                mUpBtn.setEnabled(true);
                // Re-shows the up button that was hidden when 10 was reached, so a step down from
                // 10 to 9 lets it count up again.
                mUpBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取当前数值
     */
    public String getTickNum() {
        return mNumTx.getText().toString().trim();
    }
}
