/*
 * Decodes byte arrays with a position-based XOR and decrypts byte arrays with one lazily built
 * Cipher. The static strings are decoded at class load and supply the charset and transformation
 * that decryptToString and decryptBytes use.
 */
package com.tordatra.common;

import com.tordatra.common.keys.CipherKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public final class StringDecryptor {

    private static final String charset = decodeString(new byte[] {});

    private static final String decodedValue = decodeString(new byte[] {});

    private static final String transformation = decodeString(new byte[] {});

    // XORs each byte in place with (index % 128) + 128 and reads the result as UTF-8
    public static String decodeString(byte[] encoded) {
        String result = null;
        try {
            // Works on the caller's array, so the input is altered; byte 130 is XORed with 130,
            // since 130 % 128 is 2.
            byte[] bytes = encoded;
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] =  (byte)(bytes[i] ^ ((i % 128) + 128));
            }
            result = new String(bytes, "UTF-8");
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    private static byte[] encodeString(String str) {
        byte[] bytes = null;
        try {
            bytes = str.getBytes("UTF-8");
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] =  (byte)(bytes[i] ^ ((i % 128) + 128));
            }
        } catch (Exception e) {
        }
        return bytes;
    }

    private static Cipher cipher = null;

    public static synchronized String decryptToString(byte[] encryptedValue) {
        String result = null;
        try {
            // A failure here, including a null from decryptBytes, is caught and yields null.
            result = new String(decryptBytes(encryptedValue), charset);
        } catch (Exception e) {
        }
        return result;
    }

    public static synchronized byte[] decryptBytes(byte[] encryptedValue) {
        byte[] decrypted = null;
        try {
            // Built once and reused, the synchronized methods keep two calls from using it at the
            // same time; after an exception it is reset to null so the next call builds it again.
            if (cipher == null) {
                cipher = Cipher.getInstance(transformation);
                cipher.init(Cipher.DECRYPT_MODE, new CipherKeySpec(), new IvParameterSpec(
                        CipherKeySpec.deriveMask(cipher.getBlockSize())));
            }
            cipher.doFinal(encryptedValue);
            decrypted = cipher.doFinal(encryptedValue);
        } catch (Exception e) {
            cipher = null;
        }
        return decrypted;
    }

}
