package obrelia.com.adapter.decor

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/** Horizontal list: mSpace right of every item and left of the first. */
class CardHorDecor(var mSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildLayoutPosition(view)
        outRect.right = mSpace
        if (pos == 0) outRect.left = mSpace
    }
}
