// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only what the app calls,
// drawn plainly with Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Each value as a bar in its x slot; several data sets share a slot side by side. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = true;
    private boolean mDrawValueAboveBar = true;
    private int mMaxVisibleCount = 100;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Values are written on the bars only while there are fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    @Override
    protected float xPosition(RectF area, int xIndex, int xCount) {
        return area.left + area.width() * (xIndex + 0.5f) / Math.max(1, xCount);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        int xCount = getXCount();
        int setCount = mData.getDataSetCount();
        float slot = area.width() / Math.max(1, xCount);
        // The limit is compared with the raw entry count, since this stub never zooms;
        // MPAndroidChart scales the limit by the current x zoom.
        boolean drawValues = mData.getYValCount() < mMaxVisibleCount;
        float zeroY = yPosition(area, Math.max(mYMin, Math.min(0f, mYMax)));
        for (int s = 0; s < setCount; s++) {
            BarDataSet set = mData.getDataSets().get(s);
            float barSlot = slot * (1f - set.getBarSpace()) / setCount;
            for (BarEntry e : set.getYVals()) {
                float slotLeft = area.left + slot * e.getXIndex() + slot * set.getBarSpace() / 2f;
                float left = slotLeft + barSlot * s;
                float right = left + barSlot;
                if (mDrawBarShadow) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, area.top, right, area.bottom, mPaint);
                }
                float y = yPosition(area, e.getVal());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(y, zeroY), right, Math.max(y, zeroY), mPaint);
                if (drawValues && set.isDrawValuesEnabled()) {
                    float textY = mDrawValueAboveBar ? Math.min(y, zeroY) : Math.min(y, zeroY) + dp(set.getValueTextSize()) + dp(4);
                    drawValue(canvas, set, e, (left + right) / 2f, textY);
                }
            }
        }
    }
}
