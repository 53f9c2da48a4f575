// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to apply to the map's status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    MapStatus status;
    LatLngBounds bounds;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    /** The status the map has after this update, given its current status and view size. */
    MapStatus apply(MapStatus current, int width, int height) {
        if (bounds != null) {
            LatLng ne = bounds.northeast, sw = bounds.southwest;
            double metresX = Projection.mercX(ne.longitude) - Projection.mercX(sw.longitude);
            double metresY = Projection.mercY(ne.latitude) - Projection.mercY(sw.latitude);
            // zoom 级别下每像素 2^(18 - zoom) 米，取能容下整个范围的级别
            double metresPerPixel = Math.max(metresX / Math.max(width, 1), metresY / Math.max(height, 1));
            float zoom = metresPerPixel <= 0 ? BaiduMap.MAX_ZOOM
                    : (float) (18 - Math.log(metresPerPixel) / Math.log(2));
            zoom = Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom));
            return new MapStatus(bounds.getCenter(), zoom, current.rotate, current.overlook, null);
        }
        return status.over(current);
    }
}
