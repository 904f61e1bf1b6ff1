package it.sephiroth.android.library.imagezoom;

final class ZoomRunnable
    implements Runnable
{

    private final float f;
    private final float g;
    private final float b;
    private final long c;
    private final float e;
    private final float d;
    final ImageViewTouchBase a;

    ZoomRunnable(ImageViewTouchBase imageviewtouchbase, float f1, long l, float f2, float f3, float f4, float f5)
    {
        super();
        a = imageviewtouchbase;
        b = f1;
        c = l;
        d = f2;
        e = f3;
        f = f4;
        g = f5;
    }

    @Override
    public final void run()
    {
        long l = System.currentTimeMillis();
        float elapsed = Math.min(b, l - c);
        // The value grows linearly with time. With d = 1, e = 0.005 and b = 200 ms, it ends at
        // 2.0.
        float scale = d + e * elapsed;
        a.a(scale, f, g);
        // The runnable reposts until b ms have passed. The cap on elapsed makes the last call use
        // the end value.
        if(elapsed < b)
        {
            a.q.post(this);
        }
    }
}
