/*
 * View that draws a circular progress ring for a value out of maxValue, which stays 100, with an
 * optional number in the middle and an optional second line below it. Setters that change the
 * value or the second line redraw at once; the two text flags take effect on the next redraw.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（故障检测）：0 到 100 的当前值画成圆弧，中间显示百分比或分数，下面一行副文字。
 */
public class RadialProgressWidget extends View {
	private int currentValue = 0;
	private int maxValue = 100;
	private boolean showPercentText = true;
	private boolean desplayPercent = true;
	private String secondaryText;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public RadialProgressWidget(Context context) {
		super(context);
	}

	public RadialProgressWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadialProgressWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 按检测的步数算出当前进度（不超过 100） */
	public void calculateRate(int count) {
		// With maxValue 100 the result is count capped at 100: 37 gives 37 and 150 gives 100;
		// negative counts pass through unchanged.
		setCurrentValue(Math.min(count * 100 / maxValue, 100));
	}

	public void setCurrentValue(int value) {
		this.currentValue = value;
		invalidate();
	}

	/** 中间的数字后是否带 % */
	public void setDesplayPercent(boolean desplayPercent) {
		this.desplayPercent = desplayPercent;
	}

	/** 是否显示中间的数字 */
	public void setShowPercentText(boolean showPercentText) {
		this.showPercentText = showPercentText;
	}

	public void setSecondaryText(String text) {
		this.secondaryText = text;
		invalidate();
	}

	public void setTouchEnabled(boolean touchEnabled) {
		setClickable(touchEnabled);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// Stroke width is one fifteenth of the shorter side, and the oval is inset by a full
		// stroke on each side: a 300 px view gets a 20 px stroke and a 260 px circle.
		float stroke = size / 15f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		oval.set(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke, cy + size / 2 - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		// A full gray circle is drawn first as the track, so the red arc covers part of it.
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.parseColor("#e60012"));
		// The arc starts at the top, -90 degrees, and sweeps clockwise by value over max of a full
		// turn, so 25 gives 90 degrees.
		canvas.drawArc(oval, -90, 360f * currentValue / maxValue, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		if (showPercentText) {
			paint.setTextSize(size / 5);
			// The number's baseline is at the center, so it sits just above the middle at size/5;
			// the second line uses size/12, one sixth of the size lower.
			canvas.drawText(currentValue + (desplayPercent ? "%" : ""), cx, cy, paint);
		}
		if (secondaryText != null) {
			paint.setColor(Color.GRAY);
			paint.setTextSize(size / 12);
			canvas.drawText(secondaryText, cx, cy + size / 6, paint);
		}
	}
}
