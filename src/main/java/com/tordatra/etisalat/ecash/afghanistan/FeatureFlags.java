/*
 * Holds one boolean compile-time constant, ENABLED, fixed to true.
 */
package com.tordatra.etisalat.ecash.afghanistan;

public final class FeatureFlags {
	public static final boolean ENABLED = true;
}
