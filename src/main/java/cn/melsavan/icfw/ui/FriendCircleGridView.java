/*
 * Grid view that measures to the full height of all its rows and reports through isOnMeasure when
 * it is between measuring and layout.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 朋友圈图片九宫格：高度展开为全部行。
 */
public class FriendCircleGridView extends GridView {
	private boolean isOnMeasure;

	public FriendCircleGridView(Context context) {
		super(context);
	}

	public FriendCircleGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FriendCircleGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		isOnMeasure = true;
		// 按内容展开全部行，放在 ScrollView/ListView 里不滚动
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold in its 30 size bits;
		// with AT_MOST the grid takes the height of every row instead of the parent's limit.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Layout follows measure, so the flag drops back to false here.
		isOnMeasure = false;
		super.onLayout(changed, l, t, r, b);
	}

	/** 测量期间为 true，适配器可据此跳过图片加载 */
	public boolean isOnMeasure() {
		return isOnMeasure;
	}
}
