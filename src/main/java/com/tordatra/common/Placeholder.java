package com.tordatra.common;

/**
 * Holds no state or behaviour; it has only a public no-argument constructor.
 */
public final class Placeholder {

	public Placeholder() {
		super();
	}

}
