// Stand-in for the Baidu map SDK's MapView: a plain view group that draws no map. It holds the
// BaiduMap, lays out the child views the app places on the map (MapViewLayoutParams, info
// window), reports the map loaded after its first layout and passes a tap to
// BaiduMap.performClick.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);
    private boolean showZoomControls = true;
    private boolean showScaleControl = true;
    private float downX, downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, which draws no map, while in the Baidu SDK these calls must follow the
     * activity's lifecycle and onDestroy frees the map.
     */
    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    public final void showZoomControls(boolean show) {
        showZoomControls = show;
    }

    public final boolean isZoomControlsShown() {
        return showZoomControls;
    }

    public final void showScaleControl(boolean show) {
        showScaleControl = show;
    }

    public final boolean isScaleControlShown() {
        return showScaleControl;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int x = 0, y = 0;
            if (child.getLayoutParams() instanceof MapViewLayoutParams) {
                MapViewLayoutParams lp = (MapViewLayoutParams) child.getLayoutParams();
                Point p = lp.layoutMode == MapViewLayoutParams.ELayoutMode.mapMode && lp.position != null
                        ? projection.toScreenLocation(lp.position)
                        : (lp.point != null ? lp.point : new Point(0, 0));
                x = p.x + lp.xOffset;
                y = p.y - lp.yOffset;
                if (lp.alignX == MapViewLayoutParams.ALIGN_CENTER_HORIZONTAL) {
                    x -= w / 2;
                } else if (lp.alignX == MapViewLayoutParams.ALIGN_RIGHT) {
                    x -= w;
                }
                if (lp.alignY == MapViewLayoutParams.ALIGN_CENTER_VERTICAL) {
                    y -= h / 2;
                } else if (lp.alignY != MapViewLayoutParams.ALIGN_TOP) {
                    y -= h;
                }
            }
            child.layout(x, y, x + w, y + h);
        }
        post(map::onLoaded);
    }

    /**
     * Only a tap (down and up within 20 pixels) is acted on here, whereas in the Baidu SDK
     * dragging and pinching also move and zoom the map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
            map.performClick((int) event.getX(), (int) event.getY());
        }
        return true;
    }
}
