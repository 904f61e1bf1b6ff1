// Small stand-in written for this project for the imagezoom library (no published source of
// that library was used): written from its one caller, a_2, which only reads it.
package it.sephiroth.android.library.imagezoom;

/** The double tap listener type of ImageViewTouch.D; a_2 calls none of its members. */
public interface b_2 {
}
