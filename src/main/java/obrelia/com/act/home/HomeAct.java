/*
 * Home screen activity that builds a grid of feature tiles from the user type and two display
 * flags, and starts several server requests when it opens. Every request here is a NetSetting that
 * carries mHandler and a WHAT code. Each reply comes back through netResponse, which parses it by
 * that code and then stores data, rebuilds the grid, fills the notice bar, or shows a version or
 * alert dialog. Push tags and a message receiver are set up only when the user has tags. The
 * receiver, handler and context are released in onDestroy. The back key needs two presses within
 * two seconds to exit the app.
 */
package obrelia.com.act.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.IdcsUtil;
import com.misavia.idcsollib.util.SPUtil;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.util.VersionUtil;
import com.misavia.idcsollib.view.MisaviaToast;
import com.misavia.idcsollib.view.OnMultClickListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.SaipuApp;
import obrelia.com.act.cooperate.CooperateAct;
import obrelia.com.act.course.CourseListTeachAct;
import obrelia.com.act.enrollmanage.AddEnrInfoAct;
import obrelia.com.act.enrollmanage.AddEnrollmgAct;
import obrelia.com.act.enrollmanage.AddFollowAct;
import obrelia.com.act.enrollmanage.AddSchoolFeeAct;
import obrelia.com.act.enrollmanage.EnrollmgAct;
import obrelia.com.act.enrollmanage.EnrollmgDetailAct;
import obrelia.com.act.enrollment.AddEnrollmentTestAct;
import obrelia.com.act.exam.ExamListAct;
import obrelia.com.act.leave.LeaveAppvListAct;
import obrelia.com.act.msg.MsgAct;
import obrelia.com.act.my.MyAct;
import obrelia.com.act.patrol.AddPatrolAct;
import obrelia.com.act.patrol.PatrolAct;
import obrelia.com.act.ready.ReadListAct;
import obrelia.com.act.stusearch.StuSearchAct;
import obrelia.com.act.teaching.SignScoreAct;
import obrelia.com.act.teaching.StuAttendanceAct;
import obrelia.com.adapter.HomeGridviewAda;
import obrelia.com.base.BaseActNoActionBar;
import obrelia.com.customview.MyGridView;
import obrelia.com.model.HomeGVItemBean;
import obrelia.com.model.NewInfoBean;
import obrelia.com.model.respmodel.BaseDate;
import obrelia.com.model.respmodel.Cer_CourseSet;
import obrelia.com.model.respmodel.NewAlert;
import obrelia.com.model.respmodel.PushMsg;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.UserInfo;
import obrelia.com.model.respmodel.VersionInfo;
import obrelia.com.push.ExampleUtil;
import obrelia.com.util.BaseDateUtil;
import obrelia.com.util.ComUtils;
import obrelia.com.util.DialogUtils;
import obrelia.com.util.NetStrs;
import obrelia.com.util.StringUtils;

/**
 * Implements IdcsHandler.NetCallBack so the mHandler built with this activity can hand
 * parsed-ready JSON replies to netResponse together with the WHAT code of the request that
 * produced them.
 */
public class HomeAct extends BaseActNoActionBar implements IdcsHandler.NetCallBack
{
    @ViewInject(R.id.msglayout)
    private LinearLayout msgLayout;
    
    @ViewInject(R.id.msgclose)
    private ImageButton msgClose;
    
    @ViewInject(R.id.msgtx)
    private TextView msgTx;
    
    /**
     * Set to this at the start of onCreate and cleared in onDestroy; onResume checks it before
     * issuing a request, and the dialogs, intents and response checks all use it as their context.
     */
    private Context mContext = null;
    
    @ViewInject(R.id.gridview_home)
    private MyGridView mGridView;
    
    /**
     * Backing list for the grid adapter. initDataGV clears and refills this same instance rather
     * than replacing it, so the adapter created in initGridView keeps seeing the current tiles;
     * after a refill, notifyDataSetChanged must be called for the grid to redraw.
     */
    private ArrayList<HomeGVItemBean> mListGV = new ArrayList<HomeGVItemBean>();
    
    /**
     * Created once in initGridView; the WHAT_6 reply relies on it already existing when it calls
     * notifyDataSetChanged.
     */
    private HomeGridviewAda mAdpGV = null;
    
    /**
     * Stays null unless initPush finds user tags and registers it; onDestroy unregisters only when
     * it is non-null.
     */
    private MessageReceiver mMessageReceiver = null;
    
    /**
     * The broadcast action MessageReceiver filters on; intents with any other action are ignored
     * in onReceive.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    
    /**
     * Intent extra key for the message text; also used as the label in the logged string.
     */
    public static final String KEY_MESSAGE = "message";
    
    /**
     * Intent extra key for optional extras; also used as the label in the logged string.
     */
    public static final String KEY_EXTRAS = "extras";
    
    /**
     * True for two seconds after the first back press; exitBy2Click exits the app only when a back
     * press finds it true. It is reset to false from the Timer thread.
     */
    private Boolean isExit = false;
    
    @ViewInject(R.id.actionbar_mid)
    private TextView actionTitle;
    
    /**
     * The version dialog currently on screen, or null; its dismiss listener sets it back to null
     * so the button handlers can check it.
     */
    private AlertDialog mNewVersionDialog = null;
    
    /**
     * Handler that delivers request replies to netResponse and runs the delayed alert request;
     * onDestroy clears its queue and then drops the reference.
     */
    private IdcsHandler mHandler = new IdcsHandler(this);
    
    /**
     * Reply code for the app version check, handled by checkNewVersion.
     */
    private static final int WHAT_1 = 1;
    
    /**
     * Reply code for the user info request from getUserType; a successful reply stores the user
     * and rebuilds the grid.
     */
    private static final int WHAT_6 = 6;
    
    /**
     * Reply code for the base data request from getBaseDate.
     */
    private static final int WHAT_3 = 3;
    
    /**
     * Reply code for the account status request from checkUserStatus.
     */
    private static final int WHAT_5 = 5;
    
