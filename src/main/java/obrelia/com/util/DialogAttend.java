/*
 * Shows an attendance dialog with a title, an info line, a confirm button and a list of CRModel
 * rows drawn by a CRAda adapter. Ticking a row writes the state into that row's model. Confirming
 * dismisses the dialog and hands the JSON that ComUtils.readCrJson builds from the adapter's list
 * to the ConformListen. mAlertDia holds the showing dialog and is cleared on dismissal.
 * setConformListen must be called before the confirm button is pressed.
 */
package obrelia.com.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.List;

import obrelia.com.R;
import obrelia.com.adapter.CRAda;
import obrelia.com.model.CRModel;

/**
 * 考勤记录
 * <p>Title：DialogAttend</p>   
 *
 */
public class DialogAttend {

	public interface ConformListen {
		public void conform(String cls);
	}

	private AlertDialog mAlertDia = null;
	private Context mContext = null;
	private ConformListen mConformListen = null;

	public DialogAttend(Context context) {
		mContext = context;
	}

	public void setConformListen(ConformListen conformListen) {
		mConformListen = conformListen;
	}

	@SuppressLint("NewApi") public void showDialog(String title, String cont,
			final List<CRModel> list) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View dia = View.inflate(mContext, R.layout.dialog_attend, null);
		TextView dia_title = (TextView) dia.findViewById(R.id.dia_title);
		TextView dia_info = (TextView) dia.findViewById(R.id.dia_info);
		ListView dia_list = (ListView) dia.findViewById(R.id.dia_list);
		dia_info.setText(cont);
		final CRAda clsAda = new CRAda(mContext, list);
		clsAda.setTxColor(R.color.dialogtext);
		clsAda.setCheckListener(new CRAda.CheckListener() {

			@Override
			public void check(CRModel rm, boolean rz) {
				// The tick is stored on the model before the refresh, so the redrawn row and the
				// later JSON both reflect it.
				rm.setRetd(rz);
				clsAda.notifyDataSetChanged();
			}

		});
		dia_list.setAdapter(clsAda);
		Button dia_btn = (Button) dia.findViewById(R.id.dia_gotobtn);
		dia_title.setText(title);
		dia_btn.setOnClickListener(new OnMultClickListener() {

			@Override
			public void onMultClick(View v) {
				if (mAlertDia != null && mAlertDia.isShowing()) {
					mAlertDia.dismiss();
				}
				String json=ComUtils.readCrJson(clsAda.getList());
				// mConformListen is not null-checked, so a missing listener throws here after the
				// dialog has already closed.
				mConformListen.conform(json);
			}
		});
		builder.setView(dia);
		mAlertDia = builder.show();
		// Clearing the reference on any dismissal keeps the button handler from dismissing a
		// dialog that is already gone.
		mAlertDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mAlertDia = null;
			}
		});
	}

}
