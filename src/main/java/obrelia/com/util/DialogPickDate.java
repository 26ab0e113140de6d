/*
 * Shows date and time picker dialogs that report the user's choice through an OnDateChanged
 * callback. Each show method inflates a layout and seeds the picker. A change listener keeps the
 * current choice in a string field. Cancel, confirm and optional clear buttons dismiss the dialog
 * before calling the callback. That callback must be set with setmDateChanged before the dialog
 * closes, since confirm, clear and the dismiss listener all call it directly. Both show methods
 * share one dialog field, which the dismiss listener resets to null, so an instance tracks only
 * its most recently shown dialog.
 */
package obrelia.com.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.misavia.idcsollib.view.OnMultClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.util.LogUtil;

import obrelia.com.R;

/**
 * 功能：自定义日历选择样式dialog<br>
 */
public class DialogPickDate {
	/** 选择日期或者时间的dialog */
	private AlertDialog mPickDateDia = null;
	/** 选择的日期 */
	private String mSelectDateStr = null, mSelectTimeStr = null;
	/** 选择日期的时间的回调 */
	private OnDateChanged mDateChanged = null;
	/** 上下文对象 */
	private Context mContext = null;
	/** 是否显示清空按钮 */
	private boolean isShowClsBtn = true;
	/** 控件的标识 */
	private String mTag = null;
	/** 不用设置最小时间 */
	private boolean mNoMinDate = false;
	/** 设置最小的时间 */
	private long mMinDate = -1;

	/**
	 * 方法功能及说明:获取日期选择的回调设置的Listener<br>
	 * 
	 * @return
	 */
	public OnDateChanged getmDateChanged() {
		return mDateChanged;
	}

	/**
	 * 方法功能及说明:设置日期选择的Listener<br>
	 * 
	 * @param mDateChanged
	 */
	public void setmDateChanged(OnDateChanged mDateChanged) {
		this.mDateChanged = mDateChanged;
	}

	/**
	 * 方法功能及说明:返回是否设置最小时间<br>
	 * 
	 * @return
	 */
	public boolean isNoMinDate() {
		return mNoMinDate;
	}

	/**
	 * 方法功能及说明:设置是否不需要最小的时间、默认需要设置最小的时间<br>
	 * 
	 * @param mNoMinDate
	 */
	public void setNoMinDate(boolean mNoMinDate) {
		// When true, showPickDateDialog sets no minimum on the picker and showPickTimeDialog
		// leaves the minute untouched.
		this.mNoMinDate = mNoMinDate;
	}

	/**
	 * 方法功能及说明:返回选择控件的标识<br>
	 * 
	 * @return
	 */
	public String getTag() {
		return mTag;
	}

	/**
	 * 方法功能及说明:设置选择控件的标识;一个页面如果有两个控件需要清空<br>
	 * 
	 * @param mTag
	 */
	public void setTag(String mTag) {
		// The tag is only stored and returned; nothing in this class reads it.
		this.mTag = mTag;
	}

	/**
	 * 构造函数<br>
	 * 
	 * 参数说明:@param context<br>
	 */
	public DialogPickDate(Context context) {
		super();
		mContext = context;
	}

	/**
	 * 构造函数<br>
	 * 
	 * 参数说明:@param context<br>
	 * 参数说明:@param canClsDate 是否显示清空按钮<br>
	 */
	public DialogPickDate(Context context, boolean canClsDate) {
		super();
		mContext = context;
		// Passing false hides the clear-button row and leaves that button without a click
		// listener.
		isShowClsBtn = canClsDate;
	}

	/**
	 * 时间选择和清空的回调事件
	 */
	public interface OnDateChanged {
		/**
		 * 日期改变的方法
		 * 
		 * 参数说明:@param dateStr 选择的日期 格式为:yyyy-MM-dd<br>
		 */
		public void dateChangedLis(String dateStr);

