/*
 * Turns either a POI search result or a list of LocationData into at most ten numbered markers,
 * and maps a marker click back to that entry's position in the source list. Setting one source
 * clears the other, so only the last setData counts. The options are built fresh on each
 * getOverlayOptions call and drawn by addToMap; subclasses change click behaviour through
 * onPoiClick.
 */
package icfw.melsavan.cn.maplib.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

import icfw.melsavan.cn.maplib.Data.LocationData;

/**
 * 显示一组 POI 的覆盖物: 数据来自检索结果 PoiResult 或地点列表 LocationData,
 * 每个 Marker 在 extraInfo 的 "index" 里记下自己的序号, 点击时回调 onPoiClick(index)
 */
public class PoiOverlay extends OverlayManager {

    /**
     * At most ten markers, which matches the icon names Icon_mark1.png to Icon_mark10.png used
     * below.
     */
    private static final int MAX_POI_SIZE = 10;

    private PoiResult mPoiResult = null;
    private List<LocationData> mLocationDataList = null;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        this.mPoiResult = poiResult;
        this.mLocationDataList = null;
    }

    public void setData(List<LocationData> locationDataList) {
        this.mLocationDataList = locationDataList;
        this.mPoiResult = null;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> markerList = new ArrayList<OverlayOptions>();
        if (mPoiResult != null && mPoiResult.getAllPoi() != null) {
            int markerSize = 0;
            // Entries without a location are skipped and do not count toward the ten, so the loop
            // may read past index 9. For example, if entry 2 has no location, entry 3 gets icon 3
            // and index 3.
            for (int i = 0; i < mPoiResult.getAllPoi().size() && markerSize < MAX_POI_SIZE; i++) {
                if (mPoiResult.getAllPoi().get(i).location == null) {
                    continue;
                }
                markerSize++;
                Bundle bundle = new Bundle();
                // The index is the position in getAllPoi, not the marker number, so the mapping
                // stays right even when entries were skipped.
                bundle.putInt("index", i);
                markerList.add(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark" + markerSize + ".png"))
                        .extraInfo(bundle)
                        .position(mPoiResult.getAllPoi().get(i).location));
            }
        } else if (mLocationDataList != null) {
            // Here entry i always gets icon i+1 and index i, since no entry is skipped.
            for (int i = 0; i < mLocationDataList.size() && i < MAX_POI_SIZE; i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                markerList.add(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark" + (i + 1) + ".png"))
                        .extraInfo(bundle)
                        .position(mLocationDataList.get(i).getLatLng()));
            }
        }
        // An empty list results when neither source is set or the search result holds no POIs.
        return markerList;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    public List<LocationData> getLocationDataList() {
        return mLocationDataList;
    }

    /**
     * 覆写此方法以改变默认点击行为
     *
     * @param i 被点击的 poi 在数据中的序号
     */
    public boolean onPoiClick(int i) {
        // Returning false reports the click as not handled. The index points into whichever source
        // setData received last.
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Clicks on markers this overlay did not add return false without calling onPoiClick.
        if (!mOverlayList.contains(marker)) {
            return false;
        }
        if (marker.getExtraInfo() != null) {
            // Bundle.getInt gives 0 when the key is absent; markers made here always carry
            // "index".
            return onPoiClick(marker.getExtraInfo().getInt("index"));
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
