/*
 * Runs the member side of a one-key roadside rescue. The user ticks reasons, attaches photos and
 * voice clips and submits a rescue record, and a map then shows their own car and, once a worker
 * is assigned, the worker's car, the distance and ways to reach them. Calls go through a presenter
 * in order: reasons are listed first, then the current record is queried, and the record's state
 * string picks the layout through setViewVisibilityByState. While a record is live, a timer swaps
 * GPS positions with the server every 3 s. State changes from that swap, from EventBus events or
 * from update replies either re-query the record or reset the screen. Location fixes, the
 * orientation sensor and a bound IM service feed the map markers and a message banner.
 */
package cn.melsavan.icfw.activity.car.carRescue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.AlbumActivity;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.activity.GalleryActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.activity.NearbyServiceListActivity;
import cn.melsavan.icfw.adapter.rescue.RescueAttachAdapter;
import cn.melsavan.icfw.adapter.rescue.RescueImageAdapter;
import cn.melsavan.icfw.adapter.rescue.RescueSelectAdapter;
import cn.melsavan.icfw.adapter.rescue.RescueSelectAdapter.rescueSelectOnClick;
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
import cn.melsavan.icfw.domain.RESCUE_DISPATCH;
import cn.melsavan.icfw.domain.RESCUE_LOCATION_VISIBLE;
import cn.melsavan.icfw.domain.RESCUE_STATE;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.UpdateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.carRescue.ExchangeRescueGPSResponse;
import cn.melsavan.icfw.service.IMService;
import cn.melsavan.icfw.service.IMService.IMTopServerListener;
import cn.melsavan.icfw.service.SocketChatActivity;
import cn.melsavan.icfw.ui.BubblePopupWindow;
import cn.melsavan.icfw.ui.GridViewInScrollView;
import cn.melsavan.icfw.ui.ListViewInScrollView;
import cn.melsavan.icfw.ui.SemicircleLayout;
import cn.melsavan.icfw.ui.StretchScrollView;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.MyOrientationListener;
import cn.melsavan.icfw.utils.MyOrientationListener.OnOrientationListener;
import cn.melsavan.icfw.utils.PermissionTool;
import cn.melsavan.icfw.utils.ToastUtil;
import cn.melsavan.icfw.utils.sharePhoto.ImageItem;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melsavan.commonservice.login.bean.shop.ShopData;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.messageBody.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;

import entity.FileData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;
import http.response.UploadResponse;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.io.File;
import java.io.Serializable;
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

import utils.JSWebUtil;
import utils.LMImageLoader;
import utils.LogUtils;

/**
 * Serves as the presenter's view and receives its result callbacks. It also handles clicks for the
 * controls it registers, reason-tick callbacks from RescueSelectAdapter, the missing-sensor
 * callback from MyOrientationListener and new chat messages from the bound IMService.
 */
public class RescueClientActivity extends BaseActivity implements CarRescueContract.RescueView, OnClickListener, rescueSelectOnClick, MyOrientationListener.SensorDialog, IMTopServerListener {
    private String TAG = RescueClientActivity.class.getSimpleName();
    private DisplayMetrics dm;
    public int screenWidth;
    public int screenHeight;
    /**
     * One shared formatter, with seconds precision, for the happen dates of photos, voices, new
     * records and record updates.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Kept for its carid extra, which sendData puts into the new record and the nearby-service
     * shortcuts pass on.
     */
    private Intent getIntent;
    /**
     * Becomes true when a query reports state 0, 1, 2, 5, 6 or 7, or after a record is created. It
     * switches attachments from one batch upload on submit to an immediate upload plus a per-item
     * record update.
     */
    private Boolean isPublish = false;
    ImageView icon_camera, attachImage;
    private ImageView icon_phone;
    private LinearLayout messageTitle;
    private ImageView messageHeadPhoto;
    private TextView messageName, messageMessage;
    private static final int TAKE_PICTURE = 1;
    private static final int SELECT_PHOTO = 2;
    protected File cameraFile;
    /**
     * Server state string of the current record, or "" before the first query answers. Every
     * branch compares it with equals, and the assignments shown here only take values that were
     * checked for null.
     */
    private String state = "";
    /**
     * Id of the live record. It is emptied when the record ends, and UpdateMemberRescueRecord
     * sends nothing while it is empty.
     */
    private String rescueId = "";
    /**
     * Order id from the query callback. It is passed to the order-detail page when the rescue
     * completes.
     */
    private String orderId = "";
    /**
     * Assigned worker taken from the record. Chat, calls and the message banner depend on it, and
     * it is reset to null when the rescue is cancelled.
     */
    private MemberData worker;
    GridViewInScrollView ImageGridView;
    RescueImageAdapter imageAdapter;

    TextView headPortraitText;
    RelativeLayout rescue_listview_layout;
    private Timer updateLocationTimer;
    private Timer MessageTimer;
    private SemicircleLayout TopRescueShowDetailLayout;
    private LinearLayout sendTitle;
    ListViewInScrollView attachListView = null;
    private Button cancleYellow;
    private LinearLayout imageGridLayout;
    private ProgressDialog fileProgDialog;
    private LinearLayout reasonLayout;
    private LinearLayout TopRescueShowDetailLayoutParent, rescueShowOtherLayout;
    private StretchScrollView stretchScrollView;
    private BubblePopupWindow bubbleWindow;
    private TextView bubbleDeleteView;

    /**
     * Side length in pixels of one photo thumbnail. It is computed in initView and handed to
     * RescueImageAdapter and the head-portrait label.
     */
    int needSize = 0;
    private LinearLayout rescue_confirm;
    private TextView rescueConfirmText;
    private ImageView iv_car_mode;

    //头像
    private ImageView workerHeadImage;
    //性别
    private ImageView gender_icon;
    //电话
    private ImageView telImage;
    //定位
    private ImageView locImage;
    //消息
    private ImageView msgImage;
    //车头像
    private ImageView carLogo;
    //起始地址点
    private ImageView startPointView, endPointView;
    //名字
    private TextView workerName;
    //车牌号
    private TextView workerPlateNumber;
    //时间
    private TextView rescue_time;
    //地址
    private TextView rescue_address;
    private ImageView iv_handle_status;
    //公里数
    private TextView distance;


    private CommonTextAlertDialog commonTextAlertDialog;


    private MapView bmapView;//显示地图
    private BaiduMap mBaiduMap;
    public LocationClient mLocationClient = null;
    public BDLocationListener mLicationListener = new MyLocationListener();
    /**
     * Lets only the first location fix centre and zoom the map. Later fixes leave the view to the
     * user.
     */
    private volatile boolean isFristLocation = true;

    /**
     * Latest own position from the location listener, 0 until the first fix. Submissions, the GPS
     * swap, the distance and map recentring all read it.
     */
    private double mCurrentLantitude = 0;
    private double mCurrentLongitude = 0;
    private int mXDirection = 0;

    private MyOrientationListener myOrientationListener;

    /**
     * Address text sent with records. It stays as this placeholder until a fix supplies an address
     * or the stored province, city, district and street.
     */
    private String locationString = "正在定位中...";
    /**
     * Whether this member shares their location, as "1" or "0". The location button toggles it,
     * and it is forced to "0" when the rescue completes.
     */
    private String locationVisible = "1";
    /**
     * Set by RESCUE_LOCATION_VISIBLE events. Only "1" lets the worker markers and the distance
     * appear.
     */
    private String workerLocationVisible = "1";


    private PermissionTool permissionTool;
    /**
     * Own markers follow each fix. The worker markers exist only while state is 1 or 2 and the
     * worker is visible; otherwise they are removed and nulled.
     */
    private Marker serverCarMarker, serverHeadMarker, ownCarMarker, ownHeadMarker;


    private String workerBaiduLat;
    private String workerBaiduLng;
    /**
     * Parsed worker coordinates, updated from the record and from each GPS reply. 0.0 means
     * unknown, and worker markers are drawn only when both coordinates are non-zero.
     */
    private double workerBaiduLatDouble = 0.0;
    private double workerBaiduLngDouble = 0.0;
    private String workerXDirection;
    private String workerLocation;
    private int workerXDirectionInt = 0;


    private Toast toast;


    //录音
    private RelativeLayout recordingContainer;
    private ImageView micImage;
    private TextView recordingHint;
    private Drawable[] micImages;
    private ImageView buttonPressToSpeak;
    private MediaRecorder recorder = null;//录音
    private File soundFile;
    /**
     * BASE divides the recorder's peak amplitude before the decibel estimate. SPACE is the delay
     * in ms between level samples.
     */
    private int BASE = 600;
    private int SPACE = 200;// 间隔取样时间
    private static final int UTIL_FILE_ACG_CODE = 101;
    private ExecutorService excutorService;
    private static final int REFRESH_MESSAGE = 301;


    //勾选原因
    GridViewInScrollView headerReasonSelectView;
    RescueSelectAdapter reasonAdapter = null;
    /**
     * arrayReasons and checkList are parallel lists: index i of checkList says whether
     * arrayReasons[i] is ticked. They must stay the same length, which is why
     * listMemberRescueReasonSuccess rebuilds both together.
     */
    private List<MemberRescueReasonData> arrayReasons = null;
    ArrayList<Boolean> checkList = new ArrayList<Boolean>();
    /**
     * Handed by reference to the adapters. Once the adapters exist, the shown code changes these
     * lists only in place (clear, add, addAll, remove), so the adapters see every change.
     */
    List<ContentData> selectedContents = new ArrayList<ContentData>();
    List<ContentData> voices = new ArrayList<ContentData>();
    /**
     * Pending wait-prompt task. It is cancelled and marked invalid when the user cancels or
     * switches to phone rescue, and it clears itself when it fires.
     */
    private OneMinuteTimerTask oneMinuteTimerTask = null;
    /**
     * True while the cancel dialog is open, so the wait prompt does not pop up on top of it.
     */
    private boolean showCancle = false;
    RescueAttachAdapter attachAdapter;
    CommonTextAlertDialog textAlertDialog;
    /**
     * Reposted by updateMicStatus every SPACE ms. It keeps sampling the mic level until recorder
     * becomes null.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    /**
     * Main-thread handler with three jobs. REFRESH_MESSAGE hides the message banner,
     * UTIL_FILE_ACG_CODE closes the progress dialog with a missing-file toast, and any other what
     * value is a mic level from updateMicStatus.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REFRESH_MESSAGE:
                    messageTitle.setVisibility(View.GONE);
                    break;
                case UTIL_FILE_ACG_CODE:
                    if (mProgDialog != null) {
                        mProgDialog.cancel();
                    }
                    ToastUtil.showToast(mContext, "文件不存在");
                    break;

                default:
                    // Levels above 13 are clamped to the last of the 14 animation frames. The
                    // loudest 16-bit peak, 32767, gives ratio 54, db 34 and what 17. That maps to
                    // frame 13 and stays well below 101 and 301.
                    int what = msg.what;
                    if (what > 13) {
                        what = 13;
                    }
                    micImage.setImageDrawable(micImages[what]);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private IMService imService = null;
    /**
     * Zoom set on the first fix (maximum zoom minus 7), and the level showOldPosMap returns to. It
     * is 0 until that fix.
     */
    private float zoomLevel = 0;

