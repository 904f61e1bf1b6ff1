/*
 * Integer constants, each equal to the number spelled out in its own name, so other code can refer
 * to these values by name. The class is final and holds no state or behaviour, and the constants
 * are not in numeric order.
 */
package com.tordatra.etisalat.ecash.afghanistan;

public final class LayoutResourceIds {
	public static final int resource2131427339 = 2131427339;
	public static final int resource2131427334 = 2131427334;
	public static final int resource2131427335 = 2131427335;
	public static final int resource2131427332 = 2131427332;
	public static final int resource2131427328 = 2131427328;
	public static final int resource2131427329 = 2131427329;
	public static final int resource2131427333 = 2131427333;
	public static final int resource2131427330 = 2131427330;
	public static final int resource2131427340 = 2131427340;
	public static final int resource2131427338 = 2131427338;
	public static final int resource2131427337 = 2131427337;
	public static final int resource2131427336 = 2131427336;
	public static final int resource2131427331 = 2131427331;
}
