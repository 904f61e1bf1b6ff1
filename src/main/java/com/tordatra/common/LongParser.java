/*
 * Strips every '+' and parses a long; null, empty or unparseable input gives 0, "+93" gives 93 and
 * "1+2" gives 12.
 */
package com.tordatra.common;

public final class LongParser {

    public static long parseLongOrZero(String s) {
        long l = 0;

        try {
            if (s != null && s.length() != 0) {
                l = Long.parseLong(s.replace("+", ""));
            }
        } catch (Exception e) {
        }

        return l;
    }

}
