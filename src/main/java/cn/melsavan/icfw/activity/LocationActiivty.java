/*
 * Shows a Baidu map with a target place and the user's default car. The place's coordinates, name,
 * address, phone and distance arrive as intent extras, and its marker opens a popup with dial
 * links. Once the map loads, showCarPosition asks the server for the car's state and
 * locationCarPosition draws a rotated car icon. If the server answers with one of four listed
 * codes, the device's live location is tracked instead. CarPosInfo collects marker options and
 * tags each marker with its index, and the marker-click handler reads that index to decide when to
 * show the popup. Fields lat/lon, carPoint and carInfo are shared between the network callback,
 * the location listener and the map callbacks.
 */
package cn.melsavan.icfw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.HAllCarInfo;
import cn.melsavan.icfw.domain.request.car.QueryCarStateRequest;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;
import cn.melsavan.icfw.utils.BaiduMapTool;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.obnoria.tool.NetWorkUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;
import icfw.melsavan.cn.maplib.overlayutil.OverlayManager;

import java.util.ArrayList;
import java.util.List;

import utils.LMImageLoader;
import utils.LogUtils;

public class LocationActiivty extends BaseActivity {
    /**
     * Values for the "type" intent extra; in this class only DISCOVERY_MORE is compared, in the
     * location listener.
     */
    public static final int ONE_KEY_RESCUE = 1;
    public static final int ONE_KEY_INSURANCE = 2;
    public static final int DISCOVERY_MORE = 3;

