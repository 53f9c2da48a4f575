/*
 * Runs the home screen: a map that shows either the user's own location or the selected car with a
 * floating ControlView, a car picker in the title, a function grid, a message category list, and
 * fault and drive-score badges. The HomeView callbacks (initTitle, showCarPositions,
 * refreshLatestCarFaultInfo and others) receive data, and initTitle hands the chosen index to
 * onItemClick(int), which sets currentCarId and isTest and asks the presenter for car state,
 * faults and scores. The fields currentCarId, items, controlView and isPersonMode are shared by
 * the map callbacks, the buttons and the navigation results. Loading waits, through needLoadData,
 * until the fragment is resumed and visible; onMapLoaded covers the case where the map was not
 * ready yet. Scanned QR results come back through onActivityResult, and checkResult sorts them
 * into web, shop change, fleet, move-car or robot-login actions.
 */
package cn.melsavan.icfw.home.mvp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.MessageListAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.AbilityInfo;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.car_module.mvp.ui.view.MapCluster.NewUserCarOnMapClusterItem;
import cn.melsavan.icfw.car_module.utils.CarCheckUtil;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.FunctionMenuItemUpdate;
import cn.melsavan.icfw.domain.UpdateUnreadLabel;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.home.dagger.DaggerHomeComponent;
import cn.melsavan.icfw.home.dagger.HomeModule;
import cn.melsavan.icfw.home.mvp.HomeContract;
import cn.melsavan.icfw.home.mvp.HomePresenter;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.ui.ControlView;
import cn.melsavan.icfw.ui.FunctionGridView;
import cn.melsavan.icfw.ui.HomeRightPopupWindow;
import cn.melsavan.icfw.ui.TitleCarListPopView;
import cn.melsavan.icfw.ui.TrafficRestrictionViewController;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.FunctionResourse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.melsavan.commonres.fragment.LmkjBaseFragment;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.melsavan.frame.utils.DataHelper;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsCheckableTextView;
import com.zxing.activity.CaptureActivity;

import entity.TagData;

import icfw.melsavan.cn.maplib.baiduHelper.MapManager;
import icfw.melsavan.cn.maplib.baiduHelper.clusterItem.MapClusterItem;
import icfw.melsavan.cn.maplib.location.RadarSearchHelper;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import iconfont.VfacFont;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.JSWebUtil;
import utils.LogUtils;

/**
 * Acts as the MVP view for HomePresenter and as the listener for the popup menu, the message list,
 * the map's load and click events, and the title car picker. Both AdapterView and
 * TitleCarListPopView define onItemClick, so the fragment has two overloads: one takes a list row
 * and the other takes a car index.
 */
