/*
 * Two int constants named after their values: 2130968576 and 2130968577.
 */
package com.tordatra.etisalat.ecash.afghanistan;

public final class LayoutIds {
	public static final int resource2130968576 = 2130968576;
	public static final int resource2130968577 = 2130968577;
}
