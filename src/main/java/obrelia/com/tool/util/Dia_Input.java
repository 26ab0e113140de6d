/*
 * Shows a dialog with a title, an editable text field, and cancel and confirm buttons, and opens
 * the soft keyboard on the field. The confirm listener belongs to the caller; reading the text
 * with getInputText and closing with dismissDia are separate calls it can make. Views are looked
 * up again on each showDialog and stored in fields, so both methods act on the latest dialog.
 */
package obrelia.com.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garsazo.lib.util.xKeyB;

import obrelia.com.R;

public class Dia_Input {

    private AlertDialog mDialog = null;

    private Context mContext = null;

    private TextView title = null;

    private EditText content = null;

    private Button cancel = null;

    private Button commitBtn = null;

    public Dia_Input(Context ctx) {
        mContext = ctx;
    }

    // 获取输入框中的内容
    public String getInputText() {
        // content is set only by showDialog, so this must not be called before the first
        // showDialog.
        String val = content.getText().toString();
        return val;
    }

    public void dismissDia() {
        if (content != null) {
            // The keyboard is closed first so it does not stay open after the dialog is gone.
            xKeyB.closeKeybord(content);
        }

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public void showDialog(String t, String c, View.OnClickListener comt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View diaView = View.inflate(mContext, R.layout.dia_input, null);

        title = (TextView) diaView.findViewById(R.id.input_title);
        content = (EditText) diaView.findViewById(R.id.input_content);
        cancel = (Button) diaView.findViewById(R.id.cancel_btn);
        commitBtn = (Button) diaView.findViewById(R.id.conform_btn);

        title.setText(t);
        content.setText(c);

        // Cancel goes through dismissDia so the keyboard closes too. The confirm button does not
        // close the dialog by itself.
        cancel.setOnClickListener(v -> dismissDia());

        commitBtn.setOnClickListener(comt);

        builder.setCancelable(true);
        builder.setView(diaView);

        mDialog = builder.show();

        // The keyboard is opened after show(), once the field sits in a visible window.
        xKeyB.openKeybord(content);

        // mDialog becomes null on any dismissal, but the view fields keep the last dialog's views,
        // so getInputText still returns the last text.
        mDialog.setOnDismissListener(dialog -> mDialog = null);
    }
}
