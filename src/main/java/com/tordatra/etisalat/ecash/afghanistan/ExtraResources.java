/*
 * Holds one int constant whose name ends with its own value.
 */
package com.tordatra.etisalat.ecash.afghanistan;

public final class ExtraResources
{
    public static final int resource2131492864 = 2131492864;
}
