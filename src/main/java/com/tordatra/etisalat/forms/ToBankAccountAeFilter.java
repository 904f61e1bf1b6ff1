package com.tordatra.etisalat.forms;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

final class ToBankAccountAeFilter implements InputFilter {

    final ToBankAccountActivity activity;

    ToBankAccountAeFilter(ToBankAccountActivity paramToBankAccountActivity) {
        activity = paramToBankAccountActivity;
    }

    @Override
    public final CharSequence filter(CharSequence paramCharSequence, int paramInt1, int paramInt2, Spanned paramSpanned, int paramInt3, int paramInt4) {
        // Text as it would read after the edit, e.g. "AE12" plus a typed "x" gives "AE12x", which
        // fails.
        String str = paramSpanned.subSequence(0, paramInt3).toString() + paramCharSequence.subSequence(paramInt1, paramInt2) + paramSpanned.subSequence(paramInt4, paramSpanned.length()).toString();
        if (!str.matches("AE\\d*")) {
            activity.ibanInput.setText(paramSpanned);
            EditText localEditText = activity.ibanInput;
            // After a rejected edit the cursor goes to index 2 or later, past the "AE" prefix.
            if (paramInt4 < 2) {
                paramInt4 = 2;
            }
            localEditText.setSelection(paramInt4);
            return "";
        }
        return null;
    }
}
