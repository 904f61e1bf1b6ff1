package com.mirivo.link;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * Implements the channel communication. 
 * 
 */
public final class Channel {

	// Timeout for reading each packet byte.
	private static final int TIMEOUT_MS = 3000;
	private static final int POLL_DELAY_MS = 50;

	// Transport protocol header constants.
	 private static final int HEADER_SIZE = 4;
	 private static final int BUFFER_SIZE = 2048;
	/**
	 * Largest payload per packet: 2048 - 4 = 2044 bytes, the same size as the ChannelInputStream
	 * buffer.
	 */
	private static final int MAX_PAYLOAD = BUFFER_SIZE - HEADER_SIZE;
	
	// Protocol commands.
	private static final int CMD_PING = 0x00;
	private static final int CMD_RESET = 0x01;
	private static final int CMD_WRITE = 0x02;
	private static final int CMD_READ = 0x03;
	private static final int CMD_GET_INFO = 0x04;
	private static final int CMD_SET_MODE = 0x05;

	// Channel events. 
	private static final int EVENT_READY = 0x01;
	private static final int EVENT_ERROR = 0x02;
	
	// Channel event flags, and the busy status flag.
	private static final int EVENT_RESUMED = 0x04;
	private static final int STATUS_BUSY = 0x08;
	private static final int EVENT_CLOSED = 0x10;
	private static final int EVENT_PAUSED = 0x20;
	
	// Channel status flags.
	private static final int STATUS_FAILED = 0x01;
	private static final int STATUS_RETRY = 0x02;
	private static final int STATUS_INVALID_COMMAND = 0x04;
	private static final int STATUS_LOCKED = 0x10;
	private static final int STATUS_PAUSED = 0x20;

	final Transport transport;

	/**
	 * Represents the transport lock or the transport.
	 */
	Transport transportLock;

	/**
	 * The channel number.
	 */
	private int channel;

	private byte[] packet;

	private int packetLength;

	/**
	 * The channel status flags of the last received packet.
	 */
	private int status;

	private ChannelListener listener;

	private boolean paused;

	private boolean locked;

	private boolean busy;


