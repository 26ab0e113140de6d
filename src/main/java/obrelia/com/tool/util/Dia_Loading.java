/*
 * Builds and shows a loading dialog from the dia_loading layout with the given title, optionally
 * cancellable, and lets the caller close it later. The dialog is held in mDialog until its dismiss
 * listener clears it.
 */
package obrelia.com.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import obrelia.com.R;

public class Dia_Loading {

    private AlertDialog mDialog = null;
    private View.OnClickListener clkListener = null;

    public void setClkListener(View.OnClickListener clkListener) {
        this.clkListener = clkListener;
    }

    private Context mContext = null;

    public Dia_Loading(Context ctx) {
        mContext = ctx;
    }

    /**
     * Does nothing when no dialog is held or it is already hidden, so it can be called more than
     * once.
     */
    public void dismissDia() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public void showDialog(String title, boolean isCancle) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dia_loading, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.notice_title);

        tvTitle.setText(title);

        builder.setCancelable(isCancle);

        builder.setView(view);

        // show() both creates and displays the dialog, and each call replaces mDialog, so
        // dismissDia only reaches the most recent one.
        mDialog = builder.show();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mDialog = null;
            }
        });

    }
}
