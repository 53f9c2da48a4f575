/*
 * Shows a Baidu map with the user's default car, or the user's stored location if there is no car,
 * plus numbered markers for the service points passed in the intent. Tapping a service marker
 * opens a bubble with its name, address, distance and tappable phone numbers. Once the map loads,
 * the car-state query's success path converts the car's GPS position, draws a rotated car icon and
 * then the service markers. The no-car and fallback paths start location tracking instead.
 * carPoint is shared state: it must be set before markers are drawn, because it is the zoom target
 * and the distance origin for POI detail results. Each service marker carries its list index,
 * which the marker click listener uses to read serviceDataList.
 */
package cn.melsavan.icfw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.HAllCarInfo;
import cn.melsavan.icfw.domain.request.car.QueryCarStateRequest;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;
import cn.melsavan.icfw.utils.BaiduMapTool;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.obnoria.tool.NetWorkUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.maplib.Data.LocationData;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;
import icfw.melsavan.cn.maplib.overlayutil.OverlayManager;
import icfw.melsavan.cn.maplib.overlayutil.PoiOverlay;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import utils.LMImageLoader;
import utils.LogUtils;

/**
 * 最近得服务地址显示
 */
public class CarNearbyServiceActivity extends BaseActivity implements
		OnGetPoiSearchResultListener {
	/**
	 * Rotated car icon built by either drawing path; recycled in onDestroy.
	 */
	Bitmap bitmap = null;
	/**
	 * Grey car drawable shown while the icon URL loads, if loading fails, or if the URL is null or
	 * empty.
	 */
	RequestOptions requestOptions = new RequestOptions()
			.error(R.drawable.car_grey)
			//请求失败后要显示的图片
			.fallback(R.drawable.car_grey)
			//请求的url为空、null等情况下要显示的图片
			.placeholder(R.drawable.car_grey);
	/**
	 * Set by locationCarPosition before the icon load starts, because the load callback reads the
	 * car's direction from it.
	 */
	HAllCarInfo carInfo = null;

	private BitmapDescriptor bitmapDescriptor;// 覆盖物相关

	ArrayList<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();//车位显示
	private MapView mMapView = null;
	private PoiSearch mPoiSearch = null;// poi相关
	private BaiduMap mBaiduMap = null;
	/**
	 * Holds the service-point marker options and tags each marker with its index; its list starts
	 * empty and is filled by showSerivcesDataMarker.
	 */
	CarPosInfo carposInfo;
	/**
	 * Map position of the car or of the user; zoom center after markers are drawn and origin for
	 * distances in POI detail bubbles.
	 */
	private LatLng carPoint;

	/**
	 * Created only on the paths that show the user's own position, so it stays null when a car is
	 * shown; onStart and onStop check for that.
	 */
	LocationClient mLocClient;
	private String keyword = "";// 搜索关键词
	private boolean isFirstLoc = true;

	private PopUpView mPopUpView;//泡泡点击显示内容
	/**
	 * Service points from the intent; may be null, in which case only the car or user position is
	 * drawn.
	 */
	ArrayList<LocationData> serviceDataList;
	private ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_position);
		final TextView tv_title = (TextView) findViewById(R.id.tv_title);
		View ib_back = findViewById(R.id.ib_back);
		//初始化title
		tv_title.setText(mContext.getString(R.string.main_navigation_message));
		//退出界面
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CarNearbyServiceActivity.this.finish();
			}
		});

		// An empty or missing keyword falls back to the car-repair string and the generic
		// nearby-service title.
		keyword = getIntent().getStringExtra("keyword");
		// The extra key is read exactly as spelled here, so the caller must use the same key.
		serviceDataList = (ArrayList<LocationData>) getIntent().getSerializableExtra("LoactionData");
		mPopUpView = new PopUpView(mContext);
		if (keyword != null && !keyword.isEmpty()) {
			tv_title.setText(mContext.getString(R.string.nearInfo));
		} else {
			keyword = mContext.getString(R.string.carRepair);
			tv_title.setText(R.string.nearbyService);
		}
		progressBar= (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);

		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		carposInfo = new CarPosInfo(mBaiduMap);
		// Starts from an empty list so markers from an earlier state are not re-added.
		carposInfo.getOverlayOptions().clear();

		// 设置地图加载完成监听
		mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				String userId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
				String defaultCarID = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId();
				// Either id missing means there is no car to query, so the map centers on the last
				// stored user position instead.
				if (TextUtils.isEmpty(defaultCarID)||TextUtils.isEmpty(userId)) {//没有车，直接显示当前用户位置//显示当前位置
					//显示自己位置
					Double lat = LocationDataHelper.getLatitude(CarNearbyServiceActivity.this);
					Double lon = LocationDataHelper.getLontitude(CarNearbyServiceActivity.this);
					// 开启定位图层
					MyLocationData locData = new MyLocationData.Builder().latitude(lat).longitude(lon).build();
					carPoint=new LatLng(lat,lon);
					mBaiduMap.setMyLocationData(locData);
					mBaiduMap.setMyLocationEnabled(true);
					// 初始化定位
					mLocClient = new LocationClient(mContext);
					LocationClientOption option = new LocationClientOption();
					option.setOpenGps(true);
					option.setCoorType("bd09ll");
					// Asks for bd09ll (Baidu) coordinates, with GPS on and a 1000 ms scan
					// interval; FOLLOWING mode keeps the map centered on the user.
					option.setScanSpan(1000);
					mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(LocationMode.FOLLOWING, true, null));

					// 开启定位
					mLocClient.setLocOption(option);
					mLocClient.start();
					// carPoint was set just above, so the zoom after adding markers has a center.
					showSerivcesDataMarker();
				}else {
					// Network request; the car and service markers are drawn only when it
					// succeeds.
					showCarPosition(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId(), ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId());
				}

			}
		});

		mBaiduMap
				.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

					@Override
					public boolean onMarkerClick(Marker marker) {

						// 显示泡泡
						if (marker != null) {
							if (marker.getExtraInfo() != null) {
								// Index written by CarPosInfo.addToMap. It matches the
								// serviceDataList position because each list entry adds one option
								// in order. The car marker has no extra info, so tapping it does
								// nothing here.
								int info = marker.getExtraInfo().getInt("info");
								if (-1 != info) {
									mPopUpView.setAddress(serviceDataList.get(info).getAddress());

									mPopUpView.setDistance(serviceDataList.get(info).getDistance());
									mPopUpView.setPhone(serviceDataList.get(info).getTelephone());
									mPopUpView.setTitle(serviceDataList.get(info).getName());
                                    LatLng latLng=serviceDataList.get(info).getLatLng();
									// The negative offset lifts the bubble 80 pixels so it sits
									// above the marker rather than over it.
									InfoWindow mInfoWindow = new InfoWindow(mPopUpView.getView(),latLng, -80);
									mBaiduMap.showInfoWindow(mInfoWindow);
								}
							}
						}

						// Returning false leaves the click unconsumed.
						return false;
					}
				});

		// 设置地图点击监听
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			public void onMapClick(LatLng point) {
				// Tapping empty map or a map label closes any open bubble.
				mBaiduMap.hideInfoWindow(); // 隐藏气泡
			}

			public boolean onMapPoiClick(MapPoi poi) {
				mBaiduMap.hideInfoWindow(); // 隐藏气泡
				return false;
			}
		});
		// 初始化检索模块，注册事件监听
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);


	}

	@Override
	protected void onResume() {
		// The map view must receive the activity lifecycle calls to pause and resume rendering.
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
		// The search module and map view are released before the bitmaps they may still use are
		// recycled.
		mPoiSearch.destroy();
		mMapView.onDestroy();
		// 回收bitmap资源
		if (bitmapDescriptor != null) {
			bitmapDescriptor.recycle();
		}

		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// Stops location updates while the activity is not visible; onStart resumes them only if a
		// client was created.
		mBaiduMap.setMyLocationEnabled(false);
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mLocClient != null) {
			mBaiduMap.setMyLocationEnabled(true);
			mLocClient.start();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Any error, not only not-found, shows the no-result toast and leaves the current bubble
		// unchanged.
		if (result.error != ERRORNO.NO_ERROR) {
			Toast.makeText(this, mContext.getString(R.string.no_result_alert),
					Toast.LENGTH_SHORT).show();
		} else {

			// 处理距离计算
			String distanceResult = "0"
					+ mContext.getString(R.string.meter);
			// If carPoint is null or the calculation throws, the default "0" plus the meter unit
			// is shown. Example: 1234.567 m rounds to 1234.57 and shows as "1.23" kilometres.
			// 850.129 m shows as "850.13" metres, and exactly 1000 stays in metres.
			try {
				double distance = DistanceUtil.getDistance(carPoint,
						result.getLocation());
				BigDecimal b = new BigDecimal(distance);
				double roundedDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP)
						.doubleValue();

				// Default-locale formatter with at most two decimals, so grouping and decimal
				// signs follow the device locale.
				NumberFormat formatter = NumberFormat.getInstance();
				formatter.setMaximumFractionDigits(2);

				if (roundedDistance > 1000) {
					distanceResult = formatter.format(roundedDistance / 1000)
							+ mContext.getString(R.string.kilometre);
				} else {
					distanceResult = formatter.format(roundedDistance)
							+ mContext.getString(R.string.meter);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// 处理POI点击显示
			mPopUpView.setAddress(result.getAddress());

			mPopUpView.setDistance(distanceResult);
			mPopUpView.setPhone(result.getTelephone());
			mPopUpView.setTitle(result.getName());
			InfoWindow mInfoWindow = new InfoWindow(mPopUpView.getView(),
					result.getLocation(), -80);
			mBaiduMap.showInfoWindow(mInfoWindow);

		}

	}

	// 响应POI搜索结果
	@Override
	public void onGetPoiResult(PoiResult result) {
		// 获取POI检索结果
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			// A null result or not-found shows a toast; other error codes fall through and nothing
			// happens.
			Toast.makeText(this, mContext.getString(R.string.no_result_alert),
					Toast.LENGTH_LONG).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {

			MyPoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
			// Replaces the marker click listener set in onCreate, so from then on marker taps go
			// to this overlay instead of the service-point bubbles.
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result);
			overlay.addToMap();
			overlay.zoomToSpan();

			return;
		}

	}

	/**
	 * POI覆盖物，点击时检索详情
	 */
	private class MyPoiOverlay extends PoiOverlay {

		/**
		 * Turns POI search results into markers; a click triggers a detail search whose result
		 * onGetPoiDetailResult shows.
		 */
		public MyPoiOverlay(BaiduMap mBaiduMap) {
			super(mBaiduMap);
		}

		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			// index refers to the position in the result's full POI list, as reported by the base
			// overlay.
			PoiInfo poi = getPoiResult().getAllPoi().get(index);

			if (poi != null) {

				mPoiSearch.searchPoiDetail(new PoiDetailSearchOption()
						.poiUid(poi.uid));
			}

			// true marks the click as handled once the detail search has been requested.
			return true;
		}
	}

	/**
	 * Loads the icon asynchronously and places the marker at carPoint. The service markers are
	 * added from onResourceReady, so they appear only after the icon arrives. carInfo must already
	 * be set because its direction is read in the callback.
	 */
	public void imageLoaderToBitmap(String imgURL,LatLng latLng) {
		LMImageLoader.loadImageAsBitMap(mContext, imgURL, requestOptions, new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				// 按车辆方向旋转图标
				bitmap = ImageUtil.rotationBitmap(resource, carInfo.getDirection());
				BitmapDescriptor bDiscriptor = BitmapDescriptorFactory
						.fromBitmap(bitmap);

				if (bDiscriptor != null) {
					// 构建MarkerOption，用于在地图上添加Marker
					MarkerOptions mOverlayOption = new MarkerOptions()
							.icon(bDiscriptor).position(carPoint);
					mBaiduMap.addOverlay(mOverlayOption);
					//添加数据标签
					showSerivcesDataMarker();

				}
			}
		});
	};
	/**
	 * 查看车辆位置信息
	 */
	private void showCarPosition(String userID, String carID) {
		// Without network or a map view nothing is drawn at all, not even the user's position.
		if (!NetWorkUtils.isNetworkAvailable(mContext)) {
			return;
		}
		if (this.mMapView == null) {
			return;
		}
		QueryCarStateRequest request = new QueryCarStateRequest();
		request.setUserId(userID);
		request.setCarId(carID);
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {


			@Override
			public void onPreStart() {
				super.onPreStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();

			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				LogUtils.e("QueryCarState", "content=" + t);
				// An HTML page instead of JSON means a server-side error page, shown as a generic
				// service error.
				if (t.contains("<!DOCTYPE html")) {
					//抛异常，弹错误窗体
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
				} else {
					QueryCarStateResponse queryCarStateResponse = ProjectionApplication.getGson().fromJson(t.toString(), QueryCarStateResponse.class);
					// "100" is the success code. The response fields are copied into an
					// HAllCarInfo, and the speed fills both the last-speed and engine-speed
					// fields.
					if (queryCarStateResponse.getResultCode().equals("100")) {

						HAllCarInfo carInfo = new HAllCarInfo();
						carInfo.setPlateNumber(queryCarStateResponse
								.getPlateNumber());
						carInfo.setLastSpeed(queryCarStateResponse.getSpeed());
						carInfo.setLastRevcTime(queryCarStateResponse
								.getHappenDate());

						carInfo.setLastLatitude(queryCarStateResponse
								.getLatitude());
						carInfo.setLastLongitude(queryCarStateResponse
								.getLongitude());
						carInfo.setDriverMobile(queryCarStateResponse
								.getDriverTEL());
						carInfo.setDriverName(queryCarStateResponse
								.getDriverName());
						carInfo.setEngineSpeed(queryCarStateResponse.getSpeed());
						carInfo.setDirection(queryCarStateResponse.getDirection());
						carInfo.setCarCategory(queryCarStateResponse
								.getCategory());
						carInfo.setTermStatus(queryCarStateResponse
								.getRunningStatus());
						carInfo.setDeviceStatus(queryCarStateResponse
								.getDeviceStatus());

						if (queryCarStateResponse.getIcon() != null) {
							carInfo.setCarImgPath(queryCarStateResponse
									.getIcon().getPath());
						}
						if (queryCarStateResponse.getControlStates() != null) {
							carInfo.setControlStates(queryCarStateResponse
									.getControlStates());
						}
						// true requests conversion of the raw GPS coordinates to Baidu
						// coordinates.
						locationCarPosition(carInfo, true);
					} else {
						// For codes 137, 144 and 142 the prompt is shown and the user's stored
						// position is used, as in the no-car branch of onMapLoaded. Any other code
						// only shows the prompt.
						if (queryCarStateResponse.getResultCode().equals("137") || queryCarStateResponse.getResultCode().equals("144") || queryCarStateResponse.getResultCode().equals("142")) {
							ErrorPrompt.showErrorPrompt(
									queryCarStateResponse.getResultCode(),
									queryCarStateResponse.getErrorMessage());
							//显示自己位置
							Double lat = LocationDataHelper.getLatitude(CarNearbyServiceActivity.this);
							Double lon = LocationDataHelper.getLontitude(CarNearbyServiceActivity.this);
							// 开启定位图层
							MyLocationData locData = new MyLocationData.Builder().latitude(lat).longitude(lon).build();
							carPoint=new LatLng(lat,lon);
							mBaiduMap.setMyLocationData(locData);
							mBaiduMap.setMyLocationEnabled(true);
							// 初始化定位
							mLocClient = new LocationClient(mContext);
							LocationClientOption option = new LocationClientOption();
							option.setOpenGps(true);
							option.setCoorType("bd09ll");
							option.setScanSpan(1000);
							mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(LocationMode.FOLLOWING, true, null));

							// 开启定位
							mLocClient.setLocOption(option);
							mLocClient.start();
							showSerivcesDataMarker();
						}else {
							ErrorPrompt.showErrorPrompt(
									queryCarStateResponse.getResultCode(),
									queryCarStateResponse.getErrorMessage());
						}

					}

				}
			}
		});
	}

	/**
	 * 定位车辆所在位置
	 */
	private void locationCarPosition(HAllCarInfo carinfo,
									 boolean converGpsIfAbroad) {
		// Stored before the early returns so the icon callback can read the direction.
		this.carInfo = carinfo;
		if (!NetWorkUtils.isNetworkAvailable(mContext)) {
			return;
		}
		if (this.mMapView == null) {
			return;
		}




		// 构建Marker图标
		carPoint = new LatLng(Double.valueOf(carinfo.getLastLatitude()),
				Double.valueOf(carinfo.getLastLongitude()));
		if (converGpsIfAbroad) {//转换坐标，百度坐标都是偏转后的
			carPoint = BaiduMapTool.gpsToBaidu(carPoint);
		}

			// With an image path, the color is picked by state: device status "0" gives grey,
			// terminal status "2" gives orange, anything else gives green. Example: path P gives
			// downloadUrl + P + "/green.png".
			if (!TextUtils.isEmpty(carinfo.getCarImgPath())) {
				//通过图片加载得到
				String url = "";
				if (carinfo.getDeviceStatus().equals("0")) {
					//离线,灰色
					url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+carinfo.getCarImgPath() + "/grey.png";
				} else if (carinfo.getTermStatus().equals("2")) {
					//怠速,橙色
					url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+carinfo.getCarImgPath() + "/orange.png";
				} else {
					//其他情况，绿色
					url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+carinfo.getCarImgPath() + "/green.png";
				}
				imageLoaderToBitmap(url,carPoint);
			} else {
				// Without an image path the bundled grey car is rotated and drawn at once, with no
				// network load.
				bitmap=BitmapFactory.decodeResource(getResources(),R.drawable.car_grey);
				bitmap = ImageUtil.rotationBitmap(bitmap, carinfo.getDirection());
				BitmapDescriptor bDiscriptor = BitmapDescriptorFactory
						.fromBitmap(bitmap);

				if (bDiscriptor != null) {
					// 构建MarkerOption，用于在地图上添加Marker
					MarkerOptions mOverlayOption = new MarkerOptions()
							.icon(bDiscriptor).position(carPoint);
					mBaiduMap.addOverlay(mOverlayOption);
					//添加数据标签
					showSerivcesDataMarker();
				}
			}
	}

	/**
	 * Adds one marker option per service point, then redraws all of them and zooms around
	 * carPoint.
	 */
	private void showSerivcesDataMarker() {
		//显示服务点位置
		if (serviceDataList != null) {
			BitmapDescriptor bitmap=null;
			int index = 0;
			for (LocationData data : serviceDataList) {
			    // Incremented before use, so the first point gets "Icon_mark1.png", the second
			    // "Icon_mark2.png", and so on.
			    index++;
				LatLng loc = new LatLng(data.getLatitude(), data.getLongitude());
				LogUtils.e(TAG, "Icon_mark" + index + ".png");
				try {
					bitmap = BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark" + index + ".png");
					// 构建MarkerOption，用于在地图上添加Marker
					MarkerOptions serviceOption = new MarkerOptions()
							.position(loc).icon(bitmap);
					carposInfo.getOverlayOptions().add(serviceOption);

				}catch (Exception e){
					e.printStackTrace();
				}

			}

		}
		// Runs even when serviceDataList is null, so the map still zooms to carPoint.
		carposInfo.addToMap();
		carposInfo.zoomToSpan(carPoint);
	}

	/**
	 * 车位覆盖物
	 */
	class CarPosInfo extends OverlayManager {
		public boolean mVisible = true;

		//初始化无车位信息，直接显示空
		List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();

		public CarPosInfo(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public List<OverlayOptions> getOverlayOptions() {
			return optionsList;
		}

		// 设置数据
		public void setData(List<OverlayOptions> lisOverlayOptionsList) {
			// Replaces the list reference rather than copying it, so later changes to the caller's
			// list show up here.
			this.optionsList = lisOverlayOptionsList;
		}

		@Override
		public boolean onMarkerClick(Marker marker) {
			// Consumes every marker click if this overlay is registered as the click listener.
			return true;
		}

		@Override
		public boolean onPolylineClick(Polyline polyline) {
			return false;
		}

		/**
		 * Removes previously drawn overlays before adding the current options again, so repeated
		 * calls redraw rather than stack on the map.
		 */
		public void addToMap() {
			if (mBaiduMap == null) {
				return;
			}
			removeFromMap();
			if (this.getOverlayOptions() != null) {
				mOverlayOptionList.addAll(this.getOverlayOptions());
			}

			// 每个Marker记录自己在列表中的序号，供点击时取数据
			int index = 0;
			for (OverlayOptions option : mOverlayOptionList) {

				// The cast assumes every option is a MarkerOptions, which holds for the options
				// this activity adds.
				Marker marker = (Marker) mBaiduMap.addOverlay(option);
				Bundle bundle = new Bundle();

				bundle.putInt("info", index);
				marker.setExtraInfo(bundle);
				mOverlayList.add(marker);
				index++;
			}
		}

	}

	/**
	 * One inflated bubble view shared by every info window; the setters below overwrite its fields
	 * before each display.
	 */
	private class PopUpView {
		View popView;
		TextView title;
		TextView address;
		TextView distance;
		TextView phone;
		ImageView img;
		Context mContext;

		public PopUpView(Context context) {
			mContext=context;
			popView = LayoutInflater.from(context).inflate(R.layout.car_nearby_service, null);

			title = (TextView) popView.findViewById(R.id.map_bubbleTitle);
			address = (TextView) popView.findViewById(R.id.POI_ADDRESS);
			phone = (TextView) popView.findViewById(R.id.POI_PHONE);
			distance = (TextView) popView.findViewById(R.id.POI_DISTANCE);
			// The close button only hides the info window; the view is kept for reuse.
			img = (ImageView) popView.findViewById(R.id.ib_exit);
			img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mBaiduMap.hideInfoWindow();
				}
			});


		}

		public void setTitle(String text) {
			// Only an empty string hides the view; null is passed on to setText. A hidden view is
			// made visible again when the next text is set.
			if (!(text != null && text.isEmpty())) {
				title.setVisibility(View.VISIBLE);
				title.setText(text);
			} else {
				title.setVisibility(View.GONE);
			}
		}

		public void setAddress(String text) {
			// Same rule as setTitle: only an empty string hides the field.
			if (!(text != null && text.isEmpty())) {
				address.setVisibility(View.VISIBLE);
				address.setText(text);
			} else {
				address.setVisibility(View.GONE);
			}
		}

		public void setPhone(String text) {
			// Unlike the other setters, null also hides the phone field here.
			if (!TextUtils.isEmpty(text)) {
				phone.setVisibility(View.VISIBLE);

				// 多个号码以逗号分隔，每个号码单独可点击
				String[] uids = text.split(",");

				SpannableStringBuilder stringBuffer = new SpannableStringBuilder(
						text);
				stringBuffer.clearSpans();

				int ite = 0;
				for (int i = 0; i < uids.length; i++) {
					int start = ite;
					int end = uids[i].length() + start;
					ite = end + 1;
					final String uid = uids[i];
					stringBuffer.setSpan(new MyClickText(mContext, uid), start, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				phone.setText(stringBuffer);
				// Needed so taps on the ClickableSpans reach their onClick.
				phone.setMovementMethod(LinkMovementMethod.getInstance());

			} else {
				phone.setVisibility(View.GONE);

			}

		}

		public void setDistance(String text) {
			// Same rule as setTitle: only an empty string hides the field.
			if (!(text != null && text.isEmpty())) {
				distance.setVisibility(View.VISIBLE);
				distance.setText(text);
			} else {

				distance.setVisibility(View.GONE);
			}
		}

		public View getView() {
			return popView;
		}

	}

	/**
	 * Inner class, so startActivity runs on the enclosing activity.
	 */
	class MyClickText extends ClickableSpan {
		private Context context;
		private String clickString;

		public MyClickText(Context context, String clickString) {
			this.context = context;
			this.clickString = clickString;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// 设置文本的颜色
			ds.setColor(ds.linkColor);
			// 超链接形式的下划线，false 表示不显示下划线，true表示显示下划线
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			// 打开拨号界面

			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + clickString);
			intent.setData(data);
			startActivity(intent);
		}
	}

}
