/*
 * Static helpers that render numbers and byte arrays as hexadecimal text and check whether a
 * string is a dotted-decimal IPv4 address.
 */
package com.obnoria.tool;

import java.util.regex.Pattern;

/**
 * 十六进制显示与 IP 校验.
 */
public class Tools {
    private static final Pattern IP_PATTERN = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /** value 的低 byteCount 个字节, 每字节两位十六进制: (0x0100, 2) -> "0100" */
    public static String ToHexString(long value, int byteCount) {
        StringBuilder sb = new StringBuilder();
        // Walks from the highest requested byte down to byte 0, so output is most significant
        // first; a byteCount of 0 or less gives an empty string.
        for (int i = byteCount - 1; i >= 0; i--) {
            sb.append(String.format("%02x", (value >> (8 * i)) & 0xFF));
        }
        return sb.toString();
    }

    /** 以空格分隔的十六进制: "7E 01 02 7E"; null 为空串 */
    public static String ToHexFormatString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Masking with 0xFF turns a negative byte into 0 to 255, so -1 prints as FF rather
            // than a sign-extended int.
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    /** 点分十进制 IPv4 */
    public static boolean checkIP(String ip) {
        return ip != null && IP_PATTERN.matcher(ip.trim()).matches();
    }
}
