package com.mirivo.link;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * Implements the channel input stream. 
 * 
 */
final class ChannelInputStream extends InputStream {

	private byte[] buffer;

	private int position;

	private int bufferedCount;

	private IOException error;
	
	final Channel channel;

	/**
	 * Initializes an ChannelInputStream instance.
	 * @param channel The underlying channel.
	 */
	ChannelInputStream(Channel channel) {
		super();
		this.channel = channel;
		// 2044 equals the largest packet payload, so one readPacket reply always fits.
		this.buffer = new byte[2044];
		this.position = 0;
		this.bufferedCount = 0;
	}

	@Override
    public final int available() throws IOException {
		if (error != null) {
			throw error;
		}

		// Refills only when empty, and each refill sends one read request. A failure is kept so
		// later calls rethrow it.
		if (bufferedCount == 0) {
			position = 0;
			try {
				bufferedCount = channel.readPacket(buffer, buffer.length);
			} catch (IOException ex) {
				error = ex;
				throw ex;
			}
		}

		return bufferedCount;
	}

	@Override
    public final void close() {
		// Closing keeps an earlier failure rather than replacing it.
		if (error == null) {
			error = new IOException("The stream is closed");
		}
	}

	@Override
    public final int read() throws IOException {
		// An empty reply leaves bufferedCount at 0, so read keeps polling every 50 ms until data
		// arrives, an error is thrown or the thread is interrupted.
		while (available() == 0) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
				Thread.currentThread().interrupt();
				throw new InterruptedIOException();
			}
		}

		int ret = buffer[position] & 0xFF;
		position++;
		bufferedCount--;

		return ret;
	}
}
