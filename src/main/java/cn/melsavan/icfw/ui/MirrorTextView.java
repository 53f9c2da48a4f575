/*
 * Text view whose text is drawn upside down, mirrored across its horizontal centre line.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MirrorTextView extends TextView {

    private Context mContext;

    public MirrorTextView(Context context) {
        super(context, null);

    }

    public MirrorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save(); 
        // Scaling y by -1 about the centre flips the text; save and restore keep the flip from
        // reaching later drawing.
        canvas.scale(1, -1, getWidth()/2, getHeight()/2);  
        super.onDraw(canvas);
        canvas.restore(); 
    }
}
