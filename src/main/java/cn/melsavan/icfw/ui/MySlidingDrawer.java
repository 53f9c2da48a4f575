/*
 * Extends the base drawer so that touches can be limited to a handle view, and so that chosen
 * child views get touches the drawer does not intercept. Touch points and child bounds are both
 * converted to screen coordinates before they are compared. It also measures the handle and the
 * content itself, stacking them along one axis.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import utils.LogUtils;

public class MySlidingDrawer extends SlidingDrawer {

	/**
	 * Zero means no handle restriction; any other value is the id of a descendant, and a down
	 * event outside it is not intercepted.
	 */
	private int mHandleId = 0;
	private boolean mVertical;
	private int mTopOffset;

	public int getHandleId() {
		return mHandleId;
	}

	public void setHandleId(int mHandleId) {
		this.mHandleId = mHandleId;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The context
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the drawer.
	 */
	public MySlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The context
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the drawer.
	 * @param defStyle
	 *            The default style to apply to this drawer.
	 */
	public MySlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The hit rect is in the parent's coordinates, so it is shifted by the parent's screen
	 * position; when the parent is not a View, the view's own position is used instead.
	 */
	public Rect getRectOnScreen(View view) {
		Rect r = new Rect();
		View v = view;
		if (view.getParent() instanceof View) {
			v = (View) view.getParent();
		}
		int[] loc = new int[2];
		v.getLocationOnScreen(loc);
		view.getHitRect(r);
		r.offset(loc[0], loc[1]);
		return r;
	}
	
	/**
	 * Ids of descendants whose screen area bypasses interception; null turns the check off, and
	 * each id must resolve to a view inside this drawer.
	 */
	private Integer[] mTouchableIds = null;
	public Integer[] getTouchableIds() {
		return mTouchableIds;
	}
	public void setTouchableIds(Integer[] mTouchableIds) {
		this.mTouchableIds = mTouchableIds;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent intercept) {
		int[] loc = new int[2];
		int x = (int) intercept.getX();
		int y = (int) intercept.getY();
		this.getLocationOnScreen(loc);
		// Event coordinates are relative to this drawer, so adding its screen position makes them
		// match the screen rects: local (20,30) on a drawer at (0,500) becomes (20,530).
		x += loc[0];
		y += loc[1];
		
		if( mTouchableIds != null){
			for (Integer id : mTouchableIds) {
				View view = findViewById(id);
				Rect rect = getRectOnScreen(view);
				if( rect.contains(x,y)){
					//For given views below to handle touch regardless
					if( intercept.getAction() == MotionEvent.ACTION_DOWN) {
						// Only the down event is forwarded straight to the child, but any event in
						// that area returns false, so the drawer never intercepts it.
						view.dispatchTouchEvent(intercept);
					}
					return false;
				}
			}
		}
		
		if (intercept.getAction() == MotionEvent.ACTION_DOWN && mHandleId != 0) {
			View v = findViewById(mHandleId);
			LogUtils.i("MySlidingDrawer on touch",
					String.format("%d,%d", x, y));
			Rect r = getRectOnScreen(v);
			LogUtils.i("MySlidingDrawer handle screen rect", String.format(
					"%d,%d %d,%d", r.left, r.top, r.right, r.bottom));
			if (!r.contains(x, y)) {
				return false;
			}
			LogUtils.i("MySlidingDrawer", "Hit handle");
		}
		return super.onInterceptTouchEvent(intercept);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		View handle = getHandle();
		View content = getContent();
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);

		int height;
		int width;
		// With mVertical false, the handle, offset and content are stacked top to bottom: height
		// is their sum and width is the wider of handle and content.
		if (!mVertical) {
			int contentWidthSpec;
			int contentHeightSpec;

			contentWidthSpec = MeasureSpec.makeMeasureSpec(widthSpecSize,
					widthSpecMode);
			contentHeightSpec = MeasureSpec.makeMeasureSpec(heightSpecSize
					- handle.getMeasuredHeight() - mTopOffset, heightSpecMode);

			content.measure(contentWidthSpec, contentHeightSpec);

			height = handle.getMeasuredHeight() + mTopOffset
					+ content.getMeasuredHeight();
			width = content.getMeasuredWidth();
			if (handle.getMeasuredWidth() > width) {
				width = handle.getMeasuredWidth();
			}
		} else {
			int contentWidthSpec;
			int contentHeightSpec;

			contentWidthSpec = MeasureSpec.makeMeasureSpec(widthSpecSize
					- handle.getMeasuredWidth() - mTopOffset, widthSpecMode);

			contentHeightSpec = MeasureSpec.makeMeasureSpec(heightSpecSize,
					heightSpecMode);
			getContent().measure(contentWidthSpec, contentHeightSpec);
			width = handle.getMeasuredWidth() + mTopOffset
					+ content.getMeasuredWidth();
			height = content.getMeasuredHeight();
			// Here height becomes the smaller of the handle and content heights, so a 40px handle
			// and 300px content give 40.
			if (handle.getMeasuredHeight() <= height) {
				height = handle.getMeasuredHeight();
			}
		}

		setMeasuredDimension(width, height);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		LogUtils.i("MySlidingDrawer on touch",
				"Action=" + event.getAction());
		return super.onTouchEvent(event);
	}
}
