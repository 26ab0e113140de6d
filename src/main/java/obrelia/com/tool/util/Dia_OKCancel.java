/*
 * Offers several confirm/cancel dialogs that share one held dialog (mDialog) and the listeners set
 * through setClkListener and setCancle, which each show method reads when it builds its buttons.
 * showDialog and showDialog2 differ only in what cancel does. showDialogComp adds a title and a
 * five-second countdown that keeps its accept button disabled. showDialogGuid pages through guide
 * images with two buttons whose labels and actions follow the current page.
 */
package obrelia.com.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.ActionGuideInfo;
import obrelia.com.views.custom.WrapContentHeightViewPager;
import obrelia.com.views.list.adapter.DialogImgVPAda;

public class Dia_OKCancel {

    private AlertDialog mDialog = null;
    private View.OnClickListener clkListener = null;

    /**
     * Run by the cancel button in showDialog2 only.
     */
    private View.OnClickListener cancle = null;
    private Context mContext = null;
    /**
     * Accept button of the latest showDialogComp dialog, which TimeCount updates on each tick and
     * at the end.
     */
    private Button mBtnAccept = null;

    /**
     * Index of the guide page being shown; the button handlers add or subtract one from it to move
     * the pager.
     */
    private int mCurrentPosition = 0;

    /**
     * Page-position flags recomputed on each page change and read by setView; isFirstLast is true
     * only when the guide has exactly one page.
     */
    private boolean isFirst = true;
    private boolean isLast = false;
    private boolean isFirstLast = false;

    /**
     * Set by setView: whether button A closes the dialog, and whether button B runs clkListener
     * instead of moving to the next page.
     */
    boolean isCancelBtnA = false;

    boolean isReqBtnB = false;
    private TimeCount mTimer = null;

