/*
 * Draws its drawable through one shared matrix. fit() resets the matrix to scale the image to fit
 * and centre it, while pinch and drag gestures keep composing scales and translations onto it.
 * fit() reruns whenever a bitmap is set or the view is resized, discarding any zoom. A short tap
 * is turned into a click, so click listeners still fire even though onTouchEvent consumes every
 * event.
 */
package obrelia.com.views.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** ImageView that shows its bitmap fitted to the view and lets it be pinched and dragged. */
public class ZoomImageView extends ImageView {
    private Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the MATRIX scale type the view draws using the matrix passed to setImageMatrix;
        // other scale types replace it with their own.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // postScale around the focus point multiplies onto the current zoom, so successive
                // frames accumulate: a factor of 1.1 twice gives 1.21.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        // Nothing is done until both a drawable and a laid-out size exist; onSizeChanged calls
        // again once layout supplies a size.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = getDrawable().getIntrinsicWidth();
        float dh = getDrawable().getIntrinsicHeight();
        // Example: a 1000x500 image in a 500x500 view gives scale min(0.5, 1) = 0.5, is drawn
        // 500x250 and is shifted down 125 to centre it.
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The image is dragged only with one finger and no pinch in progress, so scaling
                // and panning don't fight.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                }
                // The anchor updates on every move, even during a pinch, so the next drag step
                // starts from the finger's current position.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // An up within 200 ms of the down counts as a tap, however far the finger moved.
                if (event.getEventTime() - event.getDownTime() < 200) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
