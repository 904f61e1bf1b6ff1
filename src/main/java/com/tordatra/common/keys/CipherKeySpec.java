package com.tordatra.common.keys;

import javax.crypto.spec.SecretKeySpec;

public final class CipherKeySpec extends SecretKeySpec {
    private static byte[] keyBytes = new byte[32];

    public CipherKeySpec() {
        super(keyBytes, decodeString(new byte[] {-63, -60, -47}));
    }

    private static String decodeString(byte[] value) {
        String s = null;

        try {
            for (int i = 0; i < value.length; ++i) {
                // Byte i is XORed in place with 128 + i%128 (index 2: 130), so each caller passes
                // a fresh array.
                value[i] ^= (byte)((i % 128 + XOR_BASE));
            }
            s = new String(value, CHARSET);
        } catch (Exception ex) {
        }

        return s;
    }

    private static final String CHARSET = "UTF-8";
    private static final int XOR_BASE = 128;
    private static final int MASK_MODULUS = 127;

    public static byte[] deriveMask(int length) {
        byte[] mask = new byte[length];
        // Filled only up to 32 bytes; a longer mask keeps zeros past that.
        for (int i=0; i<mask.length && i<keyBytes.length; ++i) {
            mask[i] = (byte)(keyBytes[i] ^ ((i%MASK_MODULUS) + XOR_BASE));
        }
        return mask;
    }
}
