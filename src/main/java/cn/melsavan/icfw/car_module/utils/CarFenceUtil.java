/*
 * Draws a stored electronic fence on a Baidu map through a MapManager. showFenceOnMap turns the
 * server FenceData into a FenceInfo, builds the area object that matches its type, initializes it
 * and passes it to the drawing method for that shape. Circles, rectangles and polygons are drawn
 * at once. A district fence instead starts a district search with this object as the listener, and
 * onGetDistrictResult draws the outlines it returns. Every shape uses the same stroke and fill,
 * and its points, or its centre and zoom for a circle, are then passed back to the MapManager.
 */
package cn.melsavan.icfw.car_module.utils;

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

/*
* 电子围栏显示帮助类
* */
public class CarFenceUtil implements OnGetDistricSearchResultListener {
    public static String TAG = "CarFenceUtil";
    MapManager mapManager;

    public CarFenceUtil(MapManager mapManager) {
        this.mapManager = mapManager;
    }

    //地图上显示围栏
    public void showFenceOnMap(FenceData _fenceData) {
        FenceInfo fenceInfo = new FenceInfo(_fenceData);
        FenceAreaData fenceData = null;
        //根据围栏的数据类型生成相应的对象
        FenceCommonDataDefine.FenceAreaDataType fenceDataType = FenceCommonDataDefine.FenceAreaDataType.getTypeByString(fenceInfo.getType());
        switch (fenceDataType) {
            case FenceCircleType:
                fenceData = new FenceCircleAreaData();
                break;
            case FenceRectType:
                fenceData = new FenceRectAreaData();
                break;
            case FenceRegionType:
                fenceData = new FenceRegionAreaData();
                break;
            case FencePolygonType:
                fenceData = new FencePolygonAreaData(_fenceData);
                break;
            default:
                fenceData = new FenceCircleAreaData();
                break;
        }
        //初始化对象
        fenceData.initWithFenceInfo(fenceInfo);
        //显示不同的图层
        switch (fenceData.getType()) {
            case FenceRectType: {
                showRectangleFence((FenceRectAreaData) (fenceData));
            }
            break;
            case FenceRegionType: {
                FenceRegionAreaData regionAreaData = (FenceRegionAreaData) fenceData;
                // The district fence needs its search city and district filled from the raw data
                // before the search can start.
                regionAreaData.initSearchData(_fenceData);
                showRegionFence(regionAreaData);
            }
            break;
            case FencePolygonType: {
                showPolyonFence((FencePolygonAreaData) (fenceData));
            }
            break;
            case FenceCircleType: {
                showCircleFence((FenceCircleAreaData) (fenceData));
            }
            break;
            default:
                break;
        }
    }

    /**
     * 显示多边形的电子围栏
     *
     * @param areadata
     */
    void showPolyonFence(FencePolygonAreaData areadata) {
        try {
            List<LatLng> polyonPoints = new ArrayList<>();
            // Coordinates arrive as strings; one bad value throws inside the loop, the catch below
            // skips the whole fence, and nothing is drawn.
            for (PositionInfo position : areadata.getPositionInfos()) {
                polyonPoints.add(new LatLng(Double.valueOf(position.getLat()), Double.valueOf(position.getLon())));
            }
            // Outline width 5 in opaque red. The fill 0x80C00000 is the same red at
            // alpha 0x80, about half opaque. The rectangle and district drawing use the same
            // values.
            mapManager.addOverlay(polyonPoints, new Stroke(5, 0xFFC00000), 0x80C00000);
            // addLatLngBounds receives the same point list as the overlay.
            mapManager.addLatLngBounds(polyonPoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示行政区域的电子围栏
     *
     * @param areadata
     */
    void showRegionFence(FenceRegionAreaData areadata) {
        // Nothing is drawn here; the search result is delivered to onGetDistrictResult because
        // this object is passed as the listener.
        mapManager.startDistractSearch(areadata.getSearchCity(), areadata.getSearchDict(), this);
    }

    /*
     * 显示圆形的电子围栏
     * */
    void showCircleFence(FenceCircleAreaData circleAreaData) {
        // A missing latitude, longitude or radius ends the method silently without drawing.
        if (TextUtils.isEmpty(circleAreaData.getInfo().getLat()) || TextUtils.isEmpty(circleAreaData.getInfo().getLon()))
            return;
        if (TextUtils.isEmpty(circleAreaData.getRadius())) {
            return;
        }
        try {
            Double lon = Double.parseDouble(circleAreaData.getInfo().getLat());
            Double lat = Double.parseDouble(circleAreaData.getInfo().getLon());
            // The point is built from the info's latitude first and longitude second, the order
            // LatLng takes.
            LatLng circlePoint = new LatLng(lon, lat);
            // The radius string is parsed as a double and truncated: "1500.7" becomes 1500, and
            // getZoomByDistance then receives the diameter 3000.
            int radiusInt = Double.valueOf(Double.parseDouble(circleAreaData.getRadius())).intValue();
            mapManager.addOverlay(circlePoint, radiusInt, new Stroke(5, 0xFFC00000), 0x80C00000);
            mapManager.showMap(mapManager.getZoomByDistance(radiusInt * 2), circlePoint);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示矩形的电子围栏
     *
     * @param areadata
     */
    void showRectangleFence(FenceRectAreaData areadata) {
        try {
            List<LatLng> rectangleServerPointList = new ArrayList<>();
            // Works like the polygon method: one unparsable coordinate skips the whole rectangle.
            for (PositionInfo position : areadata.getPositionInfos()) {
                rectangleServerPointList.add(new LatLng(Double.valueOf(position.getLat()), Double.valueOf(position.getLon())));
            }
            mapManager.addOverlay(rectangleServerPointList, new Stroke(5, 0xFFC00000), 0x80C00000);
            mapManager.addLatLngBounds(rectangleServerPointList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onGetDistrictResult(DistrictResult result) {

        // A null result or any search error draws nothing.
        if (result != null) {
            Stroke strok = new Stroke(5, 0xFFC00000);
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<List<LatLng>> polyLines = result.getPolylines();
                if (null == polyLines) {
                    return;
                }
                List<LatLng> boundLatLngs = new ArrayList<>();

                // Each returned polyline becomes its own overlay, and all points are also gathered
                // into one list for the single addLatLngBounds call; for example, outlines of 10
                // and 4 points give a 14-point list.
                for (List<LatLng> lineOrigin : polyLines) {
                    mapManager.addOverlay(lineOrigin, strok, 0x80C00000);
                    boundLatLngs.addAll(lineOrigin);
                }
                mapManager.addLatLngBounds(boundLatLngs);
            }
        }
    }
}
