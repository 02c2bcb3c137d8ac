package com.dorsarix.health.util;

import com.library.utils.StringUtil;

/**
 * 十六进制工具类
 */
public class HexUtil extends com.clj.fastble.utils.HexUtil {

    /**
     * 十六转二进制(每两个十六进制转换为一个二进制)
     *
     * @param hexString
     * @return
     */
    public static byte hexStringToByte(String hexString) {
        // Null or empty input throws NumberFormatException from Byte.parseByte. Otherwise at least
        // two characters are needed and only the first two are used, e.g. " a1" -> (byte) 0xA1.
        if (hexString == null || hexString.equals("")) {
            return Byte.parseByte(null);
        }
        hexString = hexString.trim().toUpperCase();
        char[] hexChars = hexString.toCharArray();
        return (byte) ((charToByte(hexChars[0]) << 4) | charToByte(hexChars[1]));
    }

    /**
     * 两个十六进制字符串相加后结果
     *
     * @param hexString1
     * @param hexString2
     * @return
     */
    public static byte add(String hexString1, String hexString2) {
        // Only the first two characters of each string count, and the sum wraps modulo 256, e.g.
        // "F0" + "20" -> 0x10.
        char[] hexChars = hexString1.toCharArray();
        byte d = (byte) ((charToByte(hexChars[0]) << 4) | charToByte(hexChars[1]));
        char[] hexChars2 = hexString2.toCharArray();
        byte d2 = (byte) ((charToByte(hexChars2[0]) << 4) | charToByte(hexChars2[1]));
        d = (byte) (d + d2);
        return d;
    }

    /**
     * hexString1 hexStringN 十六进制字符串相加后结果
     *
     * @param hexStrings
     * @return
     */
    public static byte add(String... hexStrings) {
        // Folds from the right: the last two values are added, their sum replaces them as a hex
        // string, and this repeats until two remain. For example "01","02","03" -> "01","05" ->
        // 0x06. A single string is its own value, and a null or empty array returns 0.
        if (hexStrings != null && hexStrings.length > 0) {
            if (hexStrings.length == 1) {
                return hexStringToByte(hexStrings[0]);
            }
            if (hexStrings.length == 2) {
                return add(hexStrings[0], hexStrings[1]);
            } else {
                String[] newStr = new String[hexStrings.length - 1];
                String last2 = hexStrings[hexStrings.length - 2];
                String last1 = hexStrings[hexStrings.length - 1];
                for (int i = 0; i < hexStrings.length - 1; i++) {
                    newStr[i] = hexStrings[i];
                }
                char[] hexChars = last2.toCharArray();
                byte d = (byte) ((charToByte(hexChars[0]) << 4) | charToByte(hexChars[1]));
                char[] hexChars2 = last1.toCharArray();
                byte d2 = (byte) ((charToByte(hexChars2[0]) << 4) | charToByte(hexChars2[1]));
                d = (byte) (d + d2);
                newStr[newStr.length - 1] = formatHexString(new byte[]{d});
                return add(newStr);
            }
        }
        return 0;
    }

    /**
     * 对数组进行反转
     *
     * @param bytes
     * @return
     */
    public static byte[] reserve(byte[] bytes) {
        // Returns a new array and leaves the input untouched.
        byte[] newByte = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            newByte[i] = bytes[bytes.length - i - 1];
        }
        return newByte;
    }

    /**
     * Left-pads with zeros, or drops leading characters, to exactly len * 2 characters. For
     * example createHex("ABC", 2) -> "0ABC" and createHex("12345", 2) -> "2345".
     */
    public static String createHex(String hexString, int len) {
        int inc = len * 2;
        int fac = 1;
        if (!StringUtil.isEmpty(hexString)){
            inc = inc-hexString.length();
        }
        if (inc < 0) {
            hexString = hexString.substring(Math.abs(inc));
        }
        while (fac <= inc) {
            hexString = "0" + hexString;
            fac++;
        }

        return hexString;
    }
}
