package com.tordatra.common;

/**
 * Runnable that passes the EULA dialog's activity to EulaDialog.access$100.
 */
final class ResetStateTask implements Runnable {
	final EulaAcceptListener owner;

	ResetStateTask(EulaAcceptListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		EulaDialog.access$100(owner.eulaListener.eulaDialog.activity);
	}
}
