/*
 * Runs a trip screen on a Baidu map. It binds summary text views and driving-behaviour icons,
 * found by resource name in the hosting activity, and fills them from a CarTrackData. Through
 * MapManager it draws the route, the behaviour markers and the parking markers. The constructor
 * needs a context that is a LmkjBaseActivity whose layout already holds the tv_N and icon_map_N
 * views, because it casts and looks them up at once. drawTracke fills the shared trace list
 * through getCarTraceInfo and then draws it. setDriveBehaviorAction loads each behaviour's
 * positions before showBehaviorOnMap places them, and overlays are kept so later calls can remove
 * them.
 */
package cn.melsavan.icfw.car_module.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car.carTrack.dataSource.entity.TrackInfoDefine.TrackInfo;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.domain.DrivingActionType;
import cn.melsavan.icfw.domain.ParkingData;
import cn.melsavan.icfw.domain.response.DrivingActionData;
import cn.melsavan.icfw.domain.response.PointData;
import cn.melsavan.icfw.ui.BadgeView;
import cn.melsavan.icfw.utils.BaiduMapTool;
import cn.melsavan.icfw.utils.DensityUtil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.melsavan.commonres.activity.LmkjBaseActivity;

import icfw.melsavan.cn.maplib.baiduHelper.MapManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

public class CarTrackUtil {
	public static String TAG = "CarTrackUtil";

	private Context context;
	String packageName;
	MapManager mapManager;
	/**
	 * Route points in Baidu coordinates; getCarTraceInfo appends to this list and drawTracke
	 * clears it before each refill.
	 */
	List<LatLng>  trace = new ArrayList<>();
	/**
	 * One entry per behaviour type built in initDrivingActions, holding its icon, drawables,
	 * positions and current map markers.
	 */
	Map<DrivingActionType, DriveBehaviorData>	driveBehaviors = new HashMap<>();
	/**
	 * Badges created by the latest setDriveBehaviorAction call; the next call hides and drops
	 * them.
	 */
	private List<BadgeView> badgeViews = new ArrayList<>();

	List<CarTraceInfo> carTraceInfos = new ArrayList<>();

	Map<TrackInfo, TextView> trackInfoViews = new HashMap<>();


	public CarTrackUtil(Context context,  MapManager mapManager) {
		this.context = context;
		packageName = context.getPackageName();
		this.mapManager = mapManager;
		driveBehaviors = new HashMap<>();
		initBasicInfo();
		initDrivingActions();
	}

	public void initBasicInfo(){
		// View ids come from enum order, so the first TrackInfo constant maps to tv_1 and the
		// third to tv_3; a null view stored here is skipped by setTrackInfo.
		for (TrackInfo basicInfo:TrackInfo.values()){
			int id = context.getResources().getIdentifier("tv_" + String.valueOf(basicInfo.ordinal() + 1), "id", packageName);
			TextView item = (TextView) ((LmkjBaseActivity) context).findViewById(id);
			trackInfoViews.put(basicInfo, item);
		}
	}

	public void initDrivingActions(){
		// Array order ties each behaviour to an index: deceleration uses icon_map_1 and idleSpeed
		// uses icon_map_6, for both the view id and the marker drawable.
		DrivingActionType[] drivingActions = {DrivingActionType.deceleration,DrivingActionType.acceleration,
				DrivingActionType.sharpTurn,DrivingActionType.rapidBrake,DrivingActionType.overRotateSpeed,
				DrivingActionType.idleSpeed};
		for (int i = 0; i < drivingActions.length; i++) {
			int id = context.getResources().getIdentifier("icon_map_" + String.valueOf(i + 1), "id", packageName);
			ImageView imageView = (ImageView) ((LmkjBaseActivity) context).findViewById(id);
			// The click listener reads this tag back to know which behaviour was tapped.
			imageView.setTag(drivingActions[i]);
			// Every behaviour gets the same badge background drawable.
			int badgeViewRes = context.getResources().getIdentifier("icon_circle3", "drawable", packageName);
			int mapDrableRes = context.getResources().getIdentifier("icon_map_" + String.valueOf(i + 1), "drawable", packageName);
			driveBehaviors.put(drivingActions[i],new DriveBehaviorData(imageView,badgeViewRes, mapDrableRes));
		}
	}

