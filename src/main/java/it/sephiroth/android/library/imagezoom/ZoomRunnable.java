package it.sephiroth.android.library.imagezoom;

final class ZoomRunnable
    implements Runnable
{

    private final float destX;
    private final float destY;
    private final float durationMs;
    private final long startTime;
    private final float deltaScale;
    private final float oldScale;
    final ImageViewTouchBase view;

    ZoomRunnable(ImageViewTouchBase view, float durationMs, long startTime, float oldScale, float deltaScale, float destX, float destY)
    {
        super();
        this.view = view;
        this.durationMs = durationMs;
        this.startTime = startTime;
        this.oldScale = oldScale;
        this.deltaScale = deltaScale;
        this.destX = destX;
        this.destY = destY;
    }

    @Override
    public final void run()
    {
        long now = System.currentTimeMillis();
        float elapsed = Math.min(durationMs, now - startTime);
        // The value grows linearly with time. With oldScale = 1, deltaScale = 0.005 and durationMs
        // = 200, it ends at 2.0.
        float scale = oldScale + deltaScale * elapsed;
        view.zoomTo(scale, destX, destY);
        // The runnable reposts until durationMs have passed. The cap on elapsed makes the last
        // call use the end value.
        if(elapsed < durationMs)
        {
            view.handler.post(this);
        }
    }
}
