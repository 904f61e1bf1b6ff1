package com.tordatra.common;

import android.widget.Toast;

final class WaitForSmsTask implements Runnable {
	final EulaAcceptListener owner;

	WaitForSmsTask(EulaAcceptListener owner) {
		this.owner = owner;
	}

	/**
	 * Tells the user to wait for the SMS.
	 */
	@Override
	public final void run() {
		// This is the same call StoreVersionTask makes, done before the long toast asks the user to
		// wait.
		EulaDialog.storeVersionInfo(owner.eulaListener.eulaDialog.activity);
		Toast msg = Toast.makeText(
				owner.eulaListener.eulaDialog.activity,
				"Please wait for the sms", Toast.LENGTH_LONG);
		msg.show();
	}
}
