/*
 * Fills an activity's trip summary, driving-behaviour icons and Baidu map from a CarTrackData
 * through a MapManager. The constructor finds views by generated resource names, so the context
 * must be a BaseActivity whose layout holds tv_1…, icon_map_1… and the matching drawables.
 * showSlidingView fills the text, drawTracke draws the route with start and end markers,
 * setDriveBehaviorAction adds count badges and click toggles that place behaviour markers, and
 * showCarParkingListOnMap adds numbered parking markers. The list fields record what is currently
 * shown, so a later call can remove it before adding again.
 */
package cn.melsavan.icfw.car.carTrack;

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
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.car.carTrack.dataSource.entity.TrackInfoDefine;
import cn.melsavan.icfw.domain.DrivingActionType;
import cn.melsavan.icfw.domain.ParkingData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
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

import icfw.melsavan.cn.maplib.baiduHelper.MapManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

public class CarTrackUtil {
    private Context context;
    String packageName;
    MapManager mapManager;
    public static String TAG = CarTrackUtil.class.getSimpleName();
    /**
     * Baidu-converted points of the last drawn trip; getCarTraceInfo appends to it as a side
     * effect and drawTracke clears it first.
     */
    List<LatLng> trace = new ArrayList<>();
    /**
     * Filled by initDrivingActions with exactly the six types listed there; other
     * DrivingActionType values have no entry.
     */
    Map<DrivingActionType, DriveBehaviorData> driveBehaviors = new HashMap<>();
    private List<BadgeView> badgeViews = new ArrayList<>();
    List<CarTraceInfo> carTraceInfos = new ArrayList<>();
    Map<TrackInfoDefine.TrackInfo, TextView> trackInfoViews = new HashMap<>();
    /**
     * Parking markers now on the map; each new batch replaces this with the list that addOverlays
     * returns.
     */
    List<Overlay> parkingList = new ArrayList<>();

    public CarTrackUtil(Context context, MapManager mapManager) {
        this.context = context;
        packageName = context.getPackageName();
        this.mapManager = mapManager;
        driveBehaviors = new HashMap<>();
        // Both init calls need context, packageName and driveBehaviors, so they must come after
        // those assignments.
        initBasicInfo();
        initDrivingActions();
    }




    public void initBasicInfo() {
        for (TrackInfoDefine.TrackInfo info : TrackInfoDefine.TrackInfo.values()) {
            // ordinal + 1 maps the first TrackInfo value to id tv_1, the second to tv_2, and so
            // on; a missing id stores null, which setTrackInfo then skips.
            int viewId = context.getResources().getIdentifier("tv_" + String.valueOf(info.ordinal() + 1), "id", packageName);
            // The cast requires the context to be a BaseActivity.
            TextView textView = (TextView) (((BaseActivity) context).findViewById(viewId));
            trackInfoViews.put(info, textView);
        }
    }

    public void initDrivingActions() {
        DrivingActionType[] arrays = {
                DrivingActionType.deceleration,
                DrivingActionType.acceleration,
                DrivingActionType.sharpTurn,
                DrivingActionType.rapidBrake,
                DrivingActionType.overRotateSpeed,
                DrivingActionType.idleSpeed
        };
        // Index i picks both the view and the drawable named icon_map_(i+1); for example
        // rapidBrake at index 3 uses icon_map_4 for each. The tag stores the type so the shared
        // click listener can recover it.
        for (int i = 0; i < arrays.length; i++) {
            int viewId = context.getResources().getIdentifier("icon_map_" + String.valueOf(i + 1), "id", packageName);
            ImageView imageView = (ImageView) (((BaseActivity) context).findViewById(viewId));
            imageView.setTag(arrays[i]);
            // viewId is reused to hold the drawable id of icon_circle3, which every behaviour gets
            // as its badge background.
            viewId = context.getResources().getIdentifier("icon_circle3", "drawable", packageName);
            // Same name as the view id but looked up as a drawable; it becomes the marker icon for
            // this behaviour on the map.
            int mapviewId = context.getResources().getIdentifier("icon_map_" + String.valueOf(i + 1), "drawable", packageName);
            driveBehaviors.put(arrays[i], new DriveBehaviorData(imageView, viewId, mapviewId));
        }
    }

