/*
 * An ImageView whose drawing catches any RuntimeException thrown by the normal draw, so that frame
 * is skipped instead of crashing the app, for example when its bitmap has already been recycled.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 位图已被回收时不崩溃的 ImageView（引导页、欢迎页的大图）。
 */
public class RecycledExceptionImageView extends ImageView {

	public RecycledExceptionImageView(Context context) {
		super(context);
	}

	public RecycledExceptionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecycledExceptionImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Every RuntimeException is caught here, not only the recycled-bitmap case, so other draw
		// errors also just leave the view undrawn.
		try {
			super.onDraw(canvas);
		} catch (RuntimeException e) {
			// Canvas: trying to use a recycled bitmap
		}
	}
}
