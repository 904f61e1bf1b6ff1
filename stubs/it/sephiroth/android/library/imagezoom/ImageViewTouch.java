// Small stand-in written for this project for the imagezoom library (no published source of
// that library was used): written from the callers in this package (GestureListener, ScaleListener) only.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** ImageViewTouchBase driven by touch: double tap, pinch, scroll, fling and long press. */
public class ImageViewTouch extends ImageViewTouchBase {

    /** Pinch detector; its listener is ScaleListener. */
    final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestures;   // its listener is GestureListener

    /** The stored zoom that a pinch multiplies. */
    float currentScaleFactor = 1f;
    /** Set to 1 by a pinch step (ScaleListener). */
    int doubleTapDirection;
    /** Double tap zooms. */
    boolean doubleTapEnabled = true;
    /** Pinch zooms. */
    boolean scaleEnabled = true;
    /** Scroll and fling move the image. */
    boolean scrollEnabled = true;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);   // set by a long press
        }
        return true;
    }

    @Override
    void setImageDrawable(Drawable drawable, boolean reset, Matrix matrix, float max) {
        super.setImageDrawable(drawable, reset, matrix, max);
        currentScaleFactor = getScale();
    }

    /** The next zoom in from scale, for a double tap: twice it (GestureListener clamps it to max). */
    float onDoubleTapPost(float scale, float max) {
        return scale * 2f;
    }
}
