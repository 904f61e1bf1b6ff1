package com.tordatra.common;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Button counterpart of RefuseEulaOnCancelListener; both call EulaDialog.exitApp() with no
 * arguments.
 */
final class RefuseEulaOnClickListener implements DialogInterface.OnClickListener {
	final EulaShowListener owner;

	RefuseEulaOnClickListener(final EulaShowListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Activity activity = owner.eulaDialog.activity;
		EulaDialog.exitApp();
	}
}
