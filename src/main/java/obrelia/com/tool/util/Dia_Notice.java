/*
 * Shows a one-button notice dialog from the dia_notice layout with a title, a message and a button
 * label, and routes the button tap to the listener given through setClkListener. The shown dialog
 * lives in mDialog until its dismiss listener clears it.
 */
package obrelia.com.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import obrelia.com.R;

public class Dia_Notice {

    private AlertDialog mDialog = null;
    private View.OnClickListener clkListener = null;

    public void setClkListener(View.OnClickListener clkListener) {
        this.clkListener = clkListener;
    }

    private Context mContext = null;

    public Dia_Notice(Context ctx) {
        mContext = ctx;
    }

    public void dismissDia() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public void showDialog(String title, String info, String accept, boolean isCancle) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dia_notice, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.notice_title);
        TextView tvInfo = (TextView) view.findViewById(R.id.notice_content);
        Button btnAccept = (Button) view.findViewById(R.id.notice_btn);

        btnAccept.setText(accept);

        tvTitle.setText(title);
        tvInfo.setText(info);

        // The listener is read when the dialog is built, so setClkListener must be called before
        // showDialog; a later call does not reach an open dialog. The button does not close the
        // dialog by itself, so the listener must call dismissDia if the dialog should close.
        btnAccept.setOnClickListener(this.clkListener);

        builder.setCancelable(isCancle);

        builder.setView(view);

        mDialog = builder.show();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mDialog = null;
            }
        });

    }
}
