package com.mirivo.device;

/**
 * Listener for notifications from a DeviceConnection.
 * 
 */
public interface DeviceListener {

	void onReady();

	void onCancel();

	void onEvent();
}
