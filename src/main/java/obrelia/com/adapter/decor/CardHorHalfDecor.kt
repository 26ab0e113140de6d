package obrelia.com.adapter.decor

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/** Horizontal list: half of mSpace on each side between items, mSpace at both ends. */
class CardHorHalfDecor(var mSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildLayoutPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (pos == 0) mSpace else mSpace / 2
        outRect.right = if (pos == count - 1) mSpace else mSpace / 2
    }
}
