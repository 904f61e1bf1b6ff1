package com.mirivo.link;

/**
 * Carries a listener and true on resume, false on pause, to a thread started by Channel.
 */
final class PauseChangeTask implements Runnable {
	final Channel channel;

	private final ChannelListener listener;

	private final boolean state;

	PauseChangeTask(Channel channel, ChannelListener listener, boolean state) {
		this.channel = channel;
		this.listener = listener;
		this.state = state;
	}

	@Override
	public final void run() {
	}
}
