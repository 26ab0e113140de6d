/*
 * A ListView that measures its height with an almost unbounded cap, so it grows to the full height
 * of its rows instead of scrolling them; only the height measurement differs from the stock
 * widget.
 */
package obrelia.com.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 内容：重写ListView--自适应高度
 *
 */

public class AllItemShowListView extends ListView {
  public AllItemShowListView(Context context) {
    super(context);
  }

  public AllItemShowListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AllItemShowListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // The shift by two keeps the size within the 30 bits a MeasureSpec holds, since its top two
    // bits carry the mode.
    int expandSpec =
        MeasureSpec.makeMeasureSpec(
            Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
