/*
 * Shows an AlertDialog with a DatePicker whose day column is hidden, so the user picks a year and
 * month, kept as a "yyyy-MM" string. Confirm dismisses the dialog and passes that string to
 * OnDateChanged.dateChangedLis; every dismissal, confirm or cancel, also calls dismissLis.
 * setmDateChanged must be called before showPickDateDialog, as both callbacks are invoked without
 * a null check.
 */
package obrelia.com.tool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.garsazo.lib.util.xStr;

import obrelia.com.R;

public class DialogPickMonth {

    private AlertDialog mPickDateDia = null; // 挑选时间的dia


    /**
     * Starts as the normalized default and is overwritten on each picker change, so confirming
     * without a change returns the default.
     */
    private String mSelectDateStr = null; // 最终的格式涞源

    private String mSelectTimeStr = null; // 最终的小时

    private OnDateChanged mDateChanged = null;

    private Context mContext = null;

    private String mTag = null;

    public DialogPickMonth(Context context) {
        mContext = context;
    }

    public void setmDateChanged(OnDateChanged mDateChanged) {
        this.mDateChanged = mDateChanged;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    @SuppressLint("NewApi")
    public void showPickDateDialog(String defaultTime) {
        // 默认参数
        defaultTime = xStr.turn2DateMonStr(defaultTime);
        mSelectDateStr = defaultTime;
        // The normalized string must split into at least a year and a month part; init gets the
        // month made 0-based and the day fixed to 1.
        String[] defaultTimes = defaultTime.split("-");
        if(null != mPickDateDia) mPickDateDia = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final View view = View.inflate(mContext, R.layout.dia_selectdate, null);

        // 日期
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.dia_datepicker);
        // 限定不早于当前时间
        datePicker.setMinDate((int) (System.currentTimeMillis() - 1000));
        // 隐藏日的选择列
        ViewGroup mSpinners = (ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0);
        // Reaches into the picker's own view tree and hides its third spinner, which relies on the
        // spinner-style layout and its column order.
        mSpinners.getChildAt(2).setVisibility(View.GONE);
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        // 按钮
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        Button conform_btn = (Button) view.findViewById(R.id.conform_btn);
        datePicker.init(Integer.parseInt(defaultTimes[0]), Integer.parseInt(defaultTimes[1]) - 1, 1,
                (view1, year, monthOfYear, dayOfMonth) -> {
                    String composeStr;
                    // monthOfYear is 0-based: 2 gives "-03" and 10 gives "-11", so the month
                    // always has two digits.
                    int posi = monthOfYear + 1;
                    if(posi < 10){
                        composeStr = year +"-0" + posi;
                    }else{
                        composeStr = year +"-" + posi;
                    }
                    mSelectDateStr = composeStr;
                });

        // 按钮点击
        cancel_btn.setOnClickListener(v -> { if(null != mPickDateDia && mPickDateDia.isShowing()){ mPickDateDia.dismiss(); }});
        conform_btn.setOnClickListener(v -> {
            if(null != mPickDateDia && mPickDateDia.isShowing()){ mPickDateDia.dismiss(); }
            mDateChanged.dateChangedLis(mSelectDateStr);
        });
        builder.setView(view);
        mPickDateDia = builder.show();
        // 弹框消失的时候
        mPickDateDia.setOnDismissListener(dialog -> {
            mPickDateDia = null;
            mDateChanged.dismissLis();
        });
    }

    public interface OnDateChanged{
        void dateChangedLis(String newMonth);
        void dismissLis();
    }
}
