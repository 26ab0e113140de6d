// Stand-in for SwipeBackLayout 1.1.x (me.imid.swipebacklayout.lib, not served): wraps an Activity's content; dragging it from the tracked edge past a third finishes the Activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1, EDGE_RIGHT = 2, EDGE_BOTTOM = 8, EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    private Activity activity;
    private View content;
    private int edges = EDGE_LEFT, dragEdge;
    private boolean enable = true;
    private float downX, downY;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        edges = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || content == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            float margin = 20 * getResources().getDisplayMetrics().density;
            dragEdge = (edges & EDGE_LEFT) != 0 && downX < margin ? EDGE_LEFT
                    : (edges & EDGE_RIGHT) != 0 && downX > getWidth() - margin ? EDGE_RIGHT
                    : (edges & EDGE_BOTTOM) != 0 && downY > getHeight() - margin ? EDGE_BOTTOM : 0;
        }
        return dragEdge != 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragEdge == 0) return super.onTouchEvent(ev);
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragEdge == EDGE_BOTTOM) content.setTranslationY(Math.min(0, dy));
                else content.setTranslationX(dragEdge == EDGE_LEFT ? Math.max(0, dx) : Math.min(0, dx));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finishing depends only on the drag passing a third of the width or height. The
                // library also weighs fling speed and animates the content into place. Here the
                // content jumps back at once or the Activity finishes with no slide-out.
                boolean finish = dragEdge == EDGE_BOTTOM ? -dy > getHeight() / 3f : Math.abs(dx) > getWidth() / 3f;
                dragEdge = 0;
                if (finish && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                    content.setTranslationY(0);
                }
                return true;
        }
        return true;
    }
}