    /**
     * Registered with mLocClient only in the fallback branch of showCarPosition, so it gets no
     * fixes when the car query succeeds.
     */
    public MyLocationListener myListener = new MyLocationListener();
    private MapView mMapView;
    private BaiduMap mBaiduMap = null;
    /**
     * Filled from intent extras in Init and copied into the popup when the target marker is
     * tapped; a missing extra leaves the field null.
     */
    private String mName = "", mAddress = "", mTelephone = "", mDistance = "";
    /**
     * Start as the target coordinates from the intent, but each location fix overwrites them, so
     * later setMarker calls and the popup use the device position.
     */
    private double lat;
    private double lon;
    /**
     * Makes the listener run its marker and zoom steps only on the first fix; isFirstLoc
     * separately guards the first camera move in showCarPosition.
     */
    private boolean isFirstLocation = true;
    /**
     * Chooses the first-fix branch in MyLocationListener; defaults to DISCOVERY_MORE when the
     * extra is absent.
     */
    private int type;
    private PopUpView mPopUpView;
    /**
     * Not read in the shown code; markers are collected in carposInfo's own list instead.
     */
    ArrayList<OverlayOptions> overlayOptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK has to be initialised before setContentView inflates the MapView in
        // the layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_location);
        setTitleBar();
        findViewById();
        mPopUpView = new PopUpView(mContext);
        Init();
    }

    private void setTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.locationStr));
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void findViewById() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
    }

    private void Init() {
        Intent intent2 = getIntent();
        // Each coordinate falls back to the last stored location when the matching extra is
        // absent.
        LatLng latLng = new LatLng(intent2.getDoubleExtra("latitude", LocationDataHelper.getLatitude(this)), intent2.getDoubleExtra("longitude", LocationDataHelper.getLontitude(this)));
        type = getIntent().getIntExtra("type", DISCOVERY_MORE);
        lat = latLng.latitude;
        lon = latLng.longitude;
        mName = getIntent().getStringExtra("Name");
        mAddress = getIntent().getStringExtra("Address");
        mTelephone = getIntent().getStringExtra("Telephone");
        mDistance = getIntent().getStringExtra("Distance");
        // Created here, before any callback that calls addToMap or zoomToSpan can run, since those
        // callbacks dereference carposInfo.
        carposInfo = new CarPosInfo(mBaiduMap);
        // Starts with an empty option list, so the target marker added by setMarker becomes index
        // 0 when addToMap tags the markers.
        carposInfo.getOverlayOptions().clear();



        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers added straight to mBaiduMap, such as the car icon and setMarker's own
                // copy, carry no extra info, so tapping them does nothing here.
                if (marker.getExtraInfo() == null) {

                } else {
                    Bundle b = marker.getExtraInfo();
                    int id = b.getInt("info");
                    // Index 0 is the first option in carposInfo's list, which is the target marker
                    // added by setMarker, so only that marker opens the details popup.
                    if (id == 0) {
                        mPopUpView.setAddress(mAddress);
                        mPopUpView.setDistance(mDistance);
                        mPopUpView.setPhone(mTelephone);
                        mPopUpView.setTitle(mName);
                        LatLng pt = new LatLng(lat, lon);
                        // The popup is anchored at lat/lon rather than at the tapped marker, and
                        // shifted by -80 along the y axis relative to that point.
                        InfoWindow mInfoWindow = new InfoWindow(mPopUpView.getView(), pt, -80);
                        mBaiduMap.showInfoWindow(mInfoWindow);

                    }
                }
                return false;
            }
        });
        // Tapping empty map or a map POI closes any open popup.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                mBaiduMap.hideInfoWindow();
                return false;
            }
        });
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {

                // The car query is only made after the map reports it has loaded, so the markers
                // and the zoom are applied to a ready map.
                showCarPosition(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId(), ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId());

            }
        });

    }

    /**
     * Holds the most recent car icon bitmap; onDestroy recycles it.
     */
    Bitmap bitmap = null;

    /**
     * Loads the car icon asynchronously and adds its marker only when the image is ready, so the
     * car may appear after the target marker. It reads the carInfo field, so locationCarPosition
     * must set that field before calling it.
     */
    public void imageLoaderToBitmap(String paths, LatLng point) {
        RequestOptions options = new RequestOptions()
                .fallback(R.drawable.car_grey)
                .error(R.drawable.car_grey)
                .placeholder(R.drawable.car_grey)
                .override(19, 38);
        LMImageLoader.loadImageAsBitMap(this
                , paths
                , options, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The image is scaled to 14×28 dp here, after Glide's override request of
                        // 19×38.
                        resource = ThumbnailUtils.extractThumbnail(resource, DensityUtil.dip2px(14.0F), DensityUtil.dip2px(28.0F));
                        // Turns the icon by the car's reported direction so it points the way the
                        // car is heading.
                        LocationActiivty.this.bitmap = ImageUtil.rotationBitmap(resource, carInfo.getDirection());
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(LocationActiivty.this.bitmap);
                        if (bitmapDescriptor != null) {
                            OverlayOptions options = new MarkerOptions()
                                    .icon(bitmapDescriptor).position(point);
                            mBaiduMap.addOverlay(options);
                        }
                    }
                });
    }

    /**
     * Does nothing when there is no network or no map view. Otherwise it posts the user and car
     * ids and branches on the result code. On success it draws the car and target markers and
     * zooms to fit them. On four listed codes it falls back to the device location and starts live
     * updates. Any other code shows an error prompt.
     */
    private void showCarPosition(String userID, String carID) {

        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            return;
        }
        if (mMapView == null)
            return;
        QueryCarStateRequest request = new QueryCarStateRequest();
        request.setUserId(userID);
        request.setCarId(carID);

        // 1000 * 10 is passed as the request's time limit.
        LmkjHttpUtil.post(request, 1000 * 10, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtils.e("CarState", "content=" + content);
                // An HTML page instead of JSON is reported as a service error, which stops Gson
                // from trying to parse it.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                QueryCarStateResponse response = ProjectionApplication.getGson().fromJson(content, QueryCarStateResponse.class);
                // "100" is the only code that copies the car state into an HAllCarInfo; the speed
                // value is stored as both last speed and engine speed.
                if (response.getResultCode().equals("100")) {
                    HAllCarInfo carInfo = new HAllCarInfo();
                    carInfo.setPlateNumber(response.getPlateNumber());
                    carInfo.setLastSpeed(response.getSpeed());
                    carInfo.setLastRevcTime(response.getHappenDate());
                    carInfo.setLastLatitude(response.getLatitude());
                    carInfo.setLastLongitude(response.getLongitude());
                    carInfo.setDriverMobile(response.getDriverTEL());
                    carInfo.setDriverName(response.getDriverName());
                    carInfo.setEngineSpeed(response.getSpeed());
                    carInfo.setDirection(response.getDirection());
                    carInfo.setCarCategory(response.getCategory());
                    carInfo.setTermStatus(response.getRunningStatus());
                    carInfo.setDeviceStatus(response.getDeviceStatus());
                    if (response.getIcon() != null) {
                        carInfo.setCarImgPath(response.getIcon().getPath());
                    }
                    if (response.getControlStates() != null) {
                        carInfo.setControlStates(response.getControlStates());
                    }
                    // true means the server's coordinates are GPS and must be converted to Baidu
                    // coordinates before drawing.
                    locationCarPosition(carInfo, true);

                    // setMarker must run before addToMap so the target option is in the list that
                    // gets tagged and drawn.
                    setMarker();
                    carposInfo.addToMap();
                    carposInfo.zoomToSpan(carPoint);
                } else if (response.getResultCode().equals("137")
                        || response.getResultCode().equals("144")
                        || response.getResultCode().equals("142")
                        || response.getResultCode().equals("152")) {
                    // Code "152" takes the fallback path silently; the other three codes first
                    // show their error prompt.
                    if (!response.getResultCode().equals("152")) {
                        ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                    }
                    // The car position is taken to be the last stored device location, so
                    // zoomToSpan below centres on the user.
                    Double latitude = LocationDataHelper.getLatitude(getApplicationContext());
                    Double lontitude = LocationDataHelper.getLontitude(getApplicationContext());
                    MyLocationData locData = new MyLocationData.Builder()
                            .latitude(latitude)
                            .longitude(lontitude).build();
                    carPoint = new LatLng(latitude, lontitude);

                    mBaiduMap.setMyLocationData(locData);

                    // The camera moves to the stored location only on the first fallback in this
                    // activity's life.
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        LatLng ll = new LatLng(LocationDataHelper.getLatitude(getApplicationContext()),
                                LocationDataHelper.getLontitude(getApplicationContext()));
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(ll);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                                .newMapStatus(builder.build()));
                    }
                    // Starts live location with GPS on, Baidu bd09ll coordinates and a 1000 ms
                    // scan span, and draws the blue location dot in following mode. Fixes then
                    // reach MyLocationListener.
                    mBaiduMap.setMyLocationEnabled(true);
                    mLocClient = new LocationClient(mContext);
                    mLocClient.registerLocationListener(myListener);

                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true);
                    option.setCoorType("bd09ll");
                    option.setScanSpan(1000);
                    mBaiduMap.setMyLocationConfigeration(new
                            MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
                    mLocClient.setLocOption(option);
                    mLocClient.start();
                    // Runs before the first fix, so the target marker is still placed at the
                    // coordinates from the intent.
                    setMarker();
                    carposInfo.addToMap();
                    carposInfo.zoomToSpan(carPoint);


                } else {

                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }


        });
    }
    /**
     * Set at the top of locationCarPosition and read later by the Glide callback for the icon
     * direction.
     */
    HAllCarInfo carInfo = null;

    /**
     * Chooses the car's coordinates and draws its icon. The car's own values are used unless
     * either one is null, empty or "0", in which case the stored device location is used instead.
     */
    private void locationCarPosition(HAllCarInfo carInfo,boolean isRequestCarState) {
        // Stored before the early returns, so the field is set even when no marker is drawn.
        this.carInfo=carInfo;
        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            return;
        }
        if (mMapView == null)
            return;
        double latitudeDouble, lontitudeDouble;
        // For example, a latitude of "0" with a valid longitude still switches both values to the
        // stored device location.
        if (carInfo.getLastLatitude() == null || carInfo.getLastLongitude() == null || carInfo.getLastLatitude().isEmpty() || carInfo.getLastLongitude().isEmpty()||carInfo.getLastLatitude().equals("0")||carInfo.getLastLongitude().equals("0")) {
            latitudeDouble = Double.valueOf(LocationDataHelper.getLatitude(this));
            lontitudeDouble = Double.valueOf(LocationDataHelper.getLontitude(this));
        } else {
            latitudeDouble = Double.valueOf(carInfo.getLastLatitude());
            lontitudeDouble = Double.valueOf(carInfo.getLastLongitude());
        }

        carPoint = new LatLng(latitudeDouble, lontitudeDouble);

        if(isRequestCarState){
            // The conversion also runs when the stored device location was used in place of the
            // car's coordinates.
            carPoint = BaiduMapTool.gpsToBaidu(carPoint);
        }

        // Icon URL is downloadUrl + carImgPath + a colour suffix. For path "p", deviceStatus "0"
        // gives ".../p/grey.png". Otherwise, termStatus "2" gives "orange" and any other status
        // gives "green".
        if (!TextUtils.isEmpty(carInfo.getCarImgPath())) {
            String path = "";
            // deviceStatus is checked before termStatus, so a device status of "0" always gives
            // grey whatever the run state.
            if (carInfo.getDeviceStatus().equals("0")) {
                path = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + carInfo.getCarImgPath() + "/grey" + ".png";
            } else {
                if (carInfo.getTermStatus().equals("2")) {
                    path = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + carInfo.getCarImgPath() + "/orange" + ".png";
                } else {
                    path = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + carInfo.getCarImgPath() + "/green" + ".png";
                }
            }
            imageLoaderToBitmap(path, carPoint);
        } else {
            // Without an image path the bundled grey car is drawn at once, rotated the same way as
            // a downloaded icon.
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_grey);
            bitmap = ImageUtil.rotationBitmap(bitmap, carInfo.getDirection());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            if (bitmapDescriptor != null) {
                OverlayOptions option = new MarkerOptions()
                        .icon(bitmapDescriptor).position(carPoint);
                mBaiduMap.addOverlay(option);
            }
        }
    }

    /**
     * Tags markers for the click handler; carPoint is the last car position computed and the focus
     * of zoomToSpan.
     */
    CarPosInfo carposInfo;
    LatLng carPoint = null;

    /**
     * Adds the target marker twice: once directly on the map, and once as an option in carposInfo
     * that addToMap later draws and tags. Each call appends another option, so later calls add
     * more tagged markers.
     */
    private void setMarker() {
        LatLng point = new LatLng(lat, lon);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark1.png");
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        mBaiduMap.addOverlay(option);
        // Only options in this list get the "info" bundle that the marker-click handler reads.
        carposInfo.getOverlayOptions().add(option);
    }

    /**
     * Jumps the camera to lat/lon without animation; called from the listener, where lat/lon
     * already hold the new fix.
     */
    private void setUserMapCenter() {
        LogUtils.v("MapLoc", "setUserMapCenter : lat : " + lat + " lon : " + lon);
        LatLng cenpt = new LatLng(lat, lon);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(cenpt).build());
        mBaiduMap.setMapStatus(u);
    }

    /**
     * Builds a log message from each fix and copies the fix into lat/lon. On the first fix only,
     * it redraws the markers and zooms.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The text depends on the location type: GPS fixes add speed, satellites and altitude,
            // network fixes add address and operator, and error types add a short cause.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());
            List<Poi> list = location.getPoiList();
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }

            // Every fix overwrites the target coordinates, and that is what the popup and later
            // markers use.
            lat = location.getLatitude();
            lon = location.getLongitude();

            // With DISCOVERY_MORE the target marker is drawn and centred at the device position;
            // for other types the car query is run again first.
            if (isFirstLocation) {
                isFirstLocation = false;
                if (type == DISCOVERY_MORE) {
                    setMarker();
                    setUserMapCenter();
                    carposInfo.addToMap();
                    carposInfo.zoomToSpan(carPoint);
                } else {
                    // The query answers asynchronously, so the zoom below still uses the carPoint
                    // from before this call.
                    showCarPosition(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId(), ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId());
                    setMarker();
                    carposInfo.addToMap();
                    carposInfo.zoomToSpan(carPoint);
                }
            }

            LogUtils.v("MapLoc", "lat : " + lat + " lon : " + lon);
            LogUtils.i("BaiduLocationApiDem", sb.toString());
        }

    }

    LocationClient mLocClient;
    /**
     * Guards the first-fallback camera move in showCarPosition; separate from isFirstLocation.
     */
    protected boolean isFirstLoc = true;

    @Override
    protected void onStop() {
        // mLocClient exists only after the fallback branch has run, hence the null check before
        // stopping updates.
        if (mLocClient != null)
            mLocClient.stop();
        super.onStop();
    }

    private BitmapDescriptor bitmapDescriptor;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the destroy to the map view, which the Baidu MapView lifecycle requires, then
        // frees the car icon bitmap.
        mMapView.onDestroy();

        if (bitmapDescriptor != null)
            bitmapDescriptor.recycle();
        // The isRecycled check skips a bitmap that was already recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause forward to the MapView so it follows the activity lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Makes one phone number in the popup clickable; each span holds its own number.
     */
    class MyClickText extends ClickableSpan {

        private String clickString;
        private Context context;

        public MyClickText(Context context, String clickString) {
            super();
            this.clickString = clickString;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws in the link colour with no underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + clickString));
            startActivity(intent);
        }

    }

    /**
     * Wraps the inflated popup layout shown in the InfoWindow; it is created once in onCreate and
     * its text is reset on every tap of the target marker.
     */
    private class PopUpView {
        Context mContext;
        View popView;
        TextView title, address, phone, distance;
        LinearLayout phoneLinearLayout;
        ImageView img;

        public PopUpView(Context context) {
            super();
            this.mContext = context;
            // The popup view is inflated without a parent; the InfoWindow supplies its placement.
            popView = LayoutInflater.from(mContext).inflate(R.layout.car_nearby_service, null);
            title = (TextView) popView.findViewById(R.id.map_bubbleTitle);
            address = (TextView) popView.findViewById(R.id.POI_ADDRESS);
            phone = (TextView) popView.findViewById(R.id.POI_PHONE);
            distance = (TextView) popView.findViewById(R.id.POI_DISTANCE);
            phoneLinearLayout = (LinearLayout) popView.findViewById(R.id.ddd);
            img = (ImageView) popView.findViewById(R.id.ib_exit);

            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mBaiduMap.hideInfoWindow();
                }
            });
        }

        public void setTitle(String title) {
            // Only an empty string hides the title; null is set as text, and the view is never
            // made visible again once hidden. The address and distance setters follow the same
            // rule.
            if (title != null && title.isEmpty()) {
                this.title.setVisibility(View.GONE);
            } else {
                this.title.setText(title);
            }
        }

        public void setAddress(String address) {
            if (address != null && address.isEmpty()) {
                this.address.setVisibility(View.GONE);
            } else {
                this.address.setText(address);
            }
        }

        /**
         * Unlike the other setters, both null and empty hide the phone row, and the row is made
         * visible again for a non-empty value.
         */
        public void setPhone(String phone) {
            if (phone == null || phone.isEmpty()) {
                phoneLinearLayout.setVisibility(View.GONE);
            } else {
                phoneLinearLayout.setVisibility(View.VISIBLE);
                // each comma-separated number becomes its own dial link
                String[] num = phone.split(",");
                SpannableStringBuilder sp = new SpannableStringBuilder(phone);
                sp.clearSpans();
                int star = 0;
                for (int i = 0; i < num.length; i++) {
                    // For "123,456" the spans cover 0–3 and 4–7; star = end + 1 skips the comma.
                    // Spaces after a comma stay inside the next span.
                    int end = num[i].length() + star;
                    sp.setSpan(new MyClickText(mContext, num[i]), star, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    star = end + 1;
                }
                this.phone.setText(sp);
                this.phone.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        public void setDistance(String distance) {
            if (distance != null && distance.isEmpty()) {
                this.distance.setVisibility(View.GONE);
            } else {
                this.distance.setText(distance);
            }
        }

        public View getView() {
            return popView;
        }
    }

    /**
     * Keeps its own option list and, when drawn, stamps each marker with its position so the
     * activity's click listener can tell the target marker apart.
     */
    class CarPosInfo extends OverlayManager {

        List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();
        public boolean mVisible = true;


        public CarPosInfo(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return optionsList;
        }

        /**
         * Replaces the list reference itself; the list is not copied.
         */
        public void setData(List<OverlayOptions> options) {
            optionsList = options;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            return true;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }

        @Override
        public void addToMap() {
            // This reads the activity's mBaiduMap field.
            if (mBaiduMap == null) {
                return;
            }

            // Calls the base class's removeFromMap before drawing, then fills mOverlayOptionList
            // with this class's options.
            removeFromMap();
            if (this.getOverlayOptions() != null) {
                mOverlayOptionList.addAll(this.getOverlayOptions());
            }
            int pos = 0;
            for (OverlayOptions option : mOverlayOptionList) {
                Marker marker = (Marker) mBaiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                // The index follows the list order, so the first option added after the list was
                // cleared in Init gets 0.
                bundle.putInt("info", pos);
                marker.setExtraInfo(bundle);
                mOverlayList.add(marker);
                pos++;
            }
        }

    }
}
