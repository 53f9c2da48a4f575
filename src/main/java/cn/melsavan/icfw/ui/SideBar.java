/*
 * Draws a vertical strip of 27 index labels ('#' then A to Z), each in an equal slice of the
 * height, and turns touches into label changes. Touch handling maps the finger's y to a slice
 * index kept in choose, which onDraw uses to paint that label red. The listener fires only when
 * the index moves to a new valid slot, and lifting or cancelling clears the highlight.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的字母索引条，按下或滑过某个字母时通过 OnTouchingLetterChangedListener 回报该字母。
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	/**
	 * Order matters: a label's array index is its slice, counted from the top.
	 */
	public static final String[] b = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division, e.g. a 550 px height gives 20 px per slice, and the 10 leftover pixels
		// stay empty at the bottom.
		int singleHeight = height / b.length;
		paint.setTextSize(singleHeight * 0.7f);
		for (int i = 0; i < b.length; i++) {
			paint.setColor(i == choose ? Color.RED : Color.GRAY);
			float xPos = width / 2f - paint.measureText(b[i]) / 2f;
			// The baseline sits at the bottom edge of slice i.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(b[i], xPos, yPos, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// 按触点的纵坐标算出字母
		int c = (int) (event.getY() / getHeight() * b.length);
		// Example: y = 300 in a 540 px view gives (int)(300 / 540 * 27) = 15, which is "O". Lift
		// or cancel resets choose to -1, so nothing stays highlighted and touching the same letter
		// again reports it again.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			invalidate();
			return true;
		}
		// Indexes outside the array, from a drag above or below the view, are ignored; returning
		// true keeps the rest of the gesture coming here.
		if (c != choose && c >= 0 && c < b.length) {
			choose = c;
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
			}
			invalidate();
		}
		return true;
	}
}
