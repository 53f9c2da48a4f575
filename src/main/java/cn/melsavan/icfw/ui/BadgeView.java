/*
 * Small red rounded label that shows a count or text in the top-right corner of another view. The
 * constructor gives it FrameLayout layout params, so it is positioned only inside a FrameLayout.
 * setTargetView supplies one, reusing the target's parent when it already is a FrameLayout and
 * otherwise wrapping the target in a new one.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：挂到目标 View 上（把目标包进一个 FrameLayout），显示数字或文字。
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		this(context, null);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// These params keep the top-right gravity when the badge is added to a FrameLayout without
		// explicit params, and setBadgeGravity and setBadgeMargin cast back to them.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.RIGHT | Gravity.TOP;
		setLayoutParams(lp);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		setGravity(Gravity.CENTER);
		int p = dip2Px(5);
		setPadding(p, 0, p, 0);
		setBackground(9, Color.RED);
	}

	/** 圆角背景：半径（dip）和颜色 */
	public void setBackground(int dipRadius, int badgeColor) {
		float r = dip2Px(dipRadius);
		// Eight values, an x and a y radius for each of the four corners, all equal.
		ShapeDrawable bg = new ShapeDrawable(new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null));
		bg.getPaint().setColor(badgeColor);
		setBackground(bg);
	}

	/** 数字角标，0 时隐藏 */
	public void setBadgeCount(int count) {
		setText(String.valueOf(count));
		// Zero hides the badge and frees its space; any other value, negatives included, is shown
		// as its digits.
		setVisibility(count == 0 ? View.GONE : View.VISIBLE);
	}

	public void setBadgeGravity(int gravity) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.gravity = gravity;
		setLayoutParams(params);
	}

	public void setBadgeMargin(int leftDip, int topDip, int rightDip, int bottomDip) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.leftMargin = dip2Px(leftDip);
		params.topMargin = dip2Px(topDip);
		params.rightMargin = dip2Px(rightDip);
		params.bottomMargin = dip2Px(bottomDip);
		setLayoutParams(params);
	}

	/** 把角标放到 target 的右上角 */
	public void setTargetView(View target) {
		// Detaching first lets the badge move between targets and makes a null target simply
		// remove it.
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		if (target == null) {
			return;
		}
		ViewParent parent = target.getParent();
		// A target already inside a FrameLayout, including a wrapper from an earlier call, gets
		// the badge added beside it with no new wrapper; a target with no parent gets nothing.
		if (parent instanceof FrameLayout) {
			((FrameLayout) parent).addView(this);
		} else if (parent instanceof ViewGroup) {
			ViewGroup parentContainer = (ViewGroup) parent;
			int index = parentContainer.indexOfChild(target);
			ViewGroup.LayoutParams targetParams = target.getLayoutParams();
			parentContainer.removeView(target);
			FrameLayout container = new FrameLayout(getContext());
			// The wrapper takes the target's old index and layout params, so the target keeps its
			// place and size in its parent while it fills the wrapper.
			parentContainer.addView(container, index, targetParams);
			container.addView(target, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			container.addView(this);
		}
	}

	private int dip2Px(float dip) {
		// Rounds to the nearest pixel: 9 dip at density 1.5 is 13.5, plus 0.5 gives 14.
		return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
	}
}
