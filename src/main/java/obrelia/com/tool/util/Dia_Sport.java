/*
 * Shows a two-button agree/decline dialog with a message. The left button calls the STNoClick
 * callback and the right button calls the STYesClick callback, and each then closes the dialog.
 * Both callbacks are read from their fields when tapped, and mDialog is cleared by its dismiss
 * listener.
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

public class Dia_Sport {
    private AlertDialog mDialog = null;
    private Context mContext = null;
    /**
     * Both callbacks must be set before the user taps, because the click handlers call them
     * without a check.
     */
    private STYesClick stYesClick = null;
    private STNoClick stNoClick = null;

    public STYesClick getStYesClick() {
        return stYesClick;
    }

    public void setStYesClick(STYesClick stYesClick) {
        this.stYesClick = stYesClick;
    }

    public STNoClick getStNoClick() {
        return stNoClick;
    }

    public void setStNoClick(STNoClick stNoClick) {
        this.stNoClick = stNoClick;
    }

    public Dia_Sport(Context mContext) {
        this.mContext = mContext;
    }

    @SuppressLint("NewApi")
    public void showDialogST(String info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dia_sport, null);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_dia_sport_info);
        Button btnLeft = (Button) view.findViewById(R.id.bt_left);
        Button btnRight = (Button) view.findViewById(R.id.bt_right);
        tvInfo.setText(info);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs while the dialog is still showing, and closing follows after
                // it returns.
                stNoClick.noAgreeSt();
                mDialog.dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stYesClick.agreeSt();
                mDialog.dismiss();
            }
        });
        builder.setView(view);

        mDialog = builder.show();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mDialog = null;
            }
        });
    }

    /**
     * Package-private, so only types in this package can implement these callbacks.
     */
    interface STYesClick {
        void agreeSt();
    }

    interface STNoClick {
        void noAgreeSt();
    }


}
