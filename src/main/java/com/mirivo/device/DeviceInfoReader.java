package com.mirivo.device;

import java.io.IOException;

public final class DeviceInfoReader {
	final DeviceConnection device;

	private DeviceInfoReader(DeviceConnection d) {
		device = d;
	}

	DeviceInfoReader(DeviceConnection d, byte unused) {
		this(d);
	}

	/**
	 * Sends command 0x21 and returns the reply as text.
	 * 
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	@SuppressWarnings("unused")
	private String readText() throws MifareException, IOException {
		byte[] ret = this.device.transceive(0x21, null, 6000);

		return new String(ret);
	}
}
