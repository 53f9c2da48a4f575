/*
 * Drives a Baidu map screen for the user's cars and switches among five view modes (normal,
 * allCars, track, gps, fence). Each mode decides which buttons are visible, what the map shows and
 * which presenter queries run. No car data is requested until the map reports it has loaded;
 * results return through the CarMapView callbacks this class implements, and car markers reach the
 * map only when each cluster item's image finishes loading. The selected car (currentCarId,
 * checkedIndex) and currentMode are shared state that onItemClick and changeViewMode both read and
 * rewrite, and each often calls the other. Two timers feed the main thread through handlers: one
 * polls car state every 500 ms in gps mode, and the other steps a rotated car marker along the
 * loaded track during playback.
 */
package cn.melsavan.icfw.car_module.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.btTerminal.utils.BLControlUtil;
import cn.melsavan.icfw.car_module.dagger.component.DaggerCarMapComponent;
import cn.melsavan.icfw.car_module.dagger.module.CarMapModule;
import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.car_module.mvp.model.entity.AbilityInfo;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.car_module.mvp.presenter.CarMapPresenter;
import cn.melsavan.icfw.car_module.mvp.ui.view.MapCluster.NewUserCarOnMapClusterItem;
import cn.melsavan.icfw.car_module.mvp.ui.view.MapPopWindow.CarListView;
import cn.melsavan.icfw.car_module.mvp.ui.view.PoiSearch.NaviPoiSearchLayout;
import cn.melsavan.icfw.car_module.mvp.ui.view.PoiSearch.NaviPoiSearchManager;
import cn.melsavan.icfw.car_module.utils.CarCheckUtil;
import cn.melsavan.icfw.car_module.utils.CarFenceUtil;
import cn.melsavan.icfw.car_module.utils.CarTrackUtil;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.constant.Constants;
import cn.melsavan.icfw.domain.ParkingData;
import cn.melsavan.icfw.domain.response.FenceData;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.sharelib.ShareUtils;
import cn.melsavan.icfw.sharelib.bean.ShareType;
import cn.melsavan.icfw.ui.ControlView;
import cn.melsavan.icfw.ui.HomeRightPopupWindow;
import cn.melsavan.icfw.ui.TitleCarListPopView;
import cn.melsavan.icfw.utils.BaiduMapTool;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.mikepenz.iconics.view.IconicsCheckableTextView;

import entity.ShareData;

import icfw.melsavan.cn.maplib.baiduHelper.MapManager;
import icfw.melsavan.cn.maplib.baiduHelper.clusterItem.MapClusterItem;
import icfw.melsavan.cn.maplib.baiduHelper.clusterutil.clustering.Cluster;
import icfw.melsavan.cn.maplib.baiduHelper.clusterutil.clustering.ClusterManager;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import utils.JSWebUtil;
import utils.LMImageLoader;
import utils.LogUtils;

