/*
 * A GridView that measures its full content height instead of limiting itself to the parent's
 * height, so it can sit inside a scrolling container without scrolling on its own.
 */
package obrelia.com.views.bodyinfo.adpter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView{

	  public NoScrollGridView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }

	    public NoScrollGridView(Context context) {
	        super(context);
	    }

	    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	    }

	    /**
	     * 设置不滚动
	     */
	    @Override
	    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        // An AT_MOST spec with a very large size lets GridView report the height of all its
	        // rows. The shift by 2 keeps the value inside the size bits of the MeasureSpec.
	        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,       MeasureSpec.AT_MOST);
	        expandSpec=expandSpec+50;
	        super.onMeasure(widthMeasureSpec, expandSpec);
	    }

}
