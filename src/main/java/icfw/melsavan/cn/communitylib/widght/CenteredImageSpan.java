/*
 * Image span that draws its drawable vertically centred on the text line instead of sitting on the
 * baseline. Size and bounds come from the drawable, as set by the caller.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字行垂直居中的图片(表情)
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The line's centre is the average of y + descent and y + ascent, minus half the drawable
        // height. With y 100, ascent -30, descent 8 and height 36, this gives 89 - 18 = 71.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // Save and restore keep the translation from leaking into drawing of the following text.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
