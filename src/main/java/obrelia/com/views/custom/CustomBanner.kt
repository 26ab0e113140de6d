/*
 * Compound view that shows either a single static image or an auto-scrolling AbBanner, both
 * inflated from one layout. setSource chooses which of the two is visible from the list size, and
 * addOnPageChangeListener forwards to the carousel.
 */
package obrelia.com.views.custom

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.garsazo.lib.tool.xTool

import obrelia.com.R
import obrelia.com.model.compont.mixatom.BannerImage
import obrelia.com.net.NetUtils
import obrelia.com.tool.ArouterUtil

class CustomBanner : LinearLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Attaching the layout to this LinearLayout is what lets the findViewById calls below find
        // banner_image and banner_banner as children.
        LayoutInflater.from(context).inflate(R.layout.la_custom_banner, this, true)
    }

    fun setSource(data: List<BannerImage>?) {

        // Null or empty input returns early and leaves both views as the layout set them.
        if (data==null|| data.size==0)return

        // Example: three images hide the static image, show the carousel and start it scrolling.
        // One image hides the carousel and shows the static ImageView instead.
        if (data.size>1) {

            val bannerImage = findViewById<ImageView>(R.id.banner_image)

            bannerImage.visibility=View.GONE

            val bannerVp = findViewById<AbBanner>(R.id.banner_banner)

            bannerVp.visibility=View.VISIBLE

            findViewById<AbBanner>(R.id.banner_banner).setSource(data).startScroll()
        }else{

            val atImage = data[0].atImage

            val bannerImage = findViewById<ImageView>(R.id.banner_image)

            bannerImage.visibility=View.VISIBLE

            val bannerVp = findViewById<AbBanner>(R.id.banner_banner)

            bannerVp.visibility=View.GONE

            val imgPath = NetUtils.getImgPath(atImage!!.imageUrl)

            xTool.loadImage(findViewById<ImageView>(R.id.banner_image),imgPath)

            findViewById<ImageView>(R.id.banner_image).setOnClickListener{
                ArouterUtil.rounterTo(atImage.pageAction)
            }
        }

    }

    fun addOnPageChangeListener(onPageChangeListener: ViewPager.OnPageChangeListener) {
        // The listener is attached even when a single-image source has hidden the carousel.
        findViewById<AbBanner>(R.id.banner_banner).addOnPageChangeListener(onPageChangeListener)
    }


}
