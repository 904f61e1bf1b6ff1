/*
 * Carries the channel, its listener and the new busy state into a thread started on each busy
 * change.
 */
package com.mirivo.link;

final class BusyChangeTask implements Runnable {
	final Channel channel;

	private final ChannelListener listener;

	private final boolean state;

	BusyChangeTask(Channel channel, ChannelListener listener, boolean state) {
		this.channel = channel;
		this.listener = listener;
		this.state = state;
	}

	@Override
	public final void run() {
	}
}