	/**
	 * Initializes an Channel instance.
	 * @param transport
	 *            The transport instance.
	 * @param transportLock
	 *            The transport synchronization object.
	 * @param channel
	 *            The specified channel number.
	 */
	private Channel(Transport transport, Transport transportLock, int channel) {
		super();
		this.transport = transport;
		this.transportLock = transportLock;
		this.channel = channel;
		this.packet = new byte[BUFFER_SIZE];
		this.packetLength = 0;
		this.status = 0;
		this.listener = null;
		this.paused = false;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	Channel(Transport transport, Transport transportLock, int channel, byte unused) {
		this(transport, transportLock, channel);
	}

	private int getChannel() {
		return channel;
	}

	/**
	 * Each listener notification runs on a new thread, so the thread reading packets never waits
	 * on listener code.
	 */
	private void fireBusyChanged(boolean busy) {
		ChannelListener l = listener;
		if (l != null) {
			Thread t = new Thread(new BusyChangeTask(this, l, busy));
			t.start();
		}
	}

	/**
	 * Reads data from the device.
	 * @return The actual number of read bytes.
	 */
	int readPacket(byte[] buffer, int capacity) throws IOException {
		// The whole request and reply run under transportLock so other exchanges cannot
		// interleave. clearBuffer drops stale bytes first.
		synchronized (transportLock) {
			transport.clearBuffer();
			sendPacket(CMD_READ, null, 0, 0);
			receivePacket();

			int ret = packetLength - HEADER_SIZE;
			// capacity is the size of buffer. A larger payload is rejected, and data
			// is always copied to index 0.
			if (capacity < ret) {
				throw new IOException("Insufficient buffer size");
			}

			System.arraycopy(packet, HEADER_SIZE, buffer, 0, ret);
			return ret;
		}
	}

	private void readRaw(byte[] buffer, int offset, int length) throws IOException {
		for (int i = 0; i < length; i++) {
			// Each byte gets its own 3000 ms timeout, so a read of n bytes may take up to n times
			// 3 s.
			buffer[offset + i] = (byte) transport.readByte(TIMEOUT_MS);
		}
	}

	/**
	 * Fires the state event handlers.
	 * @param eventBits The event flags.
	 */
	private void dispatchEvents(int eventBits) {
		if ((eventBits & EVENT_READY) > 0) {
			ChannelListener l = listener;
			if (l != null) {
				Thread t = new Thread(new ReadyTask(this, l));
				t.start();
			}
		}

		if ((eventBits & EVENT_ERROR) > 0) {
			ChannelListener l = listener;
			if (l != null) {
				Thread t = new Thread(new ErrorTask(this, l));
				t.start();
			}
		}

		if ((eventBits & EVENT_RESUMED) > 0 && paused) {
			firePausedChanged(true);
			paused = false;
		}

		if ((eventBits & EVENT_CLOSED) > 0) {
			ChannelListener l = listener;
			if (l != null) {
				Thread t = new Thread(new ClosedTask(this, l));
				t.start();
			}
		}

		if ((eventBits & EVENT_PAUSED) > 0 && !paused) {
			firePausedChanged(false);
			paused = true;
		}
	}

	/**
	 * Sends a packet.
	 * @param cmd The command that will be sent.
	 * @param data The data that will be sent.
	 * @param offset The offset of the data in the packet buffer.
	 * @param length The number of bytes in the packet.
	 */
	final void sendPacket(int cmd, byte[] data, int offset, int length) throws IOException {
		// Header layout: channel, command, length high byte, length low byte. For example, 300
		// bytes gives 0x01, 0x2C. With null data the length is sent as 0 whatever length says.
		packetLength = 0;
		packet[packetLength++] = (byte) (channel);
		packet[packetLength++] = (byte) (cmd);
		packet[packetLength++] = (byte) (data == null ? 0 : (length >> 8));
		packet[packetLength++] = (byte) (data != null ? (length & 0xFF) : 0);
		// length must not exceed MAX_PAYLOAD, or the copy runs past the end of packet.
		if (data != null && length > 0) {
			System.arraycopy(data, offset, packet, packetLength, length);
			packetLength += length;
		}
		
		transport.writeBytes(packet, packetLength);
	}

	private void sendMode(int modeBits, int checkBit) throws IOException {
		byte[] data = new byte[2];
		data[0] = (byte) (modeBits);
		data[1] = (byte) (checkBit);

		synchronized (transportLock) {
			transport.clearBuffer();
			sendPacket(CMD_SET_MODE, data, 0, data.length);
			receivePacket();
		}
	}

	private void setListener(ChannelListener value) {
		listener = value;
	}

	private void fireReady() {
		ChannelListener l = listener;
		if (l != null) {
			Thread t = new Thread(new ReadyTask(this, l));
			t.start();
		}
	}

	private void fireLockedChanged(boolean locked) {
		ChannelListener l = listener;
		if (l != null) {
			Thread t = new Thread(new LockChangeTask(this, l, locked));
			t.start();
		}
	}

	/**
	 * Writes data to the device.
	 * @param buffer The buffer which data will be sent.
	 * @param offset The offset of the data.
	 * @param length The number of bytes that will be sent.
	 */
	void writeData(byte[] buffer, int offset, int length) throws IOException {
		synchronized (transportLock) {
			transport.clearBuffer();
			while (length > 0) {
				// Splits data into chunks of at most 2044 bytes; 5000 bytes go as 2044, 2044 and
				// 912.
				int n = MAX_PAYLOAD < length ? MAX_PAYLOAD : length;
				sendPacket(CMD_WRITE, buffer, offset, n);
				receivePacket();

				// While the reply carries flag 0x02, the same chunk is resent after 50 ms. offset
				// and length advance only on a reply without it, and there is no retry limit; an
				// interrupt ends the write with an InterruptedIOException.
				if ((status & STATUS_RETRY) > 0) {
					try {
						Thread.sleep(POLL_DELAY_MS);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
						Thread.currentThread().interrupt();
						throw new InterruptedIOException();
					}
					continue;
				}

				offset += n;
				length -= n;
			}
		}
	}

	private void fireError() {
		ChannelListener l = listener;
		if (l != null) {
			Thread t = new Thread(new ErrorTask(this, l));
			t.start();
		}
	}

	private void firePausedChanged(boolean resumed) {
		ChannelListener l = listener;
		if (l != null) {
			Thread t = new Thread(new PauseChangeTask(this, l, resumed));
			t.start();
		}
	}

	private void fireClosed() {
		ChannelListener l = listener;
		if (l != null) {
			Thread t = new Thread(new ClosedTask(this, l));
			t.start();
		}
	}

	/**
	 * Reads exactly four bytes into packet[0..3]. A first byte with the high bit clear marks an
	 * event header; bytes 2 and 3 then form a 16-bit event mask.
	 */
	private void readHeader() throws IOException {
		readRaw(packet, 0, HEADER_SIZE);
		packetLength = HEADER_SIZE;

		int channelByte = packet[0] & 0xFF;
		
		if ((channelByte & 0x80) == 0) {
			int state = ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF);
			
			if ((state & EVENT_READY) > 0) {
				ChannelListener l = listener;
				if (l != null) {
					Thread t = new Thread(new ReadyTask(this, l));
					t.start();
				}
			}

			if ((state & EVENT_ERROR) > 0) {
				ChannelListener l = listener;
				if (l != null) {
					Thread t = new Thread(new ErrorTask(this, l));
					t.start();
				}
			}

			// Bit 0x04 clears paused and bit 0x20 sets it, so each change is reported once per
			// transition.
			if ((state & EVENT_RESUMED) > 0 && paused) {
				firePausedChanged(true);
				paused = false;
			}

			if ((state & EVENT_CLOSED) > 0) {
				ChannelListener l = listener;
				if (l != null) {
					Thread t = new Thread(new ClosedTask(this, l));
					t.start();
				}
			}

			if ((state & EVENT_PAUSED) > 0 && !paused) {
				firePausedChanged(false);
				paused = true;
			}
		}
	}

