package com.mirivo.device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The DeviceConnection is a class used to communicate with a device over an
 * input stream and an output stream.
 * 
 */
public final class DeviceConnection {

	public static final int FLAG_2 = 2;

	public static final int FLAG_4 = 4;

	public static final int FLAG_8 = 8;

	public static final int FLAG_16 = 16;

	public static final int FLAG_32 = 32;

	public static final int FLAG_64 = 64;

	public static final int FLAG_128 = 128;

	public static final int FLAG_256 = 256;

	public static final int FLAG_512 = 512;

	public static final int FLAG_1024 = 1024;

	public static final int MODE_0 = 0;

	public static final int MODE_1 = 1;

	public static final int MODE_2 = 2;

	public static final int MODE_3 = 3;

	private static final int HEADER_LENGTH = 0x04;

	InputStream inputStream;
	private OutputStream outputStream;
	IOException readError;

	/**
	 * The default buffer size.
	 */
	private static final int BUFFER_SIZE = HEADER_LENGTH + 0x100;

	private static final int READ_TIMEOUT = 3000;
	private static final int WRITE_TIMEOUT = 3000;
	private static final int LONG_TIMEOUT = 6000;

	private static final int STATE_ERROR = 0x01;
	private static final int STATE_READY = 0x02;
	private static final int STATE_EVENT = 0x04;
	private static final int STATE_CONTINUED = 0x08;

	private static final int CMD_GET_VERSION = 1;
	private static final int TYPE_2 = 2;
	private static final int TYPE_3 = 3;

	/**
	 * Indicates that the operation was completed successfully.
	 */
	public static final int STATUS_OK = 0x00;

	private byte statusByte;

	private static final int CMD_GET_STATUS = 0x05;
	private static final int CMD_CODE_6 = 0x06;

	private static final int CMD_READ_TEXT = 0x21;
	private static final int CMD_CODE_49 = 0x31;
	private static final int CMD_CODE_57 = 0x39;

	private static final int CMD_GET_COUNTER = 0xFE;

	/**
	 * Indicates that you send incorrect command.
	 */
	public static final int RESULT_INVALID_COMMAND = 0x01;

	/**
	 * Indicates that you try to do something that are not permitted at the
	 * moment.
	 */
	public static final int RESULT_NOT_PERMITTED = 0x02;

	/**
	 * Indicates that a card error occurred.
	 */
	public static final int RESULT_CARD_ERROR = 0x03;

	/**
	 * Indicates that you send not valid data as your argument.
	 */
	public static final int RESULT_SYNTAX_ERROR = 0x04;

	/**
	 * Indicates that there was no response from the device.
	 */
	public static final int RESULT_NO_RESPONSE = 0x05;

	/**
	 * Indicates that no data are available at the moment.
	 */
	public static final int RESULT_NO_DATA = 0x06;

	/**
	 * Indicates that there was problem with internal barcode reader
	 * communication.
	 */
	public static final int RESULT_BARCODE_COMM_ERROR = 0x10;

	/**
	 * Indicates that no barcode was read.
	 */
	public static final int RESULT_NO_BARCODE = 0x11;

	/**
	 * Indicates that there was command to the barcode reader that was not
	 * correct.
	 */
	public static final int RESULT_BARCODE_INVALID_COMMAND = 0x12;

	/**
	 * Indicates that the internal barcode reader is not available.
	 */
	public static final int RESULT_BARCODE_NOT_PRESENT = 0x13;

	public static final int ERROR_CODE_MINUS_1 = -1;

	public static final int ERROR_CODE_MINUS_2 = -2;

	public static final int ERROR_CODE_MINUS_3 = -3;

	public static final int ERROR_CODE_MINUS_4 = -4;

	public static final int ERROR_CODE_MINUS_5 = -5;

	public static final int ERROR_CODE_MINUS_6 = -6;

	public static final int ERROR_CODE_MINUS_7 = -7;

	public static final int ERROR_CODE_MINUS_8 = -8;

	public static final int ERROR_CODE_MINUS_9 = -9;

