/*
 * Popup that hosts one caller-supplied view inside a FrameLayout and places it centered above an
 * anchor view; call setBubbleView before show.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 气泡弹窗：显示调用方给的 View（复制、删除等），出现在长按的 View 上方。
 */
public class BubblePopupWindow extends PopupWindow {

	private final FrameLayout bubbleView;

	public BubblePopupWindow(Context context) {
		super(context);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// Clipping is off so the window may sit partly off screen, e.g. at a negative y when the
		// anchor is near the top.
		setClippingEnabled(false);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		bubbleView = new FrameLayout(context);
		setContentView(bubbleView);
	}

	public void setBubbleView(View view) {
		bubbleView.removeAllViews();
		bubbleView.addView(view);
	}

	/** 在 parent 上方居中显示 */
	public void show(View parent) {
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// The content is measured by hand because it is not yet shown. With the anchor at x 100,
		// width 200 and a bubble 80 wide, x is 100 + 100 - 40 = 160, and y puts the bubble's
		// bottom on the anchor's top edge.
		bubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int x = location[0] + parent.getWidth() / 2 - bubbleView.getMeasuredWidth() / 2;
		int y = location[1] - bubbleView.getMeasuredHeight();
		showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
	}
}
