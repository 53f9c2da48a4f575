/*
 * Draws a white filled circle centred on the top edge of the view, so only its lower half shows,
 * then a gray outline over it and two gray horizontal lines running from each side edge toward the
 * circle. Each constructor calls setWillNotDraw(false), because a LinearLayout without a
 * background otherwise skips onDraw and nothing custom would appear.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.DensityUtil;

/**
 * 半圆形布局
 */
public class SemicircleLayout extends LinearLayout {

	private Context context;

	public SemicircleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		this.context = context;
	}

	public SemicircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setWillNotDraw(false);
		this.context = context;
	}

	public SemicircleLayout(Context context) {
		super(context);
		setWillNotDraw(false);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		int width = this.getMeasuredWidth();
		// Stroke of one dip in pixels; the top lines sit at strokeWidth / 2 so their whole
		// thickness lies inside the view instead of half being clipped above y = 0.
		int strokeWidth = DensityUtil.dip2px(1);

		Paint mPaint = new Paint();

		mPaint.setAntiAlias(true);
		mPaint.setColor(context.getResources().getColor(R.color.white));
		// 画实心圆
		mPaint.setStyle(Style.FILL);
		// Radius is height minus stroke so the arc plus its outline fits inside the bottom edge,
		// e.g. height 40px and stroke 2px give radius 38.
		canvas.drawCircle(width/2, 0, this.getMeasuredHeight() - strokeWidth, mPaint);
		
		mPaint.setColor(context.getResources().getColor(R.color.imaginary_ine_gray));
		mPaint.setStrokeWidth(strokeWidth);
		mPaint.setStyle(Style.STROKE);
		
		// 左边直线
		canvas.drawLine(0, strokeWidth / 2, this.getMeasuredWidth()/2 - getMeasuredHeight(), strokeWidth / 2, mPaint);
		// 右边直线
		canvas.drawLine(this.getMeasuredWidth()/2 + getMeasuredHeight(), strokeWidth / 2, this.getMeasuredWidth(), strokeWidth / 2, mPaint);
		
		// 圆的描边
		canvas.drawCircle(width/2, 0, this.getMeasuredHeight() - strokeWidth, mPaint);

	}

}
