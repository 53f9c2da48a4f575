/*
 * A pill-shaped on/off switch drawn on a canvas: the track is filled with themeColor when open and
 * light gray when closed, with a white knob at the matching end. The initial color and state come
 * from XML attributes. A touch is tracked from down to up; on up, a drag longer than a quarter of
 * the width picks the state by its direction, otherwise the state flips. Only a real change goes
 * through setState and reaches the listener.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.melsavan.icfw.R;

/**
 * 滑动开关：点击或滑动切换开/关，结束时通过 SlideListener 回报。
 * setState 会回报监听；update、setStateView 只改显示，不回报。
 */
public class SlideSwitch extends View {

	public interface SlideListener {
		void open();

		void close();
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int themeColor;
	private boolean isOpen;
	private SlideListener listener;
	private float downX;
	private boolean moved;

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideSwitch);
		// Falls back to an opaque green when the attribute is absent.
		themeColor = a.getColor(R.styleable.SlideSwitch_slideThemeColor, Color.parseColor("#ff00ee00"));
		isOpen = a.getBoolean(R.styleable.SlideSwitch_slideIsOpen, false);
		a.recycle();
		setClickable(true);
	}

	public void setSlideListener(SlideListener listener) {
		this.listener = listener;
	}

	/** 设置开关状态并回报监听 */
	public void setState(boolean isOpen) {
		this.isOpen = isOpen;
		invalidate();
		notifyListener();
	}

	/** 按服务器数据刷新显示，不回报 */
	public void update(boolean isOpen) {
		setStateView(isOpen);
	}

	/** 只改变显示状态 */
	public void setStateView(boolean isOpen) {
		this.isOpen = isOpen;
		invalidate();
	}

	public boolean isOpen() {
		return isOpen;
	}

	/**
	 * Calls open or close from the current isOpen, without checking whether the state actually
	 * changed.
	 */
	private void notifyListener() {
		if (listener != null) {
			if (isOpen) {
				listener.open();
			} else {
				listener.close();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		// The default size is 50x28 dp, e.g. 150x84 px at density 3, and resolveSize lets the
		// parent's spec override it.
		int w = resolveSize((int) (50 * d), widthMeasureSpec);
		int h = resolveSize((int) (28 * d), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// A radius of half the height gives semicircular ends; the knob is inset 3 px so the track
		// shows around it.
		float r = h / 2f;
		paint.setColor(isOpen ? themeColor : Color.LTGRAY);
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(Color.WHITE);
		float cx = isOpen ? w - r : r;
		canvas.drawCircle(cx, r, r - 3, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				moved = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				// A drag counts only once the horizontal distance exceeds a quarter of the width,
				// e.g. 37.5 px on a 150 px switch; once set, moved stays true for the rest of the
				// gesture.
				if (Math.abs(event.getX() - downX) > getWidth() / 4f) {
					moved = true;
				}
				return true;
			case MotionEvent.ACTION_UP:
				// 滑动按方向决定状态，点击则切换
				boolean target = moved ? event.getX() > downX : !isOpen;
				// Skipping setState when the target equals the current state avoids a duplicate
				// listener callback.
				if (target != isOpen) {
					setState(target);
				}
				// performClick runs on every up, so click listeners fire even when the state did
				// not change.
				performClick();
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}
}
