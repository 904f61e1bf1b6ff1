/*
 * Seven int constants, each named after its own value; together they cover 2131230720 through
 * 2131230726 with no gaps, listed out of order.
 */
package com.tordatra.etisalat.ecash.afghanistan;

public final class ColorIds {
	public static final int resource2131230725 = 2131230725;
	public static final int resource2131230726 = 2131230726;
	public static final int resource2131230724 = 2131230724;
	public static final int resource2131230720 = 2131230720;
	public static final int resource2131230723 = 2131230723;
	public static final int resource2131230721 = 2131230721;
	public static final int resource2131230722 = 2131230722;
}
