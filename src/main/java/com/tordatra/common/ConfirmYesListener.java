package com.tordatra.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Yes of the scanner download dialog: opens the store page of the scanner package.
 */
final class ConfirmYesListener implements DialogInterface.OnClickListener {
	final FormsActivity activity;

	ConfirmYesListener(final FormsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + FormsActivity.scannerPackage)));
	}
}