	/**
	 * Rebuilds one behaviour's positions from the action list, keeping only entries whose type
	 * string equals the enum constant's name, converted from GPS to Baidu coordinates; a null list
	 * is caught by the outer try and leaves the positions empty.
	 */
	public  void initBehaviorPos(List<DrivingActionData> drivingActions,DriveBehaviorData driveBehavior,  DrivingActionType DriveAction) {
		try {
			// A bad latitude or longitude skips only that action; the loop goes on with the rest.
			driveBehavior.positionInfos.clear();
			for (DrivingActionData eachOne : drivingActions) {
				try {
					// For example, type "sharpTurn" matches DrivingActionType.sharpTurn; a null
					// type throws and is caught for that entry alone.
					if (eachOne.getType().equals(DriveAction.name()))
						driveBehavior.positionInfos.add(BaiduMapTool.gpsToBaidu(new LatLng(Double.valueOf(eachOne.getLatitude()), Double.valueOf(eachOne.getLongitude()))));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void showSlidingView(CarTrackData data) {
		setTrackInfo(TrackInfo.Mail, data.getMileage(), "km");
		setTrackInfo(TrackInfo.TotalTime, data.getTotalTime(), "h");
		setTrackInfo(TrackInfo.TotalOil, data.getTotalOil(), "L");
		setTrackInfo(TrackInfo.AvgOil, data.getAvgOil(), "L/100KM");
		setTrackInfo(TrackInfo.AvgSpeed, data.getAvgSpeed(), "km/h");
		setTrackInfo(TrackInfo.OilCost, data.getOilCost(), "元");
	}

	public void setTrackInfo(TrackInfo trackInfo, String value, String unit){
		TextView item = trackInfoViews.get(trackInfo);
		if (item != null) {
			if (TextUtils.isEmpty(value))
				value = "--";
			// A mileage of exactly "0" shows the localized lesseThanOne text before "km"; the "--"
			// placeholder is not "0" and stays.
			if (trackInfo == TrackInfo.Mail)
				value = value.equals("0") ? context.getResources().getString(R.string.lesseThanOne) : value;
			// For example, "12.5" with "km" shows "12.5km", and an empty value shows "--km".
			item.setText(value + unit);
		}
	}

	/**
	 * Sets badges, click handling and positions from the trip's counts, which are keyed by
	 * behaviour ordinal; selectedIndex is matched against ordinals to preselect one behaviour and
	 * draw its markers straight away.
	 */
	public void setDriveBehaviorAction(CarTrackData trackData, int selectedIndex){
		Map<Integer, Integer> drivingActionMap = trackData.getDrivingActionMap();
		View.OnClickListener mylistener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DrivingActionType driveAction = (DrivingActionType) v.getTag();
				// Toggles the icon: becoming selected shows the markers, becoming unselected
				// removes them.
				Boolean selected = !v.isSelected();
				v.setSelected(selected);
				showBehaviorOnMap(driveAction, selected);
			}
		};

		// Hiding the earlier badges keeps repeated calls from stacking a second badge on an icon.
		if(badgeViews != null && badgeViews.size() >0) {
			for (BadgeView badgeView : badgeViews) {
				badgeView.setVisibility(View.GONE);
			}
			badgeViews.clear();
		}
		for (Map.Entry<DrivingActionType, DriveBehaviorData> driveBehavior: driveBehaviors.entrySet()){
			DriveBehaviorData driveBehaviorData = driveBehavior.getValue();
			DrivingActionType driveAction = driveBehavior.getKey();
			int count = 0;
			if(drivingActionMap != null && drivingActionMap.size() > 0) {
				// A behaviour missing from the map counts as zero.
				Integer actionCount = drivingActionMap.get(driveAction.ordinal());
				count = actionCount != null ? actionCount : 0;
			}
			ImageView imageView = driveBehaviorData.view;
			// Only behaviours that happened at least once get a badge, a listener and positions.
			if(count > 0) {
				appdendBadgeView(imageView, count, driveAction);
				imageView.setOnClickListener(mylistener);

				// Positions must be loaded here, before the showBehaviorOnMap call below reads
				// them.
				initBehaviorPos(trackData.getDrivingActions(),driveBehaviorData,  driveAction);

				if (selectedIndex == driveAction.ordinal()) {
					imageView.setSelected(true);
					showBehaviorOnMap(driveAction, true);
				}
			} else {
				imageView.setClickable(false);
			}
		}
	}

	/**
	 * Builds a 17dp badge showing the count at the top-end corner of the icon and records it in
	 * badgeViews so the next refresh can hide it.
	 */
	void appdendBadgeView(View target, int value, DrivingActionType drivingAction) {
		BadgeView bv = new BadgeView(context);
		bv.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(17), DensityUtil.dip2px(17)));
		bv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		bv.setBackground(9, Color.parseColor("#d3321b"));
		bv.setText(String.valueOf(value));
		bv.setTextColor(context.getResources().getColor(R.color.body));
		bv.setBackgroundDrawable(context.getResources().getDrawable(driveBehaviors.get(drivingAction).badgeViewRes));
		bv.setTargetView(target);
		bv.setBadgeGravity(Gravity.END | Gravity.TOP);
		bv.setVisibility(View.VISIBLE);

		badgeViews.add(bv);
	}
	/**
	 * When on, replaces the behaviour's markers with fresh ones from positionInfos and fits the
	 * map to them; when off, only removes them.
	 */
	void showBehaviorOnMap(DrivingActionType drivingActionType, boolean on ){
		DriveBehaviorData driveBehavior = driveBehaviors.get(drivingActionType);
		if(on) {

			// Removing first keeps at most one set of markers per behaviour when it is shown
			// twice.
			driveBehavior.removeFromMap();
			driveBehavior.mOverlayList = mapManager.addMarkers(
					BitmapDescriptorFactory.fromResource(driveBehavior.mapDrableRes), driveBehavior.positionInfos);
			mapManager.addLatLngBounds(driveBehavior.positionInfos);
		} else
		{
			driveBehavior.removeFromMap();
		}
	}

