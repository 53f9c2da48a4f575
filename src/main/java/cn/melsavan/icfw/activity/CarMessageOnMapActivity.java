/*
 * Shows one vehicle message or alarm on a Baidu map. initData reads a MessageData from the "msg"
 * extra and centres a new MapManager on the converted event position. When the map reports it has
 * loaded, mapLoadFinished picks the title, marker icon and popup text from the message category
 * and type. For fence-in or fence-out messages it also draws the fence: circles and rectangles or
 * polygons directly, and named districts through an asynchronous district search whose callback
 * draws the outlines. mapManager stays null until a message is present, which is why every
 * lifecycle hook checks it.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceAreaDataFactory;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceCircleAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FencePolygonAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceRectAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceRegionAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.PositionInfo;
import cn.melsavan.icfw.domain.response.FenceData;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.utils.BaiduMapTool;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

import icfw.melsavan.cn.maplib.baiduHelper.MapManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarMessageOnMapActivity extends BaseActivity implements MapManager.OnMapLoadCallBack, OnGetDistricSearchResultListener {
    private ProgressBar progressBar;
    /**
     * Starts as an empty object and is replaced only when the "msg" extra exists; without it no
     * map is built, so mapLoadFinished never reads this default.
     */
    private MessageData mMsgData = new MessageData();
    /**
     * Assigned only in createMapView, so it is null whenever the activity was opened without a
     * message.
     */
    MapManager mapManager;
    /**
     * Taken from the message and may be null; mapLoadFinished returns before drawing when it is.
     */
    private FenceData mFenceData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because createMapView looks up bmapView in the layout that
        // initView sets.
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.car_message_on_map_activity);
        progressBar = (ProgressBar) $(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        setLeftBack();
    }

    /**
     * 创建地图
     *
     * @param lat
     * @param lng
     */
    private void createMapView(double lat, double lng) {
        // MapManager receives its starting centre through an Intent, with latitude under "y" and
        // longitude under "x".
        Intent intent = new Intent();
        intent.putExtra("y", lat);
        intent.putExtra("x", lng);

        View anchorView = findViewById(R.id.bmapView);
        mapManager = new MapManager(intent, anchorView);

        // Drawing waits for this callback; onMapLoaded forwards it to mapLoadFinished.
        mapManager.setLoadMapFinishListener(this);
    }

    /**
     * 地图弹出框显示
     *
     * @param poi
     * @param speed
     * @param time
     */
    private void showPoiInfoView(LatLng poi, String speed, String time, int markerBitmapHeight) {
        View view = super.getLayoutInflater().inflate(R.layout.vehicle_track_popup, null);

        View state = view.findViewById(R.id.state_tv);
        // The popup layout's state field is not used for messages, so it is hidden and only speed
        // and time show.
        state.setVisibility(View.GONE);
        TextView speedView = (TextView) view.findViewById(R.id.speed_tv);

        speedView.setText(speed);
        TextView timeView = (TextView) view.findViewById(R.id.lastUpdateTime_tv);

        timeView.setText(time);
        view.setVisibility(View.VISIBLE);

        // Re-centres the map on the event point at the manager's default zoom before attaching the
        // popup.
        mapManager.showMap(mapManager.getDefaultZoom(), poi);
        // The offset is the negated marker bitmap height, so the popup is shifted by the icon's
        // height relative to the point.
        mapManager.addAppendView(view, poi, -markerBitmapHeight);
    }

    /**
     * 根据电子围栏数据画电子围栏
     *
     * @param data
     */
    void displayFence(FenceAreaData data) {
        // Rectangles and polygons share one drawing path because both are plain vertex lists.
        // Region fences only start a search here; drawing happens later in onGetDistrictResult.
        // Unmatched types draw nothing.
        switch (data.getType()) {
            case FenceCircleType:
                FenceCircleAreaData circleData = (FenceCircleAreaData) data;
                drawCircleFence(circleData.getInfo(), circleData.getRadius());
                break;
            case FenceRectType:
                FenceRectAreaData rectData = (FenceRectAreaData) data;
                drawRectAndPolyonFence(rectData.getPositionInfos());
                break;
            case FencePolygonType:
                FencePolygonAreaData polygonData = (FencePolygonAreaData) data;
                drawRectAndPolyonFence(polygonData.getPositionInfos());
                break;
            case FenceRegionType:
                FenceRegionAreaData regionData = (FenceRegionAreaData) data;
                mapManager.startDistractSearch(regionData.getSearchCity(), regionData.getSearchDict(), this);
                break;
            default:
                break;
        }
    }

    /**
     * 绘制圆形电子围栏
     *
     * @param pos
     * @param radius
     */
    void drawCircleFence(PositionInfo pos, String radius) {
        LatLng center = null;
        try {
            // Lat and lon arrive as strings; a malformed or null value throws, is caught below,
            // and leaves the map without a circle.
            center = new LatLng(Double.valueOf(pos.getLat()), Double.valueOf(pos.getLon()));

            // The radius string is parsed as a double and truncated, e.g. "150.7" gives 150. The
            // colours are ARGB: an opaque red border 5 wide and the same red fill at alpha 0x80,
            // about half transparent.
            mapManager.addOverlay(center, Double.valueOf(radius).intValue(), new Stroke(5, 0xFFC00000), 0x80C00000);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制多边形电子围栏
     *
     * @param points
     */
    void drawRectAndPolyonFence(List<PositionInfo> points) {

        Stroke mStroke = new Stroke(5, 0xFFC00000);
        List<LatLng> lats = new ArrayList<LatLng>();
        try {
            // All vertices are parsed before addOverlay, so one bad point drops the whole shape
            // rather than drawing part of it.
            for (PositionInfo point : points) {
                lats.add(new LatLng(Double.valueOf(point.getLat()), Double.valueOf(point.getLon())));
            }
            mapManager.addOverlay(lats, mStroke, 0x80C00000);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        if (districtResult == null) {
            return;
        }

        Stroke mStroke = new Stroke(5, 0xFFC00000);

        // Failed searches are ignored without any message, leaving only the marker on the map.
        if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<List<LatLng>> polyLines = districtResult.getPolylines();
            if (polyLines == null) {
                return;
            }
            List<LatLng> list = new ArrayList<LatLng>();
            // A district can come back as several separate outlines, so each polyline gets its own
            // overlay.
            for (List<LatLng> polyline : polyLines) {
                mapManager.addOverlay(polyline, mStroke, 0x80C00000);
                list.addAll(polyline);
            }
            // Every outline point was collected above so the view can be fitted to the whole
            // region, not just its last piece.
            mapManager.addLatLngBounds(list);
        }
    }

    @Override
    public void onMapLoaded() {
        mapLoadFinished();
    }

    void showTitle(int nameRes) {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(nameRes);
    }

    /**
     * Pairs a title string resource with a marker drawable for one message type; a bitmapRes of -1
     * means the type has no icon of its own.
     */
    class DisplayInfoData {
        int nameRes;
        int bitmapRes;

        DisplayInfoData(int name, int bitmap) {
            nameRes = name;
            bitmapRes = bitmap;
        }

        public int getName() {
            return nameRes;
        }

        public int getBitmapRes() {
            return bitmapRes;
        }
    }

    private Marker showHeppendLocationIcon(int bitmapRes, LatLng loc) {
        return mapManager.addMarker(bitmapRes, loc);
    }

    private void initData() {
        // Without the extra, only a toast is shown and the activity stays open with no map.
        if (getIntent().getSerializableExtra("msg") != null) {

            mMsgData = (MessageData) getIntent().getSerializableExtra("msg");
            mFenceData = mMsgData.getFenceData();
            // The position is converted before the map is created, so the map opens centred on
            // Baidu coordinates.
            LatLng loc = getHappendPos();
            createMapView(loc.latitude, loc.longitude);
        } else {
            ToastUtil.showToast(mContext, mContext.getString(R.string.data_error_return_warning));
        }
    }

    private void mapLoadFinished() {
        // These starting values match the category "0" branch and are always overwritten below.
        int titleRes = R.string.messageAlert;
        int titleIcon = R.drawable.icon_message_map;
        // Category "0" is treated as an ordinary message; every other category gets the alarm
        // title and icon.
        if (mMsgData.getCategory().equals("0")) {
            titleRes = R.string.messageAlert;
            titleIcon = R.drawable.icon_message_map;
        } else {
            titleRes = R.string.alarm_msg;
            titleIcon = R.drawable.icon_alert_map;
        }

        DisplayInfoData data = getMsgDisplayInfo(mMsgData.getType());
        int bitmap = titleIcon;
        // Falls back to the category icon when the type is unknown or has -1, as flameout and
        // overspeed do.
        if (data != null && data.getBitmapRes() != -1) bitmap = data.getBitmapRes();
        String name = "";
        // An unknown type leaves the popup label empty.
        if (data != null) name = getString(data.getName());

        Marker marker = showHeppendLocationIcon(bitmap, getHappendPos());
        showTitle(titleRes);

        // The marker's bitmap height is passed on so the popup is positioned relative to the icon
        // just placed.
        showPoiInfoView(getHappendPos(), name, mMsgData.getSendTime(), marker.getIcon().getBitmap().getHeight());

        // The fence is drawn after the marker and popup, and only for fence-in and fence-out
        // types.
        if (isFenceMessage()) {
            if(mFenceData==null){
                return;
            }
            FenceAreaData data1 = FenceAreaDataFactory.createFenceAreaData(mFenceData);
            displayFence(data1);
        }
    }

    /**
     * 获得事故发生点
     *
     * @return LatLng
     */
    LatLng getHappendPos() {
        // Stays at (0, 0) if either coordinate fails to parse; the conversion is then skipped
        // because it sits inside the same try.
        LatLng pos = new LatLng(0.0, 0.0);
        try {
            pos = new LatLng(Double.valueOf(mMsgData.getLatitude()), Double.valueOf(mMsgData.getLongitude()));

            // The message coordinate is passed through gpsToBaidu before it is used on the Baidu
            // map.
            pos = BaiduMapTool.gpsToBaidu(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pos;
    }

    /**
     * 根据消息类型获取显示数据
     *
     * @return DisplayInfoData
     */
    DisplayInfoData getMsgDisplayInfo(String type) {
        // Keys are enum ordinals written as decimal strings, so the message type must be the bare
        // ordinal; a padded form such as "03" finds nothing. The map is rebuilt on every call.
        Map<String, DisplayInfoData> map = new HashMap<String, DisplayInfoData>();
        map.put(String.valueOf(MessageData.MessageType.fire.ordinal()), new DisplayInfoData(R.string.onfireWarning, R.drawable.icon_fire_map));
        map.put(String.valueOf(MessageData.MessageType.plugin.ordinal()), new DisplayInfoData(R.string.pullInWarning, R.drawable.icon_plug_map));
        map.put(String.valueOf(MessageData.MessageType.service.ordinal()), new DisplayInfoData(R.string.MessageMainActivity_msg_serve, R.drawable.icon_serve_map));
        map.put(String.valueOf(MessageData.MessageType.system.ordinal()), new DisplayInfoData(R.string.systemInfo, R.drawable.icon_system_map));
        map.put(String.valueOf(MessageData.MessageType.fault.ordinal()), new DisplayInfoData(R.string.MessageMainActivity_alarm_trouble, R.drawable.icon_trouble_map));
        map.put(String.valueOf(MessageData.MessageType.undervoltage.ordinal()), new DisplayInfoData(R.string.MessageMainActivity_alarm_undervoltage, R.drawable.icon_undervoltage_map));
        map.put(String.valueOf(MessageData.MessageType.fencein.ordinal()), new DisplayInfoData(R.string.inFenceWarning, R.drawable.icon_fence_map));
        map.put(String.valueOf(MessageData.MessageType.collision.ordinal()), new DisplayInfoData(R.string.collisionWarning, R.drawable.icon_collision_map));
        map.put(String.valueOf(MessageData.MessageType.highTemperature.ordinal()), new DisplayInfoData(R.string.MessageMainActivity_alarm_high_temperature, R.drawable.icon_temperature_map));
        // Flameout has no dedicated icon, so the category icon is used for it.
        map.put(String.valueOf(MessageData.MessageType.flameout.ordinal()), new DisplayInfoData(R.string.flameoutWarning, -1));
        map.put(String.valueOf(MessageData.MessageType.plugout.ordinal()), new DisplayInfoData(R.string.pullOutWarning, R.drawable.icon_plug_map));
        map.put(String.valueOf(MessageData.MessageType.fenceout.ordinal()), new DisplayInfoData(R.string.outFenceWarning, R.drawable.icon_fence_map));
        map.put(String.valueOf(MessageData.MessageType.towaway.ordinal()), new DisplayInfoData(R.string.MessageMainActivity_msg_drag, R.drawable.icon_towaway_map));
        map.put(String.valueOf(MessageData.MessageType.overspeed.ordinal()), new DisplayInfoData(R.string.overspeedWarning, -1));
        map.put(String.valueOf(MessageData.MessageType.sos.ordinal()), new DisplayInfoData(R.string.sosWarning, R.drawable.car_sos_map));
        // Returns null for any type not listed above.
        return map.get(type);
    }

    /**
     * @return 是否是电子围栏相关消息
     */
    boolean isFenceMessage() {
        String type = mMsgData.getType();
        Boolean isFence = false;
        try {
            // A non-numeric or null type throws NumberFormatException, is caught, and the message
            // is treated as not fence related.
            int intType = Integer.valueOf(type);
            if (intType == MessageData.MessageType.fencein.ordinal() || intType == MessageData.MessageType.fenceout.ordinal()) {
                isFence = true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return isFence;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map may never have been created if the message extra was missing.
        if (mapManager != null) {
            mapManager.onDestory();
        }
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity itself, the reverse of onResume, where the
        // activity resumes first.
        if (mapManager != null) {
            mapManager.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapManager != null) {
            mapManager.onResume();
        }
    }
}
