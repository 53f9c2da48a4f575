/*
 * Draws eight white dots on a circle, each with a different transparency, and moves the brightest
 * one around by redrawing with a new step. An infinite ValueAnimator created on attach drives step
 * from 0 to 7 every 800 ms, and it is cancelled and dropped on detach, so the animation runs only
 * while the view is attached to a window.
 */
package cn.melsavan.icfw.ui.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画：一圈渐隐的圆点旋转，显示时转动，隐藏或脱离窗口时停止。
 */
public class AVLoadingIndicatorView extends View {
	private static final int DOTS = 8;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValueAnimator animator;
	private int step;

	public AVLoadingIndicatorView(Context context) {
		super(context);
	}

	public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The default is a 40 dp square, which resolveSize lets the parent's spec override.
		int size = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float r = Math.min(cx, cy);
		// Dots are one fifth of the radius, and their centers sit r - dot from the middle so they
		// stay inside the view.
		float dot = r / 5;
		for (int i = 0; i < DOTS; i++) {
			double angle = 2 * Math.PI * i / DOTS;
			// Alpha rises with the distance after step, from 255/8 to 255: e.g. with step 2, dot 2
			// gets 31 and dot 1 gets 255, so the brightest dot is the one just before step.
			int alpha = 255 * (((i - step + DOTS) % DOTS) + 1) / DOTS;
			paint.setColor(Color.WHITE);
			paint.setAlpha(alpha);
			canvas.drawCircle(cx + (float) Math.cos(angle) * (r - dot), cy + (float) Math.sin(angle) * (r - dot), dot, paint);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new animator is made on each attach, so re-attaching restarts from step 0.
		animator = ValueAnimator.ofInt(0, DOTS - 1);
		animator.setDuration(800);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				step = (int) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		super.onDetachedFromWindow();
	}
}
