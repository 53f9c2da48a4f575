/*
 * Custom View that draws one month: a row of weekday labels, then the DPCManager grid below it,
 * with one square cell per weekday column. Nothing is drawn until setDate supplies a non-zero
 * year. Cells flagged for decoration are handed to an optional DPDecor first, and the today circle
 * and the day number are then painted on top.
 */
package icfw.melsavan.cn.communitylib.datePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 月历: 周标题一行 + 6 行日期, 日期格子可由 DPDecor 画背景装饰(签到记录)
 */
public class DatePicker extends View {

    /**
     * This is the shared singleton, so decoration keys set anywhere apply to every picker.
     */
    private final DPCManager mCManager = DPCManager.getInstance();
    private final DPTheme mTheme = new DPBaseTheme();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The same Rect is reused for every cell instead of being allocated during drawing.
     */
    private final Rect mRect = new Rect();

    private int year;
    private int month;
    private DPMode mode = DPMode.NONE;
    private DPDecor dpDecor;
    private boolean festivalDisplay = true;
    private boolean todayDisplay = true;
    private boolean holidayDisplay = true;
    private boolean deferredDisplay = true;
    private boolean isScroll = true;
    private boolean isSelChangeColor;
    private int selColor;

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示某年某月(月 1 起) */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        // Only triggers a redraw; month must be 1-based because obtainDPInfo subtracts 1 from it.
        invalidate();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setFestivalDisplay(boolean display) {
        this.festivalDisplay = display;
    }

    public void setTodayDisplay(boolean display) {
        this.todayDisplay = display;
    }

    public void setHolidayDisplay(boolean display) {
        this.holidayDisplay = display;
    }

    public void setDeferredDisplay(boolean display) {
        this.deferredDisplay = display;
    }

    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public void setIsSelChangeColor(boolean isSelChangeColor, int color) {
        this.isSelChangeColor = isSelChangeColor;
        this.selColor = color;
    }

    public void setDPDecor(DPDecor decor) {
        this.dpDecor = decor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // width * 7 / 7 equals width, so the height is width * 6 / 7 plus one cell: a 700 px width
        // gives 600 + 100 = 700, which fits a header row and six 100 px rows; the height spec is
        // ignored.
        setMeasuredDimension(width, width * 7 / 7 * 6 / 7 + width / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A year of 0 means setDate has not been called yet.
        if (year == 0) {
            return;
        }
        int cell = getWidth() / 7;
        // A view narrower than 7 px gives a cell size of 0, so nothing is drawn.
        if (cell == 0) {
            return;
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(cell / 3f);
        // Labels come from the current DPLManager instance; the loop reads seven entries, the
        // number CN and EN provide.
        String[] weeks = DPLManager.getInstance().titleWeek();
        for (int i = 0; i < 7; i++) {
            mPaint.setColor(mTheme.colorG());
            canvas.drawText(weeks[i], cell * i + cell / 2f, cell / 2f, mPaint);
        }
        DPInfo[][] info = mCManager.obtainDPInfo(year, month);
        for (int r = 0; r < info.length; r++) {
            for (int c = 0; c < 7; c++) {
                DPInfo d = info[r][c];
                if (d == null) {
                    continue;
                }
                // Grid row r is drawn one cell lower to leave room for the header row at the top.
                mRect.set(c * cell, (r + 1) * cell, (c + 1) * cell, (r + 2) * cell);
                // The decoration is drawn first so the today circle and the number paint over it.
                if (d.isDecorBG && dpDecor != null) {
                    dpDecor.drawDecorBG(canvas, mRect, mPaint);
                }
                if (d.isToday && todayDisplay) {
                    mPaint.setColor(mTheme.colorToday());
                    canvas.drawCircle(mRect.centerX(), mRect.centerY(), cell / 3f, mPaint);
                }
                // Color priority is the selection color for decorated days when that option is
                // enabled, then the weekend color, then the normal color; the paint is shared, so
                // every cell sets its color again.
                mPaint.setColor(d.isDecorBG && isSelChangeColor ? selColor
                        : d.isWeekend ? mTheme.colorWeekend() : mTheme.colorG());
                // Adding cell / 8 pushes the text baseline below the cell center so the digits
                // look vertically centered.
                canvas.drawText(d.strG, mRect.centerX(), mRect.centerY() + cell / 8f, mPaint);
            }
        }
    }
}
