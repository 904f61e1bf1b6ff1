/*
 * An empty final class with no members or behaviour.
 */
package com.tordatra.etisalat.ecash.afghanistan;

public final class ReservedResourcesD {
	
}
