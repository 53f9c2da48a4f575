// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only what the app calls,
// drawn plainly with Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A chart with x labels along the bottom (or top) and a value axis on the left: holds the data
 * given to it and draws the axes, labels and (in the subclass) the series.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    private static final int Y_LABELS = 5;

    protected T mData;
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    private String mDescription = "Description";
    private boolean mDrawBorders = false;
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mHighlightEnabled = true;
    /**
     * These touch, drag, scale and pinch flags are only stored: this stub handles no touch, unlike
     * MPAndroidChart, which pans, zooms and highlights values on touch.
     */
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom = false;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    /**
     * The right axis is handed out for configuration but never drawn here, unlike MPAndroidChart,
     * which draws a right value axis unless it is disabled.
     */
    private final YAxis mAxisRight = new YAxis();
    /**
     * Legend settings are kept but no legend is ever drawn in this stub, unlike MPAndroidChart,
     * which draws one by default.
     */
    private final Legend mLegend = new Legend();

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mYMin;
    protected float mYMax;

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Number of x slots: the x labels, or the highest x index + 1 when there are more. */
    protected int getXCount() {
        int count = mData.getXValCount();
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                count = Math.max(count, e.getXIndex() + 1);
            }
        }
        return count;
    }

    /** x position of the slot's point in the plot area. */
    protected abstract float xPosition(RectF area, int xIndex, int xCount);

    protected abstract void drawData(Canvas canvas, RectF area);

    protected float yPosition(RectF area, float value) {
        float range = mYMax - mYMin;
        if (range == 0f) {
            return area.bottom;
        }
        return area.bottom - (value - mYMin) / range * area.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getYValCount() == 0) {
            drawNoData(canvas);
            return;
        }
        mYMin = mData.getYMin();
        mYMax = mData.getYMax();
        if (mAxisLeft.isStartAtZeroEnabled()) {
            mYMin = Math.min(0f, mYMin);
            mYMax = Math.max(0f, mYMax);
        }
        if (mYMax == mYMin) {
            mYMax = mYMin + 1f;
        }

        float textHeight = mTextPaint.getTextSize();
        float left = getPaddingLeft() + dp(4);
        if (mAxisLeft.isEnabled()) {
            left += Math.max(mTextPaint.measureText(Utils.formatNumber(mYMax, 1, false)),
                    mTextPaint.measureText(Utils.formatNumber(mYMin, 1, false))) + dp(4);
        }
        float right = getWidth() - getPaddingRight() - dp(8);
        float top = getPaddingTop() + dp(8);
        float bottom = getHeight() - getPaddingBottom() - dp(4);
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (mXAxis.isEnabled()) {
            if (xBottom) {
                bottom -= textHeight + dp(4);
            } else {
                top += textHeight + dp(4);
            }
        }
        if (mDescription != null && mDescription.length() > 0) {
            bottom -= textHeight + dp(2);
        }
        RectF area = new RectF(left, top, right, bottom);
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(area, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(Color.GRAY);
        if (mDrawBorders) {
            canvas.drawRect(area, mPaint);
        }

        // value axis
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= Y_LABELS; i++) {
            float value = mYMin + (mYMax - mYMin) * i / Y_LABELS;
            float y = yPosition(area, value);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(area.left, y, area.right, y, mPaint);
            }
            if (mAxisLeft.isEnabled()) {
                canvas.drawText(Utils.formatNumber(value, 1, false), area.left - dp(4), y + textHeight / 3, mTextPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(area.left, area.top, area.left, area.bottom, mPaint);
        }

        // x axis
        int xCount = getXCount();
        List<String> xVals = mData.getXVals();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float axisY = xBottom ? area.bottom : area.top;
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(area.left, axisY, area.right, axisY, mPaint);
        }
        for (int i = 0; i < xCount; i++) {
            float x = xPosition(area, i, xCount);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, area.top, x, area.bottom, mPaint);
            }
            if (mXAxis.isEnabled() && i < xVals.size() && i % (mXAxis.getLabelsToSkip() + 1) == 0) {
                float y = xBottom ? area.bottom + textHeight + dp(2) : area.top - dp(4);
                canvas.drawText(xVals.get(i), x, y, mTextPaint);
            }
        }

        drawData(canvas, area);

        if (mDescription != null && mDescription.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4), mTextPaint);
        }
    }

    /** Draws a data set's value text above a point. */
    protected void drawValue(Canvas canvas, DataSet<? extends Entry> set, Entry e, float x, float y) {
        Paint paint = new Paint(mTextPaint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        canvas.drawText(Utils.formatNumber(e.getVal(), 1, false), x, y - dp(4), paint);
    }

    private void drawNoData(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (mNoDataText != null) {
            canvas.drawText(mNoDataText, cx, cy, mTextPaint);
        }
        if (mNoDataTextDescription != null) {
            canvas.drawText(mNoDataTextDescription, cx, cy + mTextPaint.getTextSize() * 1.5f, mTextPaint);
        }
    }
}