	public static final int ERROR_CODE_MINUS_10 = -10;

	public static final int ERROR_CODE_MINUS_11 = -11;

	public static final int ERROR_CODE_MINUS_12 = -12;

	public static final int ERROR_CODE_MINUS_13 = -13;

	public static final int ERROR_CODE_MINUS_14 = -14;

	private byte[] sendBuffer;
	byte[] receiveBuffer;

	public static final int DEFAULT_FLAG = 0x01;

	private DeviceListener listener;
	private byte resultCode;

	int readIndex;
	volatile int availableBytes;

	/**
	 * Main constructor of the class. Starts a thread that reads the input
	 * stream.
	 * 
	 * @param in
	 *            the input stream.
	 * @param out
	 *            the output stream.
	 */
	private DeviceConnection(InputStream in, OutputStream out) {
		if (in == null) {
			throw new NullPointerException("The in is null.");
		}

		if (out == null) {
			throw new NullPointerException("The out is null.");
		}

		this.inputStream = in;
		this.outputStream = out;
		this.sendBuffer = new byte[BUFFER_SIZE];
		this.receiveBuffer = new byte[BUFFER_SIZE];

		Thread inputReaderThread = new Thread(new InputReader(this));
		inputReaderThread.start();
	}

	private int readResponse(int timeout) throws IOException {
		int len = 0;

		do {
			len += readBytes(timeout, sendBuffer, len, HEADER_LENGTH - len);
		} while (len < HEADER_LENGTH);

		this.statusByte = sendBuffer[0];
		this.resultCode = sendBuffer[1];
		int packetLenght = (sendBuffer[3] & 0xFF);

		// Read frame
		while (len < packetLenght + HEADER_LENGTH) {
			len += readBytes(READ_TIMEOUT, sendBuffer, len, (packetLenght
					+ HEADER_LENGTH - len));
		}

		return packetLenght;
	}

