/*
 * Shows a date picker dialog and passes the accepted date to an OnDateChanged callback as a
 * dash-separated year-month-day string. Each of the three show methods splits a start date into
 * year, zero-based month and day, and applies minDateStr as the earliest date that can be picked.
 * It keeps mSelectDateStr in step with the picker through the change listener and
 * syncSelectedDate. Once showPickDateDialogLimit or showPickDateDialogAfterDay fills minDateStr,
 * every later show keeps that minimum until setMinDateStr replaces it.
 */
package obrelia.com.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.garsazo.lib.util.xL;
import com.garsazo.lib.util.xStr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import obrelia.com.R;

public class Dia_PickDate {
    /**
     * Used to format default dates and to parse minDateStr; start strings are split by hand rather
     * than parsed with it.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private AlertDialog mPickDateDia = null;
    /**
     * The string handed to the callback on accept: each show method seeds it with its start
     * string, and the picker listener overwrites it on each change.
     */
    private String mSelectDateStr = null;
    private String minDateStr = null;
    private Context mContext = null;
    /**
     * Set by showPickDateDialogAfterDay to the moment it runs, and the day offset is added to its
     * time.
     */
    private Date threeday;
    private OnDateChanged mDateChanged = null;

    public void setMinDateStr(String minDateStr) {
        this.minDateStr = minDateStr;
    }

    public interface OnDateChanged {
        void blockDateStr(String dateStr);
    }

    public void setDateChanged(OnDateChanged dateChanged) {
        this.mDateChanged = dateChanged;
    }

    public Dia_PickDate(Context ctx) {
        mContext = ctx;
    }

    public void dismissDia() {
        if (mPickDateDia != null && mPickDateDia.isShowing()) {
            mPickDateDia.dismiss();
        }
    }

    /**
     * Rebuilds mSelectDateStr from the picker only when the picker no longer shows the requested
     * date, as after it was raised to the minimum. The month is padded to two digits but the day
     * is not, so month index 2 with day 5 gives month 03 and day 5.
     */
    private void syncSelectedDate(DatePicker dp, int year, int month, int day) {
        if (dp.getYear() != year || dp.getMonth() != month || dp.getDayOfMonth() != day) {
            int m = dp.getMonth() + 1;
            mSelectDateStr = "" + dp.getYear() + "-" + (m < 10 ? "0" + m : m) + "-" + dp.getDayOfMonth();
        }
    }

    @SuppressLint("NewApi")
    public void showPickDateDialog(String dateStr) {
        // A null or empty start falls back to today in mSdf's pattern. Any other start must split
        // on dashes into three integer parts, or the parsing below throws.
        if (dateStr == null || "".equals(dateStr)) {
            dateStr = mSdf.format(new Date());
        }
        mSelectDateStr = dateStr;
        int year = Integer.parseInt(dateStr.split("-")[0]);
        // DatePicker months count from 0, so the month is shifted down here and shifted back up
        // whenever a string is built.
        int month = Integer.parseInt(dateStr.split("-")[1]) - 1;
        int day = Integer.parseInt(dateStr.split("-")[2]);
        if (mPickDateDia != null) mPickDateDia = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dia_selectdate, null);
        DatePicker dp = (DatePicker) view.findViewById(R.id.dia_datepicker);


        Button btnCancel = (Button) view.findViewById(R.id.cancel_btn);
        Button btnAccept = (Button) view.findViewById(R.id.conform_btn);

        btnCancel.setOnClickListener(v -> dismissDia());
        // mDateChanged must be set before the user accepts. The string sent is dateStr unless the
        // picker was changed or clamped it to the minimum.
        btnAccept.setOnClickListener(v -> {
            dismissDia();
            mDateChanged.blockDateStr(mSelectDateStr);
        });

        // The minimum is applied before init. A minimum that cannot be parsed is only logged, and
        // no minimum is set.
        if(xStr.isNotEmpty(minDateStr)){
            Date today = new Date();
            try {
                dp.setMinDate(mSdf.parse(minDateStr).getTime());
            } catch (ParseException e) {
                xL.e("date format error");
            }
        }

        dp.init(year, month, day, (view1, year1, monthOfYear, dayOfMonth) -> {
            int month1 = monthOfYear + 1;
            mSelectDateStr = "" + year1 + "-" + (month1 < 10 ? "0" + month1 : month1) + "-" + dayOfMonth;
        });
        // Catches a start the picker did not keep as given, such as one earlier than the minimum.
        syncSelectedDate(dp, year, month, day);


        builder.setView(view);

