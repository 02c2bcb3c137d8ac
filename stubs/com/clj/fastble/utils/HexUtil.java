// Stand-in for FastBLE (com.clj.fastble), which no registry serves; it plays the therapy device.
// This file is its hex text, as the app's util.HexUtil extends and calls it.
package com.clj.fastble.utils;

public class HexUtil {

    /**
     * The bytes as hex text, two lower-case digits each: {0xFA, 0x11} gives "fa11".
     */
    public static String encodeHexStr(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * The same text as encodeHexStr.
     */
    public static String formatHexString(byte[] data) {
        return encodeHexStr(data);
    }

    /**
     * Hex text, two digits of either case a byte, as bytes: "FE810283" gives {0xFE, 0x81, 0x02, 0x83}.
     */
    public static byte[] hexStringToBytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (charToByte(hex.charAt(2 * i)) << 4 | charToByte(hex.charAt(2 * i + 1)));
        }
        return data;
    }

    /**
     * The value of one hex digit.
     */
    protected static byte charToByte(char c) {
        return (byte) Character.digit(c, 16);
    }
}
