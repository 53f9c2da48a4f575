/*
 * Shows a filled circle in a view that is always exactly the circle's diameter, and lets the user
 * resize it with a two-finger pinch. onTouchEvent tracks the pinch in mode, startW and startDis,
 * updates radius and calls requestLayout. onMeasure and onDraw both read radius, so the view grows
 * and shrinks with the circle. The map view is only stored and returned here.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.melsavan.icfw.utils.ImageUtil;

import com.baidu.mapapi.map.MapView;

public class CircleFence extends View {

    private Context mContext;
    private Paint mPaint;

    private int radius;
    private int minW;
    private int maxW;

    private PointF centerPoint = new PointF();
    private MapView mMapView;
    private boolean isMapOverlay = false;

    private int startW;
    private double startDis;

    private static final int DRAG = 1;      //拖动
    private static final int ZOOM = 2;      //放大
    private int mode = 0;

    private PointF startPoint = new PointF();
    private PointF startPoint2 = new PointF();

    public CircleFence(Context context) {
        super(context);
        this.mContext = context;
        mPaint = new Paint();

        // Only this code-created form sets the overlay flag, which selects the first of onDraw's
        // two colours; the XML form leaves it false.
        isMapOverlay = true;
        radius = ImageUtil.dip2px(80);
        minW = ImageUtil.dip2px(40);
        maxW = ImageUtil.dip2px(160);

        // 确保圆心一直都坐落在view的正中心
        centerPoint.x = radius;
        centerPoint.y = radius;
    }

    public CircleFence(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        mPaint = new Paint();

        radius = ImageUtil.dip2px(80);
        minW = ImageUtil.dip2px(40);
        maxW = ImageUtil.dip2px(160);

        // 确保圆心一直都坐落在view的正中心
        centerPoint.x = radius;
        centerPoint.y = radius;
    }

    public MapView getmMapView() {
        return mMapView;
    }

    public void setmMapView(MapView mMapView) {
        this.mMapView = mMapView;
    }

    /**
     * Measures the distance between the first two pointers, so the event must hold at least two of
     * them.
     */
    public static double distance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return Math.sqrt(x * x + y * y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isMapOverlay) {
            mPaint.setColor(Color.parseColor("#a016AAE8"));
        } else {
            mPaint.setColor(Color.parseColor("#a0000000"));
        }
        canvas.drawCircle(radius, radius, radius, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the view always asks for 2 × radius in both directions.
        int width = radius * 2;
        int height = radius * 2;
        setMeasuredDimension(width, height);
    }

    //触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:           //第一个控制点按下
                startPoint.set(event.getX(), event.getY());
                // Moves the event's coordinates to their mirror image through the centre, so with
                // radius 100, (30, 40) becomes (170, 160), while startPoint keeps the original.
                // Returning true keeps the later events of the gesture coming here.
                event.setLocation(centerPoint.x * 2 - event.getX(), centerPoint.y * 2 - event.getY());
                return true;

            case MotionEvent.ACTION_POINTER_DOWN:   //第二个控制点按下
                // A second finger starts a pinch, and the radius and finger spread at this moment
                // become the base for all later scaling.
                mode = ZOOM;
                startPoint2.set(event.getX(), event.getY());
                startW = radius;
                startDis = distance(event);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger while others stay down ends the pinch, so later moves leave
                // the radius alone.
                mode = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM) {
                    // The radius scales with the finger spread and is then clamped to minW..maxW.
                    // Starting at 200 px with fingers 100 px apart, spreading them to 150 px gives
                    // 300 before the clamp. The centre follows so that it stays in the middle of
                    // the resized view.
                    radius = (int) (startW * distance(event) / startDis);
                    radius = (radius < minW) ? minW : radius;
                    radius = (radius >= maxW) ? maxW : radius;
                    centerPoint.x = radius;
                    centerPoint.y = radius;
                    requestLayout();
                }
                break;
        }
        return true;
    }
}
