/*
 * Shows a custom two-button alert built from a NewAlert and keeps the open dialog so it can be
 * closed later. showDialog fills in the title, the content and each button from the model. A
 * button click dismisses the dialog, then opens that button's link, if it has one, through
 * ARouterUtils.toUrl. The dismiss listener clears mDialog, so calling dismissDia after the dialog
 * is gone does nothing.
 */
package obrelia.com.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import obrelia.com.R;
import obrelia.com.model.rsp.Btn;
import obrelia.com.model.rsp.NewAlert;

public class AlertDiaUtil {

	/**
	 * Holds the dialog on screen, or null once it has been dismissed.
	 */
	private AlertDialog mDialog = null;
	
	private Context mContext = null;
	
	public AlertDiaUtil(Context ctx) {
		mContext = ctx;
	}
	
	public void dismissDia() {
		  if (mDialog != null && mDialog.isShowing())
		    {
		      mDialog.dismiss();
		    }
	}
	
	@SuppressLint("NewApi")
	public void showDialog(final NewAlert nA) {
		// A null model shows nothing.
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
		
		// A null button model leaves that button with the layout's visibility and no click
		// listener from this code.
		if(lfb != null) {
			// Only an able value of exactly "1" shows the button. Null or any other value hides it
			// with GONE.
			if("1".equals(lfb.getAble())) {
				btna.setVisibility(View.VISIBLE);
			} else {
				btna.setVisibility(View.GONE);
			}
			
			btna.setText(lfb.getTx());
			
			final String to = lfb.getTo();
			btna.setOnClickListener(v -> {
			        dismissDia();
				      
				      if (!StringUtils.isEmpty(to))
				      {
				        ARouterUtils.toUrl(to, mContext);
				      }
			});
		}
		
		if(rtb != null) {
			if("1".equals(rtb.getAble())) {
				btnb.setVisibility(View.VISIBLE);
			} else {
				btnb.setVisibility(View.GONE);
			}
			
			btnb.setText(rtb.getTx());
			
			final String to = rtb.getTo();
			btnb.setOnClickListener(v -> {
			        dismissDia();
				      
				      if (!StringUtils.isEmpty(to))
				      {
				    	 ARouterUtils.toUrl(to, mContext);
				      }
			});
		}
		
		builder.setView(diaView);
		
		mDialog = builder.show();
		
		// The listener is set after show() and runs on any dismissal, including the back key, so
		// mDialog goes back to null.
		mDialog.setOnDismissListener(dialog -> mDialog = null);
	}
}
