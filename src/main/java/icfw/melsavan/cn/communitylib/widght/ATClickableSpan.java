/*
 * Clickable span for a mention of an author: a tap passes its AuthorData to the listener, and the
 * span draws in a fixed orange with no underline.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.entity.AuthorData;

public class ATClickableSpan extends ClickableSpan {
    private AuthorData data;
    private Constant.OnAtClickListener onAtClickListener;

    public ATClickableSpan(AuthorData data, Constant.OnAtClickListener onAtClickListener) {
        super();
        this.data = data;
        this.onAtClickListener = onAtClickListener;
    }

    final String TAG = this.getClass().getSimpleName();
    /**
     * Parsed once per span from the hex string; updateDrawState applies it to every drawing of the
     * span's text.
     */
    int color = Color.parseColor("#F98700");

    @Override
    public void onClick(View widget) {
        // With no listener set, a tap does nothing.
        if (onAtClickListener != null) {
            onAtClickListener.onAtClick(data);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Drops the default ClickableSpan underline so that only the color marks the mention.
        ds.setUnderlineText(false);
    }
}
