/*
 * Draws count dots in a centered row, painting the one at currentPage white and the rest gray;
 * both setters only store values and redraw. Nothing is drawn while count is zero or less, and a
 * currentPage outside 0..count-1 leaves every dot gray.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页面指示器：initData(页数, 当前页)，翻页时 setCurrentPage。
 */
public class XCircleIndicator extends View {
	private int count;
	private int currentPage;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public XCircleIndicator(Context context) {
		super(context);
	}

	public XCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initData(int count, int currentPage) {
		this.count = count;
		this.currentPage = currentPage;
		invalidate();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (count <= 0) {
			return;
		}
		// The radius is 60% of half the height and centers are four radii apart, e.g. height 20
		// gives radius 6 and gap 24, so three dots in a 200 px wide view sit at x = 76, 100 and
		// 124.
		float radius = getHeight() / 2f * 0.6f;
		float gap = radius * 4;
		float start = getWidth() / 2f - gap * (count - 1) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, paint);
		}
	}
}
