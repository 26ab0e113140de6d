/*
 * Gathers app-wide helpers built on the application context from AppUtil.ctx(): long toasts,
 * colour and drawable lookup, screen size in pixels, and image loading. Glide helpers each build
 * one request with different crop, cache and placeholder settings. The xUtils helpers return
 * ImageOptions for x.image().bind, and two test methods bind fixed remote images with them.
 */
package com.garsazo.lib.tool

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.Toast

import com.garsazo.lib.GlideApp
import com.garsazo.lib.R
import com.garsazo.lib.app.AppUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy

import org.xutils.image.ImageOptions
import org.xutils.x

/**
 *  基础 Utils  工具类  - 所有内容通过kotlin object 自动继承单例
 *  图片加载 - 色值 toast 资源获取 - 等相关公用
 */
object xTool{

    /******************************************* 基础内容 *******************************************/

    //toast 内容
    fun toast(toastStr : String){
        // Shows through the application context, not a caller's, and always with LENGTH_LONG.
        Toast.makeText(AppUtil.ctx() ,toastStr, Toast.LENGTH_LONG).show()
    }
    //资源 获取
    fun getColor(colorID: Int) : Int{
        return ContextCompat.getColor(AppUtil.ctx(), colorID)
    }

    fun getDrawable(mipId: Int) : Drawable?{
        return ContextCompat.getDrawable(AppUtil.ctx(), mipId)
    }


    //获取屏幕宽
    fun getScreenW():Int {
        // Width in pixels from the application's display metrics; getScreenH reads heightPixels
        // the same way.
        val dm = AppUtil.ctx().resources.displayMetrics
        return dm.widthPixels
    }

    //获取屏幕高
    fun getScreenH() : Int{
        val dm = AppUtil.ctx().resources.displayMetrics
        return dm.heightPixels
    }



    /*************************************** Image Build ******************************************/

    /**
     * Glide 图片加载
     * 图片加载 - 使用默认图片
     * icon 加载 -  原尺寸
     * 圆形图片 加载 - 默认 circle 头像
     */
    fun loadImage(imageView: ImageView, imageUrl:String) {
        // Centre-crops to the view and shows ic_def_img both while loading and when loading fails.
        GlideApp.with(AppUtil.ctx())
                .load(imageUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_def_img)
                .error(R.drawable.ic_def_img)
                .into(imageView)
    }

    fun loadImageSDcard(imageView: ImageView, imageUrl:String){
        // Sets no placeholder or error image; the memory cache stays on, and only the decoded
        // resource is cached on disk.
        GlideApp.with(AppUtil.ctx())
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)
    }

    fun loadIcon(imageView: ImageView, imageUrl:String) {
        // Like loadImage but without centerCrop; ic_def_img still stands in while loading and on
        // failure.
        GlideApp.with(AppUtil.ctx())
                .load(imageUrl)
                .placeholder(R.drawable.ic_def_img)
                .error(R.drawable.ic_def_img)
                .into(imageView)
    }

    fun loadCircleImage(imageView: ImageView, imageUrl: String) {
        // Centre-crops, then circle-crops; Glide skips the optional circle crop for resource types
        // it cannot transform, and the yellow default head shows while loading and on error.
        GlideApp.with(AppUtil.ctx())
                .load(imageUrl)
                .centerCrop()
                .optionalCircleCrop()
                .placeholder(R.drawable.ic_def_head_yellow)
                .error(R.drawable.ic_def_head_yellow)
                .into(imageView)
    }


    /**
     * XUtils 图片框架使用 ，comm 使用方法使用 xUtils3 示例 ，
     * 如果使用 xUtils3  建议封装 到一个 utils 中
     */
    fun commonOpt() : ImageOptions{
        // Crops and fades in, with ic_def_img for loading and failure; getDrawable resolves both
        // again on every call.
        return ImageOptions.Builder()
                .setCrop(true)
                .setLoadingDrawable(getDrawable(R.drawable.ic_def_img))
                .setFailureDrawable(getDrawable(R.drawable.ic_def_img))
                .setFadeIn(true)
                .build()
    }


    fun iconOpt() : ImageOptions{
        // No crop and FIT_XY, so the image stretches to fill the view, with no loading or failure
        // image.
        return ImageOptions.Builder()
                .setCrop(false)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setFadeIn(true)
                .build()
    }

    fun circleOpt() : ImageOptions{
        // Like commonOpt but circular, with ic_def_head_round as the loading and failure image.
        return ImageOptions.Builder()
                .setCrop(true)
                .setFadeIn(true)
                .setLoadingDrawable(getDrawable(R.drawable.ic_def_head_round))
                .setFailureDrawable(getDrawable(R.drawable.ic_def_head_round))
                .setCircular(true)
                .build()
    }

    fun imageTest(imageview: ImageView){
        // Binds a fixed remote image with commonOpt; imageRoundTest does the same with circleOpt.
        x.image().bind(imageview , "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1535024811170&di=50477646720a7077f54b7329c24d3b32&imgtype=jpg&src=http%3A%2F%2Fimg1.imgtn.bdimg.com%2Fit%2Fu%3D3976387526%2C2402385588%26fm%3D214%26gp%3D0.jpg" , commonOpt())
    }

    fun imageRoundTest(imageview: ImageView){
        x.image().bind(imageview , "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1534998194430&di=7d1a1cc5ac3d569b606c276f53778929&imgtype=0&src=http%3A%2F%2Fimg4.xiazaizhijia.com%2Fwalls%2F20151113%2Fmid_942915da2aec95d.jpg" , circleOpt())
    }



}
