package com.tordatra.common;

import android.content.DialogInterface;

/**
 * Only closes the dialog; checkDataConnection has already returned false.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }
}
