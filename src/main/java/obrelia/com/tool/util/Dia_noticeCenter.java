/*
 * Builds and shows modal AlertDialogs from inflated layouts: a one-button notice, an agreement
 * page in a WebView, a two-button online prompt, a sport allow/deny prompt, a numeric input, a
 * two-field time input and a three-choice spinner. Callers register callback interfaces through
 * the setters, then call a show method. Button clicks forward to those callbacks, which are read
 * only at click time, so a callback left null throws when its button is pressed. Every show method
 * stores its dialog in the shared mDialog field, which dismissDia and the button handlers use, so
 * a second dialog from the same instance replaces the first reference.
 */
package obrelia.com.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.model.rsp.Pair;
import obrelia.com.views.bodyinfo.bean.Bodyselctbean;
import obrelia.com.views.bodyinfo.chart.DecimalDigitsInputFilter;
import obrelia.com.views.list.adapter.SpinnerAda;

/**
 * 描述 :提示框
 */
public class Dia_noticeCenter {
    /**
     * Holds the last dialog shown. showDialog, showPopFirstLogin and showSportDialog reset it to
     * null on dismiss. The online, input and select dialogs do not, so after those it can still
     * point to a closed dialog.
     */
    public AlertDialog mDialog = null;
    /**
     * Used only by showDialog's button. That button does not close the dialog itself, so this
     * listener should call dismissDia.
     */
    private View.OnClickListener clkListener = null;
    private Context mContext = null;
    private ConformListen mConformListen = null;
    private TimeConformListen timeConformListen = null;
    private OnlineExam onlineExam = null;
    private OnlineVideo onlineVideo = null;
    private Delet delet = null;
    private Agree agree = null;
    private Noagree noagree = null;
    private Stallow stallow = null;
    private Stnotallow stnotallow = null;
    private AppCompatSpinner compatSpinner;
    public Delet getDelet() {
        return delet;
    }
    public void setStallow(Stallow stallow) {
        this.stallow = stallow;
    }
    public void setStnotallow(Stnotallow stnotallow) {
        this.stnotallow = stnotallow;
    }
    public interface Stallow{
        void stallow();
    }
    public interface Stnotallow{
        void stnotallow();
    }

    public void setAgree(Agree agree) {
        this.agree = agree;
    }

    public void setNoagree(Noagree noagree) {
        this.noagree = noagree;
    }

    public interface Agree{
        void agree();
    }
    public interface Noagree{
        void noagree();
    }

    public void setDelet(Delet delet) {
        this.delet = delet;
    }

    public interface Delet{
        void delet();
    }
    public void setOnlineExam(OnlineExam onlineExam) {
        this.onlineExam = onlineExam;
    }
    public void setOnlineVideo(OnlineVideo onlineVideo) {
        this.onlineVideo = onlineVideo;
    }

    public void setTimeConformListen(TimeConformListen timeConformListen) {
        this.timeConformListen = timeConformListen;
    }

    public interface TimeConformListen{
        public void timeform(String h,String m);
    }
    public interface OnlineVideo{
        public void clickVideo();
    }
    public interface OnlineExam{
        public void clickExam();
    }
    public void setClkListener(View.OnClickListener _clkListener) {
        this.clkListener = _clkListener;
    }
    public void setmConformListen(ConformListen _mConformListen) {
        this.mConformListen = _mConformListen;
    }

    public Dia_noticeCenter(Context _mContext) {
        this.mContext = _mContext;
    }

    /**
     * The null check covers dialogs whose dismiss listener already cleared the field. The
     * isShowing check makes a call after the dialog has closed do nothing.
     */
    public void dismissDia() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    public interface ConformListen {
        public void conform(String txt);
    }