        mPickDateDia = builder.show();
        mPickDateDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mPickDateDia = null;
            }
        });
    }

    /**
     * 未设置最小日期时，以今天为最小日期
     */
    @SuppressLint("NewApi")
    public void showPickDateDialogLimit(String dateStr) {
        // Unlike showPickDateDialog, an empty minimum is replaced by today, and that value stays
        // in minDateStr for later calls.
        if (dateStr == null || "".equals(dateStr)) {
            dateStr = mSdf.format(new Date());
        }
        mSelectDateStr = dateStr;
        if(xStr.isEmpty(minDateStr)){
            minDateStr = mSdf.format(new Date());
        }

        int year = Integer.parseInt(dateStr.split("-")[0]);
        int month = Integer.parseInt(dateStr.split("-")[1]) - 1;
        int day = Integer.parseInt(dateStr.split("-")[2]);
        if (mPickDateDia != null) mPickDateDia = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dia_selectdate, null);
        DatePicker dp = (DatePicker) view.findViewById(R.id.dia_datepicker);


        Button btnCancel = (Button) view.findViewById(R.id.cancel_btn);
        Button btnAccept = (Button) view.findViewById(R.id.conform_btn);

        btnCancel.setOnClickListener(v -> dismissDia());
        btnAccept.setOnClickListener(v -> {
            dismissDia();
            mDateChanged.blockDateStr(mSelectDateStr);
        });

        if(xStr.isNotEmpty(minDateStr)){
            Date today = new Date();
            try {
                dp.setMinDate(mSdf.parse(minDateStr).getTime());
            } catch (ParseException e) {
                xL.e("date format error");
            }
        }

        dp.init(year, month, day, (view1, year1, monthOfYear, dayOfMonth) -> {
            int month1 = monthOfYear + 1;
            mSelectDateStr = "" + year1 + "-" + (month1 < 10 ? "0" + month1 : month1) + "-" + dayOfMonth;
        });
        syncSelectedDate(dp, year, month, day);


        builder.setView(view);

        mPickDateDia = builder.show();
        mPickDateDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mPickDateDia = null;
            }
        });
    }

    /**
     * 默认选中当前时间 day 天以后的日期，未设置最小日期时以该日期为最小日期
     */
    @SuppressLint("NewApi")
    public void showPickDateDialogAfterDay(int day) {
        threeday = new Date();
        // The 24L makes the product a long, so large day counts do not overflow int; a day value
        // of 3 adds 259,200,000 ms. mSdf then formats that millisecond value as a date string.
        long threeDay = threeday.getTime() + day * 24L * 60 * 60 * 1000;
        String dateStr = mSdf.format(threeDay);
        // The shifted date becomes the minimum only when none was set, so an earlier minimum stays
        // in force.
        if(xStr.isEmpty(minDateStr)){
            minDateStr = dateStr;
        }

        mSelectDateStr = dateStr;
        // No empty check is needed here because dateStr always comes from mSdf.
        int year = Integer.parseInt(dateStr.split("-")[0]);
        int month = Integer.parseInt(dateStr.split("-")[1]) - 1;
        int days = Integer.parseInt(dateStr.split("-")[2]);
        if (mPickDateDia != null) mPickDateDia = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dia_selectdate, null);
        DatePicker dp = (DatePicker) view.findViewById(R.id.dia_datepicker);


        Button btnCancel = (Button) view.findViewById(R.id.cancel_btn);
        Button btnAccept = (Button) view.findViewById(R.id.conform_btn);

        btnCancel.setOnClickListener(v -> dismissDia());
        btnAccept.setOnClickListener(v -> {
            dismissDia();
            mDateChanged.blockDateStr(mSelectDateStr);
        });

        if(xStr.isNotEmpty(minDateStr)){
            Date today = new Date();
            try {
                dp.setMinDate(mSdf.parse(minDateStr).getTime());
            } catch (ParseException e) {
                xL.e("date format error");
            }
        }

        dp.init(year, month, days, (view1, year1, monthOfYear, dayOfMonth) -> {
            int month1 = monthOfYear + 1;
            mSelectDateStr = "" + year1 + "-" + (month1 < 10 ? "0" + month1 : month1) + "-" + dayOfMonth;
        });
        syncSelectedDate(dp, year, month, days);


        builder.setView(view);

        mPickDateDia = builder.show();
        // The dismiss listener clears mPickDateDia whether the dialog closes through a button or
        // by being cancelled.
        mPickDateDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mPickDateDia = null;
            }
        });
    }

}
