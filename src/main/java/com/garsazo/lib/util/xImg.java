/*
 * Image helpers over the xUtils image module. It keeps lazily built, shared ImageOptions for three
 * cases: center-crop images with a login-icon placeholder, images stretched to fit, and circular
 * avatars. Its load methods bind a URL to an ImageView using one of these options. cacheImg
 * downloads an image into the library's file cache without any view, and loadCircle hands off to
 * xTool rather than using the options here.
 */
package com.garsazo.lib.util;

import android.widget.ImageView;

import com.garsazo.lib.R;
import com.garsazo.lib.tool.xTool;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class xImg {

    private static ImageOptions defOption;
    private static ImageOptions fixDefOption;
    private static ImageOptions cirOption;

    /**
     * new File only throws for a null path, which is a NullPointerException and so a
     * RuntimeException; in that case null is returned. A non-null result does not mean the file
     * exists.
     */
    public static File loadFile(String filePath){
        File file=null;
        try {
            file=new File(filePath);
        } catch (RuntimeException e) {
            e.printStackTrace();
            xL.d("file not exist");
        }
        return file;
    }

    /**
     * Built on the first call, after which the same instance is returned to every caller.
     */
    public static ImageOptions getDefOp(){
        if(defOption==null){
            defOption = new ImageOptions.Builder()
                    .setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setFailureDrawableId(R.drawable.icon_login)
                    .setLoadingDrawableId(R.drawable.icon_login)
                    .build();
        }
        return defOption;
    }

    /**
     * FIT_XY stretches the image to the view's exact bounds; no loading or failure drawable is set
     * for this option.
     */
    public static ImageOptions getFixDefOp(){
        if(fixDefOption==null){
            fixDefOption = new ImageOptions.Builder()
                    .setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
        }
        return fixDefOption;
    }

    /**
     * Unlike the other getters, this builds a new options object on each call.
     */
    public static ImageOptions getCenterInsideOption(){
        return  new ImageOptions.Builder()
            .setIgnoreGif(false)
            .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_INSIDE)
            .build();
    }

    /**
     * Circular avatar options that show the round default head icon while loading and on failure.
     */
    public static ImageOptions getCirOp(){
        if(cirOption==null){
            cirOption = new ImageOptions.Builder()
                    .setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setFailureDrawableId(R.drawable.ic_def_head_round)
                    .setLoadingDrawableId(R.drawable.ic_def_head_round)
                    .setCircular(true)
                    .build();
        }
        return cirOption;
    }

    public static void loadImg(String url,ImageView imageView){
        // The URL is logged at error level, which xL prints only in debug builds.
        xL.e(url);
        x.image().bind(imageView,url,getDefOp());
    }

    public static void loadFixImg(String url,ImageView imageView){
        xL.e(url);
        x.image().bind(imageView,url,getFixDefOp());
    }

    public static void loadCenterInsideImg(String url,ImageView imageView){
        x.image().bind(imageView,url,getCenterInsideOption());
    }

    public static void loadCircle(String url,ImageView imageView){
        xTool.INSTANCE.loadCircleImage(imageView,url);
    }

    public static void cacheImg(String url){
        // Every callback body is empty, so the download matters only for filling the cache;
        // success and failure go unreported.
        x.image().loadFile(url,getDefOp(), new Callback.CacheCallback<File>() {
            @Override
            public boolean onCache(File result) {
                return false;
            }

            @Override
            public void onSuccess(File result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * A local drawable resource is set directly on the view, bypassing xUtils and any options.
     */
    public static void loadImg(int resId,ImageView imageView){
        imageView.setImageResource(resId);
    }




}
