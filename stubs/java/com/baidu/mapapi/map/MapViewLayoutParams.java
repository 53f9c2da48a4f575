// Stand-in for the Baidu map SDK's MapViewLayoutParams: where a child view of the MapView sits,
// at a map position (mapMode) or at a screen point (absoluteMode).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 5;
    public static final int ALIGN_CENTER_HORIZONTAL = 4;
    public static final int ALIGN_TOP = 48;
    public static final int ALIGN_BOTTOM = 80;
    public static final int ALIGN_CENTER_VERTICAL = 16;

    public enum ELayoutMode {
        mapMode, absoluteMode
    }

    public LatLng position;
    public Point point;
    public ELayoutMode layoutMode = ELayoutMode.absoluteMode;
    public int xOffset;
    public int yOffset;
    public int alignX = ALIGN_CENTER_HORIZONTAL;
    public int alignY = ALIGN_BOTTOM;

    MapViewLayoutParams(int width, int height) {
        super(width, height);
    }

    public static final class Builder {
        private int width = WRAP_CONTENT, height = WRAP_CONTENT;
        private LatLng position;
        private Point point;
        private ELayoutMode layoutMode = ELayoutMode.absoluteMode;
        private int xOffset, yOffset;
        private int alignX = ALIGN_CENTER_HORIZONTAL, alignY = ALIGN_BOTTOM;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder layoutMode(ELayoutMode mode) {
            this.layoutMode = mode;
            return this;
        }

        public Builder xOffset(int xOffset) {
            this.xOffset = xOffset;
            return this;
        }

        public Builder yOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public Builder align(int alignX, int alignY) {
            this.alignX = alignX;
            this.alignY = alignY;
            return this;
        }

        /**
         * Builds without checking that mapMode has a position or absoluteMode a point, unlike the
         * Baidu SDK, which throws for either missing; MapView here falls back to the point or
         * (0,0) instead.
         */
        public MapViewLayoutParams build() {
            MapViewLayoutParams p = new MapViewLayoutParams(width, height);
            p.position = position;
            p.point = point;
            p.layoutMode = layoutMode;
            p.xOffset = xOffset;
            p.yOffset = yOffset;
            p.alignX = alignX;
            p.alignY = alignY;
            return p;
        }
    }
}
