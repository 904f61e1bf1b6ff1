package it.sephiroth.android.library.imagezoom;

/**
 * Callback type with a single no-argument method, a().
 */
public interface g
{
    public abstract void a();
}
