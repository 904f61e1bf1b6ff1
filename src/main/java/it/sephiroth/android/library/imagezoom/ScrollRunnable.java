package it.sephiroth.android.library.imagezoom;

import android.graphics.RectF;

/**
 * Animation step spread over 300 ms. It reposts itself through view.handler until that time is
 * used up.
 */
final class ScrollRunnable
    implements Runnable
{

    private final long startTime;
    private final double dx;
    private final double dy;
    private final double durationMs;
    double oldX;
    double oldY;
    final ImageViewTouchBase view;

    ScrollRunnable(ImageViewTouchBase view, long startTime, double dx, double dy)
    {
        super();
        this.view = view;
        durationMs = 300D;
        this.startTime = startTime;
        this.dx = dx;
        this.dy = dy;
        oldX = 0.0D;
        oldY = 0.0D;
    }

    @Override
    public final void run()
    {
        long now = System.currentTimeMillis();
        // Elapsed time is capped at 300, so the last step lands exactly on the end values.
        double elapsed = Math.min(durationMs, now - startTime);
        double x = view.easing.easeOut(elapsed, dx, durationMs);
        double y = view.easing.easeOut(elapsed, dy, durationMs);
        // move by the distance covered since the previous step
        view.panBy(x - oldX, y - oldY);
        // oldX and oldY keep the totals already applied. For example, totals of 40 and then 70
        // make this step move 30.
        oldX = x;
        oldY = y;
        if(elapsed < durationMs)
        {
            view.handler.post(this);
        } else
        {
            RectF center = view.getCenter();
            // After the last step, a nonzero left or top from getCenter() is passed to scrollBy.
            if(center.left != 0.0F || center.top != 0.0F)
            {
                view.scrollBy(center.left, center.top);
                return;
            }
        }
    }
}
