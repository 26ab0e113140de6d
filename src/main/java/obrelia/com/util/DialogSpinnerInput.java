/*
 * Shows a dialog with a title, a spinner of ModSpinner items and a text field, and hands the
 * chosen item and the typed text to a ConformListen. showDialog binds the list to a SpinnerAda and
 * records each selection in mSelectMod. On confirm it dismisses the dialog before calling conform;
 * cancel only dismisses. Every close clears the dialog field and hides the keyboard for the input.
 * setConformListen must be called before confirm is pressed.
 */
package obrelia.com.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.misavia.idcsollib.util.KeyBoardUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.List;

import obrelia.com.R;
import obrelia.com.adapter.SpinnerAda;
import obrelia.com.model.ModSpinner;

/**
 * 功能：自定义样式dialog(包含spinner和EditText)<br>
 */
public class DialogSpinnerInput {
	private AlertDialog mAlertDia = null;
	private Context mContext = null;
	private ConformListen mConformListen = null;
	/** spinner的选中的对象 */
	private ModSpinner mSelectMod = null;

	public void setConformListen(ConformListen conformListen) {
		mConformListen = conformListen;
	}

	/**
	 * 方法功能及说明:构造函数；
	 * 
	 * @param context
	 *            上下文对象
	 */
	public DialogSpinnerInput(Context context) {
		mContext = context;
	}

	public interface ConformListen {
		public void conform(ModSpinner modSpinner, String content);
	}

	/**
	 * 
	 * 方法功能及说明:显示包含spinner和输入框的dialog
	 * 
	 * @param mSpinnerList
	 *            分类的数据
	 */
	@SuppressLint("NewApi")
	public void showDialog(String title, List<ModSpinner> mSpinnerList,
			String contentHint) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View contentView = View.inflate(mContext,
				R.layout.dialog_spinnerinput, null);
		Spinner spinner = (Spinner) contentView.findViewById(R.id.dia_spinner);
		// The adapter and the selection listener read the same list, so each position the spinner
		// reports indexes straight into it.
		SpinnerAda choosePlaceSpAda = new SpinnerAda(mSpinnerList, mContext);
		choosePlaceSpAda.setBackColor(mContext.getResources().getColor(
				R.color.white));
		choosePlaceSpAda.setTextColor(mContext.getResources().getColor(
				R.color.blacklightgray));
		spinner.setAdapter(choosePlaceSpAda);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					final int position, long id) {
				// This listener is the only writer of mSelectMod, which keeps its value across
				// later shows of the same instance.
				mSelectMod = mSpinnerList.get(position);
			}

			// Left empty, so the last selected item is kept when the spinner reports no selection.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		TextView titleTv = (TextView) contentView.findViewById(R.id.dia_title);
		final EditText content = (EditText) contentView
				.findViewById(R.id.dia_content);
		content.setHint(contentHint);
		Button cancelBtn = (Button) contentView.findViewById(R.id.dia_cancel);
		Button okBtn = (Button) contentView.findViewById(R.id.dia_ok);
		titleTv.setText(title);

		// 取消
		cancelBtn.setOnClickListener(new OnMultClickListener() {
			@Override
			public void onMultClick(View v) {
				if (mAlertDia != null && mAlertDia.isShowing()) {
					mAlertDia.dismiss();
				}

			}
		});

		// 确认
		okBtn.setOnClickListener(new OnMultClickListener() {
			@Override
			public void onMultClick(View v) {
				if (mAlertDia != null && mAlertDia.isShowing()) {
					mAlertDia.dismiss();
				}
				// The text is read at the moment confirm is pressed and may be empty. mSelectMod
				// is passed as it stands, which is null if no selection callback has run yet on
				// this instance.
				mConformListen.conform(mSelectMod, content.getText().toString());
			}
		});
		builder.setView(contentView);
		mAlertDia = builder.show();
		mAlertDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mAlertDia = null;
				// Runs on every close, so the keyboard opened for the text field is hidden
				// whichever button or outside touch ended the dialog.
				KeyBoardUtil.closeKeybord(content, mContext);
			}
		});
	}
}
