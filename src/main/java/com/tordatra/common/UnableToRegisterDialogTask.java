package com.tordatra.common;

import android.app.AlertDialog;

import com.tordatra.etisalat.ecash.afghanistan.R;

final class UnableToRegisterDialogTask implements Runnable {

	final EulaAcceptListener owner;

	UnableToRegisterDialogTask(EulaAcceptListener owner) {
		this.owner = owner;
	}

	/**
	 * Opens up a dialog to warn that registration could not occur.
	 */
	@Override
	public final void run() {
		// The dialog is built on the EULA dialog's activity, so that activity must still be alive
		// when this task runs.
		final AlertDialog.Builder builder = new AlertDialog.Builder(owner.eulaListener.eulaDialog.activity);
		builder.setTitle(R.string.notify);
		builder.setMessage(R.string.smsunabletoregister);
		builder.setPositiveButton(R.string.ok, new ExitAppOnClickListener(this));
		final AlertDialog alert = builder.create();
		alert.show();
		// Fonts are applied only after show(), because the dialog's content views are installed
		// when it is first shown.
		FontApplier.applyFonts(owner.eulaListener.eulaDialog.activity, alert.findViewById(android.R.id.message).getRootView());
	}

}
