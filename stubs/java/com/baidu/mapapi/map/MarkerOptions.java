// Stand-in for the Baidu map SDK's MarkerOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private final Marker marker = new Marker();

    public MarkerOptions position(LatLng position) {
        marker.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        marker.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        marker.anchorX = x;
        marker.anchorY = y;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        marker.rotate = rotate;
        return this;
    }

    public MarkerOptions title(String title) {
        marker.title = title;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        marker.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        marker.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        marker.visible = visible;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        marker.extraInfo = extraInfo;
        return this;
    }

    public LatLng getPosition() {
        return marker.position;
    }

    public BitmapDescriptor getIcon() {
        return marker.icon;
    }

    /**
     * Builds the marker even without a position or icon, unlike the Baidu SDK, which rejects such
     * options when they are added.
     */
    @Override
    Overlay getOverlay() {
        Marker m = new Marker();
        m.position = marker.position;
        m.icon = marker.icon;
        m.anchorX = marker.anchorX;
        m.anchorY = marker.anchorY;
        m.rotate = marker.rotate;
        m.title = marker.title;
        m.zIndex = marker.zIndex;
        m.draggable = marker.draggable;
        m.visible = marker.visible;
        m.extraInfo = marker.extraInfo;
        return m;
    }
}
