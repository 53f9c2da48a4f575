// Stand-in for the Baidu map SDK's Projection: map position <-> screen point, by Mercator
// projection round the map's centre, at 2^(18 - zoom) metres a pixel (rotation ignored).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    static final double R = 6378137.0;
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double mercX(double lon) {
        return R * Math.toRadians(lon);
    }

    static double mercY(double lat) {
        return R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    static double metresPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom);
    }

    /**
     * Overlook is ignored too, so on a tilted map the result differs from the Baidu SDK's.
     */
    public Point toScreenLocation(LatLng point) {
        MapStatus s = map.rawStatus();
        double mpp = metresPerPixel(s.zoom);
        double x = map.width() / 2.0 + (mercX(point.longitude) - mercX(s.target.longitude)) / mpp;
        double y = map.height() / 2.0 - (mercY(point.latitude) - mercY(s.target.latitude)) / mpp;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus s = map.rawStatus();
        double mpp = metresPerPixel(s.zoom);
        double mx = mercX(s.target.longitude) + (point.x - map.width() / 2.0) * mpp;
        double my = mercY(s.target.latitude) - (point.y - map.height() / 2.0) * mpp;
        double lon = Math.toDegrees(mx / R);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(my / R)) - Math.PI / 2);
        return new LatLng(lat, lon);
    }

    public float metersToEquatorPixels(float metres) {
        return (float) (metres / metresPerPixel(map.rawStatus().zoom));
    }
}