    private double offsetLat = 0;
    private double offsetLng = 0;
    private RelativeLayout mapLayout;
    TextView reasonText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rescue_client_activity);
        // Registered before any query so RESCUE_STATE, RESCUE_LOCATION_VISIBLE and RESCUE_DISPATCH
        // events reach this screen. It is unregistered at the end of onDestroy.
        EventBus.getDefault().register(this);
        // Must run before the presenter calls below. rescuePresenter is filled only when the
        // presenter is handed back through setPresenter, so each call site checks it for null.
        initPresenter();
        // The camera path is restored this early so that a photo taken while the activity was
        // destroyed can still be found in onActivityResult.
        if (savedInstanceState != null) {
            if (savedInstanceState.getString("cameraFile") != null) {
                cameraFile = new File(savedInstanceState.getString("cameraFile"));
            }
        }
        dm = new DisplayMetrics();
        //取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的高度和宽度
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;


        getIntent = getIntent();
        findViewById();
        initView();

        if (savedInstanceState != null) {
            InstanceState(savedInstanceState);
        }

        // After recreation with reasons restored, the lists are rebuilt and only the record is
        // queried. Otherwise the reasons are requested, and their success handler then queries the record.
        if (savedInstanceState != null) {
            if (arrayReasons == null || checkList == null) {
                if (rescuePresenter != null)
                    rescuePresenter.listMemberRescueReason();
            } else {
                initAdapterView(null);
                if (rescuePresenter != null)
                    rescuePresenter.queryMemberRescueRecord(rescueId, -1);
            }
        } else {
            if (rescuePresenter != null) {
                rescuePresenter.listMemberRescueReason();
            }
        }
        // Binds the IM service with role rescueder. onServiceConnected then registers this
        // activity for new-message callbacks, and onDestroy undoes this.
        Intent it = new Intent(this, IMService.class);
        it.putExtra("role", "rescueder");
        bindService(it, imConnection, BIND_AUTO_CREATE);
    }

    /**
     * Set through setPresenter and nulled in onDestroy.
     */
    CarRescueContract.RescuePresenter rescuePresenter;

    void initPresenter() {
        // This line does not keep the presenter it constructs; the field above is set only through
        // setPresenter.
        new CarRescuePresenter(CarRescueRepository.getInstance(CarRescueRemoteDataSource.getInstance(), new CarRescueLocalDataSource()), RescueClientActivity.this);
    }

    private void findViewById() {
        bmapView = (MapView) $(R.id.bmapView);
        // Shows the map's own zoom buttons.
        bmapView.showZoomControls(true);
        attachListView = $(R.id.attachListView);
        headerReasonSelectView = $(R.id.orderDetailDetailView);
        ImageGridView = $(R.id.imageGridView);
        rescue_listview_layout = $(R.id.rescue_listview_layout);
        TopRescueShowDetailLayoutParent = $(R.id.rescueShowDetailLayoutParent);
        TopRescueShowDetailLayout = $(R.id.rescueShowDetailLayout);

        stretchScrollView = $(R.id.stretchScrollView);

        icon_camera = $(R.id.icon_camera);
        icon_phone = $(R.id.icon_phone);
        attachImage = $(R.id.attachImage);
        rescue_confirm = $(R.id.rescue_confirm);
        rescueConfirmText = $(R.id.rescueConfirmText);
        sendTitle = $(R.id.sendTitle);
        cancleYellow = $(R.id.cancleYellow);
        imageGridLayout = $(R.id.imageGridLayout);
        reasonLayout = $(R.id.reasonLayout);
        iv_handle_status = $(R.id.iv_handle_status);

        //头像
        workerHeadImage = $(R.id.workerHeadImage);
        //性别
        gender_icon = $(R.id.gender_icon);
        //电话
        telImage = $(R.id.telImage);
        //定位
        locImage = $(R.id.locImage);
        //消息
        msgImage = $(R.id.msgImage);
        //车头像
        carLogo = $(R.id.carLogo);
        //起始地址点
        startPointView = $(R.id.startPointView);
        endPointView = $(R.id.endPointView);
        //名字
        workerName = $(R.id.workerName);
        //车牌号
        workerPlateNumber = $(R.id.workerPlateNumber);
        //时间
        rescue_time =$(R.id.rescue_time);
        //地址
        rescue_address = $(R.id.rescue_address);
        //公里数
        distance = $(R.id.distance);

        messageTitle = $(R.id.messageTitle);
        messageHeadPhoto = $(R.id.messageHeadPhoto);
        messageName = $(R.id.messageName);
        messageMessage = $(R.id.messageMessage);
        rescueShowOtherLayout = $(R.id.rescueShowOtherLayout);
        mapLayout = $(R.id.mapLayout);
        reasonText = $(R.id.reasonText);

        headPortraitText = $(R.id.headPortraitText);
    }

    void initView() {
        initTitle();
        excutorService = Executors.newSingleThreadExecutor();
        // Both progress dialogs cannot be cancelled by the user, so only the code paths that call
        // dismiss or cancel close them.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setCancelable(false);

        fileProgDialog = new ProgressDialog(this);
        fileProgDialog.setCancelable(false);

        mBaiduMap = bmapView.getMap();
        // initLocation then builds its own client and listener and stores them in these same
        // fields. The client that onStart starts is therefore the one from initLocation.
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类

        mLocationClient.registerLocationListener(mLicationListener); // 注册监听函数
        initLocation();// 设置定位参数
        initOritationListener();

        // Four 4 dp gaps and a 72 dp margin are taken from the screen width and the rest is split
        // into five cells. For example, if dip2px(4) is 12 and dip2px(72) is 216, a 1080 px screen
        // gives (1080 - 48 - 216) / 5 = 163 px.
        needSize = (screenWidth - (DensityUtil.dip2px(4) * 4) - DensityUtil.dip2px(72)) / 5;
        ViewGroup.LayoutParams headPortraitLayoutParams = headPortraitText.getLayoutParams();
        headPortraitLayoutParams.height = needSize;
        headPortraitText.setLayoutParams(headPortraitLayoutParams);
        // Posted so it runs after the first layout pass. The attachment panel gets 4/9 of the
        // screen height, for example 853 px on a 1920 px screen.
        TopRescueShowDetailLayout.post(new Runnable() {
            @Override
            public void run() {

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rescue_listview_layout.getLayoutParams();
                layoutParams.height = screenHeight * 4 / 9;
                rescue_listview_layout.setLayoutParams(layoutParams);
            }
        });

        TopRescueShowDetailLayout.setOnClickListener(this);
        attachImage.setOnClickListener(this);
        icon_camera.setOnClickListener(this);
        icon_phone.setOnClickListener(this);
        rescue_confirm.setOnClickListener(this);
        cancleYellow.setOnClickListener(this);
        messageTitle.setOnClickListener(this);
        //语音
        micImage = $(R.id.mic_image);
        recordingHint = $(R.id.recording_hint);
        recordingContainer = $(R.id.recording_container);
        buttonPressToSpeak = $(R.id.icon_mic);
        // Recording is driven entirely by press, move and release events on the mic icon.
        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        // Fourteen frames, indexed 0 to 13, matching the clamp in mHandler.
        micImages = new Drawable[]{
                getResources().getDrawable(R.drawable.ease_record_animate_01),
                getResources().getDrawable(R.drawable.ease_record_animate_02),
                getResources().getDrawable(R.drawable.ease_record_animate_03),
                getResources().getDrawable(R.drawable.ease_record_animate_04),
                getResources().getDrawable(R.drawable.ease_record_animate_05),
                getResources().getDrawable(R.drawable.ease_record_animate_06),
                getResources().getDrawable(R.drawable.ease_record_animate_07),
                getResources().getDrawable(R.drawable.ease_record_animate_08),
                getResources().getDrawable(R.drawable.ease_record_animate_09),
                getResources().getDrawable(R.drawable.ease_record_animate_10),
                getResources().getDrawable(R.drawable.ease_record_animate_11),
                getResources().getDrawable(R.drawable.ease_record_animate_12),
                getResources().getDrawable(R.drawable.ease_record_animate_13),
                getResources().getDrawable(R.drawable.ease_record_animate_14)};
        telImage.setOnClickListener(this);
        locImage.setOnClickListener(this);
        msgImage.setOnClickListener(this);
        iv_car_mode = $(R.id.iv_car_mode);
        iv_car_mode.setOnClickListener(this);
    }

    /**
     * Syncs the reason grid, voice list and photo grid either with local state (null) or with a
     * server record. With a record, photos and voices are replaced by the record's lists, and each
     * reason id in the record ticks the matching index of checkList. This method only adds ticks,
     * and it skips them when the record lists more reasons than checkList holds. Example: reason
     * ids [a, b, c] and record reasons [c] give [false, false, true].
     */
    private void initAdapterView(MemberRescueRecordData recordData) {

        if (recordData == null) {
            if (voices == null) {
                voices = new ArrayList<ContentData>();
            }
            if (selectedContents == null) {
                selectedContents = new ArrayList<ContentData>();
            }
            // Creates one unticked box per reason when no check list exists yet.
            if (checkList == null && arrayReasons != null) {
                checkList = new ArrayList<>();
                if (arrayReasons != null)
                    for (int i = 0; i < arrayReasons.size(); i++) {
                        checkList.add(i, false);
                    }
            }
        } else {
            if (recordData.getImages() != null) {
                selectedContents.clear();
                selectedContents.addAll(recordData.getImages());
            } else {
                selectedContents.clear();
            }
            if (recordData.getVoices() != null) {
                voices.clear();
                voices.addAll(recordData.getVoices());
            } else {
                voices.clear();
            }

            if (recordData.getReasons() != null) {
                if (checkList != null && recordData.getReasons().size() <= checkList.size()) {
                    int reasonSize = recordData.getReasons().size();
                    int arrayReasonsSize = arrayReasons.size();
                    for (int i = 0; i < reasonSize; i++) {
                        String id = recordData.getReasons().get(i);
                        for (int j = 0; j < arrayReasonsSize; j++) {
                            if (id.equals(arrayReasons.get(j).getId())) {
                                checkList.set(j, true);
                            }
                        }
                    }
                }
            }
        }

        // The reason block is shown only when reasons are loaded and at least one box exists. The
        // adapter is created once and only refreshed afterwards.
        if (arrayReasons != null && checkList != null && checkList.size() != 0) {
            reasonLayout.setVisibility(View.VISIBLE);
            if (reasonAdapter == null) {
                reasonAdapter = new RescueSelectAdapter(mContext, checkList, arrayReasons);
                reasonAdapter.setListenerClick(this);
                headerReasonSelectView.setAdapter(reasonAdapter);
            } else {
                reasonAdapter.notifyDataSetChanged();
            }
        } else {
            reasonLayout.setVisibility(View.GONE);
        }
        // The adapters keep references to voices and selectedContents, which is why those lists
        // are changed in place after this point.
        if (attachAdapter == null) {
            attachAdapter = new RescueAttachAdapter(mContext, voices);
            attachListView.setAdapter(attachAdapter);
        } else {
            attachAdapter.notifyDataSetChanged();
        }

        if (imageAdapter == null) {
            imageAdapter = new RescueImageAdapter(mContext, selectedContents, needSize, true);
            ImageGridView.setAdapter(imageAdapter);
            ImageGridView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // While fewer than 10 photos exist, the cell at index size acts as the add
                    // button. For example, with 3 photos, position 3 opens the picker and
                    // positions 0 to 2 open the gallery.
                    int len = selectedContents.size();
                    if ((selectedContents.size() < 10) && (position == len)) {
                        showPickDialog();
                    } else if ((selectedContents.size() == 10) && (position == 9)) {

                        // With the full 10 photos, position 9 is the last photo and opens the
                        // gallery there, the same as the branch below.
                        Intent intent = new Intent(mContext, GalleryActivity.class);
                        ArrayList<String> images = new ArrayList<String>();
                        for (ContentData data : selectedContents) {
                            // Local photos are shown from their file path, and uploaded ones from
                            // the download base URL plus the stored server path.
                            if (data.getNativePath() != null && !data.getNativePath().isEmpty()) {
                                images.add("file://" + data.getNativePath());
                            } else {
                                images.add(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data.getPath());
                            }
                        }

                        intent.putStringArrayListExtra("images", images);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    } else if (position < selectedContents.size()) {
                        Intent intent = new Intent(mContext, GalleryActivity.class);
                        ArrayList<String> images = new ArrayList<String>();
                        for (ContentData data : selectedContents) {
                            if (data.getNativePath() != null && !data.getNativePath().isEmpty()) {
                                images.add("file://" + data.getNativePath());
                            } else {
                                images.add(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data.getPath());
                            }
                        }
                        intent.putStringArrayListExtra("images", images);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });
            ImageGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The bubble and its delete view are built once. Each long press only re-tags
                    // the delete view with the pressed position, because the click handler reads
                    // the tag rather than a captured index.
                    if (bubbleWindow == null) {
                        bubbleWindow = new BubblePopupWindow(mContext);

                        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_view, null);
                        TextView tvDelete = (TextView) layout.findViewById(R.id.tvContent2);
                        TextView tvCopy = (TextView) layout.findViewById(R.id.tvContent1);
                        tvCopy.setText(mContext.getString(R.string.copy));
                        tvDelete.setText(mContext.getString(R.string.delete));
                        bubbleWindow.setBubbleView(layout);
                        tvDelete.setTag(position);
                        bubbleDeleteView = tvDelete;
                        tvDelete.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null) {
                                    try {
                                        // The int cast makes List.remove take an index instead of
                                        // an object.
                                        selectedContents.remove((int) v.getTag());
                                        imageAdapter.notifyDataSetChanged();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                bubbleWindow.dismiss();
                            }
                        });
                    }

                    bubbleDeleteView.setTag(position);
                    if (bubbleWindow.isShowing()) {
                        bubbleWindow.dismiss();
                    }

                    bubbleWindow.show(view);

                    return true;
                }
            });
        } else {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Restores what onSaveInstanceState wrote. A missing photo or voice list becomes empty, while
     * a missing checkList or arrayReasons keeps the current value, so onCreate can decide to
     * request the reasons again.
     */
    private void InstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String str = savedInstanceState.getString("cameraFile");
            if (str != null) {
                cameraFile = new File(str);
            }
            ArrayList<ContentData> contents = (ArrayList<ContentData>) savedInstanceState.getSerializable("selectedContents");
            if (contents != null) {
                selectedContents = contents;
            } else {
                selectedContents = new ArrayList<>();
            }

            ArrayList<ContentData> voiceList = (ArrayList<ContentData>) savedInstanceState.getSerializable("voices");
            if (voiceList != null) {
                voices = voiceList;
            } else {
                voices = new ArrayList<>();
            }
            ArrayList<Boolean> state = (ArrayList<Boolean>) savedInstanceState.getSerializable("checkList");
            if (state != null) {
                checkList = state;
            }
            List<MemberRescueReasonData> memberRescueReasonDatas = (List<MemberRescueReasonData>) savedInstanceState.getSerializable("arrayReasons");
            if (memberRescueReasonDatas != null) {
                arrayReasons = memberRescueReasonDatas;
            }
        }
    }

    /**
     * Saves the pending camera path and all unsubmitted attachments and ticks, so a process kill
     * during the camera or album activity loses nothing. The keys must match those read in
     * InstanceState and onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
        outState.putSerializable("voices", (Serializable) voices);
        outState.putSerializable("selectedContents", (Serializable) selectedContents);
        outState.putSerializable("checkList", checkList);
        if (arrayReasons != null)
            outState.putSerializable("arrayReasons", (Serializable) arrayReasons);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search icon in the title bar opens nearby repair services for the car the screen
            // was launched for.
            case R.id.iv_right1://查找服务
                Intent it = new Intent(mContext, NearbyServiceListActivity.class);
                if (getIntent != null) {
                    it.putExtra("carid", getIntent.getStringExtra("carid"));
                }
                it.putExtra("keyword", mContext.getString(R.string.carRepair));
                it.putExtra("type", 1);
                mContext.startActivity(it);
                break;
            case R.id.icon_phone:
                showTelDialog();
                break;
            case R.id.iv_car_mode:
                showOldPosMap();
                break;
            // The cap of 10 matches the grid and the album limit.
            case R.id.icon_camera:
                if (selectedContents.size() < 10) {
                    // With a live record the camera opens straight away and the photo is uploaded
                    // on return. Before submission, the picker dialog offers album or camera
                    // instead.
                    if (isPublish) {
                        cameraFile = new File(Environment.getExternalStorageDirectory() + "/MelsaVan/MelsaVanImages/" + String.valueOf(System.currentTimeMillis())
                                + ".jpg");
                        cameraFile.getParentFile().mkdirs();
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                                TAKE_PICTURE);
                    } else {
                        showPickDialog();
                    }
                } else {
                    ToastUtil.showToast(mContext, "最多上传10张图片");
                }
                break;
            case R.id.attachImage:
                if (rescue_listview_layout.getVisibility() == View.VISIBLE) {
                    rescue_listview_layout.setVisibility(View.GONE);
                    attachImage.setSelected(false);
                    // Hiding the panel recentres the map on the user at the current zoom.
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(mCurrentLantitude, mCurrentLongitude), mBaiduMap.getMapStatus().zoom);
                    mBaiduMap.animateMapStatus(msu);
                } else {
                    rescue_listview_layout.setVisibility(View.VISIBLE);
                    attachImage.setSelected(true);
                    // Shifting the centre 2/9 of the screen height below the user puts them at
                    // 5/18 of the height. That is the middle of the top 5/9 left free by the
                    // 4/9-high panel, assuming the map spans the screen height.
                    Point point = mBaiduMap.getProjection().toScreenLocation(new LatLng(mCurrentLantitude, mCurrentLongitude));
                    point.offset(0, screenHeight *2/ 9);
                    MapStatusUpdate msu1 = MapStatusUpdateFactory.newLatLngZoom(mBaiduMap.getProjection().fromScreenLocation(point), mBaiduMap.getMapStatus().zoom);
                    mBaiduMap.animateMapStatus(msu1);
                }
                break;
            case R.id.rescueShowDetailLayout:
                try {
                    if (rescueShowOtherLayout.getVisibility() == View.VISIBLE) {
                        rescueShowOtherLayout.setVisibility(View.GONE);
                    } else {
                        rescueShowOtherLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.cancleYellow:
                showCancleDialog();
                break;
            case R.id.rescue_confirm:
                LogUtils.e("RescueLog", "#提交ssss");

                // In state 0 the button is invisible and does nothing. In state 2 it acts only
                // while labelled as the finish button, sending a state update (type 4) with state
                // 3.
                if (state.equals("0")) {
                } else if (state.equals("2")) {
                    if (!isFinishing() && mProgDialog != null) {
                        mProgDialog.setMessage("正在提交数据");
                        mProgDialog.show();
                    }
                    if (rescueConfirmText.getText().toString().equals(mContext.getString(R.string.rescue_finiseh))) {
                        UpdateMemberRescueRecord("4", null, "3");
                    }

                } else {
                    // Any other state means no live record yet. Attachments then upload in a
                    // chain, photos first and voices next, and sendData creates the record from
                    // their URLs (see handlerData).
                    if (selectedContents != null && selectedContents.size() != 0) {
                        if (mProgDialog != null) {
                            mProgDialog.setMessage("正在上传图片");
                            mProgDialog.show();
                        }
                        uploadPicture();
                    } else if (voices != null && voices.size() != 0) {
                        if (mProgDialog != null) {
                            mProgDialog.setMessage("正在上传语音");
                            mProgDialog.show();
                        }
                        UploadVoice();
                    } else {
                        // With nothing to upload, the record is created at once with no images or
                        // voices.
                        mProgDialog.setMessage("正在上传数据");
                        mProgDialog.show();
                        sendData(null, null);
                    }
                }
                break;

            case R.id.locImage:
                // Toggles sharing and pushes the new value as update type 3.
                // UpdateMemberRescueRecord reads locationVisible, so the field must change before
                // the call.
                if (locationVisible.equals("1")) {
                    locationVisible = "0";
                    locImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_circle_position_grey));
                    UpdateMemberRescueRecord("3", null, null);
                } else {
                    locationVisible = "1";
                    locImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_circle_position));
                    UpdateMemberRescueRecord("3", null, null);
                }
                break;

            case R.id.messageTitle:
                // Tapping the banner opens the chat with the worker, the same as the message icon
                // below.
                if (worker != null && worker.getId() != null && !worker.getId().isEmpty()) {
                    String userImid = worker.getImid();
                    Intent intent = new Intent(mContext, SocketChatActivity.class);
                    intent.putExtra("role", "rescueder");
                    intent.putExtra("title", worker.getNickname());
                    intent.putExtra("targetId", worker.getId());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.msgImage:
                if (worker != null && worker.getId() != null && !worker.getId().isEmpty()) {
                    Intent intent = new Intent(mContext, SocketChatActivity.class);
                    intent.putExtra("role", "rescueder");
                    intent.putExtra("title", worker.getNickname());
                    intent.putExtra("targetId", worker.getId());
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, "没有聊天的对象");

                }
                break;
            case R.id.telImage:
                // Dials the worker's mobile directly. The catch only logs a failure, such as a
                // refused ACTION_CALL.
                if (worker != null && worker.getMobile() != null && !worker.getMobile().isEmpty()) {
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_CALL);
                        intent1.setData(Uri.parse("tel:" + worker.getMobile()));
                        startActivity(intent1);
                    } catch (Exception e) {
                        Log.e("SampleApp", "#Failed to invoke call", e);
                    }
                } else {
                    // One Toast is reused so repeated taps replace its text instead of queueing
                    // new toasts.
                    if (toast == null) {
                        toast = Toast.makeText(mContext, "电话号码不可用", Toast.LENGTH_SHORT);
                    } else {
                        toast.setText("电话号码不可用");
                    }
                    toast.show();
                }
                break;
            default:
                break;
        }
    }

    protected void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        View backBtn = findViewById(R.id.ib_back);
        title.setText(R.string.oneKeyRescue);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView iv_right1 = (ImageView) findViewById(R.id.iv_right1);
        iv_right1.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_right1.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(35);
        layoutParams.width = layoutParams.height;
        iv_right1.setLayoutParams(layoutParams);
        iv_right1.setImageResource(R.drawable.vector_drawable_fon_serach_list);
        iv_right1.setOnClickListener(this);
    }

    /**
     * Offers album or camera for adding photos. Both results come back through onActivityResult.
     */
    void showPickDialog() {
        textAlertDialog = new CommonTextAlertDialog(mContext);

        textAlertDialog.setTitle(mContext.getString(R.string.Common_add_picture));
        textAlertDialog.setNegativeButton(mContext.getString(R.string.Common_album), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                textAlertDialog.dismiss();
                Intent it = new Intent(mContext, AlbumActivity.class);
                ArrayList<ImageItem> images = new ArrayList<>();
                // Only local photos that are not yet uploaded are passed as preselected, so the
                // album can replace them; pictureNum counts the rest. Example: 6 photos with 2
                // uploaded send 4 images and pictureNum 2.
                int len = selectedContents.size();
                if (selectedContents != null) {
                    for (int i = 0; i < len; i++) {
                        ContentData data = selectedContents.get(i);
                        if (data.getNativePath() != null && !data.getNativePath().isEmpty() && (data.getPath() == null || data.getPath().isEmpty())) {
                            ImageItem item = new ImageItem();
                            item.setImagePath(data.getNativePath());
                            item.setSelected(data.isSelected());
                            item.setHappenDate(data.getHappenDate());
                            images.add(item);
                        }
                    }
                    //传递pictureMaxNum最大图片数目 pictureNum已选择图片数目 images已选择图片集合
                    it.putExtra("pictureMaxNum", 10);
                    it.putExtra("pictureNum", len - images.size());
                    it.putExtra("images", images);
                    startActivityForResult(it, SELECT_PHOTO);
                }
            }
        });
        textAlertDialog.setPositiveButton(mContext.getString(R.string.Common_take_photo), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (permissionTool == null) {
                    permissionTool = new PermissionTool();
                }
                textAlertDialog.dismiss();
                // The path is stored in cameraFile before launching, so onActivityResult can find
                // the photo, and onSaveInstanceState can keep it if the activity is recreated.
                if (permissionTool.isCameraCanUse()) {
                    cameraFile = new File(Environment.getExternalStorageDirectory() + "/MelsaVan/MelsaVanImages/" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                    cameraFile.getParentFile().mkdirs();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(cameraFile));
                    startActivityForResult(intent, TAKE_PICTURE);
                } else {
                    permissionTool.showUnableDialog(RescueClientActivity.this);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // The camera result carries no data, so the photo is read from cameraFile. The
                // field is then cleared so a later result does not reuse it.
                if (selectedContents != null && selectedContents.size() < 10 && Activity.RESULT_OK == resultCode) {
                    ContentData contentData = new ContentData();
                    contentData.setNativePath(cameraFile.getAbsolutePath());
                    contentData.setHappenDate(simpleDateFormat.format(new Date()));
                    contentData.setDivision("1");
                    selectedContents.add(contentData);

                    ImageUtil.updateGallery(cameraFile);
                    cameraFile = null;
                    imageAdapter.notifyDataSetChanged();

                    // Posted so the scroll happens after the grid has laid out the new cell.
                    stretchScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            stretchScrollView.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
                        }
                    });
                    // Once the record is live, each new photo is uploaded at once, and handlerData
                    // attaches it to the record as update type 1.
                    if (isPublish) {
                        if (!isFinishing() && selectedContents != null && selectedContents.size() != 0) {
                            if (mProgDialog != null) {
                                mProgDialog.setMessage("正在上传图片");
                                mProgDialog.show();
                            }
                            uploadPicture();
                        }
                    }
                }
                break;
            case SELECT_PHOTO:
                // The album reports success with its own result code, not RESULT_OK.
                if (resultCode == Common.AlbumActivity) {
                    ArrayList<ImageItem> mSelectList = (ArrayList<ImageItem>) data.getSerializableExtra("images");

                    int len = selectedContents.size();
                    ArrayList<ContentData> tempData = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        ContentData data1 = selectedContents.get(i);
                        // Local photos that are not yet uploaded are removed and replaced by the
                        // album's current selection, which is appended, while uploaded photos stay
                        // in front. This keeps new photos at the end, where handlerData expects
                        // them.
                        if (data1.getNativePath() != null && !data1.getNativePath().isEmpty() && (data1.getPath() == null || data1.getPath().isEmpty())) {
                            tempData.add(selectedContents.get(i));
                        }
                    }
                    selectedContents.removeAll(tempData);
                    len = mSelectList.size();
                    for (int i = 0; i < len; i++) {
                        ContentData contentData = new ContentData();
                        contentData.setDivision("1");

                        contentData.setHappenDate(mSelectList.get(i).getHappenDate());
                        contentData.setNativePath(mSelectList.get(i).getImagePath());
                        contentData.setSelected(mSelectList.get(i).isSelected());
                        selectedContents.add(contentData);
                    }
                    imageAdapter.notifyDataSetChanged();

                    stretchScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            stretchScrollView.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
                        }
                    });
                    if (isPublish) {
                        if (!isFinishing() && selectedContents != null && selectedContents.size() != 0) {
                            if (mProgDialog != null) {
                                mProgDialog.setMessage("正在上传图片");
                                mProgDialog.show();
                            }
                            uploadPicture();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks the shop's rescue number, then the customer number, then the service number, and
     * offers to dial it. With none, a toast is shown instead.
     */
    private void showTelDialog() {
        ShopData shopData = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getShopData();
        String phoneNumber = "";
        if (!TextUtils.isEmpty(shopData.getRescueMobile())) {
            phoneNumber = shopData.getRescueMobile();
        } else if (!TextUtils.isEmpty(shopData.getCustomerMobile())) {
            phoneNumber = shopData.getCustomerMobile();
        } else if (!TextUtils.isEmpty(shopData.getServiceMobile())) {
            phoneNumber = shopData.getServiceMobile();
        } else if (!TextUtils.isEmpty(shopData.getServiceMobile())) {
            phoneNumber = shopData.getServiceMobile();
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            commonTextAlertDialog = new CommonTextAlertDialog(mContext);
            commonTextAlertDialog.setTitle("救援电话");
            commonTextAlertDialog.setMessage(phoneNumber);
            commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.cancelBtn), new OnClickListener() {

                @Override
                public void onClick(View v) {
                    commonTextAlertDialog.dismiss();
                }
            });
            // Copied into an effectively final local so the click listener can capture it.
            String temp = phoneNumber;
            commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.call), new OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + temp));
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("SampleApp", "#Failed to invoke call", e);
                    }
                }
            });
        } else {
            ToastUtil.showToast(mContext, "当前店铺无电话可用");
        }
    }

    private void showCancleDialog() {
        // Raised before the dialog exists, so a wait task firing meanwhile skips its prompt.
        showCancle = true;
        commonTextAlertDialog = new CommonTextAlertDialog(mContext);
        commonTextAlertDialog.setTitle(mContext.getString(R.string.visitor_title));
        commonTextAlertDialog.setMessage(mContext.getString(R.string.areRescueCancle));
        commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.giveupBtn), new OnClickListener() {

            @Override
            public void onClick(View v) {
                showCancle = false;
                commonTextAlertDialog.dismiss();
            }
        });
        commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.OKBtn), new OnClickListener() {

            @Override
            public void onClick(View v) {
                showCancle = false;
                commonTextAlertDialog.dismiss();
                if (oneMinuteTimerTask != null) {
                    oneMinuteTimerTask.setVaild(false);
                    oneMinuteTimerTask.cancel();
                    oneMinuteTimerTask = null;
                }
                // Sends update type 4 with state 4, after which updateMemberRescueRecordSuccess
                // resets the screen for a new request.
                UpdateMemberRescueRecord("4", null, "4");
            }
        });
    }

    /**
     * Shown by OneMinuteTimerTask while no worker has taken the record. The negative button
     * switches to the nearby-service list, and the positive one keeps waiting.
     */
    private void showWaitDialog() {

        if (commonTextAlertDialog != null) {
            commonTextAlertDialog.dismiss();
        }

        commonTextAlertDialog = new CommonTextAlertDialog(mContext);
        commonTextAlertDialog.setTitle(mContext.getString(R.string.visitor_title));
        commonTextAlertDialog.setMessage(mContext.getString(R.string.rescueMeesage));
        commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.rescueByPhone), new OnClickListener() {

            @Override
            public void onClick(View v) {
                commonTextAlertDialog.dismiss();

                if (oneMinuteTimerTask != null) {
                    oneMinuteTimerTask.setVaild(false);
                    oneMinuteTimerTask.cancel();
                    oneMinuteTimerTask = null;
                }

                Intent it = new Intent(mContext, NearbyServiceListActivity.class);
                if (getIntent != null) {
                    it.putExtra("carid", getIntent.getStringExtra("carid"));
                }
                it.putExtra("keyword", mContext.getString(R.string.carRepair));
                it.putExtra("type", 1);
                mContext.startActivity(it);
            }
        });
        commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.keepWaiting), new OnClickListener() {

            @Override
            public void onClick(View v) {
                commonTextAlertDialog.dismiss();
            }
        });
    }

    /**
     * Shared buffer of ticked reason ids, refilled by collectCheckedReasons before each create or
     * update.
     */
    ArrayList<String> reasons = new ArrayList<>();

    /**
     * Creates the record from the current position, visibility, address, ticked reasons and
     * uploaded attachments. images and data are null when nothing was attached.
     * createMemberRescueRecordSuccess continues the flow.
     */
    private void sendData(List<ContentData> images, List<ContentData> data) {

        if (rescuePresenter != null) {
            MemberRescueRecordData recordData = new MemberRescueRecordData();
            recordData.setCarId(getIntent.getStringExtra("carid"));
            recordData.setHappanDate(simpleDateFormat.format(new Date()));
            recordData.setMemberLocationVisible(locationVisible);
            recordData.setMemberBaiduLat(mCurrentLantitude + "");
            recordData.setMemberBaiduLng(mCurrentLongitude + "");
            recordData.setMemberLocation(locationString);
            collectCheckedReasons();
            recordData.setReasons(reasons);
            recordData.setImages(images);
            recordData.setVoices(data);
            rescuePresenter.createMemberRescueRecord(recordData);
        }
    }

    /**
     * Rebuilds reasons from the check boxes. checkList and arrayReasons share indexes, so box i
     * selects the id of arrayReasons[i].
     */
    private void collectCheckedReasons() {
        reasons.clear();
        for (int i = 0; i < checkList.size(); i++) {
            if (checkList.get(i)) {
                reasons.add(arrayReasons.get(i).getId());
            }
        }
    }

    /**
     * Compresses each local photo that is not yet uploaded into the temp folder and uploads them
     * all in one request of type 0. Success hands the returned URLs to handlerData(true), and an
     * empty or failed reply closes the dialog with an error toast.
     */
    private void uploadPicture() {
        int len = selectedContents.size();
        // Temp copies go here, and onDestroy deletes the files inside.
        File imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelsaVan/MelsaVanTemps");
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            ContentData data = selectedContents.get(i);
            if (data.getNativePath() != null && !data.getNativePath().isEmpty() && (data.getPath() == null || data.getPath().isEmpty())) {
                File uploadFile = getUploadFile(data.getNativePath(), imageFile);
                if (uploadFile != null) {
                    files.add(uploadFile);
                }
            }
        }

        if (files.size() > 0) {
            LmkjHttpUtil.uploadFiles("0", files, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    LogUtils.d(TAG, "救援图片:" + response);
                    UploadResponse uploadResponse = ProjectionApplication.getGson().fromJson(response, UploadResponse.class);
                    if (uploadResponse != null) {
                        List<FileData> datas = uploadResponse.getFis();
                        if (datas != null && datas.size() > 0) {
                            List<String> urls = new ArrayList<>();
                            for (FileData data1 : datas) {
                                urls.add(data1.getUrl());
                            }
                            handlerData(true, urls);
                            return;
                        }
                    }
                    if (!isFinishing() && mProgDialog != null) {
                        mProgDialog.dismiss();
                    }
                    utils.ToastUtil.showToast(mContext, "图片上传失败");
                }

                @Override
                public void onFailure(int errorNumber, String message) {
                    if (!isFinishing()) {
                        if (mProgDialog != null) {
                            mProgDialog.dismiss();
                        }
                    }
                    utils.ToastUtil.showToast(mContext, "图片上传失败");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });

        } else if (!isPublish) {
            // With nothing to upload, an unsubmitted draft still moves on through handlerData with
            // an empty list, while a live record only closes the dialog.
            handlerData(true, new ArrayList<String>());
        } else if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
    }

    /**
     * Uploads local voice files that are not yet uploaded, as they are, in one request of type 2,
     * and hands the URLs to handlerData(false). Empty replies, failures and the nothing-to-upload
     * case are handled as in uploadPicture.
     */
    private void UploadVoice() {
        int len = voices.size();
        File imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelsaVan/MelsaVanTemps");
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            ContentData data = voices.get(i);
            if (data.getNativePath() != null && !data.getNativePath().isEmpty() && (data.getPath() == null || data.getPath().isEmpty())) {
                File file = new File(data.getNativePath());
                files.add(file);
            }
        }

        if (files.size() > 0) {
            LmkjHttpUtil.uploadFiles("2", files, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    UploadResponse uploadResponse = ProjectionApplication.getGson().fromJson(response, UploadResponse.class);
                    if (uploadResponse != null) {
                        List<FileData> datas = uploadResponse.getFis();
                        if (datas != null && datas.size() > 0) {
                            List<String> urls = new ArrayList<>();
                            for (FileData data1 : datas) {
                                urls.add(data1.getUrl());
                            }
                            handlerData(false, urls);
                            return;
                        }
                    }
                    if (!isFinishing() && mProgDialog != null) {
                        mProgDialog.dismiss();
                    }
                    utils.ToastUtil.showToast(mContext, "语音上传失败");
                }

                @Override
                public void onFailure(int errorNumber, String message) {
                    if (!isFinishing()) {
                        if (mProgDialog != null) {
                            mProgDialog.dismiss();
                        }
                    }
                    utils.ToastUtil.showToast(mContext, "语音上传失败");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });

        } else if (!isPublish) {
            handlerData(false, new ArrayList<String>());
        } else if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
    }


    /**
     * Downsamples, rotates, shrinks and compresses a photo into a new JPEG in imageFile and
     * returns that file. It returns null if rotation handling yields no bitmap.
     */
    private File getUploadFile(String imagePath, File imageFile) {

        // 获取屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Targets 2/3 of the screen on screens over 1280 px high or 720 px wide. For example,
        // 1080x1920 gives 720x1280, while 720x1280 stays unchanged.
        int windowhigth = dm.heightPixels;
        if (dm.heightPixels > 1280) {
            windowhigth = dm.heightPixels * 2 / 3;
        }
        int windowwidth = dm.widthPixels;
        if (dm.widthPixels > 720) {
            windowwidth = dm.widthPixels * 2 / 3;
        }

        // 获取bitmap 大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // The longer side divided by windowhigth, rounded down to an even number, becomes
        // inSampleSize. Example: a 3000x4000 photo with windowhigth 1280 gives 3, then 2. A photo
        // shorter than 1280 gives 0, which BitmapFactory treats as 1.
        int heightRatio = 0;
        if (options.outHeight >= options.outWidth) {
            heightRatio = options.outHeight / windowhigth;
        } else {
            heightRatio = options.outWidth / windowhigth;
        }
        heightRatio = heightRatio - (heightRatio % 2);
        options.inSampleSize = heightRatio;
        options.inJustDecodeBounds = false;

        // 生成图片
        Bitmap bitm = BitmapFactory.decodeFile(imagePath, options);

        // 旋转问题
        ImageUtil util = new ImageUtil();
        // The height/width test below is made on the bitmap returned after rotation handling.
        Bitmap reviewPicRotate = util.reviewPicRotate(bitm, imagePath);
        if (reviewPicRotate != null) {
            if (reviewPicRotate.getHeight() > reviewPicRotate.getWidth()) {
                // Taller images are reduced into width-by-height bounds and wider ones into
                // swapped bounds, then compressed by ImageUtil.
                reviewPicRotate = util.reduce(reviewPicRotate, windowwidth, windowhigth, true);
                reviewPicRotate = util.compressImage(reviewPicRotate, 60, 60);
            } else {
                reviewPicRotate = util.reduce(reviewPicRotate, windowhigth, windowwidth, true);
                reviewPicRotate = util.compressImage(reviewPicRotate, 60, 60);
            }

            // 生成文件名
            String fileName = System.currentTimeMillis() + "." + "jpg";
            // Millisecond file names keep temp files from different uploads apart.
            ImageUtil.saveBitmap(imageFile, fileName, reviewPicRotate);
            File saveBitmapFile = new File(imageFile, fileName);
            return saveBitmapFile;
        }
        return null;
    }

    /**
     * Deletes files recursively but keeps directories, so after onDestroy the temp folder remains,
     * only empty.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
        }
    }

    /**
     * Stops and releases the recorder only when a sound file exists. If stop throws, as it can for
     * a very short recording, the finally block still releases the recorder and clears the field
     * so the next press starts fresh.
     */
    private void stopRecoder() {
        if (soundFile != null && soundFile.exists()) {
            try {
                if (recorder != null) {
                    recorder.setOnErrorListener(null);
                    recorder.setOnInfoListener(null);
                    recorder.setPreviewDisplay(null);
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                }
            } catch (IllegalStateException e) {
                LogUtils.i("Exception", Log.getStackTraceString(e));
            } catch (RuntimeException e) {
                LogUtils.i("Exception", Log.getStackTraceString(e));
            } catch (Exception e) {
                LogUtils.i("Exception", Log.getStackTraceString(e));
            } finally {
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
            }
        }
    }

    /**
     * A press starts recording. Sliding up more than 75 dp and releasing discards the clip, and a
     * normal release keeps it as a voice attachment. x and y hold the press point for the slide
     * test.
     */
    class PressToSpeakListen implements View.OnTouchListener {
        float x;
        float y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!isExitsSdcard()) {
                            Toast.makeText(RescueClientActivity.this, "未检测到SD卡", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // Any earlier recorder is stopped first. soundFile is reused if a previous
                        // press left it set, so a discarded clip's file is overwritten.
                        stopRecoder();
                        if (soundFile == null) {
                            soundFile = new File(Environment.getExternalStorageDirectory() + "/MelsaVan/MelsaVanVoices/" + String.valueOf(System.currentTimeMillis())
                                    + ".amr");
                            soundFile.getParentFile().mkdirs();
                        }
                        recorder = new MediaRecorder();
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                        recorder.setOutputFile(soundFile.getAbsolutePath());
                        // Failures to prepare or start are only logged, and the level sampling
                        // still begins.
                        try {
                            recorder.prepare();
                            recorder.start();// 开始录制
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateMicStatus();
                        x = event.getX();
                        y = event.getY();
                        recordingHint.setTextColor(mContext.getResources().getColor(R.color.black));
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText("手指上滑，取消发送");
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moving up more than 75 dp from the press point switches the hint to the
                        // release-to-cancel text in red.
                        if (y - event.getY() > DensityUtil.dip2px(75)) {
                            recordingHint.setTextColor(mContext.getResources().getColor(R.color.red));
                            recordingHint.setText("松开手指，取消发送");
                        } else {
                            recordingHint.setTextColor(mContext.getResources().getColor(R.color.black));
                            recordingHint.setText("手指上滑，取消发送");
                            recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if ((y - event.getY()) > DensityUtil.dip2px(75)) {
                            recordingContainer.setVisibility(View.INVISIBLE);
                            stopRecoder();
                            mHandler.removeCallbacks(mUpdateMicStatusTimer);
                        } else if (soundFile != null && soundFile.exists()) {
                            recordingContainer.setVisibility(View.INVISIBLE);
                            stopRecoder();
                            // Passing null removes nothing. Sampling ends because updateMicStatus
                            // stops reposting once stopRecoder has set recorder to null.
                            mHandler.removeCallbacks(null);
                            ContentData contentData1 = new ContentData();
                            contentData1.setDivision("1");
                            contentData1.setNativePath(soundFile.getAbsolutePath());
                            recordingHint.setBackgroundColor(Color.TRANSPARENT);

                            contentData1.setHappenDate(simpleDateFormat.format(new Date()));
                            // The duration is read by opening the file with MediaPlayer, cut to
                            // whole seconds and raised to at least 1. For example, 2500 ms becomes
                            // 2 and 400 ms becomes 1.
                            MediaPlayer mediaPlayer = MediaPlayer.create(RescueClientActivity.this, Uri.parse("file://" + soundFile.getAbsolutePath()));
                            int length = mediaPlayer.getDuration() / 1000;
                            mediaPlayer.release();
                            contentData1.setTimeLength((length < 1 ? 1 : length) + "");
                            voices.add(contentData1);
                            // Cleared so the next press records to a new file.
                            soundFile = null;
                            attachListView.setVisibility(View.VISIBLE);
                            attachAdapter.notifyDataSetChanged();
                            stretchScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    stretchScrollView.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
                                }
                            });

                            // With a live record the clip is uploaded at once and attached as
                            // update type 2.
                            if (isPublish) {
                                if (!isFinishing() && voices != null && voices.size() != 0) {
                                    if (mProgDialog != null) {
                                        mProgDialog.setMessage("正在上传语音");
                                        mProgDialog.show();
                                    }
                                    UploadVoice();
                                }
                            }
                        }
                        return true;
                    // A cancelled gesture throws the recording away.
                    case MotionEvent.ACTION_CANCEL:
                        mHandler.removeCallbacks(mUpdateMicStatusTimer);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        stopRecoder();
                        return true;
                    default:
                        return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Samples the peak amplitude since the last call, turns it into a rough decibel figure and
     * posts half of that as the frame index. It reschedules itself every SPACE ms while recorder
     * is non-null. Example: a peak of 6000 gives ratio 10, db 20 and frame 10.
     */
    private void updateMicStatus() {
        if (recorder != null) {
            int ratio = recorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
            mHandler.sendEmptyMessage(db / 2);
        }
    }

    public boolean isExitsSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Turns GPS on and asks for bd09ll coordinates, a 1000 ms scan interval and full address
     * results. The fixes reach MyLocationListener.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(this);
        mLicationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mLicationListener); // 注册监听函数

        // 设置定位条件
        LocationClientOption option = mLocationClient.getLocOption();

        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setAddrType("all");
        mLocationClient.setLocOption(option);

    }

    /**
     * The heading in whole degrees is stored for GPS swaps, and the own car marker takes its
     * negative as rotation, as the worker marker does.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getApplicationContext());
        myOrientationListener.setSensorDialog(this);
        myOrientationListener.setOnOrientationListener(new OnOrientationListener() {

            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;
                if (ownCarMarker != null) {
                    ownCarMarker.setRotate(-mXDirection);
                }
            }
        });
    }

    /**
     * Tears down the executor, presenter, IM binding and listener, temp files, dialogs and map,
     * then both timers. Cancelling the timers also stops the GPS swap and the wait prompt. Pending
     * handler messages and the EventBus registration go last.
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
        rescuePresenter = null;
        unbindService(imConnection);
        if (imService != null) {
            imService.removeIMTopServerListener(this);
        }
        deleteFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelsaVan/MelsaVanTemps"));

        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (fileProgDialog != null) {
            fileProgDialog.dismiss();
        }
        if (textAlertDialog != null) {
            textAlertDialog.dismiss();
        }

        bmapView.onDestroy();
        // Nulled so a late location callback returns early, because MyLocationListener checks it.
        bmapView = null;

        if (updateLocationTimer != null) {
            updateLocationTimer.cancel();
            updateLocationTimer.purge();
            updateLocationTimer = null;
        }
        if (MessageTimer != null) {
            MessageTimer.cancel();
            MessageTimer.purge();
            MessageTimer = null;
        }
        // Drops pending mic samples, banner hides and other messages so none of them touch
        // destroyed views.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mapView. onResume ()，实现地图生命周期管理
        bmapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mapView. onPause ()，实现地图生命周期管理
        bmapView.onPause();

    }

    /**
     * Location and the sensor are started here and stopped in onStop, so they stay off while the
     * screen is hidden. start runs only if the client is not already started.
     */
    @Override
    protected void onStart() {
        // 开启图层定位
        mBaiduMap.setMyLocationEnabled(true);
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        // 开启方向传感器
        myOrientationListener.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // 关闭图层定位
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        // 关闭方向传感器
        myOrientationListener.stop();

        EaseUI.getInstance().popActivity(this);

        super.onStop();
    }

    /**
     * Writes the uploaded URLs into the last urlPath.size() entries of the photo or voice list. It
     * relies on new uploads sitting at the end and on the reply keeping the order of the files.
     * Example: 5 photos of which the last 2 were uploaded; urls [u1, u2] go to indexes 3 and 4.
     */
    private void handlerData(final boolean isImage, List<String> urlPath) {
        if (!isPublish) {
            if (isImage) {
                LogUtils.d(TAG, "图片= 100");
                int size = urlPath.size();
                for (int i = 0; i < size; i++) {
                    selectedContents.get(selectedContents.size() - size + i).setPath(urlPath.get(i));
                }

                // Photos are done: voices come next if there are any, otherwise the record is
                // created with photos only.
                if (voices.size() != 0) {
                    UploadVoice();
                } else {
                    sendData(selectedContents, null);
                }
            } else {
                LogUtils.d(TAG, "語音= 100");
                int size = urlPath.size();
                for (int i = 0; i < size; i++) {
                    voices.get(voices.size() - size + i).setPath(urlPath.get(i));
                }
                sendData(selectedContents, voices);
            }
        } else {
            // With a live record, only the newly uploaded items are sent, as update type 1 or 2,
            // through a ContentRunnable posted after the scroll.
            if (isImage) {
                List<ContentData> arrayList = new ArrayList<>();
                int size = urlPath.size();
                for (int i = 0; i < size; i++) {
                    selectedContents.get(selectedContents.size() - size + i).setPath(urlPath.get(i));
                    arrayList.add(selectedContents.get(selectedContents.size() - size + i));
                }
                imageAdapter.notifyDataSetChanged();
                stretchScrollView.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
                ContentRunnable contentRunnable = new ContentRunnable(arrayList, "1", true);
                stretchScrollView.post(contentRunnable);
            } else {
                List<ContentData> arrayList = new ArrayList<>();
                int size = urlPath.size();
                for (int i = 0; i < size; i++) {
                    voices.get(voices.size() - size + i).setPath(urlPath.get(i));
                    arrayList.add(voices.get(voices.size() - size + i));
                }
                attachAdapter.notifyDataSetChanged();
                ContentRunnable contentRunnable = new ContentRunnable(arrayList, "2", false);

                stretchScrollView.post(contentRunnable);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && mProgDialog != null)
                        mProgDialog.cancel();
                }
            });
        }
    }

    /**
     * Starts the GPS-swap timer once, sending the own position and heading every 3 s while state
     * is 0, 1 or 2. In other states the timer keeps running but sends nothing.
     */
    private void startLocationTimer() {
        if (!isFinishing() && updateLocationTimer == null) {
            updateLocationTimer = new Timer();

            updateLocationTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    LogUtils.e("RescueLog", "#schedule 3000 =" + state);

                    if (state.equals("0") || state.equals("1") || state.equals("2")) {
                        if (rescuePresenter != null) {
                            rescuePresenter.exchangeRescueGPS(rescueId, "" + mCurrentLantitude, "" + mCurrentLongitude, "" + mXDirection);
                        }
                    }
                }
            }, 3000, 3000);
        }
        // In state 0 any earlier wait task is invalidated and cancelled, and a new one is queued
        // 20 s later on the same timer, so only one prompt is pending.
        if (state.equals("0")) {
            if (updateLocationTimer != null) {
                if (oneMinuteTimerTask != null) {
                    oneMinuteTimerTask.setVaild(false);
                    oneMinuteTimerTask.cancel();
                }
                oneMinuteTimerTask = new OneMinuteTimerTask();
                updateLocationTimer.schedule(oneMinuteTimerTask, 20000);
            }
        }
    }

    void setViewVisibilityByState(int state) {
        setViewVisibilityByState(state, false);
    }

    /**
     * Switches the layout per state. 0 shows the send banner with the confirm button hidden, 1 the
     * worker card with the start point marked, 2 the worker card with the end point marked and a
     * finish button, and 100 the new-request form. Other values change nothing.
     */
    private void setViewVisibilityByState(int state, boolean isAnimation) {
        switch (state) {
            case 0:
                // Only state 0 depends on isAnimation to collapse the panel and recentre; states 1
                // and 2 always do both.
                if (isAnimation) {
                    rescue_listview_layout.setVisibility(View.GONE);

                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mCurrentLantitude, mCurrentLongitude), mBaiduMap.getMapStatus().zoom));
                }
                sendTitle.setVisibility(View.VISIBLE);
                TopRescueShowDetailLayoutParent.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the button's space in state 0.
                rescue_confirm.setVisibility(View.INVISIBLE);
                rescue_confirm.setBackground(mContext.getResources().getDrawable(R.drawable.yuanjiao_gray));
                rescueConfirmText.setText(mContext.getString(R.string.rescue_confirm));
                rescueConfirmText.setTextColor(mContext.getResources().getColor(R.color.white));
                micImage.setVisibility(View.VISIBLE);
                icon_camera.setVisibility(View.VISIBLE);
                attachImage.setVisibility(View.VISIBLE);
                icon_phone.setVisibility(View.VISIBLE);
                break;
            case 1:
                rescue_listview_layout.setVisibility(View.GONE);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mCurrentLantitude, mCurrentLongitude), mBaiduMap.getMapStatus().zoom));
                sendTitle.setVisibility(View.GONE);
                TopRescueShowDetailLayoutParent.setVisibility(View.VISIBLE);
                rescue_confirm.setVisibility(View.GONE);
                micImage.setVisibility(View.GONE);
                icon_camera.setVisibility(View.GONE);
                attachImage.setVisibility(View.GONE);
                icon_phone.setVisibility(View.GONE);
                startPointView.setBackground(mContext.getResources().getDrawable(R.drawable.account_express_big_circle_icon));
                endPointView.setBackground(mContext.getResources().getDrawable(R.drawable.icon_disagree));
                break;
            case 2:
                rescue_listview_layout.setVisibility(View.GONE);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mCurrentLantitude, mCurrentLongitude), mBaiduMap.getMapStatus().zoom));
                sendTitle.setVisibility(View.GONE);
                TopRescueShowDetailLayoutParent.setVisibility(View.VISIBLE);
                rescue_confirm.setVisibility(View.VISIBLE);
                rescueConfirmText.setText(mContext.getString(R.string.rescue_finiseh));
                rescueConfirmText.setTextColor(mContext.getResources().getColor(R.color.white));

                rescue_confirm.setBackground(mContext.getResources().getDrawable(R.drawable.yuanjiao_solid_yellow));
                micImage.setVisibility(View.GONE);
                icon_camera.setVisibility(View.GONE);
                attachImage.setVisibility(View.GONE);
                icon_phone.setVisibility(View.GONE);
                startPointView.setBackground(mContext.getResources().getDrawable(R.drawable.icon_disagree));
                endPointView.setBackground(mContext.getResources().getDrawable(R.drawable.account_express_big_circle_icon));
                break;

            case 100:
                sendTitle.setVisibility(View.GONE);
                TopRescueShowDetailLayoutParent.setVisibility(View.GONE);
                rescue_confirm.setVisibility(View.VISIBLE);
                rescueConfirmText.setText(mContext.getString(R.string.rescue_confirm));
                rescueConfirmText.setTextColor(mContext.getResources().getColor(R.color.white));
                rescue_confirm.setBackground(mContext.getResources().getDrawable(R.drawable.yuanjiao_solid_yellow));
                micImage.setVisibility(View.VISIBLE);
                icon_camera.setVisibility(View.VISIBLE);
                attachImage.setVisibility(View.VISIBLE);
                icon_phone.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Fills the worker card from the record: name, gender icon, avatar, car logo and plate, with
     * the chat icon hidden in state 0. Without a worker it queries the record again. It then
     * parses the worker coordinates, labels the address and time as departure in state 1 or
     * arrival otherwise, and refreshes the distance.
     */
    private void initRescueWorkerView(MemberRescueRecordData recordData) {
        if (recordData.getWorker() != null) {
            worker = recordData.getWorker();

            if (state.equals("0")) {
                if (true) {
                    msgImage.setVisibility(View.GONE);
                }
            } else {
                msgImage.setVisibility(View.VISIBLE);
            }
            Intent it = new Intent(this, IMService.class);
            it.putExtra("role", "rescueder");
            bindService(it, imConnection, BIND_AUTO_CREATE);
            String imid = worker.getImid();
            if (worker.getNickname() != null) {
                workerName.setText(worker.getNickname());
            }
            if (worker.getGender() != null) {
                // Gender "1" selects the female icon; any other non-null value selects the male
                // one.
                if (worker.getGender().equals("1")) {
                    gender_icon.setBackgroundResource(R.drawable.icon_female);
                } else {
                    gender_icon.setBackgroundResource(R.drawable.icon_male);
                }
            }
            if (worker.getHead() != null) {
                RequestOptions requestOptions = new RequestOptions().fallback(R.drawable.default_user).error(R.drawable.default_user).placeholder(R.drawable.default_user);

                LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + worker.getHead(), requestOptions, workerHeadImage);

            }
            if (worker.getDefaultCarInfo() != null) {
                CarData data = worker.getDefaultCarInfo();
                if (data.getBrandLogo() != null) {
                    RequestOptions requestOptions = new RequestOptions().fallback(R.drawable.default_car_logo).error(R.drawable.default_car_logo).placeholder(R.drawable.default_car_logo);

                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data.getBrandLogo(), requestOptions, carLogo);
                }
                if (data.getPlateNumber() != null) {
                    workerPlateNumber.setText(data.getPlateNumber());
                }
            }
        } else {
            if (rescuePresenter != null) {
                rescuePresenter.queryMemberRescueRecord(rescueId, -1);
            }
        }

        // A parse failure leaves the earlier coordinates in place.
        if (recordData.getWorkerBaiduLat() != null && recordData.getWorkerBaiduLng() != null) {
            workerBaiduLat = recordData.getWorkerBaiduLat();
            workerBaiduLng = recordData.getWorkerBaiduLng();
            try {
                workerBaiduLatDouble = Double.parseDouble(workerBaiduLat);
                workerBaiduLngDouble = Double.parseDouble(workerBaiduLng);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (state.equals("1")) {
            if (!TextUtils.isEmpty(recordData.getWorkerLocation())) {
                workerLocation = recordData.getWorkerLocation();
                rescue_address.setText("出发地址: " + workerLocation);
            } else {
                rescue_address.setText("出发地址: --");
            }

            if (recordData.getState() != null && !TextUtils.isEmpty(recordData.getState().getHappenDate())) {
                rescue_time.setText("出发时间: " + recordData.getState().getHappenDate());
            } else {
                rescue_time.setText("出发时间: --");
            }
        } else {
            if (!TextUtils.isEmpty(recordData.getWorkerLocation())) {
                workerLocation = recordData.getWorkerLocation();
                rescue_address.setText("到达位置: " + workerLocation);
            } else {
                rescue_address.setText("到达位置: --");
            }
            if (recordData.getState() != null && !TextUtils.isEmpty(recordData.getState().getHappenDate())) {
                rescue_time.setText("到达时间: " + recordData.getState().getHappenDate());
            } else {
                rescue_time.setText("到达时间: --");
            }
        }
        LogUtils.e("RescueLog", "#871024");
        LogUtils.e("RescueLog", "#mCurrentLantitude=" + mCurrentLantitude + "#mCurrentLongitude=" + mCurrentLongitude);
        LogUtils.e("RescueLog", "#workerBaiduLatDouble=" + workerBaiduLatDouble + "#workerBaiduLngDouble=" + workerBaiduLngDouble);
        refreshDistance();
    }

    /**
     * Shows metres up to 1000 m and kilometres above, with two decimals. Distances of 1000 km or
     * more leave the text unchanged. Example: 3125 m gives 3.125, shown as 3.13km.
     */
    private void refreshDistance() {
        double distanceDisplay = DistanceUtil.getDistance(new LatLng(mCurrentLantitude, mCurrentLongitude), new LatLng(workerBaiduLatDouble, workerBaiduLngDouble));
        if (distanceDisplay >= 0 && distanceDisplay < 1000 * 1000) {
            if (distanceDisplay > 1000) {
                distance.setText("距离：" + changeDouble(distanceDisplay / 1000) + "km");
            } else {
                distance.setText("距离：" + changeDouble(distanceDisplay) + "m");
            }
        } else if (distanceDisplay < 0) {
            distance.setText("距离：0m");
        }
    }

    /**
     * Runs on each fix, about every 1000 ms as set in initLocation. It updates the own position
     * and address, moves or creates the own markers, shows or removes the worker markers and, on
     * the first fix, centres the map.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || bmapView == null) {
                return;
            }

            mCurrentLantitude = location.getLatitude();
            mCurrentLongitude = location.getLongitude();
            // Prefers the fix's address and falls back to the stored province, city, district and
            // street. If neither exists, the previous text stays.
            if (!TextUtils.isEmpty(location.getAddrStr())) {
                locationString = location.getAddrStr();
            } else if (!TextUtils.isEmpty(LocationDataHelper.getCurrentProvince(RescueClientActivity.this))) {
                locationString = LocationDataHelper.getCurrentProvince(RescueClientActivity.this) + LocationDataHelper.getCurrentCity(RescueClientActivity.this) + LocationDataHelper.getCurrentDistrict(RescueClientActivity.this) + LocationDataHelper.getCurrentStreet(RescueClientActivity.this);
            }

            // The car marker is created once and afterwards only moved and rotated.
            if (ownCarMarker == null) {
                LatLng latLng = new LatLng(mCurrentLantitude, mCurrentLongitude);

                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.car_green);
                MarkerOptions options = new MarkerOptions().position(latLng).zIndex(9).anchor(0.5f, 0.5f).rotate(-(mXDirection)).draggable(true).icon(bitmapDescriptor);

                ownCarMarker = (Marker) mBaiduMap.addOverlay(options);

            } else {
                ownCarMarker.setRotate(-(mXDirection));
                ownCarMarker.setPosition(new LatLng(mCurrentLantitude, mCurrentLongitude));
            }

            // ownHeadMarker is assigned in the load callback, so it stays null, and this branch
            // runs again, until an avatar has loaded.
            if (ownHeadMarker == null) {
                String headUrl = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getHeadUrl();
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_position_marker_car);
                // The avatar is cut into a circle 16 px narrower than the pin bitmap and drawn 8
                // px in. For example, a 100 px pin holds an 84 px avatar spanning 8 to 92.
                int bitmap_size = bitmap.getWidth() - 16;
                RequestOptions requestOptions = new RequestOptions().fallback(R.drawable.default_user).error(R.drawable.default_user).placeholder(R.drawable.default_user);

                LMImageLoader.loadImageAsBitMap(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + headUrl, requestOptions,

                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                Bitmap roundBitmap = ImageUtil.toRoundBitmap(ImageUtil.resizeImage(resource, bitmap_size, bitmap_size));

                                Bitmap bg = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                                Canvas canvas = new Canvas(bg);
                                canvas.drawBitmap(bitmap, new Matrix(), null);
                                canvas.drawBitmap(roundBitmap, 8f, 8f, null);

                                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bg);
                                MarkerOptions options = new MarkerOptions().position(new LatLng(mCurrentLantitude, mCurrentLongitude)).zIndex(9).draggable(true).icon(bitmapDescriptor);
                                ownHeadMarker = (Marker) mBaiduMap.addOverlay(options);
                            }
                        });
            } else {
                ownHeadMarker.setPosition(new LatLng(mCurrentLantitude, mCurrentLongitude));
            }

            // Worker markers and the distance are shown only in states 1 and 2 while the worker
            // shares their location.
            if ((state.equals("1") || state.equals("2")) && workerLocationVisible.equals("1")) {
                distance.setVisibility(View.VISIBLE);
                if (workerBaiduLatDouble != 0 && workerBaiduLngDouble != 0) {
                    if (serverCarMarker == null) {
                        LatLng latLng2 = new LatLng(workerBaiduLatDouble, workerBaiduLngDouble);

                        BitmapDescriptor bitmapDescriptor2 = BitmapDescriptorFactory.fromResource(R.drawable.car_orange);
                        MarkerOptions options2 = new MarkerOptions().position(latLng2).zIndex(9).anchor(0.5f, 0.5f).rotate(-workerXDirectionInt).draggable(true).icon(bitmapDescriptor2);

                        serverCarMarker = (Marker) mBaiduMap.addOverlay(options2);
                    } else {
                        serverCarMarker.setPosition(new LatLng(workerBaiduLatDouble, workerBaiduLngDouble));
                        serverCarMarker.setRotate(-workerXDirectionInt);
                    }
                    if (serverHeadMarker == null) {
                        if (worker != null && worker.getHead() != null) {
                            String url = worker.getHead();
                            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_position_marker_car);
                            int bitmap_size = bitmap.getWidth() - 16;
                            RequestOptions requestOptions = new RequestOptions().fallback(R.drawable.default_user).error(R.drawable.default_user).placeholder(R.drawable.default_user);

                            LMImageLoader.loadImageAsBitMap(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + url, requestOptions,

                                    new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                            Bitmap roundBitmap = ImageUtil.toRoundBitmap(ImageUtil.resizeImage(resource, bitmap_size, bitmap_size));

                                            Bitmap bg = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                                            Canvas canvas = new Canvas(bg);
                                            canvas.drawBitmap(bitmap, new Matrix(), null);
                                            canvas.drawBitmap(roundBitmap, 8f, 8f, null);

                                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bg);
                                            MarkerOptions options = new MarkerOptions().position(new LatLng(workerBaiduLatDouble, workerBaiduLngDouble)).zIndex(9).draggable(true).icon(bitmapDescriptor);
                                            serverHeadMarker = (Marker) mBaiduMap.addOverlay(options);
                                        }
                                    });
                        }
                    } else {
                        serverHeadMarker.setPosition(new LatLng(workerBaiduLatDouble, workerBaiduLngDouble));
                    }
                }
            } else {
                // Any other state or hidden worker removes both worker markers, so they are
                // rebuilt when shown again.
                distance.setVisibility(View.INVISIBLE);
                if (serverCarMarker != null) {
                    serverCarMarker.remove();
                    serverCarMarker = null;
                }
                if (serverHeadMarker != null) {
                    serverHeadMarker.remove();
                    serverHeadMarker = null;
                }
            }
            // Only the first fix sets the zoom, to the maximum minus 7; a maximum of 21, for
            // example, gives 14.
            if (isFristLocation) {
                isFristLocation = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                zoomLevel = (mBaiduMap.getMaxZoomLevel()) - 7;
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(ll, zoomLevel);
                mBaiduMap.setMapStatus(msu);
            }

        }
    }


    /**
     * Rounds half up to two decimals. BigDecimal takes the double's exact binary value, so a half
     * that doubles cannot represent exactly may round down.
     */
    public double changeDouble(Double num) {
        BigDecimal b = new BigDecimal(num);
        double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f;
    }

    /**
     * Posted to the scroll view so the scroll happens after layout, then sends datas as a record
     * update of updateType. The scroll is skipped when datas is null, as for a reason change.
     */
    class ContentRunnable implements Runnable {
        List<ContentData> datas;
        String updateType;
        boolean isTop = true;

        public ContentRunnable(List<ContentData> datas, String updateType, boolean top) {
            this.datas = datas;
            this.updateType = updateType;
            isTop = top;
        }

        @Override
        public void run() {
            if (datas != null) {
                if (isTop)
                    stretchScrollView.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
                else
                    stretchScrollView.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
            }
            UpdateMemberRescueRecord(updateType, datas, null);
        }
    }

    /**
     * Sends a partial update of the live record along with the current reasons, position, heading,
     * time, visibility and address. stateString is passed only for type 4. Nothing is sent without
     * a presenter, a record id or an update type.
     */
    private void UpdateMemberRescueRecord(String updateType, List<ContentData> datas, String
            stateString) {
        if (rescuePresenter != null) {
            LogUtils.e("RescueLog", "#UpdateMemberRescueRecord");
            if (rescueId != null && !rescueId.isEmpty() && !updateType.isEmpty()) {
                // reasons is rebuilt from the current check boxes.
                if (checkList != null && arrayReasons != null) {
                    collectCheckedReasons();
                }
                rescuePresenter.updateMemberRescueRecord(rescueId, updateType, reasons, datas, stateString, "" + mCurrentLantitude, "" + mCurrentLongitude, "" + mXDirection, simpleDateFormat.format(new Date()), locationVisible, locationString);
            }
        }
    }

    /**
     * Only events for this record trigger a re-query, and the query callback then applies the new
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RESCUE_STATE rescue_state) {
        if (rescueId.equals(rescue_state.getRescuId())) {
            LogUtils.e("RescueLog", "#client状态变化state=" + rescue_state.getState());
            if (rescuePresenter != null) {
                rescuePresenter.queryMemberRescueRecord(rescueId, -1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RESCUE_LOCATION_VISIBLE location_visible) {
        LogUtils.e("RescueLog", "#是否显示救援位置信息 发送方不在上传位置数据=" + location_visible.getLocationVisible());
        workerLocationVisible = location_visible.getLocationVisible();
    }

    /**
     * Display name for the banner: remark, else nickname, else name, else user name, else empty.
     */
    String getName(MemberData memberData){
        String name ="";
        if(memberData != null) {
            if (memberData.getRemark() != null && !TextUtils.isEmpty(memberData.getRemark())) {
                name = memberData.getRemark();
            } else if (memberData.getNickname() != null && !TextUtils.isEmpty(memberData.getNickname())) {
                name = memberData.getNickname();
            } else if (memberData.getName() != null && !TextUtils.isEmpty(memberData.getName())) {
                name = memberData.getName();
            } else if (memberData.getUserName() != null && !TextUtils.isEmpty(memberData.getUserName())) {
                name = memberData.getUserName();
            }
        }
        return name;
    }

    /**
     * Runs on the timer thread 20 s after startLocationTimer schedules it. isVaild lets a task
     * that was cancelled but is already running do nothing.
     */
    class OneMinuteTimerTask extends TimerTask {
        private boolean isVaild = true;

        public OneMinuteTimerTask() {
        }

        public boolean isVaild() {
            return isVaild;
        }

        public void setVaild(boolean vaild) {
            isVaild = vaild;
        }

        @Override
        public void run() {
            try {
                if (!isFinishing()) {
                    if (isVaild) {
                        // The prompt opens only while the record is still in state 0 and the
                        // cancel dialog is closed.
                        if (state.equals("0") && !showCancle) {
                            // Cleared so startLocationTimer and the dialogs do not cancel a task
                            // that has already run.
                            oneMinuteTimerTask = null;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showWaitDialog();
                                }
                            });
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Called when a reason is ticked. On a live record the reasons are pushed at once as update
     * type 0, since UpdateMemberRescueRecord collects them; before submission they wait for
     * sendData.
     */
    @Override
    public void reasuceOnClick() {
        if (isPublish) {
            ContentRunnable contentRunnable = new ContentRunnable(null, "0", true);
            stretchScrollView.post(contentRunnable);
        }
    }

    /**
     * A re-dispatch makes the screen re-query so the new worker and state are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RESCUE_DISPATCH rescue_dispatch) {
        LogUtils.e("RescueLog", "#重新受理");
        if (rescuePresenter != null) {
            rescuePresenter.queryMemberRescueRecord(rescueId, -1);
        }
    }

    /**
     * Recentres on the user at zoomLevel, shifted 2/9 of the screen height when the panel is open,
     * as in onClick. If the zoom differs, the map zooms first, and a one-shot listener applies the
     * shift when the zoom finishes and then removes itself.
     */
    private void showOldPosMap() {
        if (rescue_listview_layout.getVisibility() == View.VISIBLE) {
            if (mBaiduMap.getMapStatus().zoom == zoomLevel) {
                Point point = mBaiduMap.getProjection().toScreenLocation(new LatLng(mCurrentLantitude, mCurrentLongitude));
                point.offset(0, screenHeight * 2 / 9);
                MapStatusUpdate msu1 = MapStatusUpdateFactory.newLatLngZoom(mBaiduMap.getProjection().fromScreenLocation(point), zoomLevel);
                mBaiduMap.animateMapStatus(msu1);
            } else {
                mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                    @Override
                    public void onMapStatusChangeStart(MapStatus mapStatus) {

                    }

                    @Override
                    public void onMapStatusChange(MapStatus mapStatus) {

                    }

                    @Override
                    public void onMapStatusChangeFinish(MapStatus mapStatus) {
                        if (mapStatus.zoom == zoomLevel && rescue_listview_layout.getVisibility() == View.VISIBLE) {
                            Point point = mBaiduMap.getProjection().toScreenLocation(new LatLng(mCurrentLantitude, mCurrentLongitude));
                            point.offset(0, screenHeight * 2 / 9);
                            MapStatusUpdate msu1 = MapStatusUpdateFactory.newLatLngZoom(mBaiduMap.getProjection().fromScreenLocation(point), zoomLevel);
                            mBaiduMap.animateMapStatus(msu1);
                            mBaiduMap.setOnMapStatusChangeListener(null);
                        }
                    }
                });
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
            }

        } else {
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(mCurrentLantitude, mCurrentLongitude), zoomLevel);
            mBaiduMap.animateMapStatus(msu);
        }
    }

    /**
     * Tells the user that no orientation sensor was found.
     */
    @Override
    public void noSensorDialog() {
        showCancleDialog("未检测到方向传感器");
    }

    private void showCancleDialog(String str) {
        commonTextAlertDialog = new CommonTextAlertDialog(mContext);
        commonTextAlertDialog.setTitle(mContext.getString(R.string.visitor_title));
        commonTextAlertDialog.setMessage(str);
        commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.OKBtn), new OnClickListener() {

            @Override
            public void onClick(View v) {
                commonTextAlertDialog.dismiss();
            }
        });
    }

    /**
     * Stores imService and registers this activity for top-level messages once bound. A disconnect
     * only drops the reference.
     */
    private ServiceConnection imConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.e(TAG, "onServiceConnected = " + name);
            IMService.MyBinder imBinder = (IMService.MyBinder) service;
            imService = imBinder.getService();
            imService.addIMTopServerListener(RescueClientActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.e(TAG, "onServiceDisconnected = " + ProjectionApplication.getGson().toJson(name));
            imService = null;
        }
    };

    /**
     * IMServer的顶层回调
     */
    @Override
    public void onNewMessage(String fromId, final String msg) {
        // Shows messages only from the assigned worker, with the view work posted to the UI
        // thread. A hidden banner is filled and shown. A visible one gets the new text and tag
        // "0", so the hide already scheduled skips once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e(TAG, "收到新消息  fromId= " + fromId + " text=" + msg);
                if (worker != null && worker.getId().equals(fromId)) {
                    if (messageTitle.getVisibility() == View.GONE) {
                    messageName.setText(getName(worker));
                        messageMessage.setText(msg);

                        if (worker.getHead() != null) {
                        RequestOptions requestOptions = new RequestOptions().fallback(R.drawable.default_user).error(R.drawable.default_user).placeholder(R.drawable.default_user);
                            LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + worker.getHead(), requestOptions, messageHeadPhoto);
                        }
                        messageTitle.setVisibility(View.VISIBLE);
                        scheduleMessageHide();
                    } else {
                        messageTitle.setTag("0");
                        messageMessage.setText(msg);
                        scheduleMessageHide();
                    }
                }
            }
        });
    }

    /**
     * Schedules the banner's hide 3 s from now. Tag "" means no newer message arrived since the
     * task was scheduled, so the banner is hidden. Tag "0" means another message came in, so the
     * task only clears the tag. The later task then hides the banner 3 seconds after the last
     * message.
     */
    private void scheduleMessageHide() {
        // The Timer is created once and reused; onDestroy cancels it.
        if (MessageTimer == null) {
            MessageTimer = new Timer();
            messageTitle.setTag("");
        }
        MessageTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.e("rescueLog", "#&定时器");
                // The tag is read and changed on the main thread through mHandler, so the timer
                // thread does not touch the view.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (messageTitle.getTag() != null && messageTitle.getTag().equals("")) {
                            android.os.Message message = mHandler.obtainMessage();
                            message.what = REFRESH_MESSAGE;
                            mHandler.sendMessage(message);
                        } else {
                            messageTitle.setTag("");
                        }
                    }
                });
            }
        }, 3000);
    }

    /**
     * rescuePresenter 的回调
     */

    @Override
    public void setPresenter(String tag, BasePresenter basePresenter) {
        // rescuePresenter is set only here, and onDestroy nulls it again.
        rescuePresenter = (CarRescueContract.RescuePresenter) basePresenter;
    }

    @Override
    public void showLoadingDialog() {
        if (!isFinishing() && mProgDialog != null) {
            mProgDialog.show();
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        if (!isFinishing() && mProgDialog != null) {
            mProgDialog.setMessage(message);
            mProgDialog.show();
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
     * Stores the reasons and resets checkList to one false per reason so both lists stay aligned.
     * It then queries the record, whose callback builds the adapters.
     */
    @Override
    public void listMemberRescueReasonSuccess(List<MemberRescueReasonData> datas) {
        if (datas != null) {

            arrayReasons = datas;
            if (checkList == null) {
                checkList = new ArrayList<>();

            } else {
                checkList.clear();
            }
            for (int i = 0; i < arrayReasons.size(); i++) {
                checkList.add(i, false);
            }
            if (rescuePresenter != null) {
                rescuePresenter.queryMemberRescueRecord(rescueId, -1);
            }
        }
    }

    /**
     * Falls back to the new-request form. initAdapterView hides the reason block when no reasons
     * are loaded.
     */
    @Override
    public void listMemberRescueReasonFailed(String code, String message) {
        setViewVisibilityByState(100);
        initAdapterView(null);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ErrorPrompt.showErrorPrompt(code, message);
        }
    }

    /**
     * Applies the server record. It stores and persists the id, keeps the order id, takes the
     * member's visibility if given, and then branches on the state string.
     */
    @Override
    public void queryMemberRescueRecordSuccess(MemberRescueRecordData recordData, int what, String orderId) {
        if (recordData != null) {
            if (recordData.getId() != null) {
                this.rescueId = recordData.getId();
                ShopIdUtils.putShopRescueId(mContext, rescueId);
            }
            if (orderId != null) {
                this.orderId = orderId;
            }

            if (recordData.getMemberLocationVisible() != null) {
                if (!recordData.getMemberLocationVisible().isEmpty()) {
                    locationVisible = recordData.getMemberLocationVisible();
                }
            }
            if (recordData.getState() != null) {
                if (recordData.getState().getState() != null) {
                    String stateString = recordData.getState().getState();
                    LogUtils.e("sd", "#stateString=" + stateString);
                    state = stateString;
                    // States 0, 1 and 2 are live and start the GPS timer. State 0 also loads the
                    // record's photos, voices and reasons, while 1 and 2 keep the local lists.
                    if (state.equals("0")) {
                        isPublish = true;
                        setViewVisibilityByState(0);
                        startLocationTimer();
                        initAdapterView(recordData);
                    } else if (state.equals("1")) {
                        LogUtils.e("sd", "#=initAdapterView1");
                        isPublish = true;
                        setViewVisibilityByState(1);
                        initRescueWorkerView(recordData);
                        startLocationTimer();
                        initAdapterView(null);
                    } else if (state.equals("2")) {
                        isPublish = true;
                        LogUtils.e("sd", "#=initAdapterView2");
                        setViewVisibilityByState(2);
                        initRescueWorkerView(recordData);
                        startLocationTimer();
                        initAdapterView(null);
                    } else if (state.equals("3") || state.equals("4")) {
                        isPublish = false;
                        initAdapterView(null);
                        rescueId = "";
                        ShopIdUtils.putShopRescueId(mContext, rescueId);
                    } else if (state.equals("5") || state.equals("6")) {
                        isPublish = true;
                        setViewVisibilityByState(0);
                        initAdapterView(recordData);
                    } else if (state.equals("7")) {
                        isPublish = true;
                        ToastUtil.showToast(mContext, "救援人员受阻，正在为您重新派单");
                        setViewVisibilityByState(0);
                        initAdapterView(recordData);
                    } else if (state.equals("8") || state.equals("9")) {
                        isPublish = false;
                        setViewVisibilityByState(100);
                        initAdapterView(null);
                        rescueId = "";
                        ShopIdUtils.putShopRescueId(mContext, rescueId);
                    } else {
                        isPublish = false;
                        setViewVisibilityByState(100);
                        initAdapterView(null);
                    }
                } else {
                    isPublish = false;
                    setViewVisibilityByState(100);
                    initAdapterView(null);
                }
            } else {
                isPublish = false;
                setViewVisibilityByState(100);
                initAdapterView(null);
            }
        } else {
            isPublish = false;
            setViewVisibilityByState(100);
            initAdapterView(null);
        }
    }

    /**
     * Falls back to the new-request form and reports the server message, or a prompt for the code.
     */
    @Override
    public void queryMemberRescueRecordFailed(String code, String message) {
        setViewVisibilityByState(100);
        initAdapterView(null);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ErrorPrompt.showErrorPrompt(code, message);
        }
    }

    /**
     * The new record starts in state 0. The id is stored and persisted, isPublish switches on, the
     * GPS timer and wait prompt start, and the layout animates to the waiting view.
     */
    @Override
    public void createMemberRescueRecordSuccess(String rescueId) {
        LogUtils.e("RescueLog", "#send data  100");
        rescue_listview_layout.setVisibility(View.GONE);
        sendTitle.setVisibility(View.VISIBLE);
        this.rescueId = rescueId;
        ShopIdUtils.putShopRescueId(mContext, this.rescueId);
        isPublish = true;
        state = "0";
        startLocationTimer();
        setViewVisibilityByState(0, true);
        initAdapterView(null);
    }

    @Override
    public void createMemberRescueRecordFailed(String code, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ErrorPrompt.showErrorPrompt(code, message);
        }
    }

    /**
     * Types 0 to 2 only refresh the lists. Type 4 takes the new state from the reply, or the
     * requested state when the reply has none.
     */
    @Override
    public void updateMemberRescueRecordSuccess(UpdateMemberRescueRecordResponse response, String rescueID,
                                                String state, String updateType) { //updateType =  更新类型（0=原因 1=图片 2=语音 3=开启或关闭定位 4=更新状态）

        if (updateType.equals("0")) {
            initAdapterView(null);
        } else if (updateType.equals("1")) {// 图片
            initAdapterView(null);
        } else if (updateType.equals("2")) { //语音
            initAdapterView(null);
        } else if (updateType.equals("3")) { //开启或关闭定位
        } else if (updateType.equals("4")) { //更新状态
            if (response.getState() != null) {
                this.state = response.getState();
            } else {
                this.state = state;
            }
            LogUtils.e("出发", "#update4 state=" + this.state);
            // State 4 resets everything for a new request. Lists are cleared in place and ticks
            // set to false, keeping them aligned with arrayReasons and the adapters.
            if (this.state.equals("4")) {
                isPublish = false;
                ShopIdUtils.putShopRescueId(mContext, "");
                rescueId = "";
                worker = null;
                setViewVisibilityByState(100);
                if (voices != null) {
                    voices.clear();
                }
                if (selectedContents != null) {
                    selectedContents.clear();
                }
                if (checkList != null) {
                    int len = checkList.size();
                    for (int i = 0; i < len; i++) {
                        checkList.set(i, false);
                    }
                }
                initAdapterView(null);
            } else if (this.state.equals("3")) { //救援完成
                // Sharing is switched off on the server before rescueId is cleared, because
                // UpdateMemberRescueRecord needs the id. Then the order detail page opens and this
                // screen closes.
                locationVisible = "0";
                UpdateMemberRescueRecord("3", null, null);

                Intent it = new Intent();
                it.setClass(mContext, JsBaseActivity.class);
                it.putExtra("type", JSWebUtil.JS_TYPE.JS_ORDERDETAIL);
                it.putExtra("orderID", orderId);
                startActivity(it);

                rescueId = "";
                ShopIdUtils.putShopRescueId(mContext, rescueId);
                finish();

            } else if (this.state.equals("0")) {

            }
        }
    }

    @Override
    public void updateMemberRescueRecordFailed(String errorCode, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showToast(mContext, errorMessage);
        } else {
            ErrorPrompt.showErrorPrompt(errorCode, errorMessage);
        }
    }

    /**
     * Each 3 s reply may carry a new state. A change to 1 or 2 re-queries to load the worker, 3 or
     * 4 ends the record with a toast, and 7 returns to the waiting layout.
     */
    @Override
    public void exchangeRescueGPSSuccess(ExchangeRescueGPSResponse response) {
        LogUtils.e("位置发送", "#update client");
        String state = this.state;
        if (response.getState() != null) {
            state = response.getState();
        }
        if (!state.equals(this.state)) {
            this.state = state;
            if (this.state.equals("1")) {
                if (rescuePresenter != null) {
                    rescuePresenter.queryMemberRescueRecord(rescueId, -1);
                }
            } else if (this.state.equals("2")) {
                if (rescuePresenter != null) {
                    rescuePresenter.queryMemberRescueRecord(rescueId, -1);
                }
            } else if (this.state.equals("3") || this.state.equals("4")) {
                isPublish = false;
                if (this.state.equals("3")) {
                    ToastUtil.showToast(mContext, "救援已完成");
                } else {
                    ToastUtil.showToast(mContext, "救援已被关闭");
                }
                setViewVisibilityByState(100);
                initAdapterView(null);
                rescueId = "";
                ShopIdUtils.putShopRescueId(mContext, rescueId);
            } else if (this.state.equals("7")) {
                ToastUtil.showToast(mContext, "救援人员受阻，正在为您重新派单");
                setViewVisibilityByState(0);
            }
        }
        // Refreshed before this reply's coordinates are parsed below, so it uses the worker
        // position from the previous swap.
        refreshDistance();
        // A parse failure skips the remaining fields of this reply.
        try {
            if (response.getBaiduLat() != null) {
                this.workerBaiduLat = response.getBaiduLat();
                workerBaiduLatDouble = Double.parseDouble(workerBaiduLat);
            }
            if (response.getBaiduLng() != null) {
                workerBaiduLng = response.getBaiduLng();
                workerBaiduLngDouble = Double.parseDouble(workerBaiduLng);
            }
            if (response.getDirect() != null) {
                workerXDirection = response.getDirect();
                workerXDirectionInt = Integer.parseInt(workerXDirection);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Failures are ignored; the next 3 s tick tries again.
     */
    @Override
    public void exchangeRescueGPSFailed(String code, String message) {
    }

    /**
     * Maps an IM message to banner text. A text message shows its body, other types a fixed hint
     * per type, and any failure leaves the generic hint.
     */
    private String getMessageText(EMMessage message) {
        String returnText = "您有一条新消息,点击查看";
        try {
            if (message.getMessageType() == EMMessage.Type.TXT) {
                returnText = ((EMTextMessageBody) message.getBody()).getMessage();
            } else if (message.getMessageType() == EMMessage.Type.VOICE) {
                returnText = "您收到一条语音消息,点击查看";
            } else if (message.getMessageType() == EMMessage.Type.IMAGE) {
                returnText = "您收到一条图片消息,点击查看";
            } else if (message.getMessageType() == EMMessage.Type.FILE) {
                returnText = "您收到一条文件消息,点击查看";
            } else if (message.getMessageType() == EMMessage.Type.LOCATION) {
                returnText = "您收到一条位置消息,点击查看";
            } else if (message.getMessageType() == EMMessage.Type.VIDEO) {
                returnText = "您收到一条视频消息,点击查看";
            } else if (message.getMessageType() == EMMessage.Type.CMD) {
                returnText = "点击可以和救援人员沟通";
            } else {
                returnText = "您有一条新消息,点击查看";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returnText;
    }
}
