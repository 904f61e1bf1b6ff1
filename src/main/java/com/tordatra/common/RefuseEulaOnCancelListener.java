package com.tordatra.common;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Runs when the dialog is cancelled rather than closed by a button, making the same call as
 * RefuseEulaOnClickListener.
 */
final class RefuseEulaOnCancelListener implements DialogInterface.OnCancelListener {
	final EulaShowListener owner;

	RefuseEulaOnCancelListener(final EulaShowListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		Activity activity = owner.eulaDialog.activity;
		EulaDialog.exitApp();
	}
}
