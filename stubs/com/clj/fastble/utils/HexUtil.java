// Stand-in for FastBLE (com.clj.fastble), which no registry serves; it plays the therapy device.
// This file is its hex codec: bytes to lower-case hex text and hex text (either case) to bytes.
package com.clj.fastble.utils;

public class HexUtil {

    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex of the bytes, e.g. {0xFA, 0x11} gives "fa11". null gives "".
     */
    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = DIGITS_LOWER[(data[i] & 0xF0) >>> 4];
            out[i * 2 + 1] = DIGITS_LOWER[data[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Lower-case hex of the bytes, two digits each, without spaces.
     */
    public static String formatHexString(byte[] data) {
        return encodeHexStr(data);
    }

    /**
     * Two hex digits a byte, e.g. "FE810283" or "fe810283" gives {0xFE, 0x81, 0x02, 0x83}. An odd
     * last digit is dropped; null or "" gives null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.trim().toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Value of an upper-case hex digit ('0'-'9', 'A'-'F'); any other character gives -1.
     */
    public static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
