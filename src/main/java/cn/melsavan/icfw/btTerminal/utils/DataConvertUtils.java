/*
 * Static helpers that turn bytes into hex or BCD digit text and back, widen signed Java integers
 * to their unsigned values, and debounce an on/off signal kept in a StatusFilter owned by the
 * caller.
 */
package cn.melsavan.icfw.btTerminal.utils;

import cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils.StatusFilter;

/**
 * 字节/BCD/无符号数的换算, 以及状态去抖.
 */
public class DataConvertUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * BCD 码转数字串, 每字节两位, 高半字节在前: {0x01, 0x38} -> "0138".
     */
    public static String bcd2Str(byte[] bytes) {
        // null gives an empty string. Nibbles above 9 print as A to F, so 0xA5 gives "A5".
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]);
            sb.append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 数字串转 BCD 码, 奇数位时在前面补 0: "13800138000" -> 01 38 00 13 80 00.
     */
    public static byte[] str2Bcd(String asc) {
        if (asc == null) {
            asc = "";
        }
        // An odd length gets a leading zero: "123" becomes "0123", then {0x01, 0x23}. null becomes
        // an empty array.
        if (asc.length() % 2 != 0) {
            asc = "0" + asc;
        }
        byte[] bbt = new byte[asc.length() / 2];
        for (int p = 0; p < bbt.length; p++) {
            int hi = Character.digit(asc.charAt(2 * p), 16);
            int lo = Character.digit(asc.charAt(2 * p + 1), 16);
            // A character that is not a hex digit counts as 0, so "1x" gives 0x10.
            bbt[p] = (byte) (((hi < 0 ? 0 : hi) << 4) | (lo < 0 ? 0 : lo));
        }
        return bbt;
    }

    public static int byteToUnsigned(byte b) {
        return b & 0xFF;
    }

    public static int shortToUnsigned(short s) {
        return s & 0xFFFF;
    }

    public static long intToUnsigned(int i) {
        // The long mask keeps the high bit: -1 becomes 4294967295.
        return i & 0xFFFFFFFFL;
    }

    /** 一个字节的两位十六进制, 如 0x0A -> "0A" */
    public static String convertorByteTo16HexStr(byte b) {
        return "" + HEX[(b >> 4) & 0x0F] + HEX[b & 0x0F];
    }

    /**
     * 状态去抖: 连续 step 次为 1 后状态置位, 再连续 step 次为 0 后复位.
     * 只有本次为 1 且状态已置位时返回 true.
     */
    public static boolean filterDisturb(StatusFilter filter, byte value, byte step) {
        // Example with step 3: inputs 1, 1, 1 return false, false, true. A following 0 returns
        // false but leaves the status set; only three zeros in a row bring the counter back to 0
        // and clear it. Each signal needs its own StatusFilter, since the counter carries over
        // between calls.
        if (value != 0) {
            if (filter.maskVal < step) {
                filter.maskVal++;
            }
            if (filter.maskVal >= step) {
                filter.status = true;
            }
        } else {
            if (filter.maskVal > 0) {
                filter.maskVal--;
            }
            if (filter.maskVal <= 0) {
                filter.status = false;
            }
        }
        return value != 0 && filter.status;
    }
}
