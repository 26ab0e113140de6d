/*
 * Builds each page of a flyco indicator banner from a BannerImage. It inflates the item layout,
 * loads the image from the path NetUtils derives, and routes taps to that image's pageAction
 * through ArouterUtil.
 */
package obrelia.com.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.garsazo.lib.tool.xTool
import com.flyco.banner.widget.Banner.BaseIndicatorBanner

import obrelia.com.R
import obrelia.com.model.compont.mixatom.BannerImage
import obrelia.com.net.NetUtils
import obrelia.com.tool.ArouterUtil

class AbBanner  @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int=0) : BaseIndicatorBanner<BannerImage, AbBanner>(context, attrs, defStyle) {
    override fun onCreateItemView(position: Int): View {
        val inflate = View.inflate(context, R.layout.item_banner_img, null)

        val imageView=inflate.findViewById<ImageView>(R.id.imageView)

        // mDatas is the list the base banner holds from setSource, so position indexes the
        // supplied images directly.
        val atImage = mDatas[position].atImage

        val imgPath = NetUtils.getImgPath(atImage!!.imageUrl)

        xTool.loadImage(imageView,imgPath)

        imageView.setOnClickListener{
            ArouterUtil.rounterTo(atImage!!.pageAction)
        }

        return inflate
    }
}
