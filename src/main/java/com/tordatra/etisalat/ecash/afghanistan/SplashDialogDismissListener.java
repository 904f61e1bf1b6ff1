/*
 * Dialog button handler that closes the dialog and then finishes the splash activity passed to its
 * constructor, ending the splash screen.
 */
package com.tordatra.etisalat.ecash.afghanistan;

import android.content.DialogInterface;

final class SplashDialogDismissListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;
	
	SplashDialogDismissListener(SplashActivity aSplashActivity) {
		activity = aSplashActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
