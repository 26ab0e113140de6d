/*
 * Shows a year-and-month picker dialog built from the date layout with the day column hidden,
 * reporting through its own OnDateChanged callback. The picker starts on day 1 of the month taken
 * from the converted input, and a change listener rebuilds the selection string. Cancel, confirm
 * and optional clear buttons dismiss the dialog before calling the callback, which must be set
 * first. The dismiss listener resets the dialog field and calls dismissLis on every close.
 */
package obrelia.com.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.misavia.idcsollib.view.OnMultClickListener;

import org.xutils.common.util.LogUtil;

import obrelia.com.R;

/**
 * 功能：自定义选择月份样式dialog<br>
 */
public class DialogPickMonth {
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
		this.mTag = mTag;
	}

	/**
	 * 构造函数<br>
	 * 
	 * 参数说明:@param context<br>
	 */
	public DialogPickMonth(Context context) {
		super();
		mContext = context;
	}

	/**
	 * 构造函数<br>
	 * 
	 * 参数说明:@param context<br>
	 * 参数说明:@param canClsDate 是否显示清空按钮<br>
	 */
	public DialogPickMonth(Context context, boolean canClsDate) {
		super();
		mContext = context;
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
	 * 方法功能及说明:显示选择月份的dialog<br>
	 * 
	 * @param destText
	 *            初始化的文本<br>
	 * 
	 */
	@SuppressLint("NewApi")
	public void showPickDateDialog(String destText) {
		// The converted text must split on "-" into at least a numeric year and month; any day
		// part is ignored because the picker starts on day 1.
		mSelectDateStr = ComUtils.turn2DateMonStr(destText);
		String[] dateArr = mSelectDateStr.split("-");

		if (mPickDateDia != null) {
			mPickDateDia = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View contentView = View
				.inflate(mContext, R.layout.dialog_selectdate, null);
		DatePicker datePicker = (DatePicker) contentView
				.findViewById(R.id.dia_datepicker);
		// The minimum is one second before now, so past months cannot be chosen. The following
		// lines reach into the picker's child views by fixed index to hide the day field, so they
		// depend on DatePicker's internal spinner layout; a different hierarchy breaks those casts
		// or lookups.
		datePicker.setMinDate((int) (System.currentTimeMillis() - 1000));
		// 隐藏日期
		ViewGroup group = (ViewGroup) datePicker.getChildAt(0);
		((ViewGroup) group.getChildAt(0)).getChildAt(2).setVisibility(
				View.GONE);

		datePicker.setMinDate(System.currentTimeMillis() - 1000);

		Button cancelBtn = (Button) contentView.findViewById(R.id.dia_cancel);
		Button okBtn = (Button) contentView.findViewById(R.id.dia_ok);
		Button clsDateBtn = (Button) contentView.findViewById(R.id.dia_cls);
		LinearLayout clsLayout = (LinearLayout) contentView
				.findViewById(R.id.clslayout);
		// Months are zero-based and the day is fixed at 1, so a month part of 07 becomes index 6
		// on day 1.
		datePicker.init(Integer.parseInt(dateArr[0]),
				Integer.parseInt(dateArr[1]) - 1, 1, new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						int mon = monthOfYear + 1;
						// The day part is kept even though it is hidden, so the callback receives
						// yyyy-MM-dd: index 6 on day 1 gives "-07-01" after the year.
						mSelectDateStr = year + "" + "-" + (mon < 10 ? "0" + mon : mon) + "-" +  (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);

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
				LogUtil.v("mSelectDateStr == " + mSelectDateStr);
				// Until the user moves the picker, the string sent is the converted input text
				// rather than a day-1 value built by the listener.
				mDateChanged.dateChangedLis(mSelectDateStr);
			}
		});
		// When the clear row is hidden, its button gets no listener.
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
		// Attached after show, this clears the field and calls dismissLis on any close, including
		// after confirm and clear.
		mPickDateDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mPickDateDia = null;
				mDateChanged.dismissLis();
			}
		});
	}

}
