package com.tordatra.common;

/**
 * Runnable that passes the EULA dialog's activity to EulaDialog.storeVersionInfo.
 */
final class StoreVersionTask implements Runnable {
	final EulaAcceptListener owner;

	StoreVersionTask(EulaAcceptListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		EulaDialog.storeVersionInfo(owner.eulaListener.eulaDialog.activity);
	}
}
