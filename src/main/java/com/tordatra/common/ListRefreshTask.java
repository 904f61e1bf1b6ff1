package com.tordatra.common;

final class ListRefreshTask implements Runnable {
	final ListActivity activity;

	ListRefreshTask(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Tells the list that it has a focusable view, so it can take focus.
		activity.listView.focusableViewAvailable(activity.listView);
	}

}
