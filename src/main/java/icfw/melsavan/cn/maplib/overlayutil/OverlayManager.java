/*
 * Base for groups of overlays on a Baidu map. A subclass supplies options through
 * getOverlayOptions, and addToMap removes what this manager drew before, then adds the fresh
 * options and keeps each returned Overlay in mOverlayList. removeFromMap removes those overlays,
 * and zoomToSpan fits the view to the markers among them plus an optional point. Subclasses also
 * receive marker and polyline clicks through the two listener interfaces.
 */
package icfw.melsavan.cn.maplib.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理一组覆盖物: 子类给出 getOverlayOptions, 由本类统一添加、移除和缩放到可见范围
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    protected BaiduMap mBaiduMap = null;
    protected List<OverlayOptions> mOverlayOptionList = null;
    protected List<Overlay> mOverlayList = null;

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
        // Both fields start as null, so these checks always create empty lists.
        if (mOverlayOptionList == null) {
            mOverlayOptionList = new ArrayList<OverlayOptions>();
        }
        if (mOverlayList == null) {
            mOverlayList = new ArrayList<Overlay>();
        }
    }

    /**
     * 要管理的覆盖物选项
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 先移除旧的覆盖物, 再把 getOverlayOptions 的覆盖物加到地图上
     */
    public void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        // Removing first stops a repeated call from drawing each overlay twice.
        removeFromMap();
        List<OverlayOptions> overlayOptions = getOverlayOptions();
        if (overlayOptions != null) {
            // The options are copied into mOverlayOptionList, so later changes to the subclass's
            // list do not affect this pass.
            mOverlayOptionList.addAll(overlayOptions);
        }
        for (OverlayOptions option : mOverlayOptionList) {
            // Overlays are kept in option order. PoiOverlay only handles clicks on markers found
            // in this list.
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    /**
     * 移除本管理器添加的全部覆盖物
     */
    public void removeFromMap() {
        if (mBaiduMap == null) {
            return;
        }
        for (Overlay marker : mOverlayList) {
            marker.remove();
        }
        // Both lists are emptied so that the next addToMap starts from nothing.
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }

    /**
     * 缩放地图, 使所有 Marker 都在视野内
     */
    public void zoomToSpan() {
        zoomToSpan(null);
    }

    /**
     * 缩放地图, 使所有 Marker 以及给定的点都在视野内
     */
    public void zoomToSpan(LatLng point) {
        if (mBaiduMap == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // hasPoint skips the update when there is nothing to fit, so a manager with no markers and
        // no point leaves the map unchanged.
        boolean hasPoint = false;
        if (point != null) {
            builder.include(point);
            hasPoint = true;
        }
        for (Overlay overlay : mOverlayList) {
            // Only markers count toward the bounds; polylines and other overlays do not widen
            // them.
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                hasPoint = true;
            }
        }
        if (hasPoint) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
