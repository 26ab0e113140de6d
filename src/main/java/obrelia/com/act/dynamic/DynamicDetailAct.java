/*
 * Shows one dynamic item in full: title, text, view count, time, a lead image and optionally a
 * gallery button. onCreate sets up the action bar and layout, sizes the image area from the screen
 * width and reads a JSON DynamicBean from the intent extras to get the id to request. The reply
 * reaches netResponse under id 1 and is converted and shown by showDynamic. That method also
 * stores the bean for the click listener and rewrites links in the text into DynamicUrlSpan
 * objects. A tap on the image or the gallery button opens ViewGallyAc with the image list, and a
 * tap on a link opens DetailWebView.
 */
package obrelia.com.act.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import org.xutils.view.annotation.ViewInject;

import obrelia.com.R;
import obrelia.com.act.viewpager.ViewGallyAc;
import obrelia.com.act.webview.DetailWebView;
import obrelia.com.base.BaseActWithActionbar;
import obrelia.com.model.DynamicBean;
import obrelia.com.model.ModActBar;
import obrelia.com.model.respmodel.Dynamic;
import obrelia.com.model.respmodel.Result;
import obrelia.com.util.CheckUtil;
import obrelia.com.util.ModelConverter;
import obrelia.com.util.NetUtil;

public class DynamicDetailAct extends BaseActWithActionbar implements IdcsHandler.NetCallBack {

    @ViewInject(R.id.tv_title)
    private TextView titleView;

    @ViewInject(R.id.tv_content)
    private TextView contentView;

    @ViewInject(R.id.tv_already_browser)
    private TextView browseCountView;

    @ViewInject(R.id.tv_release_time)
    private TextView timeView;

    @ViewInject(R.id.imglayout)
    private RelativeLayout imageLayout;

    @ViewInject(R.id.img_show)
    private ImageView imageView;

    @ViewInject(R.id.btn_tuji_show)
    private Button galleryButton;

    /**
     * The bean last passed to showDynamic. The click listener reads its image list, and it is set
     * before that listener is attached.
     */
    private DynamicBean dynamic;

    /**
     * The activity itself, kept from onCreate until onDestroy for checkResult and for building
     * intents.
     */
    private Context context;

    private IdcsHandler handler = new IdcsHandler(this);

    /**
     * Makes the image area three fifths of the screen width using integer maths. For example, 1080
     * px wide gives 3240 / 5 = 648 px high.
     */
    private void adjustImageHeight(){

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels; // 屏幕的宽度
        // The cast only works while the image layout's parent in la_dynamic_detail is a
        // LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
        lp.height = screenWidth * 3/5;
        imageLayout.setLayoutParams(lp);

    }

    /**
     * Posts the item id under request id 1. The debug string has the result/rspCode/rspMsg shape
     * that netResponse parses.
     */
    private void loadDetail(String id){
        NetSetting ns = new NetSetting().initParams();
        ns.setUrl("https://fitness.example/mobileApp/getSpDynamicDetail");
        ns.setMsgWhat(1);
        ns.setHandler(handler);
        ns.setDebugStr("{\"result\":{\"content\":\"\u5177\u4f53\u7684\u5065\u8eab\u52a8\u6001\u5185\u5bb9AAA\",\"id\":\"1\",\"name\":\"2016\u5e74\u521d\u6df1\u5733\u6821\u533a\u987a\u5229\u5f00\u73ed\",\"public_date\":\"2015-12-02\",\"scan_count\":\"126\",\"imglpath\":\"http://f.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b2117e58c50dc88065380cd78e7b.jpg\",\"imgset\":[\"http://attach.bbs.miui.com/forum/201201/28/1655386h9glcbup19ntpb5.jpg\",\"http://a2.att.hudong.com/71/79/01300192797514132245790424202.jpg\",\"http://www.pptok.com/wp-content/uploads/2012/06/xuncai-9.jpg\",\"http://tupian.qqjay.com/u/2012/1017/15_17378_27.jpg\"],},\"rspCode\":\"0\",\"rspMsg\":\"success\"}");
        ns.addParam(new PostParam("id",id));
        NetUtil.send(ns);
    }

