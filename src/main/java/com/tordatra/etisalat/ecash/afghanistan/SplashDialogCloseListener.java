/*
 * Click handler for a splash-screen dialog button. It dismisses the dialog, then finishes the
 * splash activity it was given, which closes that screen.
 */
package com.tordatra.etisalat.ecash.afghanistan;

import android.content.DialogInterface;

final class SplashDialogCloseListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;
	
	SplashDialogCloseListener(SplashActivity aSplashActivity) {
		activity = aSplashActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
