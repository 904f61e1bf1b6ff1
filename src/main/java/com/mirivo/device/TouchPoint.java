/*
 * Stores one touch sample and decodes four-byte records into samples, taking the action from the Y
 * coordinate and capping the elapse value.
 */
package com.mirivo.device;

/**
 * Describes input touch point.
 * 
 */
public final class TouchPoint {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;

	private int xCoord;
	private int yCoord;
	private int pressure;
	private int elapse;

	public TouchPoint(int xCoord, int yCoord, int pressure, int elapse) {
		this.xCoord = xCoord;
		this.yCoord = yCoord;
		this.pressure = pressure;
		this.elapse = elapse;
	}

	private int getXCoord() {
		return xCoord;
	}

	private int getYCoord() {
		return yCoord;
	}

	private int getPressure() {
		return pressure;
	}

	/**
	 * Values over 1000 become -1; parse stores four times a byte, so a byte of 251 (1004) reads as
	 * -1 while 250 (1000) is kept.
	 */
	private int getElapse() {
		return elapse > 1000 ? -1 : elapse;
	}

	/**
	 * Parse limits Y to 0..255, so only Y=255 counts as ACTION_UP.
	 */
	private int getAction() {
		return yCoord < 255 ? ACTION_DOWN : ACTION_UP;
	}

	@Override
	public final String toString() {
		int action = yCoord < 255 ? ACTION_DOWN : ACTION_UP;

		return new StringBuffer().append("Action=" + action).append(",X=" + xCoord)
				.append(",Y=" + yCoord).append(",Pressure=" + pressure)
				.append(",Elapse=" + (elapse > 1000 ? -1 : elapse)).toString();
	}

	private static TouchPoint[] parse(byte[] data) {
		if (data == null) {
			throw new NullPointerException("The data is null");
		}
		if (data.length % 4 != 0) {
			throw new IllegalArgumentException("The data.length % 4 is not a 0");
		}

		TouchPoint[] ret = new TouchPoint[data.length / 4];

		for (int i = 0; i < ret.length; i++) {
			// Each record is X, Y, pressure and elapse as unsigned bytes; 10 20 30 5 gives X=10,
			// Y=20, Pressure=30, Elapse=20.
			ret[i] = new TouchPoint(data[4 * i] & 0xFF,
					data[(4 * i) + 1] & 0xFF, data[(4 * i) + 2] & 0xFF,
					4 * (data[(4 * i) + 3] & 0xFF));
		}

		return ret;
	}
}
