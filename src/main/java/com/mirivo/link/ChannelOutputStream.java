/*
 * Sends bytes to a Channel as write packets. The first failure, or a close, is stored and rethrown
 * by every later write, because all three write methods end in the three-argument one.
 */
package com.mirivo.link;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Implements the channel output stream. 
 * 
 */
final class ChannelOutputStream extends OutputStream {
	final Channel channel;

	private IOException error;

	/**
	 * Initializes an ChannelOutputStream instance.
	 * @param channel The underlying channel.
	 */
	ChannelOutputStream(Channel channel) {
		super();
		this.channel = channel;
	}

	@Override
    public final void close() {
		if (error == null) {
			error = new IOException("The stream is closed");
		}
	}

	@Override
    public final void write(int b) throws IOException {
		write(new byte[]{(byte)b});
	}

	@Override
    public final void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	@Override
    public final void write(byte[] b, int off, int len) throws IOException {
		// Once set, the error is never cleared, so a failed or closed stream refuses any further
		// data.
		if (error != null) {
			throw error;
		}
		
		try {
			// writeData splits len into payload-sized packets and resends any chunk the device
			// asks to retry.
			channel.writeData(b, off, len);
		} catch (IOException ex) {
			error = ex;
			throw ex;
		}
	}
}
