/*
 * Shows the detail page of one sports activity, with its comment list and a few actions. onCreate
 * sets up the layout and a receiver for "obrelia.com.actaddchange" through the base class, then
 * reads the activity id from the launching intent. With that id it fires two requests: the detail
 * is tagged msgWhat 1 and the comments are tagged 2. Each response comes back through handler to
 * netResponse, which parses it with fastjson and hands it to bindActivity or showComments.
 * bindActivity fills the views, sets the button states and stores actBean. Click handlers later
 * use actBean to open a map, an image gallery, or the register/comment screen.
 */
package obrelia.com.act.spactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.model.NetSetting;
import com.misavia.idcsollib.model.PostParam;
import com.misavia.idcsollib.util.IdcsUtil;
import com.misavia.idcsollib.util.StringUtil;
import com.misavia.idcsollib.view.OnMultClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.adapter.CommentAdapter;
import obrelia.com.act.viewpager.ViewGallyAc;
import obrelia.com.act.webview.DetailWebView;
import obrelia.com.base.BaseActWithActionbarBroadcast;
import obrelia.com.customview.CustomListView;
import obrelia.com.model.CommentBean;
import obrelia.com.model.ModActBar;
import obrelia.com.model.SpActBean;
import obrelia.com.model.respmodel.Evaluate;
import obrelia.com.model.respmodel.Result;
import obrelia.com.model.respmodel.SpActivity;
import obrelia.com.util.CheckUtil;
import obrelia.com.util.ModelConverter;
import obrelia.com.util.NetUtil;
import obrelia.com.util.UserUtil;

