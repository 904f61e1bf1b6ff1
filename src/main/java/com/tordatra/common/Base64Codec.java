package com.tordatra.common;

import java.io.ByteArrayOutputStream;

public final class Base64Codec {
    // Base64 alphabet (encoded)
    private static final byte[] encodeAlphabetBytes = new byte[]{};

    // Hex alphabet (encoded)
    private static final byte[] hexAlphabetBytes = new byte[]{};

    // Decoded Base64 characters
    private static final char[] base64Chars = StringDecryptor
            .decodeString(encodeAlphabetBytes)
            .toCharArray();

    // Decoded Hex characters
    private static final char[] hexChars = StringDecryptor
            .decodeString(hexAlphabetBytes)
            .toCharArray();

    // Lookup tables for decoding
    private static int[] hexDecodeTable = new int[128];
    private static int[] base64DecodeTable = new int[128];

    static {
        for (int i = 0; i < base64Chars.length; i++) {
            base64DecodeTable[base64Chars[i] & 0xFF] = i;
        }
        for (int i = 0; i < hexChars.length; i++) {
            hexDecodeTable[hexChars[i]] = i;
        }
    }

    // --- Encoding ---

    /**
     * Encode bytes to a Base64 string.
     */
    public static String encodeBase64(byte[] data) {
        StringBuilder sb = new StringBuilder();
        int bytesEnd = data.length - data.length % 3;
        int padding = (3 - data.length % 3) % 3;
        int i = 0;

        while (i < bytesEnd) {
            sb.append(base64Chars[(data[i] & 0xFF) >> 2]);
            sb.append(base64Chars[((data[i] << 4) & 0x3F) | ((data[i + 1] & 0xFF) >> 4)]);
            sb.append(base64Chars[((data[i + 1] << 2) & 0x3F) | ((data[i + 2] & 0xFF) >> 6)]);
            sb.append(base64Chars[data[i + 2] & 0x3F]);
            i += 3;
        }

        switch (padding) {
            case 1:
                sb.append(base64Chars[(data[i] & 0xFF) >> 2]);
                sb.append(base64Chars[((data[i] << 4) & 0x3F) | ((data[i + 1] & 0xFF) >> 4)]);
                sb.append(base64Chars[(data[i + 1] << 2) & 0x3F]);
                sb.append("=");
                break;
            case 2:
                sb.append(base64Chars[(data[i] & 0xFF) >> 2]);
                sb.append(base64Chars[(data[i] << 4) & 0x3F]);
                sb.append("==");
                break;
            default:
                break;
        }

        return sb.toString();
    }

    // --- Helpers ---

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    // --- Decoding ---

    /**
     * Decode a Base64 string to bytes.
     */
    public static byte[] decodeBase64(String data) {
        int idx = 0;
        int dataLen = data.length();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int padCount = 0;

        if (data.endsWith("==")) {
            padCount = 2;
        } else if (data.endsWith("=")) {
            padCount = 1;
        }

        dataLen = dataLen - (padCount > 0 ? 4 : 0);

        while (idx < dataLen) {
            int b1 = base64DecodeTable[data.charAt(idx++)];
            int b2 = base64DecodeTable[data.charAt(idx++)];
            int b3 = base64DecodeTable[data.charAt(idx++)];
            int b4 = base64DecodeTable[data.charAt(idx++)];

            int b1Val = ((b1 << 2) | (b2 >> 4)) & 0xFF;
            int b2Val = ((b2 << 4) | (b3 >> 2)) & 0xFF;
            int b3Val = ((b3 << 6) | b4) & 0xFF;

            baos.write((byte) b1Val);
            baos.write((byte) b2Val);
            baos.write((byte) b3Val);
        }

        switch (padCount) {
            case 1: {
                int b1 = base64DecodeTable[data.charAt(idx++)];
                int b2 = base64DecodeTable[data.charAt(idx++)];
                int b3 = base64DecodeTable[data.charAt(idx++)];

                int b1Val = ((b1 << 2) | (b2 >> 4)) & 0xFF;
                int b2Val = ((b2 << 4) | (b3 >> 2)) & 0xFF;

                baos.write((byte) b1Val);
                baos.write((byte) b2Val);
                break;
            }
            case 2: {
                int b1 = base64DecodeTable[data.charAt(idx++)];
                int b2 = base64DecodeTable[data.charAt(idx++)];

                int b1Val = ((b1 << 2) | (b2 >> 4)) & 0xFF;
                baos.write((byte) b1Val);
                break;
            }
            default:
                break;
        }

        return baos.toByteArray();
    }

    /**
     * Encode bytes to a hex string.
     */
    public static String encodeHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(hexChars[(b & 0xFF) >> 4]);
            sb.append(hexChars[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Decode a hex string to bytes.
     */
    public static byte[] decodeHex(String data) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (int i = 0; i < data.length(); ) {
            int hi = hexDecodeTable[data.charAt(i++)];
            int lo = hexDecodeTable[data.charAt(i++)];
            baos.write((byte) (((hi << 4) | lo) & 0xFF));
        }
        return baos.toByteArray();
    }
}
