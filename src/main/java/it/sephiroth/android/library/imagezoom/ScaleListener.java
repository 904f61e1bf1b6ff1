package it.sephiroth.android.library.imagezoom;

import android.view.ScaleGestureDetector;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{

    final ImageViewTouch a;

    public ScaleListener(ImageViewTouch imageviewtouch)
    {
        super();
        a = imageviewtouch;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scalegesturedetector)
    {
        boolean flag = true;
        scalegesturedetector.getCurrentSpan();
        scalegesturedetector.getPreviousSpan();
        // The new value is relative to a.e, which holds the value stored after the last step or
        // double tap. For example, 2.0 with a factor of 1.1 gives 2.2.
        float f = a.e * scalegesturedetector.getScaleFactor();
        if (a.k) {
            f = Math.min(a.b(), Math.max(f, 0.9F));
            a.a(f, scalegesturedetector.getFocusX(), scalegesturedetector.getFocusY());
            a.e = Math.min(a.b(), Math.max(f, 0.9F));
            a.g = 1;
            a.invalidate();
        } else {
            flag = false;
        }
        // Returning true makes the detector restart its factor from this event. Returning false
        // lets the factor keep accumulating.
        return flag;
    }
}
