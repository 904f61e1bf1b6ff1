/*
 * Carries a channel and its listener into a thread started on each error event.
 */
package com.mirivo.link;

final class ErrorTask implements Runnable {
	final Channel channel;

	private final ChannelListener listener;

	ErrorTask(Channel channel, ChannelListener listener) {
		this.channel = channel;
		this.listener = listener;
	}

	@Override
	public final void run() {
	}
}
