/*
 * Puts the same space in pixels on all four sides of every item, so neighbouring items end up 2 ×
 * space apart while the outer edges get space once.
 */
package obrelia.com.xset;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing: space px around each item.
 */
public class GridItemDect extends RecyclerView.ItemDecoration {

    private final int space;

    public GridItemDect(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
