/*
 * Draws a square, semi-transparent fence rectangle whose side the user resizes with a two-finger
 * pinch, clamped between a minimum and a maximum. The view measures itself to its current w and h,
 * so each resize ends in requestLayout, which remeasures and redraws it.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.melsavan.icfw.utils.ImageUtil;

import com.baidu.mapapi.map.MapView;

public class RectangleFence extends View {
	private PointF centerPoint = new PointF();
	public int w;
	public int h;
	private Paint mPaint;
	private boolean isMapOverlay = false;
	private int mode = 0;
	private PointF startPoint = new PointF();
	private PointF startPoint2 = new PointF();
	private double startDis;
	private int startW;
	private MapView mMapView;
	private int minW;
	private int maxW;

	private Context mContext;

	public RectangleFence(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mPaint = new Paint();
		minW = ImageUtil.dip2px(80);
		maxW = ImageUtil.dip2px(300);
		// Default side of 160dp; the center is kept at half the side.
		w = h = ImageUtil.dip2px(160);
		centerPoint.x = w / 2;
		centerPoint.y = h / 2;
	}

	/**
	 * Map-overlay variant: starts at the given side in pixels, allows up to 320dp and draws in a
	 * different color.
	 */
	public RectangleFence(Context context, int map_w) {
		super(context);
		mContext = context;
		mPaint = new Paint();
		minW = ImageUtil.dip2px(80);
		maxW = ImageUtil.dip2px(320);
		h = map_w;
		w = map_w;
		centerPoint.x = w / 2;
		centerPoint.y = h / 2;
		isMapOverlay = true;
	}

	/**
	 * Needs at least two pointers down, since it reads pointer index 1.
	 */
	public static double distance(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return Math.sqrt(x * x + y * y);
	}

	public MapView getmMapView() {
		return mMapView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isMapOverlay)
			mPaint.setColor(Color.parseColor("#a016AAE8"));
		else
			mPaint.setColor(Color.parseColor("#a0000000"));
		Rect rect = new Rect(0, 0, w, h);
		canvas.drawRect(rect, mPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and uses the current square size.
		setMeasuredDimension(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = 1;
			startPoint.set(event.getX(), event.getY());
			// Mirrors the touch point through the square's center on the event itself; e.g. with a
			// 300px side, a touch at (50, 80) becomes (250, 220).
			event.setLocation(centerPoint.x * 2 - event.getX(), centerPoint.y
					* 2 - event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mode = 2;
			startPoint2.set(event.getX(), event.getY());
			// Side and finger spread at the start of the pinch; later sizes scale from these.
			startW = w;
			startDis = distance(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			// pinch resizes the square in proportion to the finger spread
			if (mode == 2) {
				// E.g. a start side of 400px with fingers 200px apart, now 300px apart, gives
				// 600px before clamping to the maximum.
				w = (int) (distance(event) * startW / startDis);
				if (w <= minW)
					w = minW;
				if (w > maxW)
					w = maxW;
				h = w;
				centerPoint.x = w / 2;
				centerPoint.y = h / 2;
				requestLayout();
			}
			break;
		default:
			break;
		}
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}

	public void setmMapView(MapView map) {
		this.mMapView = map;
	}
}
