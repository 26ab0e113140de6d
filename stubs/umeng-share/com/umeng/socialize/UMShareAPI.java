// Stand-in for Umeng share 6.x UMShareAPI (not served): no third-party app; authorization and sign-in succeed at once and hand the listener a user made from the platform name.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Set<SHARE_MEDIA> authorized = new HashSet<>();
    private UMShareConfig config = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        DeviceConfig.context = context.getApplicationContext();
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public static void init(Context context, String appKey) {
        get(context);
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    /**
     * The listener is called back before this method returns, with a made-up user. The library
     * instead opens the platform's app or page and answers later through onActivityResult, which
     * does nothing here.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        authorized.add(platform);
        listener.onComplete(platform, 0, user(platform));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        authorized.remove(platform);
        listener.onComplete(platform, 1, new HashMap<String, String>());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (config.needAuthOnGetUserInfo) authorized.add(platform);
        listener.onComplete(platform, 2, user(platform));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> user(SHARE_MEDIA platform) {
        Map<String, String> user = new HashMap<>();
        String id = platform.name().toLowerCase();
        user.put("uid", id + "-user");
        user.put("name", id + " user");
        user.put("iconurl", "");
        user.put("gender", "男");
        return user;
    }
}
