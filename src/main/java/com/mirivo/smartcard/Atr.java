package com.mirivo.smartcard;

/**
 * The Atr data object contains information about an ATR.
 * 
 */
public final class Atr {

	/**
	 * Constant for T0 protocol.
	 */
	public static final int PROTOCOL_T0 = 0;

	/**
	 * Constant for T1 protocol.
	 */
	public static final int PROTOCOL_T1 = 1;

	private byte[] atr;

	/**
	 * Creates a new instance of an Atr object from a ATR.
	 * 
	 * @param atr
	 *            the atr to be added to the atr.
	 */
	public Atr(byte[] atr) {
		if (atr == null) {
			throw new NullPointerException("The atr is null");
		}

		if (atr.length <= 0) {
			throw new IllegalArgumentException("The atr.length is less than 1");
		}

		this.atr = new byte[atr.length];
		System.arraycopy(atr, 0, this.atr, 0, this.atr.length);
	}

	/**
	 * Returns your atr protocol.
	 * 
	 * @return your atr protocol.
	 */
	private int getProtocol() {
		return this.atr[0] & 0xFF;
	}

	/**
	 * Returns your atr historical bytes.
	 * 
	 * @return your atr historical bytes.
	 */
	private byte[] getHistoricalBytes() {
		byte[] historicalBytes = new byte[this.atr.length - 1];
		System.arraycopy(this.atr, 1, historicalBytes, 0,
				historicalBytes.length);

		return historicalBytes;
	}

	/**
	 * Returns your atr bytes.
	 * 
	 * @return your atr bytes.
	 */
	private byte[] getBytes() {
		byte[] atr = new byte[this.atr.length];
		System.arraycopy(this.atr, 0, atr, 0, atr.length);

		return atr;
	}

	/**
	 * 
	 * Returns a string representation of this Atr object. The string
	 * representation consists of the protocol followed by the remaining bytes
	 * of the atr in hexadecimal.
	 */
	@Override
	public final String toString() {
		StringBuffer buffer = new StringBuffer();

		// Set the protocol
		buffer.append("Protocol=" + (this.atr[0] & 0xFF));

		if (this.atr.length > 1) {
			buffer.append("");

			for (int i = 1; i < this.atr.length; i++) {
				buffer.append(Integer.toHexString((this.atr[i] & 0xFF) + 256)
						.toUpperCase().substring(1));
			}
		}

		return buffer.toString();
	}
}
