/*
 * List view whose height can be set to the sum of its item heights, with isOnMeasure telling
 * callers whether a measure pass is under way.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可按条目计算自身高度的 ListView，高度可设上限（0 表示不限）。
 */
public class CustomListView extends ListView {
	private int totalHeight = 0;
	private boolean isOnMeasure;

	public CustomListView(Context context) {
		super(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The flag stays true from measure until the next layout.
		isOnMeasure = true;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		isOnMeasure = false;
		super.onLayout(changed, l, t, r, b);
	}

	public boolean isOnMeasure() {
		return isOnMeasure;
	}

	/** 设置高度上限 */
	public void setTotalHeight(int maxHeight) {
		this.totalHeight = maxHeight;
	}

	// 设置ListView的高度：各条目高度之和加分隔线，超过 maxHeight（非 0）时取 maxHeight
	public void setTotalHeightofListView(int maxHeight) {
		ListAdapter adapter = getAdapter();
		// Without an adapter the height is left unchanged.
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each item is created fresh with no convert view and measured with no size limit, so
			// it reports its natural height.
			View item = adapter.getView(i, null, this);
			item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		if (adapter.getCount() > 0) {
			// n items have n - 1 dividers: three 50 px items with 2 px dividers give 150 + 4 =
			// 154, cut to 120 when maxHeight is 120.
			height += getDividerHeight() * (adapter.getCount() - 1);
		}
		if (maxHeight != 0 && height > maxHeight) {
			height = maxHeight;
		}
		// Needs existing layout params, so call this after the view is in a layout.
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = height;
		setLayoutParams(params);
		requestLayout();
	}
}
