/*
 * TextView whose typeface is loaded from fonts/impact.ttf in the app assets; all three
 * constructors apply it.
 */
package obrelia.com.views.custom

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

class ImpactTxView : AppCompatTextView{
    constructor(context: Context) : super(context) {
        initTypeFace()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initTypeFace()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initTypeFace()
    }


    private fun initTypeFace() {
        // Loading is skipped when the view is rendered in the layout editor. Otherwise each
        // instance creates its own Typeface from the asset.
        if (!isInEditMode) {
            val context=context
            typeface=Typeface.createFromAsset(context.assets, "fonts/impact.ttf")
        }

    }
}
