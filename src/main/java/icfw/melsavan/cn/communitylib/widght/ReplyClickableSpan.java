/*
 * Makes a range of text clickable and draws it as orange text without an underline; a tap passes
 * the member data to the reply listener, and nothing happens when that listener is null.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.entity.MemberData;

public class ReplyClickableSpan extends ClickableSpan {

    final String TAG = getClass().getSimpleName();
    private MemberData data;
    private Constant.OnReplyClickListener onReplyClickListener;
    /**
     * Fixed orange, applied in updateDrawState in place of the default link color.
     */
    int color = Color.parseColor("#F98700");

    public ReplyClickableSpan(MemberData data, Constant.OnReplyClickListener onReplyClickListener) {
        this.data = data;
        this.onReplyClickListener = onReplyClickListener;
    }

    @Override
    public void onClick(View widget) {
        if (onReplyClickListener != null) {
            onReplyClickListener.onReplyClick(data);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Turns off the underline that ClickableSpan draws by default.
        ds.setUnderlineText(false);
    }
}