@Route(path = "/app/CarMapActivity")
public class CarMapActivity extends LmkjBaseActivity<CarMapPresenter>
        implements CarContract.CarMapView, HomeRightPopupWindow.OnPopupItemClickListener, CarListView.SelectCarListener
        , ClusterManager.OnClusterClickListener<MapClusterItem>, ClusterManager.OnClusterItemClickListener<MapClusterItem>, ClusterManager.OnClusterNumChangeListener,
        MapManager.OnMapLoadCallBack, MapManager.OnMapClickListener, TitleCarListPopView.OnItemClickListener {

    /**
     * Static, so every instance of this screen shares it. onItemClick resets it to an empty
     * string, and onHistoryTrackClick passes it on as the "date" extra.
     */
    public static String currentTrackDate = "";
    /**
     * Mode that initActivity sets before any car is loaded.
     */
    private static final VIEW_MODE defaultMode = VIEW_MODE.normal;

    /**
     * Each mode has its own case in changeViewMode that sets button visibility and map content.
     * onItemClick branches on the current mode to choose which presenter queries run for the
     * chosen car.
     */
    public enum VIEW_MODE {
        normal, allCars, track, gps, fence
    }

    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Wraps the Baidu map. initActivity creates it, and onLatestCarTrackLoaded creates it again if
     * its map is null.
     */
    private MapManager mMapManager;
    @BindView(R.id.naviLayout)
    NaviPoiSearchLayout naviLayout;
    /**
     * Mode switches and most button handlers call hideLayout on it, so the search panel closes
     * before the screen changes.
     */
    NaviPoiSearchManager poiSearchManager;

    @BindView(R.id.title)
    TextView title;
    /**
     * initTitle and resetTitle rebuild it from homeTitles. A row tap comes back to onItemClick
     * with the row index.
     */
    TitleCarListPopView popView;

    @BindView(R.id.ib_back)
    View ib_back;
    @BindView(R.id.btn_person)
    View btn_person;
    @BindView(R.id.btn_traffic_mode)
    View btn_traffic_mode;

    @BindView(R.id.btn_navigation)
    Button btn_navigation;
    @BindView(R.id.btn_fence_mode)
    Button btn_fence_mode;
    /**
     * Share type that onAddFriendClick sends in track mode. onActivityResult sets it to "7" for
     * merged tracks and "6" for plain tracks. With "7", sharing needs begin and end times instead
     * of a track id.
     */
    public String trackShareType = "6";

    @BindView(R.id.btn_stop)
    Button btn_stop;

    /**
     * Ignored until the map is loaded. The view's selected state acts as the toggle: selected
     * shows the parking points from mParkInfoList and reveals the list button, deselected hides
     * both. Nothing is drawn while carTrackUtil is null, which is the case until the first track
     * has loaded.
     */
    @OnClick(R.id.btn_stop)
    public void onParkingPointClick(View v) {
        if (mMapManager.isMapLoaded()) {
            v.setSelected(!v.isSelected());
            if (carTrackUtil != null) {
                carTrackUtil.showCarParkingListOnMap(v.isSelected(), mParkInfoList);
                if (v.isSelected()) btn_park_list.setVisibility(View.VISIBLE);
                else btn_park_list.setVisibility(View.GONE);
            }
        }
    }

    @BindView(R.id.btn_park_list)
    Button btn_park_list;

    @OnClick(R.id.btn_park_list)
    public void onParkingListClick(View v) {
        // mParkInfoList is an ArrayList, so the cast to Serializable holds. The list passed is the
        // filtered one built in showCarParkingList.
        ARouter.getInstance()
                .build("/app/CarParkListActivity")
                .withSerializable("carParkInfo", (Serializable) mParkInfoList)
                .navigation();
    }

    @BindView(R.id.btn_drive_data)
    Button btn_drive_data;

    @OnClick(R.id.btn_drive_data)
    public void onDriveDataClick(View v) {
        // Opens the driving-data web page for the selected car. For cars with a terminal,
        // onItemClick shows this button only when one of the car's abilities equals "28".
        ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.CAR_MOVING_DATA).withString("carId", currentCarId).navigation();
    }


    @BindView(R.id.btn_realTime)
    Button btn_realTime;

    @BindView(R.id.rl_realTime)
    RelativeLayout rl_realTime;

    @OnClick(R.id.btn_realTime)
    public void onRealTimeClick(View v) {
        // Switching to gps mode starts polling the car state every 500 ms and shows the real-time
        // panel.
        poiSearchManager.hideLayout();
        changeViewMode(VIEW_MODE.gps);
    }

    @BindView(R.id.btn_drive_record)
    Button btn_drive_record;
    @BindView(R.id.btn_findCar)
    Button btn_findCar;

    @OnClick(R.id.btn_findCar)
    public void onFindCarClick(View v) {
        poiSearchManager.hideLayout();
        // An empty currentCarId means no car has been selected, for example when the user has no
        // cars or the intent carried no "carid".
        if (TextUtils.isEmpty(currentCarId)) {
            ToastUtil.showToast(this, "请添加车辆并绑定设备，才可使用此功能！");
            return;
        }
        mPresenter.findCar(currentCarId);
    }


    @OnClick(R.id.btn_drive_record)
    public void onDriveRecordClick(View v) {
        ARouter.getInstance()
                .build("/app/CarDrivingRecordActivity")
                .withString("carid", currentCarId)
                .withString("userid", ArmsUtils.obtainAppComponentFromContext(this).userService().getUserId())
                .navigation();
    }

    @BindView(R.id.btn_history_track)
    Button btn_history_track;

    @OnClick(R.id.btn_history_track)
    public void onHistoryTrackClick(View v) {
        // The user id comes from the app-wide user service, so the track list is scoped to the
        // signed-in user and the selected car.
        Bundle bundle = new Bundle();
        bundle.putString("from", "carfriends");
        bundle.putString("carid", currentCarId);
        bundle.putString("date", currentTrackDate);
        bundle.putString("userid", ArmsUtils.obtainAppComponentFromContext(this).userService().getUserId());
        // Started for result with request code 4567. onActivityResult reads the returned "type"
        // and "data" extras and draws or fetches that track.
        ARouter.getInstance()
                .build("/app/CarTrackListActivity")
                .with(bundle)
                .navigation(this, 4567);
    }

    @BindView(R.id.btn_drive_score)
    Button btn_drive_score;

    @OnClick(R.id.btn_drive_score)
    public void onDriveScoreClick(View v) {
        poiSearchManager.hideLayout();
        // Looks the car up by id in the presenter's map. A null result means the selected id has
        // no cached car, and the user only gets a toast.
        DbCarData carData = mPresenter.getCarDatasMap().get(currentCarId);
        if (carData != null) {
            List<TerminalAbilityData> terminalAbilityDataRealmList = carData.getTerminalAbilityDataRealmList();
            // Track mode needs both the terminal flag and at least one terminal ability entry;
            // otherwise the user gets a toast and the mode is unchanged.
            if (!carData.isHaveTerminal() ||
                    terminalAbilityDataRealmList == null
                    || terminalAbilityDataRealmList.size() == 0) {
                ToastUtil.showToast(this, getString(R.string.carNoTerminal));
                return;
            }
            changeViewMode(VIEW_MODE.track);
        } else {
            ToastUtil.showToast(this, getString(R.string.carUnAble));
        }
    }


    @BindView(R.id.btn_achievement)
    Button btn_achievement;

    @OnClick(R.id.btn_achievement)
    public void onDriveAchiClick(View v) {
        // getCurrentCarData returns null for an empty id, so the role receives null when no car is
        // selected.
        currentRole.doFuction(BaseRole.FUNCTION_ENUM.DriveBehaviourAnalysis, getCurrentCarData(currentCarId));
    }

    @BindView(R.id.btn_car_fault)
    Button btn_car_fault;
    /**
     * Created in initActivity with the user id. onCarFaultClick starts the trouble check through
     * it, passing the car's terminal abilities.
     */
    CarCheckUtil mCarcheckUtls;

    @OnClick(R.id.btn_car_fault)
    public void onCarFaultClick(View v) {
        poiSearchManager.hideLayout();
        DbCarData carData = mPresenter.getCarDatasMap().get(currentCarId);
        if (carData != null) {
            List<TerminalAbilityData> terminalAbilityDataRealmList = carData.getTerminalAbilityDataRealmList();
            if (!carData.isHaveTerminal() ||
                    terminalAbilityDataRealmList == null || terminalAbilityDataRealmList.size() == 0) {
                ToastUtil.showToast(this, getString(R.string.carNoTerminal));
                return;
            }
            // isTest is recomputed in onItemClick for each selected car. It is true only when one
            // of that car's abilities equals "17".
            if (!isTest) {
                ToastUtil.showToast(this, getString(R.string.carUntestable));
                return;
            }
            mCarcheckUtls.startCheckCarTrouble(currentCarId, terminalAbilityDataRealmList);
        } else {
            ToastUtil.showToast(this, getString(R.string.carUnAble));
        }
    }


    @BindView(R.id.rl_track_info)
    RelativeLayout rl_track_info;

    @BindView(R.id.rl_car_fault)
    RelativeLayout rl_car_fault;
    @BindView(R.id.tv_car_fault_number)
    TextView tv_car_fault_number;
    @BindView(R.id.rl_drive_score)
    RelativeLayout rl_drive_score;
    @BindView(R.id.tv_drive_score)
    TextView tv_drive_score;


    @BindView(R.id.rl_carInfo)
    RelativeLayout rl_carInfo;
    @BindView(R.id.btn_start_track)
    View btn_start_track;

    @OnClick(R.id.btn_start_track)
    public void onStartTrackClick(View v) {
        // Playback needs trace points. onLatestCarTrackLoaded fills carTraceInfos, and
        // downLoadIconFinished reads index 0, which this guard keeps valid.
        if (carTraceInfos == null || carTraceInfos.size() <= 0) return;
        // The selected state is the play/pause toggle: becoming selected plays and becoming
        // deselected pauses, and the button label is switched to match.
        v.setSelected(!v.isSelected());
        if (v.isSelected()) {
            playCarTrace();
            ((IconicsCheckableTextView) btn_start_track).setText("暂停");
        } else {
            pauseCarTrace();
            ((IconicsCheckableTextView) btn_start_track).setText("播放");
        }
    }

    @OnClick(R.id.btn_navigation)
    public void onNaviClick(View v) {
        // Toggles the POI search panel. A chosen result starts navigation from the user's stored
        // location; see initActivity.
        if (v.isSelected()) {
            v.setSelected(false);
            poiSearchManager.hideLayout();
        } else {
            v.setSelected(true);
            poiSearchManager.startSearch();
        }
    }

    /**
     * initDialog creates it not showing, and the user cannot cancel it.
     */
    protected ProgressDialog progressDialog;

    @BindView(R.id.billLayout)
    LinearLayout billLayout;
    @BindView(R.id.insuranceLayout)
    LinearLayout insuranceLayout;
    @BindView(R.id.maintainLayout)
    LinearLayout maintainLayout;
    @BindView(R.id.annualLayout)
    LinearLayout annualLayout;
    @BindView(R.id.tv_billAmountValue)
    TextView tv_billAmountValue;
    @BindView(R.id.tv_insuranceDayValue)
    TextView tv_insuranceDayValue;
    @BindView(R.id.tv_maintainDayValue)
    TextView tv_maintainDayValue;
    @BindView(R.id.tv_annualDayValue)
    TextView tv_annualDayValue;


    @OnClick(R.id.annualLayout)
    public void onAnnualClick(View v) {
        // Passes "1" when the current car is the user's default car and "0" otherwise. The
        // maintenance and insurance handlers build the same intent and differ only in which
        // section flag they set to true.
        String isDefVehicle = ArmsUtils.obtainAppComponentFromContext(this).userService().getDefaultCarId().equals(currentCarId) ? "1" : "0";
        ARouter.getInstance()
                .build("/app/CarInfoEditActivity")
                .withString("carId", currentCarId)
                .withBoolean("isAnnualExpend", true)
                .withString("defaultCar", isDefVehicle)
                .navigation();
    }

    @OnClick(R.id.maintainLayout)
    public void onMaintainClick(View v) {
        String isDefVehicle = ArmsUtils.obtainAppComponentFromContext(this).userService().getDefaultCarId().equals(currentCarId) ? "1" : "0";
        ARouter.getInstance()
                .build("/app/CarInfoEditActivity")
                .withString("carId", currentCarId)
                .withBoolean("isMaintainExpend", true)
                .withString("defaultCar", isDefVehicle)
                .navigation();
    }

    @OnClick(R.id.insuranceLayout)
    public void onInsuranceClick(View v) {
        String isDefVehicle = ArmsUtils.obtainAppComponentFromContext(this).userService().getDefaultCarId().equals(currentCarId) ? "1" : "0";
        ARouter.getInstance()
                .build("/app/CarInfoEditActivity")
                .withString("carId", currentCarId)
                .withBoolean("isInsuranceExpend", true)
                .withString("defaultCar", isDefVehicle)
                .navigation();
    }

    @OnClick(R.id.billLayout)
    public void onBillClick(View v) {
        // Opens the bill web page for the selected car.
        ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.JS_CAR_BILL).withString("carid", currentCarId).navigation();
    }


    @BindView(R.id.owner)
    TextView owner;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.oil)
    TextView oil;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    /**
     * Created lazily in onLatestCarTrackLoaded. It stays null until a track has loaded, which
     * onParkingPointClick checks.
     */
    CarTrackUtil carTrackUtil;
    /**
     * Created in initActivity with its first button hidden. onMoreClick shows or dismisses it.
     */
    HomeRightPopupWindow popWindow;
    @BindView(R.id.iv_right2)
    ImageView iv_right2;
    @BindView(R.id.iv_right1)
    ImageView iv_right1;


    @OnClick(R.id.iv_right1)
    public void onMoreClick(View v) {
        // The third button shows only in gps and track mode, the two modes that onAddFriendClick
        // can share from.
        if (popWindow.isShowing()) popWindow.dismiss();
        else {
            if (currentMode.equals(VIEW_MODE.gps) || currentMode.equals(VIEW_MODE.track)) { //实时位置
                popWindow.setThirdBtnShow(true);
            } else {
                popWindow.setThirdBtnShow(false);
            }
            popWindow.showPopupWindow(iv_right1);
        }
    }

    @OnClick(R.id.iv_right2)
    public void onKefuClick(View v) {
        currentRole.doFuction(BaseRole.FUNCTION_ENUM.OnlineHelp, null);
    }

    /**
     * Title rows: one plate number per car plus a final all-cars entry, or a single my-position
     * entry when there are no cars. A car row's index is also that car's index in the presenter's
     * car list.
     */
    public String[] homeTitles;
    /**
     * RoleManager chooses it in initActivity. Online help and driving-behaviour analysis are
     * delegated to it.
     */
    private BaseRole currentRole;
    /**
     * Overlay shown above the first map item in normal mode. onImageLoadFinish creates it.
     * Whenever another mode or the user's position is shown, its timer is cancelled, it is hidden
     * and it is set to null.
     */
    public ControlView controlView;

    /**
     * No-op callback given to each new ControlView.
     */
    ControlView.OnControlSuccessListener listener = () -> {
    };


    private VIEW_MODE currentMode;

    private List<View> views = new ArrayList<>();

    /**
     * Playback timer and task. startTimer creates both; pauseCarTrace and stopCarTrace cancel both
     * and set them to null.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Message code that myHandler turns into a car-state query.
     */
    public static final int UPDATE_STATE = 0X00A;
    /**
     * Playback tick period in milliseconds. The gps polling timer uses the same 500 ms written out
     * as a literal.
     */
    public static final int PERIOD_STATE = 500;
    /**
     * Holds the activity weakly. Each message it receives advances playback by one point.
     */
    MyHandler mHandler = new MyHandler(this);

    /**
     * Cluster items shown on the map. onImageLoadFinish fills the list asynchronously, and
     * refreshCarState and showMyPosition clear it. Index 0 is the item the control view and the
     * map-status listener follow.
     */
    List<MapClusterItem> items = new ArrayList<>();
    /**
     * Last line drawn in track mode. onImageLoadFinish extends it; onItemClick and a switch to
     * normal mode drop it.
     */
    Polyline polyline;
    /**
     * Scaled car icon for playback. Each tick rotates a copy of it, and stopCarTrace recycles it.
     */
    Bitmap mBitmap;
    /**
     * Baidu-converted position of the selected car from the latest state refresh. It is null after
     * a car change until the next refresh; showShareBoard falls back to the stored location in
     * that case.
     */
    LatLng currentPos;
    /**
     * Playback marker. Each tick replaces it with a new one.
     */
    Marker carMarker;


    @Override
    protected int backButtonVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected int titleName() {
        return 0;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_car_position_on_map;
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCarMapComponent.builder()
                .appComponent(appComponent)
                .carMapModule(new CarMapModule(this))
                .build()
                .inject(this);
    }

    /**
     * Index of the selected row in homeTitles.
     */
    private int checkedIndex = 0;
    /**
     * Empty until the launching intent supplies "carid" or onItemClick picks a car from the
     * presenter's list.
     */
    private String currentCarId = "";

    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        // Role, mode and car id are set before any listener can fire. Map listeners are registered
        // here, but car data is requested only from onMapLoaded.
        currentRole = new RoleManager(this).getRole();
        currentMode = defaultMode;

        // initTitle later uses this preselected id to choose the matching row.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("carid") != null) {
            currentCarId = getIntent().getExtras().getString("carid");
        }

        // The check utility needs the user id before onCarFaultClick can start a check.
        mCarcheckUtls = new CarCheckUtil(this);
        mCarcheckUtls.setUserId(ArmsUtils.obtainAppComponentFromContext(this).userService().getUserId());
        initDialog();
        popWindow = new HomeRightPopupWindow(this);
        popWindow.setOnPopupItemClickListener(this);
        popWindow.setFirstBtnShow(false);
        // The map manager is built from an empty Intent.
        Intent intent = new Intent();
        mMapManager = new MapManager(intent, mapView);
        mMapManager.setLoadMapFinishListener(this);
        mMapManager.setMapClickListener(this);
        mMapManager.setClusterManagerListener(this, this, this);
        mMapManager.setMapStatusChangeListener(mapStatusChangeListener);
        mMapManager.getBaiduMap().getUiSettings().setCompassEnabled(false);
        // Hides the map view's child at index 1 only when it is an ImageView or ZoomControls. Any
        // other child type is left visible.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        poiSearchManager = new NaviPoiSearchManager(this, naviLayout);
        // A picked POI starts navigation from the stored device location in the stored city, not
        // from the car.
        poiSearchManager.setSelectItemListenner(info -> {
            LogUtils.d(TAG, info.address);
            LatLng myPos = new LatLng(LocationDataHelper.getLatitude(this), LocationDataHelper.getLontitude(this));
            mMapManager.startNavi(LocationDataHelper.getCurrentCity(this), myPos, info.location);
        });
        // The car list view is attached hidden at the user's position with zero offset.
        // onClusterClick later fills it and moves it to the tapped cluster.
        LatLng myPos = new LatLng(LocationDataHelper.getLatitude(this), LocationDataHelper.getLontitude(this));
        mCarListview = new CarListView(this);
        mCarListview.setVisibility(View.GONE);
        mCarListview.setToalHeight(DensityUtil.dip2px(98));
        mCarListview.setSelectCarListener(this);
        mMapManager.addAppendView(mCarListview, myPos, 0);
    }

    private CarListView mCarListview;

    /**
     * Daemon timer for gps polling. startRealTimeLocationTimer replaces it with a new one, and
     * stopRealTimeLocationTimer cancels it and sets it to null.
     */
    private Timer realTimeLocationTimer = new Timer(true);

    /**
     * Fires at once and then every 500 ms. The TimerTask runs on the timer thread, so it only
     * posts UPDATE_STATE to myHandler, which runs the presenter query on the handler's thread.
     */
    public void startRealTimeLocationTimer() {
        realTimeLocationTimer = new Timer(true);
        realTimeLocationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //send message to Handler
                Message message = myHandler.obtainMessage();
                message.what = UPDATE_STATE;
                myHandler.sendMessage(message);
            }
        }, 0, 500); //持续进行
    }

    /**
     * Does nothing when the timer is already null, so several calls in a row are harmless.
     */
    public void stopRealTimeLocationTimer() {
        if (realTimeLocationTimer != null) {
            realTimeLocationTimer.purge();
            realTimeLocationTimer.cancel();
            realTimeLocationTimer = null;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_STATE) {
                mPresenter.queryCarState(currentCarId);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the command progress dialog; calling cancel right after creation leaves it not
     * showing.
     */
    public void initDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在下发控制命令，请稍等");
        progressDialog.setCancelable(false);
        progressDialog.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map manager follows the activity lifecycle. onRestart resumes it as well.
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
        mMapManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // Tear-down order: the map first, then each item's bitmap descriptor, the control-view
        // timer, POI search, gps polling and playback, with super last.
        mMapManager.onDestory();
        for (MapClusterItem item : items) {
            item.getBitmapDescriptor().recycle();
        }
        if (controlView != null) controlView.cancelBodyStatesTimer();
        mShareUtils = null;
        mCarListview = null;
        poiSearchManager.onDestory();
        stopRealTimeLocationTimer();

        stopCarTrace();
        super.onDestroy();
    }

    /**
     * Keeps the control view pinned to items[0], 75 dp off the point, while the map pans or zooms.
     * All three callbacks run the same check and update, and skip when the view is hidden or there
     * are no items.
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
     * Switches the map to the device location. It removes the control view, empties the clustered
     * items and asks the map manager for a single location fix. The button label changes to the
     * car-position text, so the next tap offers the car again.
     */
    public void showMyPosition() {
        ((IconicsCheckableTextView) btn_person).setText("车辆位置");
        if (controlView != null) {
            controlView.cancelBodyStatesTimer();
            controlView.setVisibility(View.INVISIBLE);
            controlView = null;
        }
        if (items != null) {
            items.clear();
            mMapManager.setClusterManagerItems(items);
        }
        mMapManager.startLocaltion();
        mMapManager.setIsLocOnlyOnce(true);
    }

    boolean isTest = false;

    /**
     * Picks one badge by priority: a fault count above zero, else a warning count above zero, else
     * a non-empty score, else the plain icon with no number. For example, count "0" and warnings
     * "3" shows the warning label with 3. A count of "x" throws NumberFormatException, and the
     * catch resets the badge. A null response also resets it.
     */
    @Override
    public void refreshLatestCarfaultInfo(QueryCarFaultRecordLatestResponse faultRecordLatest) {
        if (faultRecordLatest == null) {
            btn_car_fault.setText("体检");
            rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_fault));
            tv_car_fault_number.setText("");
            return;
        }
        String faultInfoListCount = faultRecordLatest.getCount();
        String warnsCount = faultRecordLatest.getWarnsCount();
        String scoreStrValue = faultRecordLatest.getScore();

        try {
            if (faultInfoListCount != null && !faultInfoListCount.isEmpty() && Integer.parseInt(faultInfoListCount) > 0) {   //有故障
                btn_car_fault.setText("故障");
                rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_null));
                tv_car_fault_number.setText(faultInfoListCount);
            } else {
                if (warnsCount != null && !warnsCount.isEmpty() && Integer.parseInt(warnsCount) > 0) { //有警告
                    btn_car_fault.setText("警告");
                    rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_null));
                    tv_car_fault_number.setText(warnsCount);
                } else {
                    if (scoreStrValue != null && !scoreStrValue.isEmpty()) {   //车体检评分
                        btn_car_fault.setText("体检");
                        rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_null));
                        tv_car_fault_number.setText(scoreStrValue);
                    } else {  //没有车体检评分
                        btn_car_fault.setText("体检");
                        rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_fault));
                        tv_car_fault_number.setText("");
                    }
                }
            }
        } catch (Exception ex) {//若转换string到int转换失败
            btn_car_fault.setText("体检");
            rl_car_fault.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_fault));
            tv_car_fault_number.setText("");
        }


    }

    @Override
    public void refreshRecentDriveInfo(String val, String oilVal, String disVal) {
        // An empty oil value shows a dash placeholder instead of a number followed by L.
        oil.setText(TextUtils.isEmpty(oilVal) ? "- -" : oilVal + "L");
        distance.setText(disVal + "km");
        // A non-empty score replaces the drive icon with a plain background and shows the score
        // text.
        if (val != null && !val.isEmpty()) {
            tv_drive_score.setText(val);
            rl_drive_score.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_null));
        } else {
            tv_drive_score.setText("");
            rl_drive_score.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_drive));
        }

    }

    @Override
    public void initTitle(List<DbCarData> carList, String fromCarId) {
        if (carList != null && carList.size() > 0) {
            homeTitles = new String[carList.size() + 1];
            for (int i = 0; i < carList.size(); i++) {
                homeTitles[i] = carList.get(i).getCarPlateNumber();
                if (carList.get(i).getCarId().equals(fromCarId)) {
                    checkedIndex = i;
                }
            }
            homeTitles[carList.size()] = "全部车辆";
        } else {
            homeTitles = new String[1];
            homeTitles[0] = "我的位置";
            checkedIndex = 0;
        }
        List<String> list = new ArrayList();
        Collections.addAll(list, homeTitles);
        popView = new TitleCarListPopView(this, list, this);
        onItemClick(checkedIndex);
    }

    /**
     * Drops the last title, the all-cars entry, unless only one title exists. Example: [A, B, all]
     * becomes [A, B]. In allCars mode it stops there. Otherwise it reselects checkedIndex, or row
     * 0 when checkedIndex pointed at the removed entry (2 in the example). Callers set currentMode
     * first, so the reselect runs that mode's branch of onItemClick.
     */
    public void resetTitle() {
        String[] mHomeTitles = homeTitles;
        int length = homeTitles.length == 1 ? homeTitles.length : homeTitles.length - 1;
        homeTitles = new String[length];
        for (int i = 0; i < homeTitles.length; i++) {
            homeTitles[i] = mHomeTitles[i];
        }
        List<String> list = new ArrayList();
        Collections.addAll(list, homeTitles);
        popView = new TitleCarListPopView(this, list, this);
        if (currentMode == VIEW_MODE.allCars) {
            return;
        } else {
            if (checkedIndex < mHomeTitles.length - 1) {
                onItemClick(checkedIndex);
            } else {
                checkedIndex = 0;
                onItemClick(checkedIndex);
            }
        }
    }

    /**
     * Selects row index. Without cars it shows the user's position. The last row in normal or
     * fence mode switches to allCars. Otherwise it stops gps polling and playback, forgets the
     * polyline and position, takes currentCarId from the presenter's list at the same index, and
     * then runs the branch for the current mode.
     */
    @Override
    public void onItemClick(int index) {
        title.setText(homeTitles[index]);
        currentTrackDate = "";
        poiSearchManager.hideLayout();
        // An empty presenter car list falls back to the user's position whatever the index, and
        // resets both badges.
        if (mPresenter.getCarDatasFromDb() == null || mPresenter.getCarDatasFromDb().size() == 0) { //没有车直接显示我的位置
            btn_drive_record.setVisibility(View.GONE);
            btn_drive_data.setVisibility(View.GONE);
            refreshLatestCarfaultInfo(null);
            refreshRecentDriveInfo("", "", "");
            showMyPosition();
            return;
        }
        // The last row is the all-cars entry only in normal and fence mode. resetTitle removes
        // that entry for the other modes, so there the last row is a car.
        if (index == homeTitles.length - 1 && (currentMode.equals(VIEW_MODE.normal) || currentMode.equals(VIEW_MODE.fence))) {
            checkedIndex = index;
            changeViewMode(VIEW_MODE.allCars);
        } else {
            stopRealTimeLocationTimer();
            stopCarTrace();
            polyline = null;
            currentPos = null;
            checkedIndex = index;
            DbCarData carData = mPresenter.getCarDatasFromDb().get(index);
            currentCarId = carData.getCarId();
            // Abilities from all of the car's terminals are merged into one list, which the button
            // checks below search.
            List<AbilityInfo> abilityInfoList = new ArrayList<>();
            if (carData.getTerminalAbilityDataRealmList() != null && carData.getTerminalAbilityDataRealmList().size() > 0) {
                for (TerminalAbilityData terminalAbilityData : carData.getTerminalAbilityDataRealmList()) {
                    abilityInfoList.addAll(terminalAbilityData.getAbility());
                }
            }
            // Choosing a car in allCars mode returns to normal mode. That rebuilds the titles
            // through initTitle and reselects this car by its id.
            if (currentMode.equals(VIEW_MODE.allCars)) {
                changeViewMode(VIEW_MODE.normal);
            } else if (currentMode.equals(VIEW_MODE.gps)) {
                // Restarts polling for the newly selected car. The find-car button is shown only
                // when an ability equals "49".
                startRealTimeLocationTimer();
                btn_findCar.setVisibility(View.GONE);
                for (AbilityInfo info : abilityInfoList) {
                    if (info.getAbility().equals("49")) {
                        btn_findCar.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else if (currentMode.equals(VIEW_MODE.normal) || currentMode.equals(VIEW_MODE.fence)) { //普通模式或围栏模式下查询车辆信息
                // Normal and fence mode load the car's info. The fault badge, recent drive info
                // and state are loaded only for cars with a terminal.
                mPresenter.queryCar(currentCarId);
                if (carData.isHaveTerminal()) {
                    mPresenter.queryCarFaultRecordLatest(currentCarId);
                    mPresenter.loadRecentDriveInfo(currentCarId);
                    mPresenter.queryCarState(currentCarId);

                    // 判断是否显示行车记录按钮
                    btn_drive_record.setVisibility(View.GONE);
                    for (AbilityInfo info : abilityInfoList) {
                        if (info.getAbility().equals("32")) {
                            btn_drive_record.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    ((IconicsCheckableTextView) btn_person).setChecked(true);
                    ((IconicsCheckableTextView) btn_person).setText("用户位置");

                    // 判断是否有驾驶数据显示按钮
                    btn_drive_data.setVisibility(View.GONE);
                    for (AbilityInfo info : abilityInfoList) {
                        if (info.getAbility().equals("28")) {
                            btn_drive_data.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    // isTest gates onCarFaultClick.
                    isTest = false;
                    for (AbilityInfo info : abilityInfoList) {
                        if (info.getAbility().equals("17")) {
                            isTest = true;
                            break;
                        }
                    }
                    // Device location updates stop while a car with a terminal is selected.
                    mMapManager.stopLocaltion();
                } else {    //未绑定终端
                    ((IconicsCheckableTextView) btn_person).setChecked(false);
                    // Without a terminal, both badges are reset and the map shows the user's
                    // position instead.
                    btn_drive_record.setVisibility(View.GONE);
                    btn_drive_data.setVisibility(View.GONE);
                    refreshLatestCarfaultInfo(null);
                    refreshRecentDriveInfo("", "", "");
                    showMyPosition();
                }
            } else if (currentMode.equals(VIEW_MODE.track)) {
                // Track mode clears the map and asks for the car's latest track, which arrives in
                // onLatestCarTrackLoaded.
                mMapManager.clearMap();
                mPresenter.LoadLatestCarTrack(currentCarId);
            }
        }
    }


    /**
     * Track currently drawn. onLatestCarTrackLoaded and onActivityResult replace it, and
     * onAddFriendClick shares it.
     */
    CarTrackData mTrackData = new CarTrackData();
    /**
     * Parking points of the current track that have both coordinates.
     */
    List<ParkingData> mParkInfoList = new ArrayList<>();
    /**
     * Playback points from carTrackUtil. Each tick of drawCarPositionOnMap moves the marker to the
     * next one.
     */
    List<CarTrackUtil.CarTraceInfo> carTraceInfos = new ArrayList<>();

    /**
     * Draws a loaded track. It recreates the map manager if its map is null and creates
     * carTrackUtil only once. Then it draws the line, computes the playback points, fills the
     * sliding panel and the behaviour markers for abnormality, and rebuilds the parking list. The
     * -1 default from onActivityResult reaches setDriveBehaviorAction unchanged.
     */
    @Override
    public void onLatestCarTrackLoaded(CarTrackData carTrackData, int abnormality) {
        mTrackData = carTrackData;
        if (mMapManager.getBaiduMap() == null) {
            mMapManager = new MapManager(null, mapView);
        }
        if (carTrackUtil == null) {
            carTrackUtil = new CarTrackUtil(this, mMapManager);
        }
        carTrackUtil.drawTracke(mTrackData);
        carTraceInfos = carTrackUtil.getCarTraceInfo(mTrackData.getPoints());
        carTrackUtil.showSlidingView(mTrackData);
        carTrackUtil.setDriveBehaviorAction(mTrackData, abnormality);
        showCarParkingList(mTrackData);
    }

    /**
     * A null parkings list leaves the previous list and button as they were. Otherwise entries
     * with an empty latitude or longitude are dropped, and btn_stop is shown only if any entries
     * remain.
     */
    void showCarParkingList(CarTrackData trackData) {
        List<ParkingData> parkings = trackData.getParkings();
        if (parkings != null) {
            mParkInfoList.clear();
            for (ParkingData data : parkings) {
                //去除无效点
                if (!TextUtils.isEmpty(data.getLatitude()) && !TextUtils.isEmpty(data.getLongitude()))
                    mParkInfoList.add(data);
            }
            if (mParkInfoList.size() > 0) {
                btn_stop.setVisibility(View.VISIBLE);
            } else {
                btn_stop.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Turns car states into cluster items. A null or empty list resets the gps labels (in gps mode
     * only) and shows the user's position. Otherwise items is cleared, the address comes from the
     * first car, and each car's coordinates are parsed and converted to Baidu coordinates. The
     * markers appear later, through onImageLoadFinish.
     */
    @Override
    public void refreshCarState(List<DbCarData> carList) {
        if (carList == null || carList.size() == 0) {
            if (currentMode.equals(VIEW_MODE.gps)) {
                address.setText("--");
                state.setText("--");
                this.speed.setText("--km/h");
                time.setText("--");

            }
            ((IconicsCheckableTextView) btn_person).setChecked(false);
            showMyPosition();
            return;
        }
        items.clear();
        address.setText(carList.get(0).getAddress());
        for (DbCarData carData : carList) {
            // Parsing happens per car, so a car with an unparsable coordinate is skipped and the
            // rest are still handled.
            try {
                double lon = Double.parseDouble(carData.getLongitude());
                double lat = Double.parseDouble(carData.getLatitude());
                LatLng wgs = new LatLng(lat, lon);
                // Device coordinates are converted to Baidu's coordinate system before use.
                // currentPos keeps the current car's latest converted position, and
                // showShareBoard shares that point.
                LatLng baidu = BaiduMapTool.gpsToBaidu(wgs);
                if (currentCarId.equals(carData.getCarId())) currentPos = baidu;
                if (currentMode.equals(VIEW_MODE.gps)) {
                    //如果不是该车的实时位置，就清除当前地图
                    if (!currentCarId.equals(carData.getCarId())) {
                        mMapManager.clearMap();
                    }
                }
                // A car at longitude 0 or latitude 0 gets no item and does not update the labels.
                // With several cars, the labels end up showing the last car that passed this
                // check.
                if (lon != 0 && lat != 0) {
                    // The item receives loadItemFinishListener. It reaches the items list and the
                    // map only when onImageLoadFinish is called for it.
                    NewUserCarOnMapClusterItem item = new NewUserCarOnMapClusterItem(carData, loadItemFinishListener);
                    updateRealTimeView(carData);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fills the state, speed and time labels. The state text comes from the device and running
     * status codes through Constants.
     */
    public void updateRealTimeView(DbCarData carData) {
        state.setText(Constants.getCarStatusByCode(carData.getDeviceStatus(), carData.getRunningStatus()));
        speed.setText(carData.getSpeed() + "km/h");
        time.setText(carData.getHappenDate());
    }


    /**
     * Each due date and the bill amount fall back to "--" when empty. Owner and phone are left as
     * they were when the car has no member.
     */
    @Override
    public void refreshCarInfo(CarData car) {
        if (car.getMember() != null) {
            owner.setText(car.getMember().getName());
            phone.setText(car.getMember().getMobile());
        }
        if (!TextUtils.isEmpty(car.getNextMaintain())) {
            tv_maintainDayValue.setText(car.getNextMaintain());
        } else {
            tv_maintainDayValue.setText("--");
        }
        if (!TextUtils.isEmpty(car.getNextInsurance())) {
            tv_insuranceDayValue.setText(car.getNextInsurance());
        } else {
            tv_insuranceDayValue.setText("--");
        }
        if (!TextUtils.isEmpty(car.getNextInspect())) {
            tv_annualDayValue.setText(car.getNextInspect());
        } else {
            tv_annualDayValue.setText("--");
        }
        if (!TextUtils.isEmpty(car.getBillAmount())) {
            tv_billAmountValue.setText(car.getBillAmount());
        } else {
            tv_billAmountValue.setText("--");
        }
    }

    @Override
    public void onBodyStatesLoaded(List<BodyState> states) {
    }

    @Override
    public void onCarTrackListLoaded(List<CarTrackData> carTrackDatas) {
    }

    /**
     * Draws the fence on the current map. onActivityResult clears the map before querying the
     * fence.
     */
    @Override
    public void onFenceDataLoaded(FenceData fenceData) {
        new CarFenceUtil(mMapManager).showFenceOnMap(fenceData);
    }

    /**
     * Signed-in users open car management for result 1111, which reloads the car list once the map
     * is loaded. Other users are sent to login.
     */
    @Override
    public void onAddCarClick() {    //添加车辆
        if (ArmsUtils.obtainAppComponentFromContext(this).userService().isLogin()) {
            ARouter.getInstance().build("/app/CarManagerActivity").withString("from", TAG).navigation(this, 1111);
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        }
    }

    /**
     * Shares the car's position in gps mode or the current track in track mode; other modes do
     * nothing. A track needs begin and end times when the type is "7", and an id otherwise.
     * ShareUtils is created once and then updated with new data.
     */
    @Override
    public void onAddFriendClick() {    //添加分享
        if (currentMode.equals(VIEW_MODE.gps)) {
            showShareBoard();
        } else if (currentMode.equals(VIEW_MODE.track)) {
            boolean flag = trackShareType.equals("7") ?
                    (TextUtils.isEmpty(mTrackData.getBeginTime()) || TextUtils.isEmpty(mTrackData.getEndTime())) :
                    TextUtils.isEmpty(mTrackData.getId());
            if (flag) {
                showMessage("当前轨迹不存在，无法分享");
                return;
            }
            ShareData data = new ShareData();
            data.setShareType(trackShareType);
            data.setTargetUrl("");
            data.setShareImageUrl("");
            data.setId(mTrackData.getId());
            data.setTimeType("0");
            data.setShareCarId(currentCarId);
            data.setShareBeginTime(mTrackData.getBeginTime());
            data.setShareEndTime(mTrackData.getEndTime());
            data.setShareTitle(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.trackMap));
            data.setShareText("");
            data.setFromString(438);
            if (mShareUtils == null) {
                mShareUtils = new ShareUtils(this, false, data);
            } else {
                mShareUtils.upDateShareData(data);
            }
            mShareUtils.ShareBoard();
        }
    }

    @Override
    public void onSelectCar(DbCarData data) {
        String carid = data.getCarId();
        if (currentMode.equals(VIEW_MODE.allCars)) {
            for (int i = 0; i < mPresenter.getCarDatasFromDb().size(); i++) {
                String id = mPresenter.getCarDatasFromDb().get(i).getCarId();
                if (carid.equals(id)) {
                    changeViewMode(VIEW_MODE.normal);
                    onItemClick(i);
                    break;
                }
            }
        }
    }


    /**
     * 分享实时位置
     */
    void showShareBoard() {
        // The share type is the ordinal of ShareType.promotion, written as a string.
        ShareData data = new ShareData();
        data.setShareType(String.valueOf(ShareType.promotion.ordinal()));
        data.setTargetUrl("");
        data.setShareFuncName(getString(R.string.carLocation));
        data.setShareImageUrl("");
        data.setShareTitle(getString(R.string.carLocation));
        data.setShareText("");
        data.setShareCarId(currentCarId);
        data.setFromString(306);
        // Falls back to the device's stored location when no car position has arrived since the
        // last car change; otherwise it shares currentPos, already in Baidu coordinates.
        if (currentPos == null) {
            data.setLatitude("" + LocationDataHelper.getLatitude(this));
            data.setLongitude("" + LocationDataHelper.getLontitude(this));
        } else {
            data.setLatitude(String.valueOf(currentPos.latitude));
            data.setLongitude(String.valueOf(currentPos.longitude));
        }
        if (mShareUtils == null) {
            mShareUtils = new ShareUtils(this, false, data);
        } else {
            mShareUtils.upDateShareData(data);
        }
        mShareUtils.ShareBoard();
    }

    /**
     * Created on the first share and reused after that; onDestroy sets it to null.
     */
    ShareUtils mShareUtils;


    /**
     * Collects the car data behind every car item in the cluster and shows the car list view at
     * the cluster position with a -81 offset. Non-car items are skipped. It returns false.
     */
    @Override
    public boolean onClusterClick(Cluster<MapClusterItem> cluster) {
        Collection<MapClusterItem> allItem = cluster.getItems();
        List<DbCarData> data = new ArrayList<>();
        for (MapClusterItem item : allItem) {
            if (item instanceof NewUserCarOnMapClusterItem) {
                data.add(((NewUserCarOnMapClusterItem) item).getDbCarData());
            }
        }
        mCarListview.updateData(data);
        mCarListview.setVisibility(View.VISIBLE);
        // Moves the already attached list view rather than adding a new one; initActivity attached
        // it.
        mMapManager.updateAppendView(mCarListview, cluster.getPosition(), -81);
        return false;
    }

    /**
     * In allCars mode a tapped car is selected the same way as in onSelectCar. In other modes
     * nothing happens. It returns false.
     */
    @Override
    public boolean onClusterItemClick(MapClusterItem item) {
        if (item instanceof NewUserCarOnMapClusterItem) {
            String carId = ((NewUserCarOnMapClusterItem) item).getDbCarData().getCarId();
            if (currentMode.equals(VIEW_MODE.allCars)) { //全部模式下
                for (int i = 0; i < mPresenter.getCarDatasFromDb().size(); i++) {
                    String id = mPresenter.getCarDatasFromDb().get(i).getCarId();
                    if (carId.equals(id)) {
                        changeViewMode(VIEW_MODE.normal);
                        onItemClick(i);
                        break;
                    }
                }
            } else if (currentMode.equals(VIEW_MODE.normal)) {

            }
        }
        return false;
    }

    /**
     * Any change in clustering hides the car list view, because its rows came from a cluster that
     * may no longer exist.
     */
    @Override
    public boolean onClusterNumChange() {
        if (mCarListview != null && mCarListview.isShown()) mCarListview.setVisibility(View.GONE);
        return true;
    }

    /**
     * Called for each item once its image is ready. Items are added to the map only here.
     */
    NewUserCarOnMapClusterItem.ClusterItemLoadListener loadItemFinishListener = new NewUserCarOnMapClusterItem.ClusterItemLoadListener() {
        @Override
        public void onImageLoadFinish(MapClusterItem item) {
            if (mMapManager == null) {
                return;
            }
            // Outside allCars mode the list holds at most one entry: as soon as a second item
            // arrives, index 1 is removed, so items[0] stays the first one loaded.
            items.add(item);
            if (!currentMode.equals(VIEW_MODE.allCars)) {
                if (items.size() > 1) items.remove(1);
            }
            mMapManager.setClusterManagerItems(items);
            // In track mode the previous polyline's points are carried over and that polyline is
            // removed before redrawing. A line is only added once at least two points are
            // collected.
            if (currentMode.equals(VIEW_MODE.track)) {
                // Worked case: the first item has no previous polyline, so points becomes [p1, p1]
                // and a line with colour 0 is drawn. The next item takes that line's points,
                // giving [p1, p1, p2] in colour 0xAAFF0000.
                int colour = 0;
                List<LatLng> points = new ArrayList<>();
                if (polyline != null) {
                    points = polyline.getPoints();
                    colour = 0xAAFF0000;
                    polyline.remove();
                } else {
                    points.clear();
                    points.add(item.getPosition());
                }
                // Recentres on the new position at the current zoom before zoomToSpan runs below.
                mMapManager.showMap(mMapManager.getCurrentZoom(), item.getPosition());
                points.add(item.getPosition());
                if (points.size() >= 2) {
                    polyline = mMapManager.addOverlay(points, 5, colour);
                }
            }
            // Zooms the map to cover every item in the list.
            mMapManager.zoomToSpan(items);

            // Normal mode creates or refreshes the control view for items[0] and restarts its
            // body-state timer. Any other mode removes it.
            if (currentMode.equals(VIEW_MODE.normal)) {
                if (controlView == null) {
                    // The first creation attaches the view to the map; later calls only move the
                    // view that is already attached.
                    controlView = new ControlView(CarMapActivity.this, listener);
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
                    controlView = null;
                }
            }

        }
    };


    /**
     * The first car-list request is made only after the map has loaded, using the car id from the
     * launching intent.
     */
    @Override
    public void onMapLoaded() {
        mPresenter.getLocalCarList(currentCarId);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void onQrItemClick() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Returns the selected car id as "carId" with RESULT_OK, then finishes.
     */
    @Override
    @OnClick(R.id.ib_back)
    public void onBackClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("carId", currentCarId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * popView exists only after initTitle has run; before that, a title tap does nothing.
     */
    @OnClick(R.id.title_info)
    public void onTitleClick(View v) {
        if (popView != null) {
            if (popView.isShowing()) popView.dismiss();
            else popView.showAsDropDown(title);
        }
    }

    /**
     * Opens the fence list for result 5678. onActivityResult then switches to fence mode and
     * queries the returned fence.
     */
    @OnClick(R.id.btn_fence_mode)
    public void onFenceClick(View v) {
        poiSearchManager.hideLayout();
        Bundle bundle = new Bundle();
        bundle.putString("carid", currentCarId);
        bundle.putString("userid", ArmsUtils.obtainAppComponentFromContext(this).userService().getUserId());
        bundle.putString("from", "carfriends");
        ARouter.getInstance().build("/app/FenceListActivity").withInt("from", Common.CAR_TEAM_POSITION_ACTIVITY).with(bundle).navigation(this, 5678);
    }

    /**
     * Outside normal mode it returns to normal. In normal mode an unchecked button shows the
     * user's position, and a checked one queries the car state. If the cached car has no terminal,
     * signed-in users get a toast instead and the button is reset.
     */
    @OnClick(R.id.btn_person)
    public void onChangeModeClick(View v) {
        poiSearchManager.hideLayout();
        if (!currentMode.equals(VIEW_MODE.normal)) {
            changeViewMode(VIEW_MODE.normal);
        } else {
            if (!((IconicsCheckableTextView) btn_person).isChecked()) {
                showMyPosition();
                return;
            }
            if (mPresenter.getCarDataFromDbByCarId(currentCarId) != null && !mPresenter.getCarDataFromDbByCarId(currentCarId).isHaveTerminal()) {

                if (ArmsUtils.obtainAppComponentFromContext(this).userService().isLogin()) {
                    ToastUtil.showToast(this, "车辆未绑定设备，无法获取位置信息！");
                    ((IconicsCheckableTextView) btn_person).setChecked(false);
                    ((IconicsCheckableTextView) btn_person).setText("车辆位置");
                }
            } else {
                ((IconicsCheckableTextView) btn_person).setText("用户位置");
                mPresenter.queryCarState(currentCarId);
                mMapManager.stopLocaltion();

            }
        }
    }

    @OnClick(R.id.btn_traffic_mode)
    public void onTrafficClick(View v) {
        // The button's checked state turns the traffic layer on or off.
        Boolean isChecked = ((IconicsCheckableTextView) btn_traffic_mode).isChecked();
        mMapManager.setTrafficEnabled(isChecked);
    }


    /**
     * Applies a mode. It closes the POI panel, then sets currentMode, button visibility and map
     * content. Each non-normal mode removes the control view and stops device location. Normal
     * mode instead rebuilds the titles through initTitle, which reselects the current car.
     */
    public void changeViewMode(VIEW_MODE mode) {
        poiSearchManager.hideLayout();
        switch (mode) {
            case allCars:
                ((IconicsCheckableTextView) btn_person).setChecked(false);
                ((IconicsCheckableTextView) btn_person).setText("车辆位置");
                if (controlView != null) {
                    controlView.cancelBodyStatesTimer();
                    controlView.setVisibility(View.INVISIBLE);
                    controlView = null;
                }
                // currentMode must be set before resetTitle, which returns early only in allCars
                // mode.
                currentMode = VIEW_MODE.allCars;
                mMapManager.stopLocaltion();
                btn_fence_mode.setVisibility(View.GONE);
                btn_car_fault.setVisibility(View.GONE);
                btn_drive_score.setVisibility(View.GONE);
                rl_car_fault.setVisibility(View.GONE);
                rl_drive_score.setVisibility(View.GONE);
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
                btn_findCar.setVisibility(View.GONE);
                rl_realTime.setVisibility(View.GONE);
                mMapManager.clearMap();
                mMapManager.stopLocaltion();
                resetTitle();
                // Flattens the map of all cached cars and keeps only cars with at least one
                // terminal ability. refreshCarState then places a marker for each.
                List<DbCarData> carlist = new ArrayList<>();
                for (Object carId : mPresenter.getCarDatasMap().keySet()) {
                    String keyCarId = carId.toString();
                    carlist.add(mPresenter.getCarDatasMap().get(keyCarId));
                }

                List<DbCarData> carDatas = new ArrayList<>();
                for (DbCarData carData : carlist) {
                    if (carData.getTerminalAbilityDataRealmList() == null || carData.getTerminalAbilityDataRealmList().size() == 0)
                        continue;
                    carDatas.add(carData);
                }
                refreshCarState(carDatas);
                break;
            case normal:
                currentMode = VIEW_MODE.normal;
                btn_fence_mode.setVisibility(View.VISIBLE);
                btn_car_fault.setVisibility(View.VISIBLE);
                btn_drive_score.setVisibility(View.VISIBLE);
                rl_car_fault.setVisibility(View.VISIBLE);
                rl_drive_score.setVisibility(View.VISIBLE);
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
                btn_drive_data.setVisibility(View.VISIBLE);
                btn_findCar.setVisibility(View.GONE);
                rl_realTime.setVisibility(View.GONE);
                btn_park_list.setVisibility(View.GONE);
                // Drops the polyline reference before clearing, so a later track starts a fresh
                // line.
                polyline = null;
                mMapManager.clearMap();
                // initTitle ends in onItemClick, which in normal mode loads the selected car's
                // info and state.
                initTitle(mPresenter.getCarDatasFromDb(), currentCarId);
                stopCarTrace();
                stopRealTimeLocationTimer();
                break;
            case fence:
                ((IconicsCheckableTextView) btn_person).setChecked(false);
                ((IconicsCheckableTextView) btn_person).setText("车辆位置");
                if (controlView != null) {
                    controlView.cancelBodyStatesTimer();
                    controlView.setVisibility(View.INVISIBLE);
                    controlView = null;
                }
                // Fence mode keeps the current map content. onActivityResult clears the map before
                // the fence query.
                if (!currentMode.equals(VIEW_MODE.fence)) {
                    currentMode = VIEW_MODE.fence;
                }
                mMapManager.stopLocaltion();
                break;
            case track:
                ((IconicsCheckableTextView) btn_person).setChecked(false);
                ((IconicsCheckableTextView) btn_person).setText("车辆位置");
                if (controlView != null) {
                    controlView.cancelBodyStatesTimer();
                    controlView.setVisibility(View.INVISIBLE);
                    controlView = null;
                }
                currentMode = VIEW_MODE.track;
                btn_fence_mode.setVisibility(View.GONE);
                btn_car_fault.setVisibility(View.GONE);
                btn_drive_score.setVisibility(View.GONE);
                rl_car_fault.setVisibility(View.GONE);
                rl_drive_score.setVisibility(View.GONE);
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
                rl_track_info.setVisibility(View.VISIBLE);
                btn_stop.setVisibility(View.VISIBLE);
                btn_start_track.setVisibility(View.VISIBLE);
                btn_history_track.setVisibility(View.VISIBLE);
                btn_achievement.setVisibility(View.VISIBLE);
                mMapManager.clearMap();
                // resetTitle reselects the car in track mode, which clears the map and loads the
                // latest track.
                resetTitle();
                mMapManager.stopLocaltion();
                break;
            case gps:
                ((IconicsCheckableTextView) btn_person).setChecked(false);
                ((IconicsCheckableTextView) btn_person).setText("车辆位置");
                if (controlView != null) {
                    controlView.cancelBodyStatesTimer();
                    controlView.setVisibility(View.INVISIBLE);
                    controlView = null;
                }
                currentMode = VIEW_MODE.gps;
                btn_fence_mode.setVisibility(View.GONE);
                btn_car_fault.setVisibility(View.GONE);
                btn_drive_score.setVisibility(View.GONE);
                rl_car_fault.setVisibility(View.GONE);
                rl_drive_score.setVisibility(View.GONE);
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
                btn_person.setVisibility(View.VISIBLE);
                btn_findCar.setVisibility(View.VISIBLE);
                rl_realTime.setVisibility(View.VISIBLE);
                mMapManager.clearMap();
                // The timer starts here. resetTitle then runs onItemClick in gps mode, which stops
                // it and starts it again for the selected car.
                startRealTimeLocationTimer();
                resetTitle();
                mMapManager.stopLocaltion();
                break;
        }
    }

    /**
     * A successful Bluetooth enable asks the control view to check its terminal, then returns.
     * Other results need RESULT_OK: 5678 shows a fence, 1111 reloads the cars and 9999 reloads
     * body states (both only once the map is loaded), and 4567 loads a chosen track.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLControlUtil.REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            if (controlView != null) controlView.checkTerminalConnected();
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 5678) {
                String fenceid = data.getStringExtra("fenceId");
                mMapManager.clearMap();
                changeViewMode(VIEW_MODE.fence);
                mPresenter.queryFence(fenceid);

            }
            if (requestCode == 1111 && mMapManager.isMapLoaded()) mPresenter.loadCarList();
            if (requestCode == 9999 && mMapManager.isMapLoaded()) mPresenter.queryBodyStates(currentCarId);
            if (requestCode == 4567) {
                mMapManager.clearMap();
                // A missing "type" extra shows an error message. Unknown types are ignored after
                // the map has been cleared.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String type = bundle.getString("type");
                    if (type == null) {
                        showMessage("初始化错误");
                        return;
                    }

                    switch (type) {
                        // Merged tracks arrive with their full data and are drawn directly; plain
                        // and icon tracks are fetched again by id.
                        case "mergetrack":  //异常轨迹
                            trackShareType = "7";
                            mTrackData = (CarTrackData) bundle.getSerializable("data");
                            int abnormalityType = bundle.getInt("driveBehavior", -1);
                            onLatestCarTrackLoaded(mTrackData, abnormalityType);
                            break;
                        case "icontrack":   //点报
                        case "normaltrack": //普通轨迹
                            trackShareType = "6";
                            mTrackData = (CarTrackData) bundle.getSerializable("data");
                            int driveBehavior = bundle.getInt("driveBehavior", -1);
                            // driveBehavior defaults to -1 when the extra is absent.
                            mPresenter.queryTrack(mTrackData.getId(), driveBehavior);
                            break;
                    }
                }
            }

        }

    }


    //画轨迹

    void playCarTrace() {
        // Starts playback. It uses the car's own icon when the presenter has one, and the bundled
        // default otherwise. Both paths end in downLoadIconFinished, which starts the timer.
        CarImgData carImgData = mPresenter.queryCarIcon(currentCarId);
        if (carImgData != null) {
            String path = carImgData.getPath();
            initCarIcon(path);
        } else {
            downLoadIconFinished(getDefaultCarIcon());
        }
    }

    Bitmap getDefaultCarIcon() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.icon_car4);
    }

    /**
     * Loads the car's blue icon from the user's download URL plus path, sized 19 by 38. The
     * placeholder, error and fallback images are the default drawable. A failed load also
     * continues with the default bitmap, so playback still starts.
     */
    void initCarIcon(String path) {
        int width = 19;
        int height = 38;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_car4)
                .error(R.drawable.icon_car4)
                .fallback(R.drawable.icon_car4)
                .override(width, height);
        LMImageLoader.loadImageAsBitMap(this, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + path + "/blue.png", options, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                downLoadIconFinished(bitmap);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                downLoadIconFinished(getDefaultCarIcon());
            }
        });
    }

    /**
     * The marker and the scaled bitmap are built only when either is missing, which is the case
     * after stopCarTrace. After a pause both survive, and playback resumes at pointIndex. The
     * bitmap is cropped to 14 by 28 dp and rotated to the first point's direction.
     */
    void downLoadIconFinished(Bitmap bitmap) {
        if (mBitmap == null || carMarker == null) {
            int realWidth = 14;
            int realHeight = 28;
            mBitmap = ThumbnailUtils.extractThumbnail(bitmap, DensityUtil.dip2px(realWidth), DensityUtil.dip2px(realHeight));
            BitmapDescriptor origin = BitmapDescriptorFactory.fromBitmap(ImageUtil.rotationBitmap(mBitmap, String.valueOf(carTraceInfos.get(0).direct)));
            carMarker = mMapManager.addMarker(origin, carTraceInfos.get(0).pos, 0.5f, 0.5f);
        }
        startTimer();
    }

    /**
     * Posts an empty message to mHandler after 100 ms and then every PERIOD_STATE ms. The timer
     * thread must not touch views, so drawing happens in MyHandler.
     */
    void startTimer() {
        mTimer = new Timer(true);
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendMessage(new Message());
            }
        };
        if (mTimer != null && mTimerTask != null) {
            int initState = 100;
            int period = PERIOD_STATE;
            mTimer.schedule(mTimerTask, initState, period);
        }
    }

    /**
     * Resets playback fully: the index goes back to 0, both timers are cancelled, queued ticks are
     * removed, the marker's icon is recycled and the marker removed, and the bitmap is recycled.
     * The next play therefore rebuilds the marker at point 0.
     */
    void stopCarTrace() {
        pointIndex = 0;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        if (carMarker != null) {
            carMarker.getIcon().recycle();
            carMarker.remove();
            carMarker = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * Stops the ticks but keeps pointIndex, the marker and the bitmap, so playCarTrace resumes
     * from the same point.
     */
    void pauseCarTrace() {
        btn_start_track.setSelected(false);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Static and holding a WeakReference, so pending ticks do not keep a destroyed activity alive.
     * Messages that arrive after the activity is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<CarMapActivity> mActivity;

        public MyHandler(CarMapActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() == null) return;
            mActivity.get().drawCarPositionOnMap();
        }
    }

    int pointIndex = 0;

    /**
     * One playback tick: redraws the marker at pointIndex, rotated to that point's direction, then
     * advances. With 3 points, the ticks draw indices 0, 1 and 2, the tick at 3 draws nothing, and
     * the tick at 4 stops playback and sets the button back to play.
     */
    void drawCarPositionOnMap() {
        if (carTraceInfos != null && pointIndex > carTraceInfos.size()) {
            stopCarTrace();
            btn_start_track.setSelected(false);
            ((IconicsCheckableTextView) btn_start_track).setChecked(false);
            ((IconicsCheckableTextView) btn_start_track).setText("播放");
        } else if (mBitmap != null && carMarker != null && carTraceInfos.size() > pointIndex) {
            String direction = String.valueOf(carTraceInfos.get(pointIndex).direct);
            // The old marker's icon is recycled and the marker removed before a new rotated icon
            // is added at the next point.
            carMarker.getIcon().recycle();
            carMarker.remove();
            BitmapDescriptor origin = BitmapDescriptorFactory.fromBitmap(ImageUtil.rotationBitmap(mBitmap, direction));
            carMarker = mMapManager.addMarker(origin, carTraceInfos.get(pointIndex).pos, 0.5f, 0.5f);
        }
        pointIndex++;
    }

    /**
     * Bundle of car id, user id and a "home" source for role functions. Returns null when the id
     * is null or empty.
     */
    Bundle getCurrentCarData(String id) {
        if (id == null || TextUtils.isEmpty(id)) return null;
        Bundle bundle = new Bundle();
        bundle.putString("carid", id);
        bundle.putString("userid", ArmsUtils.obtainAppComponentFromContext(this).userService().getUserId());
        bundle.putString("from", "home");
        return bundle;
    }
}
