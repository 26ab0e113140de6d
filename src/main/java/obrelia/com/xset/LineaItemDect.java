/*
 * Sets only the bottom offset of every item, so vertical rows sit space pixels apart and the last
 * row also leaves space below it.
 */
package obrelia.com.xset;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list spacing: space px below each item.
 */
public class LineaItemDect extends RecyclerView.ItemDecoration {

    private final int space;

    public LineaItemDect(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
