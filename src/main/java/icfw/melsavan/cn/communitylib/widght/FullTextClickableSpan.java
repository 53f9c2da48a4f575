/*
 * Clickable span that hands its PostData to a full-text listener on tap and draws its text in a
 * fixed orange without underline.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.entity.PostData;

public class FullTextClickableSpan extends ClickableSpan {
    private PostData data;
    private Constant.OnFullTextClickListener onFullTextClickListener;

    public FullTextClickableSpan(PostData data, Constant.OnFullTextClickListener onFullTextClickListener) {
        super();
        this.data = data;
        this.onFullTextClickListener = onFullTextClickListener;
    }

    final String TAG = this.getClass().getSimpleName();
    /**
     * Parsed once per instance and applied to the link text on every draw.
     */
    int color = Color.parseColor("#F98700");

    @Override
    public void onClick(View widget) {
        // A missing listener makes the span inert, but it still keeps the link styling.
        if (onFullTextClickListener != null) {
            onFullTextClickListener.onFullTextClick(data);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Turns off ClickableSpan's default underline so only the color marks the link.
        ds.setUnderlineText(false);
    }
}
