package com.mirivo.smartcard;

/**
 * The APDU data object contains information about smart card commands.
 * 
 */
public final class Apdu {

	private byte[] apdu = null;

	/**
	 * Creates a new instance of an Apdu object from an APDU.
	 * 
	 * @param apdu
	 *            the apdu to be added to the instance.
	 */
	public Apdu(byte[] apdu) {
		if (apdu == null) {
			throw new NullPointerException("The apdu is null");
		}

		if (apdu.length < 2) {
			throw new IllegalArgumentException("The apdu.length is less than 2");
		}

		this.apdu = new byte[apdu.length];
		System.arraycopy(apdu, 0, this.apdu, 0, this.apdu.length);
	}

	/**
	 * Returns your apdu data.
	 * 
	 * @return your apdu data.
	 */
	private byte[] getData() {
		byte[] data = new byte[this.apdu.length - 2];
		System.arraycopy(this.apdu, 0, data, 0, data.length);

		return data;
	}

	/**
	 * Returns your apdu status byte 1.
	 * 
	 * @return your apdu status byte 1.
	 */
	private int getSw1() {
		return this.apdu[this.apdu.length - 2] & 0xFF;
	}

	/**
	 * Returns your apdu status byte 2.
	 * 
	 * @return your apdu status byte 2.
	 */
	private int getSw2() {
		return this.apdu[this.apdu.length - 1] & 0xFF;
	}

	/**
	 * Returns your apdu status bytes 1 and 2.
	 * 
	 * @return your apdu status bytes 1 and 2.
	 */
	private int getSw() {
		return ((this.apdu[this.apdu.length - 2] & 0xFF) << 8)
				+ (this.apdu[this.apdu.length - 1] & 0xFF);
	}

	/**
	 * Returns your apdu bytes.
	 * 
	 * @return your apdu bytes.
	 */
	private byte[] getBytes() {
		byte[] data = new byte[this.apdu.length];
		System.arraycopy(this.apdu, 0, data, 0, data.length);

		return data;
	}

	/**
	 * Returns a string representation of this Apdu object. The string
	 * representation consists of the status byte 1 and status byte 2 of the
	 * apdu, followed by the data bytes in hexadecimal.
	 */
	@Override
	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		int mask = (this.apdu[this.apdu.length - 2] & 0xFF) << 8;
		mask += this.apdu[this.apdu.length - 1] & 0xFF;

		buffer.append("" + Integer.toHexString((mask & 0xFFFF) + 65536)
				.toUpperCase().substring(1));

		if (this.apdu.length > 2) {
			buffer.append("");

			for (int i = 0; i < this.apdu.length - 2; i++) {
				buffer.append(Integer.toHexString((this.apdu[i] & 0xFF) + 256)
						.toUpperCase().substring(1));
			}
		}

		return buffer.toString();
	}
}
