package com.tordatra.common.keys;

import com.tordatra.common.StringDecryptor;

import javax.crypto.spec.SecretKeySpec;

public final class BackupCipherKeySpec extends SecretKeySpec {
    private static byte[] keyBytes = StringDecryptor.decryptBytes( new byte[48]);

    public BackupCipherKeySpec() {
        super(keyBytes, decodeString(new byte[] {-63, -60, -47}));
    }

    private static String decodeString(byte[] value) {
        String s = null;

        try {
            for (int i = 0; i < value.length; ++i) {
                // XOR with 128 + i%128 in place; the array literal is fresh per call.
                value[i] ^= (byte)((i % 128 + XOR_BASE));
            }
            s = new String(value, CHARSET);
        } catch (Exception ex) {
        }

        return s;
    }

    private static byte[] deriveMask(int length) {
        byte[] mask = new byte[length];
        for (int i=0; i<mask.length && i<keyBytes.length; ++i) {
            mask[i] = (byte)(keyBytes[i] ^ ((i%MASK_MODULUS) + XOR_BASE));
        }
        return mask;
    }


    /**
     * These are compile-time constants, so they are inlined and usable by the keyBytes initializer
     * regardless of textual order.
     */
    private static final String CHARSET = "UTF-8";
    private static final int XOR_BASE = 128;
    private static final int MASK_MODULUS = 127;
}