public class HomeFragment extends LmkjBaseFragment<HomePresenter> implements HomeContract.HomeView,
        HomeRightPopupWindow.OnPopupItemClickListener, AdapterView.OnItemClickListener, MapManager.OnMapLoadCallBack, MapManager.OnMapClickListener,
        TitleCarListPopView.OnItemClickListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_right1)
    ImageView iv_right1;
    @BindView(R.id.ll_services_grid)
    FunctionGridView ll_services_grid;
    @BindView(R.id.lv_messageList)
    ListView lv_messageList;

    @BindView(R.id.btn_car_fault)
    Button btn_car_fault;

    @BindView(R.id.btn_person)
    View btn_person;

    @BindView(R.id.btn_traffic_mode)
    View btn_traffic_mode;

    @BindView(R.id.xianxing)
    TextView xianxing;
    /**
     * Set on every resume and cleared once initAllData has run while the fragment is visible. If
     * the fragment resumes while hidden, onHiddenChanged uses this flag to do the deferred load
     * the first time it becomes visible.
     */
    private boolean needLoadData = false;
    @BindView(R.id.ib_back)
    View ib_back;
    @BindView(R.id.tv_car_fault_number)
    TextView tv_car_fault_number;
    @BindView(R.id.rl_car_fault)
    RelativeLayout rl_car_fault;
    @BindView(R.id.tv_drive_score)
    TextView tv_drive_score;
    @BindView(R.id.rl_drive_score)
    RelativeLayout rl_drive_score;
    HomeRightPopupWindow popWindow;
    /**
     * Id of the selected car. It starts empty, so initTitle falls back to index 0 until a car is
     * chosen. onItemClick(int) sets it, and so does the CarMapActivity result (request 520). The
     * grid, badges and map click all read it.
     */
    private String currentCarId = "";

    TitleCarListPopView popView;

    /**
     * Request code for the QR scanner, which onQrItemClick launches. onActivityResult matches on
     * it to parse the scanned text.
     */
    public static final int CAPTURE = 666;

    /**
     * A daemon timer, so it never keeps the process alive. startMapClickableTimer replaces it on
     * each resume, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer mapClickableTimer = new Timer(true);

    /**
     * A daemon timer that fires once, 6 s after initData, to run the rating-prompt check on the
     * main thread through myHandler.
     */
    private Timer checkToMarketTimer = new Timer(true);

    private RadarSearchHelper raSearch = null;

    private MessageListAdapter categoryMessageAdapter;
    /**
     * True only when the selected car's terminal abilities include the code "17". onCarFaultClick
     * needs it before it starts a fault check. onItemClick(int) resets it to false for each
     * selected car.
     */
    boolean isTest = false;

    /**
     * Stays false for 1200 ms after each resume, so onMapClick ignores taps that land while the
     * map is still settling.
     */
    private boolean isMapClickable;
    /**
     * True while the map follows the user's location (showMyPosition), and false while it shows
     * the selected car. onChangeModeClick reads it to decide which way to switch.
     */
    private boolean isPersonMode = false;
    /**
     * Index into homeTitles and the presenter's car list for the car shown in the title. It is 0
     * when there are no cars or currentCarId is not found.
     */
    private int checkedIndex = 0;
    private BaseRole currentRole;

    /**
     * One entry per car plate, or a single "my position" entry when there are no cars.
     * onItemClick(int) reads it by index to set the title text.
     */
    public String[] homeTitles;

    private CommonTextAlertDialog commonTextAlertDialog;
    private MapManager mMapManager;
    /**
     * The floating car-control panel anchored above the first map item. It is null while the
     * user's own location is shown; showMyPosition drops it and loadItemFinishListener recreates
     * it.
     */
    public ControlView controlView;

    CarCheckUtil mCarCheckUtil;
    /**
     * Passed to each ControlView as its success callback. It does nothing, so a successful control
     * action causes no refresh here.
     */
    ControlView.OnControlSuccessListener controlSuccessListener = () -> {};

    /**
     * Cluster items on the map. loadItemFinishListener keeps at most one entry in it, and the map
     * status listener and the ControlView anchor both use items.get(0).
     */
    List<MapClusterItem> items = new ArrayList<>();

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.makeText(getContext(), message);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger graph with a HomeModule wrapping this view. This injects mPresenter,
        // which every later call depends on, so it must run before initData.
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The current role decides which grid functions exist and how doFuction runs each one,
        // including the title-bar help button and the badge clicks.
        currentRole = new RoleManager(getActivity()).getRole();
        // Logged-in users get their real message categories. Guests get the default manager list,
        // so the message list is filled either way.
        if(
                ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            mPresenter.loadAllMessages();
        } else {
            mPresenter.initManagerMessageList();
        }
        mPresenter.queryServiceList();
        mCarCheckUtil = new CarCheckUtil(getActivity());
        // The fault checker needs the user id before onCarFaultClick calls startCheckCarTrouble.
        mCarCheckUtil.setUserId(ArmsUtils.obtainAppComponentFromContext(getActivity()).userService().getUserId());
        popWindow = new HomeRightPopupWindow(getActivity());
        // The popup shows its first entry and hides its third. Its clicks arrive in onQrItemClick,
        // onAddCarClick and onAddFriendClick.
        popWindow.setThirdBtnShow(false);
        popWindow.setFirstBtnShow(true);
        popWindow.setOnPopupItemClickListener(this);
        ((IconicsCheckableTextView) ib_back).setText("");
        ((IconicsCheckableTextView) ib_back).setCheckedDrawableStart(new IconicsDrawable(getActivity(), VfacFont.Icon.fon_service_shop_info).sizeDp(18).color(getResources().getColor(R.color.commonRes_colorAccent)));
        ((IconicsCheckableTextView) ib_back).setDrawableStart(new IconicsDrawable(getActivity(), VfacFont.Icon.fon_service_shop_info).sizeDp(18).color(getResources().getColor(R.color.commonRes_colorAccent)));

        // MapManager is built with an empty Intent, so it gets no launch extras from here.
        Intent getIntent = new Intent();

        mMapManager = new MapManager(getIntent, mapView);
        mMapManager.setLoadMapFinishListener(this);
        mMapManager.setMapClickListener(this);
        // The status listener keeps the ControlView anchored to the car while the map pans or
        // zooms. Without it, the panel would drift away from the marker.
        mMapManager.setMapStatusChangeListener(mapStatusChangeListener);

        mMapManager.getBaiduMap().getUiSettings().setCompassEnabled(false);
        // hide the map's logo/zoom child view
        View zoom = mapView.getChildAt(1);
        // The type check protects against a child at index 1 that is some other view, which must
        // stay visible.
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        ((IconicsCheckableTextView) btn_traffic_mode).setChecked(false);
        lv_messageList.setOnItemClickListener(this);
        // Scheduled once per view creation. The rating check then runs 6 s later through
        // myHandler.
        startCheckToMarketTimer();
    }

    /**
     * Loads location and the car list each time the fragment becomes visible. The first call
     * builds the RadarSearchHelper with high-accuracy GPS, address, direction and bd09ll
     * coordinates. Later calls only ask it for a fresh location. Logged-in users get the car list
     * only when the map has already loaded, since onMapLoaded loads it otherwise. Guests get an
     * empty car list, which gives the "my position" title and the user-location view.
     */
    public void initAllData() {
        if (raSearch == null) {
            LocationClientOption mOption = new LocationClientOption();
            mOption.setOpenGps(true);//设置打开gps
            mOption.setCoorType("bd09ll");
            mOption.setIsNeedAddress(true);
            mOption.setNeedDeviceDirect(true);
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setProdName(getActivity().getPackageName());
            // Results go to MyLocationListener, which stores the address and coordinates and
            // refreshes the traffic-restriction label.
            MyLocationListener myListener = new MyLocationListener();
            raSearch = new RadarSearchHelper(getActivity(), myListener, mOption);
        } else {
            raSearch.requestLoaction();
        }
        if (ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            if (mMapManager.isMapLoaded()) {
                mPresenter.loadCarList();
            }
        } else {
            // Guests always start at index 0, the single "my position" title that initTitle builds
            // from the empty list.
            checkedIndex = 0;
            initTitle(new ArrayList<>());
        }
    }

    /**
     * TimerTask runs on the timer's own thread, while checkToMarket builds dialogs. The task
     * therefore only posts message 100, which myHandler handles on the main thread.
     */
    public void startCheckToMarketTimer() {
        checkToMarketTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = myHandler.obtainMessage();
                msg.what = 100;
                myHandler.sendMessage(msg);
            }
        }, 6000);
    }

    /**
     * Blocks map clicks at once, cancels any pending unblock, and schedules a new one 1200 ms
     * later. A fresh Timer is needed because a cancelled Timer rejects new tasks.
     */
    public void startMapClickableTimer() {
        isMapClickable = false;
        if (mapClickableTimer != null) {
            mapClickableTimer.cancel();
        }
        mapClickableTimer = new Timer(true);
        mapClickableTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This write happens on the timer thread and onMapClick reads it on the main
                // thread. The field is not volatile.
                isMapClickable = true;
            }
        }, 1200);
    }

    /**
     * Switches the map to the user's own location. It removes the ControlView and stops its status
     * polling, and sets the button label to offer the car view. The location is taken once rather
     * than followed continuously.
     */
    public void showMyPosition() {
        ((IconicsCheckableTextView) btn_person).setText("车辆位置");
        isPersonMode = true;
        // The view is nulled after hiding so that loadItemFinishListener builds a new panel the
        // next time a car is shown.
        if (controlView != null) {
            controlView.cancelBodyStatesTimer();
            controlView.setVisibility(View.INVISIBLE);
            controlView = null;
        }
        mMapManager.startLocaltion();
        mMapManager.setIsLocOnlyOnce(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Map taps are blocked again for 1200 ms on every resume.
        startMapClickableTimer();
        mMapManager.onResume();
        needLoadData = true;
        // When the fragment resumes while hidden, loading waits until onHiddenChanged reports it
        // as shown, because needLoadData stays true.
        if (!isHidden()) {
            initAllData();
            needLoadData = false;
            refresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mMapManager != null) {
            // Also resumes the map on start, so the map is resumed twice when onStart and onResume
            // both run.
            mMapManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Map resources are released first. The timers are then purged, cancelled and nulled so
        // neither fires after destruction.
        mMapManager.onDestory();
        if (mapClickableTimer != null) {
            mapClickableTimer.purge();
            mapClickableTimer.cancel();
            mapClickableTimer = null;
        }
        if (checkToMarketTimer != null) {
            checkToMarketTimer.purge();
            checkToMarketTimer.cancel();
            checkToMarketTimer = null;
        }
        if (controlView != null) {
            // Stops the ControlView's periodic status requests, which would otherwise keep running
            // after the fragment is gone.
            controlView.cancelBodyStatesTimer();
        }
        if (myHandler != null) {
            myHandler = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the deferred load only when the fragment is being shown and onResume could not load
        // because the fragment was hidden.
        if (!hidden && needLoadData) {
            initAllData();
            needLoadData = false;
            refresh();
        }
    }

    public void refresh() {
        // Posts an empty UpdateUnreadLabel event. This method takes no part in how the badge
        // recomputes the count.
        EventBus.getDefault().post(new UpdateUnreadLabel());
    }

    /**
     * 不论是自己定位还是，其他位置，都需要停止定位
     */

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop and the map pauses whenever the fragment leaves the foreground,
        // whichever mode is shown.
        mMapManager.stopLocaltion();
        mMapManager.onPause();
    }

    @Override
    public void onDestroyView() {
        // The fault checker and location helper are released here, together with the view.
        // raSearch is nulled so the next initAllData builds a new helper.
        mCarCheckUtil.onDestory();
        if (raSearch != null) {
            raSearch.destory();
            raSearch = null;
        }
        if(commonTextAlertDialog != null){
            commonTextAlertDialog.dismiss();
        }
        //解绑eventBus
        EventBus.getDefault().unregister(this);
        // EventBus is unregistered before super.onDestroyView, so onEventMainThread gets no events
        // once the views are gone.
        super.onDestroyView();
    }

    /**
     * Rebuilds the service grid whenever a FunctionMenuItemUpdate is posted. It does the same work
     * as updateFunctionList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FunctionMenuItemUpdate message) {
        if (ll_services_grid != null) {
            ll_services_grid.clearitemModels();
            // Takes the role's grid functions for 315 and keeps at most the first four.
            // MoreFunction is then added, so the grid has at most five cells. For example, six
            // functions become four plus MoreFunction.
            functionList = new RoleManager(getActivity()).getRole().getGridFunction(315);
            if (functionList.size() > 4) {
                functionList = functionList.subList(0, 4);
            }
            functionList.add(BaseRole.FUNCTION_ENUM.MoreFunction);
            for (BaseRole.FUNCTION_ENUM item : functionList) {
                FunctionResourse functionResourse = new FunctionResourse();
                int itemName = functionResourse.getFunctionName(item);
                VfacFont.Icon itemDrawable = functionResourse.getFunctionImage(item);
                int redPointCount = 0;
                // Each cell's id is the enum ordinal. The shared listener later matches that
                // ordinal against functionList to find which function was tapped. The red-point
                // count is always 0 here.
                ll_services_grid.registerMenuItem(itemName, itemDrawable, item.ordinal(), listener, redPointCount, -1);
            }
            ll_services_grid.init();
        }
    }

    /**
     * Receives location results from RadarSearchHelper. It stores the address parts and
     * coordinates through LocationDataHelper, then asks TrafficRestrictionViewController to show
     * the city's vehicle restriction in the xianxing label.
     */
    public class MyLocationListener implements RadarSearchHelper.RadarSearchListener {

        /**
         * 接收异步返回的定位结果，参数是BDLocation类型参数。
         *
         * @param location
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            LocationDataHelper.setCurrentProvince(getContext(), location.getProvince());
            LocationDataHelper.setCurrentCity(getContext(), location.getCity());
            LocationDataHelper.setCurrentDistrict(getContext(), location.getDistrict());
            LocationDataHelper.setCurrentStreet(getContext(), location.getStreet());
            LocationDataHelper.setLatitude(getContext(), location.getLatitude());
            LocationDataHelper.setLontitude(getContext(), location.getLongitude());
            new TrafficRestrictionViewController(getActivity(), xianxing).getVehicleRestriction(location.getCity());
            //到这一步，onReceive的动作就完成了
        }
    }

    /**
     * Clears the map and items, then shows the cars only when the list is non-empty and its first
     * car has a terminal. Each car with parsable non-zero coordinates starts an asynchronous
     * NewUserCarOnMapClusterItem, but only while the car-mode button is checked. Items reach the
     * map later through loadItemFinishListener, so the method returns without setting cluster
     * items. An empty list, or a first car without a terminal, unchecks the button and falls back
     * to the user's position.
     */
    @Override
    public void showCarPositions(List<DbCarData> carList) {
        mMapManager.clearMap();
        items.clear();
        if (!(carList == null || carList.size() <= 0 || !carList.get(0).isHaveTerminal())) {
            for (DbCarData data : carList) {
                try {
                    // A null or non-numeric coordinate throws, and the catch skips only that car.
                    // The rest of the loop goes on.
                    double lon = Double.parseDouble(data.getLongitude());
                    double lat = Double.parseDouble(data.getLatitude());
                    // A coordinate of exactly 0 counts as no position, so that car gets no marker.
                    if (!(lon == 0 || lat == 0)){
                        if(((IconicsCheckableTextView) btn_person).isChecked()) {
                            new NewUserCarOnMapClusterItem(data, loadItemFinishListener);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        ((IconicsCheckableTextView) btn_person).setChecked(false);
        showMyPosition();
        mMapManager.setClusterManagerItems(items);
    }

    /**
     * Called when a car item's image has loaded. The item is added, then index 1 is removed, so
     * only the first item to finish stays. For example, with [A] already present, B gives [A, B]
     * and then [A]. The map zooms to that item. A ControlView is created the first time and
     * updated later, and is anchored 75 dp above the car. It is made visible only while the
     * car-mode button is checked.
     */
    NewUserCarOnMapClusterItem.ClusterItemLoadListener loadItemFinishListener = new NewUserCarOnMapClusterItem.ClusterItemLoadListener() {

        @Override
        public void onImageLoadFinish(MapClusterItem item) {
            // mMapManager is checked because the image load may finish after the map is gone.
            if (mMapManager != null) {
                items.add(item);
                if (items.size() > 1) {
                    items.remove(1);
                }
                mMapManager.setClusterManagerItems(items);
                mMapManager.zoomToSpan(items);
                if (controlView == null) {
                    controlView = new ControlView(getActivity(), controlSuccessListener);
                    controlView.updateCarInfo(((NewUserCarOnMapClusterItem) items.get(0)).getDbCarData());
                    controlView.startGetBodyStatesTimer();
                    mMapManager.addAppendView(controlView, items.get(0).getPosition(), DensityUtil.dip2px(75));
                    if (btn_person != null && ((IconicsCheckableTextView) btn_person).isChecked()) {
                        controlView.setVisibility(View.VISIBLE);
                    }
                } else {
                    controlView.updateCarInfo(((NewUserCarOnMapClusterItem) items.get(0)).getDbCarData());
                    controlView.startGetBodyStatesTimer();
                    mMapManager.updateAppendView(controlView, items.get(0).getPosition(), DensityUtil.dip2px(75));
                    if (btn_person != null && ((IconicsCheckableTextView) btn_person).isChecked()) {
                        controlView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * On every phase of a map move (start, during, finish), the visible ControlView is re-placed
     * at the first item's position with the same 75 dp offset, so it stays on the car marker.
     */
    MapManager.OnMapStatusChangeListener mapStatusChangeListener = new MapManager.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            if (controlView != null && controlView.isShown() && items != null && items.size() > 0) {
                mMapManager.updateAppendView(controlView, items.get(0).getPosition(), DensityUtil.dip2px(75));
            }
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            if (controlView != null && controlView.isShown() && items != null && items.size() > 0) {
                mMapManager.updateAppendView(controlView, items.get(0).getPosition(), DensityUtil.dip2px(75));
            }
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (controlView != null && controlView.isShown() && items != null && items.size() > 0) {
                mMapManager.updateAppendView(controlView, items.get(0).getPosition(), DensityUtil.dip2px(75));
            }
        }
    };

    /**
     * Runs on the main thread. Message 100, posted by the 6 s timer, starts the rating check on
     * this thread so that it can build dialogs.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                checkToMarket();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the title picker from the car plates and selects the index whose car id equals
     * currentCarId. If no id matches, index 0 is used. For example, with ids [a, b, c] and
     * currentCarId "b", the index is 1. A null or empty list gives a single "my position" title. A
     * new TitleCarListPopView is created each time, and onItemClick(int) applies the selection at
     * once.
     */
    @Override
    public void initTitle(List<DbCarData> carList) {
        if (carList != null && carList.size() > 0) {
            homeTitles = new String[carList.size()];
            for (int i = 0; i < carList.size(); i++) {
                homeTitles[i] = carList.get(i).getCarPlateNumber();
            }
            // The else branch resets to 0 on each mismatch, but break stops at the first match, so
            // a matching id always wins.
            for (int i = 0; i < carList.size(); i++) {
                if (currentCarId.equals(carList.get(i).getCarId())) {
                    checkedIndex = i;
                    break;
                } else {
                    checkedIndex = 0;
                }
            }
        } else {
            homeTitles = new String[1];
            homeTitles[0] = "我的位置";
            checkedIndex = 0;
        }
        List<String> titleList = new ArrayList<String>();
        Collections.addAll(titleList, homeTitles);
        /**
         * 加载隐藏车列表
         */
        popView = new TitleCarListPopView(getActivity(), titleList, this);
        // onItemClick(int) then reads the presenter's car list with this same index, so that list
        // must be in the same order as carList.
        onItemClick(checkedIndex);
    }

    @Override
    public void refreshManagerMessageList(Map<String, MessageData> messageMap) {
        // A new adapter is built on every refresh. onItemClick reads categories from this same
        // adapter, so the list must be refreshed before any row can be tapped.
        categoryMessageAdapter = new MessageListAdapter(getActivity(), messageMap, false);
        lv_messageList.setAdapter(categoryMessageAdapter);
    }

    /**
     * Chooses what the fault badge shows, in priority order: a positive fault count, then a
     * positive warning count, then the score. null data, a check-up label with no number, or a
     * count that does not parse all show the default fault icon. For example, count "0", warnings
     * "3" and score "88" show the warning label with 3.
     */
    @Override
    public void refreshLatestCarFaultInfo(QueryCarFaultRecordLatestResponse data) {
        if (data == null) {
            btn_car_fault.setText("体检");
            rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_fault));
            tv_car_fault_number.setText("");
        } else {
            String faultCount = data.getCount();
            String warnCount = data.getWarnsCount();
            String drivescore = data.getScore();
            try {
                if (faultCount != null && !faultCount.isEmpty() && Integer.parseInt(faultCount) > 0) {
                    btn_car_fault.setText("故障");
                    rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_null));
                    tv_car_fault_number.setText(faultCount);
                } else if (warnCount != null && !warnCount.isEmpty() && Integer.parseInt(warnCount) > 0) {
                    btn_car_fault.setText("警告");
                    rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_null));
                    tv_car_fault_number.setText(warnCount);
                } else {
                    btn_car_fault.setText("体检");
                    if (drivescore == null || drivescore.isEmpty()) {
                        rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_fault));
                        tv_car_fault_number.setText("");
                    } else {
                        rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_null));
                        tv_car_fault_number.setText(drivescore);
                    }
                }
            } catch (Exception e) {
                btn_car_fault.setText("体检");
                rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_fault));
                tv_car_fault_number.setText("");
            }
        }
    }

    @Override
    public void refreshRecentDriveInfo(String scoreValue) {
        // An empty or null score shows the default drive icon with no text. Any other string is
        // shown as it is, on a plain background.
        if (scoreValue == null || scoreValue.isEmpty()) {
            rl_drive_score.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_drive));
            tv_drive_score.setText("");
        } else {
            tv_drive_score.setText(scoreValue);
            rl_drive_score.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_null));
        }
    }

    @Override
    public void toTel(String realPhone) {
        commonTextAlertDialog = new CommonTextAlertDialog(getActivity());
        commonTextAlertDialog.setTitle("挪车电话");
        commonTextAlertDialog.setMessage("电话：" + realPhone);
        commonTextAlertDialog.setPositiveButton("呼叫", view -> {
            commonTextAlertDialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + realPhone);
            intent.setData(data);
            startActivity(intent);
        });
    }

    @Override
    public void toLogin() {
        ARouter.getInstance().build("/login/LoginActivity").navigation();
    }

    @Override
    public void showBindingSuccessDialog() {
        commonTextAlertDialog = new CommonTextAlertDialog(getActivity());
        commonTextAlertDialog.setTitle(R.string.visitor_title);
        commonTextAlertDialog.setMessage("绑定成功！请在“我的-我的挪车码”查看详情");
        commonTextAlertDialog.setPositiveButton(getString(R.string.ok), view -> commonTextAlertDialog.dismiss());
    }

    @Override
    public void showYourOwnCodeDialog() {
        commonTextAlertDialog = new CommonTextAlertDialog(getActivity());
        commonTextAlertDialog.setTitle(R.string.visitor_title);
        commonTextAlertDialog.setMessage("这是属于您自己的二维码！");
        commonTextAlertDialog.setPositiveButton("知道了", view -> commonTextAlertDialog.dismiss());
    }

    @Override
    public void showNewCodeDialog(String deviceId, String carId) {
        commonTextAlertDialog = new CommonTextAlertDialog(getActivity());
        commonTextAlertDialog.setTitle(R.string.visitor_title);
        commonTextAlertDialog.setMessage("您已绑定其它挪车码，确定解绑并绑定此挪车码吗？");
        commonTextAlertDialog.setPositiveButton(getString(R.string.ok), view -> {
            commonTextAlertDialog.dismiss();
            mPresenter.updateMoveCarBinding(deviceId, carId);
        });
        commonTextAlertDialog.setNegativeButton(getString(R.string.cancelBtn), view -> commonTextAlertDialog.dismiss());
    }

    @Override
    public void refreshImUnread() {
        refresh();
    }

    @Override
    public void updateCommunityTags(List<TagData> tagDataList) {
        // The tags are written only while the activity is alive, since the write needs it as the
        // context. The list is stored as Gson JSON.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ShopIdUtils.putShopTags(getActivity(), ProjectionApplication.getGson().toJson(tagDataList));
        }
    }

    @Override
    public void createRobotRecordSuccess() {
        ArmsUtils.makeText(getContext(), "登录成功！");
    }

    @Override
    public void updateFunctionList() {
        if (ll_services_grid != null) {
            ll_services_grid.clearitemModels();
            functionList = new RoleManager(getActivity()).getRole().getGridFunction(315);
            if (functionList.size() > 4) {
                functionList = functionList.subList(0, 4);
            }
            functionList.add(BaseRole.FUNCTION_ENUM.MoreFunction);
            for (BaseRole.FUNCTION_ENUM item : functionList) {
                FunctionResourse functionResourse = new FunctionResourse();
                int itemName = functionResourse.getFunctionName(item);
                VfacFont.Icon itemDrawable = functionResourse.getFunctionImage(item);
                int redPointCount = 0;
                ll_services_grid.registerMenuItem(itemName, itemDrawable, item.ordinal(), listener, redPointCount, -1);
            }
            ll_services_grid.init();
        }
    }

    /**
     * Maps a tapped grid cell back to its function by comparing enum ordinals with the cell id.
     * Rescue and Insurance get the current car's bundle. Every other function gets null. Each
     * match is run through the current role.
     */
    private FunctionExtendMenuItemClickListener listener = new FunctionExtendMenuItemClickListener() {
        @Override
        public void onClick(int position, View item) {
            LogUtils.d("itemId", "itemId = " + position);
            for (BaseRole.FUNCTION_ENUM button : functionList) {
                if (button.ordinal() == position) {
                    Bundle bundle = null;
                    switch (button) {
                        case Rescue:
                            bundle = getCurrentCarData(currentCarId);
                            break;
                        case Insurance:
                            bundle = getCurrentCarData(currentCarId);
                            break;

                        default:
                            break;
                    }
                    currentRole.doFuction(button, bundle);
                }
            }
        }
    };

    /**
     * Declared after the listener that reads it. Instance fields still exist before any click, so
     * the order does not matter at runtime.
     */
    List<BaseRole.FUNCTION_ENUM> functionList = new ArrayList<>();

    @Override
    public void onQrItemClick() {
        // Opens the scanner with hand-input state 4. The result comes back to onActivityResult
        // under CAPTURE.
        ARouter.getInstance().build("/app/CaptureActivity")
                .withInt(CaptureActivity.HandInputState, 4)
                .navigation(getActivity(), CAPTURE);
    }

    @Override
    public void onAddCarClick() {
        // Adding a car needs a login, so guests are sent to the login screen instead.
        if (ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            ARouter.getInstance()
                    .build("/app/CarManagerActivity")
                    .navigation();
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        }
    }

    @OnClick(R.id.ib_back)
    public void onBackClick(View view) {
        ARouter.getInstance().build("/web/JsBaseActivity")
                .withSerializable("type", JSWebUtil.JS_TYPE.JS_SHOP_ABOUT).navigation();
    }

    @OnClick(R.id.title)
    public void onTitleClick(View v) {
        // Toggles the car picker as a drop-down under the title. Before initTitle has run, popView
        // is null and the tap does nothing.
        if (popView != null) {
            if (popView.isShowing()) {
                popView.dismiss();
            } else {
                popView.showAsDropDown(title, 0, 0);
            }
        }
    }

    @OnClick(R.id.iv_right1)
    public void onMoreClick(View view) {
        if (popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            popWindow.showPopupWindow(iv_right1);
        }
    }

    @OnClick(R.id.ll_right2)
    public void onKefuClick(View view) {
        currentRole.doFuction(BaseRole.FUNCTION_ENUM.OnlineHelp, null);
    }


    /**
     * Guests go straight to the drive analysis function. A logged-in user needs a stored car that
     * has a terminal and at least one terminal ability. Otherwise a no-terminal or car-unavailable
     * toast is shown.
     */
    @OnClick(R.id.rl_drive_score)
    public void onDriveScoreClick(View view) {
        if (!ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            currentRole.doFuction(BaseRole.FUNCTION_ENUM.DriveBehaviourAnalysis, getCurrentCarData(currentCarId));
            return;
        }

        //判断车辆是否有终端，没有则不进入
        DbCarData carData = mPresenter.getCarDataFromDbByCarId(currentCarId);
        if(carData != null) {
            List<TerminalAbilityData> terminalAbilityDataList = carData.getTerminalAbilityDataRealmList();
            if(!carData.isHaveTerminal() || terminalAbilityDataList == null || terminalAbilityDataList.size() == 0){
                ArmsUtils.makeText(getContext(), getString(R.string.carNoTerminal));
            } else {
                currentRole.doFuction(BaseRole.FUNCTION_ENUM.DriveBehaviourAnalysis, getCurrentCarData(currentCarId));
            }
        } else {
            ArmsUtils.makeText(getContext(), getString(R.string.carUnAble));
        }
    }

    /**
     * Guests go straight to the fault-check function. A logged-in user's car must be stored and
     * have a terminal and terminal abilities, and it must also have the ability that sets isTest.
     * Only then does startCheckCarTrouble run with that ability list.
     */
    @OnClick(R.id.rl_car_fault)
    public void onCarFaultClick(View view) {
        if (!ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            currentRole.doFuction(BaseRole.FUNCTION_ENUM.CarTroubleCheck, getCurrentCarData(currentCarId));
            return;
        }

        //判断车辆是否有终端，没有则不进入
        DbCarData carData = mPresenter.getCarDataFromDbByCarId(currentCarId);
        if(carData != null) {
            List<TerminalAbilityData> terminalAbilityDataList = carData.getTerminalAbilityDataRealmList();
            if(!carData.isHaveTerminal() || terminalAbilityDataList == null || terminalAbilityDataList.size() == 0){
                ArmsUtils.makeText(getContext(), getString(R.string.carNoTerminal));
            } else {
                if (!isTest) {
                    ArmsUtils.makeText(getContext(), getString(R.string.carUntestable));
                } else {
                    mCarCheckUtil.startCheckCarTrouble(currentCarId, terminalAbilityDataList);
                }
            }
        } else {
            ArmsUtils.makeText(getContext(), getString(R.string.carUnAble));
        }
    }

    @OnClick(R.id.btn_traffic_mode)
    public void onTrafficModeClick(View view) {
        // The view's selected state serves as the toggle, so each tap flips the map's traffic
        // layer.
        Boolean isOn = !btn_traffic_mode.isSelected();
        btn_traffic_mode.setSelected(isOn);
        mMapManager.setTrafficEnabled(isOn);
    }

    /**
     * Toggles between the user's position and the selected car, and is ignored for guests.
     * Switching to the car needs a stored car list; a car without a terminal shows a toast and
     * stays on the user's position. Otherwise the presenter queries the car state and location
     * stops. Switching back clears the map items and calls showMyPosition.
     */
    @OnClick(R.id.btn_person)
    public void onChangeModeClick(View view) {
        if (!ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()){
         return;
        }
        if (isPersonMode) {
            if (currentCarId == null || mPresenter.getLocalCarDataMap() == null || mPresenter.getLocalCarDataMap().size() == 0) {
                ArmsUtils.makeText(getContext(), "您尚未绑定车辆信息");
            } else if (mPresenter.getCarDataFromDbByCarId(currentCarId) != null && !mPresenter.getCarDataFromDbByCarId(currentCarId).isHaveTerminal()) {
                if (ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
                    ArmsUtils.makeText(getContext(), "车辆未绑定设备，无法获取位置信息！");
                    ((IconicsCheckableTextView) btn_person).setChecked(false);
                    ((IconicsCheckableTextView) btn_person).setText("车辆位置");
                }
            } else {
                ((IconicsCheckableTextView) btn_person).setText("用户位置");
                mPresenter.queryCarState(currentCarId);
                isPersonMode = false;
                mMapManager.stopLocaltion();
            }
        } else {
            if (items != null) {
                items.clear();
                mMapManager.setClusterManagerItems(items);
            }
            ((IconicsCheckableTextView) btn_person).setChecked(false);
            showMyPosition();
        }
    }

    /**
     * Returns null for a null or empty id, so functions that use the bundle get no car. Otherwise
     * the bundle carries the car id, the user id and the origin "home".
     */
    Bundle getCurrentCarData(String carId) {
        Bundle bundle = null;
        if (carId != null && !TextUtils.isEmpty(carId)) {
            bundle = new Bundle();
            bundle.putString("carid", carId);
            bundle.putString("userid", ArmsUtils.obtainAppComponentFromContext(getActivity()).userService().getUserId());
            bundle.putString("from", "home");
        }
        return bundle;
    }

    /**
     * Guests are sent to login. For a logged-in user, the tapped category is marked read through
     * the presenter with "0" and the list is redrawn. The category is mapped to a display title
     * (community, service, car, or system for anything else). The content screen opens under
     * request 111, whose result reloads the messages.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            toLogin();
            return;
        }
        String msgCategory = categoryMessageAdapter.getItem(position).getMsgCategory();
        refreshRedCirclesByCategory(msgCategory);
        categoryMessageAdapter.notifyDataSetChanged();
        String title = msgCategory.equals("community") ? "小V社区" : (msgCategory.equals("service") ? "小V服务" : (msgCategory.equals("car") ? "小V车辆" : "小V系统"));
        ARouter.getInstance().build("/app/MessageContentActivity")
                .withString("title", title)
                .withString("category", categoryMessageAdapter.getItem(position).getCategory())
                .navigation(getActivity(), 111);
    }

    public void refreshRedCirclesByCategory(String msgCategory) {
        mPresenter.refreshRedCirclesByCategory(msgCategory, "0");
    }

    /**
     * Covers the case where initAllData ran before the map finished loading. The car list for a
     * logged-in user is loaded here instead.
     */
    @Override
    public void onMapLoaded() {
        if (ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            mPresenter.loadCarList();
        }
    }

    /**
     * Guests are sent to login. Taps within 1200 ms of a resume are ignored. Otherwise the full
     * car map opens with the current car id under request 520, and the ControlView stops polling
     * while that screen is in front.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (!ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            toLogin();
            return;
        }
        if (!isMapClickable) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("carid", currentCarId);
        ARouter.getInstance().build("/app/CarMapActivity").with(bundle).navigation(getActivity(), 520);
        if (controlView != null) {
            controlView.cancelBodyStatesTimer();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps to the map's default handling.
        return false;
    }

    /**
     * Applies a title selection. The title text comes from homeTitles, so the index must be in
     * range for it. A guest, or a user with no stored cars, gets cleared items, reset badges and
     * the user's position. Otherwise the indexed car becomes current, the button switches to car
     * mode, isTest is computed from the terminal abilities, and fault and drive data are requested
     * only if the car has a terminal. The car state is always queried.
     */
    @Override
    public void onItemClick(int checkedIndex) {
        title.setText(homeTitles[checkedIndex]);
        if (!ArmsUtils
                .obtainAppComponentFromContext(ContextHolder.getContext()).userService()
                .isLogin()) {
            if (items != null) {
                items.clear();
                mMapManager.setClusterManagerItems(items);
            }
            refreshLatestCarFaultInfo(null);
            refreshRecentDriveInfo("");
            ((IconicsCheckableTextView) btn_person).setChecked(false);
            showMyPosition();
        } else {
            if (mPresenter.getCarDataListFromDb() != null && mPresenter.getCarDataListFromDb().size() > 0) {
                this.checkedIndex = checkedIndex;
                currentCarId = mPresenter.getCarDataListFromDb().get(checkedIndex).getCarId();

                final DbCarData car = mPresenter.getCarDataListFromDb().get(checkedIndex);
                ((IconicsCheckableTextView) btn_person).setChecked(true);
                ((IconicsCheckableTextView) btn_person).setText("用户位置");
                List<AbilityInfo> abilityInfoList = new ArrayList<>();
                // All abilities from every terminal are flattened into one list before the "17"
                // lookup.
                if (car.getTerminalAbilityDataRealmList()!=null && car.getTerminalAbilityDataRealmList().size() > 0) {
                    for (TerminalAbilityData data : car.getTerminalAbilityDataRealmList()) {
                        abilityInfoList.addAll(data.getAbility());
                    }
                }

                isTest = false;
                for (AbilityInfo ability : abilityInfoList) {
                    if (ability.getAbility().equals("17")) {
                        isTest = true;
                        break;
                    }
                }
                if (mPresenter.getCarDataListFromDb().get(checkedIndex).isHaveTerminal()) {
                    mPresenter.queryCarFaultRecordLatest(currentCarId);
                    mPresenter.loadRecentDriveInfo(currentCarId);
                }
                mPresenter.queryCarState(currentCarId);
                isPersonMode = false;
                mMapManager.stopLocaltion();
            } else {
                ((IconicsCheckableTextView) btn_person).setChecked(false);
                if (items != null) {
                    items.clear();
                    mMapManager.setClusterManagerItems(items);
                }
                refreshLatestCarFaultInfo(null);
                refreshRecentDriveInfo("");
                showMyPosition();
            }
        }
    }

    /**
     * Acts only when the shop id after the underscore differs from the user's current shop. For
     * example, "type=3_42" compares 42. On confirm, the default shop is updated with the scanned
     * text, and on success the community columns are reloaded.
     */
    void changeDefaultShop(final String shopScan, final String content) {
        if (!shopScan.split("_")[1].equals(ArmsUtils.obtainAppComponentFromContext(getActivity()).userService().getShopId())) {
            commonTextAlertDialog = new CommonTextAlertDialog(getActivity());
            commonTextAlertDialog.setTitle(R.string.visitor_title);
            commonTextAlertDialog.setMessage(R.string.shopChange);
            commonTextAlertDialog.setPositiveButton(getString(R.string.OKBtn), view -> {
                commonTextAlertDialog.dismiss();
                ArmsUtils.obtainAppComponentFromContext(getActivity()).userService().updateDefaultShop(shopScan.split("_")[1], content, result -> mPresenter.listCommunityColumn());
            });
            commonTextAlertDialog.setNegativeButton(getString(R.string.cancelBtn), view -> commonTextAlertDialog.dismiss());
        }
    }

    private String checkResult(String result) {
        String shopScan = "-1";
        try {
            if (result != null) {
                if (result.equals(ArmsUtils
                        .obtainAppComponentFromContext(ContextHolder.getContext()).userService()
                        .getQRCode())) {
                    shopScan = "-2";
                } else if (result.startsWith("http://") || result.startsWith("https://")) {
                    if (result.indexOf("type=") != -1) {
                        // lastIndexOf picks the last type= in the URL, so an earlier type=
                        // parameter is ignored.
                        int i = result.lastIndexOf("type=");
                        String type = result.substring(i);
                        if (type.startsWith("type=1")) {
                            if (type.contains("&id=")) {
                                shopScan = "-3";
                            }
                        } else if (type.startsWith("type=2&id=") || type.startsWith("type=3&id=") || type.startsWith("type=5&id=") || type.startsWith("type=7&id=")) {
                            String[] parts = type.split("=");
                            String[] sid = type.split("&");
                            if (parts.length == 3) {
                                shopScan = sid[0] + "_" + parts[2];
                            }
                        }
                    } else if (result.indexOf("sn=") != -1) {
                        shopScan = "-3";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            shopScan = "-1";
        }
        return shopScan;
    }

    @Override
    public void onAddFriendClick() {
    }

    /**
     * Handles four request codes. 111 reloads messages after the content screen. CAPTURE routes a
     * scan. 8765 makes the ControlView re-check its terminal connection. 520 takes the car id
     * chosen in the car map as the current car.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 111:
                if (ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
                    mPresenter.loadAllMessages();
                } else {
                    mPresenter.initManagerMessageList();
                }
                break;
            case CAPTURE:
                if (resultCode != Activity.RESULT_OK) {
                    //没有扫码，或没有权限扫码
                } else {
                    // A successful scan is expected to return its text under the extra "result".
                    // Code -1 opens the text as a web page, -2 and -3 show toasts, and the type=N_
                    // codes pick the shop, fleet, move-car or robot action.
                    final String result = data.getExtras().getString("result");
                    if (result != null) {
                        String shopScan = checkResult(result);
                        if (shopScan.equals("-1")) {
                            ARouter.getInstance()
                                    .build("/web/JsBaseActivity")
                                    .withSerializable("type", JSWebUtil.JS_TYPE.PassOn)
                                    .withString("url", result)
                                    .navigation();
                        } else if (shopScan.equals("-2")) {
                            ArmsUtils.makeText(getContext(), "您已下载该应用");
                        } else if (shopScan.equals("-3")) {
                            ArmsUtils.makeText(getContext(), "此二维码无法识别");
                        } else {
                            // Dialogs and navigation need a live activity, so the scan is dropped
                            // if it is finishing.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (shopScan.startsWith("type=3_")) {
                                    changeDefaultShop(shopScan, result);
                                } else if (shopScan.startsWith("type=2_")) {
                                    String sid = shopScan.split("_")[1];
                                    ARouter.getInstance()
                                            .build("/community/FleetInfoActivity")
                                            .withString("fleetId", sid)
                                            .navigation();
                                } else if (shopScan.startsWith("type=5_")) {
                                    String sid = shopScan.split("_")[1];
                                    // The same id is passed as both arguments of the move-car
                                    // phone query.
                                    mPresenter.queryMoveCarMobile(sid, sid);
                                } else if (shopScan.startsWith("type=7_")) {
                                    final String sid = shopScan.split("_")[1];
                                    commonTextAlertDialog = new CommonTextAlertDialog(getActivity());
                                    commonTextAlertDialog.setTitle(R.string.visitor_title);
                                    commonTextAlertDialog.setMessage(R.string.robotLog);
                                    commonTextAlertDialog.setPositiveButton(getString(R.string.OKBtn), view -> {
                                        commonTextAlertDialog.dismiss();
                                        mPresenter.robotLogin(sid);
                                    });
                                    commonTextAlertDialog.setNegativeButton(getActivity().getString(R.string.cancelBtn), view -> commonTextAlertDialog.dismiss());
                                }
                            }
                        }
                    } else {
                        ArmsUtils.makeText(getContext(), getString(R.string.noScanResult));
                    }
                }
                break;
            case 8765:
                if (resultCode == Activity.RESULT_OK) {
                    if (controlView != null) {
                        controlView.checkTerminalConnected();
                    }
                }
                break;
            case 520:
                if (resultCode == Activity.RESULT_OK) {
                    String carId = data.getStringExtra("carId");
                    if (carId != null) {
                        currentCarId = carId;
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counts consecutive days the app is opened and offers a rating dialog from the third day on,
     * unless the user chose ignore for this app version. The stored flag has the form version_true
     * or version_false. A new version rewrites it as false and resets the count to 1.
     * lastIndexTime is saved after either branch.
     */
    public void checkToMarket() {
        long currentTime = System.currentTimeMillis();
        String isIgnore = DataHelper.getStringSF(getActivity(), "isIgnoreMarking");
        try {
            if (!TextUtils.isEmpty(isIgnore) && isIgnore.split("_")[0].equals(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName)) {
                //1 记住上次打开时间，和一共打开的次数
                int indexNumber = 1;
                long lastIndexTime = DataHelper.getLongSF(getActivity(), "lastIndexTime");
                int lastIndexNumber = DataHelper.getIntegerSF(getActivity(), "ContinuousIndexDays");
                // Streak rule: last open yesterday adds one day, last open today keeps the count,
                // and anything older, or a stored time of -1, restarts at 1. For example, a count
                // of 2 with the last open yesterday becomes 3, which triggers the prompt.
                if (lastIndexTime != -1) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String yesterday = sdf.format(currentTime - 24 * 60 * 60 * 1000);
                    String lastdata = sdf.format(lastIndexTime);
                    String today = sdf.format(currentTime);
                    if (yesterday.equals(lastdata)) {
                        indexNumber = lastIndexNumber + 1;
                    } else if (today.equals(lastdata)) {
                        indexNumber = lastIndexNumber;
                    }
                }
                DataHelper.setIntegerSF(getActivity(), "ContinuousIndexDays", indexNumber);

                //2 超过一定次数，提示去评论
                if (indexNumber > 2) {
                    if (isIgnore.split("_")[1].equals("false")) {
                        commonTextAlertDialog = new CommonTextAlertDialog(getActivity());
                        commonTextAlertDialog.setTitle(R.string.visitor_title);
                        commonTextAlertDialog.setMessage("喜欢新版" + getString(R.string.app_name) + "吗？喜欢我们的话就打分鼓励一下吧！");
                        commonTextAlertDialog.setPositiveButton("去评分", view -> {
                            commonTextAlertDialog.dismiss();
                            // The app's store page opens only when the market package named here
                            // is installed. Otherwise the button just closes the dialog.
                            if (isAvailable(getActivity(), "com.tencent.android.qqdownloader")) {
                                launchAppDetail(getActivity(), getActivity().getPackageName(), "com.tencent.android.qqdownloader");
                            }
                        });
                        // Ignore writes the current version with _true, so the prompt stops until
                        // the version name changes and the else branch resets the flag.
                        commonTextAlertDialog.setNegativeButton("忽略", view -> {
                            commonTextAlertDialog.dismiss();
                            try {
                                DataHelper.setStringSF(getActivity(), "isIgnoreMarking", getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName + "_true");
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }
            } else {
                DataHelper.setStringSF(getActivity(), "isIgnoreMarking", getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName + "_false");
                DataHelper.setIntegerSF(getActivity(), "ContinuousIndexDays", 1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DataHelper.setLongSF(getActivity(), "lastIndexTime", currentTime);
    }

    /**
     * 其他软件市场评分
     *
     * @param context
     * @param packageName
     * @param marketPackageName
     */
    public static void launchAppDetail(Context context, String packageName, String marketPackageName) {
        // Opens the package's market details page. marketPackageName, if not empty, restricts the
        // intent to that store. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. Any
        // failure, such as no app handling the intent, is printed and ignored. An empty package
        // name does nothing.
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackageName)) {
                intent.setPackage(marketPackageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断手机是否有其他软件市场
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAvailable(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，加入packageNames中
        if (packageInfos != null) {
            // Builds a list of every installed package name, then checks membership. A null
            // package list counts as not installed.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public boolean useEventBus() {
        // Returning true lets the base fragment subscribe this fragment to EventBus, which
        // onEventMainThread needs. onDestroyView unregisters it.
        return true;
    }

}
