package obrelia.com.adapter.decor

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/** Vertical list: mSpace at both sides and below every item, and above the first. */
class CardVerDecor(var mSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildLayoutPosition(view)
        outRect.left = mSpace
        outRect.right = mSpace
        outRect.bottom = mSpace
        if (pos == 0) outRect.top = mSpace
    }
}
