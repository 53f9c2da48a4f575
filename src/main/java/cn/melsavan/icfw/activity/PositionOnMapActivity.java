/*
 * Shows a marker at a latitude and longitude passed in through the intent extras "lat" and "lng",
 * which default to 0.0 when absent. The MapManager is created with the device's stored location.
 * The marker is placed only once the map reports it has loaded, when onMapLoaded calls
 * showPosition.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melsavan.icfw.R;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;

import icfw.melsavan.cn.maplib.baiduHelper.MapManager;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

public class PositionOnMapActivity extends BaseActivity implements MapManager.OnMapLoadCallBack{

    public static final String TAG = "PositionOnMapActivity";

    private MapManager mMapManager;
    double lng;
    double lat;
    private String carId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_find);


        Intent intent = getIntent();
        lng = intent.getDoubleExtra("lng", 0.0D);
        lat = intent.getDoubleExtra("lat", 0.0D);
        initView();
    }


    public void initView() {
        setLeftBack();
        setTitle("活动地址");

        LatLng sLatLng = new LatLng(LocationDataHelper.getLatitude(this), LocationDataHelper.getLontitude(this));
        // MapManager receives the stored location as latitude under "y" and longitude under "x".
        Intent intent = new Intent().putExtra("y", sLatLng.latitude).putExtra("x", sLatLng.longitude);
        View mapView = findViewById(R.id.bmapView);
        mMapManager = new MapManager(intent, mapView);
        mMapManager.setLoadMapFinishListener(this);
    }


    @Override
    protected void onResume() {
        // Resume, pause and destroy are each forwarded to the map before the superclass call.
        mMapManager.onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        mMapManager.onDestory();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        mMapManager.onPause();
        super.onPause();
    }


    public void showPosition(double lng, double lat) {
        // LatLng takes latitude first, so the arguments are swapped from this method's
        // longitude-first order.
        LatLng lastLocation = new LatLng(lat, lng);
        BitmapDescriptor carLocationBm = BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark1.png");
        mMapManager.addMarker(carLocationBm, lastLocation);
        mMapManager.showMap(mMapManager.getDefaultZoom(), lastLocation);
    }


    @Override
    public void onMapLoaded() {
        showPosition(lng, lat);
    }
}
