/*
 * Shows a post body and, once setFullTextClickableSpan is called after setSpannableString, cuts
 * text longer than MAX_LENGTH characters to its first MAX_LENGTH characters plus an ellipsis and a
 * trailing label that the given span handles. The full text stays in a field, so the cut is always
 * rebuilt from the original.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

/**
 * 动态正文: 超过 MAX_LENGTH 个字时截断, 末尾加可点的"全文"
 */
public class FullTextView extends AppCompatTextView {

    /** 超过这么多字就截断 */
    public static final int MAX_LENGTH = 140;
    private static final String FULL_TEXT = "全文";

    /**
     * Kept as given, so each cut starts from the full text and not from an earlier cut.
     */
    private SpannableStringBuilder spannableString;

    public FullTextView(Context context) {
        super(context);
    }

    public FullTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpannableString(SpannableStringBuilder spannableString) {
        this.spannableString = spannableString;
        setText(spannableString);
    }

    /**
     * 正文过长时截断并在末尾放"全文", 点击交给 span
     */
    public void setFullTextClickableSpan(ClickableSpan span) {
        // Null text, or text of at most 140 characters, leaves the shown text unchanged. For
        // example, 141 characters is cut.
        if (spannableString == null || spannableString.length() <= MAX_LENGTH) {
            return;
        }
        SpannableStringBuilder cut = new SpannableStringBuilder(spannableString.subSequence(0, MAX_LENGTH));
        cut.append("...");
        // start marks where the label begins, so only the label carries the span and the ellipsis
        // does not. For a 140-character cut, start is 143.
        int start = cut.length();
        cut.append(FULL_TEXT);
        cut.setSpan(span, start, cut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(cut);
    }
}
