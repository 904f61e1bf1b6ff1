package it.sephiroth.android.library.imagezoom;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * Runnable that calls a.b with the drawable, flag, matrix and float captured at construction.
 */
final class LayoutRunnable
    implements Runnable
{

    private final Drawable b;
    private final boolean c;
    private final Matrix d;
    private final float e;
    final ImageViewTouchBase a;

    LayoutRunnable(ImageViewTouchBase imageviewtouchbase, Drawable drawable1, boolean flag, Matrix matrix1, float f)
    {
        super();
        a = imageviewtouchbase;
        b = drawable1;
        c = flag;
        d = matrix1;
        e = f;
    }

    @Override
    public final void run()
    {
        a.b(b, c, d, e);
    }
}
