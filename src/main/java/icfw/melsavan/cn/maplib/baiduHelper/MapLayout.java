/*
 * Hosts Baidu map helpers in a LinearLayout. setClusterManagerItems lazily builds a cluster
 * manager over mBaiduMap and routes the map's status-change and marker-click events into it.
 * addOverlayManager points marker clicks at an overlay manager instead and redraws that manager's
 * overlays. Because both write the map's marker-click listener, whichever was called last receives
 * marker clicks. When the map finishes loading, onMapLoaded animates it to zoom level 9.
 */
package icfw.melsavan.cn.maplib.baiduHelper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;

import icfw.melsavan.cn.maplib.baiduHelper.clusterItem.MapClusterItem;
import icfw.melsavan.cn.maplib.baiduHelper.clusterutil.clustering.Cluster;
import icfw.melsavan.cn.maplib.baiduHelper.clusterutil.clustering.ClusterManager;
import icfw.melsavan.cn.maplib.baiduHelper.overlayManager.MyMapOverlayManager;

import java.util.List;

public class MapLayout extends LinearLayout implements BaiduMap.OnMapLoadedCallback{
    /**
     * Created on the first setClusterManagerItems call that finds a map, then reused with its
     * items replaced.
     */
    private ClusterManager<MapClusterItem> mClusterManager;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    MyMapOverlayManager overlay = null;
    MapStatus ms ;
    public MapLayout(Context context) {
        super(context);
        init(context);
    }

    public MapLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

   /**
    * Empty; all three constructors call it, so it is the single place for shared setup.
    */
   void init(Context context) {

   }

    /**
     * Does nothing while mBaiduMap is null. Otherwise it clears the cluster manager's old items
     * before adding the new list, so repeated calls replace rather than accumulate items.
     */
    void setClusterManagerItems(List<MapClusterItem> list) {
        if (mBaiduMap != null) {
            if (mClusterManager == null) {
                mClusterManager = new ClusterManager<MapClusterItem>(mMapView.getContext(), mBaiduMap);
            }
            mClusterManager.clearItems();
            mClusterManager.addItems(list);
            // Both click listeners only return false; they are set again on every call.
            mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MapClusterItem>() {
                @Override
                public boolean onClusterClick(Cluster<MapClusterItem> cluster) {
                    return false;
                }
            });

            mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MapClusterItem>() {
                @Override
                public boolean onClusterItemClick(MapClusterItem mapClusterItem) {
                    return false;
                }
            });

            // The map sends camera changes straight to the cluster manager here, while MapManager
            // forwards them from its own listener instead.
            mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
            mBaiduMap.setOnMarkerClickListener(mClusterManager);
        }
    }

    /**
     * A null manager is ignored. The manager is kept in overlay and takes over marker clicks from
     * any cluster manager, then its overlays are removed and added again.
     */
    public void addOverlayManager(MyMapOverlayManager manager) {
        if (manager == null){
            return;
        }
        overlay = manager;
        mBaiduMap.setOnMarkerClickListener(manager);
        manager.removeFromMap();
        manager.addToMap();

    }

    @Override
    public void onMapLoaded() {
        ms = new MapStatus.Builder().zoom(9).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
    }
}
