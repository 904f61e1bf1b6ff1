package it.sephiroth.android.library.imagezoom;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * Runnable that calls view.setImageDrawable with the drawable, reset flag, initial matrix and
 * max zoom captured at construction.
 */
final class LayoutRunnable
    implements Runnable
{

    private final Drawable drawable;
    private final boolean reset;
    private final Matrix initialMatrix;
    private final float maxZoom;
    final ImageViewTouchBase view;

    LayoutRunnable(ImageViewTouchBase view, Drawable drawable, boolean reset, Matrix initialMatrix, float maxZoom)
    {
        super();
        this.view = view;
        this.drawable = drawable;
        this.reset = reset;
        this.initialMatrix = initialMatrix;
        this.maxZoom = maxZoom;
    }

    @Override
    public final void run()
    {
        view.setImageDrawable(drawable, reset, initialMatrix, maxZoom);
    }
}
