package it.sephiroth.android.library.imagezoom;

import android.graphics.RectF;

/**
 * Animation step spread over 300 ms. It reposts itself through c.q until that time is used up.
 */
final class ScrollRunnable
    implements Runnable
{

    private final long e;
    private final double f;
    private final double g;
    private final double d;
    double a;
    double b;
    final ImageViewTouchBase c;

    ScrollRunnable(ImageViewTouchBase imageviewtouchbase, long l, double d1, double d2)
    {
        super();
        c = imageviewtouchbase;
        d = 300D;
        e = l;
        f = d1;
        g = d2;
        a = 0.0D;
        b = 0.0D;
    }

    @Override
    public final void run()
    {
        long l = System.currentTimeMillis();
        // Elapsed time is capped at 300, so the last step lands exactly on the end values.
        double elapsed = Math.min(d, l - e);
        double x = c.n.a(elapsed, f, d);
        double y = c.n.a(elapsed, g, d);
        // move by the distance covered since the previous step
        c.a(x - a, y - b);
        // a and b keep the totals already applied. For example, totals of 40 and then 70 make this
        // step move 30.
        a = x;
        b = y;
        if(elapsed < d)
        {
            c.q.post(this);
        } else
        {
            RectF rectf = c.e();
            // After the last step, a nonzero left or top from c.e() is passed to c.b.
            if(rectf.left != 0.0F || rectf.top != 0.0F)
            {
                c.b(rectf.left, rectf.top);
                return;
            }
        }
    }
}
