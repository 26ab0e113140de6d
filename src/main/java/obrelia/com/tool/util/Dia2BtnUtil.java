/*
 * Shows the same alert layout as AlertDiaUtil, but takes the button click handlers from the
 * NewAlertMax model instead of opening links. A button is visible exactly when its Btn model is
 * present; its text comes from that model and its listener from getLfClk or getRtbClk. The open
 * dialog is kept in mDialog so dismissDia can close it, and the dismiss listener resets the field
 * to null.
 */
package obrelia.com.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import obrelia.com.R;
import obrelia.com.model.rsp.Btn;
import obrelia.com.model.rsp.NewAlertMax;

public class Dia2BtnUtil {
	
	private AlertDialog mDialog = null;
	
	private Context mContext = null;
	
	public Dia2BtnUtil(Context ctx) {
		mContext = ctx;
	}
	
	public void dismissDia() {
		  if (mDialog != null && mDialog.isShowing())
		    {
		      mDialog.dismiss();
		    }
	}
	
	@SuppressLint("NewApi")
	public void showDialog(final NewAlertMax nA) {
		if(nA == null) return;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		
		View diaView = View.inflate(mContext, R.layout.dia_alert, null);
		
		final TextView alertTitle = (TextView) diaView.findViewById(R.id.alert_title);
		final TextView alertContent = (TextView) diaView.findViewById(R.id.alert_content);
		final Button btna = (Button) diaView.findViewById(R.id.alert_btna);
		final Button btnb = (Button) diaView.findViewById(R.id.alert_btnb);
		
		alertTitle.setText(nA.getTitle());
		alertContent.setText(nA.getContent());
		
		Btn lfb = nA.getBtn1();
		Btn rtb = nA.getBtn2();
		
		boolean lfIfS = false;
		boolean rtIfS = false;
		
		if(lfb != null) {
			lfIfS = true;
			
			btna.setText(lfb.getTx());
			// Nothing here closes the dialog on click; the supplied listener must call dismissDia
			// if the dialog should close.
			btna.setOnClickListener(nA.getLfClk());
		} else {
			lfIfS = false;
		}
		
		if(rtb != null) {
			rtIfS = true;
			
			btnb.setText(rtb.getTx());
			btnb.setOnClickListener(nA.getRtbClk());
		} else {
			rtIfS = false;
		}
		
		/*
		 * 根据设置 可见性
		 */
		int vLf = lfIfS ? View.VISIBLE : View.GONE;
		int vRt = rtIfS ? View.VISIBLE : View.GONE;
		
		// Visibility is applied after both checks. A missing Btn gives GONE, so with both models
		// null only the title and content show.
		btna.setVisibility(vLf);
		btnb.setVisibility(vRt);
		
		builder.setView(diaView);
		
		mDialog = builder.show();
		
		// Resetting on dismissal makes a later dismissDia call a no-op.
		mDialog.setOnDismissListener(dialog -> mDialog = null);
	}
}
