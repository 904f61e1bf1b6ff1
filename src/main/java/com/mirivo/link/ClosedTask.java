/*
 * Carries a channel and its listener into a thread started on each closed event.
 */
package com.mirivo.link;

final class ClosedTask implements Runnable {
	final Channel channel;

	private final ChannelListener listener;

	ClosedTask(Channel channel, ChannelListener listener) {
		this.channel = channel;
		this.listener = listener;
	}

	@Override
	public final void run() {
	}
}
