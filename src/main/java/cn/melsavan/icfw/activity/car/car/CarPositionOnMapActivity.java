/*
 * Shows the current account's cars on a Baidu map and switches the screen among the view modes
 * normal (one car with its info panel), fence, gps (live polling), allCars (every car with a
 * terminal, clustered) and track (trip playback). A presenter created in onCreate loads data and
 * calls back into the view methods here, such as initTitle, refreshCarState, refreshCarInfo and
 * onLatestCarTrackLoaded; car loading starts only once the map reports it has loaded. The title
 * spinner drives car choice: onItemSelected reads the chosen car and, depending on currentMode,
 * asks the presenter for info, state or the latest track, while changeViewMode sets which buttons
 * and panels each mode shows. Two timer paths post to main-thread handlers: one asks for car state
 * every 2000 ms, the other steps a rotated car marker along carTraceInfos every 500 ms. Car
 * markers arrive asynchronously as cluster items through loadItemFinishListenner, which also
 * places the ControlView overlay.
 */
package cn.melsavan.icfw.activity.car.car;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.activity.CarDrivingRecordActivity;
import cn.melsavan.icfw.activity.CarInfoEditActivity;
import cn.melsavan.icfw.activity.CarManagerActivity;
import cn.melsavan.icfw.activity.CarParkListActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.activity.Login;
import cn.melsavan.icfw.activity.car.carFence.FenceListActivity;
import cn.melsavan.icfw.activity.car.carTrack.CarTrackListActivity;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.car.Contract.CarPositionMapContract;
import cn.melsavan.icfw.car.car.Presenter.CarCheckUtils;
import cn.melsavan.icfw.car.car.Presenter.CarPositionMapPresenter;
import cn.melsavan.icfw.car.car.view.MapCluster.NewUserCarOnMapClusterItem;
import cn.melsavan.icfw.car.car.view.MapPopWindow.CarListView;
import cn.melsavan.icfw.car.car.view.PoiSearch.NaviPoiSearchLayout;
import cn.melsavan.icfw.car.car.view.PoiSearch.NaviPoiSearchManager;
import cn.melsavan.icfw.car.carFence.CarFenceUtil;
import cn.melsavan.icfw.car.carTrack.CarTrackUtil;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.constant.Constants;
import cn.melsavan.icfw.car_module.mvp.model.entity.AbilityInfo;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;
import cn.melsavan.icfw.domain.ParkingData;
import cn.melsavan.icfw.domain.ShareData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.domain.response.FenceData;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.ui.ControlView;
import cn.melsavan.icfw.ui.HomeRightPopupWindow;
import cn.melsavan.icfw.utils.BaiduMapTool;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.JSWebUtil;
import cn.melsavan.icfw.utils.ShareUtils;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.mikepenz.iconics.view.IconicsCheckableTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import icfw.melsavan.cn.maplib.baiduHelper.MapManager;
import icfw.melsavan.cn.maplib.baiduHelper.clusterItem.MapClusterItem;
import icfw.melsavan.cn.maplib.baiduHelper.clusterutil.clustering.Cluster;
import icfw.melsavan.cn.maplib.baiduHelper.clusterutil.clustering.ClusterManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import utils.LogUtils;

/**
 * Acts as the view for the presenter and as the listener for clicks, spinner selection, map
 * loading and clicks, cluster and cluster-item clicks, the top-right popup menu and car picks in
 * the cluster car list, so every user and map event is routed into the methods of this one class.
 */
