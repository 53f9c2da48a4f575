// Stand-in for the Baidu map SDK's BaiduMap: keeps what the app puts on the map (overlays, the
// info window, the location layer) and its status (centre, zoom, map type, traffic), and calls the
// app's listeners back: OnMapLoadedCallback once the MapView is laid out, OnMapStatusChangeListener
// after setMapStatus/animateMapStatus, and OnMarkerClickListener / OnMapClickListener from a tap
// on the MapView (performClick).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;
    static final float MAX_ZOOM = 21f;
    static final float MIN_ZOOM = 4f;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Overlay> overlays = new ArrayList<>();
    // 默认中心：北京
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f, 0f, 0f, null);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private InfoWindow infoWindow;
    private final UiSettings uiSettings = new UiSettings();
    private boolean loaded;

    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnPolylineClickListener onPolylineClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    MapStatus rawStatus() {
        return status;
    }

    int width() {
        return mapView.getWidth();
    }

    int height() {
        return mapView.getHeight();
    }

    // ---- overlays ----

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public final List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> list = new ArrayList<>();
        for (OverlayOptions o : options) {
            list.add(addOverlay(o));
        }
        return list;
    }

    /** What is on the map now, in the order it was added. */
    public final List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public final void clear() {
        for (Overlay o : new ArrayList<>(overlays)) {
            o.map = null;
        }
        overlays.clear();
        hideInfoWindow();
    }

    public final void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view != null) {
            mapView.addView(window.view, new MapViewLayoutParams.Builder()
                    .position(window.position)
                    .yOffset(window.yOffset)
                    .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                    .build());
        }
    }

    public final void hideInfoWindow() {
        if (infoWindow != null && infoWindow.view != null) {
            mapView.removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    public final InfoWindow getInfoWindow() {
        return infoWindow;
    }

    // ---- status ----

    /** The current status, with bound: the part of the map the view shows. */
    public final MapStatus getMapStatus() {
        Projection projection = getProjection();
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(projection.fromScreenLocation(new Point(0, 0)))
                .include(projection.fromScreenLocation(new Point(width(), height())))
                .build();
        return new MapStatus(status.target, status.zoom, status.rotate, status.overlook, bound);
    }

    public final void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /**
     * Neither animateMapStatus animates here and durationMs is ignored: the new status holds at
     * once, as with setMapStatus, while the Baidu SDK moves the map over the given time.
     */
    public final void animateMapStatus(MapStatusUpdate update, int durationMs) {
        changeStatus(update);
    }

    /** The new status holds at once; the listener hears start, change and finish afterwards. */
    private void changeStatus(MapStatusUpdate update) {
        final MapStatus old = getMapStatus();
        status = update.apply(status, width(), height());
        final MapStatus now = getMapStatus();
        mapView.requestLayout();
        handler.post(() -> {
            OnMapStatusChangeListener l = onMapStatusChangeListener;
            if (l != null) {
                l.onMapStatusChangeStart(old);
                l.onMapStatusChange(now);
                l.onMapStatusChangeFinish(now);
            }
        });
    }

    public final float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public final float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final Projection getProjection() {
        return new Projection(this);
    }

    // ---- location layer ----

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final MyLocationData getLocationData() {
        return myLocationData;
    }

    /** In FOLLOWING and COMPASS mode the map centre follows the location. */
    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (myLocationEnabled && data != null && myLocationConfiguration != null
                && myLocationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            changeStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        }
    }

    public final MyLocationConfiguration getLocationConfigeration() {
        return myLocationConfiguration;
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    // ---- listeners ----

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnPolylineClickListener(OnPolylineClickListener listener) {
        onPolylineClickListener = listener;
    }

    public final void removeMarkerClickListener(OnMarkerClickListener listener) {
        if (onMarkerClickListener == listener) {
            onMarkerClickListener = null;
        }
    }

    /** Called by the MapView after its first layout. */
    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (onMapLoadedCallback != null) {
                onMapLoadedCallback.onMapLoaded();
            }
        }
    }

    /**
     * A tap at a screen point of the MapView: the top visible marker whose icon covers the point
     * goes to the marker listener; else the top visible polyline passing within 10 px goes to the
     * polyline listener; otherwise the point goes to the map click listener.
     */
    public final void performClick(int x, int y) {
        Projection projection = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay o = overlays.get(i);
            if (!(o instanceof Marker) || !o.visible) {
                continue;
            }
            Marker m = (Marker) o;
            Point p = projection.toScreenLocation(m.position);
            int w = m.icon != null && m.icon.width() > 0 ? m.icon.width() : 48;
            int h = m.icon != null && m.icon.height() > 0 ? m.icon.height() : 48;
            float left = p.x - w * m.anchorX;
            float top = p.y - h * m.anchorY;
            if (x >= left && x <= left + w && y >= top && y <= top + h) {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(m);
                }
                return;
            }
        }
        for (int i = overlays.size() - 1; i >= 0 && onPolylineClickListener != null; i--) {
            Overlay o = overlays.get(i);
            if (o instanceof Polyline && o.visible && ((Polyline) o).points != null) {
                List<LatLng> points = ((Polyline) o).points;
                for (int k = 1; k < points.size(); k++) {
                    Point a = projection.toScreenLocation(points.get(k - 1));
                    Point b = projection.toScreenLocation(points.get(k));
                    if (distanceToSegment(x, y, a, b) <= 10) {
                        onPolylineClickListener.onPolylineClick((Polyline) o);
                        return;
                    }
                }
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    private static double distanceToSegment(int x, int y, Point a, Point b) {
        double dx = b.x - a.x, dy = b.y - a.y;
        double len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len2));
        return Math.hypot(x - (a.x + t * dx), y - (a.y + t * dy));
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }
}
