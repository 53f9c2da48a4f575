/*
 * Paints a determinate ProgressBar as a ring with the percentage in the middle. The constructor
 * clears the built-in progress and background drawables so only onDraw paints. onDraw draws a
 * light grey full circle, then a red arc from the top sweeping clockwise in proportion to
 * progress/max, then the integer percent as white centred text.
 */
package cn.melsavan.icfw.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 圆形进度条，中间显示百分比（视频下载进度）。
 */
public class RoundProgressBarWidthNumber extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // The horizontal style gives a determinate bar that keeps progress and max.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setProgressDrawable(null);
        setBackground(null);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default side of 60dp converted to pixels; resolveSize lets an exact spec, or a smaller
        // at-most spec, override it.
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The ring is one twelfth of the shorter side thick, and the oval is inset by one stroke
        // on each side: a side of 120 gives a stroke of 10 and an oval 100 across.
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke, cy + size / 2 - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#e60012"));
        // Falls back to 100 when max is 0 or negative, so the divisions below never divide by
        // zero.
        int max = getMax() > 0 ? getMax() : 100;
        // Start angle -90 is twelve o'clock; progress 25 of max 100 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * getProgress() / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 4);
        // Integer division truncates, so progress 2 of max 3 shows 66%. The baseline is pushed
        // down by size/12 so the text sits near the vertical centre.
        canvas.drawText(getProgress() * 100 / max + "%", cx, cy + size / 12, paint);
    }
}
