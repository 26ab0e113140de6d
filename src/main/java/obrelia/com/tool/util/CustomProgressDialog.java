/*
 * Progress dialog in the app's myProgressDialog style, set up as an indeterminate spinner that the
 * back key can cancel and centered in its window.
 */
package obrelia.com.tool.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import obrelia.com.R;

public class CustomProgressDialog extends ProgressDialog
{
	private Context context = null;

	public CustomProgressDialog(Context context)
	{
		super(context, R.style.myProgressDialog);

		this.context = context;

		// 设置进度条为不确定模式
		this.setIndeterminate(true);
		
		// 设置进度条是否可以按退回键取消
		this.setCancelable(true);

		// Gravity is set on the dialog's own window here, before the dialog is shown.
		Window window = this.getWindow();
		
		window.setGravity(Gravity.CENTER);
	}
}
