/*
 * A CardView base class with shared helpers for cards. It sets the card background colour from a
 * 0, 1 or other code, colours views from colour strings, feeds banner images, and shows or hides a
 * view by whether a value is null.
 */
package obrelia.com.base.views

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View

import com.garsazo.lib.tool.xTool

import obrelia.com.R
import obrelia.com.model.compont.mixatom.BannerImage
import obrelia.com.views.custom.CustomBanner

/**
 * des:
 * 在此封装一些卡片的公用方法
 *
 */

open class AbCardView : CardView {

    constructor(context: Context) : super(context) {
        //卡片默认透明背景
        setBackColor(-1)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackColor(-1)
    }

    /**
     * This constructor does not call setBackColor, so the background stays as the super
     * constructor and attributes left it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 设置卡片统一背景色
     *
     * oppositeColor 0为普通卡片配色，1为反色卡片配色，其他为透明
     *
     */

    fun setBackColor(oppositeColor: Int) {

        // Only 0 and 1 pick colour resources. Any other value, including -1 from the constructors,
        // gives transparent.
        val color :Int =  when (oppositeColor) {
            0 -> R.color.card_back_nor_color
            1 -> R.color.card_back_opv_color
            else -> android.R.color.transparent
        }

        //设置卡背景色
        setCardBackgroundColor(xTool.getColor(color))

    }

    //通用设置View背景色
//    ？，未加注判断
    fun setViewBack( view: View, bgColorValue:String ){
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as an
        // empty string.
        view.setBackgroundColor(Color.parseColor(bgColorValue))
    }

    //通用设置Banner值
    //？, 未添加特定值的判空
    fun setBannerPro(banner:CustomBanner, data:List<BannerImage>){
        banner.setSource(data)
    }

    fun setVisiGone(view: View, any: Any?){
        // Only null hides the view. Any non-null value shows it, even an empty string or an empty
        // list.
        if (any == null){
            view.visibility = View.GONE
        }else{
            view.visibility = View.VISIBLE
        }
    }
}
