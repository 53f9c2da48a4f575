package icfw.melsavan.cn.maplib.baiduHelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

import icfw.melsavan.cn.maplib.baiduHelper.clusterItem.MapClusterItem;
import icfw.melsavan.cn.maplib.baiduHelper.clusterutil.clustering.ClusterManager;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.util.ArrayList;
import java.util.List;

public class MapManager implements BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener {
    /**
     * Views pinned by addAppendView. hideAppendInfo walks this list to hide them on an unhandled
     * map click.
     */
    List<View> appendViewList = new ArrayList<>();

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Camera status that onMapLoaded applies. It is set by the constructor and replaced by every
     * showMap call, so the latest request before loading wins.
     */
    MapStatus ms;
    OnMapLoadCallBack loadMapFinishListener;
    OnMapClickListener mapClickListener;
    OnMapStatusChangeListener mapStatusChangeListener;
    LocationClient mLocClient;
    MyLocationListener myListener = new MyLocationListener();
    LocationClientOption option;
    private ClusterManager<MapClusterItem> mClusterManager = null;
    /**
     * Set only in onMapLoaded, so it stays false until the map reports that it has loaded.
     */
    private boolean isMapLoaded = false;
    /**
     * When true, MyLocationListener updates the on-map location dot only for the first fix.
     */
    private boolean isLocOnlyOnce = false;
    /**
     * Extras "y" and "x" are read as latitude and longitude, and "level" as the zoom.
     * getDefaultZoom runs before mBaiduMap is assigned, so it returns 16.5 here.
     */
    public MapManager(Intent intent, View view) {
        double y = 43.812936;
        double x = 125.226453;
        LatLng center = new LatLng(y, x);
        float level = getDefaultZoom();
        if (intent != null) {
            y = intent.getDoubleExtra("y", y);
            x = intent.getDoubleExtra("x", x);
            // The extras replace the default center only when both are non-zero. For example, x=0
            // with y=30 keeps the default center.
            if (x != 0 && y != 0) {
                center = new LatLng(y, x);
            }
            level = intent.getFloatExtra("level", getDefaultZoom());
        }

        ms = new MapStatus.Builder().target(center).zoom(level).build();
        mMapView = (MapView) view;
        mBaiduMap = mMapView.getMap();
        // Registering this object for all three callbacks routes every load, status and click
        // event through MapManager's own fan-out methods.
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapClickListener(this);
    }

    public boolean isMapLoaded() {
        return isMapLoaded;
    }

    public BaiduMap getBaiduMap() {
        return mBaiduMap;
    }

    public void onPause() {
        mMapView.onPause();
    }

    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * Order matters: stopLocaltion still calls mBaiduMap, so both fields are nulled only at the
     * end. It also destroys any district search.
     */
    public void onDestory() {
        mBaiduMap.clear();
        mMapView.onDestroy();
        stopLocaltion();
        stopDistract();
        mBaiduMap = null;
        mMapView = null;

    }

