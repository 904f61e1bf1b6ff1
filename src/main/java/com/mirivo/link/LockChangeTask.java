/*
 * Carries a channel, its listener and the new locked state into a thread started on each lock
 * change.
 */
package com.mirivo.link;

final class LockChangeTask implements Runnable {
	final Channel channel;

	private final ChannelListener listener;

	private final boolean state;

	LockChangeTask(Channel channel, ChannelListener listener, boolean state) {
		this.channel = channel;
		this.listener = listener;
		this.state = state;
	}

	@Override
	public final void run() {
	}
}
