/*
 * Declares an empty final class; it holds no members at all.
 */
package com.tordatra.etisalat.ecash.afghanistan;

public final class ReservedResourcesG {
	
}
