package it.sephiroth.android.library.imagezoom;

import android.view.ScaleGestureDetector;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{

    final ImageViewTouch view;

    public ScaleListener(ImageViewTouch view)
    {
        super();
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector)
    {
        boolean handled = true;
        detector.getCurrentSpan();
        detector.getPreviousSpan();
        // The new value is relative to currentScaleFactor, which holds the value stored after the
        // last step or double tap. For example, 2.0 with a factor of 1.1 gives 2.2.
        float targetScale = view.currentScaleFactor * detector.getScaleFactor();
        if (view.scaleEnabled) {
            targetScale = Math.min(view.getMaxScale(), Math.max(targetScale, 0.9F));
            view.zoomTo(targetScale, detector.getFocusX(), detector.getFocusY());
            view.currentScaleFactor = Math.min(view.getMaxScale(), Math.max(targetScale, 0.9F));
            view.doubleTapDirection = 1;
            view.invalidate();
        } else {
            handled = false;
        }
        // Returning true makes the detector restart its factor from this event. Returning false
        // lets the factor keep accumulating.
        return handled;
    }
}
