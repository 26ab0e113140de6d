/*
 * Shows a teacher's sign-in code with a 20-second countdown and fetches a fresh code from the
 * server at the start of each countdown. A daemon Timer ticks once a second on its own thread; at
 * the start of each 20-tick cycle it calls createRandomNumber, whose reply arrives in netResponse
 * under WHAT_GETSIGNCODE and replaces the shown code. Each tick also posts the remaining seconds
 * to the UI thread. isGoOn, set by onResume and onPause, freezes the countdown while the screen is
 * hidden. The end button confirms in a dialog, sends teacherEndClockIn and finishes; onDestroy
 * stops the timer and broadcasts broadcast_sign_end.
 */
package obrelia.com.act.teaching;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.base.BaseActNoActionBar;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 *  签到码
 */
public class SignCodeAct extends BaseActNoActionBar implements IdcsHandler.NetCallBack {
    /**
     * Message ids passed with each request so netResponse can tell the replies apart.
     */
    private static final int WHAT_GETSIGNCODE = 1;
    private static final int WHAT_ENDSIGN = 2;

    @ViewInject(R.id.tx_count)       private TextView mTxCount;
    @ViewInject(R.id.tx_signcode)    private TextView mTxSignCode;
    @ViewInject(R.id.conformbtn)    private TextView mBtnEnd;

    private Context mContext = null;
    private Timer mCttimer=null;
    private TimerTask mCtTask=null;
    /**
     * Read on the timer thread each tick; when false the tick does nothing, so count and the shown
     * countdown hold still until it is true again.
     */
    private boolean isGoOn=true;
    private IdcsHandler mHandler = new IdcsHandler(this);
    private DialogUtils mDialogUtils = null;
    /**
     * Ticks elapsed in the current cycle, from 0 up to 20; it drives both the code refresh and the
     * countdown text.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,this, R.layout.la_signcode);
        mContext = this;
        isGoOn = true;
        initViews();
        startCount();
    }
    @Override
    protected void onResume() {
        super.onResume();
        isGoOn = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isGoOn = false;
    }
    private void startCount(){
        // Timer(true) runs its thread as a daemon; it is cancelled in onDestroy.
        mCttimer=new Timer(true);
        mCtTask=new TimerTask() {
            @Override
            public void run() {
                if (isGoOn) {
                    // Trace: count 0 requests a code and shows 20, counts 1 to 19 show 19 down to
                    // 1, then the next tick sees 20, resets it to 0, requests a new code and shows
                    // 20 again, so a code is fetched every 20 active seconds.
                    if (count % 20 == 0) {
                        if (count == 20) {
                            count = 0;
                        }
                        createRandomNumber();
                    }
                    final String cdstr = (20 - count) + "";
                    // Views may not be touched from the timer thread, so the text update is posted
                    // to the UI thread; cdstr is captured first because count changes right after.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTxCount.setText(cdstr);
                        }
                    });
                    count++;
                }
            }
        };
        // First tick after one second and then every second, so the first code is requested about
        // one second after onCreate.
        mCttimer.schedule(mCtTask, 1000, 1000);
    }
    private void initViews(){
        mBtnEnd.setOnClickListener(new OnMultClickListener() {
            @Override
            public void onMultClick(View v) {
                if(mDialogUtils == null){
                    mDialogUtils = new DialogUtils(mContext);
                }
                // Confirming sends the end request, dismisses the dialog and finishes at once,
                // without waiting for the reply.
                mDialogUtils.showCancelOkDialog(getResources().getString(R.string.dialog_title_hint), "确认结束签到？","取消", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        teacherEndClockIn();
                        mDialogUtils.dismissDialog();
                        finish();
                    }
                });
            }
        });
    }

    private  void createRandomNumber() {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/createRandomNumber");
        netSetting.setDebugStr("{\"list\":[{\"code\":\"0\",\"name\":\"学期0\",\"reserve\":\"2015-12-01\"},{\"code\":\"1\",\"name\":\"学期1\",\"reserve\":\"2015-12-01\"},{\"code\":\"2\",\"name\":\"学期2\",\"reserve\":\"2015-12-02\"},{\"code\":\"3\",\"name\":\"学期3\",\"reserve\":\"2015-12-03\"},{\"code\":\"4\",\"name\":\"学期4\",\"reserve\":\"2015-12-04\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.setIsShowDialog(false);
        netSetting.setIsContext(mContext);
        netSetting.setHandler(mHandler);
        netSetting.setMsgWhat(WHAT_GETSIGNCODE);
        // The user id is the only parameter; the reply's result string is the code that gets
        // shown.
        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));

        NetStrs.doRequest(netSetting);
    }
    private  void teacherEndClockIn(){
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("http://api.example:9050/mobileApp/teacherEndClockIn");
        netSetting.setDebugStr("{\"list\":[{\"code\":\"0\",\"name\":\"学期0\",\"reserve\":\"2015-12-01\"},{\"code\":\"1\",\"name\":\"学期1\",\"reserve\":\"2015-12-01\"},{\"code\":\"2\",\"name\":\"学期2\",\"reserve\":\"2015-12-02\"},{\"code\":\"3\",\"name\":\"学期3\",\"reserve\":\"2015-12-03\"},{\"code\":\"4\",\"name\":\"学期4\",\"reserve\":\"2015-12-04\"}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.setIsShowDialog(false);
        netSetting.setIsContext(mContext);
        netSetting.setHandler(mHandler);
        netSetting.setMsgWhat(WHAT_ENDSIGN);
        netSetting.addParam(new PostParam("uid", StringUtils.getUid()));

        NetStrs.doRequest(netSetting);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroy(mHandler, WHAT_GETSIGNCODE);
        // Clearing isGoOn and cancelling the timer stop further ticks; a tick already running when
        // cancel is called still runs to its end.
        isGoOn=false;
        if(mCttimer != null) {
            mCttimer.cancel();
        }
        mCttimer=null;
        mCtTask=null;
        mHandler=null;

        // This broadcast goes out on every destroy, whether or not the end button was used.
        Intent intent = new Intent();
        intent.setAction("broadcast_sign_end");
        sendBroadcast(intent);
    }
    @Override
    public void netResponse(int what, String response) {
        switch (what) {
            case WHAT_GETSIGNCODE:
                Result<String> result = JSON.parseObject(response, new TypeReference<Result<String>>(){});
                if(NetStrs.checkResp(mContext,result)) {
                    String str = result.getResult();
                    // An empty code leaves the previous one on screen.
                    if (!StringUtil.isEmpty(str)) {
                        mTxSignCode.setText(str);
                    }
                }

                break;
        }
    }
}
