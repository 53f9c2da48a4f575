/*
 * Draws a saved geofence on a Baidu map through MapManager. showFenceOnMap wraps the raw fence in
 * a FenceInfo, maps its type string to one of four area classes, initialises that object and
 * dispatches to the matching drawing method. Rectangle, polygon and circle fences are drawn
 * immediately from parsed coordinates. A region fence starts an asynchronous district search with
 * this object as listener, and onGetDistrictResult later draws the returned boundaries. Drawing is
 * done with an outline of width 5 and a fill of the same RGB value at alpha 0x80.
 */
package cn.melsavan.icfw.car.carFence;

import android.text.TextUtils;

import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceCircleAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FencePolygonAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceRectAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceRegionAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.PositionInfo;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.FenceData;

import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

import icfw.melsavan.cn.maplib.baiduHelper.MapManager;

import java.util.ArrayList;
import java.util.List;

public class CarFenceUtil implements OnGetDistricSearchResultListener {
    public static String TAG = "CarFenceUtil";
    MapManager mapManager;
    public CarFenceUtil(MapManager mapManager){
        this.mapManager = mapManager;
    }

    public  void showFenceOnMap(FenceData data){
        FenceInfo tmpFenceInfo = new FenceInfo(data);
        FenceCommonDataDefine.FenceAreaDataType mFenceType = FenceCommonDataDefine.FenceAreaDataType.getTypeByString(
                tmpFenceInfo.getType());
        FenceAreaData mFenceAreaData = null;
        // Any type that is not rectangle, region or polygon falls through to a circle, so an
        // unrecognised type string is drawn as a circle if it has centre and radius data.
        switch (mFenceType) {
            case FenceRectType:
                mFenceAreaData = new FenceRectAreaData();
                break;
            case FenceRegionType:
                mFenceAreaData = new FenceRegionAreaData();
                break;
            case FencePolygonType:
                mFenceAreaData = new FencePolygonAreaData(data);
                break;
            case FenceCircleType:
            default:
                mFenceAreaData = new FenceCircleAreaData();
                break;
        }

        mFenceAreaData.initWithFenceInfo(tmpFenceInfo);
        // Dispatches on the initialised object's own type rather than mFenceType.
        switch (mFenceAreaData.getType()) {
            case FenceRectType:
                showRectangleFence((FenceRectAreaData)mFenceAreaData);
                break;

            case FenceRegionType:
                ((FenceRegionAreaData)mFenceAreaData).initSearchData(data);
                showRegionFence((FenceRegionAreaData)mFenceAreaData);
                break;

            case FencePolygonType:
                showPolyonFence((FencePolygonAreaData)mFenceAreaData);
                break;

            case FenceCircleType:
                showCircleFence((FenceCircleAreaData)mFenceAreaData);
                break;
            default:
                break;
        }
    }
    
    
    void showPolyonFence(FencePolygonAreaData data)
    {
        try {
            List<LatLng> pts = new ArrayList<LatLng>();
            for (PositionInfo info : data.getPositionInfos()) {
                // A missing or non-numeric coordinate throws inside the loop; the catch then skips
                // the whole fence, because the overlay is added only after every point is parsed.
                pts.add(new LatLng(java.lang.Double.valueOf(info.getLat()),java.lang.Double.valueOf(info.getLon())));
            }
            mapManager.addOverlay(pts,
                    new Stroke(5, 0xFFc00000),
                    0x80c00000);
            // Fits the map view to the fence points so the whole outline is visible.
            mapManager.addLatLngBounds(pts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    void showRegionFence(FenceRegionAreaData data)
    {
        // Returns before anything is drawn; the boundary appears only when onGetDistrictResult is
        // called.
        mapManager.startDistractSearch(data.getSearchCity(),data.getSearchDict(),this);
    }

    
    void showCircleFence(FenceCircleAreaData data)
    {
        // All three fields must be non-empty; otherwise nothing is drawn and the map is not moved.
        if (!TextUtils.isEmpty(data.getInfo().getLat())
                && !TextUtils.isEmpty(data.getInfo().getLon())
                && !TextUtils.isEmpty(data.getRadius())) {
            try {
                Double c_lat = Double.parseDouble(data.getInfo().getLat());
                Double c_lon = Double.parseDouble(data.getInfo().getLon());
                LatLng llCircle = new LatLng(c_lat, c_lon);
                Double radiusDouble = Double.parseDouble(data.getRadius());
                // The radius is truncated toward zero, so "150.7" becomes 150; the zoom below is
                // chosen for the 300 diameter and centred on the circle.
                int radius = radiusDouble.intValue();

                mapManager.addOverlay(llCircle,
                        radius,
                        new Stroke(5, 0xFFc00000),
                        0x80c00000);

                mapManager.showMap(mapManager.getZoomByDistance(radius*2), llCircle);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
    
    void  showRectangleFence(FenceRectAreaData data)
    {
        try {
            List<LatLng> pts = new ArrayList<LatLng>();
            for (PositionInfo info : data.getPositionInfos()) {
                // Same parsing rule as for polygons: one bad point aborts the whole rectangle
                // before anything is added.
                pts.add(new LatLng(java.lang.Double.valueOf(info.getLat()),java.lang.Double.valueOf(info.getLon())));
            }

            mapManager.addOverlay(pts,
                    new Stroke(5, 0xFFc00000),
                    0x80c00000);
            mapManager.addLatLngBounds(pts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        if (districtResult != null) {
            Stroke stroke = new Stroke(5, 0xFFc00000);
            int color = 0x80c00000;
            // A null result, a search error or a null polyline list leaves the map unchanged.
            if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
                List<List<LatLng>> polyLines = districtResult.getPolylines();
                if (polyLines != null) {
                    List<LatLng> pts = new ArrayList<LatLng>();
                    for (List<LatLng> polyline : polyLines) {
                        // Each boundary part is drawn as its own overlay, and all their points are
                        // pooled so the bounds below cover every part at once.
                        mapManager.addOverlay(polyline,
                                stroke,
                                color);
                        pts.addAll(polyline);
                    }

                    mapManager.addLatLngBounds(pts);
                }
            }
        }
    }

}
