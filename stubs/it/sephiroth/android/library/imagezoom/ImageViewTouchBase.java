// Small stand-in written for this project for the imagezoom library (no published source of
// that library was used): written from the callers in this package (LayoutRunnable, ScrollRunnable,
// ZoomRunnable, GestureListener, ScaleListener) only.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image matrix is a fit-to-view matrix followed by the user's zoom and pan.
 * The zoom ("scale") is that of the user part: 1 means the image just fits the view.
 */
public class ImageViewTouchBase extends ImageView {

    private static final float DEFAULT_MAX_ZOOM = 3f;
    private static final long FRAME_MS = 16L;

    /** Easing of the animated pan (ScrollRunnable). */
    final Easing easing = new Easing();
    /** Where the animation steps (ScrollRunnable, ZoomRunnable) post themselves: one frame later on the main thread. */
    final Poster handler = new Poster();

    private final Matrix base = new Matrix();    // fits the drawable into the view, centered
    private final Matrix supp = new Matrix();    // the user's zoom and pan, applied after base
    private final Matrix display = new Matrix(); // base then supp, given to setImageMatrix
    private float maxZoom = DEFAULT_MAX_ZOOM;
    private Runnable pending;                    // a LayoutRunnable waiting for the view to get a size

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (supp == null) {
            // called by ImageView's constructor (android:src) before this class is set up;
            // onLayout fits it
            super.setImageDrawable(drawable);
            return;
        }
        setImageDrawable(drawable, true, null, -1f);
    }

    /**
     * Shows drawable. reset: start from matrix (identity when null) instead of keeping the
     * current zoom and pan. max: the max zoom (default 3 when not above 0). Before the view has a
     * size the drawable is shown and the rest is kept as a LayoutRunnable that onLayout runs. Animation steps
     * still posted for the previous image are dropped.
     */
    void setImageDrawable(Drawable drawable, boolean reset, Matrix matrix, float max) {
        handler.clear();
        super.setImageDrawable(drawable);
        if (getWidth() <= 0) {
            pending = new LayoutRunnable(this, drawable, reset, matrix, max);
            return;
        }
        pending = null;
        maxZoom = max > 0f ? max : DEFAULT_MAX_ZOOM;
        if (reset) {
            supp.reset();
            if (matrix != null) {
                supp.set(matrix);
            }
        }
        fitBase();
        keepInView();
        applyMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable p = pending;
        if (p != null && getWidth() > 0) {
            pending = null;
            p.run();
        } else if (changed) {
            fitBase();
            keepInView();
            applyMatrix();
        }
    }

    /** The current zoom. */
    float getScale() {
        float[] v = new float[9];
        supp.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    /** The max zoom. */
    float getMaxScale() {
        return maxZoom;
    }

    /** Zooms to scale, keeping the view point (x, y) still, then keeps the image in view. */
    void zoomTo(float scale, float x, float y) {
        float k = scale / getScale();
        supp.postScale(k, k, x, y);
        keepInView();
        applyMatrix();
    }

    /** Zooms to scale around (x, y), linearly over ms milliseconds (steps by ZoomRunnable). */
    void zoomTo(float scale, float x, float y, float ms) {
        float from = getScale();
        handler.post(new ZoomRunnable(this, ms, System.currentTimeMillis(), from, (scale - from) / ms, x, y));
    }

    /** Moves the image by (dx, dy) as it is (one animation step of ScrollRunnable). */
    void panBy(double dx, double dy) {
        supp.postTranslate((float) dx, (float) dy);
        applyMatrix();
    }

    /** Moves the image by (dx, dy), then keeps it in view. */
    void scrollBy(float dx, float dy) {
        supp.postTranslate(dx, dy);
        keepInView();
        applyMatrix();
    }

    /** Moves the image by (dx, dy) over 300 ms, easing out (steps by ScrollRunnable), then keeps it in view. */
    void smoothScrollBy(float dx, float dy) {
        handler.post(new ScrollRunnable(this, System.currentTimeMillis(), dx, dy));
    }

    /**
     * The move that keeps the image in view, in left (x) and top (y): on an axis where the image
     * is not larger than the view it is centered, otherwise no gap is left at its edges.
     */
    RectF getCenter() {
        RectF shift = new RectF();
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return shift;
        }
        RectF r = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix m = new Matrix(base);
        m.postConcat(supp);
        m.mapRect(r);
        shift.left = shiftOf(r.left, r.right, getWidth());
        shift.top = shiftOf(r.top, r.bottom, getHeight());
        return shift;
    }

    private static float shiftOf(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0f) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }

    private void keepInView() {
        RectF shift = getCenter();
        supp.postTranslate(shift.left, shift.top);
    }

    private void fitBase() {
        base.reset();
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        base.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    }

    private void applyMatrix() {
        display.set(base);
        display.postConcat(supp);
        setImageMatrix(display);
    }

    /** Cubic ease-out: the part of total covered after t of duration; total when t is duration. */
    static final class Easing {
        double easeOut(double t, double total, double duration) {
            double x = t / duration - 1.0;
            return total * (x * x * x + 1.0);
        }
    }

    /** Posts animation steps one frame (16 ms) apart on the main thread. */
    static final class Poster {
        private final Handler handler = new Handler(Looper.getMainLooper());

        boolean post(Runnable r) {
            return handler.postDelayed(r, FRAME_MS);
        }

        void clear() {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