    @SuppressLint("NewApi")
    public void showDialog(String title, String content, String buttonTxt, boolean setCancle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        View subView = View.inflate(this.mContext, R.layout.dia_notice, null);
        TextView notice_title = (TextView) subView.findViewById(R.id.notice_title);
        TextView notice_content = (TextView) subView.findViewById(R.id.notice_content);
        Button bt_conform = (Button) subView.findViewById(R.id.notice_btn);
        bt_conform.setText(buttonTxt);
        notice_title.setText(title);
        notice_content.setText(content);
        // The listener is read now, so setClkListener must be called before showDialog. When
        // setCancle is false, back presses and outside taps cannot close the dialog, which leaves
        // that listener or dismissDia as the only way out.
        bt_conform.setOnClickListener(clkListener);
        builder.setCancelable(setCancle);
        builder.setView(subView);
        mDialog = builder.show();
        // Clearing the field means a later dismissDia or a check for null sees that no dialog is
        // open.
        mDialog.setOnDismissListener(dialog -> {
            mDialog = null;
        });
    }

    @SuppressLint("NewApi")
    public void showPopFirstLogin(boolean setCancle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);

        View subView = View.inflate(this.mContext, R.layout.pop_xieyi, null);
        Button noagree = (Button) subView.findViewById(R.id.noagree);
        Button agree = (Button) subView.findViewById(R.id.agree);
        WebView webView =(WebView) subView.findViewById(R.id.webView);
        // The page is loaded from the app's bundled assets folder, not from the network.
        webView.loadUrl("file:///android_asset/web/userxy.html");
        noagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs. If setNoagree or setAgree was
                // never called, the callback throws after the dialog has already gone.
                mDialog.dismiss();
                Dia_noticeCenter.this.noagree.noagree();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                Dia_noticeCenter.this.agree.agree();
            }
        });
        builder.setCancelable(setCancle);
        builder.setView(subView);
        mDialog = builder.show();
        mDialog.setOnDismissListener(dialog -> {
            mDialog = null;
        });
    }

    @SuppressLint("NewApi")
    public void showOnlineDialog(String title, String vtype ,String left ,String right) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        View subView = View.inflate(this.mContext, R.layout.dia_online, null);
        TextView notice_title = (TextView) subView.findViewById(R.id.notice_title);
        Button left_btn = (Button) subView.findViewById(R.id.bt_left);
        Button right_btn = (Button) subView.findViewById(R.id.bt_right);
        left_btn.setText(left);
        right_btn.setText(right);
        notice_title.setText(title);
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
            }
        });
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(vtype.equals("1")) {
                   // The callback runs before dismiss, so if it throws, the dialog stays open.
                   onlineVideo.clickVideo();
                   mDialog.dismiss();
               } else {onlineExam.clickExam();
                   mDialog.dismiss();}
            }
        });
        builder.setCancelable(true);
        builder.setView(subView);
        // No dismiss listener is set here, so mDialog keeps referring to this dialog after it
        // closes. dismissDia still works because isShowing is then false.
        mDialog = builder.show();
    }
    @SuppressLint("NewApi")
    public void showSportDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        View subView = View.inflate(this.mContext, R.layout.dia_sport, null);
        TextView notice_title = (TextView) subView.findViewById(R.id.notice_title);
        Button left_btn = (Button) subView.findViewById(R.id.bt_left);
        Button right_btn = (Button) subView.findViewById(R.id.bt_right);
        notice_title.setText(title);
        // The right button reports allow and the left button reports not allow. Each calls its
        // callback first and then closes the dialog.
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stallow.stallow();
                mDialog.dismiss();
            }
        });
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stnotallow.stnotallow();
                mDialog.dismiss();
            }
        });
        // The dialog is not cancelable, so only the two buttons can close it, and each does so
        // only after its callback returns.
        builder.setCancelable(false);
        builder.setView(subView);
        mDialog = builder.show();
        mDialog.setOnDismissListener(dialog -> {
            mDialog = null;
        });
    }
    @SuppressLint("NewApi")
    public void showDialogInput(String title, String unit, int digits) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        View subView = View.inflate(this.mContext, R.layout.dia_bodyinput, null);
        TextView notice_title = (TextView) subView.findViewById(R.id.notice_title);
        TextView tv_unit = (TextView) subView.findViewById(R.id.tv_unit);
        EditText notice_content = (EditText) subView.findViewById(R.id.notice_content);
        Button bt_conform = (Button) subView.findViewById(R.id.notice_btn);
        Button bt_chanel = (Button) subView.findViewById(R.id.chanel_btn);
        // When digits is 0, only the characters 0 to 9 are accepted, so "125" can be typed but
        // "12.5" cannot. Any other value hands digits to DecimalDigitsInputFilter instead.
        if (digits == 0) {
            //纯数字 + 混合键盘
            notice_content.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else {
            notice_content.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(digits)});
        }
        tv_unit.setText(unit);
        notice_title.setText(title);
        bt_conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is passed without trimming and may be empty. Confirm does not
                // dismiss, so the listener must validate the text and call dismissDia.
                mConformListen.conform(notice_content.getText().toString());
            }
        });

        bt_chanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
            }
        });
        // setCancelable is not called, so the builder's default applies and back presses can also
        // close this dialog.
        builder.setView(subView);
        mDialog = builder.show();
    }
    @SuppressLint("NewApi")
    public void showDialogInputTime(String title, String unit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        View subView = View.inflate(this.mContext, R.layout.dia_inputtime, null);
        TextView notice_title = (TextView) subView.findViewById(R.id.notice_title);
        TextView tv_unit = (TextView) subView.findViewById(R.id.tv_unit);
        EditText notice_content = (EditText) subView.findViewById(R.id.notice_content);
        EditText ed_time = (EditText) subView.findViewById(R.id.ed_time);
        Button bt_conform = (Button) subView.findViewById(R.id.notice_btn);
        Button bt_chanel = (Button) subView.findViewById(R.id.chanel_btn);
            //纯数字 + 混合键盘
            notice_content.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // The second field is also limited to the digits 0 to 9, so neither value can hold a sign,
        // a separator or a decimal point.
        ed_time.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        tv_unit.setText(unit);
        notice_title.setText(title);
        bt_conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first field becomes h and the second becomes m. Both are trimmed, either can
                // be empty, and the dialog stays open until the listener or dismissDia closes it.
                timeConformListen.timeform(notice_content.getText().toString().trim(),ed_time.getText().toString().trim());
            }
        });

        bt_chanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
            }
        });
        builder.setView(subView);
        mDialog = builder.show();
    }
    @SuppressLint("NewApi")
    public void showDialogSelect() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        View subView = View.inflate(this.mContext, R.layout.dia_inputselect, null);
        TextView notice_title = (TextView) subView.findViewById(R.id.notice_title);
        Spinner spn_select = (Spinner) subView.findViewById(R.id.spn_select);
        Button bt_conform = (Button) subView.findViewById(R.id.notice_btn);
        Button bt_chanel = (Button) subView.findViewById(R.id.chanel_btn);
        // select carries the chosen code from the spinner listener to the confirm button. Until
        // onItemSelected runs, getSelect returns whatever Bodyselctbean starts with.
        Bodyselctbean select = new Bodyselctbean();
        List<Pair> list = new ArrayList<>();
        Pair item = new Pair();
        Pair item1 = new Pair();
        Pair item2 = new Pair();
        // The codes run in reverse of list order: position 0 maps to "3", position 1 to "2" and
        // position 2 to "1". For example, picking the second row sends "2".
        item.setName("两拳距离小于一个手长");
        item.setCode("3");
        item1.setName("两拳距离小于一个半手长大于一个手长");
        item1.setCode("2");
        item2.setName("两拳距离大于一个半手长");
        item2.setCode("1");
        list.add(item);
        list.add(item1);
        list.add(item2);
        spn_select.setAdapter(new SpinnerAda(list,mContext,R.layout.item_sp));
        spn_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list given to the adapter, so the two must stay in
                // the same order.
                select.setSelect(list.get(position).getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bt_conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the code string, not the displayed name. The dialog stays
                // open after confirm.
                mConformListen.conform(select.getSelect());
            }
        });
        bt_chanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling mConformListen, so nothing is reported
                // for that choice.
                if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
            }
        });
        builder.setView(subView);
        mDialog = builder.show();
    }

}
