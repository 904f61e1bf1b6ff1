package com.tordatra.common;

import android.content.DialogInterface;

final class ExitAppOnClickListener implements DialogInterface.OnClickListener {
	final UnableToRegisterDialogTask owner;

	ExitAppOnClickListener(final UnableToRegisterDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first; System.exit(0) then ends the whole process, not just this
		// activity.
		dialog.dismiss();
		// Terminate the app
		System.exit(0);
	}
}
