/*
 * Converts Chinese text to Latin letters with ICU. A single shared Transliterator, created on
 * first use, turns each Han character into pinyin without tone marks. converterToFirstSpellEx
 * keeps one initial per character to use as an index key, while getPingYin keeps full syllables
 * for sorting.
 */
package cn.melsavan.icfw.utils.pinyin;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音首字母, 用于好友/车辆列表的字母索引. 汉字的拼音取自平台 ICU 的 Han-Latin 音译.
 */
public class PingYinUtil {
    private static Transliterator transliterator;

    private static synchronized Transliterator getTransliterator() {
        if (transliterator == null) {
            // The compound ID chains Han-Latin with Latin-ASCII, so the toned Latin output is
            // reduced to plain ASCII letters.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator;
    }

    /**
     * 取每个字的首字母: 汉字取拼音首字母 (小写), 字母和数字原样保留, 其它字符忽略.
     * 结果为空或不以字母开头时返回 "#" (排在字母之后).
     */
    public static String converterToFirstSpellEx(String chines) {
        StringBuilder sb = new StringBuilder();
        if (chines != null) {
            for (int i = 0; i < chines.length(); i++) {
                char c = chines.charAt(i);
                // ASCII characters never go through the transliterator. Letters and digits keep
                // their case, and punctuation and spaces are dropped.
                if (c < 128) {
                    if (Character.isLetterOrDigit(c)) {
                        sb.append(c);
                    }
                } else if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                    String spell = getTransliterator().transliterate(String.valueOf(c)).trim();
                    if (!spell.isEmpty() && Character.isLetter(spell.charAt(0))) {
                        sb.append(spell.charAt(0));
                    }
                }
            }
        }
        // Example: "张3" gives "z3". "3张" gives "3z" and therefore returns "#" because it starts
        // with a digit, as do null and "!!".
        if (sb.length() == 0 || !isAsciiLetter(sb.charAt(0))) {
            return "#";
        }
        return sb.toString();
    }

    /**
     * 整个字符串的拼音 (汉字转为不带声调的拼音, 其它字符原样保留), 用于按拼音排序
     */
    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inputString.length(); i++) {
            char c = inputString.charAt(i);
            // Only Han characters are transliterated; everything else, including other non-ASCII
            // text, is appended unchanged.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                sb.append(getTransliterator().transliterate(String.valueOf(c)).trim());
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