    /**
     * Reply code for the notice list request from getNoticeList, which drives the notice bar.
     */
    private static final int WHAT_7 = 7;
    
    /**
     * Reply code for the course set request from getCourseSet.
     */
    private static final int WHAT_9 = 9;
    
    /**
     * Reply code for the delayed alert request from addNewAlert; shares its dialog handling with
     * WHAT_11.
     */
    private static final int WHAT_10 = 10;
    
    /**
     * Reply code for the maintenance notice request from getReleaseNotice.
     */
    private static final int WHAT_11 = 11;
    
    /**
     * First message of the most recent non-empty notice list; tapping the notice text serializes
     * it and opens MsgAct. It stays null until a list with at least one entry arrives.
     */
    private PushMsg mPushMsg = null;
    
    /**
     * Each case parses the JSON into Result with the payload type that request returns, using a
     * fastjson TypeReference so the generic type survives parsing. A case acts only when
     * NetStrs.checkResp accepts the reply. Codes with no case fall through to default and are
     * ignored.
     */
    @Override
    public void netResponse(int what, String json)
    {
        Result resp;
        switch (what)
        {
            case WHAT_6:
                // User info reply: the payload is saved as JSON under SDF_USERINFO before the grid
                // is rebuilt, so the rebuild runs after the new user data is stored.
                resp = JSON.parseObject(json, new TypeReference<Result<UserInfo>>() {
                });
                if (NetStrs.checkResp(mContext, resp))
                {
                    SPUtil.put("SDF_USERINFO", JSON.toJSONString(resp.getResult()));
                    // Rebuild first, then notify; the adapter holds mListGV itself, so only the
                    // notify is needed to redraw, and mAdpGV is set in onCreate before any request
                    // is sent.
                    initDataGV();
                    mAdpGV.notifyDataSetChanged();
                }
                break;
            case WHAT_3:
                resp = JSON.parseObject(json, new TypeReference<Result<BaseDate>>() {
                });
                if (NetStrs.checkResp(mContext, resp))
                {
                    // Base data reply: the whole payload object is handed to BaseDateUtil for
                    // storage; nothing on this screen reads it directly.
                    BaseDateUtil.storeBaseDate((BaseDate) resp.getResult());
                }
                break;
            case WHAT_5:
                resp = JSON.parseObject(json, new TypeReference<Result<String>>() {
                });
                if (NetStrs.checkResp(mContext, resp))
                {
                    // Account status reply: the result string is saved under SDF_USERSTATUS. The
                    // grid click handler asks StringUtils.getUserStatus before opening most tiles.
                    SPUtil.put("SDF_USERSTATUS", (String) resp.getResult());
                }
                break;
            case WHAT_7:
                resp = JSON.parseObject(json, new TypeReference<Result<PushMsg>>() {
                });
                if (NetStrs.checkResp(mContext, resp))
                {
                    // Notice list reply: this case reads getList instead of getResult, because the
                    // payload is a list of messages.
                    switchNoticeView(resp.getList());
                }
                break;
            case WHAT_1:
                resp = JSON.parseObject(json, new TypeReference<Result<VersionInfo>>() {
                });
                if (NetStrs.checkResp(mContext, resp))
                {
                    // Version reply: the payload object goes to checkNewVersion, which decides
                    // whether to prompt.
                    checkNewVersion((VersionInfo) resp.getResult());
                }
                break;
            case WHAT_9: // 获取课程包
                resp = JSON.parseObject(json, new TypeReference<Result<Cer_CourseSet>>() {
                });
                if (NetStrs.checkResp(mContext, resp))
                {
                    // Course set reply: like the notice list, the payload is a list and is stored
                    // through BaseDateUtil.
                    BaseDateUtil.storeCourseData(resp.getList());
                }
                break;
            // Codes 10 and 11 share one handler: both replies carry a NewAlert with a title,
            // content and two buttons.
            case WHAT_10: // AddNewAlert
            case WHAT_11: // 系统维护公告
                
                resp = JSON.parseObject(json, new TypeReference<Result<NewAlert>>() {
                });
                if (NetStrs.checkResp(mContext, resp))
                {
                    // A successful reply with no alert object ends netResponse at once, and no
                    // dialog is shown.
                    final NewAlert alert = (NewAlert) resp.getResult();
                    if (alert == null)
                    {
                        return;
                    }
                    // Each button has a target string and a label. A label is passed to the dialog
                    // only when its target is non-empty; for example, a button whose target is
                    // empty is passed a null label.
                    final String btn1_to = alert.getBtn1().getTo();
                    String btn1_txt = alert.getBtn1().getTx();
                    final String btn2_to = alert.getBtn2().getTo();
                    String btn2_txt = alert.getBtn2().getTx();
                    
                    // Created on the first alert reply and reused afterwards, so both click
                    // handlers can reach it to dismiss the dialog.
                    if (mDialogUtils == null)
                    {
                        mDialogUtils = new DialogUtils(mContext);
                    }
                    mDialogUtils.showCancelOkDialogToOCL(alert.getTitle(),
                                                         alert.getContent(),
                                                         ComUtils.isEmptyOrNull(btn1_to) ? null : btn1_txt,
                                                         ComUtils.isEmptyOrNull(btn2_to) ? null : btn2_txt,
                                                         new View.OnClickListener() {
                                                             
                                                             @Override
                                                             public void onClick(View v)
                                                             {
                                                                 // The dialog is dismissed first. The target then
                                                                 // opens with ACTION_VIEW unless it is exactly "*",
                                                                 // which only closes the dialog.
                                                                 mDialogUtils.dismissDialog();
                                                                 if ((!"*".equals(btn1_to)))
                                                                 {
                                                                     Intent intent2 = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(alert.getBtn1().getTo()));
                                                                     startActivity(intent2);
                                                                 }
                                                             }
                                                         },
                                                         new View.OnClickListener() {
                                                             
                                                             @Override
                                                             public void onClick(View v)
                                                             {
                                                                 // Same rule as the first button: dismiss, then open
                                                                 // the second button's target unless it is "*".
                                                                 mDialogUtils.dismissDialog();
                                                                 if ((!"*".equals(btn2_to)))
                                                                 {
                                                                     Intent intent2 = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(alert.getBtn2().getTo()));
                                                                     startActivity(intent2);
                                                                 }
                                                             }
                                                         },
                                                         false);
                    
                }
                break;
            
