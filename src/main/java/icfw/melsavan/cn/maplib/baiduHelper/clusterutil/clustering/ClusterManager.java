/*
 * Keeps a list of points, groups them by their on-screen distance at the current zoom, and draws
 * one marker per group on a Baidu map, removing the previous pass's markers first. In cluster(),
 * getClusters builds the groups, markerOptionsFor picks either a point's own icon or a count
 * badge, and mMarkers maps each marker back to its group so onMarkerClick can call the item or
 * cluster listener. Changes to the items show only after the next cluster() call. Automatic
 * re-clustering and click handling need this object set as the map's status-change and
 * marker-click listener.
 */
package icfw.melsavan.cn.maplib.baiduHelper.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import icfw.melsavan.cn.maplib.baiduHelper.clusterItem.MapClusterItem;

/**
 * 点聚合管理: 按当前缩放级别把屏幕上相距不到 MAX_DISTANCE_PX 像素的点合成一个聚合点,
 * 缩放级别变化后重新聚合; 点击单点或聚合点时回调对应的监听
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    /** 聚合距离(屏幕像素) */
    private static final int MAX_DISTANCE_PX = 100;
    /**
     * World size in pixels of one tile at zoom 0, used to turn the pixel distance into a world
     * span.
     */
    private static final int TILE_SIZE = 256;

    private final Context mContext;
    private final BaiduMap mMap;
    /**
     * Points in the order they were added. An item present twice is grouped only once, because the
     * second copy is already in visited when it is reached.
     */
    private final List<T> mItems = new ArrayList<>();
    /**
     * Links each drawn marker to the group it stands for. It is cleared and refilled on every
     * cluster() call and read by onMarkerClick.
     */
    private final Map<Marker, StaticCluster<T>> mMarkers = new HashMap<>();
    /**
     * Zoom of the last cluster() pass; -1 means no pass has run yet.
     */
    private float mPreviousZoom = -1;
    /**
     * Group count of the last pass. Starting at -1 makes the first pass always notify the count
     * listener, since a list size is never negative.
     */
    private int mClusterNum = -1;

    private OnClusterClickListener<T> mOnClusterClickListener;
    private OnClusterItemClickListener<T> mOnClusterItemClickListener;
    private OnClusterNumChangeListener mOnClusterNumChangeListener;

    public ClusterManager(Context context, BaiduMap map) {
        mContext = context;
        mMap = map;
    }

    public void clearItems() {
        mItems.clear();
    }

    public void addItems(Collection<T> items) {
        mItems.addAll(items);
    }

    public void addItem(T item) {
        mItems.add(item);
    }

    public void removeItem(T item) {
        mItems.remove(item);
    }

    /**
     * 按当前缩放级别重新聚合并重画 Marker
     */
    public void cluster() {
        if (mMap == null) {
            return;
        }
        float zoom = mMap.getMapStatus().zoom;
        // Recorded before clustering so that onMapStatusChangeFinish can skip changes that leave
        // the zoom as it was.
        mPreviousZoom = zoom;
        List<StaticCluster<T>> clusters = getClusters(zoom);
        // Old markers are removed before new ones are added, so each pass leaves exactly one
        // marker per group.
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
        for (StaticCluster<T> cluster : clusters) {
            // Adding MarkerOptions yields a Marker, hence the cast. The map entry is what
            // onMarkerClick looks up.
            Marker marker = (Marker) mMap.addOverlay(markerOptionsFor(cluster));
            mMarkers.put(marker, cluster);
        }
        // The listener hears only about a changed count; regrouping that keeps the same count is
        // not reported.
        if (clusters.size() != mClusterNum) {
            mClusterNum = clusters.size();
            if (mOnClusterNumChangeListener != null) {
                mOnClusterNumChangeListener.onClusterNumChange();
            }
        }
    }

    /**
     * 贪心聚合: 依次取未归入聚合的点作为中心, 把世界坐标中距离小于聚合距离的点收进来
     */
    List<StaticCluster<T>> getClusters(float zoom) {
        // Converts the pixel distance into a span of world coordinates. The world is 256·2^zoom
        // pixels wide, so at zoom 10 the span is 100 / 1024 / 256 ≈ 0.00038 of the world width.
        double span = MAX_DISTANCE_PX / Math.pow(2, zoom) / TILE_SIZE;
        List<StaticCluster<T>> result = new ArrayList<>();
        List<T> visited = new ArrayList<>();
        // Each unvisited point with a position starts a new group, in list order, so the result
        // depends on insertion order. Points without a position are never drawn.
        for (T candidate : mItems) {
            if (visited.contains(candidate) || candidate.getPosition() == null) {
                continue;
            }
            double[] c = toWorld(candidate.getPosition());
            // The group sits on its first point, not on the mean of its members. That point passes
            // the distance test at distance 0, so every group holds at least one item.
            StaticCluster<T> cluster = new StaticCluster<T>(candidate.getPosition());
            for (T item : mItems) {
                if (visited.contains(item) || item.getPosition() == null) {
                    continue;
                }
                double[] p = toWorld(item.getPosition());
                // The test uses a square of half-side span around the first point, not a circle.
                // Members can therefore lie up to 2·span apart from each other.
                if (Math.abs(p[0] - c[0]) <= span && Math.abs(p[1] - c[1]) <= span) {
                    cluster.add(item);
                    visited.add(item);
                }
            }
            result.add(cluster);
        }
        return result;
    }

    /** 经纬度换算到 0~1 的墨卡托世界坐标 */
    private static double[] toWorld(LatLng latLng) {
        // Longitude from -180 to 180 maps to x from 0 to 1; for example, 0° gives 0.5.
        double x = latLng.longitude / 360 + .5;
        double siny = Math.sin(Math.toRadians(latLng.latitude));
        // Mercator y, negated so that north gets smaller values: latitude 0 gives 0.5, and y falls
        // toward 0 going north.
        double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + .5;
        return new double[]{x, y};
    }

    private MarkerOptions markerOptionsFor(StaticCluster<T> cluster) {
        MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
        // A single point keeps its own icon, or a "1" badge if it has none, and for a
        // MapClusterItem also its anchor and title. Larger groups get a badge showing the count.
        if (cluster.getSize() == 1) {
            T item = cluster.getItems().iterator().next();
            BitmapDescriptor descriptor = item.getBitmapDescriptor();
            options.icon(descriptor != null ? descriptor : clusterIcon(1));
            if (item instanceof MapClusterItem) {
                options.anchor(((MapClusterItem) item).getAnchorX(), ((MapClusterItem) item).getAnchorY());
                options.title(((MapClusterItem) item).getTitle());
            }
        } else {
            options.icon(clusterIcon(cluster.getSize()));
        }
        return options;
    }

    private BitmapDescriptor clusterIcon(int size) {
        // The count is drawn as white centred text on a translucent blue box, and fromView turns
        // that view into the marker bitmap.
        TextView view = new TextView(mContext);
        view.setText(String.valueOf(size));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xCC3F8FE5);
        view.setPadding(20, 10, 20, 10);
        return BitmapDescriptorFactory.fromView(view);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mOnClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mOnClusterItemClickListener = listener;
    }

    public void setOnClusterNumChangeListener(OnClusterNumChangeListener listener) {
        mOnClusterNumChangeListener = listener;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    /**
     * 缩放级别变了才重新聚合
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Pans and rotations that keep the zoom the same leave the markers as they are; a null
        // status is ignored.
        if (mapStatus != null && mapStatus.zoom != mPreviousZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers not drawn by this manager map to null and are reported as not consumed.
        StaticCluster<T> cluster = mMarkers.get(marker);
        if (cluster == null) {
            return false;
        }
        // A one-point group goes to the item listener with its only point, and larger groups go to
        // the cluster listener. If the matching listener is missing, the click is reported as not
        // consumed.
        if (cluster.getSize() == 1) {
            return mOnClusterItemClickListener != null
                    && mOnClusterItemClickListener.onClusterItemClick(cluster.getItems().iterator().next());
        }
        return mOnClusterClickListener != null && mOnClusterClickListener.onClusterClick(cluster);
    }

    /**
     * 点击聚合点时回调
     */
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    /**
     * 点击单个点时回调
     */
    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /**
     * 聚合点的数目变化时回调
     */
    public interface OnClusterNumChangeListener {
        /**
         * cluster() calls this but does not read the returned value.
         */
        boolean onClusterNumChange();
    }

    /**
     * 位置固定在中心点上的聚合
     */
    static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        /**
         * Fixed at the group's first point; adding members does not move it.
         */
        private final LatLng mCenter;
        private final List<T> mItems = new ArrayList<T>();

        StaticCluster(LatLng center) {
            mCenter = center;
        }

        void add(T t) {
            mItems.add(t);
        }

        @Override
        public LatLng getPosition() {
            return mCenter;
        }

        @Override
        public Collection<T> getItems() {
            return mItems;
        }

        @Override
        public int getSize() {
            return mItems.size();
        }
    }
}
