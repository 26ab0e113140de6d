/*
 * Sets only the right offset of every item, so a horizontal list has space pixels between items
 * and the last item also leaves space after it.
 */
package obrelia.com.xset;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal list spacing: space px right of each item.
 */
public class LineaHorItemDect extends RecyclerView.ItemDecoration {

    private final int space;

    public LineaHorItemDect(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }
}
