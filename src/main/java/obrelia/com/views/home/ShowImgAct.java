/*
 * Shows a contract bill image. onCreate joins the event bus and requests the electronic bill,
 * adding the stored user token when there is one. The reply is tagged "WHT_SHOWIMG" and carries a
 * download path, which initData loads into the image view with Glide.
 */
package obrelia.com.views.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.event.xEbs;
import com.garsazo.lib.model.xNtRsp;
import com.garsazo.lib.util.xStr;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;

import obrelia.com.R;
import obrelia.com.base.AbActWthBar;
import obrelia.com.model.ShowImgHTbean;
import obrelia.com.model.rsp.Result;
import obrelia.com.net.NetReq;
import obrelia.com.net.NetUtils;
import obrelia.com.tool.util.SpStrings;
import obrelia.com.util.GlideCacheUtil;
import obrelia.com.views.onlineeducation.bean.LessonQ;

@ContentView(R.layout.act_showhetong)
public class ShowImgAct extends AbActWthBar {
    /**
     * Looked up only in initData, so it stays null until a successful reply arrives.
     */
    private ImageView billImg;
    /**
     * comBuild fills this request's common fields before the token is added.
     */
    private LessonQ lessonQ = new LessonQ();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        setToolBarBack();
        setToolBarTitle("合同账单");
        getBillInfo();
    }

    private void initData(String path) {
        billImg = (ImageView) findViewById(R.id.wb_showimg);
        // Cached images are cleared first, so a bill that changed behind the same path is loaded
        // fresh rather than from the cache.
        GlideCacheUtil.getInstance().clearImageAllCache(this);
        Glide.with(this).load(path).into(billImg);
    }

    private void getBillInfo(){
        lessonQ.comBuild();
        if (!xStr.isEmpty(SpStrings.getUserToken()))
            lessonQ.setToken(SpStrings.getUserToken());
        NetReq.getElectronicBill("WHT_SHOWIMG", NetUtils.gen2Str(lessonQ));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xNtRsp rsp) {
        if(xStr.isNull(rsp)) return;
        switch (rsp.getWhat()) {
            case "WHT_SHOWIMG":
                Result<ShowImgHTbean> result = JSON.parseObject(rsp.getMsg(),new TypeReference<Result<ShowImgHTbean>>(){});
                // Only a successful reply loads an image; a failed one leaves the view empty.
                if(NetUtils.isSuccess(result)){
                    ShowImgHTbean showImgHTbean = result.getResult();
                    String path = showImgHTbean.getDownld_path();

                    initData(path);
                    return;
                }

                break;
        }

    }
}