	private int readBytes(int timeout, byte[] buffer, int offset, int length)
			throws IOException {
		int bytesReaden = 0;

		if (timeout >= 0) {
			long t = System.currentTimeMillis() + timeout;

			while (!isDataAvailable()) {
				if (t < System.currentTimeMillis()) {
					throw new IOException("Read timed out");
				}

				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
		}

		while (isDataAvailable() && length > 0) {
			buffer[offset++] = (byte) readByte();
			length--;
			bytesReaden++;
		}

		return bytesReaden;
	}

	private static void throwError(int error) throws MifareException {
		String message;

		switch (error) {
		case RESULT_INVALID_COMMAND:
			message = "Invalid command code";
			break;
		case RESULT_NOT_PERMITTED:
			message = "Command not permitted";
			break;
		case RESULT_CARD_ERROR:
			message = "Card error";
			break;
		case RESULT_SYNTAX_ERROR:
			message = "Syntax error";
			break;
		case RESULT_NO_RESPONSE:
			message = "No response from device";
			break;
		case RESULT_NO_DATA:
			message = "No data available";
			break;
		case RESULT_BARCODE_COMM_ERROR:
			message = "Barcode reader communication error";
			break;
		case RESULT_NO_BARCODE:
			message = "No barcode read";
			break;
		case RESULT_BARCODE_INVALID_COMMAND:
			message = "Barcode reader invalid command";
			break;
		case RESULT_BARCODE_NOT_PRESENT:
			message = "Barcode reader not present";
			break;
		case STATUS_OK:
			message = "Operation sucessful";
			break;
		default:
			message = "Unknown reason";
			break;
		}

		throw new MifareException(message, error);
	}

	/**
	 * Check the status of the current connected interface.
	 * 
	 * @return true, if the current connected interface status is right.
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	@SuppressWarnings("unused")
	private boolean isReady() throws MifareException, IOException {
		sendCommand(CMD_GET_STATUS, null);
		return (statusByte & STATE_READY) != 0;
	}

	/**
	 * Reset the device.
	 * 
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	@SuppressWarnings("unused")
	private void reset() throws MifareException, IOException {
		sendCommand(TYPE_2, new byte[] { 0x03 });
	}

	/**
	 * Sends a 16-bit delay value to the device.
	 * 
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	@SuppressWarnings("unused")
	private void setDelay(int delay) throws MifareException, IOException {
		byte[] arg = new byte[3];
		arg[0] = 0x04;
		arg[1] = (byte) (delay >> 8);
		arg[2] = (byte) delay;

		sendCommand(TYPE_2, arg);
	}

	/**
	 * Sends sub-command 0x09 with two 16-bit values to the device.
	 * 
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	@SuppressWarnings("unused")
	private void setParameters(int first, int second) throws MifareException,
			IOException {
		byte[] arg = new byte[6];
		arg[0] = 0x09;
		arg[2] = (byte) (first >> 8);
		arg[3] = (byte) first;
		arg[4] = (byte) (second >> 8);
		arg[5] = (byte) second;

		sendCommand(TYPE_2, arg);
	}

	/**
	 * Read register from the device.
	 * 
	 * @param address
	 *            the register address.
	 * @return readen data from the selected register.
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	@SuppressWarnings("unused")
	private byte[] readRegister(int address) throws MifareException,
			IOException {
		byte[] arg = new byte[2];
		arg[0] = 0x03;
		arg[1] = (byte) address;

		return sendCommand(0x49, arg);
	}

	/**
	 * Set the mode of the device.
	 * 
	 * @param flags
	 *            the mode flags.
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	@SuppressWarnings("unused")
	private void setMode(int flags) throws MifareException, IOException {
		byte[] arg = new byte[2];
		arg[0] = 0x08;
		arg[1] = (byte) flags;

		sendCommand(TYPE_2, arg);
	}

	/**
	 * Reads device firmware version.
	 * 
	 * @return current device firmware version.
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	@SuppressWarnings("unused")
	private String getVersion() throws MifareException, IOException {
		byte[] ret = sendCommand(CMD_GET_VERSION, null);
		return new String(ret, 0, ret.length - 2);
	}

	@SuppressWarnings("unused")
	private boolean isConnected() throws MifareException, IOException {
		sendCommand(CMD_GET_STATUS, null);
		return (statusByte & STATE_READY) != 0;
	}

	/**
	 * Sends command 0x49 with no data.
	 * 
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	@SuppressWarnings("unused")
	private void sendPowerOff(boolean isPseudoTriggeredFrame)
			throws MifareException, IOException {
		sendCommand(0x49, new byte[] {});
	}

	/**
	 * Sends command 0x49 with no data.
	 * 
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	private void sendPowerOn(boolean isPseudoTriggeredFrame)
			throws MifareException, IOException {
		sendCommand(0x49, new byte[] {});
	}

	/**
	 * Reads a reply, joining frames while the continuation bit is set.
	 */
	@SuppressWarnings("unused")
	private byte[] readPacket(int timeout) throws IOException {
		byte[] ret = null;

		while (true) {
			int len = 0;

			do {
				len += readBytes(timeout, sendBuffer, len, HEADER_LENGTH - len);
			} while (len < HEADER_LENGTH);

			this.statusByte = sendBuffer[0];
			this.resultCode = sendBuffer[1];
			int packetLenght = (sendBuffer[3] & 0xFF);

			// Read frame
			while (len < packetLenght + HEADER_LENGTH) {
				len += readBytes(READ_TIMEOUT, sendBuffer, len,
						(packetLenght + HEADER_LENGTH - len));
			}

			if (ret == null) {
				ret = new byte[packetLenght];
			} else {
				byte[] tmp = new byte[ret.length + packetLenght];
				System.arraycopy(ret, 0, tmp, 0, ret.length);

				ret = tmp;
			}

			System.arraycopy(sendBuffer, HEADER_LENGTH, ret, ret.length
					- packetLenght, packetLenght);

			if ((this.statusByte & STATE_CONTINUED) == 0) {
				break;
			}
		}

		return ret;
	}

	/**
	 * Sends two owner fields of up to 16 bytes each to the device.
	 * 
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	private void setOwnerInfo(String id, String info) throws MifareException,
			IOException {
		byte[] b1 = id.getBytes();
		byte[] b2 = info.getBytes();

		byte[] arg = new byte[0x20 + 1];
		arg[0] = 0x0A;

		for (int i = 0; i < 0x10 && i < b1.length; i++) {
			arg[1 + i] = b1[i];
		}

		for (int i = 0; i < 0x10 && i < b2.length; i++) {
			arg[0x11 + i] = b2[i];
		}

		sendCommand(TYPE_2, arg);
	}

	/**
	 * Reads device name.
	 * 
	 * @return current device name.
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	@SuppressWarnings("unused")
	private String getDeviceName() throws MifareException, IOException {
		byte[] ret = sendCommand(TYPE_2, new byte[] { 0x0C });
		StringBuffer buf = new StringBuffer(0x10);

		for (int i = 0; i < ret.length; i++) {
			if (ret[i] == 0x00) {
				break;
			}

			buf.append((char) ret[i]);
		}

		return buf.toString();
	}

	/**
	 * Reads device id.
	 * 
	 * @return 32 bit device id.
	 * @throws MifareException
	 *             following an error.
	 * @throws IOException
	 *             following an error.
	 */
	@SuppressWarnings("unused")
	private int getDeviceId() throws MifareException, IOException {
		byte[] ret = sendCommand(CMD_GET_COUNTER, null);

		int id = (ret[0] & 0xFF) << 24;
		id |= (ret[1] & 0xFF) << 16;
		id |= (ret[2] & 0xFF) << 8;
		id |= (ret[3] & 0xFF);

		return id;
	}

	@SuppressWarnings("unused")
	private void setListener(DeviceListener listener) {
		this.listener = listener;
	}

	final byte[] sendCommand(int type, byte[] apdu) throws MifareException,
			IOException {
		return transceive(type, apdu, READ_TIMEOUT);
	}

	/**
	 * Sends a command to the device and waits for its reply. Event frames
	 * received in the meantime are dispatched to the listener.
	 * 
	 * <strong>Note:</strong> The maximum data length is 255 bytes, the most
	 * that the one length byte of the frame carries.
	 * 
	 * @param type
	 *            the command code.
	 * @param apdu
	 *            the command data.
	 * @param timeout
	 *            indicates what will be the maximum time delay for the command.
	 * @return the data received in the reply.
	 * @throws MifareException
	 *             if the device reports an error.
	 * @throws IOException
	 *             following an error.
	 */
	final synchronized byte[] transceive(int type, byte[] apdu, int timeout)
			throws MifareException, IOException {
		int dataSize = 0;

		if (apdu != null && apdu.length > 0) {
			dataSize = apdu.length;
		}

		if (dataSize > 0xFF) {
			throw new IllegalArgumentException("Too much data");
		}

		sendBuffer[0] = (byte) (type & 0xFF);
		sendBuffer[1] = 0;
		sendBuffer[2] = 0;
		sendBuffer[3] = (byte) (dataSize & 0xFF);

		if (dataSize > 0) {
			System.arraycopy(apdu, 0, sendBuffer, HEADER_LENGTH, dataSize);
		}

		outputStream.write(sendBuffer, 0, HEADER_LENGTH + dataSize);
		outputStream.flush();

		while (true) {
			byte[] res = readPacket(timeout);

			// Event frames are dispatched while waiting for the reply
			if ((statusByte & STATE_EVENT) > 0) {
				dispatchEvent(res);
			} else if ((statusByte & STATE_ERROR) != 0) {
				throwError(resultCode & 0xFF);
			} else if ((statusByte & STATE_EVENT) == 0) {
				return res;
			}
		}
	}

	@SuppressWarnings("unused")
	private DeviceInfoReader createInfoReader() {
		return new DeviceInfoReader(this, (byte) 0);
	}

	@SuppressWarnings("unused")
	private MifareBlockCommands createMifareBlockCommands() {
		return new MifareBlockCommands(this, (byte) 0);
	}

	@SuppressWarnings("unused")
	private MifareSectorCommands createMifareSectorCommands() {
		return new MifareSectorCommands(this, (byte) 0);
	}

	@SuppressWarnings("unused")
	private MifareCommands createMifareCommands() {
		return new MifareCommands(this, (byte) 0);
	}

	private boolean isDataAvailable() {
		return availableBytes > 0;
	}

	/**
	 * Reads one byte from the receive buffer.
	 * 
	 * @return the next byte of data.
	 * @throws IOException
	 *             if no data is available or following an error.
	 */
	private int readByte() throws IOException {
		final long timeout = System.currentTimeMillis() + 0;

		if (receiveBuffer == null) {
			throw new IOException("The input stream is null");
		}

		while (availableBytes == 0) {
			if (timeout > System.currentTimeMillis()) {
				if (readError != null) {
					throw readError;
				}
			} else {
				break;
			}

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		int ret = -1;

		synchronized (receiveBuffer) {
			if (availableBytes > 0) {
				ret = (receiveBuffer[readIndex] & 0xFF);

				readIndex++;
				availableBytes--;
			} else {
				throw new IOException("Receive Data Timeout");
			}
		}

		return ret;
	}

	@SuppressWarnings("unused")
	private void notifyDataReceived(int id, byte[] data) {
		DeviceListener lst = listener;

		if (lst != null) {
			DataNotifier n = new DataNotifier(this, lst, id, data);
			new Thread(n).start();
		}
	}

	@SuppressWarnings("unused")
	private void notifyStatus(boolean status) {
		DeviceListener lst = listener;

		if (lst != null) {
			StatusNotifier n = new StatusNotifier(this, lst, status);
			new Thread(n).start();
		}
	}

	@SuppressWarnings("unused")
	private void notifyEvent() {
		DeviceListener lst = listener;

		if (lst != null) {
			EventNotifier n = new EventNotifier(this, lst);
			new Thread(n).start();
		}
	}

	@SuppressWarnings("unused")
	private void dispatchEvent(byte[] data) {
		switch (resultCode & 0xFF) {
		case STATUS_OK:
			if (data == null || data.length <= 0) {
				boolean status = false;

				if ((statusByte & STATE_READY) > 0) {
					status = true;
				}

				DeviceListener lst = listener;

				if (lst != null) {
					StatusNotifier n = new StatusNotifier(this, lst, status);
					new Thread(n).start();
				}

			} else {
				int id = (data[0] & 0xFF);
				byte[] response = new byte[data.length - 1];

				System.arraycopy(data, 1, response, 0, data.length - 1);

				DeviceListener lst = listener;

				if (lst != null) {
					DataNotifier n = new DataNotifier(this, lst, id, response);
					new Thread(n).start();
				}
			}
			break;
		case 0x82:
			DeviceListener lst = listener;

			if (lst != null) {
				EventNotifier n = new EventNotifier(this, lst);
				new Thread(n).start();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Writes a command frame without waiting for a reply.
	 * 
	 * @throws IOException
	 *             following an error.
	 */
	private void writeCommand(int type, byte[] data) throws IOException {
		int dataSize = 0;

		if (data != null && data.length > 0) {
			dataSize = data.length;
		}

		if (dataSize > 0xFF) {
			throw new IllegalArgumentException("Too much data");
		}

		sendBuffer[0] = (byte) (type & 0xFF);
		sendBuffer[1] = 0;
		sendBuffer[2] = 0;
		sendBuffer[3] = (byte) (dataSize & 0xFF);

		if (dataSize > 0) {
			System.arraycopy(data, 0, sendBuffer, HEADER_LENGTH, dataSize);
		}

		outputStream.write(sendBuffer, 0, HEADER_LENGTH + dataSize);
		outputStream.flush();
	}

	/**
	 * Reads one incoming packet and dispatches it as an event.
	 * 
	 * @throws IOException
	 *             following an error.
	 */
	private synchronized void processIncoming() throws IOException {
		byte[] res = readPacket(-1);
		dispatchEvent(res);
	}
}
