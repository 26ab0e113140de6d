/*
 * Builds and shows confirm dialogs from custom layouts, keeping at most one open per instance in
 * mAlertDialog. Each show method closes the current dialog, inflates dialog_okcancel (two buttons)
 * or dialog_ok (one button), fills the title, message and button texts, wires the clicks, shows
 * the dialog and stores it, then sets a dismiss listener that clears the field. The variants
 * differ in who handles clicks: caller listeners for both buttons, a caller OK with a cancel that
 * calls dismissDialog, or one button that only closes unless a listener is given. The Dis variants
 * and showCancelOkDialogToOCL also set whether the back key can close the dialog.
 */
package obrelia.com.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.misavia.idcsollib.view.OnMultClickListener;

import obrelia.com.R;

/**
 * AlertDialog ok cancle  or ok
 *
 *
 */
public class DialogUtils {

    /**
     * The dialog this instance currently shows, or null; every show method replaces it and the
     * dismiss listeners clear it, so dismissDialog always targets the latest one.
     */
    private AlertDialog mAlertDialog = null;
    /**
     * All dialogs are built and inflated with this context, and isConformDialogOK reads its
     * strings from it.
     */
    private Context mContext = null;

    public DialogUtils(Context context){
        mContext = context;
    }

    /**
     * 关闭弹出层dismissDialog
     */
    public void dismissDialog() {
        // Dismissing and then nulling lets a later show call, or the dismiss listener, see that
        // nothing is open; when nothing is shown, the call does nothing.
        if(mAlertDialog != null){
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    /**
     * 确定 or 取消，两个按钮的事件均由调用方指定，按钮文字为null时隐藏该按钮
     *
     * @param isCnacle 是否可取消
     */
    public AlertDialog showCancelOkDialogToOCL(String title,String content,String cancelBtn,String okBtn,
                                               View.OnClickListener cancelOcl,View.OnClickListener okOcl,boolean isCnacle){
        // Any dialog already shown by this instance is closed first, so a second show call
        // replaces the first dialog instead of stacking on it.
        if(mAlertDialog != null){
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        // With no context nothing is built and the caller gets null, so the result must be checked
        // before use.
        if(mContext == null){
            return null;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        // With isCnacle false the back key cannot close the dialog, so only the supplied button
        // listeners can close it, for example by calling dismissDialog.
        dialogBuilder.setCancelable(isCnacle);

        View view = View.inflate(mContext, R.layout.dialog_okcancel, null);

        TextView dia_okcancel_title = (TextView) view.findViewById(R.id.dia_okcancel_title);//提示文本
        TextView dia_okcancel_content = (TextView) view.findViewById(R.id.dia_okcancel_content);
        final Button dia_okcancel_cancelbtn = (Button) view.findViewById(R.id.dia_okcancel_cancelbtn);// 取消按钮
        final Button dia_okcancel_okbtn = (Button) view.findViewById(R.id.dia_okcancel_okbtn);//确定按钮

        // Both buttons start hidden and each is shown only when its text is non-null; for example,
        // cancelBtn null with okBtn "OK" gives a dialog with just the OK button.
        dia_okcancel_cancelbtn.setVisibility(View.GONE);
        dia_okcancel_okbtn.setVisibility(View.GONE);
        if(cancelBtn == null){
            dia_okcancel_cancelbtn.setVisibility(View.GONE);
        }else {
            dia_okcancel_cancelbtn.setVisibility(View.VISIBLE);
        }

        if(okBtn == null){
            dia_okcancel_okbtn.setVisibility(View.GONE);
        }else {
            dia_okcancel_okbtn.setVisibility(View.VISIBLE);
        }


        dia_okcancel_title.setText(title);
        dia_okcancel_content.setText(content);

        dia_okcancel_cancelbtn.setText(cancelBtn);
        dia_okcancel_okbtn.setText(okBtn);

        // Clicks go straight to the caller's listeners and the dialog stays open unless they
        // dismiss it; a null listener leaves that button with no action.
        dia_okcancel_cancelbtn.setOnClickListener(cancelOcl);
        dia_okcancel_okbtn.setOnClickListener(okOcl);
        dialogBuilder.setView(view);// 填充对话框布局


        // show() both creates and displays the dialog, so the dismiss listener is attached
        // afterwards to the returned instance.
        mAlertDialog = dialogBuilder.show();// 显示提示框

        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check matters because the dismiss callback can run after a newer
                // dialog has been stored here; without it the newer dialog's reference would be
                // cleared and dismissDialog could no longer close it.
                if (mAlertDialog == dialog) {
                    mAlertDialog = null;
                }
            }
        });
        return mAlertDialog;
    }

    /**
     *
     * @param title 标题
     * @param content 内容
     * @param cancelBtn 取消
     * @param okBtn 确定
     * @param OCLOk 确定按钮事件，取消按钮使弹层消失
     */
    public AlertDialog showCancelOkDialog(String title,String content,String cancelBtn,String okBtn,View.OnClickListener OCLOk){
        if(mAlertDialog != null){
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        if(mContext == null){
            return null;
        }

        // No setCancelable call here, so the builder's default applies and the back key can close
        // this dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);

        View view = View.inflate(mContext, R.layout.dialog_okcancel, null);
        TextView dia_okcancel_title = (TextView) view.findViewById(R.id.dia_okcancel_title);//提示文本
        TextView dia_okcancel_content = (TextView) view.findViewById(R.id.dia_okcancel_content);
        Button dia_okcancel_cancelbtn = (Button) view.findViewById(R.id.dia_okcancel_cancelbtn);// 取消按钮
        Button dia_okcancel_okbtn = (Button) view.findViewById(R.id.dia_okcancel_okbtn);//确定按钮
        //弹层标题
        dia_okcancel_title.setText(title);
        dia_okcancel_content.setText(content);

        dia_okcancel_cancelbtn.setText(cancelBtn);
        dia_okcancel_okbtn.setText(okBtn);

        // Cancel always just closes the dialog through dismissDialog; the caller controls only the
        // OK action.
        dia_okcancel_cancelbtn.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                dismissDialog();
            }
        });

