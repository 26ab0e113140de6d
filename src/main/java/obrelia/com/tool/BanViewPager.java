/*
 * ViewPager whose finger swiping is switched off by a flag, on by default, and can be re-enabled
 * through setNoScroll.
 */
package obrelia.com.tool;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BanViewPager extends ViewPager {
    /**
     * Starts true, so the pager ignores swipes until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public BanViewPager(Context context) {
        super(context);
    }

    public BanViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    /**
     * Only delegates, so page changes made in code still move the pager whatever the flag says.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here lets child views keep receiving touches while the pager itself
        // never starts a drag.
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
