package com.tordatra.common;

import android.content.DialogInterface;

final class RemoveDialogOnClickListener implements
		DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final FormsActivity activity;
	private final FormsActivity currentActivity;

	RemoveDialogOnClickListener(final FormsActivity activity,
			final FormsActivity currentActivity) {
		this.activity = activity;
		this.currentActivity = currentActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// removeDialog drops the managed dialog with id 1, so showing it again recreates it.
		currentActivity.removeDialog(FormsActivity.DIALOG_CONFIRM);

	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Back cancels the dialog; it is removed as on Cancel, so it is not shown again unchanged.
		currentActivity.removeDialog(FormsActivity.DIALOG_CONFIRM);
	}

}
