/*
 * Scans a string code point by code point and reports whether any falls in the fixed ranges that
 * isEmoji checks; null is treated as having no emoji.
 */
package cn.melsavan.icfw.utils;

/**
 * 表情符号检测
 */
public class EmojiUtil {

    /**
     * @return 文本是否含有表情符号(补充平面字符、杂项符号与装饰符号、变体选择符等)
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            // A surrogate pair counts as one code point, so the index advances by 2 for it and by
            // 1 otherwise; for example, 0x1F600 is read whole and matched by the first test.
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        // Every code point from 0x1F000 upward counts, including all higher planes.
        return codePoint >= 0x1F000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3;
    }
}
