/*
 * Shows a Baidu map of nearby services and lets the user open details, dial a phone number or
 * start navigation to a chosen place. onCreate centres the map on the stored location and defers
 * all work to the map-loaded callback; locationPosition then calls showPosition, which records
 * carPoint and starts live location, and afterwards fires an asynchronous nearby keyword search.
 * When the search succeeds, onGetPoiResult draws markers from serviceDataList, which comes from
 * the intent, and not from the search result. Tapping a marker goes through MyPoiOverlay to
 * showPoiPopupDialog, which fills the single shared PopUpView and shows it as an InfoWindow. The
 * popup's navigation button calls naviToTarget, which starts from pt, so pt must have been set by
 * locationPosition first.
 */
package cn.melsavan.icfw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.obnoria.tool.NetWorkUtils;

import icfw.melsavan.cn.maplib.Data.LocationData;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;
import icfw.melsavan.cn.maplib.overlayutil.PoiOverlay;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;

public class NearbyServiceActivity extends BaseActivity implements
        OnGetPoiSearchResultListener {

    /**
     * Registered with the location client in showPosition and unregistered in onDestroy; it only
     * acts on the first fix.
     */
    public MyLocationListener myListener = new MyLocationListener();

    /**
     * Recycled in onDestroy when it is non-null and not already recycled.
     */
    Bitmap bitmap = null;

    private MapView mMapView = null;
    private PoiSearch mPoiSearch = null;
    private BaiduMap mBaiduMap = null;
    /**
     * Cleared by the first location fix, so only that fix recentres the map; later fixes change
     * nothing here.
     */
    private boolean isFirstLocation = true;
    /**
     * Search centre, distance origin for popups and navigation start point; set only in
     * locationPosition when both stored coordinates are non-zero.
     */
    private LatLng pt;
    private String keyword = "";
    private PopUpView mPopUpView;
    /**
     * Stored position recorded by showPosition and passed to zoomToSpan when the overlay is drawn.
     */
    private LatLng carPoint;
    private ProgressBar progressBar;
    /**
     * Places drawn as markers and indexed by MyPoiOverlay.onPoiClick; read from the intent extra
     * "LoactionData" under that exact key.
     */
    private ArrayList<LocationData> serviceDataList;
    /**
     * Created only inside showPosition, so it stays null if the map never loads or there is no
     * network.
     */
    private LocationClient mLocationClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_position);
        mContext = this;
        keyword = getIntent().getStringExtra("keyword");
        serviceDataList = (ArrayList<LocationData>) getIntent().getSerializableExtra("LoactionData");
        mPopUpView = new PopUpView(mContext);
        ImageView iv_right1 = (ImageView) $(R.id.iv_right1);
        iv_right1.setVisibility(View.GONE);
        setLeftBack();
        // A supplied keyword is searched as given under the nearInfo title; a null or empty one is
        // replaced by the carRepair string and the title becomes nearbyService.
        if(keyword!=null&&!keyword.isEmpty()){
            setTitle(mContext.getString(R.string.nearInfo));
        }else{
            keyword=mContext.getString(R.string.carRepair);
            setTitle(mContext.getString(R.string.nearbyService));
        }
        progressBar=(ProgressBar)$(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        mMapView = (MapView) $(R.id.bmapView);
        // The map first shows the stored coordinates at zoom 12; the first live fix later moves it
        // to zoom 18.
        LatLng cenpt = new LatLng(LocationDataHelper.getLatitude(this), LocationDataHelper.getLontitude(this));
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt).zoom(12f)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // Location and search start only after the map has loaded, so overlays and the location
        // layer are applied to a ready map.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            public void onMapLoaded() {
                // 地图加载完成回调
                locationPosition();
            }
        });
        // Any tap on the map or on a base-map POI closes the open popup; returning false from
        // onMapPoiClick leaves the tap unconsumed.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                mBaiduMap.hideInfoWindow(); //hide  InfoWindow
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();//hide InfoWindow
            }
        });
        // 初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance();
        // Search results come back asynchronously to onGetPoiResult and onGetPoiDetailResult of
        // this activity.
        mPoiSearch.setOnGetPoiSearchResultListener(this);

    }


    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where showPosition never ran and no client exists.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        mPoiSearch.destroy();
        mMapView.onDestroy();// 退出时销毁地图
        if (bitmap != null && !bitmap.isRecycled()) {// 回收图片
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, mContext.getString(R.string.no_result_alert),
                    Toast.LENGTH_SHORT).show();
        } else {
            //获取Place详情页检索结果
            String distance = "0"+mContext.getString(R.string.meter);
            try {
            // Distance is rounded to two decimals and shown in kilometres only above 1000 m:
            // 1234.567 becomes 1234.57, then 1.23457, formatted as "1.23" plus the kilometre
            // string; 850.456 becomes "850.46" plus the metre string. If anything throws, the
            // default "0" metres is kept.
            double distance_double = DistanceUtil.getDistance(pt,
                    result.getLocation());//计算两点之间的距离
            BigDecimal b = new BigDecimal(distance_double);
            distance_double = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留2位小数，四舍五入
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(2);
                if (distance_double > 1000) {
                    distance_double = distance_double / 1000;
                    distance = nf.format(distance_double)+mContext.getString(R.string.kilometre);
                } else {

                    distance = nf.format(distance_double)+mContext.getString(R.string.meter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPopUpView.setAddress(result.getAddress());
            mPopUpView.setDistance(distance);
            mPopUpView.setPhone(result.getTelephone());
            mPopUpView.setTitle(result.getName());
            // The popup is anchored at the place with a y offset of -80.
            InfoWindow mInfoWindow = new InfoWindow(mPopUpView.getView(),
                    result.getLocation(), -80);
            mBaiduMap.showInfoWindow(mInfoWindow);
        }

    }


    /**
     * 获取POI搜索结果，包括searchInCity，searchNearby，searchInBound返回的搜索结果
     *
     * @param result
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or RESULT_NOT_FOUND shows a long toast and draws nothing; other error
        // codes match neither branch and return silently.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(mContext, mContext.getString(R.string.no_result_alert), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // The overlay becomes the marker click listener so marker taps reach
            // MyPoiOverlay.onPoiClick; its markers come from serviceDataList, not from the search
            // result.
            PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(serviceDataList);
            overlay.addToMap();
            overlay.zoomToSpan(carPoint);
            return;
        }
    }

    /**
     * Clickable span for one phone number inside the popup's phone text; each number in a
     * comma-separated list gets its own span.
     */
    class MyClickText extends ClickableSpan {

        private Context context;

        private String clickString;
        public MyClickText(Context context, String clickString) {
            super();
            this.context = context;
            this.clickString = clickString;
        }

        /**
         * 设置是否显示下滑线
         *
         * @param ds
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the link colour but drops the underline.
            ds.setColor(ds.linkColor); // 设置文字颜色
            ds.setUnderlineText(false); // 设置下滑线
        }

        /**
         * 拨打所点击的电话号码
         */
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            intent.setData(Uri.parse("tel:"+clickString));
            startActivity(intent);
        }
    }
    /**
     * One inflated layout, created in onCreate and reused for every popup; the setters only change
     * text and visibility, and latLng holds the navigation target.
     */
    private class PopUpView {
        Context mContext;
        TextView title;
        TextView address;
        TextView phone;
        TextView distance;
        LinearLayout phoneLinearLayout;
        TextView tv_navigation;
        ImageView img;
        View popView;
        LatLng latLng;
        public PopUpView(Context context) {
            mContext = context;
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            popView = mInflater.inflate(
                    R.layout.car_nearby_service, null);
            title = (TextView) popView.findViewById(R.id.map_bubbleTitle);
            address = (TextView) popView.findViewById(R.id.POI_ADDRESS);
            phone = (TextView) popView.findViewById(R.id.POI_PHONE);
            distance = (TextView) popView.findViewById(R.id.POI_DISTANCE);
            phoneLinearLayout = (LinearLayout) popView.findViewById(R.id.ddd);
            tv_navigation = (TextView) popView.findViewById(R.id.tv_navigation);
            img = (ImageView) popView.findViewById(R.id.ib_exit);
            // The close icon hides the InfoWindow; the navigation button ignores taps until
            // setLatLng has stored a target.
            img.setOnClickListener(view -> mBaiduMap.hideInfoWindow());
            tv_navigation.setOnClickListener(view -> {
                if(latLng!=null){
                    naviToTarget(latLng);
                }
            });
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        public void setTitle(String titleStr) {
            // Only a non-null empty title is hidden; a null title goes to the visible branch.
            if (titleStr != null && titleStr.isEmpty()) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(titleStr);
            }
        }

        public void setAddress(String addressStr) {
            // Same rule as setTitle: only a non-null empty address is hidden.
            if (addressStr != null && addressStr.isEmpty()) {
                address.setVisibility(View.GONE);
            } else {
                address.setVisibility(View.VISIBLE);
                address.setText(addressStr);
            }
        }

        public void setPhone(String phoneStr) {
            // For "123,456" the split gives "123" and "456"; the first span covers 0 to 3, length
            // moves to 4 to skip the comma, and the second span covers 4 to 7, so commas are never
            // clickable.
            if (phoneStr == null || phoneStr.isEmpty()) {
                phoneLinearLayout.setVisibility(View.GONE);
            } else {
                phoneLinearLayout.setVisibility(View.VISIBLE);
            String[] split = phoneStr.split(",");
                SpannableStringBuilder ssb=new SpannableStringBuilder(phoneStr);
                ssb.clearSpans();
                int length=0;
                for(int i=0;i<split.length;i++){
                    int l=split[i].length();
                    ssb.setSpan(new MyClickText(mContext,split[i]), length, l+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    length=l+length+1;
                }
                phone.setText(ssb);
                // LinkMovementMethod is needed for the ClickableSpans to receive taps.
                phone.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        public void setDistance(String distanceStr) {
            // Distances passed from this activity are never empty, because they fall back to "0"
            // metres.
            if (distanceStr != null && distanceStr.isEmpty()) {
                distance.setVisibility(View.GONE);
            } else {
                distance.setText(distanceStr);
            }

        }

        public View getView() {
            return popView;
        }
    }

    private class MyPoiOverlay extends PoiOverlay {

        /**
         * Overlay whose marker taps open this activity's popup for the tapped place.
         */
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // The index refers to the overlay's location list, the one filled from
            // serviceDataList.
            LocationData poiInfo = getLocationDataList().get(index);
            if (poiInfo != null) {
                showPoiPopupDialog(poiInfo);
            }
            // Returning true marks the marker tap as handled.
            return true;
        }
    }

    /**
     * Uses the same distance rounding and kilometre switch as onGetPoiDetailResult, and also
     * stores the place's coordinates so the popup's navigation button has a target.
     */
    private void showPoiPopupDialog(LocationData poiInfo) {
        String distance = "0"+mContext.getString(R.string.meter);
        try {
            double distance_double = DistanceUtil.getDistance(pt, new LatLng( poiInfo.getLatitude(),poiInfo.getLongitude()));//计算两点之间的距离
            BigDecimal b = new BigDecimal(distance_double);
            distance_double = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留2位小数，四舍五入
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            if (distance_double > 1000) {
                distance_double = distance_double / 1000;
                distance = nf.format(distance_double)+mContext.getString(R.string.kilometre);
            } else {

                distance = nf.format(distance_double)+mContext.getString(R.string.meter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPopUpView.setAddress(poiInfo.getAddress());
        mPopUpView.setDistance(distance);
        mPopUpView.setLatLng(new LatLng(poiInfo.getLatitude(),poiInfo.getLongitude()));
        mPopUpView.setPhone(poiInfo.getTelephone());
        mPopUpView.setTitle(poiInfo.getName());
        InfoWindow mInfoWindow = new InfoWindow(mPopUpView.getView(),
                new LatLng( poiInfo.getLatitude(),poiInfo.getLongitude()), -80);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 初始化定位
     */
    private void locationPosition() {
        // Without a network or a map view nothing starts: no location client, no search.
        if (!NetWorkUtils.isNetworkAvailable(mContext))
            return;
        if (mMapView == null) {
            return;
        }

        // showPosition runs before the search so carPoint is set by the time the asynchronous
        // result reaches onGetPoiResult.
        showPosition();
        // The first value holds the stored latitude and the second the stored longitude.
        double jing_jin = LocationDataHelper.getLatitude(this);
        double wei_du_jing_jin = LocationDataHelper.getLontitude(this);
        // If either stored coordinate is 0, no search runs and pt stays unset.
        if (jing_jin != 0 && wei_du_jing_jin != 0) {
           pt = new LatLng(jing_jin, wei_du_jing_jin);
           serchPoiNearBy(keyword,pt);
        }
    }

    /**
     * Searches for the keyword within 10000 metres of the given point, taking 20 results per page,
     * nearest first.
     */
    private void serchPoiNearBy(String keyword, LatLng pt) {
        PoiNearbySearchOption centerSearchOption = new PoiNearbySearchOption();
        centerSearchOption.location(new LatLng(pt.latitude, pt.longitude));
        centerSearchOption.keyword(keyword);
        centerSearchOption.radius(10000);
        centerSearchOption.pageCapacity(20);
        centerSearchOption.sortType(PoiSortType.distance_from_near_to_far);
        mPoiSearch.searchNearby(centerSearchOption);
    }

    /**
     * 显示位置
     */
    private void showPosition() {
        // Marks the stored position as the user's location, then starts live updates every 1000 ms
        // with GPS on and results in bd09ll coordinates.
        if (!NetWorkUtils.isNetworkAvailable(mContext))
            return;
        if (mMapView == null) {
            return;
        }
        Double wd = LocationDataHelper.getLatitude(this);
        Double jd = LocationDataHelper.getLontitude(this);

        MyLocationData locData = new MyLocationData.Builder()
                .latitude(wd).longitude(jd)
                .build();
        carPoint=new LatLng(wd,jd);
        mBaiduMap.setMyLocationData(locData);
        mBaiduMap.setMyLocationEnabled(true);
        // A new client is made on each call; the map-loaded callback is the only caller through
        // locationPosition.
        mLocationClient = new LocationClient(mContext);
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 将定位结果坐标系设置为百度坐标系
        option.setScanSpan(1000);
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
        mBaiduMap.setMyLocationConfigeration(config);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }



    /**
     * Receives live fixes from the location client; later fixes after the first leave the map as
     * it is.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null|| mMapView == null) {
                return;
            }
            // The first fix sets accuracy, direction and position on the location layer and zooms
            // to 18 around it.
            if(isFirstLocation){
                isFirstLocation = false;
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(ll).zoom(18f)
                        .build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                // A failure to move the map is printed and ignored, so the listener keeps running.
                try {
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Navigates from pt to endPoint by driving: through the Baidu Map app when its package is
     * installed, otherwise through web navigation. Failures show a toast and never leave the
     * screen.
     */
    private void naviToTarget(LatLng endPoint) {
        try {

            if (CommonUitl.isAvilible(getApplicationContext(), "com.baidu.BaiduMap")) {//传入指定应用包名
                try {
                    // The app intent carries origin, destination, driving mode and the stored
                    // current city as region, and targets the com.baidu.BaiduMap package through
                    // the bdapp scheme.
                    Intent intent = Intent.parseUri("intent://map/direction?" +
                            "origin=latlng:"+pt.latitude+","+pt.longitude+"|name:从这里开始&destination=latlng:"+endPoint.latitude+","+endPoint.longitude+"|name:到这里结束&mode=driving&"+
                            "region=" + LocationDataHelper.getCurrentCity(this) + "&" +//指定区域
                            "referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                    startActivity(intent); //启动调用
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Web fallback when the app is not installed; an unsupported-navigation
                    // exception gets its own message and any other error gets the common service
                    // error toast.
                    NaviParaOption mNaviPara = new NaviParaOption()
                            .startPoint(pt)
                            .endPoint(endPoint);
                    BaiduMapNavigation.openWebBaiduMapNavi(mNaviPara, mContext);
                } catch (BaiduMapAppNotSupportNaviException e) {
                    ToastUtil.showToast(mContext,( getString(R.string.BaiduMapAppNotSupportNaviException)));
                } catch (Exception e) {
                    ToastUtil.showToast(mContext,(mContext.getString(R.string.Common_service_error)));
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // The outer catch handles anything the inner blocks do not, such as a failure in the
            // installed-app check.
            e.printStackTrace();
            ToastUtil.showToast(mContext, "服务错误");
        }
    }
}