	/**
	 * Draws the route line plus start and end markers; a bad coordinate or direction, or null
	 * points, is caught and printed.
	 */
	public void drawTracke(CarTrackData carTrackData) {
		try {
			List<PointData>points = carTrackData.getPoints();
			LogUtils.e("trackDebug111", "--------points.size()----------------" + points.size());
			// Both lists are emptied first because getCarTraceInfo appends to trace rather than
			// replacing it.
			carTraceInfos.clear();
			trace.clear();
			carTraceInfos.addAll(getCarTraceInfo(points));
			LogUtils.e("trackDebug111", "----------carTraceInfos.size()--------------"+carTraceInfos.size());
			if (trace.size() > 0) {
				// A line needs two points; a single-point trip still gets start and end markers on
				// the same spot.
				if(trace.size() >= 2) {
					mapManager.addOverlay(trace, 10, 0xAAFF0000);
				}
				int s  = R.drawable.icon_start;
				mapManager.addMarker(s, trace.get(0));
				s = R.drawable.icon_distination;
				mapManager.addMarker(s, trace.get(trace.size() - 1));
				mapManager.addLatLngBounds(trace);
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts each point to Baidu coordinates, appends it to trace as a side effect and returns
	 * it with its parsed direction. A non-numeric value throws out of here, and drawTracke catches
	 * it before drawing anything.
	 */
	public List<CarTraceInfo> getCarTraceInfo(List<PointData> pointDatas) {
		List<CarTraceInfo> list = new ArrayList<>();
		if (pointDatas != null && pointDatas.size() > 0) {
			for (PointData pointData :pointDatas){
				LatLng latlng = BaiduMapTool.gpsToBaidu((new LatLng(Double.valueOf(pointData.getLatitude()), Double.valueOf(pointData.getLongitude()))));
				trace.add(latlng);
				int direct = Integer.valueOf(pointData.getDirection());
				list.add(new CarTraceInfo(latlng, direct));
			}
		}
		return list;
	}

	/**
	 * Parking markers currently on the map, so they can be removed later.
	 */
	List<Overlay> parkingList = new ArrayList<>();
	/**
	 * When showing, adds one marker per parking entry, labelled P1, P2 and so on, each carrying
	 * "ParkTime" as begin-end in its extra info; when hiding, removes them and calls
	 * hideAppendInfo.
	 */
	public void showCarParkingListOnMap(boolean show, List<ParkingData> parkingData) {
		if(show) {
			// One inflated view is reused: its text is reset for each entry and captured into a
			// bitmap by fromView before the next change.
			View part = LayoutInflater.from(context).inflate(R.layout.park_btn_layout, null);
			TextView textView = (TextView) part.findViewById(R.id.text1);
			List<OverlayOptions> options = new ArrayList<OverlayOptions>();
			for (int i = 0; i < parkingData.size(); i++) {
				ParkingData pDafa = parkingData.get(i);
				LatLng pos = BaiduMapTool.gpsToBaidu(new LatLng(Double.valueOf(pDafa.getLatitude()), Double.valueOf(pDafa.getLongitude())));
				// For example, i = 2 gives "P3", with size 20 on "P" and size 15 on "3".
				String strinfo = "P"+String.valueOf(i + 1);
				SpannableString styledText = new SpannableString(strinfo);
				// larger "P" prefix, smaller index number
				styledText.setSpan(new AbsoluteSizeSpan(20), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(new AbsoluteSizeSpan(15), 1, strinfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.setText(styledText);
				BitmapDescriptor bd = BitmapDescriptorFactory.fromView(part);
				Bundle parking = new Bundle();
				parking.putString("ParkTime", pDafa.getBeginTime() + "-" + pDafa.getEndTime());
				options.add(new MarkerOptions().icon(bd).position(pos).extraInfo(parking));
			}
			// Old markers are removed only when the map exists; otherwise the earlier markers
			// stay.
			if(mapManager.getBaiduMap() != null){
				clearParingList();
				parkingList = mapManager.getBaiduMap().addOverlays(options);
			}
		} else {
			clearParingList();
			mapManager.hideAppendInfo();
		}
	}

	/**
	 * Removes every parking overlay and empties the list so it is not removed twice.
	 */
	void clearParingList(){
		for(Overlay overlay:parkingList){
			overlay.remove();
		}
		parkingList.clear();
	}


	/**
	 * Per-behaviour state: the icon, the badge and marker drawables, the converted positions and
	 * the markers now on the map.
	 */
	private class DriveBehaviorData {
		public ImageView view;
		public int badgeViewRes;
		public int mapDrableRes;
		public List<LatLng>  positionInfos =new ArrayList<>();
		public List<Overlay> mOverlayList =new ArrayList<>();
		DriveBehaviorData(ImageView view, int badgeViewRes, int mapDrableRes){
			this.view = view;
			this.badgeViewRes = badgeViewRes;
			this.mapDrableRes = mapDrableRes;
		}

		/**
		 * Clearing after removal means a second call does nothing.
		 */
		public final void removeFromMap() {
			for (Overlay overlay : mOverlayList) {
				overlay.remove();
			}
			mOverlayList.clear();
		}
	}

	/**
	 * One route point in Baidu coordinates with the direction parsed from its point data.
	 */
	public class CarTraceInfo{
		public LatLng pos;
		public int direct;
		public CarTraceInfo(LatLng pos, int direct){
			this.direct = direct;
			this.pos = pos;
		}
	}
}