    /**
     * An existing timer instance is reused, and start() runs the countdown from five seconds with
     * a tick each second.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new TimeCount(5000, 1000);
        }
        mTimer.start();
    }

    public void setCancle(View.OnClickListener cancle) {
        this.cancle = cancle;
    }

    public void setClkListener(View.OnClickListener clkListener) {
        this.clkListener = clkListener;
    }

    public Dia_OKCancel(Context ctx) {
        mContext = ctx;
    }

    public void dismissDia() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public void showDialog(String info) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dia_okcancel, null);

        TextView tvInfo = (TextView) view.findViewById(R.id.dia_noticetx);

        Button btnCancel = (Button) view.findViewById(R.id.cancel_btn);
        Button btnConform = (Button) view.findViewById(R.id.conform_btn);

        tvInfo.setText(info);

        // Cancel only closes the dialog, while confirm runs clkListener and leaves closing to it.
        btnCancel.setOnClickListener(clicker -> dismissDia());
        btnConform.setOnClickListener(this.clkListener);

        builder.setView(view);

        mDialog = builder.show();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mDialog = null;
            }
        });

    }

    @SuppressLint("NewApi")
    public void showDialog2(String info) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dia_okcancel, null);

        TextView tvInfo = (TextView) view.findViewById(R.id.dia_noticetx);

        Button btnCancel = (Button) view.findViewById(R.id.cancel_btn);
        Button btnConform = (Button) view.findViewById(R.id.conform_btn);

        tvInfo.setText(info);

        // Here cancel runs the listener from setCancle instead of closing, so that listener
        // decides whether to call dismissDia.
        btnCancel.setOnClickListener(this.cancle);
        btnConform.setOnClickListener(this.clkListener);

        builder.setView(view);

        mDialog = builder.show();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mDialog = null;
            }
        });

    }

    @SuppressLint("NewApi")
    public void showDialogComp(String title, String info,String accept) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dia_okcancel_comp, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.dia_title);

        TextView tvInfo = (TextView) view.findViewById(R.id.dia_noticetx);

        Button btnCancel = (Button) view.findViewById(R.id.cancel_btn);
        mBtnAccept = (Button) view.findViewById(R.id.conform_btn);

        // Long text is capped at 15 visible lines and scrolls inside the view instead of growing
        // the dialog.
        tvInfo.setMaxLines(15);
        tvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());

        tvTitle.setText(title);
        tvInfo.setText(info);

        // This label shows only until the first tick, after which the countdown writes its own
        // text.
        mBtnAccept.setText(accept);

        btnCancel.setOnClickListener(clicker -> dismissDia());
        mBtnAccept.setOnClickListener(this.clkListener);

        builder.setView(view);

        mDialog = builder.show();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mDialog = null;
                // Cancelling and dropping the timer stops its callbacks for the closed dialog and
                // lets the next showDialogComp create a new one.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
            }
        });

        startTimer();
    }

    /**
     * guidList must hold at least one entry, because the first page's text is read before the
     * dialog is shown. Each entry supplies one pager image and the text shown under it.
     */
    @SuppressLint("NewApi")
    public void showDialogGuid(final List<ActionGuideInfo> guidList) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dia_guid, null);

        final WrapContentHeightViewPager viewpager = (WrapContentHeightViewPager) view.findViewById(R.id.dia_viewpager);

        final TextView noticeTx = (TextView) view.findViewById(R.id.dia_noticetx);

        final Button btnA = (Button) view.findViewById(R.id.btn_a);
        final Button btnB = (Button) view.findViewById(R.id.btn_b);

        ArrayList<String> imagePaths = new ArrayList<String>();
        for (int i = 0; i < guidList.size(); i++) {
            imagePaths.add(guidList.get(i).getImagePath());
        }

        viewpager.setAdapter(new DialogImgVPAda(mContext, imagePaths));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change refreshes the text and flags, then setView relabels the buttons
                // and rebinds button B.
                mCurrentPosition = position;

                noticeTx.setText(guidList.get(mCurrentPosition).getInfoContent());
                isFirst = mCurrentPosition == 0;
                isLast = mCurrentPosition == (guidList.size() - 1);
                isFirstLast = (1 == guidList.size());
                setView(btnA, btnB, viewpager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        noticeTx.setMaxLines(5);
        noticeTx.setMovementMethod(ScrollingMovementMethod.getInstance());
        // onPageSelected does not run for the starting page, so its text and flags are set here
        // directly. With one entry, isLast and isFirstLast are both true.
        mCurrentPosition = 0;
        isFirst = true;
        isLast = (guidList.size() - 1) == 0;
        isFirstLast = (1 == guidList.size());
        noticeTx.setText(guidList.get(mCurrentPosition).getInfoContent());
        setView(btnA, btnB, viewpager);

        // Button A reads isCancelBtnA when tapped, so one listener serves every page: it closes on
        // the first page and moves back one page elsewhere.
        btnA.setOnClickListener(view1 -> {
                    if (isCancelBtnA) {
                        dismissDia();
                    } else {
                        viewpager.setCurrentItem(mCurrentPosition - 1);
                    }
                }
        );
        // Repeats the binding setView just made for the first page; page changes rebind button B
        // inside setView.
        if (isReqBtnB) {
            btnB.setOnClickListener(this.clkListener);
        } else {
            btnB.setOnClickListener(view1 -> {
                viewpager.setCurrentItem(mCurrentPosition + 1);
            });
        }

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
     * Maps the flags to labels and actions, checking isFirstLast first because with one page
     * isFirst and isLast are both true. For three pages, page 0 gives cancel/next, page 1 gives
     * previous/next and page 2 gives previous/apply.
     */
    private void setView(Button btnA, Button btnB, final ViewPager pager) {
        if (isFirstLast) {
            btnA.setText("取消");
            btnB.setText("申请");
            isCancelBtnA = true;
            isReqBtnB = true;
        } else {
            if (isFirst) {
                btnA.setText("取消");
                btnB.setText("下一页");
                isCancelBtnA = true;
                isReqBtnB = false;
            } else if (isLast) {
                btnA.setText("上一页");
                btnB.setText("申请");
                isCancelBtnA = false;
                isReqBtnB = true;

            } else {
                btnA.setText("上一页");
                btnB.setText("下一页");
                isCancelBtnA = false;
                isReqBtnB = false;

            }
        }
        // Button B is rebound on every call because on the last page it must switch from paging to
        // clkListener, and switch back when the user returns to an earlier page.
        if (isReqBtnB) {
            btnB.setOnClickListener(this.clkListener);
        } else {
            btnB.setOnClickListener(view1 -> {
                pager.setCurrentItem(mCurrentPosition + 1);
            });
        }
    }

    private class TimeCount extends CountDownTimer {
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Enables the button, restores its color, sets the fixed accept label and clears mTimer so
         * that startTimer makes a new one.
         */
        @Override
        public void onFinish() {//计时完毕
            mBtnAccept.setEnabled(true);
            mBtnAccept.setClickable(true);
            mBtnAccept.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mBtnAccept.setText("接受");
            mTimer = null;
        }

        /**
         * Keeps the button disabled and shows the whole seconds left by integer division; for
         * example, 3400 ms left shows 3.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            mBtnAccept.setEnabled(false);
            mBtnAccept.setClickable(false);
            String btnText = "接受(" + millisUntilFinished / 1000 + "秒)";
            mBtnAccept.setTextColor(mContext.getResources().getColor(R.color.colorAccentDark));
            mBtnAccept.setText(btnText);
        }
    }
}
