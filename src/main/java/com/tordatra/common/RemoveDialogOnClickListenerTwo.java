package com.tordatra.common;

import android.content.DialogInterface;

final class RemoveDialogOnClickListenerTwo implements
		DialogInterface.OnClickListener {
	final FormsActivity activity;
	private final FormsActivity currentActivity;

	RemoveDialogOnClickListenerTwo(final FormsActivity activity,
			final FormsActivity currentActivity) {
		this.activity = activity;
		this.currentActivity = currentActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Same effect as RemoveDialogOnClickListener: dialog 1 is removed from currentActivity
		// only.
		currentActivity.removeDialog(1);
	}

}
