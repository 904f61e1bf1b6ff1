package com.tordatra.common;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;

/**
 * This class allows one to validate a supplied IBAN against a set of
 * criteria to determine if it is an IBAN with the country code AE. It should
 * not be used to validate IBANs of other countries.
 */
public final class IbanValidator {
    /**
     * A HashMap to actual convert a char into its respective values
     * (i.e. A -> 10, X -> 33).
     */
    private final static HashMap charToDigits = new HashMap<>();
    
    /**
     * BigInteger for the modulus 97. This is so that we don't need to
     * re-create the number on the fly.
     */
    private static BigInteger modulus = new BigInteger("97");
    
    /**
     * Do the static initialisation for this class.
     */
    static {
        charToDigits.put('0', "0");
        charToDigits.put('1', "1");
        charToDigits.put('2', "2");
        charToDigits.put('3', "3");
        charToDigits.put('4', "4");
        charToDigits.put('5', "5");
        charToDigits.put('6', "6");
        charToDigits.put('7', "7");
        charToDigits.put('8', "8");
        charToDigits.put('9', "9");
        charToDigits.put('A', "10");
        charToDigits.put('B', "11");
        charToDigits.put('C', "12");
        charToDigits.put('D', "13");
        charToDigits.put('E', "14");
        charToDigits.put('F', "15");
        charToDigits.put('G', "16");
        charToDigits.put('H', "17");
        charToDigits.put('I', "18");
        charToDigits.put('J', "19");
        charToDigits.put('K', "20");
        charToDigits.put('L', "21");
        charToDigits.put('M', "22");
        charToDigits.put('N', "23");
        charToDigits.put('O', "24");
        charToDigits.put('P', "25");
        charToDigits.put('Q', "26");
        charToDigits.put('R', "27");
        charToDigits.put('S', "28");
        charToDigits.put('T', "29");
        charToDigits.put('U', "30");
        charToDigits.put('V', "31");
        charToDigits.put('W', "32");
        charToDigits.put('X', "33");
        charToDigits.put('Y', "34");
        charToDigits.put('Z', "35");
    }
    
    /**
     * Checks an IBAN against a set of criteria:
     *      - The IBAN should not be null
     *      - The IBAN should be 23 chars long
     *      - The IBAN country code should be AE
     *      - The IBAN should pass modulus 97 checking (i.e. it should fulfill
     *      IBAN calculations)
     * @param iban the IBAN to check
     * @return true if it passes all checks, false if not
     */
    public static boolean isValidIban(final String iban) {
        boolean passFormatting = false;
        // Null input, or input that is not exactly 23 characters, returns false before any
        // parsing.
        if ((iban != null) && (23 == iban.length())) {
            final StringBuilder workString = new StringBuilder(iban.toUpperCase(Locale.ROOT));
            // The country code is checked after upper-casing, so a lower-case "ae" also passes.
            if (workString.substring(0, 2).equalsIgnoreCase("AE")) {
                // Moves the first four characters (country code and check digits) to the end, as
                // the mod-97 check requires.
                workString.append(workString.substring(0, 4)).delete(0, 4);
                
                final int workSize = workString.length();
                
                // workSize is fixed before the loop, so appended digits are never read back; for
                // example "AE07" becomes "101407".
                for (int i = 0; i < workSize; i++) {
                    // A character outside 0-9 and A-Z maps to null, which append writes as "null",
                    // and the BigInteger parse then throws NumberFormatException.
                    workString.append(
                            (String) charToDigits.get(
                                    Character.valueOf(workString.charAt(i))));
                }
                
                // Drops the original characters, leaving only the digit string.
                workString.delete(0, workSize);
                
                final BigInteger workInteger;
                
                workInteger = new BigInteger(workString.toString());
                
                // A valid IBAN leaves remainder 1 when the rearranged number is divided by 97.
                passFormatting = workInteger
                        .mod(modulus)
                        .equals(BigInteger.ONE);
            }
        }
        
        return passFormatting;
    }
}