    private void showDynamic(DynamicBean d){

        titleView.setText(d.getTitle());
        contentView.setText(d.getContent());
        browseCountView.setText(d.getScanCount());
        timeView.setText(d.getReleaseTime());

        // Stored before any listener is attached, so a tap always finds the current bean.
        dynamic = d;

        ArrayList<String> data = new ArrayList<>();
        data.addAll(d.getImglist());

        // With at least one image, the first one is loaded into the lead view after
        // CheckUtil.formatImageUrl, with icon_deerr as the fallback drawable. With no images, the
        // whole image area is hidden.
        if(data.size() > 0 ){
            imageLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            IdcsUtil.loadImg(imageView, CheckUtil.formatImageUrl(data.get(0)),
                    R.mipmap.icon_deerr);
        }else{
            imageLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }

        // The gallery button is turned on only when there are two or more images, and this code
        // never hides it.
        if (data.size() > 1) {
             // 显示查看图集按钮
            galleryButton.setVisibility(View.VISIBLE);
        }

        imageView.setOnClickListener(multClickListener);
        galleryButton.setOnClickListener(multClickListener);

        // 将内容中的超链接替换为自定义的点击处理
        CharSequence text = contentView.getText();
        // Only runs when the view holds Spannable text. Plain text set by setText above skips the
        // link rewrite.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) contentView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans removes every span from the copy, so only the link spans added below
            // remain in the text shown.
            style.clearSpans();
            // Each URLSpan is replaced by a DynamicUrlSpan over the same start and end. For
            // example, two links in the text give two DynamicUrlSpans at the same offsets.
            for (URLSpan url : urls) {
                DynamicUrlSpan myURLSpan = new DynamicUrlSpan(url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            contentView.setText(style);
        }

    }

    /**
     * Sends a request only when the intent has extras. The "dynamicbean" extra is expected to hold
     * a DynamicBean as JSON.
     */
    private void loadDetailFromIntent(){
        Intent i = getIntent();

        if (i!=null){
            Bundle b = i.getExtras();

            if (b!=null) {
                String json = b.getString("dynamicbean");
                DynamicBean ndb = JSON.parseObject(json, DynamicBean.class);

                // Falls back to id "0" when StringUtil.notNull rejects the parsed bean.
                String id = StringUtil.notNull(ndb) ? ndb.getId() : "0";
                loadDetail(id);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init the title
        ModActBar mab = new ModActBar();
        mab.setShowLeft(true);
        mab.setShowTitle(true);
        mab.setTitleStr(getResources().getString(R.string.dynamic_detail));

        onCreate(savedInstanceState,this,R.layout.la_dynamic_detail,mab);

        // Runs after the base onCreate, since the injected image layout must exist before its params
        // are read.
        adjustImageHeight();
        // Assigned before loadDetailFromIntent, so the context is set by the time the reply is
        // checked.
        context = this;
        loadDetailFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the handler and request id 1 to the base class's teardown, then releases both
        // fields.
        onDestroy(handler, 1);

        handler = null;
        context = null;
    }

    @Override
    public void netResponse(int id, String result) {
        switch(id){
            case 1:
                Result<Dynamic> r = JSON.parseObject(result,new TypeReference<Result<Dynamic>>(){});

                // Shows the item only when checkResult accepts the reply and the result object
                // passes StringUtil.isNul. Otherwise the screen keeps its layout defaults.
                if(NetUtil.checkResult(context,r)){
                    Dynamic d = r.getResult();
                    if (!StringUtil.isNul(d)){
                        showDynamic(ModelConverter.toDynamicBean(d));
                    }
                }
                break;
        }
    }

    /**
     *  监听点击事件
     */
    private OnMultClickListener multClickListener = new OnMultClickListener() {
        @Override
        public void onMultClick(View v) {
            super.onMultClick(v);

            // The lead image and the gallery button do the same thing: they open the viewer at
            // position 0 with the image list sent as a JSON array string.
            switch (v.getId()){

                case R.id.img_show:
                case R.id.btn_tuji_show:
                    // 跳到查看大图界面
                    Intent i = new Intent(context,ViewGallyAc.class);
                    i.putExtra("viewpagerkey","viewpager_dynamic_detail");
                    i.putExtra("currentpoi",0);
                    i.putExtra("pics", JSON.toJSONString(dynamic.getImglist()));
                    startActivity(i);

                    break;
            }
        }
    };

    /**
     * 自定义动态详情中超链接的点击事件，点击动态详情中的超链接会触发
     */
    private class DynamicUrlSpan extends ClickableSpan {
        /**
         * Link target copied from the original URLSpan and passed to DetailWebView on click.
         */
        private String url;

        DynamicUrlSpan(String url) {
            this.url = url;
        }
        @Override
        public void onClick(View widget) {
            // Sets a fully transparent background on the tapped TextView, then opens the link in
            // DetailWebView with a title from resources.
            widget.setBackgroundColor(Color.parseColor("#00000000"));
            // 采用自定义的WebView打开这个网页
            Intent intent = new Intent(DynamicDetailAct.this,DetailWebView.class);
            intent.putExtra("detailwebview","web_dynamicdetail");
            intent.putExtra("detailwebview_title",getResources().getString(R.string.dynamic_detail_url));
            intent.putExtra("detailwebview_url",url);
            startActivity(intent);
        }
    }

}
