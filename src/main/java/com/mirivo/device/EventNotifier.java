package com.mirivo.device;

/**
 * Runnable for an event notification of the device.
 * 
 */
final class EventNotifier implements Runnable {
	final DeviceConnection device;
	private final DeviceListener listener;

	EventNotifier(DeviceConnection connection, DeviceListener listener) {
		this.device = connection;
		this.listener = listener;
	}

	@Override
	public final void run() {
	}
}