public class CarPositionOnMapActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        MapManager.OnMapLoadCallBack, MapManager.OnMapClickListener, CarPositionMapContract.ICarPositionMapView,
        ClusterManager.OnClusterClickListener<MapClusterItem>, ClusterManager.OnClusterItemClickListener<MapClusterItem>,
        HomeRightPopupWindow.OnPopupItemClickListener, CarListView.SelectCarListener {
    /**
     * Used as the log tag and also sent as the "from" extra when CarManagerActivity is opened from
     * onAddCarClick.
     */
    String TAG = CarPositionOnMapActivity.class.getSimpleName();
    /**
     * Period in milliseconds of the real-time timer; with a zero first delay, car state is
     * requested at 0, 2000, 4000 ms and so on while gps mode is active.
     */
    public static final int PREIOD_CARSTATE = 2000;
    /**
     * The only message code myHandler reacts to; any other what value falls through to the
     * superclass.
     */
    public static final int UPDATE_STATE = 10;

    /**
     * Mode the screen starts in; onCreate copies it into currentMode before the presenter reads
     * the launch intent.
     */
    private static final CarPositionMapPresenter.VIEW_MODE defaultMode = CarPositionMapPresenter.VIEW_MODE.normal;//默认为个人视角
    private LinearLayout billLayout;
    protected ProgressDialog progressDialog;
    private IconicsCheckableTextView btn_person;
    private Button btn_fence_mode;
    private ImageView iv_home;
    private Spinner sp_title;
    private TextView address;
    private RelativeLayout rl_carInfo;
    private RelativeLayout rl_realTime;
    private RelativeLayout rl_track_info;
    private TextView owner;
    private TextView state;
    /**
     * Share type used for tracks: "6" for a single trip, switched to "7" in onActivityResult for a
     * merged track; onAddFriendClick checks it to decide which fields must be present before
     * sharing.
     */
    public String trackShareType = "6";//默认为正常行程类型

    private TextView phone;
    private TextView oil;
    private TextView distance;
    private TextView speed;
    private TextView time;

    private ImageView iv_right1;
    CarCheckUtils mCarcheckUtls;
    private ImageView iv_right2;

    private Button btn_navigation;
    private LinearLayout maintainLayout;
    private LinearLayout insuranceLayout;
    private LinearLayout annualLayout;
    private TextView tv_maintainDayValue;
    private TextView tv_insuranceDayValue;
    private TextView tv_annualDayValue;
    private TextView tv_billAmountValue;
    private TextView tv_car_fault_number;
    private TextView tv_drive_score;
    private Button btn_car_fault;
    private Button btn_drive_data;
    private Button btn_drive_record;


    private Button btn_drive_score;

    public ControlView controlView;
    private Button btn_traffic_mode;
    private Button btn_findCar;

    private Button btn_realTime;
    private Button btn_share_location;

    private IconicsCheckableTextView btn_start_track;
    private Button btn_history_track;
    private Button btn_achievement;

    private Button btn_park_list;
    private Button btn_stop;
    /**
     * Index into carTraceInfos of the next playback point; drawCarPositionOnMap advances it by one
     * per tick, pauseCarTrace keeps it and stopCarTrace resets it to 0.
     */
    int pointIndex = 0;

    private MapManager mMapManager;
    CarTrackUtil carTrackUtil;

    private CarPositionMapPresenter.VIEW_MODE currentMode;
    private CarListView mCarListview;
    NaviPoiSearchManager poiSearchManager;
    ShareUtils mShareUtils;

    /**
     * Baidu-coordinate position of the selected car, set by refreshCarState and cleared on each
     * car change; showShareBoard falls back to the stored device location while it is null.
     */
    LatLng currentPos;

    private ArrayAdapter<CharSequence> adapter;
    /**
     * Spinner labels: one plate number per car plus a final extra entry, or a single own-location
     * entry when there are no cars; resetTitle drops the final entry in gps and track modes.
     */
    public String[] homeTitles;

    /**
     * Static, so it is shared by every instance of this screen; it is cleared on each spinner
     * selection and passed as "date" to CarTrackListActivity.
     */
    public static String currentTrackDate = "";
    private MapView mapView;
    /**
     * Id of the car chosen in the spinner; it starts empty and is compared against each car in
     * refreshCarState to pick which one sets currentPos.
     */
    private String currentCarId = "";
    /**
     * Every view collected here gets this activity as its click listener in initListeners, so a
     * view must be added before initView ends to reach onClick.
     */
    private List<View> views = new ArrayList<>();

    private BaseRole currentRole;
    private CarPositionMapContract.ICarPositionMapPresenter presenter;

    private TimerTask mTimerTask = null;
    /**
     * Handler that receives the playback timer ticks; because it holds the activity only weakly, a
     * queued tick after the activity is gone does nothing.
     */
    MyHandler mHandler = new MyHandler(CarPositionOnMapActivity.this);
    Bitmap mbitmap;
    /**
     * Cluster items currently on the map; refreshCarState clears it and loadItemFinishListenner
     * refills it as item images finish loading, and onDestroy recycles their bitmap descriptors.
     */
    List<MapClusterItem> items = new ArrayList<MapClusterItem>();

    /**
     * Spinner position of the current selection, kept so initTitle and resetTitle can restore it
     * after rebuilding the adapter.
     */
    private int checkedIndex = 0;
    CarTrackData mTrackData = new CarTrackData();
    List<ParkingData> mParkInfoList = new ArrayList<ParkingData>();
    /**
     * Playback points (position plus direction) derived from the loaded track; the start button
     * does nothing while it is empty.
     */
    List<CarTrackUtil.CarTraceInfo> carTraceInfos = new ArrayList<>();
    /**
     * Marker that moves during playback; it is replaced at every step because each direction needs
     * a newly rotated icon.
     */
    Marker carMarker;
    /**
     * Line drawn under the moving car in track mode; loadItemFinishListenner extends it by
     * removing and redrawing it, and it is set to null whenever the car or mode changes so a new
     * line starts.
     */
    Polyline polyline;
    /**
     * Turns each playback timer tick, which arrives on a timer thread, into a drawCarPositionOnMap
     * call on the thread that owns this handler; the message content is ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<CarPositionOnMapActivity> mActivity;

        public MyHandler(CarPositionOnMapActivity activity) {
            mActivity = new WeakReference<CarPositionOnMapActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                mActivity.get().drawCarPositionOnMap();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content transitions feature has to be requested before setContentView, which is why
        // it comes first here.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().getDecorView().setVisibility(View.VISIBLE);
        setContentView(R.layout.activity_car_position_on_map);
        currentRole = (new RoleManager(mContext, ProjectionApplication.getInstance().getAccountData().getRoleType()).getRole());
        // The result is not kept here: the presenter field is assigned only in setPresenter, so
        // the next call relies on this constructor having passed the presenter back through that
        // method.
        new CarPositionMapPresenter(this);
        currentMode = defaultMode;
        presenter.initWithIntent(getIntent());
        // The car checker gets the account's user id before any check can start from the fault
        // button.
        mCarcheckUtls = new CarCheckUtils(this);
        mCarcheckUtls.setUserId(ProjectionApplication.getInstance().getAccountData().getUserId());
        initView();
    }

    /**
     * Daemon timer, so it never keeps the process alive; startRealTimeLocationTimer replaces it
     * with a new one and stopRealTimeLocationTimer sets it to null.
     */
    private Timer realTimeLocationTimer = new Timer(true);

    /**
     * Created on the main thread, so the presenter call it makes for each timer message runs there
     * instead of on the timer thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_STATE:
                    // Polls the state of whichever car is selected at the moment the message is
                    // handled, so a car change takes effect on the next tick.
                    presenter.loadCarState(currentCarId);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Copied from the selected car's record in onItemSelected.
     */
    public boolean controllable = false;

    /**
     * Schedules a message at 0 ms and then every PREIOD_CARSTATE ms; the timer thread only posts
     * the message, and myHandler turns it into a presenter state request on the main thread.
     */
    public void startRealTimeLocationTimer() {
        realTimeLocationTimer = new Timer(true);
        realTimeLocationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = myHandler.obtainMessage();
                message.what = UPDATE_STATE;
                myHandler.sendMessage(message);
            }
        }, 0, PREIOD_CARSTATE);
    }

    /**
     * Purges and cancels the timer, then nulls it so repeated stops (for example from onDestroy
     * after a mode change) are harmless.
     */
    public void stopRealTimeLocationTimer() {
        if (realTimeLocationTimer != null) {
            realTimeLocationTimer.purge();
            realTimeLocationTimer.cancel();
            realTimeLocationTimer = null;
        }
    }

    /**
     * Builds the command-progress dialog hidden and not cancelable by the user; showLoadingDialog
     * replaces its message and shows it, cancelLoadingDialog hides it.
     */
    public void initDialog() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在下发控制命令，请稍等");
        progressDialog.setCancelable(false);
        progressDialog.cancel();
    }

    /**
     * Binds every widget, sets up the popup menu, map, search panel and cluster car list, and
     * finally wires click listeners for all views collected in views.
     */
    public void initView() {
        initDialog();
        popWindow = new HomeRightPopupWindow(this);
        popWindow.setOnPopupItemClickListener(this);

        // The first popup entry is hidden on this screen, which matches onQrItemClick doing
        // nothing.
        popWindow.setFirstBtnShow(false);

        iv_home = (ImageView) $(R.id.iv_home);
        iv_home.setImageDrawable(getResources().getDrawable(R.drawable.button_selector_back));
        views.add(iv_home);
        rl_carInfo = (RelativeLayout) $(R.id.rl_carInfo);
        rl_realTime = (RelativeLayout) $(R.id.rl_realTime);
        rl_track_info = (RelativeLayout) $(R.id.rl_track_info);
        iv_right1 = (ImageView) $(R.id.iv_right1);
        views.add(iv_right1);
        iv_right2 = (ImageView) $(R.id.iv_right2);
        views.add(iv_right2);
        address = (TextView) $(R.id.address);
        oil = (TextView) $(R.id.oil);
        distance = (TextView) $(R.id.distance);
        owner = (TextView) $(R.id.owner);
        phone = (TextView) $(R.id.phone);
        state = (TextView) $(R.id.state);
        speed = (TextView) $(R.id.speed);

        time = (TextView) $(R.id.time);

        tv_maintainDayValue = (TextView) $(R.id.tv_maintainDayValue);
        tv_insuranceDayValue = (TextView) $(R.id.tv_insuranceDayValue);
        tv_annualDayValue = (TextView) $(R.id.tv_annualDayValue);
        tv_billAmountValue = (TextView) $(R.id.tv_billAmountValue);
        tv_car_fault_number = (TextView) $(R.id.tv_car_fault_number);
        tv_drive_score = (TextView) $(R.id.tv_drive_score);




        maintainLayout = (LinearLayout) $(R.id.maintainLayout);
        views.add(maintainLayout);

        insuranceLayout = (LinearLayout) $(R.id.insuranceLayout);
        views.add(insuranceLayout);
        annualLayout = (LinearLayout) $(R.id.annualLayout);
        views.add(annualLayout);
        billLayout = (LinearLayout) $(R.id.billLayout);
        views.add(billLayout);

        sp_title = (Spinner) $(R.id.sp_title);
        sp_title.setOnItemSelectedListener(this);

        mapView = (MapView) $(R.id.mapView);
        ViewCompat.setTransitionName(mapView, "map");


        // An empty intent is handed to MapManager here; onLatestCarTrackLoaded passes null when it
        // has to rebuild the manager.
        Intent intent = new Intent();
        mMapManager = new MapManager(intent, mapView);

        mMapManager.setLoadMapFinishListener(this);
        mMapManager.setMapClickListener(this);
        // This activity receives both cluster clicks and single-item clicks from the map's cluster
        // manager.
        mMapManager.setClusterManagerListener(this, this);
        mMapManager.setMapStatusChangeListener(mapStatusChangeListener);
        UiSettings mUiSettings = mMapManager.getBaiduMap().getUiSettings();
        mUiSettings.setCompassEnabled(false);
        // Whatever map child sits at index 1 is hidden only if it is an ImageView or ZoomControls,
        // so other child types there are left visible.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);


        NaviPoiSearchLayout naviLayout = (NaviPoiSearchLayout) $(R.id.naviLayout);
        poiSearchManager = new NaviPoiSearchManager(mContext, naviLayout);
        // When a search result is picked, navigation starts from the stored device location to the
        // result's location in the stored current city.
        poiSearchManager.setSelectItemListenner(new NaviPoiSearchManager.SelectItemListenner() {
            @Override
            public void onSelectItem(PoiInfo info) {
                LogUtils.d(TAG, info.address);
                // The start point is taken from the stored latitude and longitude, not from the
                // selected car.
                LatLng startPos = null;
                if (startPos == null) {
                    startPos = new LatLng(ProjectionApplication.getInstance().getDataPreferences().getLatitude(), ProjectionApplication.getInstance().getDataPreferences().getLontitude());
                }
                mMapManager.startNavi(ProjectionApplication.getInstance().getDataPreferences().getCurrentCity(),
                        startPos, info.location);
            }
        });

        // Initial anchor for the cluster car list; onClusterClick moves it to the clicked cluster
        // before showing it.
        LatLng pt = new LatLng(ProjectionApplication.getInstance().getDataPreferences().getLatitude()
                , ProjectionApplication.getInstance().getDataPreferences().getLontitude());
        mCarListview = new CarListView(mContext);
        mCarListview.setVisibility(View.GONE);
        // The list height is given in dp and converted to pixels for the current screen density.
        mCarListview.setToalHeight(DensityUtil.dip2px(98));
        mCarListview.setSelectCarListener(this);
        mMapManager.addAppendView(mCarListview, pt, 0);


        // These two fields were already bound above; binding again returns the same views.
        tv_car_fault_number = (TextView) $(R.id.tv_car_fault_number);
        tv_drive_score = (TextView) $(R.id.tv_drive_score);
        btn_person = (IconicsCheckableTextView) $(R.id.btn_person);
        views.add(btn_person);
        btn_car_fault = (Button) $(R.id.btn_car_fault);
        views.add(btn_car_fault);
        btn_fence_mode = (Button) $(R.id.btn_fence_mode);
        views.add(btn_fence_mode);
        btn_drive_data = (Button) $(R.id.btn_drive_data);
        views.add(btn_drive_data);

        btn_stop = (Button) $(R.id.btn_stop);
        views.add(btn_stop);
        btn_start_track = (IconicsCheckableTextView) $(R.id.btn_start_track);
        views.add(btn_start_track);


        btn_history_track = (Button) $(R.id.btn_history_track);
        views.add(btn_history_track);
        btn_achievement = (Button) $(R.id.btn_achievement);
        views.add(btn_achievement);
        btn_share_location = (Button) $(R.id.btn_share_location);
        views.add(btn_share_location);

        btn_traffic_mode = (Button) $(R.id.btn_traffic_mode);
        btn_traffic_mode.setSelected(false);
        views.add(btn_traffic_mode);

        btn_drive_score = (Button) $(R.id.btn_drive_score);
        views.add(btn_drive_score);

        btn_navigation = (Button) $(R.id.btn_navigation);
        views.add(btn_navigation);

        btn_drive_record = (Button) $(R.id.btn_drive_record);
        views.add(btn_drive_record);
        btn_realTime = (Button) $(R.id.btn_realTime);
        views.add(btn_realTime);

        btn_findCar = (Button) $(R.id.btn_findCar);
        views.add(btn_findCar);
        btn_park_list = (Button) $(R.id.btn_park_list);
        views.add(btn_park_list);

        // The loading dialog is built here, before listeners are attached, so click handlers that
        // may show it find it ready.
        initProgress();
        // Must run after the last views.add call, since only views in the list get this activity
        // as click listener.
        initListeners(views);
    }

    void initListeners(List<View> views) {
        for (View item : views) {
            item.setOnClickListener(this);
        }
    }

    /**
     * Prepares the service-loading dialog hidden and not cancelable, in the same way initDialog
     * prepares the command dialog.
     */
    public void initProgress() {
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu map view follows the activity lifecycle through MapManager, so resume and
        // pause are forwarded here.
        mMapManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapManager.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On a restart Android also calls onResume afterwards, so the map manager receives its
        // resume call from both methods.
        mMapManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // Tears down the map first, recycles each cluster item's bitmap descriptor, stops the
        // body-state polling, the search manager, the real-time timer and any playback, and only
        // then lets the superclass finish.
        mMapManager.onDestory();
        for (MapClusterItem item : items) {
            item.getBitmapDescriptor().recycle();
        }
        if (controlView != null) {
            controlView.cancelBodyStatesTimer();

        }
        mShareUtils = null;
        mCarListview = null;

        poiSearchManager.onDestory();
        stopRealTimeLocationTimer();
        // stopCarTrace also recycles the marker icon and the playback bitmap, so it must run while
        // carMarker and mbitmap are still set.
        stopCarTrace();
        super.onDestroy();
    }

    /**
     * Called from onMapLoaded, so car data is requested only after the map can accept markers.
     */
    public void initCarData() {
        presenter.loadCarData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home:
                // The current car id is returned as the result so the calling screen learns which
                // car was last shown.
                Intent intent = new Intent();
                intent.putExtra("carId", currentCarId);
                setResult(RESULT_OK, intent);
                back(v);
                break;
            case R.id.btn_person:
                poiSearchManager.hideLayout();
                // In normal mode this button switches between showing the device's own location
                // and showing the selected car; from any other mode it just returns to normal
                // mode.
                if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.normal)) {
                    if (!btn_person.isChecked()) {
                        // Going to own location clears the car markers, stops and hides the
                        // control overlay, then starts a one-shot location fix.
                        if (items != null) {
                            items.clear();
                            if (controlView != null) {
                                controlView.cancelBodyStatesTimer();

                                controlView.setVisibility(View.INVISIBLE);
                            }
                            mMapManager.setClusterManagerItems(items);
                        }
                        showMyPosition();
                    } else {
                        // A car whose stored record has no terminals cannot report a position, so
                        // the state request is skipped; non-visitors get a message and the button
                        // is unchecked, while a visitor's button is left checked.
                        if (presenter.getCarDataFromDbByCarId(currentCarId) != null && (presenter.getCarDataFromDbByCarId(currentCarId).getTerminalAbilityDataRealmList() == null || presenter.getCarDataFromDbByCarId(currentCarId).getTerminalAbilityDataRealmList().size() == 0)) {
                            if (ProjectionApplication.getInstance().getAccountData().getRoleType() != RoleManager.ROLE_ENUM.Vistor) {
                                ToastUtil.showToast(mContext, "车辆未绑定设备，无法获取位置信息！");
                                btn_person.setChecked(false);
                            }
                            break;
                        }
                        presenter.loadCarState(currentCarId);
                        // Device location updates stop so they do not pull the map away from the
                        // car whose state was just requested.
                        mMapManager.stopLocaltion();
                    }
                } else {
                    changeViewMode(CarPositionMapPresenter.VIEW_MODE.normal);
                }
                break;
            case R.id.btn_car_fault:
                poiSearchManager.hideLayout();
                // The check runs only when three conditions pass in order: the car is in the
                // loaded map, it has a terminal with a non-empty ability list, and isTest was set
                // by the "17" ability; each failure shows its own message.
                DbCarData carData = presenter.getCarDatasMap().get(currentCarId);
                if (carData != null) {
                    List<TerminalAbilityData> terminals = carData.getTerminalAbilityDataRealmList();
                    if (carData.isHaveTerminal() && terminals != null && terminals.size() != 0) {
                        if (isTest) {
                            mCarcheckUtls.startCheckCarTrouble(currentCarId, terminals);
                        } else {
                            ToastUtil.showToast(mContext, getString(R.string.carUntestable));
                        }
                    } else {
                        ToastUtil.showToast(mContext, getString(R.string.carNoTerminal));
                    }
                } else {
                    ToastUtil.showToast(mContext, getString(R.string.carUnAble));
                }
                break;
            case R.id.btn_drive_data:
                Intent driveDataIntent = new Intent(mContext, JsBaseActivity.class);
                driveDataIntent.putExtra("type", JSWebUtil.JS_TYPE.CAR_MOVING_DATA);
                driveDataIntent.putExtra("carId", currentCarId);
                mContext.startActivity(driveDataIntent);


                break;
            case R.id.btn_fence_mode:
                poiSearchManager.hideLayout();

                Intent intent2 = new Intent(mContext, FenceListActivity.class);
                // The fence list is opened with "from" 306 and request code 5678; onActivityResult
                // draws the chosen fence when that code returns RESULT_OK.
                intent2.putExtra("from", 306);
                Bundle bundle = new Bundle();
                bundle.putString("carid", currentCarId);
                bundle.putString("userid", ProjectionApplication.getInstance().getAccountData().getUserId());
                bundle.putString("from", "carfriends");
                intent2.putExtras(bundle);

                startActivityForResult(intent2, 5678);
                break;
            case R.id.iv_right1:
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    // The third popup entry (the share action handled in onAddFriendClick) is
                    // offered only in gps and track modes.
                    if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.gps) || currentMode.equals(CarPositionMapPresenter.VIEW_MODE.track)) {
                        popWindow.setThirdBtnShow(true);
                    } else {
                        popWindow.setThirdBtnShow(false);
                    }
                    popWindow.showPopupWindow(iv_right1);
                }
                break;
            case R.id.iv_right2:
                currentRole.doFuction(BaseRole.FUNCTION_ENUM.OnlineHelp, null);
                break;
            case R.id.btn_traffic_mode:
                // The button's selected state doubles as the traffic layer flag, so the button and
                // the map stay in step.
                Boolean state = !btn_traffic_mode.isSelected();
                btn_traffic_mode.setSelected(state);
                mMapManager.setTrafficEnabled(state);
                break;
            case R.id.btn_findCar:
                poiSearchManager.hideLayout();
                presenter.findCar(currentCarId);
                break;

            case R.id.btn_navigation:
                // The selected state tracks whether the search panel is open: a click while
                // selected closes it, a click while not selected opens it.
                if (v.isSelected()) {//之前被选中了，去掉导航编辑布局
                    v.setSelected(false);
                    poiSearchManager.hideLayout();
                } else {//之前未被选中，添加导航布局
                    v.setSelected(true);
                    poiSearchManager.startSearch();
                }
                break;
            case R.id.btn_realTime:
                poiSearchManager.hideLayout();
                changeViewMode(CarPositionMapPresenter.VIEW_MODE.gps);
                break;
            case R.id.btn_share_location:
                poiSearchManager.hideLayout();
                showShareBoard();
                break;
            case R.id.btn_park_list:
                Intent carParkIntent = new Intent();
                carParkIntent.setClass(mContext, CarParkListActivity.class);
                // The filtered parking list from showCarParkingList is passed as a Serializable
                // extra.
                carParkIntent.putExtra("carParkInfo", (Serializable) mParkInfoList);
                startActivity(carParkIntent);
                break;
            case R.id.btn_stop:
                // Parking points are toggled only once the map is loaded and a track has been
                // drawn (carTrackUtil exists); the list button is shown only while the points are
                // on the map.
                if (mMapManager.isMapLoaded()) {
                    v.setSelected(!v.isSelected());
                    if (carTrackUtil != null) {
                        carTrackUtil.showCarParkingListOnMap(v.isSelected(), mParkInfoList);
                        if (v.isSelected()) {
                            btn_park_list.setVisibility(View.VISIBLE);
                        } else {
                            btn_park_list.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.btn_start_track:
                // With no playback points the click is ignored; otherwise the selected state
                // alternates between play and pause.
                if (carTraceInfos != null && carTraceInfos.size() > 0) {
                    v.setSelected(!v.isSelected());
                    if (v.isSelected()) {
                        playCarTrace();
                    } else {
                        pauseCarTrace();
                    }
                }
                break;
            case R.id.btn_history_track:
                Intent trackIntent = new Intent(mContext, CarTrackListActivity.class);
                Bundle trackBundle = new Bundle();
                trackBundle.putString("from", "carfriends");
                trackBundle.putString("carid", currentCarId);
                // Passes the shared track date, which onItemSelected clears whenever the spinner
                // selection changes.
                trackBundle.putString("date", currentTrackDate);
                trackBundle.putString("userid", ProjectionApplication.getInstance().getAccountData().getUserId());
                trackIntent.putExtras(trackBundle);
                // Request code 4567 is handled in onActivityResult, which loads the chosen trip.
                startActivityForResult(trackIntent, 4567);
                break;
            case R.id.btn_achievement:

                // getCurrentCarData returns null when no car is selected, and that null is passed
                // on to the role.
                currentRole.doFuction(BaseRole.FUNCTION_ENUM.DriveBehaviourAnalysis, getCurrentCarData(currentCarId));
                break;
            case R.id.btn_drive_record:

                Intent localIntent = new Intent(mContext, CarDrivingRecordActivity.class);
                localIntent.putExtra("carid", currentCarId);
                localIntent.putExtra("userid", ProjectionApplication.getInstance().getAccountData().getUserId());
                mContext.startActivity(localIntent);
                break;
            case R.id.btn_drive_score:
                poiSearchManager.hideLayout();
                // Uses the same terminal checks as the fault button; only a car with terminals can
                // enter track mode.
                DbCarData carData2 = presenter.getCarDatasMap().get(currentCarId);
                if (carData2 != null) {
                    List<TerminalAbilityData> terminals = carData2.getTerminalAbilityDataRealmList();
                    if (carData2.isHaveTerminal() && terminals != null && terminals.size() != 0) {
                        changeViewMode(CarPositionMapPresenter.VIEW_MODE.track);
                    } else {
                        ToastUtil.showToast(mContext, getString(R.string.carNoTerminal));
                    }
                } else {
                    ToastUtil.showToast(mContext, getString(R.string.carUnAble));
                }
                break;
            case R.id.maintainLayout:
                Intent mintantIntent = new Intent(mContext, CarInfoEditActivity.class);
                mintantIntent.putExtra("carId", currentCarId);
                mintantIntent.putExtra("isMaintainExpend", true);
                // Each car-info entry tells the editor whether this car is the account's default
                // car as "1" or "0"; the three layouts differ only in which section flag they set.
                if (pApplication.getAccountData().getDefaultCarId().equals(currentCarId)) {
                    mintantIntent.putExtra("defaultCar", "1");
                } else {
                    mintantIntent.putExtra("defaultCar", "0");
                }
                startActivity(mintantIntent);
                break;
            case R.id.annualLayout:
                Intent recordIntent = new Intent(mContext, CarInfoEditActivity.class);
                recordIntent.putExtra("carId", currentCarId);
                recordIntent.putExtra("isAnnualExpend", true);
                if (pApplication.getAccountData().getDefaultCarId().equals(currentCarId)) {
                    recordIntent.putExtra("defaultCar", "1");
                } else {
                    recordIntent.putExtra("defaultCar", "0");
                }

                startActivity(recordIntent);
                break;
            case R.id.insuranceLayout:
                Intent keepIntent = new Intent(mContext, CarInfoEditActivity.class);
                keepIntent.putExtra("carId", currentCarId);
                keepIntent.putExtra("isInsuranceExpend", true);

                if (pApplication.getAccountData().getDefaultCarId().equals(currentCarId)) {
                    keepIntent.putExtra("defaultCar", "1");
                } else {
                    keepIntent.putExtra("defaultCar", "0");
                }

                startActivity(keepIntent);
                break;
            case R.id.billLayout:
                Intent billIntent = new Intent(mContext, JsBaseActivity.class);
                billIntent.putExtra("type", JSWebUtil.JS_TYPE.JS_CAR_BILL);
                billIntent.putExtra("carid", currentCarId);
                mContext.startActivity(billIntent);
                break;


            default:
                break;
        }
    }

    /**
     * Builds the extras for behaviour analysis; returns null when carId is null or empty,
     * otherwise a bundle with car id, user id and "from" set to "home".
     */
    Bundle getCurrentCarData(String carId) {
        Bundle bundle = null;
        if (carId != null && !TextUtils.isEmpty(carId)) {
            bundle = new Bundle();
            bundle.putString("carid", carId);
            bundle.putString("userid", ProjectionApplication.getInstance().getAccountData().getUserId());
            bundle.putString("from", "home");
        }
        return bundle;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        currentTrackDate = "";
        poiSearchManager.hideLayout();
        // No cars in the local store: clear markers, hide the overlay and car-only buttons, blank
        // the fault and drive panels, and show own location.
        if (presenter.getCarDatasFromDb() == null || presenter.getCarDatasFromDb().size() == 0) {
            if (items != null) {
                items.clear();
                mMapManager.setClusterManagerItems(items);
                if (controlView != null) {
                    controlView.cancelBodyStatesTimer();
                    controlView.setVisibility(View.INVISIBLE);
                }
            }
            btn_drive_record.setVisibility(View.GONE);
            btn_drive_data.setVisibility(View.GONE);
            refreshLatestCarfaultInfo(null);
            refreshRecentDriveInfo("", "", "");
            showMyPosition();
        } else {
            // In normal and fence modes the last spinner entry is the extra all-cars entry built
            // by initTitle; gps and track modes use resetTitle's list without it, so there the
            // last position is an ordinary car.
            if (position == homeTitles.length - 1 && (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.normal) || currentMode.equals(CarPositionMapPresenter.VIEW_MODE.fence))) {
                checkedIndex = position;
                changeViewMode(CarPositionMapPresenter.VIEW_MODE.allCars);
            } else {
                // Timers and playback from the previous car are stopped first so no late tick acts
                // on the new car.
                stopRealTimeLocationTimer();//切换停止实时模式,除非是切换到了实时模式,在执行刷新操作时开启定时
                stopCarTrace();//切换停止播放
                polyline = null;
                checkedIndex = position;
                DbCarData dbCarData = presenter.getCarDatasFromDb().get(position);
                currentCarId = dbCarData.getCarId();
                currentPos = null;
                controllable = dbCarData.isControllable();
                // Collects the abilities of all the car's terminals into one list, which the
                // checks below scan for specific ability codes.
                List<AbilityInfo> abilityInfos = new ArrayList<>();
                if (dbCarData.getTerminalAbilityDataRealmList() != null && dbCarData.getTerminalAbilityDataRealmList().size() > 0) {
                    for (TerminalAbilityData terminalAbilityData : dbCarData.getTerminalAbilityDataRealmList()) {
                        abilityInfos.addAll(terminalAbilityData.getAbility());
                    }
                }
                if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.allCars)) {
                    // Leaving allCars by picking a car returns to normal mode; changeViewMode
                    // rebuilds the spinner through initTitle with this car marked as selected.
                    changeViewMode(CarPositionMapPresenter.VIEW_MODE.normal);
                } else {
                    if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.gps)) {
                        // The find-car button is hidden first and shown again only when some
                        // terminal reports ability "49".
                        startRealTimeLocationTimer();
                        btn_findCar.setVisibility(View.GONE);
                        for (AbilityInfo abilityInfo : abilityInfos) {
                            if (abilityInfo.getAbility().equals("49")) {
                                btn_findCar.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    } else if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.normal) || currentMode.equals(CarPositionMapPresenter.VIEW_MODE.fence)) {

                        // Car info is requested for every car; fault, drive and state data are
                        // requested only when the car has terminals.
                        presenter.queryCarInfo(currentCarId);
                        if (dbCarData.getTerminalAbilityDataRealmList() != null && dbCarData.getTerminalAbilityDataRealmList().size() > 0) {
                            presenter.loadLatestCarfaultInfo(currentCarId);
                            presenter.loadRecentDriveInfo(currentCarId);
                            presenter.loadCarState(currentCarId);
                            // Each button is hidden first and shown only when its ability code
                            // ("32" for the driving record, "28" for drive data) is found, so a
                            // car without it never inherits the previous car's button.
                            btn_drive_record.setVisibility(View.GONE);
                            for (AbilityInfo abilityInfo : abilityInfos) {
                                if (abilityInfo.getAbility().equals("32")) {
                                    btn_drive_record.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                            btn_person.setChecked(true);
                            btn_drive_data.setVisibility(View.GONE);
                            for (AbilityInfo abilityInfo : abilityInfos) {
                                if (abilityInfo.getAbility().equals("28")) {
                                    btn_drive_data.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                            // isTest gates the fault check in onClick and becomes true only when
                            // ability "17" is present.
                            isTest = false;
                            for (AbilityInfo abilityInfo : abilityInfos) {
                                if (abilityInfo.getAbility().equals("17")) {
                                    isTest = true;
                                    break;
                                }
                            }
                            // Device location stops so the map stays on the car whose state was
                            // just requested.
                            mMapManager.stopLocaltion();
                        } else {
                            // A car without terminals has no position, so its markers are cleared
                            // and the screen shows the device's own location instead.
                            if (items != null) {
                                items.clear();

                                mMapManager.setClusterManagerItems(items);
                            }
                            btn_person.setChecked(false);
                            btn_drive_record.setVisibility(View.GONE);
                            btn_drive_data.setVisibility(View.GONE);
                            refreshLatestCarfaultInfo(null);
                            refreshRecentDriveInfo("", "", "");
                            showMyPosition();
                            if (controlView != null) {
                                controlView.cancelBodyStatesTimer();

                                controlView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.track)) {
                        // Track mode clears the old drawing and resets the share type to single
                        // trip before asking for this car's latest trip.
                        mMapManager.clearMap();
                        trackShareType = "6";
                        presenter.LoadLatestCarTrack(currentCarId);
                    }
                }
            }
        }
    }

    /**
     * Starts locating and asks for only one fix, so the map centres on the device once.
     */
    public void showMyPosition() {
        mMapManager.startLocaltion();
        mMapManager.setIsLocOnlyOnce(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onMapLoaded() {
        initCarData();

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void showErrorMessage(String resultCode, String errorMessage) {
        ErrorPrompt.showErrorPrompt(resultCode, errorMessage);
    }

    @Override
    public void showLoadingDialog(String message) {
        // The command dialog is reused for any loading message the presenter sends.
        if (progressDialog != null) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        if (presenter != null)
            this.presenter = (CarPositionMapPresenter) presenter;
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void refreshLatestCarfaultInfo(QueryCarFaultRecordLatestResponse response) {
        if (response == null) {
            btn_car_fault.setText("体检");
            this.btn_car_fault.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_fault));
            this.tv_car_fault_number.setText("");
        } else {
            String faultCount = response.getCount();
            String warnsCount = response.getWarnsCount();
            String score = response.getScore();
            try {
                if (faultCount != null && !faultCount.isEmpty() && Integer.parseInt(faultCount) > 0) {
                    btn_car_fault.setText("故障");
                    this.btn_car_fault.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_btn_null));
                    this.tv_car_fault_number.setText(faultCount);
                } else if (warnsCount != null && !warnsCount.isEmpty() && Integer.parseInt(warnsCount) > 0) {
                    btn_car_fault.setText("警告");
                    this.btn_car_fault.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_btn_null));
                    this.tv_car_fault_number.setText(warnsCount);
                } else if (score != null && !score.isEmpty()) {
                    btn_car_fault.setText("体检");
                    this.btn_car_fault.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_btn_null));
                    this.tv_car_fault_number.setText(score);
                } else {
                    btn_car_fault.setText("体检");
                    this.btn_car_fault.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_fault));
                    this.tv_car_fault_number.setText("");
                }
            } catch (Exception e) {
                btn_car_fault.setText("体检");
                this.btn_car_fault.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_fault));
                this.tv_car_fault_number.setText("");
            }
        }
    }

    @Override
    public void refreshRecentDriveInfo(String driveScore, String oilStr, String distanceStr) {
        // Empty oil shows a placeholder; distance gets "km" appended as is, so "" becomes "km" and
        // "12.5" becomes "12.5km".
        this.oil.setText(TextUtils.isEmpty(oilStr) ? "- -" : oilStr + "L");
        this.distance.setText(distanceStr + "km");
        // A non-empty score replaces the drive icon with a plain background and shows the score in
        // its place.
        if (driveScore != null && !driveScore.isEmpty()) {
            this.tv_drive_score.setText(driveScore);
            this.btn_drive_score.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_btn_null));
        } else {
            this.tv_drive_score.setText("");
            this.btn_drive_score.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_drive));
        }

    }

    @Override
    public void initTitle(List<DbCarData> localCarDatas, String currentCarId) {
        if (localCarDatas != null && localCarDatas.size() > 0) {
            homeTitles = new String[localCarDatas.size() + 1];
            for (int i = 0; i < localCarDatas.size(); i++) {
                homeTitles[i] = localCarDatas.get(i).getCarPlateNumber();
                if (localCarDatas.get(i).getCarId().equals(currentCarId)) {
                    checkedIndex = i;
                }
            }
            homeTitles[localCarDatas.size()] = "全部车辆";
        } else {
            homeTitles = new String[1];
            homeTitles[0] = "我的位置";
            checkedIndex = 0;
        }
        // A new adapter is set each time, and setSelection then restores the chosen position on
        // the rebuilt spinner.
        adapter = new ArrayAdapter<CharSequence>(mContext, R.layout.home_title_spinner_text, homeTitles);
        adapter.setDropDownViewResource(R.layout.home_title_spinner_item);
        sp_title.setAdapter(adapter);
        sp_title.setSelection(checkedIndex);
    }

    /**
     * Rebuilds the spinner without its last entry for gps and track modes. If the old selection
     * was that removed entry, selection moves to 0; for example three titles with checkedIndex 2
     * become two titles with index 0 selected. A single-entry list becomes empty.
     */
    public void resetTitle() {
        String[] tempTitles = homeTitles;
        // homeTitles now refers to the shorter array while tempTitles keeps the old one, so the
        // copy loop copies every entry but the last.
        this.homeTitles = new String[homeTitles.length - 1];
        for (int i = 0; i < homeTitles.length; i++) {
            homeTitles[i] = tempTitles[i];
        }
        adapter = new ArrayAdapter<CharSequence>(mContext, R.layout.home_title_spinner_text, homeTitles);
        adapter.setDropDownViewResource(R.layout.home_title_spinner_item);
        sp_title.setAdapter(adapter);
        if (checkedIndex < tempTitles.length - 1) {
            sp_title.setSelection(checkedIndex);
        } else {
            sp_title.setSelection(0);
        }
    }

    @Override
    public void onCarTrackListLoaded(List<CarTrackData> carTracks) {

    }

    @Override
    public void onLatestCarTrackLoaded(CarTrackData carTrack, int driveBehavior) {
        this.mTrackData = carTrack;
        // If the current manager has no Baidu map, a new one is built on the same map view before
        // drawing.
        if (mMapManager.getBaiduMap() == null) {
            mMapManager = new MapManager(null, mapView);
        }
        if (carTrackUtil == null) {
            carTrackUtil = new CarTrackUtil(mContext, mMapManager);
        }
        carTrackUtil.drawTracke(mTrackData);
        // Playback reads these points, so a newly loaded trip replaces what the start button will
        // play.
        carTraceInfos = carTrackUtil.getCarTraceInfo(mTrackData.getPoints());
        carTrackUtil.showSlidingView(mTrackData);
        carTrackUtil.setDriveBehaviorAction(mTrackData, driveBehavior);
        showCarParkingList(mTrackData);
    }

    void showCarParkingList(CarTrackData mTrackData) {
        // A null parking list returns early and leaves the previous list and stop button
        // untouched.
        List<ParkingData> parkInfoList = mTrackData.getParkings();
        if (parkInfoList == null) {
            return;
        }
        mParkInfoList.clear();
        for (ParkingData tmpCarParkData : parkInfoList) {
            // Only entries with both latitude and longitude can be drawn, so the rest are dropped;
            // the stop button shows only if any remain.
            if (!TextUtils.isEmpty(tmpCarParkData.getLatitude()) && !TextUtils.isEmpty(tmpCarParkData.getLongitude())) {
                mParkInfoList.add(tmpCarParkData);
            }
        }
        if (mParkInfoList.size() > 0) {
            btn_stop.setVisibility(View.VISIBLE);
        } else {
            btn_stop.setVisibility(View.GONE);
        }

    }

    @Override
    public void onQrItemClick() {
    }

    @Override
    public void onAddCarClick() {
        if (ProjectionApplication.getInstance().getAccountData().getRoleType() != RoleManager.ROLE_ENUM.Vistor) {
            Intent carManagerIntent = new Intent(mContext, CarManagerActivity.class);
            carManagerIntent.putExtra("from", TAG);
            startActivityForResult(carManagerIntent, 1111);
        } else {
            mContext.startActivity(new Intent(mContext, Login.class));
        }
    }

    @Override
    public void onAddFriendClick() {//菜单
        if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.gps)) {
            showShareBoard();
        } else if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.track)) {
            boolean hasError = false;
            if (trackShareType.equals("7")) {
                if (TextUtils.isEmpty(mTrackData.getBeginTime()) || TextUtils.isEmpty(mTrackData.getEndTime())) {
                    hasError = true;
                }
            } else {
                if (TextUtils.isEmpty(mTrackData.getId())) {
                    hasError = true;
                }
            }
            if (hasError) {
                showErrorMessage("5000", "");
            } else {
                ShareData shareData = new ShareData();
                shareData.setShareType(trackShareType);
                shareData.setTargetUrl("");
                shareData.setShareImageUrl("");
                shareData.setId(mTrackData.getId());
                shareData.setTimeType("0");
                shareData.setShareCarId(currentCarId);
                shareData.setShareBeginTime(mTrackData.getBeginTime());
                shareData.setShareEndTime(mTrackData.getEndTime());
                shareData.setShareTitle(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.trackMap));
                shareData.setShareText("");
                shareData.setFromString(438);
                // One ShareUtils is created on first use and then only fed new share data, so the
                // board reflects the latest trip or location.
                if (mShareUtils == null) {
                    mShareUtils = new ShareUtils(this, null, false, shareData);
                } else {
                    mShareUtils.upDateShareData(shareData);
                }

                mShareUtils.ShareBoard();
            }
        }
    }

    @Override
    public void onSelectCar(DbCarData info) {
        String carId = info.getCarId();
        if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.allCars)) {
            for (int i = 0; i < presenter.getCarDatasFromDb().size(); i++) {
                if (carId.equals(presenter.getCarDatasFromDb().get(i).getCarId())) {
                    changeViewMode(CarPositionMapPresenter.VIEW_MODE.normal);
                    sp_title.setSelection(i);
                    return;
                }
            }
        }
    }


    @Override
    public void onBodyStatesLoaded(List<BodyState> bodyStates) {

    }

    @Override
    public void refreshCarState(List<DbCarData> localCarDatas) {
        if (localCarDatas == null || localCarDatas.size() == 0) {
            if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.gps)) {
                showMyPosition();
                address.setText("");
                state.setText("");
                speed.setText("--km/h");
                time.setText("");
            }
            return;
        }


        address.setText(localCarDatas.get(0).getAddress());

        items.clear();
        // Each car is parsed, converted from GPS to Baidu coordinates and handed to a cluster
        // item; a bad or missing coordinate throws, is printed, and only that car is skipped.
        for (DbCarData dbCarData : localCarDatas) {
            try {
                double lng = Double.parseDouble(dbCarData.getLongitude());
                double lat = Double.parseDouble(dbCarData.getLatitude());
                LatLng tmpLatlng = new LatLng(lat, lng);
                LatLng baiduLatLng = BaiduMapTool.gpsToBaidu(tmpLatlng);
                // Set from the selected car's position, or from the first position seen while none
                // is set. showShareBoard shares this position.
                if (currentPos == null || currentCarId.equals(dbCarData.getCarId())) {
                    currentPos = baiduLatLng;
                }
                // In gps mode the map is cleared whenever a car other than the selected one is
                // met.
                if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.gps) && !currentCarId.equals(dbCarData.getCarId())) {
                    mMapManager.clearMap();
                }

                // A coordinate of exactly 0.0 counts as no position, so that car gets no marker
                // and does not update the live fields, though it may already have set currentPos
                // above.
                if (lng == 0.0 || lat == 0.0) {
                    continue;

                }
                // The item loads its image asynchronously and reports back through
                // loadItemFinishListenner, which adds it to items; it is not added here.
                new NewUserCarOnMapClusterItem(dbCarData, loadItemFinishListenner);
                // Called per drawn car, so when several cars are shown the live fields end up with
                // the last car in the list.
                updateRealTimeView(dbCarData);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateRealTimeView(DbCarData dbCarData) {
        // Status text comes from combining the device and running status codes.
        this.state.setText(Constants.getCarStatusByCode(dbCarData.getDeviceStatus(),dbCarData.getRunningStatus()));
        this.speed.setText(dbCarData.getSpeed() + "km/h");
        this.time.setText(dbCarData.getHappenDate());
    }

    @Override
    public void refreshCarInfo(CarData data) {
        if (data.getMember() != null) {
            owner.setText(data.getMember().getName());
            phone.setText(data.getMember().getMobile());
        }
        if (!TextUtils.isEmpty(data.getNextMaintain())) {
            this.tv_maintainDayValue.setText(data.getNextMaintain());
        } else {
            this.tv_maintainDayValue.setText("--");
        }
        if (!TextUtils.isEmpty(data.getNextInsurance())) {
            this.tv_insuranceDayValue.setText(data.getNextInsurance());
        } else {
            this.tv_insuranceDayValue.setText("--");
        }
        if (!TextUtils.isEmpty(data.getNextInspect())) {
            this.tv_annualDayValue.setText(data.getNextInspect());
        } else {
            this.tv_annualDayValue.setText("--");
        }
        if (!TextUtils.isEmpty(data.getBillAmount())) {
            this.tv_billAmountValue.setText(data.getBillAmount());
        } else {
            this.tv_billAmountValue.setText("--");
        }
    }

    @Override
    public void changeViewMode(CarPositionMapPresenter.VIEW_MODE mode) {
        poiSearchManager.hideLayout();
        switch (mode) {
            case normal:
                currentMode = CarPositionMapPresenter.VIEW_MODE.normal;
                btn_fence_mode.setVisibility(View.VISIBLE);
                btn_car_fault.setVisibility(View.VISIBLE);
                btn_drive_score.setVisibility(View.VISIBLE);
                tv_car_fault_number.setVisibility(View.VISIBLE);
                tv_drive_score.setVisibility(View.VISIBLE);
                btn_navigation.setVisibility(View.VISIBLE);
                rl_carInfo.setVisibility(View.VISIBLE);
                btn_realTime.setVisibility(View.VISIBLE);
                btn_drive_record.setVisibility(View.VISIBLE);
                btn_traffic_mode.setVisibility(View.VISIBLE);
                btn_person.setVisibility(View.VISIBLE);
                btn_stop.setVisibility(View.GONE);
                btn_start_track.setVisibility(View.GONE);
                rl_track_info.setVisibility(View.GONE);
                btn_history_track.setVisibility(View.GONE);
                mCarListview.setVisibility(View.GONE);

                btn_achievement.setVisibility(View.GONE);
                btn_share_location.setVisibility(View.GONE);
                btn_drive_data.setVisibility(View.VISIBLE);
                btn_findCar.setVisibility(View.GONE);
                rl_realTime.setVisibility(View.GONE);
                btn_park_list.setVisibility(View.GONE);
                // Returning to normal clears the drawn trip and polyline, rebuilds the full title
                // list and stops both playback and polling.
                polyline = null;
                mMapManager.clearMap();
                initTitle(presenter.getCarDatasFromDb(), currentCarId);
                stopCarTrace();
                stopRealTimeLocationTimer();
                break;
            case fence:
                // Fence mode changes no button visibility; it only unchecks the person button,
                // hides the overlay and stops device location so the fence stays in view.
                btn_person.setChecked(false);
                if (controlView != null) {
                    controlView.cancelBodyStatesTimer();

                    controlView.setVisibility(View.INVISIBLE);
                }
                if (!currentMode.equals(CarPositionMapPresenter.VIEW_MODE.fence)) {
                    currentMode = CarPositionMapPresenter.VIEW_MODE.fence;
                }
                mMapManager.stopLocaltion();
                break;
            case gps:
                btn_person.setChecked(false);
                if (controlView != null) {
                    controlView.cancelBodyStatesTimer();

                    controlView.setVisibility(View.INVISIBLE);
                }
                currentMode = CarPositionMapPresenter.VIEW_MODE.gps;
                btn_fence_mode.setVisibility(View.GONE);
                btn_car_fault.setVisibility(View.GONE);
                btn_drive_score.setVisibility(View.GONE);
                tv_car_fault_number.setVisibility(View.GONE);
                tv_drive_score.setVisibility(View.GONE);
                btn_navigation.setVisibility(View.GONE);
                rl_carInfo.setVisibility(View.GONE);
                btn_realTime.setVisibility(View.GONE);
                btn_drive_record.setVisibility(View.GONE);
                btn_traffic_mode.setVisibility(View.GONE);

                btn_stop.setVisibility(View.GONE);
                btn_drive_data.setVisibility(View.GONE);

                btn_start_track.setVisibility(View.GONE);
                rl_track_info.setVisibility(View.GONE);
                btn_history_track.setVisibility(View.GONE);
                btn_achievement.setVisibility(View.GONE);
                btn_share_location.setVisibility(View.GONE);

                btn_person.setVisibility(View.VISIBLE);
                btn_findCar.setVisibility(View.VISIBLE);
                rl_realTime.setVisibility(View.VISIBLE);

                mMapManager.clearMap();
                // Polling starts here and resetTitle removes the all-cars entry, since live
                // tracking follows one car at a time.
                startRealTimeLocationTimer();
                resetTitle();

                mMapManager.stopLocaltion();
                break;
            case allCars:
                btn_person.setChecked(false);
                if (controlView != null) {
                    controlView.cancelBodyStatesTimer();

                    controlView.setVisibility(View.INVISIBLE);
                }
                currentMode = CarPositionMapPresenter.VIEW_MODE.allCars;
                mMapManager.stopLocaltion();
                btn_fence_mode.setVisibility(View.GONE);
                btn_car_fault.setVisibility(View.GONE);
                btn_drive_score.setVisibility(View.GONE);
                tv_car_fault_number.setVisibility(View.GONE);
                tv_drive_score.setVisibility(View.GONE);
                btn_navigation.setVisibility(View.GONE);
                btn_person.setVisibility(View.GONE);
                rl_carInfo.setVisibility(View.GONE);
                btn_realTime.setVisibility(View.GONE);
                btn_drive_record.setVisibility(View.GONE);
                rl_track_info.setVisibility(View.GONE);
                btn_traffic_mode.setVisibility(View.GONE);

                btn_drive_data.setVisibility(View.GONE);
                btn_stop.setVisibility(View.GONE);
                btn_start_track.setVisibility(View.GONE);
                btn_history_track.setVisibility(View.GONE);
                btn_achievement.setVisibility(View.GONE);
                btn_share_location.setVisibility(View.GONE);
                btn_findCar.setVisibility(View.GONE);
                rl_realTime.setVisibility(View.GONE);

                mMapManager.clearMap();
                mMapManager.stopLocaltion();


                // Gathers every car from the presenter's map and keeps only those with at least
                // one terminal, since the others have no position to draw.
                List<DbCarData> newCarDatasList = new ArrayList<DbCarData>();
                Iterator it = presenter.getCarDatasMap().keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    newCarDatasList.add(presenter.getCarDatasMap().get(key));
                }
                List<DbCarData> terCarDatasList = new ArrayList<DbCarData>();
                for (DbCarData dbCarData : newCarDatasList) {
                    if (dbCarData.getTerminalAbilityDataRealmList() != null && dbCarData.getTerminalAbilityDataRealmList().size() != 0) {
                        terCarDatasList.add(dbCarData);
                    }
                }


                // Feeds the filtered cars straight into refreshCarState, so all of them are drawn
                // as cluster items in this mode.
                refreshCarState(terCarDatasList);
                break;
            case track:
                btn_person.setChecked(false);
                if (controlView != null) {
                    controlView.cancelBodyStatesTimer();

                    controlView.setVisibility(View.INVISIBLE);
                }
                currentMode = CarPositionMapPresenter.VIEW_MODE.track;
                btn_fence_mode.setVisibility(View.GONE);
                btn_car_fault.setVisibility(View.GONE);
                btn_drive_score.setVisibility(View.GONE);
                tv_car_fault_number.setVisibility(View.GONE);
                tv_drive_score.setVisibility(View.GONE);
                btn_navigation.setVisibility(View.GONE);
                btn_person.setVisibility(View.VISIBLE);
                rl_carInfo.setVisibility(View.GONE);
                btn_realTime.setVisibility(View.GONE);
                btn_drive_record.setVisibility(View.GONE);
                btn_traffic_mode.setVisibility(View.GONE);
                btn_drive_data.setVisibility(View.GONE);
                btn_findCar.setVisibility(View.GONE);
                rl_realTime.setVisibility(View.GONE);

                btn_share_location.setVisibility(View.GONE);

                rl_track_info.setVisibility(View.VISIBLE);
                btn_stop.setVisibility(View.VISIBLE);
                btn_start_track.setVisibility(View.VISIBLE);
                btn_history_track.setVisibility(View.VISIBLE);
                btn_achievement.setVisibility(View.VISIBLE);
                mMapManager.clearMap();
                // Track mode also drops the all-cars entry; the trip itself is loaded by
                // onItemSelected or onActivityResult.
                resetTitle();
                mMapManager.stopLocaltion();
                break;

        }
    }


    @Override
    public void onFenceDataLoaded(FenceData data) {
        // Each loaded fence is drawn by a new CarFenceUtil bound to the current map manager.
        new CarFenceUtil(mMapManager).showFenceOnMap(data);
    }

    /**
     * Shares the car location with type and source 306; the coordinates come from currentPos when
     * set, otherwise from the stored device location.
     */
    void showShareBoard() {
        ShareData shareData = new ShareData();
        shareData.setShareType(ShareUtils.getShareType(306, mContext));
        shareData.setTargetUrl("");
        shareData.setShareFuncName(mContext.getString(R.string.carLocation));
        shareData.setShareImageUrl("");
        shareData.setShareTitle(mContext.getString(R.string.carLocation));
        shareData.setShareText("");
        shareData.setShareCarId(currentCarId);

        shareData.setFromString(306);
        if (currentPos == null) {
            shareData.setLatitude("" + pApplication.getDataPreferences().getLatitude());
            shareData.setLongitude("" + pApplication.getDataPreferences().getLontitude());
        } else {
            shareData.setLatitude(String.valueOf(currentPos.latitude));
            shareData.setLongitude(String.valueOf(currentPos.longitude));
        }


        if (mShareUtils == null) {
            mShareUtils = new ShareUtils(this, null, false, shareData);
        } else {
            mShareUtils.upDateShareData(shareData);
        }

        mShareUtils.ShareBoard();
    }

    /**
     * While the control overlay is visible, every stage of a pan or zoom re-anchors it to the
     * first item's position with a 75 dp offset so it stays on the car.
     */
    MapManager.OnMapStatusChangeListener mapStatusChangeListener = new MapManager.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            if (controlView != null && controlView.isShown()) {
                if (items != null && items.size() > 0) {
                    mMapManager.updateAppendView(controlView, items.get(0).getPosition(), DensityUtil.dip2px(75));

                }
            }
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            if (controlView != null && controlView.isShown()) {
                if (items != null && items.size() > 0) {
                    mMapManager.updateAppendView(controlView, items.get(0).getPosition(), DensityUtil.dip2px(75));

                }
            }
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (controlView != null && controlView.isShown()) {
                if (items != null && items.size() > 0) {
                    mMapManager.updateAppendView(controlView, items.get(0).getPosition(), DensityUtil.dip2px(75));

                }
            }

        }

    };
    /**
     * Runs when a cluster item's image is ready: adds it to items, draws it, extends the track
     * line in track mode, zooms to fit the items and shows or hides the control overlay depending
     * on mode.
     */
    NewUserCarOnMapClusterItem.ClusterItemLoadListenner loadItemFinishListenner = new NewUserCarOnMapClusterItem.ClusterItemLoadListenner() {
        @Override
        public void onImageLoadFinish(MapClusterItem clusterItem) {
            if (mMapManager != null) {
                items.add(clusterItem);
                // Outside allCars only the first item is kept: for example with [A] loaded, adding
                // B gives [A, B] and B at index 1 is removed again.
                if (!currentMode.equals(CarPositionMapPresenter.VIEW_MODE.allCars) && items.size() > 1) {
                    items.remove(1);
                }
                mMapManager.setClusterManagerItems(items);
                if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.track)) {
                    int color = 0;
                    List<LatLng> tracks = new ArrayList<LatLng>();
                    // An existing line is taken apart into its points and removed, so the redrawn
                    // line gets the new position appended and uses a fixed non-zero colour.
                    if (polyline != null) {
                        tracks = polyline.getPoints();
                        polyline.remove();
                        color = 0xAAFF0000;
                    } else {
                        // With no line yet the position is added twice, giving two identical
                        // points so the size check below already passes on the first item.
                        tracks.clear();
                        tracks.add(clusterItem.getPosition());
                    }
                    mMapManager.showMap(mMapManager.getCurrentZoom(), clusterItem.getPosition());
                    tracks.add(clusterItem.getPosition());
                    // A line is drawn only from two points on.
                    if (tracks.size() >= 2) {
                        polyline = (Polyline) mMapManager.addOverlay(tracks, 5, color);
                    }
                }
                mMapManager.zoomToSpan(items);
                // In normal mode the overlay shows the first item's car and starts body-state
                // polling; it is created once and afterwards only updated and moved. In other
                // modes polling stops and the overlay is hidden.
                if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.normal)) {
                    if (controlView == null) {
                        controlView = new ControlView(mContext, listener);
                        controlView.updateCarInfo(((NewUserCarOnMapClusterItem) items.get(0)).getDbCarData());
                        controlView.startGetBodyStatesTimer();

                        mMapManager.addAppendView(controlView, items.get(0).getPosition(), DensityUtil.dip2px(75));
                        controlView.setVisibility(View.VISIBLE);
                    } else {
                        controlView.updateCarInfo(((NewUserCarOnMapClusterItem) items.get(0)).getDbCarData());
                        controlView.startGetBodyStatesTimer();

                        mMapManager.updateAppendView(controlView, items.get(0).getPosition(), DensityUtil.dip2px(75));
                        controlView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (controlView != null) {
                        controlView.cancelBodyStatesTimer();

                        controlView.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }
    };
    /**
     * Successful commands trigger nothing on this screen.
     */
    ControlView.OnControlSuccessListener listener = new ControlView.OnControlSuccessListener() {
        @Override
        public void onControlSuccess() {
        }
    };
    /**
     * Playback timer; startTimer, stopCarTrace and pauseCarTrace cancel it and replace or null it.
     */
    private Timer mTimer = null;

    @Override
    public boolean onClusterClick(Cluster<MapClusterItem> cluster) {
        Collection<MapClusterItem> items = cluster.getItems();
        List<DbCarData> infos = new ArrayList<DbCarData>();
        for (MapClusterItem item : items) {
            if (item instanceof NewUserCarOnMapClusterItem) {
                DbCarData state = ((NewUserCarOnMapClusterItem) item).getDbCarData();
                infos.add(state);
            }
        }
        mCarListview.updateData(infos);
        mCarListview.setVisibility(View.VISIBLE);

        mMapManager.updateAppendView(mCarListview, cluster.getPosition(), -81);
        return false;
    }

    @Override
    public boolean onClusterItemClick(MapClusterItem item) {
        if (item instanceof NewUserCarOnMapClusterItem) {
            String carId = ((NewUserCarOnMapClusterItem) item).getDbCarData().getCarId();
            if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.allCars)) {
                for (int i = 0; i < presenter.getCarDatasFromDb().size(); i++) {
                    if (carId.equals(presenter.getCarDatasFromDb().get(i).getCarId())) {
                        changeViewMode(CarPositionMapPresenter.VIEW_MODE.normal);
                        sp_title.setSelection(i);
                        return false;
                    }
                }
            } else if (currentMode.equals(CarPositionMapPresenter.VIEW_MODE.normal)) {
            }
        }
        return false;
    }

    HomeRightPopupWindow popWindow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 5678) {
                // The fence id is read from data without a null check.
                String fenceId = data.getStringExtra("fenceId");
                this.mMapManager.clearMap();
                changeViewMode(CarPositionMapPresenter.VIEW_MODE.fence);
                presenter.queryFenceData(fenceId);
            }
            if (requestCode == 1111) {
                if (mMapManager.isMapLoaded()) {
                    presenter.queryCarInfoList();
                }
            }
            if (requestCode == 9999) {
                if (mMapManager.isMapLoaded()) {
                    presenter.loadCarBodyState(currentCarId);
                }
            }
            if (requestCode == 4567) {//具体轨迹
                // Before a new trip is shown, playback stops and the map is cleared so the old
                // trip and marker do not remain.
                stopCarTrace();
                mMapManager.clearMap();
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String initType = bundle.getString("type");
                    if (initType == null) {
                        showErrorMessage("", "初始化错误");
                    } else {
                        int driveBehavior;
                        switch (initType) {
                            // Single trips are fetched again by id through the presenter; a merged
                            // track is drawn straight from the bundled data. driveBehavior
                            // defaults to -1 when absent.
                            case "icontrack":
                            case "normaltrack":
                                this.trackShareType = "6";
                                this.mTrackData = (CarTrackData) bundle.getSerializable("data");
                                driveBehavior = bundle.getInt("driveBehavior", -1);
                                presenter.getCarTrackInfo(mTrackData.getId(), driveBehavior);
                                break;
                            case "mergetrack":
                                this.trackShareType = "7";
                                this.mTrackData = (CarTrackData) bundle.getSerializable("data");
                                driveBehavior = bundle.getInt("driveBehavior", -1);
                                onLatestCarTrackLoaded(mTrackData, driveBehavior);

                                break;
                            case "orderBill":
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the car's own icon path when the presenter has one, otherwise the bundled default icon;
     * both routes end in downLoadIconFinished, which starts the timer.
     */
    void playCarTrace() {
        CarImgData mCarImgData = presenter.queryCarIcon(currentCarId);
        if (mCarImgData != null) {
            initCarIcon(mCarImgData.getPath());
        } else {
            downLoadIconFinished(getDefaultCarIcon());
        }
    }

    /**
     * Decodes the bundled car icon used whenever no downloaded icon is available.
     */
    Bitmap getDefaultCarIcon() {
        Resources res = getResources();
        return BitmapFactory.decodeResource(res, R.drawable.icon_car4);
    }

    void initCarIcon(String path) {
        // Shows the bundled icon while loading, for an empty URI and on failure, caches in memory
        // and on disk, and decodes as RGB_565.
        DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_car4)
                .showImageForEmptyUri(R.drawable.icon_car4)
                .showImageOnFail(R.drawable.icon_car4)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(android.graphics.Bitmap.Config.RGB_565)

                .displayer(new SimpleBitmapDisplayer())
                .build();

        // Requests "blue.png" under the car's path with a target size of 19 by 38; failure and
        // cancellation fall back to the default icon, so every outcome reaches
        // downLoadIconFinished.
        ImageLoader.getInstance().loadImage(
                Common.DOWNLOAD_URL + path + "/blue.png",
                new ImageSize(19, 38), mDisplayImageOptions,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        LogUtils.e("onLoadingStarted", imageUri);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        downLoadIconFinished(getDefaultCarIcon());
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        downLoadIconFinished(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        downLoadIconFinished(getDefaultCarIcon());

                    }
                });
    }

    /**
     * Creates the playback marker only when no bitmap or marker exists yet; after a pause both
     * remain, so the same marker is reused and playback resumes from pointIndex. It needs at least
     * one playback point, which the start button ensures.
     */
    void downLoadIconFinished(Bitmap bitmap) {
        if (mbitmap == null || carMarker == null) {
            // The icon is scaled to 14 by 28 dp, rotated to the first point's direction and
            // anchored at its centre on that point.
            mbitmap = ThumbnailUtils.extractThumbnail(bitmap,DensityUtil.dip2px(14), DensityUtil.dip2px(28));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromBitmap(ImageUtil.rotationBitmap(mbitmap,String.valueOf(carTraceInfos.get(0).direct)));
            carMarker = mMapManager.addMarker(bitmapDescriptor, carTraceInfos.get(0).pos, 0.5f, 0.5f);
        }
        startTimer();
    }

    /**
     * Replaces any running playback timer with a daemon timer whose first tick is at 100 ms and
     * then every 500 ms; each tick posts an empty message to mHandler. For example 20 points take
     * about 10 seconds.
     */
    void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer(true);
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                mHandler.sendMessage(msg);
            }
        };
        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, 100, 500);
        }

    }

    /**
     * Ends playback fully: resets the index, cancels the timer and task, drops queued ticks,
     * removes the marker and recycles its icon and the scaled bitmap, so the next play starts from
     * the first point.
     */
    void stopCarTrace() {
        pointIndex = 0;
        btn_start_track.setSelected(false);
        if(mTimer != null){
            mTimer.cancel();
            mTimer  =null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Removing queued messages keeps a tick posted just before cancellation from drawing after
        // the stop.
        mHandler.removeCallbacksAndMessages(null);
        if(carMarker != null) {
            carMarker.getIcon().recycle();
            carMarker.remove();
            carMarker = null;
        }
        if(mbitmap !=null){
            mbitmap.recycle();
            mbitmap = null;
        }


    }

    /**
     * Stops the ticks but keeps pointIndex, the marker and the bitmap, so playing again continues
     * from the same point.
     */
    void pauseCarTrace(){
        btn_start_track.setSelected(false);
        if(mTimer != null){
            mTimer.cancel();
            mTimer  =null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
    /**
     * Set from ability "17" in onItemSelected and read by the fault button.
     */
    boolean isTest = false;

    /**
     * One playback step: while pointIndex is within the points it redraws the marker at that
     * point, then advances the index. For example with 3 points, ticks 0, 1 and 2 draw, tick 3
     * draws nothing and makes the index 4, and the next tick sees 4 > 3 and stops playback.
     */
    void drawCarPositionOnMap() {
        if (carTraceInfos != null && pointIndex > carTraceInfos.size()) {
            stopCarTrace();
            btn_start_track.setSelected(false);
            return;
        }
        if (mbitmap != null && carMarker != null) {

            // The old marker's icon is recycled and the marker removed before a new marker is
            // added with the icon rotated to this point's direction.
            if (carTraceInfos.size() > pointIndex) {
                String dirct = String.valueOf(carTraceInfos.get(pointIndex).direct);
                carMarker.getIcon().recycle();
                carMarker.remove();
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                        .fromBitmap(ImageUtil.rotationBitmap(mbitmap, dirct));
                carMarker.remove();
                carMarker = mMapManager.addMarker(bitmapDescriptor, carTraceInfos.get(pointIndex).pos, 0.5f, 0.5f);
            }
        }
        pointIndex++;
    }
}
