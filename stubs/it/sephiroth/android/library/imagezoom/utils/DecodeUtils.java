// Small stand-in written for this project for the imagezoom library (no published source of
// that library was used): written from its caller, DatabaseHelper.loadImageBitmap, only.
package it.sephiroth.android.library.imagezoom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public final class DecodeUtils {

    private DecodeUtils() {
    }

    /**
     * The bitmap of the image uri names, or null when it cannot be read or decoded. A uri with no
     * scheme is a file path; any other goes through ContentResolver.openInputStream (content,
     * file, android.resource).
     */
    public static Bitmap decode(Context context, Uri uri) {
        try {
            if (uri.getScheme() == null) {
                return BitmapFactory.decodeFile(uri.toString());
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            }
        } catch (Exception ex) {
            return null;
        }
    }
}