            default:
                break;
        }
    }
    
    /**
     * 切换单消息显示
     * 
     * @param list
     */
    private void switchNoticeView(List<PushMsg> list)
    {
        // A null list hides the notice bar and leaves mPushMsg as it was.
        if (!StringUtil.notNull(list))
        {
            msgLayout.setVisibility(View.GONE);
            return;
        }
        
        // An empty list also hides the bar. Otherwise only the first message is shown and
        // remembered; for example, a list of three messages shows the content of index 0.
        if (list.size() == 0)
        {
            msgLayout.setVisibility(View.GONE);
        }
        else
        {
            mPushMsg = list.get(0);
            
            msgLayout.setVisibility(View.VISIBLE);
            msgTx.setText(list.get(0).getMsg_content());
        }
    }
    
    private void checkNewVersion(VersionInfo v)
    {
        // A null version payload ends the check without a prompt.
        if (StringUtil.isNul(v))
        {
            return;
        }
        
        // The server version code arrives as a string and is parsed to an int before comparing
        // with the installed code. For example, installed 12 and server "13" shows the dialog,
        // while "12" or "11" does nothing.
        String app_version_code = v.getVersion_code();
        if (VersionUtil.getAppVersionCode() < Integer.parseInt(app_version_code))
        {
            showNewVersionDialog(v);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // mContext is assigned before anything else, because the request builders and response
        // checks that follow use it.
        super.onCreate(savedInstanceState);
        mContext = this;
        // The base class call with the layout comes before any injected view is touched, such as
        // actionTitle on the next line.
        onCreate(savedInstanceState, this, R.layout.la_home);
        actionTitle.setText("首页");
        // Push setup runs before the requests; when the user has no tags it returns without
        // registering the receiver.
        initPush();
        // The grid and its adapter must exist before doRequest, because the user info reply calls
        // notifyDataSetChanged on mAdpGV.
        initGridView();
        doRequest();
        setMsgClick();
        
        // The alert request is posted through mHandler with a 3000 ms delay. onDestroy clears the
        // handler queue, so the request is never sent if the screen is destroyed first.
        mHandler.postDelayed(new Runnable()
        {
            
            @Override
            public void run()
            {
                addNewAlert();
            }
        }, 3000L);
        
        // The maintenance notice is requested at once, unlike the delayed alert, and its reply is
        // shown through the same dialog path as WHAT_10.
        getReleaseNotice();
        // 运行时权限
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE).start();
        
    }
    
    // 系统维护公告
    private void getReleaseNotice()
    {
        // Sends the installed version name and the platform "Android" as one JSON object in the
        // reqstr field. The body matches addNewAlert; only the URL and reply code differ.
        String alert = VersionUtil.getAppVersionName(this);
        
        NewInfoBean b = new NewInfoBean();
        b.setAlert(alert);
        b.setDivision("Android");
        
        NetSetting s = new NetSetting().initParams();
        s.setUrl("http://app-server.example:9050/mobileApp/mobileSysMaintenanceMessage");
        s.setMsgWhat(WHAT_11);
        s.setHandler(mHandler);
        s.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        
        PostParam pp = new PostParam("reqstr", JSON.toJSONString(b));
        s.addParam(pp);
        
        NetStrs.doRequest(s);
    }
    
    /**
     * Shared by the WHAT_10 and WHAT_11 replies and by their button listeners; created lazily in
     * netResponse.
     */
    private DialogUtils mDialogUtils = null;
    
    /**
     * Wires the notice bar: the close button only hides the bar, and tapping the text opens the
     * remembered message.
     */
    private void setMsgClick()
    {
        msgClose.setOnClickListener(new OnMultClickListener() {
            
            @Override
            public void onMultClick(View v)
            {
                msgLayout.setVisibility(View.GONE);
            }
        });
        
        msgTx.setOnClickListener(new OnMultClickListener() {
            
            @Override
            public void onMultClick(View v)
            {
                // Nothing happens until a notice list with at least one message has arrived and
                // set mPushMsg.
                if (StringUtil.isNul(mPushMsg))
                {
                    return;
                }
                
                // The message goes to MsgAct as a JSON string under MSG, with MSG_NEW set to true.
                String str = JSON.toJSONString(mPushMsg);
                Intent intent = new Intent(mContext, MsgAct.class);
                intent.putExtra("MSG", str);
                intent.putExtra("MSG_NEW", true);
                startActivity(intent);
            }
        });
    }
    
    /**
     * The status request is sent only for user types above 4; for example, type 5 sends it and
     * type 4 skips it, leaving any stored SDF_USERSTATUS unchanged.
     */
    private void checkUserStatus()
    {
        // 用户类型大于4时查询账号状态
        if (StringUtils.getUserType() > 4)
        {
            // The request posts the user id and replies with WHAT_5.
            NetSetting s = new NetSetting().initParams();
            s.setUrl("http://app-server.example:9050/mobileApp/invalidZS");
            s.setMsgWhat(WHAT_5);
            s.setHandler(mHandler);
            s.setDebugStr("{\"result\":\"1\",\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
            
            String uid = StringUtils.getUid();
            PostParam p = new PostParam("uid", uid);
            s.addParam(p);
            
            NetStrs.doRequest(s);
        }
    }
    
    /**
     * doRequest
     */
    private void doRequest()
    {
        // Starts each request in turn without waiting for replies; each reply is handled on its
        // own by its code in netResponse, so no step depends on another's result.
        checkUserStatus();
        
        // 判断用户类型
        getUserType();
        // 获取基础参数
        getBaseDate();
        // 获取通知列表
        getNoticeList();
        // 获取课程包
        getCourseSet();
        // 检查新版本
        NetSetting v = new NetSetting().initParams();
        // The version check uses the URL from NetStrs.REQ and sends no parameters, unlike the
        // other requests here.
        v.setUrl(NetStrs.REQ.getAppVersion);
        v.setMsgWhat(WHAT_1);
        v.setHandler(mHandler);
        NetStrs.doRequest(v);
    }
    
    /**
     * getCourseSet
     */
    private void getCourseSet()
    {
        // Course set request: sets the show-dialog flag and posts the user id with no empty check;
        // the reply is a list handled under WHAT_9.
        NetSetting s = new NetSetting().initParams();
        s.setUrl("http://app-server.example:9050/mobileApp/getCourseSet");
        s.setMsgWhat(WHAT_9);
        s.setHandler(mHandler);
        s.setIsShowDialog(true);
        s.setDebugStr("{\"list\":[{\"id\":\"0\",\"name\":\"2016年初深圳校区顺利开班\"," + "\"public_date\":\"2015-12-02\",\"scan_count\":\"126\","
            + "\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e5" + "8c50dc88065380cd78e7b.jpg\"},"
            + "{\"id\":\"1\",\"name\":\"2016年初深圳校区顺利开班\"," + "\"public_date\":\"2015-12-02\",\"scan_count\":\"126\","
            + "\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e5" + "8c50dc88065380cd78e7b.jpg\"},"
            + "{\"id\":\"2\",\"name\":\"2016年初深圳校区顺利开班\"," + "\"public_date\":\"2015-12-02\",\"scan_count\":\"126\","
            + "\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e5" + "8c50dc88065380cd78e7b.jpg\"},"
            + "{\"id\":\"3\",\"name\":\"2016年初深圳校区顺利开班\"," + "\"public_date\":\"2015-12-02\",\"scan_count\":\"126\","
            + "\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e5" + "8c50dc88065380cd78e7b.jpg\"},"
            + "{\"id\":\"4\",\"name\":\"2016年初深圳校区顺利开班\"," + "\"public_date\":\"2015-12-02\",\"scan_count\":\"126\","
            + "\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e5" + "8c50dc88065380cd78e7b.jpg\"}],"
            + "\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        
        String uid = StringUtils.getUid();
        PostParam p1 = new PostParam("uid", uid);
        s.addParam(p1);
        
        NetStrs.doRequest(s);
    }
    
    /**
     * getNoticeList
     */
    private void getNoticeList()
    {
        // With no stored user id the request is skipped entirely, so the notice bar keeps its
        // layout state.
        String uid = StringUtils.getUid();
        if (StringUtil.isEmpty(uid))
        {
            return;
        }
        
        NetSetting s = new NetSetting().initParams();
        s.setUrl("http://app-server.example:9050/mobileApp/getMsgList");
        s.setMsgWhat(WHAT_7);
        s.setHandler(mHandler);
        s.setDebugStr("{\"list\":[{\"id\":\"0\",\"name\":\"2016年初深圳校区顺利开班\"," + "\"public_date\":\"2015-12-02\",\"scan_count\":\"126\","
            + "\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e5" + "8c50dc88065380cd78e7b.jpg\"},"
            + "{\"id\":\"1\",\"name\":\"2016年初深圳校区顺利开班\"," + "\"public_date\":\"2015-12-02\",\"scan_count\":\"126\","
            + "\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e5" + "8c50dc88065380cd78e7b.jpg\"},"
            + "{\"id\":\"2\",\"name\":\"2016年初深圳校区顺利开班\"," + "\"public_date\":\"2015-12-02\",\"scan_count\":\"126\","
            + "\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e5" + "8c50dc88065380cd78e7b.jpg\"},"
            + "{\"id\":\"3\",\"name\":\"2016年初深圳校区顺利开班\"," + "\"public_date\":\"2015-12-02\",\"scan_count\":\"126\","
            + "\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e5" + "8c50dc88065380cd78e7b.jpg\"},"
            + "{\"id\":\"4\",\"name\":\"2016年初深圳校区顺利开班\"," + "\"public_date\":\"2015-12-02\",\"scan_count\":\"126\","
            + "\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e5" + "8c50dc88065380cd78e7b.jpg\"}],"
            + "\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        
        PostParam p1 = new PostParam("uid", uid);
        s.addParam(p1);
        
        // msg_id is added only when a stored message id exists; otherwise the request carries the
        // user id alone.
        String msgId = StringUtils.getMsgId();
        if (!StringUtil.isEmpty(msgId))
        {
            PostParam p2 = new PostParam("msg_id", msgId);
            s.addParam(p2);
        }
        
        NetStrs.doRequest(s);
    }
    
    /**
     * 提示新版本
     */
    @SuppressLint("NewApi")
    private void showNewVersionDialog(final VersionInfo v)
    {
        // Any dialog still showing is dismissed and the field cleared before a new one is built,
        // so repeated version replies do not stack dialogs.
        if (mNewVersionDialog != null)
        {
            mNewVersionDialog.dismiss();
        }
        mNewVersionDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_newversion, null);
        TextView version = (TextView) view.findViewById(R.id.dia_newv_versionname);
        TextView version_describe = (TextView) view.findViewById(R.id.dia_newv_versiondes);
        Button btCancel = (Button) view.findViewById(R.id.dia_newv_cancel);
        Button btGodown = (Button) view.findViewById(R.id.dia_newv_godown);
        
        // The title is the newversion string resource followed directly by the server's version
        // name.
        version.setText(getString(R.string.newversion) + v.getVersion_name());
        version_describe.setText(v.getVersion_describe());
        // 取消
        btCancel.setOnClickListener(new OnMultClickListener() {
            
            @Override
            public void onMultClick(View v)
            {
                // Cancel only dismisses, and only when the dialog is still showing; the dismiss
                // listener then clears the field.
                if (mNewVersionDialog != null && mNewVersionDialog.isShowing())
                {
                    mNewVersionDialog.dismiss();
                }
            }
        });
        // 立即下载
        btGodown.setOnClickListener(new OnMultClickListener() {
            
            @Override
            public void onMultClick(View v)
            {
                // The dialog is dismissed before the download page opens in a viewer with
                // ACTION_VIEW.
                if (mNewVersionDialog != null && mNewVersionDialog.isShowing())
                {
                    mNewVersionDialog.dismiss();
                }
                
                Intent intent2 = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://app-server.example:9050/mobileApp/download"));
                startActivity(intent2);
            }
        });
        
        builder.setView(view);
        // builder.show creates and displays the dialog in one call; the dismiss listener is
        // attached afterwards and resets mNewVersionDialog to null.
        mNewVersionDialog = builder.show();
        mNewVersionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                mNewVersionDialog = null;
            }
        });
    }
    
    /**
     * 获取用户类型
     */
    private void getUserType()
    {
        // Posts the user id and replies with WHAT_6. It is also called from onResume, so on first
        // launch it runs twice: once from doRequest in onCreate and once when the activity
        // resumes.
        NetSetting s = new NetSetting().initParams();
        s.setUrl("http://app-server.example:9050/mobileApp/getUserState");
        s.setMsgWhat(WHAT_6);
        s.setHandler(mHandler);
        s.setDebugStr("{\"result\":{\"head_img\":\"http://tx.haiqq.com/qqtouxiang/uploads/2013-07-01/195232651.jpg\"," + "\"invite_code\":\"2235\",\"nickname\":\"测试用户\"," + "\"phone\":\"13800000000\",\"uid\":\"123\","
            + "\"user_type\":\"03\"},\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        
        String uid = StringUtils.getUid();
        PostParam p1 = new PostParam("uid", uid);
        s.addParam(p1);
        
        NetStrs.doRequest(s);
    }
    
    /**
     * getBaseDate
     */
    private void getBaseDate()
    {
        // Base data request: the only request here given the context through setIsContext, and it
        // also sets the show-dialog flag; the reply is handled under WHAT_3.
        NetSetting s = new NetSetting().initParams();
        s.setUrl("http://app-server.example:9050/mobileApp/getBaseDate");
        s.setIsContext(mContext);
        s.setIsShowDialog(true);
        s.setMsgWhat(WHAT_3);
        s.setHandler(mHandler);
        s.setDebugStr("{\"result\":{\"areafir\":[{\"code\":\"1\",\"name\":\"地区1\"}," + "{\"code\":\"2\",\"name\":\"地区2\"}]," + "\"attendances\":[{\"code\":\"1\",\"name\":\"正常\"}," + "{\"code\":\"2\",\"name\":\"迟到\"},"
            + "{\"code\":\"3\",\"name\":\"请假\"},{\"code\":\"4\",\"name\":\"旷课\"}]," + "\"courses\":[{\"code\":\"1\",\"name\":\"课程1\"}," + "{\"code\":\"2\",\"name\":\"课程2\"}],"
            + "\"credentials\":[{\"code\":\"1\",\"name\":\"证书1\"}," + "{\"code\":\"2\",\"name\":\"证书2\"}]," + "\"degrees\":[{\"code\":\"1\",\"name\":\"学历1\"}," + "{\"code\":\"2\",\"name\":\"学历2\"}],"
            + "\"discounts\":[{\"code\":\"1\",\"name\":\"优惠1\"}," + "{\"code\":\"2\",\"name\":\"优惠2\"}]," + "\"enrol_dists\":[{\"code\":\"1\",\"name\":\"入学区分1\"},"
            + "{\"code\":\"2\",\"name\":\"入学区分2\"}],\"fee_types\":[{\"code\":\"1\",\"name\":\"交费方式1\"},"
            + "{\"code\":\"2\",\"name\":\"交费方式2\"}],\"follow_methods\":[{\"code\":\"1\",\"name\":\"跟单方式1\"},"
            + "{\"code\":\"2\",\"name\":\"跟单方式2\"}],\"follow_progresses\":[{\"code\":\"1\",\"name\":\"跟单进度1\"},"
            + "{\"code\":\"2\",\"name\":\"跟单进度2\"}],\"follow_types\":[{\"code\":\"1\",\"name\":\"跟单类型1\"}," + "{\"code\":\"2\",\"name\":\"跟单类型2\"}],"
            + "\"jobs\":[{\"code\":\"1\",\"name\":\"职业1\"}," + "{\"code\":\"2\",\"name\":\"职业2\"}]," + "\"mates\":[{\"code\":\"1\",\"name\":\"教材1\"}," + "{\"code\":\"2\",\"name\":\"教材2\"}],"
            + "\"school_zones\":[{\"code\":\"1\",\"name\":\"校区1\"}," + "{\"code\":\"2\",\"name\":\"校区2\"}]," + "\"sexs\":[{\"code\":\"1\",\"name\":\"性别1\"},"
            + "{\"code\":\"2\",\"name\":\"性别2\"}],\"staies\":[{\"code\":\"1\",\"name\":\"住宿1\"}," + "{\"code\":\"2\",\"name\":\"住宿2\"}],"
            + "\"stu_sources\":[{\"code\":\"1\",\"name\":\"来源1\"}," + "{\"code\":\"2\",\"name\":\"来源2\"}],"
            + "\"stu_statuses\":[{\"code\":\"1\",\"name\":\"学员状态1\"},{\"code\":\"2\",\"name\":\"学员状态2\"}]," + "\"stu_types\":[{\"code\":\"1\",\"name\":\"学员分类1\"},"
            + "{\"code\":\"2\",\"name\":\"学员分类2\"}],\"classrooma\":[{\"code\":\"01\",\"name\":\"课程类\"}," + "{\"code\":\"02\",\"name\":\"就业类2\"}],"
            + "\"classroomb\":[{\"code\":\"01\",\"name\":\"基础私教理论\"}," + "{\"code\":\"02\",\"name\":\"基础私教实践\"}]},\"rspCode\":\"0\"," + "\"rspMsg\":\"success\"}");
        
        // The user id is sent without the empty check used in getNoticeList.
        String uid = StringUtils.getUid();
        PostParam p1 = new PostParam("uid", uid);
        s.addParam(p1);
        
        NetStrs.doRequest(s);
    }
    
    /**
     * 请求提醒弹窗
     */
    private void addNewAlert()
    {
        // Sends the installed version name and platform "Android" as JSON in reqstr. It runs from
        // the 3-second delayed runnable in onCreate, and its reply is shown by the shared alert
        // dialog code.
        String alert = VersionUtil.getAppVersionName(this);
        
        NewInfoBean b = new NewInfoBean();
        b.setAlert(alert);
        b.setDivision("Android");
        
        NetSetting s = new NetSetting().initParams();
        s.setUrl("http://app-server.example:9050/mobileApp/addNewAlert");
        s.setMsgWhat(WHAT_10);
        s.setHandler(mHandler);
        s.setDebugStr("{\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        
        PostParam pp = new PostParam("reqstr", JSON.toJSONString(b));
        s.addParam(pp);
        
        NetStrs.doRequest(s);
    }
    
    /**
     * initGridView
     */
    private void initGridView()
    {
        // The tile list is filled before the adapter is created, so the first draw already shows
        // the user's tiles.
        initDataGV();
        mAdpGV = new HomeGridviewAda(mContext, mListGV);
        mGridView.setAdapter(mAdpGV);
        mGridView.setOnItemClickListener(oicl_gird);
    }
    
    /**
     * Shown in place of opening a tile when StringUtils.getUserStatus reports the account as not
     * valid.
     */
    private void showUserInvilidate()
    {
        MisaviaToast.show(getString(R.string.invalidateaccount));
    }
    
    /**
     * Maps the tapped position to its tile code through mListGV and opens the matching screen.
     * Codes 13, 14, 16 to 23 check the account status first and show the invalid-account toast
     * instead of opening when it fails. Codes 8, 15 and 25 to 31 open without that check. Unknown
     * codes do nothing.
     */
    private AdapterView.OnItemClickListener oicl_gird = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
        {
            int code = mListGV.get(position).getCode();
            switch (code)
            {
                case 13:
                    if (!StringUtils.getUserStatus())
                    {
                        showUserInvilidate();
                        return;
                    }
                    
                    Intent enrollmentMag = new Intent(HomeAct.this, EnrollmgAct.class);
                    startActivity(enrollmentMag);
                    break;
                case 8:
                    startActivity(new Intent(mContext, AddEnrollmentTestAct.class));
                    break;
                case 14:
                    if (!StringUtils.getUserStatus())
                    {
                        showUserInvilidate();
                        return;
                    }
                    startActivity(new Intent(mContext, StuAttendanceAct.class));
                    
                    break;
                case 15:
                    Intent my = new Intent(HomeAct.this, MyAct.class);
                    startActivity(my);
                    break;
                case 16:
                    if (!StringUtils.getUserStatus())
                    {
                        showUserInvilidate();
                        return;
                    }
                    Intent addfollow = new Intent(HomeAct.this, AddFollowAct.class);
                    // Quick-entry tiles pass a source key value and isQU true to the add screens.
                    addfollow.putExtra("addfollow_key", "addfollow_value_homequick");
                    addfollow.putExtra("isQU", true);
                    startActivity(addfollow);
                    break;
                case 17:
                    if (!StringUtils.getUserStatus())
                    {
                        showUserInvilidate();
                        return;
                    }
                    Intent addschfee = new Intent(HomeAct.this, AddSchoolFeeAct.class);
                    addschfee.putExtra("addschoolfee_key", "addschoolfee_value_homequick");
                    addschfee.putExtra("isQU", true);
                    startActivity(addschfee);
                    break;
                case 18:
                    if (!StringUtils.getUserStatus())
                    {
                        showUserInvilidate();
                        return;
                    }
                    Intent addenrinfo = new Intent(HomeAct.this, AddEnrInfoAct.class);
                    addenrinfo.putExtra("addenrinfo_key", "addenrinfo_value_homequick");
                    addenrinfo.putExtra("isQU", true);
                    startActivity(addenrinfo);
                    break;
                case 19:
                    if (!StringUtils.getUserStatus())
                    {
                        showUserInvilidate();
                        return;
                    }
                    startActivity(new Intent(mContext, CourseListTeachAct.class));
                    break;
                case 20:
                    if (!StringUtils.getUserStatus())
                    {
                        showUserInvilidate();
                        return;
                    }
                    startActivity(new Intent(mContext, StuSearchAct.class));
                    break;
                case 21:
                    if (!StringUtils.getUserStatus())
                    {
                        showUserInvilidate();
                        return;
                    }
                    startActivity(new Intent(mContext, CooperateAct.class));
                    break;
                case 22:
                    if (!StringUtils.getUserStatus())
                    {
                        showUserInvilidate();
                        return;
                    }
                    Intent enrollsearch = new Intent(mContext, EnrollmgDetailAct.class);
                    enrollsearch.putExtra("enrollsearch", true);
                    startActivity(enrollsearch);
                    break;
                case 23:
                    if (!StringUtils.getUserStatus())
                    {
                        showUserInvilidate();
                        return;
                    }
                    startActivity(new Intent(mContext, ReadListAct.class));
                    break;
                case 25:
                    startActivity(new Intent(mContext, AddPatrolAct.class));
                    break;
                case 26:
                    Intent patrol = new Intent(mContext, PatrolAct.class);
                    // Codes 26 and 27 both open PatrolAct and differ only in the PATROLACT_KEY
                    // value.
                    patrol.putExtra("PATROLACT_KEY", "PATROLACT_VALUE_PATROL");
                    startActivity(patrol);
                    break;
                case 27:
                    Intent lecture = new Intent(mContext, PatrolAct.class);
                    lecture.putExtra("PATROLACT_KEY", "PATROLACT_VALUE_LECTURE");
                    startActivity(lecture);
                    break;
                case 28:
                    startActivity(new Intent(mContext, ExamListAct.class));
                    break;
                case 29:
                    startActivity(new Intent(mContext, AddEnrollmgAct.class));
                    break;
                case 30:
                    startActivity(new Intent(mContext, LeaveAppvListAct.class));
                    break;
                case 31:
                    startActivity(new Intent(mContext, SignScoreAct.class));
                    break;
                default:
                    break;
            }
        }
    };
    
    /**
     * Rebuilds mListGV from scratch on each call, so repeated calls never duplicate tiles. The
     * user type picks role tiles, two flags add optional tiles, and My is always last. For
     * example, type 6 with both flags off gives codes 14, 19, 28, 30, 31, 20, 15; type 7 with both
     * flags off gives 22, 16, 17, 18, 13, 23, 20, 21, 15.
     */
    private void initDataGV()
    {
        mListGV.clear();
        int type = StringUtils.getUserType();
        
        // Types 5 and 7 share the quick search, follow, fee, enrollment info, enrollment
        // management and ready list tiles, in that order.
        if (type == 5 || type == 7)
        {
            HomeGVItemBean quick_search = new HomeGVItemBean();
            quick_search.setCode(22);
            quick_search.setImg(R.mipmap.icon_quick_search);
            quick_search.setName(getResources().getString(R.string.fastsearch));
            mListGV.add(quick_search);
            
            HomeGVItemBean addfollow = new HomeGVItemBean();
            addfollow.setCode(16);
            addfollow.setImg(R.mipmap.addfollow);
            addfollow.setName(getResources().getString(R.string.enrollmanage_addfollow));
            mListGV.add(addfollow);
            
            HomeGVItemBean addschoolfee = new HomeGVItemBean();
            addschoolfee.setCode(17);
            addschoolfee.setImg(R.mipmap.addschfee);
            addschoolfee.setName(getResources().getString(R.string.enrollmanage_addschollfee));
            mListGV.add(addschoolfee);
            
            HomeGVItemBean addenro = new HomeGVItemBean();
            addenro.setCode(18);
            addenro.setImg(R.mipmap.addenroinfo);
            addenro.setName(getResources().getString(R.string.enrollmanage_addenrinfo));
            mListGV.add(addenro);
            
            HomeGVItemBean enrollmanage = new HomeGVItemBean();
            enrollmanage.setCode(13);
            enrollmanage.setImg(R.mipmap.enrollmanage);
            enrollmanage.setName(getResources().getString(R.string.enrollmanage));
            mListGV.add(enrollmanage);
            
            HomeGVItemBean readylist = new HomeGVItemBean();
            readylist.setCode(23);
            readylist.setImg(R.mipmap.icon_ready);
            readylist.setName(getResources().getString(R.string.readyman));
            mListGV.add(readylist);
        }
        // Type 6 gets the teaching tiles: teaching management, classes taught, exams, leave
        // approval and sign score.
        if (type == 6)
        {
            HomeGVItemBean homegv_item3 = new HomeGVItemBean();
            homegv_item3.setCode(14);
            homegv_item3.setImg(R.mipmap.teachmanage);
            homegv_item3.setName(getResources().getString(R.string.teachmanage));
            mListGV.add(homegv_item3);
            
            // 授课班级
            HomeGVItemBean teacherclass = new HomeGVItemBean();
            teacherclass.setCode(19);
            teacherclass.setImg(R.mipmap.teachereval);
            teacherclass.setName(getResources().getString(R.string.teacherclass));
            mListGV.add(teacherclass);
            
            // 考试列表
            HomeGVItemBean exam = new HomeGVItemBean();
            exam.setCode(28);
            exam.setImg(R.mipmap.exam);
            exam.setName(getResources().getString(R.string.exam));
            mListGV.add(exam);
            
            // 请假审批
            HomeGVItemBean leaveappv = new HomeGVItemBean();
            leaveappv.setCode(30);
            leaveappv.setImg(R.mipmap.ic_leave);
            leaveappv.setName(getResources().getString(R.string.leaveappv));
            mListGV.add(leaveappv);
            
            // 签到分数
            HomeGVItemBean homegv_itemsignscore = new HomeGVItemBean();
            homegv_itemsignscore.setCode(31);
            homegv_itemsignscore.setImg(R.mipmap.testsign);
            homegv_itemsignscore.setName(getResources().getString(R.string.signScore));
            mListGV.add(homegv_itemsignscore);
        }
        
        // The student search tile is added for types 5 through 8; for type 8 it is the only role
        // tile before the flag tiles and My.
        switch (type)
        {
            case 5:
            case 6:
            case 7:
            case 8:
                HomeGVItemBean stusearch = new HomeGVItemBean(); // 学员搜索
                stusearch.setCode(20);
                stusearch.setImg(R.mipmap.teachmanage);
                stusearch.setName(getResources().getString(R.string.stusearch));
                mListGV.add(stusearch);
                break;
            
            default:
                break;
        }
        
        // Only type 7 gets the cooperate tile, after student search.
        if (type == 7) // 合作方
        {
            HomeGVItemBean cooperate = new HomeGVItemBean();
            cooperate.setCode(21);
            cooperate.setImg(R.mipmap.teachmanage);
            cooperate.setName(getResources().getString(R.string.cooperate));
            mListGV.add(cooperate);
        }
        
        // 巡课、听课显示开关
        if (StringUtils.isShowPatrol())
        {
            // 巡课
            HomeGVItemBean patrol = new HomeGVItemBean();
            // Patrol and lecture tiles are added as a pair whenever StringUtils.isShowPatrol is
            // true, for any user type.
            patrol.setCode(26);
            patrol.setImg(R.mipmap.classpatrol);
            patrol.setName(getResources().getString(R.string.classpatrol));
            mListGV.add(patrol);
            
            // 听课
            HomeGVItemBean lecture = new HomeGVItemBean();
            lecture.setCode(27);
            lecture.setImg(R.mipmap.classlecture);
            lecture.setName(getResources().getString(R.string.classlecture));
            mListGV.add(lecture);
        }
        
        // 报名显示开关
        if (StringUtils.isShowTurnIntro())
        {
            // The enrollment test tile depends only on StringUtils.isShowTurnIntro, whatever the
            // user type.
            HomeGVItemBean enr = new HomeGVItemBean();
            enr.setCode(8);
            enr.setImg(R.mipmap.enrollment);
            enr.setName(getResources().getString(R.string.enrollment));
            mListGV.add(enr);
        }
        
        // Type 21 gets enrollment management and add-enrollment tiles; it does not fall in the 5
        // to 8 range, so it gets no student search tile.
        if (type == 21)
        {
            HomeGVItemBean enr = new HomeGVItemBean();
            enr.setCode(13);
            enr.setImg(R.mipmap.enrollmanage);
            enr.setName(getResources().getString(R.string.enrollmanage));
            mListGV.add(enr);
            
            HomeGVItemBean enrollmgAdd = new HomeGVItemBean();
            enrollmgAdd.setCode(29);
            enrollmgAdd.setImg(R.mipmap.enrolladd);
            enrollmgAdd.setName(getResources().getString(R.string.enrolladd));
            mListGV.add(enrollmgAdd);
        }
        
        // 我的
        HomeGVItemBean my = new HomeGVItemBean();
        // Added for every user type, including types with no role tiles, so the grid always has at
        // least this tile.
        my.setCode(15);
        my.setImg(R.mipmap.my);
        my.setName(getResources().getString(R.string.my));
        mListGV.add(my);
    }
    
    private void initPush()
    {
        // Without user tags nothing is set up: no receiver, no push init and no alias, and
        // onDestroy then skips unregistering.
        if (StringUtil.isNul(StringUtils.getUserTag()))
        {
            return;
        }
        
        registerMessageReceiver();
        JPushInterface.init(getApplicationContext());
        
        // The tag array is copied into a HashSet because setTags takes a Set; duplicate tags
        // collapse into one.
        Set<String> tagList = new HashSet<String>();
        for (String str : StringUtils.getUserTag())
        {
            tagList.add(str);
        }
        
        // 用来处理结果的回调
        TagAliasCallback callback = new TagAliasCallback() {
            
            @Override
            public void gotResult(int code, String alias, Set<String> tags)
            {
            }
        };
        
        JPushInterface.setTags(mContext, tagList, callback);
        // The alias is the user token from StringUtils.
        JPushInterface.setAlias(mContext, StringUtils.getUser_Token(), new TagAliasCallback() {
            
            @Override
            public void gotResult(int code, String alias, Set<String> tags)
            {
            
            }
        });
    }
    
    /**
     * Registers MessageReceiver for MESSAGE_RECEIVED_ACTION at priority 1000; it is called from
     * initPush and stays registered until onDestroy.
     */
    public void registerMessageReceiver()
    {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }
    
    /**
     * Turns a received push message into a text line and passes it to setCostomMsg. For example,
     * message "hi" with empty extras gives "message : hi\n"; non-empty extras add a second line
     * "extras : …\n".
     */
    public class MessageReceiver extends BroadcastReceiver
    {
        
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction()))
            {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras))
                {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }
    
    /**
     * Writes the formatted message to the verbose log only; nothing on screen changes.
     */
    private void setCostomMsg(String msg)
    {
        LogUtil.v("msg : " + msg);
    }
    
    /**
     * Static and public: true from onResume until onPause, so code outside this activity can tell
     * whether the home screen is in front.
     */
    public static boolean isForeground = false;
    
    @Override
    protected void onResume()
    {
        // Each resume requests the user info again, so the tiles are rebuilt from the latest data
        // when the reply arrives.
        isForeground = true;
        
        // 获取用户类型
        if (mContext != null)
        {
            getUserType();
        }
        
        super.onResume();
    }
    
    @Override
    protected void onPause()
    {
        isForeground = false;
        super.onPause();
    }
    
    @Override
    protected void onDestroy()
    {
        // 接收器只在有推送标签时注册
        if (mMessageReceiver != null)
        {
            // Matches the conditional registration in initPush; the null check keeps users without
            // tags from unregistering a receiver that was never registered.
            unregisterReceiver(mMessageReceiver);
        }
        super.onDestroy();
        
        // Clears every pending message and runnable on the handler, including the delayed alert
        // request, before the base-class cleanup gets the handler and the reply codes 1, 3, 5, 6
        // and 7.
        mHandler.removeCallbacksAndMessages(null);
        onDestroy(mHandler, WHAT_1, WHAT_3, WHAT_5, WHAT_6, WHAT_7);
        
        // Drops the handler and context references once cleanup is done; onResume's null check on
        // mContext relies on this field.
        mHandler = null;
        mContext = null;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the back key runs exit handling, and the method returns false for every key, back
        // included.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            exitBy2Click(); // 调用双击退出函数
        }
        return false;
    }
    
    /**
     * 双击返回键退出程序
     */
    private void exitBy2Click()
    {
        // A first back press sets isExit, shows a toast and schedules a timer task that clears the
        // flag after 2000 ms. A press while the flag is set clears the activity stacks, finishes
        // and ends the process with System.exit(0). For example, presses at 0 s and 1.5 s exit;
        // presses at 0 s and 2.5 s only show the toast again.
        Timer tExit = null;
        if (isExit == false)
        {
            isExit = true; // 准备退出
            MisaviaToast.show("再按一次退出程序");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run()
                {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
            
        }
        else
        {
            // Both activity stacks are cleared and this screen finished before System.exit ends
            // the process.
            SaipuApp.removeAllAct();
            finish();
            IdcsUtil.popAllAcStack();
            System.exit(0);
        }
    }
}
