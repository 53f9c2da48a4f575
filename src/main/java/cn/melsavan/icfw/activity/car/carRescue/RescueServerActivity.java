/*
 * Shows one roadside rescue job from the rescuer's side. The screen has a Baidu map with the
 * rescuer's car and avatar markers and the member's markers, plus the job details, photos, voice
 * attachments and buttons to depart, arrive or refuse. onCreate builds the presenter and asks it
 * for the rescue-reason catalogue; that success triggers queryMemberRescueRecord. The state string
 * in that record then drives setViewVisibilityByState, initRescueWorkerView and initAdapterView.
 * The location listener refreshes the shared worker coordinates about once a second, and while
 * state is "1" or "2" a timer sends them to exchangeRescueGPS every 3 s, whose reply brings back
 * the member's coordinates and any state change. A bound IMService delivers chat messages to a
 * banner that a timer hides again, and onDestroy releases the timers, service binding, map, route
 * search, presenter and EventBus registration.
 */
package cn.melsavan.icfw.activity.car.carRescue;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.activity.GalleryActivity;
import cn.melsavan.icfw.adapter.rescue.RescueAttachAdapter;
import cn.melsavan.icfw.adapter.rescue.RescueImageAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.carRescue.CarRescueContract;
import cn.melsavan.icfw.car.carRescue.dataSource.CarRescueRepository;
import cn.melsavan.icfw.car.carRescue.dataSource.localData.CarRescueLocalDataSource;
import cn.melsavan.icfw.car.carRescue.dataSource.remoteData.CarRescueRemoteDataSource;
import cn.melsavan.icfw.car.carRescue.presenter.CarRescuePresenter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.ContentData;
import cn.melsavan.icfw.domain.MemberRescueReasonData;
import cn.melsavan.icfw.domain.MemberRescueRecordData;
import cn.melsavan.icfw.domain.RESCUE_CONTENT;
import cn.melsavan.icfw.domain.RESCUE_DISPATCH;
import cn.melsavan.icfw.domain.RESCUE_LOCATION_VISIBLE;
import cn.melsavan.icfw.domain.response.ListMemberRescueReasonResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.UpdateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.carRescue.ExchangeRescueGPSResponse;
import cn.melsavan.icfw.service.IMService;
import cn.melsavan.icfw.service.SocketChatActivity;
import cn.melsavan.icfw.ui.CustomGridView;
import cn.melsavan.icfw.ui.CustomListView;
import cn.melsavan.icfw.ui.CustomMaxHeightScrollView;
import cn.melsavan.icfw.ui.SemicircleLayout;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.DrivingRouteOverlay;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.MyOrientationListener;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.messageBody.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.LMImageLoader;
import utils.LogUtils;

/**
 * Serves as the presenter's view, the click handler for every button, the listener for driving
 * route results, the target of the missing-sensor callback and the IM service's message listener.
 */