    /**
     * Ignored while mBaiduMap is null. The cluster manager is created and made the marker-click
     * handler only once. Each call replaces all items and then re-clusters.
     */
    public void setClusterManagerItems(List<MapClusterItem> list) {
        if (mBaiduMap != null) {
            if (mClusterManager == null) {
                mClusterManager = new ClusterManager<MapClusterItem>(mMapView.getContext(), mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(mClusterManager);
            }
            mClusterManager.clearItems();
            mClusterManager.addItems(list);
            mClusterManager.cluster();
        }
    }

    public void setIsLocOnlyOnce(boolean isLocOnlyOnce) {
        this.isLocOnlyOnce = isLocOnlyOnce;
    }
    /**
     * Shares the lazy creation with setClusterManagerItems, so either method may be called first.
     */
    public void setClusterManagerListener(ClusterManager.OnClusterClickListener<MapClusterItem> clusterClickListener,ClusterManager.OnClusterItemClickListener<MapClusterItem> clusterItemClickListener,ClusterManager.OnClusterNumChangeListener numChangeListener) {
        if (mClusterManager == null) {
            mClusterManager = new ClusterManager<MapClusterItem>(mMapView.getContext(), mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(mClusterManager);
        }
        mClusterManager.setOnClusterClickListener(clusterClickListener);
        mClusterManager.setOnClusterItemClickListener(clusterItemClickListener);
        mClusterManager.setOnClusterNumChangeListener(numChangeListener);
    }
    /**
     * The view is placed at latLng in map mode and shifted by yOffset. It is recorded in
     * appendViewList even when mMapView is null, but only added to the view tree when the map view
     * exists.
     */
    public void addAppendView(View view, LatLng latLng, int yOffset) {
        MapViewLayoutParams mapLayoutParams = new MapViewLayoutParams.Builder()
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .yOffset(yOffset)
                .align(4, 0)
                .position(latLng)
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .build();
        appendViewList.add(view);
        if (mMapView != null) {
            mMapView.addView(view, mapLayoutParams);
        }
    }

    /**
     * Rebuilds the same layout parameters as addAppendView for a view already added.
     * appendViewList is left untouched.
     */
    public void updateAppendView(View view, LatLng latLng, int yOffset) {
        MapViewLayoutParams mapLayoutParams = new MapViewLayoutParams.Builder()
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .yOffset(yOffset)
                .align(4, 0)
                .position(latLng)
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .build();
        if (mMapView != null) {
            mMapView.updateViewLayout(view, mapLayoutParams);
        }
    }

    public void removeAppendView(View view) {
        mMapView.removeView(view);
        appendViewList.remove(view);
    }

    /**
     * Animates to the smallest bounds that hold every item position. It is skipped when the map is
     * gone.
     */
    public void zoomToSpan(List<MapClusterItem> list) {
        if (mBaiduMap == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MapClusterItem item : list) {
            builder.include(item.getPosition());
        }
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    public void showMap(float display, LatLng point) {
        ms = new MapStatus.Builder().target(point).zoom(display).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
    }

    /**
     * Prefers zoom 16.5. If that lies outside the map's [min, max] range, it falls back to the
     * maximum: with a max of 15 it returns 15. Without a map it returns 16.5.
     */
    public float getDefaultZoom() {
        if (mBaiduMap == null) {
            return 16.5f;
        }
        if (mBaiduMap.getMaxZoomLevel() < 16.5f || mBaiduMap.getMinZoomLevel() > 16.5f) {
            return mBaiduMap.getMaxZoomLevel();
        } else {
            return 16.5f;
        }
    }

    public float getMaxZoom() {
        if (mBaiduMap == null) {
            return 16.5f;
        }
        return mBaiduMap.getMaxZoomLevel();

    }

    /**
     * Reports 0 when there is no map, not a real zoom level.
     */
    public float getCurrentZoom() {
        if (mBaiduMap == null) {
            return 0.0f;
        }

        return mBaiduMap.getMapStatus().zoom;

    }

    public void setLoadMapFinishListener(OnMapLoadCallBack loadMapFinishListener) {
        this.loadMapFinishListener = loadMapFinishListener;
    }

    public void setMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.mapStatusChangeListener = listener;
    }

    public void setMapClickListener(OnMapClickListener listener) {
        // Registers this object again so the map's clicks still reach onMapClick, which forwards
        // them to the new listener.
        this.mapClickListener = listener;
        mBaiduMap.setOnMapClickListener(this);
    }

    @Override
    public void onMapLoaded() {
        // The flag is set before ms is applied and before the caller is told, so isMapLoaded is
        // already true inside the callback.
        isMapLoaded = true;
        if (ms != null) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        }
        if (loadMapFinishListener != null) {
            loadMapFinishListener.onMapLoaded();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // With no caller listener, a tap on the map hides the pinned views and the info window.
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        } else {
            hideAppendInfo();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        if (mapClickListener != null) {
            mapClickListener.onMapPoiClick(mapPoi);
        } else {
            hideAppendInfo();
        }
        // Always returns false, whatever the caller's onMapPoiClick returns.
        return false;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Each status phase reaches the cluster manager first and the caller's listener second.
        if (mClusterManager != null) {
            mClusterManager.onMapStatusChangeStart(mapStatus);
        }

        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChangeStart(mapStatus);
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        if (mClusterManager != null) {
            mClusterManager.onMapStatusChange(mapStatus);
        }

        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChange(mapStatus);
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (mClusterManager != null) {
            mClusterManager.onMapStatusChangeFinish(mapStatus);
        }

        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    /**
     * Returns the MapView's child at index 2 without checking the child count.
     */
    public View getZoomController() {
        return mMapView.getChildAt(2);
    }

    /**
     * Hides only views that are currently shown. The views stay in appendViewList, so
     * addAppendView's list keeps growing until removeAppendView is called.
     */
    public void hideAppendInfo() {
        for (View view : appendViewList) {
            if (view.isShown()) {
                view.setVisibility(View.GONE);
            }
        }
        mBaiduMap.hideInfoWindow();
    }

    /**
     * Hiding first keeps at most one info window on screen.
     */
    public void showInfoWindow(View view, LatLng point, int yOffset) {
        mBaiduMap.hideInfoWindow();
        InfoWindow mInfoWindow = new InfoWindow(view, point, yOffset);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * If the Baidu Map app is installed, it opens a deep-link intent asking for driving directions
     * between the two points in the given region; errors are only printed. Otherwise it opens web
     * navigation, and only BaiduMapAppNotSupportNaviException is passed on to the caller.
     */
    public void startNavi(String city, LatLng startLl, LatLng endLl) throws BaiduMapAppNotSupportNaviException {
        Context context = mMapView.getContext();
        if (isAvilible(mMapView.getContext().getApplicationContext(), "com.baidu.BaiduMap")) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/direction?region="
                        + city + "&origin=" + startLl.latitude + "," + startLl.longitude + "&destination="
                        + endLl.latitude + "," + endLl.longitude +"&mode="+ "driving"));
                mMapView.getContext().startActivity(intent);
            } catch (Exception e){
                e.printStackTrace();
            }

        } else {
            try {
                NaviParaOption para = new NaviParaOption().startPoint(startLl).endPoint(endLl);
                BaiduMapNavigation.openWebBaiduMapNavi(para, context);
            } catch (BaiduMapAppNotSupportNaviException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Collects the package name of every installed package and checks whether appName is among
     * them. A null package list yields false.
     */
    private boolean isAvilible(Context context, String appName) {
        PackageManager packageManager = context.getPackageManager();
        //获取相应的包
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> packageNameList = new ArrayList<>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); ++i) {
                packageNameList.add(packageInfoList.get(i).packageName);
            }
        }
        return packageNameList.contains(appName);
    }

