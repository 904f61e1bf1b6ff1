package it.sephiroth.android.library.imagezoom;

/**
 * Callback type with a single no-argument method, call().
 */
public interface Callback
{
    public abstract void call();
}
