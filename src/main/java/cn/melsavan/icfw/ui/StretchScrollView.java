/*
 * A ScrollView that, when dragged past its top or bottom, shifts its single child by 40% of the
 * finger movement instead of stopping, and animates it back on release. overScroll holds the
 * current offset from one move event to the next.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 到顶或到底后仍可拉伸、松手回弹的 ScrollView。
 */
public class StretchScrollView extends ScrollView {
	private static final float RATIO = 0.4f;
	private float lastY;
	private int overScroll;

	public StretchScrollView(Context context) {
		super(context);
	}

	public StretchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StretchScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() > 0) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastY = ev.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					float dy = ev.getY() - lastY;
					lastY = ev.getY();
					// Stretching starts only when pulling down at the top or up at the bottom, and
					// continues in either direction while any offset remains.
					boolean atTop = getScrollY() == 0 && dy > 0;
					boolean atBottom = getScrollY() + getHeight() >= getChildAt(0).getHeight() && dy < 0;
					if (atTop || atBottom || overScroll != 0) {
						int prevOverScroll = overScroll;
						// Example: a 50 px move adds (int)(50 * 0.4) = 20 px; moves shorter than
						// 2.5 px add nothing because of the truncation.
						overScroll += (int) (dy * RATIO);
						// If the offset crosses zero it is snapped to 0, so pushing back does not
						// overshoot to the other side.
						if (Integer.signum(prevOverScroll) * Integer.signum(overScroll) < 0) {
							overScroll = 0;
						}
						getChildAt(0).setTranslationY(overScroll);
						// Consuming the event here keeps the ScrollView from scrolling while the
						// content is stretched.
						return true;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if (overScroll != 0) {
						overScroll = 0;
						// The field is reset at once, while the 200 ms spring-back animation is
						// still running.
						getChildAt(0).animate().translationY(0).setDuration(200).start();
					}
					break;
				default:
					break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
