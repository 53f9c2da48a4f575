/*
 * Edit box that inserts mentions and topics as coloured spans, each span remembering the
 * InsertModel it came from. Insertion writes the shown text plus a trailing space and colours only
 * the shown part. Later reads (getInsertModelList and getHtmlContent) walk the spans in text order
 * and keep only those whose text still matches exactly. A mention the user partly erased or
 * retyped is then dropped and output as plain text. HTML output escapes ordinary text, turns
 * newlines into <br/> and turns each intact span into a link carrying its type and id.
 */
package icfw.melsavan.cn.communitylib.richeditor;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import icfw.melsavan.cn.communitylib.richeditor.model.InsertModel;

/**
 * 可插入 @用户 与 #话题# 的编辑框. 插入的内容整体着色, 输出 html 时转成
 * /kaoujump?type=user|topic&id= 的链接 (RichConvertUtils 按这两种链接解析)
 */
public class RichEditor extends AppCompatEditText {

    /**
     * One colour for every inserted span; mentions and topics look the same.
     */
    private static final int INSERT_COLOR = Color.parseColor("#F98700");

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 着色的插入段, 记着它的模型 */
    private static class InsertSpan extends ForegroundColorSpan {
        /**
         * Stores the model so reads can rebuild the type and id from the span alone, without a
         * separate list that could drift out of step with the text.
         */
        final InsertModel model;

        InsertSpan(InsertModel model) {
            super(INSERT_COLOR);
            this.model = model;
        }
    }

    /**
     * setFilters replaces every existing filter rather than adding to them. The limit can also cut
     * short an insertion, which insertSpecialStr has to handle.
     */
    public void setEditTextMaxLength(int length) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    private static String showText(InsertModel model) {
        if ("#".equals(model.getInsertRule())) {
            return "#" + model.getInsertContent() + "#";
        }
        return model.getInsertRule() + model.getInsertContent();
    }

    /**
     * 在光标处插入 @用户 或 #话题#, 其后跟一个空格
     */
    public void insertSpecialStr(InsertModel model) {
        if (model == null) {
            return;
        }
        String str = showText(model);
        Editable editable = getText();
        // getSelectionStart can be -1 when there is no cursor, so the position is clamped to 0 to
        // avoid an out-of-range insert.
        int start = Math.max(getSelectionStart(), 0);
        int before = editable.length();
        editable.insert(start, str + " ");
        // The actual number of characters added, measured after any length filter ran. With a max
        // of 10 and 8 chars present, inserting "@Tom " adds only 2.
        int inserted = editable.length() - before;
        // The span is set only if the whole shown text made it in. In the truncated example, 2 <
        // 4, so "@T" stays as plain text rather than a broken mention.
        if (inserted >= str.length()) {
            editable.setSpan(new InsertSpan(model), start, start + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Places the cursor after whatever was inserted, including the space, and never past the
        // end.
        setSelection(Math.min(start + inserted, editable.length()));
    }

    /**
     * 还完整留在文本里的插入内容, 按出现顺序
     */
    public List<InsertModel> getInsertModelList() {
        List<InsertModel> list = new ArrayList<>();
        Editable editable = getText();
        // Span order in the array is not text order, so the spans are sorted by start before the
        // results are built.
        InsertSpan[] spans = editable.getSpans(0, editable.length(), InsertSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> editable.getSpanStart(a) - editable.getSpanStart(b));
        for (InsertSpan span : spans) {
            // Spans whose text was edited or emptied are skipped, so the list reflects only what
            // the user still sees as a whole mention or topic.
            if (isIntact(editable, span)) {
                list.add(span.model);
            }
        }
        return list;
    }

    private static boolean isIntact(Editable editable, InsertSpan span) {
        int s = editable.getSpanStart(span);
        int e = editable.getSpanEnd(span);
        // Rejects removed spans (start -1), collapsed ones and any whose covered text no longer
        // equals the shown text. Deleting one letter from "@Tom" therefore makes it not intact.
        return s >= 0 && e > s && editable.subSequence(s, e).toString().equals(showText(span.model));
    }

    /**
     * 文本转 html: 普通文字转义, 换行成 &lt;br/&gt;, 插入内容成链接
     */
    public String getHtmlContent() {
        Editable editable = getText();
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        InsertSpan[] spans = editable.getSpans(0, editable.length(), InsertSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> editable.getSpanStart(a) - editable.getSpanStart(b));
        for (InsertSpan span : spans) {
            if (!isIntact(editable, span)) {
                continue;
            }
            int s = editable.getSpanStart(span);
            int e = editable.getSpanEnd(span);
            // A span starting before the text already written overlaps an earlier one; it is
            // skipped so no text is emitted twice.
            if (s < pos) {
                continue;
            }
            sb.append(escape(editable.subSequence(pos, s).toString()));
            // Only "#" means topic; any other rule is emitted as a user link, matching showText.
            String type = "#".equals(span.model.getInsertRule()) ? "topic" : "user";
            // Builds the link from the model's id and the encoded span text. "hi @Tom" with id 7
            // becomes "hi " followed by a link to /kaoujump?type=user&id=7 with text @Tom.
            sb.append("<a href=\"/kaoujump?type=").append(type).append("&id=")
                    .append(span.model.getInsertId()).append("\">")
                    .append(TextUtils.htmlEncode(editable.subSequence(s, e).toString())).append("</a>");
            pos = e;
        }
        sb.append(escape(editable.subSequence(pos, editable.length()).toString()));
        String html = sb.toString();
        // Whitespace-only output becomes "". Newlines have already been turned into <br/> tags by
        // this point, so text made only of line breaks is returned as those tags.
        return html.trim().isEmpty() ? "" : html;
    }

    private static String escape(String text) {
        // Encoding runs first, so the inserted <br/> tags are not themselves escaped.
        return TextUtils.htmlEncode(text).replace("\n", "<br/>");
    }
}
