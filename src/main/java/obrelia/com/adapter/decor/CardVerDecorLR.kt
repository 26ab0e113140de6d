/*
 * Pads every item of a vertical RecyclerView list by mSpace pixels on the left and right, adding
 * no top or bottom offset.
 */
package obrelia.com.adapter.decor

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/** Vertical list: mSpace at both sides only. */
class CardVerDecorLR(var mSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = mSpace
        outRect.right = mSpace
    }
}
