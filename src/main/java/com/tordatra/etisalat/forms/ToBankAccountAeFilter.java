/*
 * Keeps the IBAN field in the form "AE" followed only by digits. It builds the text the edit would
 * produce and accepts the edit (returns null) only if that text matches.
 */
package com.tordatra.etisalat.forms;

import android.text.InputFilter;
import android.text.Spanned;

final class ToBankAccountAeFilter implements InputFilter {

    final ToBankAccountActivity activity;

    ToBankAccountAeFilter(ToBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String str = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()).toString();
        // For example, typing "7" into "AE12" gives "AE127", which is accepted. Deleting the "A"
        // gives "E12", so the old text is restored and the cursor is placed at the edit end, never
        // before index 2.
        if (!str.matches("AE\\d*")) {
            activity.ibanInput.setText(dest);
            if (dend < 2) {
                dend = 2;
            }
            activity.ibanInput.setSelection(dend);
            return "";
        }
        return null;
    }
}