		/**
		 * 清空事件
		 */
		public void clsDate();

		/**
		 * 日期选择框的消失的方法(手动点击取消、确认和外界点击消失)
		 */
		public void dismissLis();
	}

	/**
	 * 方法功能及说明:显示选择日期的dialog<br>
	 * 
	 * @param destText
	 *            初始化的文本<br>
	 * 
	 */
	@SuppressLint("NewApi")
	public void showPickDateDialog(String destText) {
		// The converted text must split on "-" into at least three numeric parts (year, month,
		// day), or the parseInt calls below throw.
		mSelectDateStr = ComUtils.turn2DateTimeStr(destText);
		String[] dateArr = mSelectDateStr.split("-");

		if (mPickDateDia != null) {
			mPickDateDia = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View contentView = View
				.inflate(mContext, R.layout.dialog_selectdate, null);
		final DatePicker datePicker = (DatePicker) contentView
				.findViewById(R.id.dia_datepicker);
		// For non-empty text the minimum date becomes the initial date itself, so no earlier day
		// can be picked. If parsing fails, the caught exception leaves date at the current time.
		// mMinDate keeps this value on later calls to the same instance.
		if (!ComUtils.isEmptyOrNull(mSelectDateStr)) {
			SimpleDateFormat dateFormat = new SimpleDateFormat();
			dateFormat.applyPattern("yyyy-MM-dd");
			Date date = new Date();
			try {
				date = dateFormat.parse(mSelectDateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			mMinDate = date.getTime();

		}
		// With no stored minimum, one second before now is used, so the current day stays in range
		// while past days are blocked.
		if (!mNoMinDate) {
			if (-1 != mMinDate) {
				datePicker.setMinDate(mMinDate);
			} else {
				datePicker.setMinDate(System.currentTimeMillis() - 1000);
			}
		}

		Button cancelBtn = (Button) contentView.findViewById(R.id.dia_cancel);
		Button okBtn = (Button) contentView.findViewById(R.id.dia_ok);
		Button clsDateBtn = (Button) contentView.findViewById(R.id.dia_cls);
		LinearLayout clsLayout = (LinearLayout) contentView
				.findViewById(R.id.clslayout);
		// DatePicker months are zero-based, so the parsed month is lowered by one: a month part of
		// 03 becomes index 2.
		datePicker.init(Integer.parseInt(dateArr[0]),
				Integer.parseInt(dateArr[1]) - 1,
				Integer.parseInt(dateArr[2]), new DatePicker.OnDateChangedListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// Converts back to one-based and zero-pads, so index 2 and day 5 give
						// "-03-05" after the year. This only runs on a change, so if the user
						// touches nothing, confirm sends the initially converted text.
						int mon = monthOfYear + 1;
						mSelectDateStr = year + ""
								+ "-"
								+ (mon < 10 ? "0" + mon : mon)
								+ "-"
								+ (dayOfMonth < 10 ? "0" + dayOfMonth
										: dayOfMonth);

					}
				});

		// 取消
		cancelBtn.setOnClickListener(new OnMultClickListener() {
			@Override
			public void onMultClick(View v) {
				if (mPickDateDia != null && mPickDateDia.isShowing()) {
					mPickDateDia.dismiss();
				}

			}
		});

		// 确认
		okBtn.setOnClickListener(new OnMultClickListener() {
			@Override
			public void onMultClick(View v) {
				// The dialog is dismissed before the callback, and its dismiss listener also calls
				// dismissLis, so a confirm reaches both dateChangedLis and dismissLis.
				if (mPickDateDia != null && mPickDateDia.isShowing()) {
					mPickDateDia.dismiss();
				}
				LogUtil.v("mSelectDateStr == " + mSelectDateStr);
				mDateChanged.dateChangedLis(mSelectDateStr);
			}
		});
		// When the clear row is hidden, no listener is attached to its button.
		if (!isShowClsBtn) {
			clsLayout.setVisibility(View.GONE);
		} else {
			// 清空
			clsDateBtn.setOnClickListener(new OnMultClickListener() {
				@Override
				public void onMultClick(View v) {
					super.onMultClick(v);
					if (mPickDateDia != null && mPickDateDia.isShowing()) {
						mPickDateDia.dismiss();
					}
					mDateChanged.clsDate();
				}
			});
		}
		builder.setView(contentView);
		// The dismiss listener is attached after show and covers every close: cancel, confirm,
		// clear or a touch outside. Clearing the field makes the isShowing guards in the buttons
		// skip a dialog that is already gone.
		mPickDateDia = builder.show();
		mPickDateDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mPickDateDia = null;
				mDateChanged.dismissLis();
			}
		});
	}

	/**
	 * 方法功能及说明:显示选择时间的dialog<br>
	 * 
	 * @param destText
	 *            初始化的文本 格式:14:30<br>
	 * 
	 */
	@SuppressLint("NewApi")
	public void showPickTimeDialog(String destText) {
		// The given text becomes the initial result, but the picker is not seeded from it, so
		// confirm without any change returns this text as given; String.valueOf turns null into
		// "null".
		mSelectTimeStr = String.valueOf(destText);
		String[] timeArr = mSelectTimeStr.split(":");

		if (mPickDateDia != null) {
			mPickDateDia = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View contentView = View
				.inflate(mContext, R.layout.dialog_selecttime, null);
		final TimePicker timePicker = (TimePicker) contentView
				.findViewById(R.id.dia_timepicker);
		// In 24-hour mode hourOfDay arrives as 0 to 23, so the result needs no AM/PM marker.
		timePicker.setIs24HourView(true);
		// Only the minute is set to the current minute; the hour stays at the picker's own
		// default.
		if (!mNoMinDate) {
			timePicker.setCurrentMinute(Calendar.getInstance().get(Calendar.MINUTE));
		}
		Button cancelBtn = (Button) contentView.findViewById(R.id.dia_cancel);
		Button okBtn = (Button) contentView.findViewById(R.id.dia_ok);
		Button clsDateBtn = (Button) contentView.findViewById(R.id.dia_cls);
		LinearLayout clsLayout = (LinearLayout) contentView
				.findViewById(R.id.clslayout);
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				// Zero-pads both fields to HH:mm: hour 9 and minute 5 give "09:05".
				mSelectTimeStr = (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay)
						+ ":" + (minute < 10 ? "0" + minute : minute);
			}
		});
		// 取消
		cancelBtn.setOnClickListener(new OnMultClickListener() {
			@Override
			public void onMultClick(View v) {
				if (mPickDateDia != null && mPickDateDia.isShowing()) {
					mPickDateDia.dismiss();
				}

			}
		});

		// 确认
		okBtn.setOnClickListener(new OnMultClickListener() {
			@Override
			public void onMultClick(View v) {
				if (mPickDateDia != null && mPickDateDia.isShowing()) {
					mPickDateDia.dismiss();
				}
				LogUtil.v("mSelectTimeStr == " + mSelectTimeStr);
				// Times go through the same dateChangedLis callback as dates, so the receiver has
				// to tell the two formats apart itself.
				mDateChanged.dateChangedLis(mSelectTimeStr);
			}
		});
		if (!isShowClsBtn) {
			clsLayout.setVisibility(View.GONE);
		} else {
			// 清空
			clsDateBtn.setOnClickListener(new OnMultClickListener() {
				@Override
				public void onMultClick(View v) {
					super.onMultClick(v);
					if (mPickDateDia != null && mPickDateDia.isShowing()) {
						mPickDateDia.dismiss();
					}
					mDateChanged.clsDate();
				}
			});
		}
		builder.setView(contentView);
		mPickDateDia = builder.show();
		mPickDateDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mPickDateDia = null;
				mDateChanged.dismissLis();
			}
		});
	}
}
