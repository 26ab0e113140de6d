/*
 * Shows a banner card whose four text labels and label-area click follow the selected banner page.
 * initView inflates the layout and hooks onPageSelected to setLabel. setModel stores the CardA,
 * fills the labels for page 0 and hands the banner view and list to setBannerPro. Both paths read
 * mCardA, so setModel must run before any page is selected, because setLabel dereferences it with
 * !!.
 */
package obrelia.com.views.custom.card

import android.content.Context
import android.graphics.Color
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import obrelia.com.R
import obrelia.com.base.views.AbCardView
import obrelia.com.model.compont.card.CardA
import obrelia.com.tool.ArouterUtil
import obrelia.com.views.custom.CustomBanner

class ItemCardA : AbCardView {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.card_a, this, true)
        setBackColor(Color.WHITE)

        findViewById<CustomBanner>(R.id.carda_banner)!!.apply {
            // Only page selection matters here, so the two scroll callbacks are left empty.
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


                }

                override fun onPageSelected(position: Int) {
                    setLabel(position)
                }
            })
        }
    }

    /**
     * Fades all four labels together by the inverse of flag: flag 0.25 gives alpha 0.75, and flag
     * 1 gives alpha 0.
     */
    fun setLabelAnos(flag: Float) {
        val item_viewHolder_bg = 1 - flag
        findViewById<TextView>(R.id.carda_label1)!!.alpha = item_viewHolder_bg
        findViewById<TextView>(R.id.carda_label2)!!.alpha = item_viewHolder_bg
        findViewById<TextView>(R.id.carda_label3)!!.alpha = item_viewHolder_bg
        findViewById<TextView>(R.id.carda_label4)!!.alpha = item_viewHolder_bg
    }

    /**
     * pos indexes mCardA.banners directly and must be within its size, and every label and atImage
     * must be non-null. Each call replaces the label-layout click listener, so a click opens the
     * pageAction of the banner most recently passed here.
     */
    fun setLabel(pos: Int) {
        val bannerImage = mCardA!!.banners!![pos]
        findViewById<TextView>(R.id.carda_label1)!!.text = bannerImage.atLabel1!!.labelStr
        findViewById<TextView>(R.id.carda_label2)!!.text = bannerImage.atLabel2!!.labelStr
        findViewById<TextView>(R.id.carda_label3)!!.text = bannerImage.atLabel3!!.labelStr
        findViewById<TextView>(R.id.carda_label4)!!.text = bannerImage.atLabel4!!.labelStr

        findViewById<LinearLayout>(R.id.carda_label_layout)!!.setOnClickListener {
            ArouterUtil.rounterTo(bannerImage.atImage!!.pageAction)
        }
    }

    var mCardA: CardA? = null

    fun setModel(cardA: CardA?) {
        mCardA = cardA
        // The size check stops an empty banner list from being indexed at position 0. A null model
        // or list still throws at the !!.
        if (mCardA!!.banners!!.size > 0) {
            setLabel(0)      //默认
        }
        setBannerPro(findViewById<CustomBanner>(R.id.carda_banner)!!, mCardA!!.banners!!)
    }
}
