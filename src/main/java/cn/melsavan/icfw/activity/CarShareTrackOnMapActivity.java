/*
 * Shows one shared vehicle trip on a Baidu map: it fetches the trip by the id and type passed in
 * the intent, draws the route with start and end markers, and fills trip totals into a sliding
 * drawer. Two flags make drawing wait for both the map-loaded callback and the server reply, and
 * whichever of them arrives last calls setMapMark to draw. Six driving-behaviour icons carry count
 * badges and toggle their own marker overlays, and a parking button shows numbered parking markers
 * or opens a parking list screen. A Timer posts messages to a weak-referenced Handler, so playback
 * moves a rotated car marker along the route one point every 800 ms on the main thread.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.DrivingActionType;
import cn.melsavan.icfw.domain.ParkingData;
import cn.melsavan.icfw.domain.request.carTrack.QueryCarTrackShareRequest;
import cn.melsavan.icfw.domain.response.DrivingActionData;
import cn.melsavan.icfw.domain.response.PointData;
import cn.melsavan.icfw.domain.response.QueryCarTrackShareResponse;
import cn.melsavan.icfw.ui.BadgeView;
import cn.melsavan.icfw.ui.SlidingDrawer;
import cn.melsavan.icfw.utils.BaiduMapTool;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.maplib.overlayutil.OverlayManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import utils.LMImageLoader;
import utils.LogUtils;

public class CarShareTrackOnMapActivity extends BaseActivity {
    private String TAG = CarShareTrackOnMapActivity.class.getName();

    private QueryCarTrackShareResponse response;

    private LinearLayout progressLayout;
    private ProgressBar progressBar;

    //轨迹详情
    private TextView tv_handle_1;
    private TextView tv_handle_2;
    private TextView tv_handle_3;
    private TextView tv_handle_4;
    private TextView tv_handle_5;
    private TextView tv_handle_6;

    //改图标按钮
    ImageView ibButton;
    private ImageView fence;

    //车标图片对象
    private Bitmap carMark;
    //轨迹坐标点
    private List<LatLng> geoPointList = new ArrayList<LatLng>();
    //方向角
    private List<String> directionList = new ArrayList<>();
    /**
     * Index of the next point in geoPointList to draw during playback; it is reset to 0 whenever
     * playback starts, stops or the activity pauses, and equals the list size once the last point
     * has been drawn.
     */
    int count = 0;

    TimerTask task;
    /**
     * Created lazily by startTimer and set back to null by cancelTimer, because a cancelled Timer
     * or TimerTask cannot be scheduled again.
     */
    Timer timer = null;

    private String trackId;

    /**
     * Holds the play button's current image and doubles as the playback state: the play image
     * means stopped, the stop image means playing.
     */
    private int icon_id = R.drawable.track_play_selector;

    private SlidingDrawer mSlidingDrawer;
    private ImageView iv_handle_status;
    private View mHandleView;

    private View mConteView;

    private ImageView iv_car_pos;
    private ImageView iv_car_pos_list;


    /**
     * Visibility of the two parking buttons saved when the drawer opens, so closing it restores
     * only the buttons that were showing.
     */
    private boolean isCarPosDisp = false;
    private boolean isCarPosListDisp = false;

    /**
     * One list per behaviour slot 0 to 5, each holding raw GPS positions as "latitude,longitude"
     * strings; they are converted to Baidu coordinates only when drawn in initBehaviorDetailView.
     */
    private List<List<String>> mList;//6个驾驶行为的点的坐标集合


    //判断是否加载完毕地图
    private boolean isLoadMapFinish = false;
    /**
     * Set once the track reply has been parsed; setMapMark draws only when this and
     * isLoadMapFinish are both true, so it is called from both places and only the later call
     * draws.
     */
    private boolean isGetServer = false;

    /**
     * Bounding box of the converted track points, seeded by the first kept point in initData and
     * widened by each later one; dispRoutAndPoint places invisible markers at its corners.
     */
    double maxLat = 0;//获取纬度中的最大值
    double maxLon = 0;//获取经度中的最大值
    double minLat = 0;//获取纬度中的最小值
    double minLon = 0;//获取经度中的最小值
    private BaiduMap mBaiduMap;
    private MapView mMapView;

    private static final int ACTIONS_NUM = 6;

    /**
     * Overlay holding the start, end and corner markers; created in initMap, then filled and added
     * in dispRoutAndPoint.
     */
    private DrivingBehaviorInfo mMyDrivingRouteOverlay;
    /**
     * Six behaviour slots in badge order; the slot index is the key shared by mList,
     * mDrivingBitmap, the icon view ids and the handler's actionType.
     */
    private List<DrivingBehavior> mDrivingBehaviors;

    //路径起始点图标标识集合
    List<BitmapDescriptor> mRouteBitmap = new ArrayList<BitmapDescriptor>();
    //六大驾驶行为标识的集合 6大驾驶行为
    List<List<BitmapDescriptor>> mDrivingBitmap = new ArrayList<List<BitmapDescriptor>>();
    //车辆停放标识集合
    List<BitmapDescriptor> mParkBitmap = new ArrayList<BitmapDescriptor>();
    //车辆停放图标
    DrivingBehaviorInfo mParkBH;
    //存放车辆停放信息的list
    List<ParkingData> mParkInfoList;
    //车辆图标
    private Bitmap mBitmap = null;
    //旋转的车辆图标
    private Bitmap rotayBitmap = null;
    //车辆Descriptor
    private BitmapDescriptor mBitmapDescriptor = null;
    //车辆Mark
    private Marker mMarker;

    //驾驶行为图标
    private ImageView iv_map_1;
    private ImageView iv_map_2;
    private ImageView iv_map_3;
    private ImageView iv_map_4;
    private ImageView iv_map_5;
    private ImageView iv_map_6;
    private int actionType = 7;

    private int accelerationNum;// 急加速
    private int decelerationNum;// 急减速
    private int sharpTurnNum;// 急转弯
    private int breakNum;// 急刹车
    private int overRotateSpeedNum;// 超转速
    private int idleSpeedNum;// 怠速
    private int carstopNum;// 停车
    private int collisionNum;// 碰撞

    /**
     * Built during construction on the main thread, so messages posted from the Timer thread are
     * handled on the main thread; onDestroy clears any still queued.
     */
    private final Handler mHandler = new MyHandler(this);
    /**
     * Must match the literal 1 that startTimer's task puts in message.what.
     */
    public final int TRACE_PLAY_MESSAGE = 1;
    public final int DISPLAY_ACTION_ICON = 2;
    /**
     * Track type sent with the query; replaced in onCreate by the intent's trackType extra.
     */
    private String mergetrack="0";



    //轨迹播放
    public void playTraceMessage() {
        // Runs on the main thread for each timer tick. With at least two points it either draws
        // the car at index count and advances it, or, once count has passed the last point, ends
        // playback. Example with three points: ticks draw points 0, 1 and 2, and the fourth tick
        // cancels the timer, resets count, swaps the button back to play and removes the car
        // marker.
        progressLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        LogUtils.d(CarShareTrackOnMapActivity.this.getClass().toString(), "msg.what ==1");
        if (!geoPointList.isEmpty() && geoPointList.size() >= 2) {
            if (count == geoPointList.size()) {
                cancelTimer();
                count = 0;
                // Swaps the button back to the play image only if it shows stop, keeping icon_id
                // in step with the stopped timer.
                if (getIconId() == R.drawable.track_stop_selector) {
                    setIconId();
                }
                if (mMarker != null) {
                    mMarker.remove();
                }
                return;
            }
            replayTrack(count);
            //此处改变位置,动画移动
            count++;
        }
    }

    //显示驾驶行为图标
    public void displayActionIcon() {
        // Acts only for slots 0 to 5 that have at least one event; a slot with a zero count is
        // left untouched.
        if (actionType >= 0 && actionType < ACTIONS_NUM) {
            if (mDrivingBehaviors.get(actionType).getCount() > 0) {
                ImageView imageView = (ImageView) mDrivingBehaviors.get(actionType).getView();
                if (!mDrivingBehaviors.get(actionType).enable) {
                    mDrivingBehaviors.get(actionType).enable = true;
                    // Switches the icon to its normal image and marks the slot enabled, so a later
                    // tap on the icon toggles it off again.
                    imageView.setImageDrawable(mDrivingBehaviors.get(actionType).getNorDrawable());
                }
                //更新图层
                initBehaviorDetailView(actionType, true);
            }
        }
    }


    /**
     * 分享轨迹
     */
    private void initData() {

        // Builds the share query from the track id and type read from the intent in onCreate.
        QueryCarTrackShareRequest request = new QueryCarTrackShareRequest();
        request.setId(trackId);
        request.setType(mergetrack);
        // onPreStart and onFinish show and hide the progress views around the request, and
        // onSuccess does all parsing and drawing on the reply.
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(false);
                progressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                // A reply containing an HTML page is treated as a service error and not parsed as
                // JSON.
                if (body.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                response = ProjectionApplication.getGson().fromJson(body, QueryCarTrackShareResponse.class);
                LogUtils.d(TAG, body);
                // "100" is the success code; any other code goes to ErrorPrompt with the server's
                // message.
                if (response.getResultCode().equals("100")) {
                    tv_handle_1.setText(response.getMileage() + "km");
                    tv_handle_2.setText(response.getTotalTime() + "h");
                    tv_handle_3.setText(response.getTotalOil() + "L");
                    tv_handle_4.setText(response.getAvgOil() + "L/100km");
                    tv_handle_5.setText(response.getAvgSpeed() + "km/h");
                    tv_handle_6.setText(response.getOilCost() + "元");
                    tv_handle_1.setVisibility(View.VISIBLE);
                    tv_handle_2.setVisibility(View.VISIBLE);
                    tv_handle_3.setVisibility(View.VISIBLE);
                    tv_handle_4.setVisibility(View.VISIBLE);
                    tv_handle_5.setVisibility(View.VISIBLE);
                    tv_handle_6.setVisibility(View.VISIBLE);

                    // Per-type counts are read from the action map keyed by enum ordinal; with an
                    // empty map every count is zero.
                    if (response.getDrivingActionMap().size() > 0) {
                        accelerationNum = response.getDrivingActionMap().get(DrivingActionType.acceleration.ordinal());
                        decelerationNum = response.getDrivingActionMap().get(DrivingActionType.deceleration.ordinal());
                        sharpTurnNum = response.getDrivingActionMap().get(DrivingActionType.sharpTurn.ordinal());
                        idleSpeedNum = response.getDrivingActionMap().get(DrivingActionType.idleSpeed.ordinal());
                        overRotateSpeedNum = response.getDrivingActionMap().get(DrivingActionType.overRotateSpeed.ordinal());
                        collisionNum = response.getDrivingActionMap().get(DrivingActionType.collision.ordinal());
                    } else {
                        accelerationNum = 0;
                        decelerationNum = 0;
                        sharpTurnNum = 0;
                        idleSpeedNum = 0;
                        overRotateSpeedNum = 0;
                        collisionNum = 0;
                    }
                    // 停车信息
                    if (response.getParkings() != null) {
                        mParkInfoList = response.getParkings();
                        if (mParkInfoList.size() > 0) {
                            carstopNum = mParkInfoList.size();
                            if (carstopNum > 0) {
                                iv_car_pos.setVisibility(View.VISIBLE);
                            }
                        } else {
                            carstopNum = 0;
                        }
                    } else {
                        carstopNum = 0;
                    }

                    //  数字上标
                    mDrivingBehaviors.get(0).setCount(decelerationNum);
                    mDrivingBehaviors.get(1).setCount(accelerationNum);
                    mDrivingBehaviors.get(2).setCount(sharpTurnNum);
                    mDrivingBehaviors.get(3).setCount(collisionNum);
                    mDrivingBehaviors.get(4).setCount(overRotateSpeedNum);
                    mDrivingBehaviors.get(5).setCount(idleSpeedNum);

                    // 轨迹详细数组解析
                    for (int i = 0; i < response.getPoints().size(); i++) {
                        String latitude = response.getPoints().get(i).getLatitude();// 纬度
                        String longitude = response.getPoints().get(i).getLongitude();// 经度
                        // Points with an empty latitude or longitude are skipped; kept ones are
                        // converted from GPS to Baidu coordinates and their direction is appended
                        // in the same step, so geoPointList and directionList stay index-aligned
                        // for replayTrack.
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                            LatLng geoPoint = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                            LatLng ll = BaiduMapTool.gpsToBaidu(geoPoint);
                            // The first kept point seeds all four bounds and later points only
                            // widen them. Example: (30.1, 120.2) then (30.3, 120.0) gives min
                            // (30.1, 120.0) and max (30.3, 120.2).
                            if (geoPointList.isEmpty()) {
                                minLat = maxLat = ll.latitude;
                                maxLon = minLon = ll.longitude;
                            } else {
                                minLat = minLat < ll.latitude ? minLat : ll.latitude;
                                minLon = minLon < ll.longitude ? minLon : ll.longitude;
                                maxLon = maxLon > ll.longitude ? maxLon : ll.longitude;
                                maxLat = maxLat > ll.latitude ? maxLat : ll.latitude;
                            }
                            geoPointList.add(ll);// 轨迹播放点
                            String direction = response.getPoints().get(i).getDirection();
                            directionList.add(direction);// 轨迹播放点
                        }
                    }
                    // 驾驶行为轨迹数组解析
                    int maxDrivingBehaviorIndex = 0;// 驾驶行为序号
                    // Each action with coordinates is filed under its type's slot; these slot
                    // numbers match the setCount order above, so a slot's badge count and its map
                    // markers describe the same type. The position is kept as a raw "lat,lon"
                    // string.
                    for (int i = 0; i < response.getDrivingActions().size(); i++) {
                        if (!TextUtils.isEmpty(response.getDrivingActions().get(i).getLatitude()) && !TextUtils.isEmpty(response.getDrivingActions().get(i).getLongitude())) {
                            if (response.getDrivingActions().get(i).getType().equals("deceleration")) {
                                maxDrivingBehaviorIndex = 0;
                            } else if (response.getDrivingActions().get(i).getType().equals("acceleration")) {
                                maxDrivingBehaviorIndex = 1;
                            } else if (response.getDrivingActions().get(i).getType().equals("sharpTurn")) {
                                maxDrivingBehaviorIndex = 2;
                            } else if (response.getDrivingActions().get(i).getType().equals("overRotateSpeed")) {
                                maxDrivingBehaviorIndex = 4;
                            } else if (response.getDrivingActions().get(i).getType().equals("idleSpeed")) {
                                maxDrivingBehaviorIndex = 5;
                            } else if (response.getDrivingActions().get(i).getType().equals("collision")) {
                                maxDrivingBehaviorIndex = 3;
                            }
                            String latitude = response.getDrivingActions().get(i).getLatitude();// 纬度
                            String longitude = response.getDrivingActions().get(i).getLongitude();// 经度
                            mList.get(maxDrivingBehaviorIndex).add(latitude + "," + longitude);
                        }
                    }
                    // Marks the data as ready and tries to draw; if the map has not loaded yet,
                    // onMapLoaded draws instead.
                    isGetServer = true;
                    setMapMark();//加载图标
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }
        });
    }


    /**
     * @param index
     * @param flag  true,加载数据 false,清除img,bitmap,数据等
     */
    private void initBehaviorDetailView(int index, boolean flag) {

        // Adds or removes one slot's event markers. With flag true it rebuilds the slot's overlay
        // from its mList strings and adds it to the map; with false it removes the overlay and
        // recycles the descriptors recorded for that slot. The overlay is created on first use and
        // stored on the slot, so later calls reuse it.
        DrivingBehaviorInfo mRoutOverlay = mDrivingBehaviors.get(index).getDrivingBehaviorInfo();
        List<BitmapDescriptor> mDrivingBitList = mDrivingBitmap.get(index);

        if (mRoutOverlay == null) {
            mRoutOverlay = new DrivingBehaviorInfo(mBaiduMap);
        }
        if (flag) {
            // Cleared first so the options list is rebuilt from mList and not appended to on each
            // enable.
            mRoutOverlay.getOverlayOptions().clear();
            Iterator it = mList.get(index).iterator();// 6种驾驶行为的点的坐标集合

            // One descriptor is built per call from the slot's map drawable and used as the icon
            // for every marker of the slot; it is recorded in mDrivingBitList so disabling the
            // slot or onDestroy can recycle it.
            BitmapDescriptor mBDBitmap = BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) mDrivingBehaviors.get(index).getMapDrawable()).getBitmap());//小图标
            while (it.hasNext()) {
                String latLngString = (String) it.next();
                String[] latLngStringArr = latLngString.split(",");
                // Splits the stored "lat,lon" string back into numbers and converts from GPS to
                // Baidu coordinates, as initData does for the track points.
                LatLng geoPoint = new LatLng(Double.valueOf(latLngStringArr[0]), Double.valueOf(latLngStringArr[1]));
                LatLng ll = BaiduMapTool.gpsToBaidu(geoPoint);
                OverlayOptions ooA = new MarkerOptions().position(ll)
                        .icon(mBDBitmap);
                mDrivingBitList.add(mBDBitmap);
                mRoutOverlay.getOverlayOptions().add(ooA);
            }
            mDrivingBehaviors.get(index).setDrivingBehaviorInfo(mRoutOverlay);
            mRoutOverlay.addToMap();

        } else {
            mRoutOverlay.getOverlayOptions().clear();
            mRoutOverlay.removeFromMap();
            //回收bitmap
            Iterator<BitmapDescriptor> it = mDrivingBitList.iterator();
            // Recycles the slot's descriptors and empties the list, so a later enable records
            // fresh ones.
            while (it.hasNext()) {
                it.next().recycle();
            }
            mDrivingBitList.clear();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_trace);

        //车辆标识
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_car4);
        // mBitmap is the fallback car image for playback and the source of the first car
        // descriptor, which replayTrack recycles and replaces on each step.
        mBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(mBitmap);


        TextView titleView = (TextView) findViewById(R.id.tv_title);
        View backBtn = findViewById(R.id.ib_back);

        titleView.setText(mContext.getString(R.string.trackMap));

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ibButton = (ImageView) this.findViewById(R.id.iv_right1);
        ibButton.setVisibility(View.VISIBLE);
        ibButton.setImageResource(icon_id);
        // Play starts the timer from the first point and switches to the stop image; stop cancels
        // the timer, rewinds and removes the car marker. playTraceMessage also switches back to
        // play when the route ends.
        ibButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIconId() == R.drawable.track_play_selector) {
                    count = 0;
                    startTimer();
                    setIconId();
                } else {
                    cancelTimer();
                    count = 0;
                    if (mMarker != null) {
                        mMarker.remove();
                    }
                    setIconId();
                }
            }
        });

        ImageView ivDownLoadTrace = (ImageView) this.findViewById(R.id.iv_right2);
        ivDownLoadTrace.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions()
                .fallback(R.drawable.icon_car4)
                .error(R.drawable.icon_car4)
                .placeholder(R.drawable.icon_car4);

        // Loads the car image from the download server; the options fall back to icon_car4 while
        // loading or on failure.
        String brandPicUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext())
                .userService().getDownloadUrl() + "/upload/image/car_icon/normal/car/app/blue.png";
        // `carMark` is set only when the image arrives. Until then, or if it fails, playback
        // uses `mBitmap` (`icon_car4`).
        LMImageLoader.loadImageAsBitMap(mContext, brandPicUrl, options, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                carMark = resource;
            }
        });
        progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        fence = (ImageView) findViewById(R.id.iv_fence);
        fence.setVisibility(View.GONE);

        mHandleView = findViewById(R.id.handle);
        iv_handle_status = (ImageView) mHandleView.findViewById(R.id.iv_handle_status);
        tv_handle_1 = (TextView) mHandleView.findViewById(R.id.tv_1);
        tv_handle_2 = (TextView) mHandleView.findViewById(R.id.tv_2);
        tv_handle_3 = (TextView) mHandleView.findViewById(R.id.tv_3);
        tv_handle_4 = (TextView) mHandleView.findViewById(R.id.tv_4);
        tv_handle_5 = (TextView) mHandleView.findViewById(R.id.tv_5);
        tv_handle_6 = (TextView) mHandleView.findViewById(R.id.tv_6);
        // Totals stay hidden until a successful reply fills them in initData.
        tv_handle_1.setVisibility(View.INVISIBLE);
        tv_handle_2.setVisibility(View.INVISIBLE);
        tv_handle_3.setVisibility(View.INVISIBLE);
        tv_handle_4.setVisibility(View.INVISIBLE);
        tv_handle_5.setVisibility(View.INVISIBLE);
        tv_handle_6.setVisibility(View.INVISIBLE);

        mConteView = findViewById(R.id.content);

        iv_map_1 = (ImageView) mConteView.findViewById(R.id.icon_map_1);
        iv_map_2 = (ImageView) mConteView.findViewById(R.id.icon_map_2);
        iv_map_3 = (ImageView) mConteView.findViewById(R.id.icon_map_3);
        iv_map_4 = (ImageView) mConteView.findViewById(R.id.icon_map_4);
        iv_map_5 = (ImageView) mConteView.findViewById(R.id.icon_map_5);
        iv_map_6 = (ImageView) mConteView.findViewById(R.id.icon_map_6);

        iv_car_pos = (ImageView) findViewById(R.id.iv_car_pos);
        iv_car_pos_list = (ImageView) findViewById(R.id.iv_car_pos_list);
        // Starts empty so the parking handlers see no entries until a reply supplies them.
        mParkInfoList = new ArrayList<ParkingData>();

        iv_car_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles parking markers. Hiding removes the overlay, closes any parking info
                // window and recycles the parking descriptors; showing rebuilds them through
                // dispParkList, so each show creates fresh descriptors. The list button becomes
                // visible only in the show branch, so mParkBH exists whenever the hide branch
                // runs.
                if (mParkInfoList.size() > 0) {
                    if (true == iv_car_pos_list.isShown()) {
                        iv_car_pos_list.setVisibility(View.GONE);
                        iv_car_pos.setBackgroundResource(R.drawable.car_map_park_normal);
                        mParkBH.removeFromMap();
                        mBaiduMap.hideInfoWindow();
                        Iterator<BitmapDescriptor> it = mParkBitmap.iterator();
                        while (it.hasNext()) {
                            it.next().recycle();
                        }
                        mParkBitmap.clear();
                    } else {
                        dispParkList();
                        iv_car_pos.setBackgroundResource(R.drawable.car_map_park_select);
                        iv_car_pos_list.setVisibility(View.VISIBLE);
                        mParkBH.addToMap();
                    }
                }
            }
        });

        iv_car_pos_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the parking list to the list screen; the chosen index returns through
                // onActivityResult under request code 417.
                Intent intent = new Intent(mContext, CarParkListActivity.class);
                intent.putExtra("carParkInfo", (Serializable) mParkInfoList);
                mBaiduMap.hideInfoWindow();
                startActivityForResult(intent, 417);
            }
        });
        //默认停车信息按钮为隐藏状态
        iv_car_pos.setVisibility(View.GONE);
        iv_car_pos_list.setVisibility(View.GONE);

        //图标相关信息设置
        mDrivingBehaviors = new ArrayList<DrivingBehavior>();
        // Each slot bundles the badge background, grey and normal icons, the map marker image and
        // its on-screen ImageView, and every slot starts disabled. The order of the add calls
        // below, not the variable names, decides each slot's index.
        DrivingBehavior drivingBehavior00 = new DrivingBehavior();
        drivingBehavior00.setCircleDrawable(getResources().getDrawable(R.drawable.icon_circle1));
        drivingBehavior00.setGrayDrawable(getResources().getDrawable(R.drawable.icon1_grey));
        drivingBehavior00.setNorDrawable(getResources().getDrawable(R.drawable.icon1_nor));
        drivingBehavior00.setMapDrawable(getResources().getDrawable(R.drawable.icon_map_1));
        drivingBehavior00.setNameString("acceleration");
        drivingBehavior00.setView(iv_map_1);
        drivingBehavior00.setEnable(false);

        DrivingBehavior drivingBehavior01 = new DrivingBehavior();
        drivingBehavior01.setCircleDrawable(getResources().getDrawable(R.drawable.icon_circle2));
        drivingBehavior01.setGrayDrawable(getResources().getDrawable(R.drawable.icon2_grey));
        drivingBehavior01.setNorDrawable(getResources().getDrawable(R.drawable.icon2_nor));
        drivingBehavior01.setMapDrawable(getResources().getDrawable(R.drawable.icon_map_2));
        drivingBehavior01.setNameString("deceleration");
        drivingBehavior01.setView(iv_map_2);
        drivingBehavior01.setEnable(false);

        DrivingBehavior drivingBehavior03 = new DrivingBehavior();
        drivingBehavior03.setCircleDrawable(getResources().getDrawable(R.drawable.icon_circle3));
        drivingBehavior03.setGrayDrawable(getResources().getDrawable(R.drawable.icon3_grey));
        drivingBehavior03.setNorDrawable(getResources().getDrawable(R.drawable.icon3_nor));
        drivingBehavior03.setMapDrawable(getResources().getDrawable(R.drawable.icon_map_3));
        drivingBehavior03.setNameString("sharpTurn");
        drivingBehavior03.setView(iv_map_3);
        drivingBehavior03.setEnable(false);

        DrivingBehavior drivingBehavior02 = new DrivingBehavior();
        drivingBehavior02.setCircleDrawable(getResources().getDrawable(R.drawable.icon_circle4));
        drivingBehavior02.setGrayDrawable(getResources().getDrawable(R.drawable.icon4_grey));
        drivingBehavior02.setNorDrawable(getResources().getDrawable(R.drawable.icon4_nor));
        drivingBehavior02.setMapDrawable(getResources().getDrawable(R.drawable.icon_map_4));
        drivingBehavior02.setNameString("break");
        drivingBehavior02.setView(iv_map_4);
        drivingBehavior02.setEnable(false);

        DrivingBehavior drivingBehavior05 = new DrivingBehavior();
        drivingBehavior05.setCircleDrawable(getResources().getDrawable(R.drawable.icon_circle5));
        drivingBehavior05.setGrayDrawable(getResources().getDrawable(R.drawable.icon5_grey));
        drivingBehavior05.setNorDrawable(getResources().getDrawable(R.drawable.icon5_nor));
        drivingBehavior05.setMapDrawable(getResources().getDrawable(R.drawable.icon_map_5));
        drivingBehavior05.setView(iv_map_5);
        drivingBehavior05.setNameString("overRotateSpeed");
        drivingBehavior05.setEnable(false);

        DrivingBehavior drivingBehavior04 = new DrivingBehavior();
        drivingBehavior04.setCircleDrawable(getResources().getDrawable(R.drawable.icon_circle6));
        drivingBehavior04.setGrayDrawable(getResources().getDrawable(R.drawable.icon6_grey));
        drivingBehavior04.setNorDrawable(getResources().getDrawable(R.drawable.icon6_nor));
        drivingBehavior04.setMapDrawable(getResources().getDrawable(R.drawable.icon_map_6));
        drivingBehavior04.setNameString("idleSpeed");
        drivingBehavior04.setView(iv_map_6);
        drivingBehavior04.setEnable(false);

        mDrivingBehaviors.add(drivingBehavior00);//急加速
        mDrivingBehaviors.add(drivingBehavior01);//急减速
        mDrivingBehaviors.add(drivingBehavior03);//急转弯
        mDrivingBehaviors.add(drivingBehavior02);//急刹车
        mDrivingBehaviors.add(drivingBehavior05);//超转速
        mDrivingBehaviors.add(drivingBehavior04);//怠速

        mSlidingDrawer = (SlidingDrawer) this.findViewById(R.id.slidingDrawer);
        mSlidingDrawer.setVisibility(View.VISIBLE);

        // Opening the drawer remembers which parking buttons were visible and hides them; closing
        // restores only those, and the handle arrow flips between up and down.
        mSlidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            public void onDrawerOpened() {
                //抽屉打开时
                isCarPosDisp = iv_car_pos.isShown();
                isCarPosListDisp = iv_car_pos_list.isShown();
                iv_car_pos.setVisibility(View.GONE);
                iv_car_pos_list.setVisibility(View.GONE);
                iv_handle_status.setImageResource(R.drawable.icon_up);
            }
        });
        mSlidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            public void onDrawerClosed() {
                //抽屉关闭时
                if (isCarPosDisp) {
                    iv_car_pos.setVisibility(View.VISIBLE);
                }
                if (isCarPosListDisp) {
                    iv_car_pos_list.setVisibility(View.VISIBLE);
                }
                iv_handle_status.setImageResource(R.drawable.icon_down);
            }
        });
        // Fills all six slot lists before initData runs, since the reply parser files actions by
        // index into mList and mDrivingBitmap is read by index in initBehaviorDetailView.
        mList = new ArrayList<List<String>>();
        for (int i = 0; i < ACTIONS_NUM; i++) {
            mList.add(new ArrayList<String>());
            mDrivingBitmap.add(new ArrayList<BitmapDescriptor>());
        }
        // Both readiness flags start false, so setMapMark waits for the map and for the reply.
        isLoadMapFinish = false;//重新读入数据
        isGetServer = false;
        //List初始化
        geoPointList = new ArrayList<LatLng>();
        directionList = new ArrayList<String>();
        //地图初始化
        initMap();
        //接收上级参数
        Intent intent = getIntent();
        // The map is set up before the request so mBaiduMap exists when the reply arrives. The
        // track type replaces the default "0" and becomes null if the extra is absent.
        if (intent != null) {
            mergetrack = intent.getStringExtra("trackType");
            trackId = intent.getStringExtra("trackID");
            initData();
        }
    }

    /**
     * Schedules the playback tick on a daemon Timer thread: first after 1000 ms, then every 800
     * ms. The task only posts message 1 to mHandler, so all map work happens in playTraceMessage
     * on the main thread. Timer and task are created only when they are null.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer(true);
        }
        if (task == null) {
            task = new TimerTask() {
                public void run() {
                    LogUtils.d(getClass().toString(), "TimerTask run");
                    Message message = new Message();
                    message.what = 1;
                    if (mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                }
            };
        }
        if (timer != null && task != null) {
            timer.schedule(task, 1000, 800);
        }
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        // Both are dropped after cancelling because neither a cancelled Timer nor a cancelled
        // TimerTask can be scheduled again; startTimer then builds new ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }


    /**
     * Binds the map view, registers the load callback and the parking marker click handler, and
     * creates the route overlay used by dispRoutAndPoint. It must run before any drawing method
     * touches mBaiduMap.
     */
    protected void initMap() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        /**
         * 百度地图地图加载完成事件
         * 回调方法，不代表整个地图数据全部加载完成（包括地图图块），此时非矢量地图已经显示。
         * 加载成功回调
         */
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The load callback sets the map half of the readiness gate and tries to draw.
                LogUtils.d(TAG, "onMapLoaded");
                isLoadMapFinish = true;
                setMapMark();
            }
        });
        // 停车marker事件
        mBaiduMap
                .setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                    public boolean onMarkerClick(final Marker marker) {

                        // Only markers carrying a ParkTime extra, which dispParkList sets on
                        // parking markers, open an info window; every other marker click is
                        // consumed without effect.
                        if (marker == null
                                || marker.getExtraInfo() == null
                                || marker.getExtraInfo().getString("ParkTime") == null) {
                            return true;
                        }
                        // 显示停车时间的infowindow
                        TextView tv = new TextView(mContext);
                        tv.setBackgroundResource(R.drawable.popup_shape);
                        tv.setText(marker.getExtraInfo().getString("ParkTime"));

                        // The window shows the stay's "begin-end" text from the marker's extra,
                        // with a y offset of -100 from the marker position.
                        InfoWindow mInfoWindow = new InfoWindow(
                                BitmapDescriptorFactory.fromView(tv),
                                marker.getPosition(), -100, null);

                        mBaiduMap.showInfoWindow(mInfoWindow);
                        return true;
                    }
                });

        mMyDrivingRouteOverlay = new DrivingBehaviorInfo(mBaiduMap);

    }

    /**
     * Draws the track and behaviour icons once the map has loaded and the reply is parsed, and
     * does nothing before that. With fewer than two points it only hides the progress views.
     * Otherwise it draws the route, greys every behaviour icon, wires a toggle click and a count
     * badge on icons whose count is above zero, syncs each slot's markers with its enable flag,
     * and posts DISPLAY_ACTION_ICON.
     */
    public void setMapMark() {
        if (isLoadMapFinish == true && isGetServer == true) {
            LogUtils.d("setMapMark", "geoPointList.size()=" + geoPointList.size());
            if (!geoPointList.isEmpty() && geoPointList.size() >= 2) {
                //1.此处显示轨迹线条-并确定轨迹范围
                dispRoutAndPoint();
                for (int i = 0; i < ACTIONS_NUM; i++) {
                    int count = mDrivingBehaviors.get(i).getCount();
                    LogUtils.d("mDrivingBehaviors", mDrivingBehaviors.get(i).getCount() + "");
                    final ImageView imageView = (ImageView) mDrivingBehaviors.get(i).getView();
                    if (count == 0) {
                        imageView.setImageDrawable(mDrivingBehaviors.get(i).getGrayDrawable());
                    } else {
                        // The view id is set to the slot index so the shared click handler can
                        // recover which slot was tapped from v.getId().
                        imageView.setId(i);
                        imageView.setImageDrawable(mDrivingBehaviors.get(i).getGrayDrawable());

                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageView imageView = (ImageView) v;
                                int position = v.getId();
                                // Tapping flips the slot's enable flag and icon image, then adds
                                // or removes its markers to match.
                                if (mDrivingBehaviors.get(position).enable == true) {
                                    mDrivingBehaviors.get(position).enable = false;
                                    imageView.setImageDrawable(mDrivingBehaviors.get(position).getGrayDrawable());
                                } else {
                                    mDrivingBehaviors.get(position).enable = true;
                                    imageView.setImageDrawable(mDrivingBehaviors.get(position).getNorDrawable());
                                }
                                //更新图层和标志
                                initBehaviorDetailView(position, mDrivingBehaviors.get(position).getEnable());
                            }
                        });
                        //2.添加标志
                        BadgeView badgeView = new BadgeView(mContext);
                        //设置文字大小
                        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        //设置背景
                        badgeView.setBackground(9, Color.parseColor("#d3321b"));
                        badgeView.setText(mDrivingBehaviors.get(i).getCount() + "");
                        badgeView.setTextColor(mContext.getResources().getColor(R.color.body));
                        badgeView.setBackgroundDrawable(mDrivingBehaviors.get(i).circleDrawable);
                        badgeView.setTargetView(imageView);
                        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
                        badgeView.setVisibility(View.VISIBLE);
                    }
                    // Slots start disabled, so on the first draw this takes the removal path and
                    // no behaviour markers are on the map until a slot is enabled.
                    initBehaviorDetailView(i, mDrivingBehaviors.get(i).enable);
                }
                //主动生产图标信息
                Message message = new Message();
                // Posting through the handler runs displayActionIcon after this method returns,
                // for the slot held in actionType.
                message.what = DISPLAY_ACTION_ICON;
                mHandler.sendMessage(message);
            }
            progressLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the track as a 10-wide translucent red polyline and puts start and end markers on the
     * first and last points. Two invisible markers at the bounding-box corners are added to the
     * same overlay before zoomToSpan, so the track's full extent is part of that overlay. Start
     * and end descriptors go to mRouteBitmap for recycling in onDestroy.
     */
    private void dispRoutAndPoint() {
        // 添加路线（轨迹）
        PolylineOptions ooPolyline = new PolylineOptions().width(10)
                .color(0xAAFF0000).points(geoPointList);
        LogUtils.d("ooPolyline", "ooPolyline=" + ooPolyline);
        LogUtils.d("mBaiduMap", "mBaiduMap=" + mBaiduMap);
        mBaiduMap.addOverlay(ooPolyline);

        List<OverlayOptions> ooRoutAndPoints = new ArrayList<OverlayOptions>();
        // 添加起终points

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.icon_start);
        BitmapDescriptor StartBD = BitmapDescriptorFactory.fromBitmap(bm);
        // The start and end markers use the first and last converted track points; setMapMark has
        // already ensured at least two exist.
        ooRoutAndPoints.add(new MarkerOptions().position(geoPointList.get(0)).icon(StartBD));
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
        mRouteBitmap.add(StartBD);

        Bitmap bmEnd = BitmapFactory.decodeResource(getResources(), R.drawable.icon_distination);
        BitmapDescriptor EndBD = BitmapDescriptorFactory.fromBitmap(bmEnd);
        if (bmEnd != null && !bmEnd.isRecycled()) {
            bmEnd.recycle();
        }
        ooRoutAndPoints.add(new MarkerOptions().position(
                geoPointList.get(geoPointList.size() - 1)).icon(EndBD));

        mRouteBitmap.add(EndBD);

        // The corner markers reuse the end icon but are hidden.
        ooRoutAndPoints.add(new MarkerOptions().position(new LatLng(maxLat, maxLon))
                .icon(EndBD).visible(false));
        ooRoutAndPoints.add(new MarkerOptions().position(new LatLng(minLat, minLon))
                .icon(EndBD).visible(false));
        // setData replaces the overlay's options with this list before it is added and zoomed.
        mMyDrivingRouteOverlay.setData(ooRoutAndPoints);
        mMyDrivingRouteOverlay.addToMap();
        mMyDrivingRouteOverlay.zoomToSpan();
    }


    /**
     * Builds one numbered marker per parking entry into mParkBH without adding it to the map; the
     * caller does that. Labels follow the list index, so an entry with missing coordinates is
     * skipped but keeps its number: with the second entry empty the markers read P1 and P3. Each
     * marker carries a ParkTime extra of "begin-end" for the click handler.
     */
    private void dispParkList() {

        if (mParkBH == null) {
            mParkBH = new DrivingBehaviorInfo(mBaiduMap);
        }
        List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();
        for (int index = 0; index < mParkInfoList.size(); index++) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.park_btn_layout, null);
            ParkingData parkTimeInfo = mParkInfoList.get(index);
            String str = "P" + String.valueOf(index + 1);
            SpannableString ss = new SpannableString(str);// 定义需要设置格式的内容
            TextView textView = (TextView) view.findViewById(R.id.text1);

            // The "P" is drawn at 20 px and the number after it at 15 px; for "P12" the second
            // span covers characters 1 to 3.
            ss.setSpan(new AbsoluteSizeSpan(20), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置
            ss.setSpan(new AbsoluteSizeSpan(15), 1, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置

            textView.setText(ss);
            BitmapDescriptor viewBD = BitmapDescriptorFactory.fromView(view);

            // 去除掉坐标为空的情况
            ParkingData coorData = mParkInfoList.get(index);
            if (!TextUtils.isEmpty(coorData.getLatitude()) && !TextUtils.isEmpty(coorData.getLongitude())) {
                LatLng geoPoint = new LatLng(Double.valueOf(coorData.getLatitude()), Double.valueOf(coorData.getLongitude()));
                LatLng ll = BaiduMapTool.gpsToBaidu(geoPoint);
                MarkerOptions option1 = new MarkerOptions().position(ll)
                        .icon(viewBD);
                // Descriptors of placed markers are kept so hiding parking or onDestroy can
                // recycle them.
                mParkBitmap.add(viewBD);
                if (null != parkTimeInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ParkTime",
                            parkTimeInfo.getBeginTime() + "-"
                                    + parkTimeInfo.getEndTime());
                    option1.extraInfo(bundle);
                }
                overlayOptions.add(option1);
            }
        }
        mParkBH.setData(overlayOptions);
    }

    //界面的结束操作
    @Override
    protected void onDestroy() {
        // Releases the map and recycles the descriptors and bitmaps this screen created, then
        // drops pending handler messages so a queued tick cannot reach the destroyed map. The
        // timer has already been cancelled in onPause, which runs before onDestroy.
        super.onDestroy();
        mBaiduMap.setMyLocationEnabled(false);
        isLoadMapFinish = false;
        mMapView.onDestroy();
        mBaiduMap = null;
        mMapView = null;
        Iterator<BitmapDescriptor> bitIt = mRouteBitmap.iterator();
        while (bitIt.hasNext()) {
            bitIt.next().recycle();
        }
        Iterator<List<BitmapDescriptor>> bitArrIt = mDrivingBitmap.iterator();
        while (bitArrIt.hasNext()) {
            Iterator<BitmapDescriptor> tempBitArrIt = bitArrIt.next().iterator();
            while (tempBitArrIt.hasNext()) {
                tempBitArrIt.next().recycle();
            }
        }
        bitIt = mParkBitmap.iterator();
        while (bitIt.hasNext()) {
            bitIt.next().recycle();
        }
        if (mBitmapDescriptor != null) {
            mBitmapDescriptor.recycle();
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        if (rotayBitmap != null && !rotayBitmap.isRecycled()) {
            rotayBitmap.recycle();
        }
        if(carMark !=null && !carMark.isRecycled()){
            carMark.recycle();
        }
        mHandler.removeCallbacksAndMessages (null);
    }


    //onPause生命周期
    @Override
    protected void onPause() {
        // Stopping here ends playback whenever the screen leaves the foreground and rewinds it to
        // the first point; the map view also receives the pause from its host.
        super.onPause();
        cancelTimer();
        count = 0;
        if (mMapView != null) {
            mMapView.onPause();
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Forwards resume to the map view, paired with the pause in onPause.
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Returns before calling super when no result data came back.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 417) {
            if (requestCode == 417) {
                // The returned position indexes mParkInfoList, the same list passed to the list
                // screen; an entry without coordinates is ignored, otherwise the map animates to
                // it at maximum zoom.
                int position = data.getExtras().getInt("position");
                ParkingData sapt = mParkInfoList.get(position);
                if (TextUtils.isEmpty(sapt.getLatitude()) || TextUtils.isEmpty(sapt.getLongitude())) {
                    return;
                }
                LatLng geoPoint = new LatLng(Double.valueOf(mParkInfoList.get(position).getLatitude()), Double.valueOf(mParkInfoList.get(position).getLongitude()));
                LatLng ll = BaiduMapTool.gpsToBaidu(geoPoint);
                MapStatus mMapStatus = new MapStatus.Builder().target(ll)
                        .zoom(mBaiduMap.getMaxZoomLevel()).build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                        .newMapStatus(mMapStatus);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                //回到指定位置
            }
        }
    }

    //轨迹播放
    private void replayTrack(int count) {

        // Draws the car at track point count, using the downloaded car image if present and
        // icon_car4 otherwise, rotated by that point's direction. The point is projected to the
        // screen, moved down by half the icon height and projected back, so the icon, which sits
        // above its position, is centred on the track. Example: a 60 px tall icon moves 30 px
        // down.
        LatLng ll = geoPointList.get(count);
        Bitmap car = carMark != null ? carMark : mBitmap;
        Point p = mBaiduMap.getProjection().toScreenLocation(ll);
        p.y += (int) (car.getHeight() * 0.5);
        LatLng carll = mBaiduMap.getProjection().fromScreenLocation(p);
        rotayBitmap = ImageUtil.rotationBitmap(car, directionList.get(count));
        if (mMarker != null) {
            mMarker.remove();
        }
        // The old descriptor is recycled before it is replaced, so only the current step's car
        // image stays held.
        mBitmapDescriptor.recycle();
        mBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(rotayBitmap);
        OverlayOptions option = new MarkerOptions()
                .position(carll)
                .icon(mBitmapDescriptor);
        mMarker = (Marker) mBaiduMap.addOverlay(option);
    }

    /**
     * Flips icon_id between the play and stop images and shows it; any other value is left
     * unchanged but still applied to the button.
     */
    public void setIconId() {
        if (icon_id == R.drawable.track_play_selector) {
            icon_id = R.drawable.track_stop_selector;
        } else if (icon_id == R.drawable.track_stop_selector) {
            icon_id = R.drawable.track_play_selector;
        }
        ibButton.setImageResource(icon_id);
    }

    /**
     * Read by the button handler and playTraceMessage to tell whether playback is running.
     */
    public int getIconId() {
        return icon_id;
    }

    //六大驾驶行为的集合抽象
    class DrivingBehavior {
        /**
         * Per-slot state: drawables for the badge, the grey and normal icon and the map marker,
         * the event count, the enable flag toggled by taps, the slot's ImageView and its marker
         * overlay.
         */
        Drawable circleDrawable;// 小圆图
        Drawable norDrawable;// 正常图标
        Drawable grayDrawable;// 灰度图标
        Drawable mapDrawable;// 地图小图标
        String nameString;// 行为名称
        int count;// 行为数量
        /**
         * A boxed Boolean passed straight to initBehaviorDetailView by setMapMark, so every slot
         * sets it in onCreate.
         */
        Boolean enable;// 是否启用
        int type;// 0~ 5
        View view;
        /**
         * Created lazily by initBehaviorDetailView and reused on later toggles.
         */
        DrivingBehaviorInfo drivingBehaviorInfo;// 对应类别地图行为圆点
        public DrivingBehaviorInfo getDrivingBehaviorInfo() {
            return drivingBehaviorInfo;
        }

        public void setDrivingBehaviorInfo(DrivingBehaviorInfo drivingBehaviorInfo) {
            this.drivingBehaviorInfo = drivingBehaviorInfo;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Drawable getMapDrawable() {
            return mapDrawable;
        }

        public void setMapDrawable(Drawable mapDrawable) {
            this.mapDrawable = mapDrawable;
        }

        public Boolean getEnable() {
            return enable;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNameString() {
            return nameString;
        }

        public void setNameString(String string) {
            this.nameString = string;
        }


        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public Drawable getNorDrawable() {
            return norDrawable;
        }

        public void setNorDrawable(Drawable norDrawable) {
            this.norDrawable = norDrawable;
        }

        public Drawable getCircleDrawable() {
            return circleDrawable;
        }

        public void setCircleDrawable(Drawable circleDrawable) {
            this.circleDrawable = circleDrawable;
        }

        public Drawable getGrayDrawable() {
            return grayDrawable;
        }

        public void setGrayDrawable(Drawable grayDrawable) {
            this.grayDrawable = grayDrawable;
        }

    }

    //地图覆盖物集合
    class DrivingBehaviorInfo extends OverlayManager {

        public boolean mVisible = true;
        /**
         * getOverlayOptions returns this live list, so initBehaviorDetailView edits it in place,
         * while setData replaces it outright.
         */
        List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();

        public DrivingBehaviorInfo(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return optionsList;
        }

        public void setData(List<OverlayOptions> data) {
            optionsList = data;
        }

        /**
         * Marker clicks on these overlays are reported as handled, and polyline clicks are not.
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            return true;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }
    }

    //处理相关信息
    private static class MyHandler extends Handler {
        /**
         * Holds the activity weakly so a queued tick does not keep a finished activity reachable;
         * messages arriving after it is collected are dropped.
         */
        private final WeakReference<CarShareTrackOnMapActivity> mActivity;

        public MyHandler (CarShareTrackOnMapActivity activity) {
            mActivity = new WeakReference<CarShareTrackOnMapActivity>(activity);
        }

        @Override
        public void handleMessage (Message msg) {

            System.out.println (msg);
            if (mActivity.get () == null) {
                return;
            }
            // Dispatches tick messages to playback and DISPLAY_ACTION_ICON to the behaviour icon
            // refresh; other codes are ignored.
            if (msg.what == mActivity.get ().TRACE_PLAY_MESSAGE) {
                mActivity.get ().playTraceMessage();
            } else if (msg.what == mActivity.get ().DISPLAY_ACTION_ICON) {
                mActivity.get ().displayActionIcon();
            }
        }
    }
}
