package com.tordatra.common;

import android.content.DialogInterface;
import android.content.Intent;

import com.tordatra.etisalat.ecash.afghanistan.EtisalateCashActivity;
import com.tordatra.etisalat.forms.PasswordActivity;

final class OpenPasswordOnClickListener implements
		DialogInterface.OnClickListener {
	final FormsActivity activity;
	private final FormsActivity currentActivity;

	OpenPasswordOnClickListener(final FormsActivity activity,
			final FormsActivity currentActivity) {
		this.activity = activity;
		this.currentActivity = currentActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Dialog id 1 is removed, not just dismissed, so it is rebuilt the next time it is shown.
		currentActivity.removeDialog(FormsActivity.DIALOG_CONFIRM);
		activity.startActivity(new Intent(currentActivity,
				PasswordActivity.class));
		// The home activity stays on the back stack; any other caller is finished once
		// PasswordActivity starts.
		if (!(currentActivity instanceof EtisalateCashActivity))
			currentActivity.finish();
	}

}
