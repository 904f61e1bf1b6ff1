/*
 * Seven integer constants, each equal to the number in its name and rising by one from first to
 * last. The class holds no state or behaviour.
 */
package com.tordatra.etisalat.ecash.afghanistan;

public final class MiscResourceIds {
	public static final int resource2131034112 = 2131034112;
	public static final int resource2131034113 = 2131034113;
	public static final int resource2131034114 = 2131034114;
	public static final int resource2131034115 = 2131034115;
	public static final int resource2131034116 = 2131034116;
	public static final int resource2131034117 = 2131034117;
	public static final int resource2131034118 = 2131034118;
}
