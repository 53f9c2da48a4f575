// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only what the app calls,
// drawn plainly with Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Each data set as a line through its values, with circles at the points. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float xPosition(RectF area, int xIndex, int xCount) {
        if (xCount <= 1) {
            return area.left;
        }
        return area.left + area.width() * xIndex / (xCount - 1);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        int xCount = getXCount();
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = new ArrayList<>(set.getYVals());
            if (entries.isEmpty()) {
                continue;
            }
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return a.getXIndex() - b.getXIndex();
                }
            });
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xPosition(area, e.getXIndex(), xCount);
                float y = yPosition(area, e.getVal());
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                float baseY = yPosition(area, Math.max(mYMin, Math.min(0f, mYMax)));
                fill.lineTo(xPosition(area, entries.get(entries.size() - 1).getXIndex(), xCount), baseY);
                fill.lineTo(xPosition(area, entries.get(0).getXIndex(), xCount), baseY);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, mPaint);

            float radius = dp(set.getCircleSize());
            for (Entry e : entries) {
                float x = xPosition(area, e.getXIndex(), xCount);
                float y = yPosition(area, e.getVal());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, mPaint);
                }
                // Values are drawn whenever the set allows it, with no maximum visible value
                // count, unlike MPAndroidChart, whose line chart skips value text when there are
                // too many entries.
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, e, x, y - radius);
                }
            }
        }
    }

    /** Lets go of the chart's data. */
    public void recycle() {
        mData = null;
    }
}
