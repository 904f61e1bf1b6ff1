/*
 * Carries a channel and its listener into a thread started on each ready event.
 */
package com.mirivo.link;

final class ReadyTask implements Runnable {
	final Channel channel;

	private final ChannelListener listener;

	ReadyTask(Channel channel, ChannelListener listener) {
		this.channel = channel;
		this.listener = listener;
	}

	@Override
	public final void run() {
	}
}
