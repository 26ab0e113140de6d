/*
 * An Application class that, at startup, initialises the utility library, JPush, crash reporting
 * and the Album picker, with their debug flags tied to isDebugModel. It also keeps a static list
 * of Activities.
 */
package obrelia.com;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.misavia.idcsollib.util.IdcsUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.base.BaseApp;
import obrelia.com.util.MediaLoader;

public class SaipuApp extends BaseApp {

    /**
     * Passed to IdcsUtil, JPush and CrashReport alike, so one change switches all three.
     */
    private boolean isDebugModel = false;

    public static final int VOCODETIME = 300 * 1000;

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化工具库，第三个参数为true，则表明是测试版的程序。
        IdcsUtil.initUtil(this, null, isDebugModel);

        // 推送平台 并设置日志  true 为打开  false 为关闭
        JPushInterface.setDebugMode(isDebugModel);
        JPushInterface.init(this);

        //腾讯Bugy 平台  并设置日志  true 为打开  false 为关闭
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebugModel);

        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
    }


    //Activity容器
    public static List<Activity> mActs = new ArrayList<>();

    public static void addAct(Activity ac) {
        mActs.add(ac);
    }

    public static void removeAct(Activity ac) {
        mActs.remove(ac);
    }

    public static void removeAllAct() {
        // Finishes each registered Activity in list order, then empties the list in one step.
        for (int i = 0; i < mActs.size(); i++) {
            mActs.get(i).finish();
        }
        mActs.clear();
    }


}
