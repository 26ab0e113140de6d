/*
 * An item decoration for a grid fixed at three columns. It zeroes the top offset of the first row
 * and adds mSpace below the last positions. It splits the horizontal spacing so that every item
 * loses the same width.
 */
package obrelia.com.adapter.decor

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class CardVerDecorGrid(var mSpace: Int) : RecyclerView.ItemDecoration() {
    private val DEFAULT_COLUMN = Integer.MAX_VALUE
    private val column = 3

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        //得到当前item 的位置
        val itemPosition = parent.getChildLayoutPosition(view)
        //得到总的item个数
        val childCount = state.itemCount
        //第一排的，上边距为0
        if (isFirstRow(itemPosition)) {
            outRect.top = 0
        }
        //最后一排的，需要下边距
        if (isLastRow(itemPosition, childCount)) {
            outRect.bottom = mSpace
        }
        // This only returns early if column equals DEFAULT_COLUMN. With column fixed at 3, the
        // split below always runs.
        if (column == DEFAULT_COLUMN) {
            return
        }
        // 两端对齐
        val spaceDelta = (column - 1) * mSpace * 1.0f / column
        outRect.left = (itemPosition % column * (mSpace - spaceDelta)).toInt()
        outRect.right = (spaceDelta - (itemPosition % column) * (mSpace - spaceDelta)).toInt()
    }

    fun isFirstRow(pos: Int): Boolean {
        return pos < column
    }

    /**
     * This flags the last `column` adapter positions counted back from total, not the items of the
     * visual last row.
     */
    fun isLastRow(pos: Int, total: Int): Boolean {
        return total - pos <= column
    }

    fun isFirstColumn(pos: Int): Boolean {
        return pos % column == 0
    }

    /**
     * This is true when the previous position starts a row.
     */
    fun isSecondColumn(pos: Int): Boolean {
        return isFirstColumn(pos - 1)
    }

    fun isEndColumn(pos: Int): Boolean {
        return isFirstColumn(pos + 1)
    }

    fun isNearEndColumn(pos: Int): Boolean {
        return isEndColumn(pos + 1)
    }
}
