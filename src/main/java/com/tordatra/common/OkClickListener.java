package com.tordatra.common;

import android.content.DialogInterface;

/**
 * Only closes the dialog; the caller has already been given false.
 */
final class OkClickListener implements DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
