/*
 * A subclass of the platform SlidingDrawer that adds no behaviour and offers only the two
 * constructors that take XML attributes.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 抽屉控件（轨迹页的列表抽屉），布局给出 handle 与 content。
 */
public class SlidingDrawer extends android.widget.SlidingDrawer {

	public SlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