    /**
     * Calls the map only when the requested state differs from the current one.
     */
    public void setTrafficEnabled(boolean enable) {
        if (enable != mBaiduMap.isTrafficEnabled()) {
            mBaiduMap.setTrafficEnabled(enable);
        }
    }

    public void clearMap() {
        mBaiduMap.clear();
    }

    /**
     * The client and its option are created once and reused across start/stop cycles. The listener
     * is registered on every call.
     */
    public void startLocaltion() {
        if (mLocClient == null) {
            mLocClient = new LocationClient(mMapView.getContext());
        }
        if (myListener != null)
            mLocClient.registerLocationListener(myListener);    //注册监听函数
        // Coordinates are requested as bd09ll, with a scan span of 1000, so fixes repeat rather
        // than arriving once.
        if (option == null) {
            option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
        }
        // GPS is switched on each start because stopLocaltion turns it off on the client's option.
        option.setOpenGps(true);

        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(true);
            // FOLLOWING mode keeps the map centred on the location dot as new fixes arrive.
            mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
        }
        if (mLocClient != null) {
            mLocClient.setLocOption(option);
            mLocClient.start();
        }
    }

    /**
     * Keeps mLocClient, so a later startLocaltion restarts the same client. mBaiduMap must still
     * be set when this runs.
     */
    public void stopLocaltion() {
        if (mLocClient != null) {
            mLocClient.getLocOption().setOpenGps(false);
            mLocClient.unRegisterLocationListener(myListener);
            mBaiduMap.setMyLocationEnabled(false);
            mLocClient.stop();
        }
    }

    /**
     * Returns cone - i + 3 for the first threshold i that is larger than distance. For example,
     * 300 first falls below 500 at i=3, giving 18; 10 gives 21.
     */
    public int getZoomByDistance(int distance) {
        int[] zoomValue = {50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        int cone = 18;
        int zoom = 0;
        int length = zoomValue.length;
        for (int i = 0; i < length; i++) {
            if (zoomValue[i] - distance > 0) {
                zoom = cone - i + 3;
                break;
            }
        }
        if (zoom > 0) {
            return zoom;
        }
        // A distance at or above every threshold gives 18 - 16 + 3 = 5.
        return cone - length + 3;
    }

    /**
     * Like the other overlay and marker methods, this fetches the map again from mMapView when
     * mBaiduMap is null. It casts the result to the type that matches the options built.
     */
    public Circle addOverlay(LatLng center, int radius, Stroke stroke, int fillColor) {

        CircleOptions overlayOptions = new CircleOptions()
                .center(center)
                .stroke(stroke)
                .fillColor(fillColor)
                .radius(radius);
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        return (Circle) mBaiduMap.addOverlay(overlayOptions);
    }

    public Polygon addOverlay(List<LatLng> target, Stroke stroke, int fillColor) {
        PolygonOptions overlayOptions = new PolygonOptions()
                .points(target)
                .stroke(stroke)
                .fillColor(fillColor);
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        return (Polygon) mBaiduMap.addOverlay(overlayOptions);
    }

    public Polyline addOverlay(List<LatLng> target, int width, int color) {
        PolylineOptions overlayOptions = new PolylineOptions()
                .points(target)
                .color(color)
                .width(width);
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        return (Polyline) mBaiduMap.addOverlay(overlayOptions);
    }

    public Marker addMarker(int resId, LatLng center) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(resId);
//构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(center);
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }

