package it.sephiroth.android.library.imagezoom;

/**
 * Callback type with a single no-argument method, a().
 */
public interface Callback
{
    public abstract void a();
}
