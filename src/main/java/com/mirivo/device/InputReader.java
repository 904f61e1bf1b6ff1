/*
 * Copies the input stream byte by byte into DeviceConnection's receive buffer under its lock, on
 * its own thread; end of stream or a read error stops it and lands in readError.
 */
package com.mirivo.device;

import java.io.IOException;

/**
 * Reads the device input stream into the receive buffer.
 * 
 */
final class InputReader implements Runnable {
	final DeviceConnection device;

	InputReader(DeviceConnection dev) {
		device = dev;
	}

	@Override
	public final void run() {
		try {
			for (;;) {
				int ch = device.inputStream.read();

				if (ch == -1) {
					throw new IOException("The end of the stream is reached");
				}

				synchronized (device.receiveBuffer) {
					if (device.availableBytes == 0) {
						device.readIndex = 0;
					}

					// At the buffer's end, unread bytes shift to the front; a full buffer first
					// drops its oldest byte.
					if ((device.readIndex + device.availableBytes) == device.receiveBuffer.length) {
						if (device.readIndex == 0) {
							device.readIndex++;
							device.availableBytes--;
						}

						System.arraycopy(device.receiveBuffer,
								device.readIndex, device.receiveBuffer, 0,
								device.availableBytes);
						device.readIndex = 0;
					}

					device.receiveBuffer[device.readIndex
							+ device.availableBytes] = (byte) ch;
					device.availableBytes++;
				}
			}
		} catch (IOException e) {
			device.readError = e;
		}
	}
}
