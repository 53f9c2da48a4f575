/*
 * Turns one driving route into Baidu map overlay options: a start marker, a terminal marker and
 * one polyline through every step's waypoints, in step order. Because getOverlayOptions is final,
 * subclasses change the icons and line colour only through the hook methods. Markers and the line
 * leave clicks unconsumed.
 */
package cn.melsavan.icfw.utils;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

import cn.melsavan.icfw.R;
import icfw.melsavan.cn.maplib.overlayutil.OverlayManager;

/**
 * 显示一条驾车路线: 起点、终点 Marker 和沿途各段连成的折线
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine mRouteLine = null;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        this.mRouteLine = line;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> overlayOptionses = new ArrayList<OverlayOptions>();
        // With no route set the overlay is empty; setData only stores the line and draws nothing
        // itself.
        if (mRouteLine == null) {
            return overlayOptionses;
        }
        if (mRouteLine.getStarting() != null) {
            // Markers get zIndex 10 and the line gets 0, so the endpoints draw above the route.
            overlayOptionses.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation())
                    .icon(getStartMarker() != null ? getStartMarker() : BitmapDescriptorFactory.fromResource(R.drawable.icon_start))
                    .zIndex(10));
        }
        if (mRouteLine.getTerminal() != null) {
            overlayOptionses.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation())
                    .icon(getTerminalMarker() != null ? getTerminalMarker() : BitmapDescriptorFactory.fromResource(R.drawable.icon_distination))
                    .zIndex(10));
        }
        // The waypoints of all steps are joined in order into one list, skipping steps that have
        // none.
        List<LatLng> points = new ArrayList<LatLng>();
        if (mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // A line needs at least two points; with fewer, only the markers are shown.
        if (points.size() >= 2) {
            overlayOptionses.add(new PolylineOptions().points(points).width(10)
                    .color(getLineColor() != 0 ? getLineColor() : Color.argb(178, 0, 78, 255)).zIndex(0));
        }
        return overlayOptionses;
    }

    /**
     * 覆写此方法以改变默认起点图标
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * 覆写此方法以改变默认终点图标
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /**
     * 覆写此方法以改变默认路线颜色, 0 为默认颜色
     */
    public int getLineColor() {
        return 0;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