//在地图上添加Marker，并显示
        return (Marker) mBaiduMap.addOverlay(option);
    }

    public Marker addMarker(BitmapDescriptor bitmap, LatLng center) {
        OverlayOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(center);
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }

//在地图上添加Marker，并显示

        return (Marker) mBaiduMap.addOverlay(option);
    }

    public Marker addMarker(BitmapDescriptor bitmap, LatLng center, float x, float y) {
        OverlayOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(center)
                .anchor(x, y);
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }

//在地图上添加Marker，并显示

        return (Marker) mBaiduMap.addOverlay(option);
    }

    /**
     * Builds one marker option per point with a shared icon and adds them in a single addOverlays
     * call. The returned overlays follow the order of centers.
     */
    public List<Overlay> addMarkers(BitmapDescriptor bitmap, List<LatLng> centers) {
        List<OverlayOptions> list = new ArrayList<>();
        for (LatLng center : centers) {
            OverlayOptions option = new MarkerOptions()
                    .icon(bitmap)
                    .position(center);
            list.add(option);
        }
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }

//在地图上添加Marker，并显示

        return mBaiduMap.addOverlays(list);
    }

    public void addLatLngBounds(List<LatLng> centers) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng center : centers) {
            boundsBuilder.include(center);
        }

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build());
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        // Unlike zoomToSpan, this jumps to the bounds without animating.
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * One search instance is reused by later searches until stopDistract destroys it.
     */
    private DistrictSearch mDistrictSearch;

    /**
     * Each call replaces the result listener, so results reach only the listener from the latest
     * call. Null or empty city and area strings are left out of the search option.
     */
    public void startDistractSearch(String city, String area, OnGetDistricSearchResultListener listener) {
        if (mDistrictSearch == null) {
            mDistrictSearch = DistrictSearch.newInstance(); // 创建行政区搜索实例
        }

        mDistrictSearch.setOnDistrictSearchListener(listener); // 设置搜索结果监听

        //调用搜索请求
        DistrictSearchOption districtSearchOption = new DistrictSearchOption();
        DistrictSearchOption districtSearchOptionFinal = districtSearchOption;
        if (!TextUtils.isEmpty(city)) {
            districtSearchOptionFinal = districtSearchOption.cityName(city.substring(0, city.length()));
        }
        if (!TextUtils.isEmpty(area)) {
            districtSearchOptionFinal = districtSearchOption.districtName(area.substring(0, area.length()));
        }
        mDistrictSearch.searchDistrict(districtSearchOptionFinal);
    }

    public void stopDistract() {
        if (mDistrictSearch != null) {
            mDistrictSearch.destroy();
            mDistrictSearch = null;
        }
    }

    /**
     * Starts true. Only MyLocationListener clears it, and only when isLocOnlyOnce is set.
     */
    private boolean isFirstLocation = true;

    /**
     * Every fix with a live map view is saved through LocationDataHelper: province, city,
     * district, street, latitude and longitude.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            LocationDataHelper.setCurrentProvince(mMapView.getContext(), location.getProvince());
            LocationDataHelper.setCurrentCity(mMapView.getContext(), location.getCity());
            LocationDataHelper.setCurrentDistrict(mMapView.getContext(), location.getDistrict());
            LocationDataHelper.setCurrentStreet(mMapView.getContext(), location.getStreet());
            LocationDataHelper.setLatitude(mMapView.getContext(), location.getLatitude());
            LocationDataHelper.setLontitude(mMapView.getContext(), location.getLongitude());

            // The location dot is updated while isFirstLocation holds. With isLocOnlyOnce false
            // that is every fix; with it true, only the first fix.
            if (isFirstLocation) {
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                        .direction(location.getDirection()).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                if (mBaiduMap == null) {
                    mBaiduMap = mMapView.getMap();
                }
                mBaiduMap.setMyLocationData(locData);
            }
            // Clears the flag after the first fix, so setIsLocOnlyOnce must be called before that
            // fix for it to take effect.
            if (isLocOnlyOnce && isFirstLocation)
                isFirstLocation = false;
        }
    }

    /**
     * Called from MapManager.onMapLoaded, after ms has been applied.
     */
    public interface OnMapLoadCallBack {
        public void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        public void onMapStatusChangeStart(MapStatus mapStatus);

        public void onMapStatusChange(MapStatus mapStatus);

        public void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    /**
     * onMapPoiClick's return value is ignored by MapManager, which always returns false to the
     * map.
     */
    public interface OnMapClickListener {
        public void onMapClick(LatLng latLng);

        public boolean onMapPoiClick(MapPoi mapPoi);
    }
}