        // OCLOk runs without closing the dialog, so it must call dismissDialog itself if the
        // dialog should go away.
        dia_okcancel_okbtn.setOnClickListener(OCLOk);
        dialogBuilder.setView(view);// 填充对话框布局

        mAlertDialog = dialogBuilder.show();// 显示提示框

        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mAlertDialog == dialog) {
                    mAlertDialog = null;
                }
            }
        });
        return mAlertDialog;
    }


    /**
     *
     * @param title 标题
     * @param content 内容
     * @param cancelBtn 取消
     * @param okBtn 确定
     * @param OCLOk 确定按钮事件，取消按钮使弹层消失
     * @param iscanle 是否可取消
     */
    public AlertDialog showCancelOkDialogDis(String title, String content, String cancelBtn, String okBtn, View.OnClickListener OCLOk,boolean iscanle){
        if(mAlertDialog != null){
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        if(mContext == null){
            return null;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        // Apart from this cancelable flag, the method builds the same dialog as
        // showCancelOkDialog.
        dialogBuilder.setCancelable(iscanle);

        View view = View.inflate(mContext, R.layout.dialog_okcancel, null);
        TextView dia_okcancel_title = (TextView) view.findViewById(R.id.dia_okcancel_title);//提示文本
        TextView dia_okcancel_content = (TextView) view.findViewById(R.id.dia_okcancel_content);
        Button dia_okcancel_cancelbtn = (Button) view.findViewById(R.id.dia_okcancel_cancelbtn);// 取消按钮
        Button dia_okcancel_okbtn = (Button) view.findViewById(R.id.dia_okcancel_okbtn);//确定按钮
        //弹层标题
        dia_okcancel_title.setText(title);
        dia_okcancel_content.setText(content);

        dia_okcancel_cancelbtn.setText(cancelBtn);
        dia_okcancel_okbtn.setText(okBtn);

        dia_okcancel_cancelbtn.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                dismissDialog();
            }
        });

        dia_okcancel_okbtn.setOnClickListener(OCLOk);
        dialogBuilder.setView(view);// 填充对话框布局

        mAlertDialog = dialogBuilder.show();// 显示提示框

        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mAlertDialog == dialog) {
                    mAlertDialog = null;
                }
            }
        });
        return mAlertDialog;
    }

    /**
     *
     * @param title 提示标题
     * @param content 内容
     * @param okBtnCnaht 确定文字
     * @param listener 用户自定义事件
     * @return
     */
    public android.app.AlertDialog showConformDialog(String title, String content, String okBtnCnaht, View.OnClickListener listener){
        if(mAlertDialog != null){
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        // Uses the single-button dialog_ok layout; the button's text comes from okBtnCnaht.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_ok, null);

        TextView dia_ok_title = (TextView) view.findViewById(R.id.dia_ok_title);
        TextView dia_ok_content = (TextView) view.findViewById(R.id.dia_ok_content);
        Button btn = (Button) view.findViewById(R.id.dia_ok_cancelbtn);
        dia_ok_title.setText(title);
        dia_ok_content.setText(content);
        btn.setText(okBtnCnaht);
        // A null listener gives a button that only closes the dialog; a non-null listener replaces
        // that behaviour, so it must dismiss the dialog itself if wanted.
        if(listener == null){
            btn.setOnClickListener(new OnMultClickListener() {
                @Override
                public void onMultClick(View v) {
                    dismissDialog();
                }
            });
        }else{
            btn.setOnClickListener(listener);
        }
        builder.setView(view);

        mAlertDialog = builder.show();

        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mAlertDialog == dialog) {
                    mAlertDialog = null;
                }
            }
        });

        return mAlertDialog;
    }

    public android.app.AlertDialog showConformDialogDis(String title, String content, String okBtnCnaht, View.OnClickListener listener,boolean iscanle){
        if(mAlertDialog != null){
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        // Apart from this cancelable flag, the method matches showConformDialog.
        builder.setCancelable(iscanle);
        View view = View.inflate(mContext, R.layout.dialog_ok, null);

        TextView dia_ok_title = (TextView) view.findViewById(R.id.dia_ok_title);
        TextView dia_ok_content = (TextView) view.findViewById(R.id.dia_ok_content);
        Button btn = (Button) view.findViewById(R.id.dia_ok_cancelbtn);
        dia_ok_title.setText(title);
        dia_ok_content.setText(content);
        btn.setText(okBtnCnaht);
        if(listener == null){
            btn.setOnClickListener(new OnMultClickListener() {
                @Override
                public void onMultClick(View v) {
                    dismissDialog();
                }
            });
        }else{
            btn.setOnClickListener(listener);
        }
        builder.setView(view);

        mAlertDialog = builder.show();

        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mAlertDialog == dialog) {
                    mAlertDialog = null;
                }
            }
        });

        return mAlertDialog;
    }


    /**
     * 弹出提示框(确定-取消)
     * @param listener
     */
    public void isConformDialogOK(OnMultClickListener listener){
        // Title, message and no/yes texts come from string resources; yes runs the listener, no
        // only closes. The passed listener is accepted as the OK listener because
        // OnMultClickListener is a View.OnClickListener, and since the returned dialog is dropped,
        // callers close it with dismissDialog.
        showCancelOkDialog(mContext.getString(R.string.dialog_title_hint),
                mContext.getString(R.string.conformask),
                mContext.getString(R.string.dialog_btn_no),
                mContext.getString(R.string.dialog_btn_yes),listener);
    }

}
