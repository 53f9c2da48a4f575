/*
 * Scroll view whose measured height is capped at maxHeight pixels when that is positive.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 高度不超过 maxHeight 的 ScrollView（0 表示不限）。
 */
public class CustomMaxHeightScrollView extends ScrollView {
	private int maxHeight = 0;

	public CustomMaxHeightScrollView(Context context) {
		super(context);
	}

	public CustomMaxHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomMaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
		// requestLayout makes a new cap take effect at once.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (maxHeight > 0) {
			// The parent's height spec is replaced, not combined, so the view measures to its
			// content up to maxHeight whatever the parent offered; 0 or less keeps the parent's
			// spec.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
