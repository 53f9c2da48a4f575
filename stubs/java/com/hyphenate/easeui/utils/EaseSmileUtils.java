// Stand-in for EaseUI's com.hyphenate.easeui.utils.EaseSmileUtils: turns emoji codes in a text into image
// spans, for the codes registered with addPattern.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;

public class EaseSmileUtils {
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    private static final Map<String, Integer> emoticons = new LinkedHashMap<>();

    public static void addPattern(String emojiText, int icon) {
        emoticons.put(emojiText, icon);
    }

    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        String text = spannable.toString();
        for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
            int start = text.indexOf(entry.getKey());
            while (start >= 0) {
                int end = start + entry.getKey().length();
                spannable.setSpan(new ImageSpan(context, entry.getValue()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasChanges = true;
                start = text.indexOf(entry.getKey(), end);
            }
        }
        return hasChanges;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = spannableFactory.newSpannable(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }
}
