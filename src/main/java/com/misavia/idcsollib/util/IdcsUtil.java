/*
 * Static helpers that keep no state of their own. Activity tracking is delegated to
 * com.garsazo.lib.app.x.Ext, view injection, debug logging and URL image loading go to xUtils' x,
 * and resource images go to xImg.
 */
package com.misavia.idcsollib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.garsazo.lib.util.xImg;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Library entry: xUtils init, view injection, the activity stack (kept in com.garsazo.lib.app.x.Ext)
 * and image loading.
 */
public class IdcsUtil {

    /**
     * config is not used; debug turns on xUtils debug logging.
     */
    public static void initUtil(Application app, Object config, boolean debug) {
        com.garsazo.lib.app.x.Ext.init(app);
        x.Ext.setDebug(debug);
    }

    public static void inject(Activity activity) {
        x.view().inject(activity);
    }

    public static void addAcStack(Activity activity) {
        com.garsazo.lib.app.x.Ext.addActivity(activity);
    }

    public static void popAcStack(Activity activity) {
        com.garsazo.lib.app.x.Ext.popActivity(activity);
    }

    public static void popAllAcStack() {
        com.garsazo.lib.app.x.Ext.clearAllActivity();
    }

    public static void loadImg(ImageView imageView, String url, int defaultResId) {
        // One drawable serves as both the loading and the failure placeholder, and the loaded
        // image is center-cropped to fill the view.
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(defaultResId)
                .setFailureDrawableId(defaultResId)
                .build();
        x.image().bind(imageView, url, options);
    }

    public static void loadImg(ImageView imageView, int resId) {
        // Resource images skip xUtils and go through xImg, without any placeholder options.
        xImg.loadImg(resId, imageView);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A NameNotFoundException from this lookup is the not-installed signal; flags 0 ask
            // for no extra package details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