public class RescueServerActivity extends BaseActivity implements CarRescueContract.RescueView,
        View.OnClickListener, OnGetRoutePlanResultListener,
        MyOrientationListener.SensorDialog, IMService.IMTopServerListener {
    private String TAG = RescueServerActivity.class.getSimpleName();

    /**
     * Formats the local time that UpdateMemberRescueRecord sends with each record update.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Server-side rescue state kept as a string, starting at "0". Query, update and GPS-exchange
     * responses overwrite it. The values "1" and "2" enable the GPS upload timer and the drawing
     * of the member's markers, and onClick uses it to choose between departing and arriving.
     */
    private String state = "0";
    /**
     * Filled from the intent extra "id" or from a queried record, and mirrored into ShopIdUtils.
     * State "7" after a dispatch event clears it to "", after which UpdateMemberRescueRecord
     * refuses to send.
     */
    private String rescueId = "";
    private DisplayMetrics dm;

    //百度地图
    private MapView workerBmapView;
    /**
     * The rescuer's latitude and longitude from the latest location fix (the client requests
     * bd09ll). They stay 0 until the first fix arrives. They feed the distance label, the route
     * start point and every upload.
     */
    private double workerBaiduLat;
    private double workerBaiduLng;

    private BaiduMap workerBaiduMap;
    /**
     * Created on the first fix, then moved and rotated on later fixes and on heading changes.
     */
    private Marker workerCarMarker;
    private Marker workerHeadMarker;
    /**
     * Set while the rescuer's avatar download is in flight, so fixes arriving meanwhile do not
     * start a second download. A failed load clears it so the next fix retries.
     */
    private boolean workerHeadLoading = false;
    /**
     * The member's car and avatar markers. They are removed and set to null whenever the member's
     * position must be hidden, so the next visible fix recreates them.
     */
    private Marker ownCarMarker;
    private Marker ownHeadMarker;
    //定位
    public LocationClient workerLocationClient = null;
    /**
     * Registered with the location client; initLocation later replaces it with a fresh instance.
     */
    public BDLocationListener workerLicationListener = new MyLocationListener();
    /**
     * Stays true until the first fix has centred the map. Volatile because location callbacks may
     * arrive on a thread other than the main thread.
     */
    private volatile boolean isFristLocation = true;

    //方向
    private MyOrientationListener workerOrientationListener;
    /**
     * Compass heading from the orientation sensor, truncated to whole degrees. Markers are rotated
     * by its negative.
     */
    private int workerXDirection;

    /**
     * The member's last known position as received from the server, plus its parsed doubles. The
     * doubles stay 0 until a value parses, and the member's markers are drawn only when both
     * exceed 10.
     */
    private String mCurrentLantitude = "";
    private String mCurrentLongitude = "";
    private String mXDirection = "";
    private double mCurrentLantitudeDouble = 0;
    private double mCurrentLongitudeDouble = 0;
    private int mXDirectionInt = 0;
    /**
     * "1" lets the member's position show on this map; the RESCUE_LOCATION_VISIBLE event
     * overwrites it, and the next location fix applies it.
     */
    private String mClientlocationVisible = "1";
    private String mClientlocationString;

    /**
     * The rescuer's own visibility flag, toggled by locImage and sent with every record update.
     */
    private String workerLocationVisible = "1";
    /**
     * Placeholder address text; the location listener replaces it as soon as a fix carries an
     * address.
     */
    private String workerLocation = "正在定位中...";

    CustomGridView ImageGridView;
    CustomListView attachListView = null;
    private ImageView gender_icon;
    private ImageView rescueHeadImage;
    private ImageView carLogo;
    private ImageView locImage;
    private ImageView telImage;
    private ImageView msgImage;

    private TextView rescueName;
    private TextView mClientPlateNumber;
    private TextView rescue_address;
    private TextView rescue_time;
    private TextView distance;
    private TextView rescue_refuse;
    private TextView pictures;
    private TextView rescueConfirmText;

    private CustomMaxHeightScrollView stretchScrollView;
    private SemicircleLayout TopRescueShowDetailLayout;
    private LinearLayout TopRescueShowDetailLayoutParent;
    private LinearLayout rescue_confirm;
    private LinearLayout rescue_other;
    private LinearLayout messageTitle;
    private TextView messageName;
    private TextView messageMessage;
    private TextView rescue_reason;
    private ImageView messageHeadPhoto;
    private ImageView iv_handle_status;
    private ImageView iv_navi;
    private CommonTextAlertDialog commonTextAlertDialog;
    private Toast toast;

    /**
     * The member who requested help, taken from the queried record. It stays null until a record
     * with a member arrives, and chat, calling and the message banner all check it first.
     */
    private MemberData memberData;
    private Intent getIntent;

    /**
     * Image and voice contents of the record. initAdapterView turns a null list into an empty one
     * before handing it to an adapter.
     */
    List<ContentData> selectedContents;
    List<ContentData> voices;

    public int screenWidth;
    public int screenHeight;

    /**
     * Ids of the reasons chosen in the record. They are resolved against reasonList for display
     * and sent back in every update.
     */
    List<String> reasons;

    /**
     * The reason catalogue from listMemberRescueReason, used to map reason ids to display text.
     */
    List<MemberRescueReasonData> reasonList;

    RescueImageAdapter imageAdapter;

    /**
     * Created on the first chat banner and reused for every later hide check; onDestroy cancels
     * it.
     */
    private Timer MessageTimer;

    /**
     * Created at most once, when the state first reaches "1" or "2". onDestroy cancels it and sets
     * it to null.
     */
    private Timer updateLocationTimer;

    /**
     * Single-thread executor created in initView and shut down in onDestroy.
     */
    private ExecutorService excutorService;

    ListMemberRescueReasonResponse reasonsResponse;

    /**
     * Assigned only in setPresenter. Every call through it is null-checked, and onDestroy sets it
     * to null so timer ticks after destruction make no requests.
     */
    CarRescueContract.RescuePresenter rescuePresenter;
    /**
     * Side length in pixels of one photo thumbnail, computed in initView and passed to the image
     * adapter.
     */
    int needSize = 0;

    RescueAttachAdapter attachAdapter;

    //默认请求码
    private int mRequestCode = 5;

    /**
     * The route currently drawn on the map. Each successful driving search replaces it, and state
     * 100 removes it from the map.
     */
    private DrivingRouteOverlay mDrivingOverlay = null;

    private RoutePlanSearch routePlanSearch;

    /**
     * True only while the state-0 view is shown. In that state back and the title arrow ask for
     * confirmation instead of closing at once.
     */
    private boolean backCheck = false;
    private CommonTextAlertDialog textAlertDialog;

    private ImageView iv_car_mode;

    /**
     * Order matters here. The EventBus handlers and the presenter must exist before the reason
     * request goes out. The screen size is read before findViewById because the scroll view's
     * maximum height depends on it. Views are looked up before initView wires them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rescue_server_activity);

        // Paired with the unregister in onDestroy; the three @Subscribe handlers re-query the
        // record or change the member-visibility flag.
        EventBus.getDefault().register(this);

        initPresenter();

        try {
            // A rescue id passed in the intent is stored in ShopIdUtils at once. Without the
            // extra, rescueId stays "" until a queried record supplies one.
            if (getIntent() != null && getIntent().getStringExtra("id") != null) {
                rescueId = getIntent().getStringExtra("id");
                ShopIdUtils.putShopRescueId(mContext, rescueId);
            }

            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;
            getIntent = getIntent();

            findViewById();
            initView();

            if (rescuePresenter != null) {
                // Only the reason catalogue is requested here. Its success callback then queries
                // the record, so reason names can be resolved when the record is displayed.
                rescuePresenter.listMemberRescueReason();
            }

        } catch (Exception e) {
            // Any failure during setup is only printed, and onCreate carries on to bind the IM
            // service.
            e.printStackTrace();
        }

        // The binding uses role "rescuer". When the connection is made, this activity is
        // registered as a message listener so onNewMessage receives chat text.
        Intent service = new Intent(this, IMService.class);
        service.putExtra("role", "rescuer");
        bindService(service, imConnection, BIND_AUTO_CREATE);
    }

    /**
     * The constructed presenter is not stored here; the activity receives it through setPresenter.
     */
    void initPresenter() {
        new CarRescuePresenter(CarRescueRepository.getInstance(CarRescueRemoteDataSource.getInstance(), new CarRescueLocalDataSource()), this);
    }

    /**
     * Caches view references through the $ lookup helper. It has to run after screenHeight is
     * known.
     */
    private void findViewById() {
        workerBmapView = $(R.id.bmapView);
        workerBmapView.showZoomControls(true);
        attachListView = $(R.id.attachListView);
        ImageGridView = $(R.id.imageGridView);
        TopRescueShowDetailLayoutParent = $(R.id.rescueShowDetailLayoutParent);
        TopRescueShowDetailLayout = $(R.id.rescueShowDetailLayout);
        stretchScrollView = $(R.id.stretchScrollView);
        // Limits the details area to a third of the screen height; for example, 1920 px gives 640
        // px.
        stretchScrollView.setMaxHeight(screenHeight * 6 / 18);
        rescue_confirm = $(R.id.rescue_confirm);
        rescueConfirmText = $(R.id.rescueConfirmText);
        rescue_other = $(R.id.rescue_other);
        iv_handle_status = $(R.id.iv_handle_status);
        rescueHeadImage = $(R.id.workerHeadImage);
        gender_icon = $(R.id.gender_icon);
        telImage = $(R.id.telImage);
        locImage = $(R.id.locImage);
        msgImage = $(R.id.msgImage);
        carLogo = $(R.id.carLogo);

        rescueName = $(R.id.workerName);
        mClientPlateNumber = $(R.id.workerPlateNumber);
        rescue_time = $(R.id.rescue_time);
        rescue_address = $(R.id.rescue_address);
        distance = $(R.id.distance);

        messageTitle = $(R.id.messageTitle);
        messageHeadPhoto = $(R.id.messageHeadPhoto);
        messageName = $(R.id.messageName);
        messageMessage = $(R.id.messageMessage);
        rescue_reason = $(R.id.rescue_reason);

        rescue_refuse = $(R.id.rescue_refuse);

        iv_navi = $(R.id.iv_navi);

        pictures = $(R.id.pictures);
    }

    /**
     * Builds the title bar, executor, non-cancelable progress dialog, map, location client and
     * orientation listener. It then sizes the photo label and attaches this activity as click
     * listener to every button.
     */
    void initView() {
        initTitle();

        excutorService = Executors.newSingleThreadExecutor();

        mProgDialog = new ProgressDialog(this);
        mProgDialog.setCancelable(false);
        //获取地图控件引用
        workerBaiduMap = workerBmapView.getMap();
        // 定位初始化
        workerLocationClient = new LocationClient(getApplicationContext());
        // initLocation then builds the client that onStart starts, with GPS, coordinate type and a
        // one-second scan interval.
        workerLocationClient.registerLocationListener(workerLicationListener);
        // 设置定位的相关配置
        initLocation();
        // Must run before onStart, which calls start on this listener without a null check.
        initOritationListener();

        // Fits five thumbnails across the width after four 4 dp gaps and 72 dp of other space. At
        // 1080 px and density 3 that gives (1080 - 48 - 216) / 5 = 163 px.
        needSize = (screenWidth - DensityUtil.dip2px(4) * 4 - DensityUtil.dip2px(72)) / 5;
        pictures = $(R.id.pictures);
        // The "pictures" label is made exactly one thumbnail tall so it lines up with the grid
        // row.
        ViewGroup.LayoutParams layoutParams = pictures.getLayoutParams();
        layoutParams.height = needSize;
        pictures.setLayoutParams(layoutParams);

        rescue_confirm.setOnClickListener(this);
        rescue_other.setOnClickListener(this);
        messageTitle.setOnClickListener(this);
        telImage.setOnClickListener(this);
        locImage.setOnClickListener(this);
        msgImage.setOnClickListener(this);
        TopRescueShowDetailLayout.setOnClickListener(this);
        iv_navi.setOnClickListener(this);
        iv_car_mode = $(R.id.iv_car_mode);
        iv_car_mode.setOnClickListener(this);
    }

    /**
     * A single switch handles every click target. The confirm and refuse buttons read the
     * "true"/"false" tags set by setViewVisibilityByState to decide whether they may act.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_car_mode:
                // Recentres on the rescuer's last fix at the same zoom used for the first fix.
                showOldPosMap(new LatLng(workerBaiduLat, workerBaiduLng));
                break;
            case R.id.iv_navi:
                // 规划线路
                navigation();
                break;
            case R.id.locImage:
                // Flips the visibility flag and icon, then sends a type "3" update carrying the
                // new flag. Both branches send the same request and differ only in the flag value.
                if (workerLocationVisible.equals("1")) {
                    workerLocationVisible = "0";
                    locImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_circle_position_grey));
                    UpdateMemberRescueRecord("3", null, null);
                } else {
                    workerLocationVisible = "1";
                    locImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_circle_position));
                    UpdateMemberRescueRecord("3", null, null);
                }

                break;
            case R.id.messageTitle:

                // Chat opens only once the member's id is known. The chat target is the member's
                // id, and the nickname becomes the title.
                if (memberData != null && memberData.getId() != null
                        && !memberData.getId().isEmpty()) {
                    memberData.getImid();
                    // 进入到聊天页面
                    Intent intent = new Intent(mContext, SocketChatActivity.class).putExtra("role", "rescuer").putExtra("title", memberData.getNickname()).putExtra("targetId", memberData.getId());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.msgImage:

                if (memberData != null && memberData.getId() != null
                        && !memberData.getId().isEmpty()) {
                    LogUtils.e(TAG, "memberData.getImid() =" + memberData.getImid());
                    memberData.getImid();
                    // 进入到聊天页面
                    Intent intent = new Intent(mContext, SocketChatActivity.class).putExtra("role", "rescuer").putExtra("title", memberData.getNickname()).putExtra("targetId", memberData.getId());
                    mContext.startActivity(intent);
                }
                break;

            case R.id.rescueShowDetailLayout:

                if (stretchScrollView.getVisibility() == View.VISIBLE) {
                    stretchScrollView.setVisibility(View.GONE);
                } else {
                    stretchScrollView.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.rescue_confirm:

                // The tag "false", set by states 2 and 100, disables the button. In that case the
                // toast depends on whether the state is "2".
                if (rescue_confirm.getTag() != null && rescue_confirm.getTag().equals("false")) {
                    if (state.equals("2")) {
                        ToastUtil.showToast(mContext, getString(R.string.rescue_arrived));
                    } else {
                        ToastUtil.showToast(mContext, getString(R.string.no_rescue));

                    }
                } else {
                    // Sends a type "4" update. In state "1" it sends status "2"; in any other
                    // state it sends status "1". updateMemberRescueRecordSuccess then adopts the
                    // state returned by the server.
                    if (state.equals("1")) {
                        LogUtils.e("onclick", "#到达");
                        //到达
                        UpdateMemberRescueRecord("4", null, "2");
                    } else {
                        LogUtils.e("onclick", "#出发");
                        //出发
                        UpdateMemberRescueRecord("4", null, "1");
                    }
                }

                break;
            case R.id.rescue_other:

                // A null tag counts as disabled here, unlike rescue_confirm, where only "false"
                // blocks the click.
                if (rescue_other.getTag() == null || rescue_other.getTag().equals("false")) {
                    ToastUtil.showToast(mContext, getString(R.string.no_rescue));
                } else {
                    // The cancel-cause screen receives the rescue id. Its result comes back to
                    // onActivityResult under mRequestCode.
                    Intent intent = new Intent(mContext, RescueCancleCauseActivity.class);
                    intent.putExtra("id", rescueId);
                    startActivityForResult(intent, mRequestCode);
                }

                break;
            case R.id.telImage:

                // Dials only when the member has a non-empty mobile number. ACTION_CALL needs the
                // CALL_PHONE permission, and a refusal or other error is caught and logged.
                if (memberData != null && memberData.getMobile() != null
                        && !memberData.getMobile().isEmpty()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + memberData.getMobile()));
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("SampleApp", "#Failed to invoke call", e);
                    }
                } else {
                    // A single Toast instance is reused, so repeated taps update the text instead
                    // of stacking several toasts.
                    if (toast == null) {
                        toast = Toast.makeText(mContext, getString(R.string.telphone_not_avilable), Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(getString(R.string.telphone_not_avilable));
                    }
                    toast.show();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Refreshes the photo grid, voice list and reason line from the current record fields.
     * Adapters are created on the first call and only notified on later calls. Null lists are
     * first replaced with empty ones so the adapters always receive a list.
     */
    private void initAdapterView() {
        if (voices == null) {
            voices = new ArrayList<>();
        }
        if (selectedContents == null) {
            selectedContents = new ArrayList<>();
        }

        LogUtils.e("devtrace", "#23" + selectedContents.size());
        if (imageAdapter == null) {
            imageAdapter = new RescueImageAdapter(mContext, selectedContents, needSize, false);
            ImageGridView.setAdapter(imageAdapter);
            ImageGridView.setTotalHeightofGridView(0);
            // Clicking a thumbnail opens the gallery at that position, with every image turned
            // into a URL.
            ImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent openImageViewIntent = new Intent(mContext, GalleryActivity.class);
                    ArrayList<String> urlString = new ArrayList<>();
                    for (ContentData contentData : selectedContents) {
                        if (contentData.getNativePath() != null && !contentData.getNativePath().isEmpty()) {
                            urlString.add("file://" + contentData.getNativePath());
                        } else {
                            urlString.add(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + contentData.getPath());
                        }
                    }
                    openImageViewIntent.putStringArrayListExtra("images", urlString);
                    openImageViewIntent.putExtra("position", position);
                    startActivity(openImageViewIntent);
                }
            });
        } else {
            imageAdapter.notifyDataSetChanged();
            ImageGridView.setTotalHeightofGridView(0);
        }

        // The "pictures" label is hidden when the record has no images.
        if (imageAdapter.getCount() == 0) {
            pictures.setVisibility(View.GONE);
        } else {
            pictures.setVisibility(View.VISIBLE);
        }

        // Set again on every call. The listener reads the selectedContents field at click time, so
        // it always sees the latest list.
        ImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent openImageViewIntent = new Intent(mContext, GalleryActivity.class);
                ArrayList<String> urlString = new ArrayList<>();
                for (ContentData contentData : selectedContents) {
                    if (contentData.getNativePath() != null && !contentData.getNativePath().isEmpty()) {
                        urlString.add("file://" + contentData.getNativePath());
                    } else {
                        urlString.add(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + contentData.getPath());
                    }
                }
                openImageViewIntent.putStringArrayListExtra("images", urlString);
                openImageViewIntent.putExtra("position", position);
                startActivity(openImageViewIntent);
            }
        });

        if (attachAdapter == null) {
            attachAdapter = new RescueAttachAdapter(mContext, voices);
            attachListView.setAdapter(attachAdapter);
            attachListView.setTotalHeightofListView(0);
        } else {
            attachAdapter.notifyDataSetChanged();
            attachListView.setTotalHeightofListView(0);
        }

        // Runs only when both the catalogue and the selected ids are present. For each selected id
        // it scans the catalogue and appends the matching text, followed by "、" unless this id is
        // the last one. For example, ids [a, b] with a→"A" and b→"B" yield "A、B".
        if (reasonList != null && reasons != null) {
            int size = reasons.size();
            StringBuffer sb = new StringBuffer();
            try {
                for (int i = 0; i < size; i++) {
                    // The inner try lets one failing entry be skipped while the rest are still
                    // joined.
                    try {
                        for (int j = 0; j < reasonList.size(); j++) {
                            if (reasons.get(i).equals(reasonList.get(j).getId())) {
                                sb.append(reasonList.get(j).getContent());
                                // 如果不是最后一个则添加顿号间隔
                                if (i + 1 != size) {
                                    sb.append("、");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                rescue_reason.setVisibility(View.VISIBLE);
                // When no id matched, the label shows the "not filled in" text instead of an empty
                // value.
                if (sb.toString().isEmpty()) {
                    rescue_reason.setText("故障原因：未填写");
                } else {
                    rescue_reason.setText("故障原因：" + sb.toString());
                }
            } catch (Exception e) {
                // If building the text fails as a whole, the label still appears, with no reasons
                // after the colon.
                rescue_reason.setVisibility(View.VISIBLE);
                rescue_reason.setText("故障原因：");
                e.printStackTrace();
            }
        }
    }

    /**
     * The title-bar back arrow goes through backCheck, the same path as the hardware back key.
     */
    protected void initTitle() {
        TextView textView = (TextView) findViewById(R.id.tv_title);
        View backView = findViewById(R.id.ib_back);
        textView.setText(R.string.oneKeyRescue);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backCheck();

            }
        });
    }

    /**
     * Returns true only when the external storage state equals MEDIA_MOUNTED.
     */
    public boolean isExitsSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Handles each location fix, requested once per second. It updates the worker position and
         * address, moves or creates both of the rescuer's markers, shows or hides the member's
         * markers, and centres the map on the first fix.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //mapView 销毁后不在处理新接收的位置
            if (bdLocation == null || workerBmapView == null) {
                // onDestroy sets the map view to null, so fixes that arrive after destruction are
                // dropped here.
                return;
            }

            // These fields are read by the distance label, route planning and both upload paths,
            // so every fix refreshes all of them.
            workerBaiduLat = bdLocation.getLatitude();
            workerBaiduLng = bdLocation.getLongitude();

            // Prefers the address from the SDK. If that is empty it stitches one together from the
            // province, city, district and street cached by LocationDataHelper. If both are empty
            // the previous text is kept.
            if (!TextUtils.isEmpty(bdLocation.getAddrStr())) {
                workerLocation = bdLocation.getAddrStr();
            } else if (!TextUtils.isEmpty(LocationDataHelper.getCurrentProvince(RescueServerActivity.this))) {
                workerLocation = LocationDataHelper.getCurrentProvince(RescueServerActivity.this) + LocationDataHelper.getCurrentCity(RescueServerActivity.this)
                        + LocationDataHelper.getCurrentDistrict(RescueServerActivity.this) + LocationDataHelper.getCurrentStreet(RescueServerActivity.this);
            }

            /**
             * 每次移动设置一下位置   获取经纬度   并且更新方向
             */
            if (workerCarMarker == null) {
                // The car icon is anchored at its centre so that rotating it by the negated
                // heading turns it in place.
                LatLng point = new LatLng(workerBaiduLat, workerBaiduLng);
                BitmapDescriptor ownCarBitmap = BitmapDescriptorFactory.fromResource(R.drawable.car_green);
                OverlayOptions option = new MarkerOptions().position(point).zIndex(9).anchor(0.5f, 0.5f).rotate(-workerXDirection).draggable(true).icon(ownCarBitmap);
                workerCarMarker = (Marker) workerBaiduMap.addOverlay(option);
            } else {
                workerCarMarker.setRotate(-workerXDirection);
                workerCarMarker.setPosition(new LatLng(workerBaiduLat, workerBaiduLng));
            }

            // Downloads the rescuer's own avatar only while no marker exists and no download is
            // running. Once the marker exists it just follows the fix.
            if (workerHeadMarker == null && !workerHeadLoading) {
                workerHeadLoading = true;
                String headurl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getHeadUrl();

                final Bitmap posi_bg = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_position_marker_car);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.default_user)
                        .error(R.drawable.default_user)
                        .fallback(R.drawable.default_user);
                LMImageLoader.loadImageAsBitMap(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + headurl, options, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The avatar is scaled to a square 16 px narrower than the background pin,
                        // rounded, and drawn at (8, 8), leaving an 8 px rim. For example, a
                        // 100×120 pin holds an 84×84 avatar.
                        Bitmap roudBitmap = ImageUtil.toRoundBitmap(ImageUtil.resizeImage(resource, posi_bg.getWidth() - 16, posi_bg.getWidth() - 16));
                        Bitmap testBitmap = Bitmap.createBitmap(posi_bg.getWidth(), posi_bg.getHeight(), posi_bg.getConfig());
                        Canvas canvasTemp = new Canvas(testBitmap);
                        Matrix matrix = new Matrix();
                        canvasTemp.drawBitmap(posi_bg, matrix, null);
                        canvasTemp.drawBitmap(roudBitmap, 8, 8, null);
                        BitmapDescriptor ownHeadBitmap1 = BitmapDescriptorFactory.fromBitmap(testBitmap);

                        LatLng point1 = new LatLng(workerBaiduLat, workerBaiduLng);
                        // Unlike the car marker, no anchor is set here, so the pin uses the map's
                        // default anchor.
                        OverlayOptions option1 = new MarkerOptions().position(point1).zIndex(9).draggable(true).icon(ownHeadBitmap1);
                        workerHeadMarker = (Marker) workerBaiduMap.addOverlay(option1);

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        workerHeadLoading = false;
                    }
                });

            } else if (workerHeadMarker != null) {
                workerHeadMarker.setPosition(new LatLng(workerBaiduLat, workerBaiduLng));
            }

            // The member's markers are shown only in state "1" or "2" and only while the member
            // allows it. Otherwise the distance label is hidden and both markers are removed and
            // set to null.
            if (!(state.equals("1") || state.equals("2")) || !mClientlocationVisible.equals("1")) {//未同意不显示小车
                distance.setVisibility(View.INVISIBLE);
                if (ownCarMarker != null) {
                    ownCarMarker.remove();
                    ownCarMarker = null;
                }
                if (ownHeadMarker != null) {
                    ownHeadMarker.remove();
                    ownHeadMarker = null;
                }
            } else {
                distance.setVisibility(View.VISIBLE);
                // Coordinates of 10 or below, including the initial 0 before any server value
                // parses, count as unknown, and nothing is drawn for them.
                if (mCurrentLantitudeDouble > 10 && mCurrentLongitudeDouble > 10) {

                    if (ownCarMarker == null) {
                        LatLng point = new LatLng(mCurrentLantitudeDouble, mCurrentLongitudeDouble);
                        BitmapDescriptor ownCarBitmap = BitmapDescriptorFactory.fromResource(R.drawable.car_orange);
                        OverlayOptions option = new MarkerOptions().position(point).zIndex(9).anchor(0.5f, 0.5f).rotate(-mXDirectionInt).draggable(true).icon(ownCarBitmap);
                        ownCarMarker = (Marker) workerBaiduMap.addOverlay(option);
                    } else {
                        ownCarMarker.setPosition(new LatLng(mCurrentLantitudeDouble, mCurrentLongitudeDouble));
                        ownCarMarker.setRotate(-mXDirectionInt);
                    }

                    if (ownHeadMarker == null) {
                        // The member's avatar pin is built the same way as the rescuer's. Its
                        // download starts only when the record carries a head image path.
                        if (memberData != null && memberData.getHead() != null) {
                            String headurl = memberData.getHead();

                            final Bitmap posi_bg = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_position_marker_car);
                            RequestOptions options = new RequestOptions()
                                    .fallback(R.drawable.default_user)
                                    .placeholder(R.drawable.default_user)
                                    .error(R.drawable.default_user);
                            LMImageLoader.loadImageAsBitMap(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + headurl, options, new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Bitmap roudBitmap = ImageUtil.toRoundBitmap(ImageUtil.resizeImage(resource, posi_bg.getWidth() - 16, posi_bg.getWidth() - 16));
                                    Bitmap testBitmap = Bitmap.createBitmap(posi_bg.getWidth(), posi_bg.getHeight(), posi_bg.getConfig());
                                    Canvas canvasTemp = new Canvas(testBitmap);
                                    Matrix matrix = new Matrix();
                                    canvasTemp.drawBitmap(posi_bg, matrix, null);
                                    canvasTemp.drawBitmap(roudBitmap, 8, 8, null);
                                    BitmapDescriptor ownHeadBitmap1 = BitmapDescriptorFactory.fromBitmap(testBitmap);

                                    LatLng point1 = new LatLng(mCurrentLantitudeDouble, mCurrentLongitudeDouble);
                                    OverlayOptions option1 = new MarkerOptions().position(point1).zIndex(9).draggable(true).icon(ownHeadBitmap1);
                                    ownHeadMarker = (Marker) workerBaiduMap.addOverlay(option1);

                                }
                            });
                        }
                    } else {
                        ownHeadMarker.setPosition(new LatLng(mCurrentLantitudeDouble, mCurrentLongitudeDouble));
                    }
                }
            }

            // Only the first fix moves the camera, to the map's maximum zoom minus 7; a maximum of
            // 21, for instance, gives level 14. Later fixes leave the user's panning alone.
            if (isFristLocation) {
                isFristLocation = false;
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), workerBaiduMap.getMaxZoomLevel() - 7);
                workerBaiduMap.animateMapStatus(msu);
            }
        }

    }

    /**
     * Created on the main thread, so it handles messages there. Message 301 hides the chat banner
     * and is sent by scheduleMessageHide's check.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 301) {
                messageTitle.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * On connect it keeps the service and registers this activity for top-level chat messages. On
     * disconnect it drops the reference so onDestroy skips the listener removal.
     */
    private ServiceConnection imConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            LogUtils.e(TAG, "onServiceConnected = " + className);
            IMService.MyBinder myBinder = (IMService.MyBinder) service;
            imService = myBinder.getService();

            imService.addIMTopServerListener(RescueServerActivity.this);

        }

        public void onServiceDisconnected(ComponentName name) {
            LogUtils.e(TAG, "onServiceDisconnected = " + ProjectionApplication.getGson().toJson(name));
            imService = null;
        }

    };

    private IMService imService = null;

    /**
     * Shuts down the executor, presenter, dialogs and service binding, then destroys the map view
     * and sets it to null. Setting it to null is what makes the location listener ignore later
     * fixes. Timers, pending banner messages and the route search are then released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (excutorService != null) {
            excutorService.shutdownNow();
        }
        if (rescuePresenter != null) {
            rescuePresenter.onDestory();
        }

        if (textAlertDialog != null) {
            textAlertDialog.dismiss();
        }

        unbindService(imConnection);
        if (imService != null) {
            imService.removeIMTopServerListener(this);
        }

        rescuePresenter = null;
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        workerBmapView.onDestroy();
        workerBmapView = null;

        if (MessageTimer != null) {
            MessageTimer.cancel();
            MessageTimer.purge();
        }

        if (updateLocationTimer != null) {
            updateLocationTimer.cancel();
            updateLocationTimer.purge();
            updateLocationTimer = null;
        }

        // Clears pending 301 messages and posted hide checks so none of them touch views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);

        if (routePlanSearch != null) {
            routePlanSearch.destroy();
            routePlanSearch = null;
        }

        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with the chat UI while it is in front. onStop unregisters it.
        EaseUI.getInstance().pushActivity(this);
        workerBmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        workerBmapView.onPause();
    }

    @Override
    protected void onStart() {
        // 开启定位
        workerBaiduMap.setMyLocationEnabled(true);
        // Location updates and the heading sensor run only between onStart and onStop, and the
        // client is started only if it is not already running.
        if (!workerLocationClient.isStarted()) {
            workerLocationClient.start();
        }
        // 开启方向传感器
        workerOrientationListener.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // 关闭定位
        workerBaiduMap.setMyLocationEnabled(false);
        // Stopping the client ends the fixes, and with them the marker updates, while the screen
        // is not visible.
        workerLocationClient.stop();

        // 关闭方向传感器
        workerOrientationListener.stop();
        EaseUI.getInstance().popActivity(this);
        super.onStop();
    }

    /**
     * Builds a fresh client and listener. GPS is enabled and coordinates come in the bd09ll
     * system, the same one used by the server values and the distance and route calls.
     */
    private void initLocation() {
        workerLocationClient = new LocationClient(this);
        workerLicationListener = new MyLocationListener();
        workerLocationClient.registerLocationListener(workerLicationListener);

        LocationClientOption option = workerLocationClient.getLocOption();
        // 是否打开GPS
        option.setOpenGps(true);
        // 设置返回经纬度坐标类型
        option.setCoorType("bd09ll"); //设置坐标类型
        // A scan span of 1000 ms asks for a fix about every second, and address type "all" makes
        // the SDK fill getAddrStr, which the listener prefers.
        option.setScanSpan(1000);
        option.setAddrType("all");
        workerLocationClient.setLocOption(option);
    }

    /**
     * 提示对方已取消，确认后关闭页面
     */
    private void showCancleDialog() {
        // Used when the member has cancelled. Its only button dismisses the dialog and finishes
        // the activity.
        commonTextAlertDialog = new CommonTextAlertDialog(mContext);
        commonTextAlertDialog.setTitle(mContext.getString(R.string.visitor_title));
        commonTextAlertDialog.setMessage(mContext.getString(R.string.clientCancle));
        commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.known), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commonTextAlertDialog.dismiss();
                finish();
            }
        });


    }

    /**
     * Fills the member header from the record, parses the member's coordinates, and sets the
     * address and time labels. It then recomputes the distance. A record without a member triggers
     * a new query of type 1.
     */
    private void initRescueWorkerView(MemberRescueRecordData memberRescueRecordData) {

        if (memberRescueRecordData.getMember() != null) {
            MemberData memberData = memberRescueRecordData.getMember();
            this.memberData = memberData;

            Intent service = new Intent(this, IMService.class);
            service.putExtra("role", "rescuer");
            // Binds IMService again with the same connection object each time a record with a
            // member arrives.
            bindService(service, imConnection, BIND_AUTO_CREATE);

            memberData.getImid();

            if (memberData.getNickname() != null) {
                rescueName.setText(memberData.getNickname());
            }

            if (memberData.getGender() != null) {
                // Gender "1" gets the female icon; any other non-null value gets the male icon.
                if (memberData.getGender().equals("1")) {
                    gender_icon.setBackgroundResource(R.drawable.icon_female);
                } else {
                    gender_icon.setBackgroundResource(R.drawable.icon_male);
                }
            }

            // 对方头像、车牌
            if (memberData.getHead() != null) {
                // Avatar and brand logo URLs are the download base URL plus the server path, and a
                // default image covers loading and failure.
                RequestOptions options = new RequestOptions()
                        .fallback(R.drawable.default_user)
                        .placeholder(R.drawable.default_user)
                        .error(R.drawable.default_user);
                LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + memberData.getHead(), options, rescueHeadImage);
            }
            if (memberData.getDefaultCarInfo() != null) {
                CarData defaultCarInfo = memberData.getDefaultCarInfo();
                if (defaultCarInfo.getBrandLogo() != null) {
                    RequestOptions options = new RequestOptions()
                            .fallback(R.drawable.default_car_logo)
                            .placeholder(R.drawable.default_car_logo)
                            .error(R.drawable.default_car_logo);
                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + defaultCarInfo.getBrandLogo(), options, carLogo);
                }
                if (defaultCarInfo.getPlateNumber() != null) {
                    mClientPlateNumber.setText(defaultCarInfo.getPlateNumber());
                }
            }
        } else {
            QueryMemberRescueRecord(1);
        }

        // 对方的位置经纬度
        if (memberRescueRecordData.getMemberBaiduLat() != null
                && memberRescueRecordData.getMemberBaiduLng() != null) {
            // The navigation button shows only when both strings parse as doubles. A parse failure
            // hides it but keeps whatever earlier doubles were stored.
            mCurrentLantitude = memberRescueRecordData.getMemberBaiduLat();
            mCurrentLongitude = memberRescueRecordData.getMemberBaiduLng();
            try {
                mCurrentLantitudeDouble = Double.parseDouble(mCurrentLantitude);
                mCurrentLongitudeDouble = Double.parseDouble(mCurrentLongitude);
                iv_navi.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                iv_navi.setVisibility(View.GONE);
                e.printStackTrace();
            }

        }

        // An empty address or time shows "--" after the label instead of blank text.
        if (!TextUtils.isEmpty(memberRescueRecordData.getMemberLocation())) {
            mClientlocationString = memberRescueRecordData.getMemberLocation();
            rescue_address.setText("救援位置：" + mClientlocationString);
        } else {
            rescue_address.setText("救援位置：--");
        }

        if ((!TextUtils.isEmpty(memberRescueRecordData.getHappanDate()))) {
            rescue_time.setText("救援时间：" + memberRescueRecordData.getHappanDate());
        } else {
            rescue_time.setText("救援时间：--");
        }

        refreshDistance();
    }

    /**
     * Straight-line distance from the rescuer's last fix to the member's last known position.
     * Above 1000 m it shows kilometres, otherwise metres, both rounded to two decimals. For
     * example, 2345.678 m shows "2.35km" and 850.123 m shows "850.12m". Distances of 1,000,000 m
     * or more leave the label unchanged.
     */
    private void refreshDistance() {
        // 细节计算，忽略高度差
        LatLng startPoint = new LatLng(workerBaiduLat, workerBaiduLng);
        LatLng endPoint = new LatLng(mCurrentLantitudeDouble, mCurrentLongitudeDouble);
        double distanceDouble = DistanceUtil.getDistance(startPoint, endPoint);

        if (distanceDouble >= 0 && distanceDouble < 1000000) {
            if (distanceDouble > 1000) {
                distance.setText("距离：" + changeDouble(distanceDouble / 1000) + "km");
            } else {
                distance.setText("距离：" + changeDouble(distanceDouble) + "m");
            }
        } else if (distanceDouble < 0) {
            distance.setText("距离：0m");
        }
    }

    /**
     * Rounds half up to two decimals, so 2.345678 becomes 2.35. Because BigDecimal(double) uses
     * the exact binary value, a number like 1.005, stored slightly below, rounds to 1.0. Trailing
     * zeros vanish when the result is printed as a double, so 850.10 prints as "850.1".
     */
    public double changeDouble(Double doubleSinlge) {
        BigDecimal bg = new BigDecimal(doubleSinlge);
        double f = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f;
    }

    /**
     * 更新救援状态
     */
    private void UpdateMemberRescueRecord(String type, ContentData contentData, String status) {

        // Sends nothing and shows a toast when the rescue id or type is empty. This screen uses
        // type "3" for the visibility toggle and type "4" for depart and arrive.
        if (rescueId == null || rescueId.isEmpty() || type.isEmpty()) {
            ToastUtil.showToast(mContext, "请求参数异常");
        } else {

            if (rescuePresenter != null) {
                // Each update carries the selected reasons, the requested status, the current fix,
                // heading, local time, the visibility flag and the address text.
                rescuePresenter.updateMemberRescueRecord(rescueId, type, reasons, null, status, workerBaiduLat + "", workerBaiduLng + "", workerXDirection + "", simpleDateFormat.format(new Date()), workerLocationVisible, workerLocation);
            }
        }
    }

    /**
     * 开启定时器上传经纬度
     */
    private void startLocationTimer() {
        // Only one timer is ever created. It first fires after 3 s and then every 3 s. Each tick
        // checks the state again, so uploads pause outside states "1" and "2" without the timer
        // being cancelled.
        if (!isFinishing()) {
            if (updateLocationTimer == null) {
                updateLocationTimer = new Timer();
                updateLocationTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // 上传经纬度
                        if (state.equals("1") || state.equals("2")) {
                            // The tick runs on the timer thread and reads the location fields that
                            // the location listener writes.
                            if (rescuePresenter != null) {
                                rescuePresenter.exchangeRescueGPS(rescueId, workerBaiduLat + "", workerBaiduLng + "", workerXDirection + "");
                            }
                        }
                    }
                }, 3000L, 3000L);
            }
        }
    }

    /**
     * A content change re-queries the record with request type 0, which selects the "completed"
     * and "cancelled by the other side" messages in queryMemberRescueRecordSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RESCUE_CONTENT rescue_CONTENT) {//内容变化
        LogUtils.e("DevTrace", "#内容变化");
        QueryMemberRescueRecord(0);
    }

    /**
     * A dispatch event re-queries with request type 116. Only that type lets state "7" clear the
     * rescue and show the re-dispatch message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RESCUE_DISPATCH rescue_DISPATCH) {//被取消了
        LogUtils.e("DevTrace", "#RESCUE_DISPATCH");
        QueryMemberRescueRecord(116);
    }

    /**
     * Only stores the flag; the next location fix shows or removes the member's markers
     * accordingly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RESCUE_LOCATION_VISIBLE rescue_LOCATION_VISIBLE) {
        LogUtils.e("DevTrace", "#server是否显示救援位置信息 发送方不在上传位置数据=" + rescue_LOCATION_VISIBLE.getLocationVisible());
        mClientlocationVisible = rescue_LOCATION_VISIBLE.getLocationVisible();
    }

    // 导航规划
    private void navigation() {
        // Plans a driving route from the rescuer's last fix to the member's last known position.
        // The search object is created once, reused, and destroyed in onDestroy.
        PlanNode stNode = PlanNode.withLocation(new LatLng(workerBaiduLat, workerBaiduLng));
        PlanNode enNode = PlanNode.withLocation(new LatLng(mCurrentLantitudeDouble, mCurrentLongitudeDouble));
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        drivingRoutePlanOption = drivingRoutePlanOption.from(stNode);
        drivingRoutePlanOption = drivingRoutePlanOption.to(enNode);


        if (routePlanSearch == null) {
            routePlanSearch = RoutePlanSearch.newInstance();
        }

        routePlanSearch.drivingSearch(drivingRoutePlanOption);
        routePlanSearch.setOnGetRoutePlanResultListener(this);

    }

    /**
     * Walking, transit and biking results are not used; only driving searches are issued.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    /**
     * Any missing result or error code shows a toast and stops there. A successful result replaces
     * the drawn route and zooms the map to fit it.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {//起终点或途经点地址有岐义
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // The old overlay's marker-click listener and map items are removed first, so two
            // routes never overlap.
            if (mDrivingOverlay != null) {
                workerBaiduMap.removeMarkerClickListener(mDrivingOverlay);
                mDrivingOverlay.removeFromMap();
            }
            mDrivingOverlay = new MyDrivingOverlay(workerBaiduMap);
            workerBaiduMap.setOnMarkerClickListener(mDrivingOverlay);
            // Only the first route line is drawn. Each successful search replaces the previous
            // overlay.
            mDrivingOverlay.setData(drivingRouteResult.getRouteLines().get(0));
            // The map zooms to fit the new route right after drawing it.
            mDrivingOverlay.addToMap();
            mDrivingOverlay.zoomToSpan();
        }

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * A driving overlay with this app's own start and destination icons.
     */
    class MyDrivingOverlay extends DrivingRouteOverlay {

        public MyDrivingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_distination);
        }
    }

    /**
     * Picks the first non-empty value from remark, nickname, name and user name, in that order. It
     * returns "" for a null member or when all four are empty.
     */
    String getName(MemberData memberData1) {
        String name = "";
        if (memberData1 != null) {
            if (memberData1.getRemark() != null && !TextUtils.isEmpty(memberData1.getRemark())) {
                name = memberData1.getRemark();
            } else if (memberData1.getNickname() != null && !TextUtils.isEmpty(memberData1.getNickname())) {
                name = memberData1.getNickname();
            } else if (memberData1.getName() != null && !TextUtils.isEmpty(memberData1.getName())) {
                name = memberData1.getName();
            } else if (memberData1.getUserName() != null && !TextUtils.isEmpty(memberData1.getUserName())) {
                name = memberData1.getUserName();
            }
        }
        return name;
    }

    /**
     * @param message EMManager获取得到的EMMessage
     * @return 推送消息
     */
    private String getMessageText(EMMessage message) {
        // Text messages yield their body. Voice, image, file, location, video and command messages
        // each map to a fixed prompt, and anything else, or any exception, gives a generic
        // new-message text.
        String text;
        try {
            if (message.getMessageType() == EMMessage.Type.TXT) {

                text = ((EMTextMessageBody) message.getBody())
                        .getMessage();
            } else if (message.getMessageType() == EMMessage.Type.VOICE) {

                text = "您收到一条语音消息,点击查看";
            } else if (message.getMessageType() == EMMessage.Type.IMAGE) {

                text = "您收到一条图片消息,点击查看";
            } else if (message.getMessageType() == EMMessage.Type.FILE) {

                text = "您收到一条文件消息,点击查看";
            } else if (message.getMessageType() == EMMessage.Type.LOCATION) {
                text = "您收到一条位置消息,点击查看";
            } else if (message.getMessageType() == EMMessage.Type.VIDEO) {

                text = "您收到一条视频消息,点击查看";
            } else if (message.getMessageType() == EMMessage.Type.CMD) {

                text = "点击可以和救援人员沟通";
            } else {
                text = "您有一条新消息";
            }

        } catch (Exception e) {
            e.printStackTrace();
            text = "您有一条新消息";
        }
        return text;
    }

    /**
     * Called when MyOrientationListener finds no orientation sensor. It shows a notice whose OK
     * button only dismisses it, so the screen stays open.
     */
    @Override
    public void noSensorDialog() {

        showCancleDialog("未检测到方向传感器");
    }

    private void showCancleDialog(String message) {
        commonTextAlertDialog = new CommonTextAlertDialog(mContext);
        commonTextAlertDialog.setTitle(mContext.getString(R.string.visitor_title));
        commonTextAlertDialog.setMessage(message);
        commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.OKBtn), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commonTextAlertDialog.dismiss();
            }
        });
    }

    //回到自己的位置
    private void showOldPosMap(LatLng point) {
        // Uses the same zoom as the first fix: the map's maximum minus 7.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(point,
                workerBaiduMap.getMaxZoomLevel() - 7);
        workerBaiduMap.animateMapStatus(u);
    }

    private void initOritationListener() {
        workerOrientationListener = new MyOrientationListener(getApplicationContext());
        // 设置未检测到传感器的dialog
        workerOrientationListener.setSensorDialog(this);

        // Stores every heading change and rotates the rescuer's car at once, instead of waiting
        // for the next location fix.
        workerOrientationListener
                .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {

                    @Override
                    public void onOrientationChanged(float x) {
                        workerXDirection = (int) x;

                        // 更新小车朝向
                        if (workerCarMarker != null) {
                            workerCarMarker.setRotate(-workerXDirection);
                        }

                    }
                });

    }

    /**
     * Receives the presenter that initPresenter constructs.
     */
    @Override
    public void setPresenter(String s, BasePresenter basePresenter) {
        rescuePresenter = (CarRescueContract.RescuePresenter) basePresenter;
    }

    /**
     * The three loading-dialog calls do nothing once the activity is finishing, so a late response
     * cannot show or cancel a dialog on a closing window.
     */
    @Override
    public void showLoadingDialog() {

        if (!isFinishing()) {
            if (mProgDialog != null) {
                mProgDialog.show();
            }
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        if (!isFinishing()) {
            if (mProgDialog != null) {
                mProgDialog.setMessage(message);
                mProgDialog.show();
            }
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (!isFinishing()) {
            if (mProgDialog != null) {
                mProgDialog.cancel();
            }
        }
    }


    /**
     * A null catalogue leaves the record unqueried; otherwise the record is requested with type 1.
     */
    @Override
    public void listMemberRescueReasonSuccess(List<MemberRescueReasonData> reasonList) {
        if (reasonList != null) {
            this.reasonList = reasonList;

            QueryMemberRescueRecord(1);
        }
    }

    /**
     * Without the catalogue the screen falls to the inactive state-100 view. A non-empty message
     * is toasted; otherwise ErrorPrompt handles the code.
     */
    @Override
    public void listMemberRescueReasonFailed(String code, String message) {
        setViewVisibilityByState(100);

        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ErrorPrompt.showErrorPrompt(code, message);
        }
    }

    @Override
    public void createMemberRescueRecordFailed(String code, String message) {

    }

    @Override
    public void createMemberRescueRecordSuccess(String ps) {

    }

    /**
     * Applies a record. Non-null id, images, voices and reasons overwrite the fields, and null
     * ones keep the previous values. The state then picks the view. States "0", "5", "6", and "7"
     * outside a dispatch query show the state-0 view and fill the details. States "1" and "2" also
     * start the upload timer. Every other outcome, including a missing record or state, shows view
     * 100 and clears the stored rescue id.
     */
    @Override
    public void queryMemberRescueRecordSuccess(
            MemberRescueRecordData memberRescueRecordData, int requestType, String exchangeRescueGPSResponseData) {

        if (memberRescueRecordData != null) {

            if (memberRescueRecordData.getId() != null) {
                rescueId = memberRescueRecordData.getId();
                ShopIdUtils.putShopRescueId(mContext, rescueId);
            }

            if (memberRescueRecordData.getImages() != null) {
                selectedContents = memberRescueRecordData.getImages();
            }

            if (memberRescueRecordData.getVoices() != null) {
                voices = memberRescueRecordData.getVoices();
            }

            if (memberRescueRecordData.getReasons() != null) {
                reasons = memberRescueRecordData.getReasons();
            }

            if (memberRescueRecordData.getState() != null) {
                if (memberRescueRecordData.getState().getState() != null) {
                    state = memberRescueRecordData.getState().getState();
                    if (state.equals("0")) {
                        //等待处理
                        setViewVisibilityByState(0);
                        // The view state is set before the details are filled, and the adapters
                        // are refreshed last.
                        initRescueWorkerView(memberRescueRecordData);
                        initAdapterView();
                    } else if (state.equals("1")) {
                        setViewVisibilityByState(1);
                        initRescueWorkerView(memberRescueRecordData);
                        // Starting the timer again is harmless because startLocationTimer creates
                        // it only once.
                        startLocationTimer();
                        initAdapterView();

                    } else if (state.equals("2")) {
                        setViewVisibilityByState(2);
                        initRescueWorkerView(memberRescueRecordData);
                        startLocationTimer();
                        initAdapterView();

                    } else if (state.equals("3")) {
                        //显示完成提示
                        if (requestType == 0) {
                            // Request type 0 comes from a content-change event and gets the
                            // "completed" toast. Other types get the generic "no rescue" toast.
                            ToastUtil.showToast(mContext, "本次救援已完成");
                        } else {
                            ToastUtil.showToast(mContext, getString(R.string.no_rescue));
                        }

                        setViewVisibilityByState(100);
                        ShopIdUtils.putShopRescueId(mContext, "");
                    } else if (state.equals("4")) {
                        // State "4" shows the cancel dialog only for content-change queries (type
                        // 0). Other queries just toast and show the inactive view.
                        if (requestType == 0) {
                            ToastUtil.showToast(mContext, "对方已取消");
                            setViewVisibilityByState(100);
                            showCancleDialog();
                            ShopIdUtils.putShopRescueId(mContext, "");
                        } else {
                            ToastUtil.showToast(mContext, getString(R.string.no_rescue));
                            setViewVisibilityByState(100);
                            ShopIdUtils.putShopRescueId(mContext, "");
                        }
                    } else if (state.equals("5")) {
                        setViewVisibilityByState(0);
                        initRescueWorkerView(memberRescueRecordData);
                        initAdapterView();
                    } else if (state.equals("6")) {
                        setViewVisibilityByState(0);
                        initRescueWorkerView(memberRescueRecordData);
                        initAdapterView();
                    } else if (state.equals("7")) {
                        // For a dispatch query (type 116) the rescue id is cleared both here and
                        // in storage, so later updates are refused. Other queries treat state "7"
                        // like a waiting job.
                        if (requestType == 116) {
                            ToastUtil.showToast(mContext, "您的任务已取消，系统将重新派单");
                            rescueId = "";
                            ShopIdUtils.putShopRescueId(mContext, "");
                            setViewVisibilityByState(100);
                            ShopIdUtils.putShopRescueId(mContext, "");
                        } else {
                            setViewVisibilityByState(0);
                            initRescueWorkerView(memberRescueRecordData);
                            initAdapterView();
                        }
                    } else if (state.equals("8")) {
                        ToastUtil.showToast(mContext, getString(R.string.no_rescue));
                        setViewVisibilityByState(100);
                        ShopIdUtils.putShopRescueId(mContext, "");
                    } else if (state.equals("9")) {
                        ToastUtil.showToast(mContext, getString(R.string.no_rescue));
                        setViewVisibilityByState(100);
                        ShopIdUtils.putShopRescueId(mContext, "");
                    } else {
                        ToastUtil.showToast(mContext, getString(R.string.no_rescue));
                        setViewVisibilityByState(100);
                        ShopIdUtils.putShopRescueId(mContext, "");
                    }
                } else {
                    ToastUtil.showToast(mContext, getString(R.string.no_rescue));
                    setViewVisibilityByState(100);
                    ShopIdUtils.putShopRescueId(mContext, "");
                }
            } else {
                ToastUtil.showToast(mContext, getString(R.string.no_rescue));
                setViewVisibilityByState(100);
                ShopIdUtils.putShopRescueId(mContext, "");
            }

        } else {
            ToastUtil.showToast(mContext, getString(R.string.no_rescue));
            setViewVisibilityByState(100);
            ShopIdUtils.putShopRescueId(mContext, "");
        }
    }

    /**
     * A failed query also clears the stored rescue id, not just the view.
     */
    @Override
    public void queryMemberRescueRecordFailed(String code, String message) {
        setViewVisibilityByState(100);
        ShopIdUtils.putShopRescueId(mContext, "");
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ErrorPrompt.showErrorPrompt(code, message);
        }
    }

    /**
     * Only type "4" (depart or arrive) changes anything. A non-null state in the response replaces
     * the local one, and "1" or "2" updates the buttons and makes sure the GPS timer runs.
     */
    @Override
    public void updateMemberRescueRecordSuccess(UpdateMemberRescueRecordResponse updateMemberRescueRecordResponse, String requestId, String data, String type) {
        if (type.equals("0")) {

        } else if (type.equals("1")) {

        } else if (type.equals("2")) {

        } else if (type.equals("3")) {

        } else if (type.equals("4")) {
            if (updateMemberRescueRecordResponse.getState() != null) {
                state = updateMemberRescueRecordResponse.getState();
            }
            LogUtils.e("出发", "#update4 state=" + state);
            if (state.equals("1")) {
                setViewVisibilityByState(1);
                startLocationTimer();
            } else if (state.equals("2")) {
                setViewVisibilityByState(2);
                startLocationTimer();
            }
        }
    }

    /**
     * Codes "293" and "298" show their prompt and close the screen. Other codes only prompt, and
     * an empty code toasts the message.
     */
    @Override
    public void updateMemberRescueRecordFailed(String code, String message) {
        if (!TextUtils.isEmpty(code)) {
            if ("293".equals(code)) {
                ErrorPrompt.showErrorPrompt("293", message);
                finish();
            } else if ("298".equals(code)) {
                ErrorPrompt.showErrorPrompt("298", message);
                finish();
            } else {
                ErrorPrompt.showErrorPrompt(code, message);
            }
        } else {
            ToastUtil.showToast(mContext, message);
        }

    }

    /**
     * A state reported by the GPS exchange that differs from the local one is applied. "1" and "2"
     * update the view, "3", "4" and "7" end the job, and other new values are stored without a
     * view change. The member's coordinates and heading are then parsed; the next location fix
     * moves the member's markers with them.
     */
    @Override
    public void exchangeRescueGPSSuccess(ExchangeRescueGPSResponse exchangeRescueGPSResponse) {
        LogUtils.e("DevTrace", "#位置测啊client update");
        String stateS = exchangeRescueGPSResponse.getState();
        if (stateS.equals(state)) {//服务端未发生变化
        } else {//服务端发生变化
            state = stateS;
            if (state.equals("1")) {
                setViewVisibilityByState(1);
                startLocationTimer();
            } else if (state.equals("2")) {
                setViewVisibilityByState(2);
                startLocationTimer();
            } else if (state.equals("3")) {
                ToastUtil.showToast(mContext, getString(R.string.rescue_finish));
                setViewVisibilityByState(100);
                ShopIdUtils.putShopRescueId(mContext, "");
            } else if (state.equals("4")) {
                ToastUtil.showToast(mContext, "对方已取消");
                setViewVisibilityByState(100);
                showCancleDialog();
                ShopIdUtils.putShopRescueId(mContext, "");
            } else if (state.equals("7")) {
                ToastUtil.showToast(mContext, "您的任务已取消，系统将重新派单");
                rescueId = "";
                ShopIdUtils.putShopRescueId(mContext, "");
                setViewVisibilityByState(100);
            }
        }
        // This runs before the new coordinates below are parsed, so the label uses the member
        // position from the previous response.
        refreshDistance();

        // Each value is parsed right after it is stored. A failure on a later field leaves the
        // earlier ones already updated.
        try {
            if (exchangeRescueGPSResponse.getBaiduLat() != null) {
                mCurrentLantitude = exchangeRescueGPSResponse.getBaiduLat();
                mCurrentLantitudeDouble = Double.parseDouble(mCurrentLantitude);
            }
            if (exchangeRescueGPSResponse.getBaiduLng() != null) {
                mCurrentLongitude = exchangeRescueGPSResponse.getBaiduLng();
                mCurrentLongitudeDouble = Double.parseDouble(mCurrentLongitude);
            }
            if (exchangeRescueGPSResponse.getDirect() != null) {
                mXDirection = exchangeRescueGPSResponse.getDirect();
                mXDirectionInt = Integer.parseInt(mXDirection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int parameter hides the String field of the same name. Codes 0, 1, 2 and 100 set button
     * text, colour and visibility, plus the "true"/"false" tags that onClick checks. Any other
     * code changes nothing.
     */
    private void setViewVisibilityByState(int state) {
        switch (state) {
            case 0:

                // Waiting job: depart and refuse are both enabled, chat is hidden, and leaving
                // asks for confirmation.
                backCheck = true;

                TopRescueShowDetailLayoutParent.setVisibility(View.VISIBLE);
                rescue_confirm.setVisibility(View.VISIBLE);
                rescueConfirmText.setText(mContext.getString(R.string.depart));
                rescue_confirm.setTag("true");
                rescue_confirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.yuanjiao_solid_yellow));
                rescue_other.setVisibility(View.VISIBLE);
                rescue_refuse.setText(mContext.getString(R.string.refuse));
                rescue_other.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.yuanjiao_red));
                rescue_other.setTag("true");

                msgImage.setVisibility(View.GONE);
                break;

            case 1:

                // Departed: the button now reads "arrived" and stays enabled, refuse is hidden and
                // tagged disabled, and chat appears.
                backCheck = false;

                LogUtils.e("出发", "#出发了已出发");
                TopRescueShowDetailLayoutParent.setVisibility(View.VISIBLE);
                rescue_confirm.setVisibility(View.VISIBLE);
                rescueConfirmText.setText(mContext.getString(R.string.arrived));
                rescue_confirm.setTag("true");
                rescue_other.setVisibility(View.GONE);
                rescue_confirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.yuanjiao_solid_yellow));
                rescue_other.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.yuanjiao_red));
                rescue_other.setTag("false");

                msgImage.setVisibility(View.VISIBLE);

                break;
            case 2:

                // Arrived: the confirm button is greyed and tagged "false", so a tap only shows
                // the "arrived" toast.
                backCheck = false;
                TopRescueShowDetailLayoutParent.setVisibility(View.VISIBLE);
                rescue_confirm.setVisibility(View.VISIBLE);
                rescue_confirm.setTag("false");
                rescueConfirmText.setText(mContext.getString(R.string.arrived));
                rescue_confirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.yuanjiao_gray));
                rescue_other.setVisibility(View.GONE);
                rescue_other.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.yuanjiao_gray));
                rescue_other.setTag("false");

                msgImage.setVisibility(View.VISIBLE);

                break;

            case 100:
                // Inactive: the details panel is hidden, both buttons are greyed and disabled,
                // chat is hidden, and any drawn route is removed.
                backCheck = false;
                rescue_confirm.setVisibility(View.VISIBLE);
                rescueConfirmText.setText(mContext.getString(R.string.depart));
                rescue_other.setVisibility(View.VISIBLE);
                rescue_refuse.setText(mContext.getString(R.string.refuse));
                TopRescueShowDetailLayoutParent.setVisibility(View.GONE);
                rescue_confirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.yuanjiao_gray));
                rescue_confirm.setTag("false");
                rescue_other.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.yuanjiao_gray));
                rescue_other.setTag("false");
                msgImage.setVisibility(View.GONE);
                /** 移除地图上的路线 */
                if (mDrivingOverlay != null) {
                    // Removal errors are caught so that reaching this state never throws.
                    try {
                        workerBaiduMap.removeMarkerClickListener(mDrivingOverlay);
                        mDrivingOverlay.removeFromMap();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Handled the same way as failed record updates: codes "293" and "298" close the screen.
     */
    @Override
    public void exchangeRescueGPSFailed(String code, String message) {
        if (!TextUtils.isEmpty(code)) {
            if ("293".equals(code)) {
                ErrorPrompt.showErrorPrompt("293", message);
                finish();
            } else if ("298".equals(code)) {
                ErrorPrompt.showErrorPrompt("298", message);
                finish();
            } else {
                ErrorPrompt.showErrorPrompt(code, message);
            }
        } else {
            ToastUtil.showToast(mContext, message);
        }
    }

    /**
     * 查询救援记录
     */
    private void QueryMemberRescueRecord(int type) {

        // The type is passed through to the presenter and comes back as requestType in
        // queryMemberRescueRecordSuccess. Type 0 comes from content events, 1 from loading and 116
        // from dispatch.
        if (rescuePresenter != null) {
            rescuePresenter.queryMemberRescueRecord(rescueId, type);
        }
    }

    /**
     * Reacts only to request code mRequestCode (5) with result code 6 and a true "finish" extra.
     * It then reports valid=false to the caller under Common.RESCUE_SERVER_ACTIVITY and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 同意/拒绝
         */
        if (requestCode == mRequestCode && resultCode == 6) {
            if (data != null && data.getBooleanExtra("finish", false)) {
                Intent aIntent = new Intent();
                aIntent.putExtra("valid", false);
                setResult(Common.RESCUE_SERVER_ACTIVITY, aIntent);
                finish();
            }
        }
    }

    /**
     * Routed through backCheck, so a waiting job asks before leaving.
     */
    @Override
    public void onBackPressed() {
        backCheck();
    }

    /**
     * Asks for confirmation only when the state-0 view set backCheck; in every other view it
     * closes at once.
     */
    private void backCheck() {
        if (backCheck) {
            showBackDialog();
        } else {
            finish();
        }
    }

    /**
     * Cancel only dismisses the dialog; OK dismisses it and finishes the activity.
     */
    private void showBackDialog() {
        textAlertDialog = new CommonTextAlertDialog(mContext);
        textAlertDialog.setTitle(mContext.getString(R.string.resuceBackMessage));
        textAlertDialog.setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textAlertDialog.dismiss();
            }
        });

        textAlertDialog.setPositiveButton(mContext.getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textAlertDialog.dismiss();

                finish();
            }
        });
    }

    /**
     * The IM service may call this off the main thread, so all view work is posted to the UI
     * thread. Messages from anyone other than the current member are ignored. A hidden banner is
     * filled and shown. A visible one gets the new text and tag "0", marking a newer message so
     * the pending check keeps it up.
     */
    @Override
    public void onNewMessage(final String fromId, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e(TAG, "收到新消息  fromId= " + fromId + " text=" + text);
                if (memberData == null || !memberData.getId().equals(fromId)) {
                    return;
                }
                if (messageTitle.getVisibility() == View.GONE) {
                    messageName.setText(getName(memberData));
                    messageMessage.setText(text);
                    //head
                    if (memberData.getHead() != null) {
                        RequestOptions options = new RequestOptions()
                                .fallback(R.drawable.default_user)
                                .placeholder(R.drawable.default_user)
                                .error(R.drawable.default_user);
                        LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + memberData.getHead(), options, messageHeadPhoto);
                    }
                    messageTitle.setVisibility(View.VISIBLE);
                    scheduleMessageHide();
                } else {
                    messageTitle.setTag("0");
                    messageMessage.setText(text);
                    scheduleMessageHide();
                }
            }
        });
    }

    /**
     * Schedules a check 3 s ahead on the shared timer. The tag is set to "" only when the timer is
     * first created.
     */
    private void scheduleMessageHide() {
        if (MessageTimer == null) {
            MessageTimer = new Timer();
            messageTitle.setTag("");
        }
        // Trace: a message at t=0 shows the banner with tag "" and schedules a check at t=3. A
        // second message at t=1 sets tag "0" and schedules one at t=4. At t=3 the tag is "0", so
        // it is reset to "". At t=4 it is "", so message 301 hides the banner, 3 s after the last
        // message.
        MessageTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // This runs on the timer thread, so it posts the tag check to mHandler. The tag is
                // read and written on the main thread, where 301 hides the banner.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty tag means nothing arrived since the last check, so the banner
                        // is hidden. Otherwise the mark is cleared and the next pending check may
                        // hide it.
                        if (messageTitle.getTag() != null && messageTitle.getTag().equals("")) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 301;
                            mHandler.sendMessage(msg);
                        } else {
                            messageTitle.setTag("");
                        }
                    }
                });
            }
        }, 3000L);
    }
}
