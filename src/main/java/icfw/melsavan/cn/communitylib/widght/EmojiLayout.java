/*
 * Emoji picker panel bound to an edit box. The constructor builds a seven-column grid with one
 * icon per Constant.EMOJI entry. Tapping an icon inserts the entry's key text at the cursor and
 * covers it with a CenteredImageSpan sized to the box's text. The text therefore stores the key
 * while the user sees the image. setEditTextSmile must be called first, because taps do nothing
 * while no box is bound. hideKeyboard uses the same bound box's window token.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Map;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;

/**
 * 表情面板: 点一个表情就在绑定的编辑框光标处插入它的文字(如 [微笑]), 显示为图片
 */
public class EmojiLayout extends LinearLayout {

    /**
     * Number of icons per grid row; entries wrap to new rows after each group of seven.
     */
    private static final int COLUMNS = 7;

    private EditText editText;

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        // Cells are 40 dp square with 8 dp padding, converted to pixels for this screen's density.
        int size = ScreenUtils.dip2px(context, 40);
        int pad = ScreenUtils.dip2px(context, 8);
        // Icons appear in the map's iteration order, so the grid order depends on the kind of map
        // Constant.EMOJI is.
        for (final Map.Entry<String, Integer> e : Constant.EMOJI.entrySet()) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(e.getValue());
            iv.setPadding(pad, pad, pad, pad);
            // The key doubles as the accessibility description of each icon.
            iv.setContentDescription(e.getKey());
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is captured as final, so each icon inserts its own key and image.
                    insertEmoji(e.getKey(), e.getValue());
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            grid.addView(iv, lp);
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /** 绑定要插入表情的编辑框 */
    public void setEditTextSmile(EditText editText) {
        this.editText = editText;
    }

    private void insertEmoji(String name, int res) {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        // getSelectionStart can be -1 when there is no cursor, so it is clamped to 0. A selection
        // is not replaced; the key is inserted before it.
        int start = Math.max(editText.getSelectionStart(), 0);
        // The plain key text goes into the box, so whatever reads the text later sees the key, not
        // an image.
        editable.insert(start, name);
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        // If the resource cannot be loaded, the key stays as visible plain text rather than
        // failing.
        if (drawable != null) {
            int size = (int) editText.getTextSize();
            // The image is a square as tall as the text size in pixels, so it matches the
            // surrounding font.
            drawable.setBounds(0, 0, size, size);
            // Exclusive on both ends, so text typed right before or after the emoji is not pulled
            // into the image span.
            editable.setSpan(new CenteredImageSpan(drawable), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** 收起软键盘 */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Falls back to this panel's own window token when no box is bound.
        View target = editText != null ? editText : this;
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