    /**
     * Appends matching positions to behavior.positionInfos without clearing it first. A malformed
     * coordinate skips only that action; the loop goes on with the rest.
     */
    public void initBehaviorPos(List<DrivingActionData> actionDatas, DriveBehaviorData behavior, DrivingActionType type) {
        // The outer catch covers a null list, in which case nothing is appended. The inner catch
        // lets one unparsable coordinate skip only its own entry.
        try {
            for (DrivingActionData actionData : actionDatas) {
                try {
                    // An action matches when its type string equals the enum constant's name, such
                    // as "sharpTurn".
                    if (actionData.getType().equals(type.name())) {
                        LatLng pos = new LatLng(Double.valueOf(actionData.getLatitude()), Double.valueOf(actionData.getLongitude()));
                        // Converted to Baidu coordinates, like the trace points, so the markers
                        // line up with the route.
                        behavior.positionInfos.add(BaiduMapTool.gpsToBaidu(pos));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示数据底部的滑动view
    public void showSlidingView(CarTrackData data) {
        // Each unit is appended straight after the value, so "12.5" is shown as "12.5km".
        setTrackInfo(TrackInfoDefine.TrackInfo.Mail, data.getMileage(), "km");
        setTrackInfo(TrackInfoDefine.TrackInfo.TotalTime, data.getTotalTime(), "h");
        setTrackInfo(TrackInfoDefine.TrackInfo.TotalOil, data.getTotalOil(), "L");
        setTrackInfo(TrackInfoDefine.TrackInfo.AvgOil, data.getAvgOil(), "L/100KM");
        setTrackInfo(TrackInfoDefine.TrackInfo.AvgSpeed, data.getAvgSpeed(), "km/h");
        setTrackInfo(TrackInfoDefine.TrackInfo.OilCost, data.getOilCost(), "元");
    }

    public void setTrackInfo(TrackInfoDefine.TrackInfo type, String content, String unit) {
        TextView view = trackInfoViews.get(type);
        if (view != null) {
            // Null or empty values show as "--" plus the unit, for example "--km".
            if (TextUtils.isEmpty(content))
                content = "--";
            // Only the exact mileage text "0" is swapped for the lesseThanOne string; "0.0" is
            // shown as it is.
            if (type == TrackInfoDefine.TrackInfo.Mail && content.equals("0")) {
                content = context.getResources().getString(R.string.lesseThanOne);
            }
            view.setText((content) + unit);
        }
    }

    public void setDriveBehaviorAction(final CarTrackData data, int driveBehavior) {
        final Map<Integer, Integer> drivingMaps = data.getDrivingActionMap();
        // One listener serves every icon: it flips the icon's selected state and shows or removes
        // that type's markers to match.
        View.OnClickListener driveBehaviorActionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrivingActionType type = (DrivingActionType) v.getTag();
                Boolean show = !v.isSelected();
                v.setSelected(show);
                showBehaviorOnMap(type, show);
            }
        };
        // Badges from an earlier call are hidden and forgotten so repeated calls don't stack
        // badges on the same icon.
        if (badgeViews != null && badgeViews.size() > 0) {
            for (BadgeView badgeView : badgeViews)
                badgeView.setVisibility(View.GONE);
            badgeViews.clear();
        }
        for (Map.Entry<DrivingActionType, DriveBehaviorData> entry : driveBehaviors.entrySet()) {
            DriveBehaviorData behavior = entry.getValue();
            DrivingActionType type = entry.getKey();
            int count = 0;
            // Counts are keyed by enum ordinal, not by name; an empty map or a missing key gives a
            // count of 0.
            if (drivingMaps != null && drivingMaps.size() > 0 && drivingMaps.get(type.ordinal()) != null)
                count = drivingMaps.get(type.ordinal());
            ImageView imageView = behavior.view;
            if (count > 0) {
                appdendBadgeView(imageView, count, type);
                imageView.setOnClickListener(driveBehaviorActionClickListener);
                // initBehaviorPos only appends, so the old positions are cleared first to avoid
                // duplicate markers.
                behavior.positionInfos.clear();
                initBehaviorPos(data.getDrivingActions(), behavior, type);
                // driveBehavior is the ordinal the caller wants preselected; -1 matches no type.
                if (driveBehavior == type.ordinal()) {
                    imageView.setSelected(true);
                    showBehaviorOnMap(type, true);
                }
            } else {
                // Zero-count icons get no badge and are made non-clickable.
                imageView.setClickable(false);
            }
        }
    }

    void appdendBadgeView(View view, int count, DrivingActionType type) {
        BadgeView bv = new BadgeView(context);
        bv.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(17), DensityUtil.dip2px(17)));
        bv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        bv.setBackground(9, Color.parseColor("#d3321b"));
        bv.setText(String.valueOf(count));
        bv.setTextColor(context.getResources().getColor(R.color.body));
        // badgeViewRes is the icon_circle3 drawable for every type.
        bv.setBackgroundDrawable(context.getResources().getDrawable(driveBehaviors.get(type).badgeViewRes));
        bv.setTargetView(view);
        bv.setBadgeGravity(Gravity.TOP | Gravity.END);
        bv.setVisibility(View.VISIBLE);
        // Kept so the next setDriveBehaviorAction call can hide this badge.
        badgeViews.add(bv);
    }

    void showBehaviorOnMap(DrivingActionType type, boolean show) {
        DriveBehaviorData behavior = driveBehaviors.get(type);
        if (show) {
            // Old markers are removed first so showing the same type twice doesn't duplicate them.
            // Then one marker goes on each stored position and the map fits its bounds to them.
            behavior.removeFromMap();
            behavior.mOverlayList  = mapManager.addMarkers(BitmapDescriptorFactory.fromResource(behavior.mapDrableRes), behavior.positionInfos);
            mapManager.addLatLngBounds(behavior.positionInfos);
        } else {
            behavior.removeFromMap();
        }
    }

    //划线行车轨迹
    public void drawTracke(CarTrackData data) {
        // A bad coordinate or direction (NumberFormatException) or a null point list
        // (NullPointerException) aborts the whole draw. Points parsed before the failure stay in
        // trace.
        try {
            List<PointData> points = data.getPoints();
            LogUtils.e("trackdebug111", "--------points.size()----------------" + points.size());
            // Both lists are cleared before rebuilding because getCarTraceInfo appends to trace.
            carTraceInfos.clear();
            trace.clear();
            carTraceInfos.addAll(getCarTraceInfo(points));
            LogUtils.e("trackdebug111", "----------carTraceInfos.size()--------------" + carTraceInfos.size());
            // A polyline needs at least two points; a single point still gets start and end
            // markers on the same spot before the map is fitted to the trace.
            if (trace.size() > 0)
            {
                if (trace.size() >= 2) {
                    mapManager.addOverlay(trace, 10, 0xAAFF0000);
                }
                mapManager.addMarker(R.drawable.icon_start,trace.get(0));
                mapManager.addMarker(R.drawable.icon_distination,trace.get(trace.size() - 1));
                mapManager.addLatLngBounds(trace);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Returns a new list but also appends every converted point to the field trace, so callers
     * must clear trace first, as drawTracke does.
     */
    public List<CarTraceInfo> getCarTraceInfo(List<PointData> points) {
        List<CarTraceInfo> carTraceInfos = new ArrayList<>();
        if (points != null && points.size() > 0) {
            for (PointData pointData : points) {
                LatLng pt = new LatLng(Double.valueOf(pointData.getLatitude()), Double.valueOf(pointData.getLongitude()));
                pt = BaiduMapTool.gpsToBaidu(pt);
                trace.add(pt);
                // A direction that is not an integer throws NumberFormatException here, which
                // drawTracke catches.
                int dir = Integer.valueOf(pointData.getDirection());
                carTraceInfos.add(new CarTraceInfo(pt, dir));
            }
        }
        return carTraceInfos;
    }

    public void showCarParkingListOnMap(boolean show, List<ParkingData> mParkInfoList) {
        if (show) {
            // One inflated view is reused: each pass sets its text and takes a bitmap of it with
            // fromView before the next pass overwrites the text.
            View view = LayoutInflater.from(context).inflate(R.layout.park_btn_layout, null);
            TextView tv = (TextView) view.findViewById(R.id.text1);
            List<OverlayOptions> optionses = new ArrayList<>();
            for (int i = 0; i < mParkInfoList.size(); i++) {
                ParkingData info = mParkInfoList.get(i);
                LatLng pt = new LatLng(Double.valueOf(info.getLatitude()), Double.valueOf(info.getLongitude()));
                pt = BaiduMapTool.gpsToBaidu(pt);
                String str = "P" + String.valueOf(i + 1);
                SpannableString text = new SpannableString(str);
                // The letter "P" is drawn larger than the number; for "P12", "P" gets size 20 and
                // "12" gets size 15 (pixels, via AbsoluteSizeSpan).
                text.setSpan(new AbsoluteSizeSpan(20), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new AbsoluteSizeSpan(15), 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(text);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                Bundle bundle = new Bundle();
                // The marker's extra info carries the parking span as "begin-end" under the key
                // ParkTime.
                bundle.putString("ParkTime", info.getBeginTime() + "-" + info.getEndTime());
                optionses.add(new MarkerOptions().icon(bitmapDescriptor).position(pt).extraInfo(bundle));
            }
            // Without a map the new options are dropped and any old parking markers stay.
            if (mapManager.getBaiduMap() != null) {
                clearParingList();
                parkingList = mapManager.getBaiduMap().addOverlays(optionses);
            }
        } else {
            clearParingList();
            // Hiding also clears the map's appended info through hideAppendInfo.
            mapManager.hideAppendInfo();
        }
    }

    void clearParingList() {
        for (Overlay mark : parkingList)
            mark.remove();
        parkingList.clear();
    }

    /**
     * Per-behaviour state: its icon, badge drawable, marker drawable, converted positions, and the
     * overlays it now has on the map.
     */
    private class DriveBehaviorData
    {
        public ImageView view;
        public int badgeViewRes;
        public int mapDrableRes;
        public List<LatLng> positionInfos = new ArrayList<>();
        public List<Overlay> mOverlayList = new ArrayList<>();

        DriveBehaviorData(ImageView view, int badgeViewRes, int mapDrableRes)
        {
            this.view = view;
            this.badgeViewRes = badgeViewRes;
            this.mapDrableRes = mapDrableRes;
        }

        public final void removeFromMap() {
            for (Overlay mark : mOverlayList)
                mark.remove();
            mOverlayList.clear();
        }
    }

    /**
     * A converted track position paired with the direction parsed from its point; built by
     * getCarTraceInfo and kept in carTraceInfos.
     */
    public class CarTraceInfo {
        public int direct;
        public LatLng pos;

        public CarTraceInfo(LatLng pos, int direct) {
            this.direct = direct;
            this.pos = pos;
        }
    }
}
