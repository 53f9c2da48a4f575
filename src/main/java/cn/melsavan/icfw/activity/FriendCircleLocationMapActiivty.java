/*
 * Shows one place on a Baidu map. The coordinates and text come from the intent, and the text
 * views are filled or hidden at once. The marker and camera are set only in onMapLoaded, after
 * MapManager reports the map is ready. Resume, pause and destroy are forwarded to MapManager so
 * the map view follows the activity lifecycle.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;

import icfw.melsavan.cn.maplib.baiduHelper.MapManager;

/**
 * 朋友圈定位点的地图: 在 FriendCircleLocationActivity 传来的坐标 (latitude, longitude) 处标出位置,
 * 下方显示名称、地址、电话 (Name, Address, Telephone).
 */
public class FriendCircleLocationMapActiivty extends BaseActivity implements MapManager.OnMapLoadCallBack {
    private MapManager mMapManager;
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_friend_circle_location_map);
        Intent intent = getIntent();
        // Missing coordinates default to 0.0.
        latitude = intent.getDoubleExtra("latitude", 0.0D);
        longitude = intent.getDoubleExtra("longitude", 0.0D);
        setLeftBack();
        setTitle(R.string.social_location_detail);
        showText(R.id.locationName, intent.getStringExtra("Name"));
        showText(R.id.locationAddress, intent.getStringExtra("Address"));
        showText(R.id.locationTelephone, intent.getStringExtra("Telephone"));

        // The map intent carries latitude under "y" and longitude under "x", not under the extra
        // names this screen receives.
        Intent mapIntent = new Intent().putExtra("y", latitude).putExtra("x", longitude);
        mMapManager = new MapManager(mapIntent, findViewById(R.id.bmapView));
        mMapManager.setLoadMapFinishListener(this);
    }

    private void showText(int id, String text) {
        TextView textView = (TextView) findViewById(id);
        // Empty or null text hides the row instead of leaving a blank line.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    @Override
    public void onMapLoaded() {
        LatLng point = new LatLng(latitude, longitude);
        // The marker image is loaded from assets with density scaling.
        BitmapDescriptor marker = BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark1.png");
        mMapManager.addMarker(marker, point);
        mMapManager.showMap(mMapManager.getDefaultZoom(), point);
    }

    @Override
    protected void onResume() {
        // The map is resumed before the activity's own onResume, and it is paused and destroyed
        // before super in the other two callbacks.
        mMapManager.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapManager.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapManager.onDestory();
        super.onDestroy();
    }
}