public class SpActivityDetailAct extends BaseActWithActionbarBroadcast
        implements IdcsHandler.NetCallBack {

    @ViewInject(R.id.tv_name)
    private TextView nameView;
    @ViewInject(R.id.tv_initiator)
    private TextView initiatorView;
    @ViewInject(R.id.tv_cooperator)
    private TextView cooperatorView;
    @ViewInject(R.id.tv_lecturermission)
    private TextView lecturerMissionView;
    @ViewInject(R.id.tv_acttime)
    private TextView activityTimeView;
    @ViewInject(R.id.tv_hostplace)
    private TextView hostPlaceView;
    @ViewInject(R.id.tv_joincost)
    private TextView joinCostView;
    @ViewInject(R.id.tv_regway)
    private TextView registWayView;
    @ViewInject(R.id.tv_regendtime)
    private TextView registEndTimeView;
    @ViewInject(R.id.tv_sizeoforg)
    private TextView sizeOfOrgView;
    @ViewInject(R.id.tv_regstatus)
    private TextView registStatusView;
    @ViewInject(R.id.tv_commstatus)
    private TextView commentStatusView;
    @ViewInject(R.id.tv_introduction)
    private TextView introductionView;
    @ViewInject(R.id.tv_scancount)
    private TextView scanCountView;
    @ViewInject(R.id.tv_releasetime)
    private TextView releaseTimeView;
    @ViewInject(R.id.lv_detail_comm)
    private CustomListView commentListView;
    @ViewInject(R.id.empty_list_view)
    private TextView emptyView;

    @ViewInject(R.id.detail_toregistonline)
    private Button regOnlineButton;
    @ViewInject(R.id.detail_tocomm)
    private Button commButton;

    @ViewInject(R.id.imglayout)
    private RelativeLayout imgLayout;
    @ViewInject(R.id.img_show)
    private ImageView imgShow;
    @ViewInject(R.id.btn_tuji_show)
    private Button tujiButton;

    /**
     * Backing list for the comment adapter; it is cleared and refilled on each comment response
     * rather than replaced.
     */
    private ArrayList<CommentBean> commentList = new ArrayList<>();

    /**
     * Stays null until the first successful detail response reaches bindActivity; click handlers
     * serialize it into the intents they start.
     */
    private SpActBean actBean = null;

    /**
     * Set in onCreate and cleared in onDestroy; used as the Context for adapters, the app check
     * and result checks.
     */
    private Context context = null;

    private BroadcastReceiver actReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent==null)
                return;
            // This action is the one passed to super.onCreate in onCreate, so this is the only
            // broadcast expected here; both the detail and the comments are refetched for the id
            // in the "actid" extra.
            if(intent.getAction().equals("obrelia.com.actaddchange")) {
                String actid=intent.getStringExtra("actid");
                loadActivity(actid);
                loadComments(actid);
            }
        }
    };

    /**
     * Built with this activity as its NetCallBack, so each request that sets this handler is
     * answered through netResponse with the msgWhat it was sent with.
     */
    private IdcsHandler handler = new IdcsHandler(this);

    /**
     * Sizes the image area to a 5:3 width-to-height ratio of the screen width, using integer
     * division, e.g. a 1080 px wide screen gives 1080*3/5 = 648 px. The cast requires imgLayout's
     * parent to be a LinearLayout.
     */
    private void setImageLayoutHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        SpActivityDetailAct.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgLayout
                .getLayoutParams();
        layoutParams.height = screenWidth * 3 / 5;
        imgLayout.setLayoutParams(layoutParams);
    }

    /**
     * Posts the user id and activity id under "uid" and "acid"; the reply is handled
     * asynchronously in netResponse case 1.
     */
    private void loadActivity(String actid) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("https://sportsapp.example/mobileApp/getSpActivity");
        // The 1 here must match case 1 in netResponse and the {1, 2} passed to super.onDestroy in
        // onDestroy.
        netSetting.setMsgWhat(1);
        netSetting.setHandler(handler);
        netSetting.setDebugStr("{\"result\":{\"addr\":\"北京市大兴区北邮宾馆\",\"content\":\"本活动是为格斗爱好者举办的观摩赛\",\"entry_mode\":\"线下报名：陈晓 13000000000、在线报名\",\"evaluated\":\"0\",\"fee\":\"300元，在线报名280元\",\"id\":\"1\",\"laucher\":\"刘伟\",\"lecturer_group\":\"孙磊、周涛\",\"name\":\"2016年3月15日在北京开展格斗模拟的活动\",\"organization_scale\":\"预计200人\",\"partner\":\"北京第三体育学校\",\"public_date\":\"2015-12-25\",\"scan_count\":\"125\",\"signed\":\"1\",\"time\":\"2015-12-02 12:00\",\"timeline\":\"2016-3-10 18:00\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\",\"imgset\":[\"http://attach.bbs.miui.com/forum/201201/28/1655386h9glcbup19ntpb5.jpg\",\"http://a2.att.hudong.com/71/79/01300192797514132245790424202.jpg\",\"http://www.pptok.com/wp-content/uploads/2012/06/xuncai-9.jpg\",\"http://tupian.qqjay.com/u/2012/1017/15_17378_27.jpg\"]},\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("uid", UserUtil.getUid()));
        netSetting.addParam(new PostParam("acid", actid));
        NetUtil.request(netSetting);
    }

    /**
     * Status values are compared as strings, so only "1" counts as done. For user types 1–4 a
     * button stays enabled unless its status is "1". Types 5 and 6 always get both buttons
     * disabled. Any other user type matches no case and leaves the buttons as they were.
     */
    private void updateButtonStates(String registStatus, String commentStatus) {
        switch (UserUtil.getUserType()) {
            case 1:
            case 2:
            case 3:
            case 4:
                //这几类用户未报名、未评论时可以报名和评论
                if ("1".equals(registStatus)) { //已经报名
                    regOnlineButton.setEnabled(false);
                } else {
                    regOnlineButton.setEnabled(true);
                }
                if ("1".equals(commentStatus)) { //已经评论
                    commButton.setEnabled(false);
                } else {
                    commButton.setEnabled(true);
                }
                break;
            case 5:
            case 6:
                //这两类用户不能报名和评论
                regOnlineButton.setEnabled(false);
                commButton.setEnabled(false);
                break;
        }
    }

    /**
     * A new CommentAdapter is made on every call over the same commentList. An empty result makes
     * the list show emptyView instead.
     */
    private void showComments(List<CommentBean> comments) {
        commentList.clear();
        commentList.addAll(comments);
        CommentAdapter adapter = new CommentAdapter(context, commentList);
        commentListView.setAdapter(adapter);
        commentListView.setEmptyView(emptyView);
    }

    /**
     * Fills every detail view from the bean and keeps it in actBean for later clicks. It then sets
     * buttons, images and click listeners, and announces the new detail. This runs again on each
     * refresh triggered by actReceiver.
     */
    private void bindActivity(SpActBean actBean) {
        this.actBean = actBean;

        nameView.setText(actBean.getTitle());
        initiatorView.setText(actBean.getInitiator());
        cooperatorView.setText(actBean.getCooperator());
        lecturerMissionView.setText(actBean.getLecturerMission());
        activityTimeView.setText(actBean.getActivityTime());
        hostPlaceView.setText(actBean.getHostPlace());
        joinCostView.setText(actBean.getJoinCost());
        registWayView.setText(actBean.getRegistWay());
        registEndTimeView.setText(actBean.getRegistEndTime());
        sizeOfOrgView.setText(actBean.getSizeOfOrg());
        // Only "0" shows the not-registered string; any other value, including null, shows
        // registered. The comment status on the next line follows the same rule.
        registStatusView.setText("0".equals(actBean.getRegistStatus()) ? getString(R.string.spact_unregist) : getString(R.string.spact_hasregist));
        commentStatusView.setText("0".equals(actBean.getCommentStatus()) ? getString(R.string.spact_uncomm) : getString(R.string.spact_hascomm));
        introductionView.setText(actBean.getIntroduction());
        scanCountView.setText(actBean.getScanCount());
        releaseTimeView.setText(CheckUtil.formatDate(actBean.getReleaseTime()));

        // Only spannable text is rewritten here: each URLSpan is replaced by a LinkClickSpan over
        // the same range, so tapping a link opens the in-app web view. clearSpans also drops any
        // non-link spans on the copy; plain, non-spannable text is left as set.
        CharSequence text = introductionView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable tempSpannable = (Spannable) introductionView.getText();
            URLSpan[] urlSpans = tempSpannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                LinkClickSpan clickSpan = new LinkClickSpan(urlSpan.getURL());
                style.setSpan(clickSpan, tempSpannable.getSpanStart(urlSpan),
                        tempSpannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            introductionView.setText(style);
        }

        updateButtonStates(actBean.getRegistStatus(), actBean.getCommentStatus());

        // Copies the bean's image list. The first image is loaded into imgShow, with
        // R.mipmap.icon_deerr as the fallback resource. The gallery button appears only when there
        // are at least two images, e.g. one image gives a visible picture and a hidden button.
        List<String> imgList = new ArrayList<String>();
        imgList.addAll(actBean.getImgList());
        if (imgList.size() > 0) {
            imgLayout.setVisibility(View.VISIBLE);
            imgShow.setVisibility(View.VISIBLE);
            IdcsUtil.loadImg(imgShow, CheckUtil.getImgUrl(imgList.get(0)),
                    R.mipmap.icon_deerr);
        } else {
            imgLayout.setVisibility(View.GONE);
            imgShow.setVisibility(View.GONE);
        }

        if (imgList.size() > 1) {
            tujiButton.setVisibility(View.VISIBLE);
        } else {
            tujiButton.setVisibility(View.GONE);
        }

        imgShow.setOnClickListener(multClickListener);
        tujiButton.setOnClickListener(multClickListener);

        // Listeners are re-set on every bind; setting the same listener again just replaces the
        // previous one.
        bindClickListeners();

        // Broadcasts the full bean as JSON after each successful bind, under "act_info" and action
        // "obrelia.com.actdetail".
        Intent intent = new Intent();
        intent.setAction("obrelia.com.actdetail");
        intent.putExtra("act_info", JSON.toJSONString(this.actBean));
        sendBroadcast(intent);
    }

    /**
     * 做一些初始化的工作
     */
    private void loadInitialData() {
        updateButtonStates("1", "1");

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                SpActBean intentdata = JSON.parseObject(bundle.getString("spactinfo"), SpActBean.class);
                if (intentdata != null) {
                    String actid = intentdata.getId();
                    loadActivity(actid);
                    loadComments(actid);
                }
            }
        }
    }

    /**
     * The same multClickListener serves every clickable view; it routes by view id.
     */
    private void bindClickListeners() {
        hostPlaceView.setOnClickListener(multClickListener);
        regOnlineButton.setOnClickListener(multClickListener);
        commButton.setOnClickListener(multClickListener);
    }

    /**
     * Sends only the activity id; the result is tagged 2, which matches case 2 in netResponse and
     * the {1, 2} passed to super.onDestroy.
     */
    private void loadComments(String actid) {
        NetSetting netSetting = new NetSetting().initParams();
        netSetting.setUrl("https://sportsapp.example/mobileApp/getSpActivityEvalist");
        netSetting.setMsgWhat(2);
        netSetting.setHandler(handler);
        netSetting.setDebugStr("{\"list\":[{\"content\":\"评价内容AAAAAAA\",\"user\":{\"uid\":\"0\",\"nickname\":\"李华0\"}},{\"content\":\"评价内容AAAAAAA\",\"user\":{\"uid\":\"1\",\"nickname\":\"李华1\"}},{\"content\":\"评价内容AAAAAAA\",\"user\":{\"uid\":\"2\",\"nickname\":\"李华2\"}},{\"content\":\"评价内容AAAAAAA\",\"user\":{\"uid\":\"3\",\"nickname\":\"李华3\"}},{\"content\":\"评价内容AAAAAAA\",\"user\":{\"uid\":\"4\",\"nickname\":\"李华4\"}}],\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        netSetting.addParam(new PostParam("acid", actid));
        NetUtil.request(netSetting);
    }

    /**
     * Uses the place text as shown, so nothing happens while it is empty. If the package
     * "com.autonavi.minimap" is installed, a keyword navigation URI for that package is opened.
     * Otherwise a web geocoder page is opened in whatever app handles ACTION_VIEW. The address is
     * URI-encoded in both cases, e.g. a space becomes %20.
     */
    private void openMap() {
        //跳转地图
        String address = hostPlaceView.getText().toString();
        if (!StringUtil.isEmpty(address)) {
            Intent intent = null;
            if (IdcsUtil.isAppInstalled(context, "com.autonavi.minimap")) {
                LogUtil.d("com.autonavi.minimap is installed");
                intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("androidamap://keywordNavi?sourceApplication=softname&keyword=" + Uri.encode(address) + "&style=2"));
                intent.setPackage("com.autonavi.minimap");

            } else {
                LogUtil.d("no map  is installed");
                //用浏览器打开百度地图网页
                Uri uri = Uri.parse("http://api.map.baidu.com/geocoder?address=" + Uri.encode(address) + "&output=html");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setData(uri);
            }
            startActivity(intent);
        }
    }

    /**
     * The register/comment intent is built before the switch but started only by the two button
     * cases. It carries the serialized actBean plus a "spactreg2commact" mode extra that tells
     * that screen which action to show.
     */
    private OnMultClickListener multClickListener = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);

            Intent intent = new Intent(SpActivityDetailAct.this, SpActReg2CommAct.class);
            intent.putExtra("spactinfo", JSON.toJSONString(actBean));
            switch (v.getId()) {
                case R.id.tv_hostplace:
                    openMap();
                    break;

                case R.id.img_show:
                case R.id.btn_tuji_show:
                    // The gallery always opens at index 0 with the full image list as JSON,
                    // whether the picture or the gallery button was tapped.
                    Intent intent2show = new Intent(context, ViewGallyAc.class);
                    intent2show.putExtra("viewpagerkey", "viewpager_dynamic_detail");
                    intent2show.putExtra("currentpoi", 0);
                    intent2show.putExtra("pics", JSON.toJSONString(actBean.getImgList()));
                    startActivity(intent2show);
                    break;

                case R.id.detail_toregistonline:
                    intent.putExtra("spactreg2commact", "spactreg2commact_reg");
                    startActivity(intent);
                    break;
                case R.id.detail_tocomm:
                    intent.putExtra("spactreg2commact", "spactreg2commact_comm");
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Dispatches on the msgWhat set when the request was built. Case 1 is the detail, parsed as
     * Result<SpActivity>; case 2 is the comment list, parsed as Result<Evaluate>. Any other value
     * is ignored. Views are touched only when NetUtil.isSuccess accepts the parsed result.
     */
    @Override
    public void netResponse(int msgWhat, String data) {
        Result result = null;
        switch (msgWhat) {
            case 2:
                result = JSON.parseObject(data, new TypeReference<Result<Evaluate>>() {
                });
                if (NetUtil.isSuccess(context, result)) {
                    showComments(ModelConverter.toCommentList(result.getList()));
                }
                break;
            case 1:
                result = JSON.parseObject(data, new TypeReference<Result<SpActivity>>() {
                });
                if (NetUtil.isSuccess(context, result)) {
                    SpActBean spActBean = ModelConverter.toSpActBean((SpActivity)result.getResult());
                    bindActivity(spActBean);
                }
                break;
        }

    }

    /**
     * The first super.onCreate call is the platform one. The second hands the layout, action bar
     * model, receiver and broadcast action to the base class. context is assigned before
     * loadInitialData, because later responses pass it to NetUtil and the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ModActBar modActBar = new ModActBar();
        modActBar.setShowLeft(true);
        modActBar.setShowTitle(true);
        modActBar.setTitleStr(getResources().getString(R.string.spact_detail));

        super.onCreate(savedInstanceState, this,
                R.layout.la_spact_detail, modActBar,
                actReceiver, "obrelia.com.actaddchange");

        // imgLayout is injected by super.onCreate, so this must come after it.
        setImageLayoutHeight();

        context = this;

        loadInitialData();
    }

    /**
     * The ids {1, 2} are the msgWhat values of the two requests this page sends. Both handler and
     * context are nulled only after that base call has received them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        super.onDestroy(handler, this, actReceiver,
                new int[]{1, 2});
        context = null;
        handler = null;
    }

    /**
     * Replaces a plain URL link in the introduction so that a tap opens DetailWebView with this
     * url and a fixed title.
     */
    private class LinkClickSpan extends ClickableSpan {
        private String url;

        LinkClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // Sets the tapped TextView's background to fully transparent before leaving the page.
            widget.setBackgroundColor(Color.parseColor("#00000000"));
            Intent detailintent = new Intent(SpActivityDetailAct.this, DetailWebView.class);
            detailintent.putExtra("detailwebview", "web_actdetail");
            detailintent.putExtra("detailwebview_title", getResources().getString(R.string.spact_detail_url));
            detailintent.putExtra("detailwebview_url", url);
            startActivity(detailintent);
        }
    }
}
