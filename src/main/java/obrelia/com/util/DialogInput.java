/*
 * Shows a dialog with a title and a text field. Its cancel button only closes the dialog, while
 * its OK button closes it and passes the typed text to the ConformListen. mAlertDia tracks the
 * showing dialog, and its dismiss listener clears it and hides the soft keyboard whichever way the
 * dialog closes. A listener must be set before OK is pressed.
 */
package obrelia.com.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.misavia.idcsollib.util.KeyBoardUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import obrelia.com.R;

public class DialogInput {
	
	public interface ConformListen {
		public void conform(String cont);
	}
	
	private AlertDialog mAlertDia = null;
	private Context mContext = null;
	private ConformListen mConformListen = null;

	public DialogInput(Context context) {
		mContext = context;
	}

	public void setConformListen(ConformListen conformListen) {
		mConformListen = conformListen;
	}

	@SuppressLint("NewApi")
	public void showDialog(String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View dia = View.inflate(mContext, R.layout.dialog_input, null);
		TextView dia_title = (TextView) dia.findViewById(R.id.dia_title);
		final EditText dia_content = (EditText) dia.findViewById(R.id.dia_content);
		Button dia_btn1 = (Button) dia.findViewById(R.id.dia_cancel);
		Button dia_btn2 = (Button) dia.findViewById(R.id.dia_ok);
		dia_title.setText(title);
		dia_btn1.setOnClickListener(new OnMultClickListener() {
			
			@Override
			public void onMultClick(View v) {
				if (mAlertDia != null && mAlertDia.isShowing()) {
					mAlertDia.dismiss();
				}
			}
		});
		
		dia_btn2.setOnClickListener(new OnMultClickListener() {
			@Override
			public void onMultClick(View v) {
				if (mAlertDia != null && mAlertDia.isShowing()) {
					mAlertDia.dismiss();
				}
				// The text is passed as typed, empty string included, with no validation here. A
				// null listener throws at this call.
				mConformListen.conform(dia_content.getText().toString());
				
			} //OnMultClick
		});
		
		builder.setView(dia);
		mAlertDia = builder.show();
		mAlertDia.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				mAlertDia = null;
				// Closing the keyboard in the dismiss listener covers cancel, OK and the system
				// back key alike, not just the buttons.
				KeyBoardUtil.closeKeybord(dia_content,mContext);
			}
		});
	}
}