	/**
	 * Reads a packet.
	 */
	final void receivePacket() throws IOException {
		int replyChannel = 0;

		// Headers for other channels and event headers are skipped. Only their four header bytes
		// are consumed.
		do {
			readHeader();

			// A reply carries the channel number with the high bit toggled.
			replyChannel = (packet[0] & 0xFF) ^ 0x80;
		} while (replyChannel != channel);

		int status = packet[1] & 0xFF;

		int length = ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF);
		
		if (length > 0) {
			// Lengths over 2044 are rejected before reading so the payload always fits in packet.
			if (length > MAX_PAYLOAD) {
				throw new IOException("Packet size is too big");
			}

			readRaw(packet, HEADER_SIZE, length);
		}

		length += HEADER_SIZE;
		packetLength = length;

		if (replyChannel != channel) {
			throw new IOException("Wrong packet channel");
		}

		// Status checks and busy, lock and pause notifications apply only to channel 1. Other
		// channels just store the status.
		if (channel == 1) {
			// Throwing here leaves this.status at its previous value.
			if ((status & STATUS_FAILED) > 0) {
				throw new IOException("Command failed");
			}

			if ((status & STATUS_INVALID_COMMAND) > 0) {
				throw new IOException("Invalid command");
			}

			if ((status & STATUS_BUSY) > 0) {
				if (!busy) {
					fireBusyChanged(true);
					busy = true;
				}
			} else if (busy) {
				fireBusyChanged(false);
				busy = false;
			}

			if ((status & STATUS_LOCKED) > 0) {
				if (!locked) {
					fireLockedChanged(true);
					locked = true;
				}
			} else if (locked) {
				fireLockedChanged(false);
				locked = false;
			}

			if ((status & STATUS_PAUSED) > 0) {
				if (!paused) {
					firePausedChanged(false);
					paused = true;
				}
			} else if (paused) {
				firePausedChanged(true);
				paused = false;
			}
		}

		// Stored last, so writeData sees the flags of the reply it just received.
		this.status = status;
	}

	/**
	 * Reads a header only if a byte is already buffered; readHeader may then wait up to 3 s for
	 * each remaining byte.
	 */
	private void poll() throws IOException {
		synchronized (transportLock) {
			if (transport.hasData()) {
				readHeader();
			}
		}
	}

	/**
	 * Pings the device.
	 */
	private void ping() throws IOException {
		synchronized (transportLock) {
			transport.clearBuffer();
			sendPacket(CMD_PING, null, 0, 0);
			receivePacket();
		}
	}

	/**
	 * Resets the device.
	 */
	private void reset() throws IOException {
		synchronized (transportLock) {
			transport.clearBuffer();
			sendPacket(CMD_RESET, null, 0, 0);
			receivePacket();
		}
	}

	/**
	 * Gets the device information.
	 * @return The payload of the information packet. The device information
	 *         data may be converted to DeviceInfo object.
	 */
	private byte[] getInfo() throws IOException {
		synchronized (transportLock) {
			transport.clearBuffer();
			sendPacket(CMD_GET_INFO, null, 0, 0);
			receivePacket();

			// Returns only the payload. To build a DeviceInfo from it, it must be exactly 32
			// bytes.
			byte[] ret = new byte[packetLength - HEADER_SIZE];
			for (int i = 0; i < ret.length; i++) {
				ret[i] = packet[i + HEADER_SIZE];
			}
			return ret;
		}
	}

	/**
	 * Opens the input stream.
	 * @return An instance of InputStream.
	 */
	private InputStream openInputStream() {
		return new ChannelInputStream(this);
	}

	/**
	 * Opens the output stream.
	 * @return An instance of OutputStream.
	 */
	private OutputStream openOutputStream() {
		return new ChannelOutputStream(this);
	}

}
