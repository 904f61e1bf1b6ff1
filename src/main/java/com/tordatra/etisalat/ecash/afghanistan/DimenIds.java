/*
 * Thirteen int constants whose names repeat their values, covering 2131165184 through 2131165196
 * with each number once, in no numeric order.
 */
package com.tordatra.etisalat.ecash.afghanistan;

public final class DimenIds {
	/**
	 * Static final ints with constant initializers are inlined into the classes that read them at
	 * compile time, so a changed value needs those classes recompiled.
	 */
	public static final int resource2131165192 = 2131165192;
	public static final int resource2131165188 = 2131165188;
	public static final int resource2131165195 = 2131165195;
	public static final int resource2131165190 = 2131165190;
	public static final int resource2131165194 = 2131165194;
	public static final int resource2131165185 = 2131165185;
	public static final int resource2131165184 = 2131165184;
	public static final int resource2131165196 = 2131165196;
	public static final int resource2131165191 = 2131165191;
	public static final int resource2131165187 = 2131165187;
	public static final int resource2131165186 = 2131165186;
	public static final int resource2131165189 = 2131165189;
	public static final int resource2131165193 = 2131165193;
}
