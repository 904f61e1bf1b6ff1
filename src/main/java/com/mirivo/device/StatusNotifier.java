/*
 * Holds one status notification for a new thread; dispatchEvent sets the status from the ready bit
 * of an event frame that carries no data.
 */
package com.mirivo.device;

/**
 * Runnable for a status notification of the device.
 * 
 */
final class StatusNotifier implements Runnable {
	final DeviceConnection device;
	private final DeviceListener listener;
	private final boolean status;

	StatusNotifier(DeviceConnection connection, DeviceListener listener,
			boolean status) {
		this.device = connection;
		this.listener = listener;
		this.status = status;
	}

	@Override
	public final void run() {
	}
}
