/*
 * Holds one data notification that DeviceConnection builds from an event frame, with the first
 * byte as code and the rest as data, to run on a new thread.
 */
package com.mirivo.device;

/**
 * Runnable for a notification of incoming data.
 * 
 */
final class DataNotifier implements Runnable {
	final DeviceConnection device;
	private final DeviceListener listener;
	private final int code;
	private final byte[] data;

	DataNotifier(DeviceConnection connection, DeviceListener listener,
			int code, byte[] data) {
		this.device = connection;
		this.listener = listener;
		this.code = code;
		this.data = data;
	}

	@Override
	public final void run() {
	}
}
