/*
 * Shows a web page in a BridgeWebView and serves the native requests that page sends through one
 * JavaScript bridge handler. initUrl builds the page URL from intent extras. Each request is JSON
 * with a bridgeType. Some types answer at once through the CallBackFunction they arrive with.
 * Others save that callback in a field (cameraCallBack, payInfoCallBack or callBackFunction), then
 * start a screen, an HTTP request or a payment SDK; the later result comes back through
 * onActivityResult, an HTTP callback, an EventBus event or a Handler message and is sent to the
 * page as Gson JSON. The page's file inputs are served by an AlbumSelectDialog that completes
 * uploadMessage. A car check combines a server start request, a Timer ticking into MyHandler and a
 * fault-list query whose stored reply goes back to the page.
 */
package cn.melsavan.icfw.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.CartItem;
import cn.melsavan.icfw.domain.CustomerData;
import cn.melsavan.icfw.domain.CustomerIntentionCarInfoData;
import cn.melsavan.icfw.domain.request.CreatCustomerRequest;
import cn.melsavan.icfw.domain.request.QueryPaymentStateRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarFaultListRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarStateRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.QueryCarInfoRequest;
import cn.melsavan.icfw.domain.request.eCommerce.CreateSignedOrderRequest;
import cn.melsavan.icfw.domain.request.ternimal.StartCarCheckRequest;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.CreateSignedOrderResponse;
import cn.melsavan.icfw.domain.response.QueryCarFaultListResponse;
import cn.melsavan.icfw.domain.response.QueryCarInfoResponse;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryPaymentStateResponse;
import cn.melsavan.icfw.domain.response.StartCarCheckResponse;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.sharelib.ShareUtils;
import cn.melsavan.icfw.terminal.entity.ResultMessage;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SecurityActivity;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.PayResult;
import cn.melsavan.icfw.utils.PermissionTool;
import cn.melsavan.icfw.utils.ToastUtil;
import cn.melsavan.icfw.utils.jsbridge.BridgeHandler;
import cn.melsavan.icfw.utils.jsbridge.BridgeWebView;
import cn.melsavan.icfw.utils.jsbridge.CallBackFunction;
import cn.melsavan.icfw.utils.jsbridge.DefaultHandler;
import cn.melsavan.icfw.utils.sharePhoto.ImageItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonservice.login.bean.shop.ShopData;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import entity.ShareData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.activity.FleetInfoActivity;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.JSWebUtil;
import utils.LMImageLoader;
import utils.LogUtils;

import widget.album.AlbumSelectDialog;

/**
 * ARouter path that routerDynamicDetail also uses to open another instance of this screen. The two
 * interfaces route share outcomes to onShareCallBack and the file-chooser dialog's choices to
 * shoot, album, cancel and onDismiss.
 */
@Route(path = "/web/JsBaseActivity")
public class JsBaseActivity extends BaseActivity implements ShareUtils.ShareResultCallBack, AlbumSelectDialog.AlbumSelectListener {
    /**
     * Prefix that routeContentShare puts before the query string and the '#/' route of a content
     * share. For example shareUrl 'goods' with params {id=7} becomes this path + '?id=7#/goods'.
     */
    public static final String EC_STATIC = "/resources/admin/ecStatic/index.html";
    /**
     * Request codes for the photo bridge. 1 is the camera capture started by selectPicFromCamera,
     * 2 the AlbumActivity pick started from showPickDialog, and 3 the page opened by
     * routerMakeAppointmentOrder, whose RESULT_OK reloads this WebView.
     */
    protected static final int REQUEST_CODE_CAMERA = 1;
    protected static final int REQUEST_CODE_LOCAL = 2;
    protected static final int REQUEST_CODE_APPOINTMENT = 3;


    /**
     * Single-URI callback set only by the openFileChooser overloads. onActivityResult answers it
     * under FILECHOOSER_RESULTCODE, but only when the device runs below Lollipop, and then clears
     * it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 102;

    /**
     * Called by the album dialog when the user picks its capture option. 0 records a photo and 1 a
     * video into a new timestamp-named file, whose Uri onActivityResult later passes to
     * uploadMessage. setSelected(true) comes before dismiss so that onDismiss sees a choice was
     * made and does not answer uploadMessage with null while the camera is still open.
     */
    @Override
    public void shoot(int which) {
        albumSelectDialog.setSelected(true);
        switch (which) {
            case 0:
                // The millisecond timestamp gives each capture its own file name, and mkdirs makes
                // sure the parent folder exists before the camera app is asked to write there.
                cameraFile = new File(Environment.getExternalStorageDirectory() +
                        "/MelsaVan/MelsaVanImages/" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                cameraFile.getParentFile().mkdirs();
                // EXTRA_OUTPUT makes the camera write the full image to cameraFile, which is why
                // the REQUEST_SELECT_IMAGE_CAMERA result reads cameraFile instead of the returned
                // intent.
                startActivityForResult(
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                        REQUEST_SELECT_IMAGE_CAMERA);

                break;
            case 1:
                // Same steps as the photo case, with an .mp4 name and the video capture action;
                // the result comes back under REQUEST_SELECT_VIDEO_CAMERA.
                cameraFile = new File(Environment.getExternalStorageDirectory() +
                        "/MelsaVan/MelsaVanImages/" + String.valueOf(System.currentTimeMillis()) + ".mp4");
                cameraFile.getParentFile().mkdirs();
                startActivityForResult(
                        new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                        REQUEST_SELECT_VIDEO_CAMERA);
                break;
            default:
                break;
        }
        albumSelectDialog.dismiss();

    }

    /**
     * Sends the picker intent built by WebView's FileChooserParams. 0 adds EXTRA_ALLOW_MULTIPLE so
     * several files can be picked, and 1 launches it as given; both return under
     * REQUEST_SELECT_FILE. When createIntent is null, nothing is launched and setSelected(true) is
     * skipped, so the dismiss below leaves onDismiss to decide on the pending callback.
     */
    @Override
    public void album(int which) {
        if (createIntent != null) {
            albumSelectDialog.setSelected(true);
            switch (which) {
                case 0:
                    createIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(createIntent, REQUEST_SELECT_FILE);
                    break;
                case 1:
                    startActivityForResult(createIntent, REQUEST_SELECT_FILE);
                    break;
                default:
                    break;
            }
        }
        albumSelectDialog.dismiss();
    }

    /**
     * Closes the dialog without marking a choice. onDismiss then answers the page's pending file
     * request with null.
     */
    @Override
    public void cancel() {
        if (albumSelectDialog != null) {
            albumSelectDialog.dismiss();
        }
    }

    /**
     * Runs whenever the dialog closes. If neither shoot nor album marked a choice, the page's file
     * input gets null so it is not left waiting. The dialog reference is then dropped, so the next
     * onShowFileChooser builds a fresh dialog with fresh labels.
     */
    @Override
    public void onDismiss() {
        if (albumSelectDialog != null && !albumSelectDialog.isSelected() && uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        albumSelectDialog = null;
    }

    /**
     * Created lazily in onShowFileChooser and set back to null in onDismiss, so it exists only
     * while a chooser request is open.
     */
    private AlbumSelectDialog albumSelectDialog;
    private TextView tv_title;
    /**
     * Picker intent taken from the latest FileChooserParams. onShowFileChooser replaces it on
     * every request, and album() launches it.
     */
    Intent createIntent;
    Location location;
    /**
     * URL first loaded by initUrl. The back button and the overlay back button close the activity
     * when the page is still at this URL, instead of stepping back through WebView history.
     */
    protected String originalUrl;
    /**
     * Request codes for the page's file chooser: the picker, the photo capture and the video
     * capture. Each result branch in onActivityResult answers uploadMessage and clears it.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    public static final int REQUEST_SELECT_IMAGE_CAMERA = 103;
    public static final int REQUEST_SELECT_VIDEO_CAMERA = 104;
    /**
     * Multi-URI callback from onShowFileChooser. Every path that answers it sets it back to null,
     * so each page request is answered once: onDismiss, a newer chooser call, and the picker,
     * photo and video results.
     */
    public ValueCallback<Uri[]> uploadMessage;
    BridgeWebView webView;
    private View loadingLayout;
    private ImageView loading;
    /**
     * routerPay drops a pay request that arrives within this many milliseconds of the previous
     * one. lastClickTime holds the time of the previous call, whether it was dropped or not.
     */
    private final int SYSTEM_DELAY_TIME = 3000;
    private long lastClickTime = 0L;
    /**
     * Bridge callback shared by the share, content share, location, car select, car edit, plate
     * number, check, clear-faults and open-check-item requests. Each new request of these kinds
     * overwrites it, so a late result from an older request is sent to the newest page callback.
     */
    protected CallBackFunction callBackFunction;
    /**
     * Car that the bridge requests work on. onCreate takes it from the 'carId' extra, or else from
     * the user's default car.
     */
    protected String carId = "";
    /**
     * Stays true unless onCreate finds a logged-in user. It is passed to ShareUtils when the share
     * helper is first built.
     */
    boolean isVistor = true;
    private ShareUtils shareUtils = null;
    /**
     * onCreate overwrites this default with the 'type' extra, and JSWebUtil.getUrlByType turns it
     * into the base URL.
     */
    protected JSWebUtil.JS_TYPE js_type = JSWebUtil.JS_TYPE.PassOn;
    private CommonTextAlertDialog commonTextAlertDialog;
    private JS_ShareInfo jsShareInfo;
    /**
     * Last router_openCheckItem request. After a reminder screen returns, onActivityResult sets
     * its count to '0' and sends it back through callBackFunction.
     */
    private JS_Check js_check;
    /**
     * Destination of the latest capture. Both shoot and selectPicFromCamera overwrite it, so only
     * the most recent capture's path is kept for the result handlers.
     */
    protected File cameraFile;
    /**
     * WeChat API handle that weChatPay uses to send a PayReq. Pay outcomes come back as BaseResp
     * events to onEventMainThread.
     */
    private IWXAPI api;
    private View titleLayout;
    private View ib_back;
    private PermissionTool permissionTool;
    /**
     * Request code for routeEditCar. A result code of 1 tells the page to reload.
     */
    private static final int EDIT_CAR_CODE = 32;
    /**
     * Data-URI prefix put before each Base64 JPEG sent to the page, so every picture string
     * carries its MIME type.
     */
    private final String marker = "data:image/jpg;base64,";
    /**
     * Latest fault-list reply. It is cleared at the start of each check or clear request;
     * isCheckRequestSuccess reads it so no second query is sent once a '100' reply is held.
     */
    private QueryCarFaultListResponse mQueryCarFaultListResponse;
    private String paramUrl;

    /**
     * Registers with EventBus before anything else so WeChat pay results can reach
     * onEventMainThread; onDestroy unregisters to match.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.js_webview_base_activity);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Only a logged-in user clears isVistor; otherwise it keeps its default of true.
        if (ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin()) {
            isVistor = false;
        }
        loading = findViewById(R.id.loading);
        loadingLayout = findViewById(R.id.loadingLayout);
        LMImageLoader.loadImage(mContext, R.drawable.loading, new RequestOptions(), loading);
        Intent intent = getIntent();
        // An explicit 'carId' extra wins; without one, the user's default car is used, so the
        // bridge can answer with a car id even when the caller gave none.
        if (intent != null && intent.getStringExtra("carId") != null) {
            carId = intent.getStringExtra("carId");
        } else {
            carId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getDefaultCarId();
        }
        if (intent != null && intent.getStringExtra("paramUrl") != null) {
            paramUrl = intent.getStringExtra("paramUrl");
        }
        // When no 'type' extra was passed, getSerializableExtra returns null, and that null
        // replaces the PassOn default before initUrl reads it.
        js_type = (JSWebUtil.JS_TYPE) getIntent().getSerializableExtra("type");
        titleLayout = findViewById(R.id.titleLayout);
        Button buttonView = findViewById(R.id.jsbackButton);

        // A non-empty 'title' extra shows the native title bar, whose back icon always finishes.
        // Otherwise the title bar is hidden and a transparent overlay button steps back through
        // web history by the same rule as onBackPressed.
        if (getIntent().getStringExtra("title") != null && !getIntent().getStringExtra("title").isEmpty()) {
            titleLayout.setVisibility(View.VISIBLE);
            tv_title = findViewById(R.id.tv_title);
            tv_title.setText(getIntent().getStringExtra("title"));
            ib_back = findViewById(R.id.ib_back);
            ib_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            buttonView.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.GONE);
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setBackgroundColor(Color.argb(0, 0, 0, 0));
            buttonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the WebView is back at originalUrl, earlier history entries may still
                    // exist, but the activity closes instead of going to them.
                    if (webView.canGoBack()) {
                        if (webView.getUrl().equals(originalUrl)) {
                            finish();
                        } else {
                            webView.goBack();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }


        // initUrl and initJsBaseFunction both use the webView that initWebView looks up, so this
        // order has to stay.
        initDialog();
        initWebView();
        initUrl();
        initJsBaseFunction();
    }

    /**
     * Builds the shared progress dialog used by the HTTP callbacks. It cannot be dismissed by
     * touching outside, and cancel() right after creation leaves it hidden until a request shows
     * it. routeShare and routeContentShare later replace it with a new one.
     */
    public void initDialog() {
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false); // dialog外面不能点击
        mProgDialog.cancel();
    }

    private void initWebView() {

        webView = findViewById(R.id.webView);

        webView.setDefaultHandler(new DefaultHandler());
        WebSettings webSettings = webView.getSettings();
        // Lets the page start audio or video without a tap. The version check limits the call to
        // API 17 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Turns on DOM storage, an 8 MB application cache in the app's cache folder, and
        // geolocation backed by a private 'database' folder, so pages can keep local data and ask
        // for the position.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);
        String databasePath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);
        //硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        // Chrome client that hides the loading overlay, grants geolocation and routes the page's
        // file inputs to native pickers.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                LogUtils.e(TAG, "on page progress changed and progress is " + progress);
                // The overlay is hidden only when progress reaches 100, so it stays up for a page
                // that never reports full progress.
                if (progress == 100) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            // Grants geolocation to every origin that asks, without a prompt. retain=false means
            // the grant is not remembered, so this runs again on each request.
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            // Handles file inputs on Lollipop and later. A previous request that was never
            // answered gets null first, so WebView is not left with two open callbacks. Returning
            // true tells WebView that this activity will answer filePathCallback itself.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                createIntent = fileChooserParams.createIntent();
                Log.e("无敌", "onShowFileChooser createIntent = " + ArmsUtils.obtainAppComponentFromContext(mContext).gson().toJson(createIntent));
                // The dialog is reused while open and rebuilt after onDismiss clears it, and this
                // activity is its listener.
                if (albumSelectDialog == null) {
                    albumSelectDialog = new AlbumSelectDialog();
                    albumSelectDialog.setAlbumSelectListener(JsBaseActivity.this);

                }
                // An accept type starting with 'video' sets select code 1 and the video capture
                // label. Any other type, images included, uses code 0 and the photo label; the
                // hint is cleared either way.
                if (createIntent.getType().startsWith("video")) {
                    albumSelectDialog.setSelectCode(1);
                    albumSelectDialog.setShootString("拍摄视频");
                    albumSelectDialog.setHint("");
                } else {
                    albumSelectDialog.setShootString("拍照");
                    albumSelectDialog.setHint("");
                    albumSelectDialog.setSelectCode(0);
                }

                albumSelectDialog.show(getFragmentManager(), "albumSelectDialog");
                return true;
            }

            // These overloads carry no @Override; they match the openFileChooser callbacks that
            // WebView used before Lollipop. All three open a chooser limited to images and return
            // under FILECHOOSER_RESULTCODE, and they ignore acceptType and capture.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i,
                        "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i,
                        "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);

            }

        };
        webView.setWebChromeClient(wvcc);
    }

    /**
     * Builds this.url in three stages. JSWebUtil.getUrlByType turns js_type, the 'url' extra and
     * paramUrl into a base. A recent-activity page then gets a path suffix from 'typeId'. Finally
     * the first id extra found, in the order below, is appended. Only one id extra is ever used:
     * an intent with both 'orderID' and 'topicId' gets only orderID. The result becomes
     * originalUrl and is loaded.
     */
    private void initUrl() {
        String url = "";
        if (getIntent() != null && getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        }
        this.url = JSWebUtil.getUrlByType(js_type, url, paramUrl);

        // For example, typeId '2' with shape '1' appends '/square/'; shape '0' or no shape appends
        // '/turntable/'; any other shape appends nothing. An unknown typeId leaves the URL
        // unchanged.
        if (js_type == JSWebUtil.JS_TYPE.JS_RECENTACTIVITY) {
            if (getIntent() != null && getIntent().getStringExtra("typeId") != null) {
                switch (getIntent().getStringExtra("typeId")) {
                    case "0":
                        this.url = this.url + "/robRedPacket/";
                        break;
                    case "1":
                        this.url = this.url + "/shake/";
                        break;
                    case "2":
                        if (getIntent() != null && getIntent().getStringExtra("shape") != null) {
                            if (getIntent().getStringExtra("shape").equals("1")) {
                                this.url = this.url + "/square/";
                            } else if (getIntent().getStringExtra("shape").equals("0")) {
                                this.url = this.url + "/turntable/";
                            }
                        } else {
                            this.url = this.url + "/turntable/";
                        }

                        break;
                    case "3":
                        this.url = this.url + "/ptg/";
                        break;
                    case "4":
                        this.url = this.url + "/nyqg/";
                        break;
                    case "5":
                        this.url = this.url + "/xsms/";
                        break;
                    case "6":
                        this.url = this.url + "/bkj/";
                        break;
                    case "7":
                        this.url = this.url + "/recommend/";
                        break;
                    case "8":
                        this.url = this.url + "/fxyl/";
                        break;
                    case "9":
                        this.url = this.url + "/recruit/";
                        break;
                    default:
                        break;
                }
            }
        }
        // Product ids are added as an '&ids=' parameter, which forms a proper query only if the
        // base URL already holds a '?'. Most other ids below are appended raw, so the base URL for
        // their page type has to end where the id belongs.
        if (getIntent() != null && getIntent().getStringExtra("productIds") != null) {
            String localProductIds = getIntent().getStringExtra("productIds");
            this.url = this.url + "&ids=" + localProductIds;
        } else if (getIntent() != null && getIntent().getStringExtra("orderID") != null) {   //用于订单详情页面
            String orderID = getIntent().getStringExtra("orderID");
            this.url = this.url + orderID;
        } else if (getIntent() != null && getIntent().getStringExtra("logisticsID") != null) {
            String logisticsID = getIntent().getStringExtra("logisticsID");
            this.url = this.url + logisticsID;
        } else if (getIntent() != null && getIntent().getStringExtra("billDetailID") != null) {
            String billDetailID = getIntent().getStringExtra("billDetailID");
            this.url = this.url + billDetailID;
        } else if (getIntent() != null && getIntent().getStringExtra("activityId") != null) {
            String activityId = getIntent().getStringExtra("activityId");
            this.url = this.url + activityId;
        } else if (getIntent() != null && getIntent().getStringExtra("orderItemString") != null) {
            String orderItemDetailID = getIntent().getStringExtra("orderItemString");
            this.url = this.url + orderItemDetailID;
        }
        else if (getIntent() != null && getIntent().getStringExtra("friActivityId") != null) {
            String orderItemConsultID = getIntent().getStringExtra("friActivityId");
            this.url = this.url + "activeId=" + orderItemConsultID;
        } else if (getIntent() != null && getIntent().getStringExtra("carid") != null) {
            String carid = getIntent().getStringExtra("carid");
            this.url = this.url + carid;
            if (js_type == JSWebUtil.JS_TYPE.JS_TBOX_UPGRADE) {
                if (getIntent() != null && getIntent().getStringExtra("upgradeParam") != null) {
                    this.url = this.url + getIntent().getStringExtra("upgradeParam");
                }
            }

        } else if (getIntent() != null && getIntent().getStringExtra("promotionId") != null) {
            String promotionId = getIntent().getStringExtra("promotionId");
            this.url = this.url + promotionId;
        } else if (getIntent() != null && getIntent().getStringExtra("balanceChangedID") != null) {
            String balanceChangedID = getIntent().getStringExtra("balanceChangedID");
            this.url = this.url + balanceChangedID + "/consume-list";
        } else if (getIntent() != null && getIntent().getStringExtra("topicId") != null) {
            String topicId = getIntent().getStringExtra("topicId");
            this.url = this.url + topicId;
        } else if (getIntent() != null && getIntent().getStringExtra("point_templateId") != null) {
            String point_templateId = getIntent().getStringExtra("point_templateId");
            this.url = this.url + point_templateId + "/point-list";
        } else if (getIntent() != null && getIntent().getStringExtra("vbean_templateId") != null) {
            String vbean_templateId = getIntent().getStringExtra("vbean_templateId");
            this.url = this.url + vbean_templateId + "/bean-list";
        } else if (getIntent() != null && getIntent().getStringExtra("communityPostId") != null) {
            String communityPostId = getIntent().getStringExtra("communityPostId");
            this.url = this.url + communityPostId;
        } else if (getIntent() != null && getIntent().getStringExtra("communityActivityId") != null) {
            String communityActivityId = getIntent().getStringExtra("communityActivityId");
            this.url = this.url + communityActivityId;
        } else if (getIntent() != null && getIntent().getStringExtra("vipCardId") != null) {
            String vipCardId = getIntent().getStringExtra("vipCardId");
            this.url = this.url + "/vip-card/" + vipCardId;
        }

        // On car test pages the caller's 'stateCode' replaces the default '100'. The first
        // data_startCheck then uses it to choose between the progress timer and an immediate fault
        // query.
        if (js_type == JSWebUtil.JS_TYPE.JS_CAR_TEST) {
            if (getIntent() != null && getIntent().getStringExtra("stateCode") != null) {
                stateCode = getIntent().getStringExtra("stateCode");
                LogUtils.e(TAG, "getIntent().getStringExtra(\"stateCode\") = " + stateCode);
            }
        }

        LogUtils.e("JsBaseActivity", "#url=" + this.url);
        // originalUrl must be stored before loading, because the back handlers compare the current
        // page URL against it.
        originalUrl = this.url;
        webView.loadUrl(this.url);
    }

    /**
     * Registers the single bridge handler that the page calls for every native request. A payload
     * that fails to parse, or has no bridgeType, only shows a toast and never calls back, so the
     * page gets no answer. Unknown bridge types are ignored the same way. Types that answer later
     * save the callback in a field first, because the result arrives through another method.
     */
    public void initJsBaseFunction() {
        webView.registerHandler("jsBridgeHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction cameraCallBack) {
                LogUtils.e(TAG, "jsBridgeHandler data = " + data);
                Gson gson = ProjectionApplication.getGson();
                JsData jsData = null;
                // A JsonSyntaxException is only logged; jsData stays null and the check below
                // rejects it.
                try {
                    jsData = gson.fromJson(data, JsData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (jsData == null || TextUtils.isEmpty(jsData.bridgeType)) {
                    ToastUtil.showToast(mContext, "bridgeType不明确");
                    return;
                }
                LogUtils.e(TAG, "jsBridgeHandler bridgeType = " + jsData.bridgeType);
                switch (jsData.bridgeType) {//获取登录状态("data_loginStatus")
                    case "data_loginStatus":
                        cameraCallBack.onCallBack(dataLoginStatus());//返回结果
                        break;
                    // (data_commonConfig)获取公共配置
                    case "data_commonConfig":
                        cameraCallBack.onCallBack(dataCommonConfig());
                        break;
                    // (data_carInfo)获取车辆信息
                    case "data_carInfo":
                        cameraCallBack.onCallBack(dataCarInfo());
                        break;
                    // (data_address)获取地址信息
                    case "data_address":
                        // The callback goes in as a parameter and is not stored, so later bridge
                        // calls that overwrite callBackFunction cannot take over this reply.
                        doDataAddress(cameraCallBack);
                        break;
                    // (router_back)返回
                    case "router_back":
                        JsBaseActivity.this.finish();
                        break;
                    // (router_login)登录
                    case "router_login":
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                        break;
                    // (router_crossWebView)跨组件调用
                    case "router_crossWebView":
                        routerCrossWebView(data);
                        break;
                    // (router_takePhoto)拍照
                    case "router_takePhoto":
                        // Photos use their own field, cameraCallBack, so a share or check request
                        // that replaces callBackFunction does not take over a pending picture
                        // result.
                        JsBaseActivity.this.cameraCallBack = cameraCallBack;
                        routerTakePhoto(data);
                        break;
                    // (router_naviToShop)导航去店铺
                    case "router_naviToShop":
                        routerNaviToShop(data);
                        break;
                    // (router_callCustomerService)呼叫客服
                    case "router_callCustomerService":
                        routerCallCustomerService();
                        break;
                    // (router_pay)支付
                    case "router_pay":
                        // The pay callback is kept apart from callBackFunction, so a pending
                        // payment result cannot be taken over by share or check requests.
                        payInfoCallBack = cameraCallBack;
                        routerPay(data);
                        break;
                    // (route_share)分享
                    case "route_share":
                        callBackFunction = cameraCallBack;
                        routeShare(data);
                        break;
                    case "share_content":
                        callBackFunction = cameraCallBack;
                        routeContentShare(data);
                        break;
                    // (route_location)地址采集选择
                    case "route_location":
                        callBackFunction = cameraCallBack;
                        routeLocation();
                        break;
                    // (router_compareProduct)产品比较
                    case "router_compareProduct":
                        routerCcompareProduct(data);
                        break;
                    // (router_calculateCarPrice)购车计算器
                    case "router_calculateCarPrice":
                        routerCalculateCarPrice(data);
                        break;
                    // (router_driveAppointment)预约试驾
                    case "router_driveAppointment":
                        routerDriveAppointment(data);
                        break;
                    // (router_replacement)预约评估
                    case "router_replacement":
                        routerReplacement(data);
                        break;
                    // (router_callOthers)呼叫其他
                    case "router_callOthers":
                        routerCallOthers(data);
                        break;
                    // (router_setPayPassword)设置支付密码
                    case "router_setPayPassword":
                        routerSetPayPassword();
                        break;
                    // (router_makeAppointmentOrder)下订单预约
                    case "router_makeAppointmentOrder":
                        routerMakeAppointmentOrder(data);
                        break;
                    // (router_selectCar)选择车辆
                    case "router_selectCar":
                        callBackFunction = cameraCallBack;
                        routerSelectCar();
                        break;
                    // (route_editCar)增加车辆
                    case "route_editCar":
                        callBackFunction = cameraCallBack;
                        routeEditCar();
                        break;
                    // (router_myUpdating)个人动态
                    case "router_myUpdating":
                        routeMyInfo(data);
                        break;
                    // (data_getCarNumber)获取车牌号码
                    case "data_getCarNumber":
                        callBackFunction = cameraCallBack;
                        dataGetCarNumber();
                        break;
                    // (data_getLatLng)获取定位
                    case "data_getLatLng":
                        cameraCallBack.onCallBack(dataGetLatLng());
                        break;
                    // (data_startCheck)开始检测
                    case "data_startCheck":
                        // Clears CheckComplete and the held reply so a new check cannot report an
                        // old result. The first check on this page follows the intent's stateCode:
                        // '100' starts the progress timer, and any other code queries the fault
                        // list at once. Later checks ask the server to start one with type '0' and
                        // checkType '0', and StartCarCheck acts on the reply.
                        callBackFunction = cameraCallBack;
                        CheckComplete = false;
                        mQueryCarFaultListResponse = null;
                        if (isFristCheck) {
                            isFristCheck = false;
                            LogUtils.e(TAG, "stateCode = " + stateCode);
                            //启动定时器采集更新百分比数据
                            if (stateCode.equals("100")) {
                                startTimerTask();
                            } else if (stateCode.equals("202")) {
                                checkRequest();
                            } else {
                                checkRequest();
                            }
                        } else {
                            StartCarCheck("0", "0");
                        }
                        break;
                    // (data_clearFaults)清除故障
                    case "data_clearFaults":
                        callBackFunction = cameraCallBack;
                        CheckComplete = false;
                        mQueryCarFaultListResponse = null;
                        StartCarCheck("0", "1");
                        break;

                    case "router_openCheckItem":
                        callBackFunction = cameraCallBack;
                        routerOpenCheckItem(data);
                        break;
                    case "router_carTeamDetail":
                        routerCarTeamDetail(data);
                        break;
                    case "router_dynamicDetail":
                        routerDynamicDetail(data);
                        break;
                    default:
                        break;
                }

            }
        });
    }


    /**
     * Type '5' opens the driving statistics screen. Types '6', '7' and '8' are the annual
     * inspection, maintenance and insurance items. For these, count '1' opens the car editor with
     * the matching flag and waits for no result. Any other count opens CarRemindActivity with
     * 'which' set to the type and waits on CHECK_REQUEST_CODE, so the page can be told the
     * reminder was reset. Other types do nothing.
     */
    private void routerOpenCheckItem(String data) {
        js_check = ProjectionApplication.getGson().fromJson(data, JS_Check.class);
        if ("5".equals(js_check.type)) {
            Bundle bundle = new Bundle();
            bundle.putString("carid", carId);
            bundle.putString("userid", ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
            bundle.putString("from", "home");
            Intent intent = new Intent(mContext, DriveStatisticalAnalysisActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if ("6".equals(js_check.type)) {//有年检
            if (js_check.count.equals("1")) {//需要编辑
                Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                //标识是year-->年检
                intent.putExtra("isAnnualExpend", true);
                intent.putExtra("carId", carId);
                // defaultCar is '1' when the current car is the user's default car and '0'
                // otherwise; the editor receives it as a string.
                if (carId.equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getDefaultCarId())) {
                    intent.putExtra("defaultCar", "1");
                } else {
                    intent.putExtra("defaultCar", "0");
                }
                startActivity(intent);
            } else {//重新设置提醒
                Intent intent = new Intent(mContext, CarRemindActivity.class);
                intent.putExtra("which", 6);
                intent.putExtra("state", js_check.count);
                intent.putExtra("currentCarId", carId);
                startActivityForResult(intent, CHECK_REQUEST_CODE);
            }
        } else if ("7".equals(js_check.type)) {//有保养
            if (js_check.count.equals("1")) {//需要编辑
                Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                intent.putExtra("isMaintainExpend", true);
                intent.putExtra("carId", carId);
                if (carId.equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getDefaultCarId())) {
                    intent.putExtra("defaultCar", "1");
                } else {
                    intent.putExtra("defaultCar", "0");
                }
                startActivity(intent);
            } else {//重新设置提醒
                Intent intent = new Intent(mContext, CarRemindActivity.class);
                intent.putExtra("which", 7);
                intent.putExtra("state", js_check.count);
                intent.putExtra("currentCarId", carId);
                startActivityForResult(intent, CHECK_REQUEST_CODE);
            }
        } else if ("8".equals(js_check.type)) {//有保险
            if (js_check.count.equals("1")) {//需要编辑
                Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                intent.putExtra("isInsuranceExpend", true);
                intent.putExtra("carId", carId);
                if (carId.equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getDefaultCarId())) {
                    intent.putExtra("defaultCar", "1");
                } else {
                    intent.putExtra("defaultCar", "0");
                }
                startActivity(intent);
            } else {//重新设置提醒
                Intent intent = new Intent(mContext, CarRemindActivity.class);
                intent.putExtra("which", 8);
                intent.putExtra("state", js_check.count);
                intent.putExtra("currentCarId", carId);
                startActivityForResult(intent, CHECK_REQUEST_CODE);
            }
        }
    }

    /**
     * Dispatches each activity result by request code. UMShareAPI sees every result first, so
     * share SDK flows can finish. Results meant for the page go back through the callback that the
     * matching bridge call saved, or through uploadMessage for file inputs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The captured file is scaled and rotated by compressBitmap, JPEG-encoded at quality
            // 60 and Base64-encoded behind the data-URI marker. The page receives a one-element
            // JSON array such as [{"type":"jpg","data":"data:image/jpg;base64,..."}]. The gallery
            // is refreshed whenever the camera returned RESULT_OK, even if compression failed.
            case REQUEST_CODE_CAMERA:// 发送照片
                LogUtils.e("onActivityResult", "##onActivityResult =拍照");
                if (resultCode == RESULT_OK && cameraFile != null) {
                    String imagePath = cameraFile.getAbsolutePath();
                    if (imagePath != null && !imagePath.isEmpty()) {
                        Bitmap bitmap = compressBitmap(imagePath);
                        if (bitmap != null) {
                            LogUtils.e("onActivityResult", "##onActivityResult bitmap=不为空");
                            byte[] bytes;
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // Base64.DEFAULT inserts line breaks every 76 characters, and those
                            // breaks stay in the string sent to the page.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                            bytes = byteArrayOutputStream.toByteArray();
                            String strData = marker + Base64.encodeToString(bytes, Base64.DEFAULT);
                            LogUtils.e("onActivityResult", "##onActivityResult bitmap=回调开始");
                            if (cameraCallBack != null && strData != null && !strData.equals("")) {
                                JS_Picture js_Picture = new JS_Picture();
                                List<JS_Picture> jsPictures = new ArrayList<>();
                                js_Picture.type = "jpg";
                                js_Picture.data = strData;
                                jsPictures.add(js_Picture);
                                String result = ProjectionApplication.getGson().toJson(jsPictures);
                                LogUtils.e("onActivityResult", "##onActivityResult result=" + result);
                                //发送回调
                                cameraCallBack.onCallBack(result);
                                LogUtils.e("onActivityResult", "##onActivityResult result=回调成功");
                            }
                        }
                    }
                    // 刷新相册
                    ImageUtil.updateGallery(cameraFile);
                }
                break;
            // Common.AlbumActivity is the result code that AlbumActivity returns with an 'images'
            // list. Each image goes through the same compress-and-encode steps. Images that fail
            // to decode are skipped, so the array can be shorter than the selection, and an empty
            // array is still sent.
            case REQUEST_CODE_LOCAL:// 发送本地图片
                LogUtils.e("onActivityResult", "##onActivityResult =相册");
                if (resultCode == Common.AlbumActivity) {
                    try {
                        // Any exception in this branch, including a missing result intent or a
                        // wrong extra type, is only logged, and the page gets no reply.
                        ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("images");
                        List<JS_Picture> jsPictures = new ArrayList<>();
                        if (imageItems != null) {
                            for (ImageItem item : imageItems) {
                                JS_Picture js_Picture = new JS_Picture();
                                String imagePath = item.getImagePath();
                                if (imagePath != null && !imagePath.isEmpty()) {
                                    Bitmap bitmap = compressBitmap(imagePath);
                                    if (bitmap != null) {
                                        LogUtils.e("onActivityResult", "##onActivityResult bitmap=不为空");
                                        byte[] bytes;
                                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                                        bytes = byteArrayOutputStream.toByteArray();
                                        String strData = marker + Base64.encodeToString(bytes, Base64.DEFAULT);
                                        if (strData != null && !strData.equals("")) {
                                            js_Picture.type = "jpg";
                                            js_Picture.data = strData;
                                            jsPictures.add(js_Picture);
                                        }
                                    }
                                }
                            }
                            //发送回调
                            if (cameraCallBack != null) {
                                String result = ProjectionApplication.getGson().toJson(jsPictures);
                                LogUtils.e("onActivityResult", "##onActivityResult result=" + result);
                                //发送回调
                                cameraCallBack.onCallBack(result);
                                LogUtils.e("onActivityResult", "##onActivityResult result=回调成功");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CODE_APPOINTMENT:
                if (resultCode == RESULT_OK) {
                    webView.reload();
                }
                break;
            // A single pick arrives in getData and is turned into an array by
            // FileChooserParams.parseResult. A multiple pick arrives as ClipData and is copied
            // item by item. When the picker returns no intent, data.getData() throws and the catch
            // answers null. The finally block clears uploadMessage on every path.
            case REQUEST_SELECT_FILE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (uploadMessage == null) {
                        return;
                    }
                    try {
                        if (data.getData() != null) {
                            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                        } else {
                            if (data.getClipData() != null) {
                                ClipData clip = data.getClipData();
                                Uri[] uris = new Uri[clip.getItemCount()];
                                for (int i = 0; i < clip.getItemCount(); i++) {
                                    uris[i] = clip.getItemAt(i).getUri();
                                }
                                uploadMessage.onReceiveValue(uris);
                            } else {
                                uploadMessage.onReceiveValue(null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadMessage.onReceiveValue(null);
                    } finally {
                        uploadMessage = null;
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
                }

                break;
            // For page file inputs the captured file is returned as a file Uri. A cancelled
            // capture answers null so the page input is released.
            case REQUEST_SELECT_IMAGE_CAMERA:
                if (resultCode == RESULT_OK) {
                    if (uploadMessage != null) {
                        Uri[] uris = new Uri[]{Uri.fromFile(cameraFile)};
                        uploadMessage.onReceiveValue(uris);
                        uploadMessage = null;
                    }
                } else {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
                break;
            case REQUEST_SELECT_VIDEO_CAMERA:
                if (resultCode == RESULT_OK) {
                    if (uploadMessage != null) {
                        Uri[] uris = new Uri[]{Uri.fromFile(cameraFile)};
                        uploadMessage.onReceiveValue(uris);
                        uploadMessage = null;
                    }
                } else {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
                break;
            // A cancelled chooser or a missing intent sends null; the callback is cleared after it
            // is answered.
            case FILECHOOSER_RESULTCODE:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (null == mUploadMessage) {
                        return;
                    }
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                break;
            // 326 is both the request code from routerSelectCar and the result code that
            // AppointmentCarSelectActivity has to return along with a 'carId'. loadTitleMyCarData
            // then loads that car and sends it to the page.
            case 326:
                //选择车辆
                if (resultCode == 326) {
                    String localCarId = data.getStringExtra("carId");
                    if (!TextUtils.isEmpty(localCarId)) {
                        loadTitleMyCarData(localCarId);
                    }

                }
                break;
            // When CarRemindActivity returns Common.CAR_REMIND_ACTIVITY, count is set to '0'
            // before js_check is echoed. For example, a request {type:'6',count:'2'} comes back as
            // {type:'6',count:'0'}.
            case CHECK_REQUEST_CODE:
                if (resultCode == Common.CAR_REMIND_ACTIVITY) {
                    if (callBackFunction != null && js_check!=null) {
                        js_check.count="0";
                        LogUtils.e(TAG, "ProjectionApplication.getGson().toJson(js_check)=" + ProjectionApplication.getGson().toJson(js_check));
                        callBackFunction.onCallBack(ProjectionApplication.getGson().toJson(js_check));
                    }
                }
                break;
            // A result code of 1 from the car editor makes the page receive {"needReload":"true"}.
            case EDIT_CAR_CODE:
                if (resultCode == 1) {
                    if (callBackFunction != null) {
                        JsReload jsReload = new JsReload();
                        jsReload.needReload = "true";
                        LogUtils.e(TAG, "JsReload = " + ProjectionApplication.getGson().toJson(jsReload));
                        callBackFunction.onCallBack(ProjectionApplication.getGson().toJson(jsReload));
                    }
                }
                break;
            // The plate and its type are kept in fields, so the next data_getCarNumber opens the
            // plate screen prefilled. Only carNumber is filled in the reply; the other JS_CarInfo
            // fields stay empty strings. If an extra is missing, toString throws, the catch logs
            // it, and nothing is sent.
            case 52://车牌返回码
                if (resultCode == CarAddByPlateActivity.RESULT_PLATE) {
                    try {
                        String lPlateNumber = data.getStringExtra("plateNumber").toString();
                        if (lPlateNumber != null) {
                            plateNumber = lPlateNumber;
                        }
                        String lPlateNumberType = data.getStringExtra("plateNumberType").toString();
                        if (lPlateNumberType != null) {
                            plateNumberType = lPlateNumberType;
                        }

                        LogUtils.e(TAG, "onActivityResult plateNumber =" + plateNumber);
                        if (callBackFunction != null) {
                            JS_CarInfo carInfo = new JS_CarInfo();
                            carInfo.carNumber = plateNumber;
                            LogUtils.e(TAG, "ProjectionApplication.getGson().toJson(carInfo)=" + ProjectionApplication.getGson().toJson(carInfo));
                            callBackFunction.onCallBack(ProjectionApplication.getGson().toJson(carInfo));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // The location screen's 'data' extra is passed to the page as it is, with no parsing.
            case Common.JS_BASE_ACTIVITY://选择地址
                if (resultCode == Common.SELECT_LOCATION_ACTIVITY) {
                    if (data != null) {
                        String addressResult = data.getStringExtra("data");
                        if (addressResult != null && callBackFunction != null) {
                            callBackFunction.onCallBack(addressResult);
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * chooseType is 2 when no car id is known and 1 otherwise. The chosen car comes back under
     * request code 326.
     */
    private void routerSelectCar() {
        Intent intent = new Intent(mContext, AppointmentCarSelectActivity.class);
        if (TextUtils.isEmpty(carId)) {
            intent.putExtra("chooseType", 2);
        } else {
            intent.putExtra("chooseType", 1);
        }
        intent.putExtra("from", 326);
        startActivityForResult(intent, 326);
    }

    /**
     * Opens the car editor in add mode as the creator. A result code of 1 under EDIT_CAR_CODE
     * makes the page reload.
     */
    private void routeEditCar() {
        Intent intent = new Intent(mContext, CarInfoEditActivity.class);
        intent.putExtra("from", 32);
        intent.putExtra("isAdd", true);
        intent.putExtra("iscreator", true);
        startActivityForResult(intent, EDIT_CAR_CODE);
    }

    /**
     * A payload without 'userId' throws inside the try; the screen still opens, just without an
     * 'id' extra.
     */
    private void routeMyInfo(String data) {
        String userId = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            userId = jsonObject.getString("userId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(mContext, MyInfoActivity.class);
        if (!TextUtils.isEmpty(userId)) {
            intent.putExtra("id", userId);
        }

        startActivity(intent);

    }

    /**
     * If 'teamId' is missing, the exception is logged and the fleet screen still opens, with a
     * null fleetId.
     */
    private void routerCarTeamDetail(String data) {
        Intent intent;
        String fleetId = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            fleetId = jsonObject.getString("teamId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent = new Intent();
        intent.setClass(mContext, FleetInfoActivity.class);
        intent.putExtra("fleetId", fleetId);
        startActivity(intent);
    }

    /**
     * Opens a new instance of this activity through ARouter as a COMMUNITY_POST page. The id goes
     * in as a Serializable String, and initUrl reads it back as a string extra and appends it.
     */
    private void routerDynamicDetail(String data) {
        String communityPostId = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            communityPostId = jsonObject.getString("id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST).withSerializable("communityPostId", communityPostId).navigation();
    }

    /**
     * Queries the chosen car with type '1' and a 10-second timeout, showing the progress dialog
     * meanwhile. A body containing an HTML doctype is treated as a server error page. On '100' the
     * page gets a JS_CarInfo holding the car id, the plate (in both plateNumber and carNumber),
     * logo, brand, series, type and range. The car fields stay empty strings when the reply has no
     * car.
     */
    private void loadTitleMyCarData(final String carId) {
        QueryCarInfoRequest request = new QueryCarInfoRequest();
        request.setCarId(carId);
        request.setType("1");
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !mProgDialog.isShowing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing()) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if (data.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + data);
                QueryCarInfoResponse response = ProjectionApplication.getGson().fromJson(data, QueryCarInfoResponse.class);
                if ("100".equals(response.getResultCode())) {
                    if (callBackFunction != null) {
                        JS_CarInfo carInfo = new JS_CarInfo();
                        carInfo.carId = carId;
                        if (response.getCar() != null) {
                            CarData carData = response.getCar();
                            carInfo.plateNumber = carData.getPlateNumber();
                            carInfo.carNumber = carData.getPlateNumber();
                            carInfo.headUrl = carData.getBrandLogo();
                            carInfo.brand = carData.getBrand();
                            carInfo.series = carData.getSeries();
                            carInfo.type = carData.getType();
                            carInfo.drivingRange = carData.getDrivingRange();
                        }
                        String callBackJson = ProjectionApplication.getGson().toJson(carInfo);
                        LogUtils.e(TAG, "callBackJson = " + callBackJson);
                        callBackFunction.onCallBack(callBackJson);
                    }
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }

            }

        });
    }

    /**
     * Reads the last stored location from LocationDataHelper rather than a fresh fix. Province,
     * city, district and street are joined with no separators into one address string.
     */
    private String dataGetLatLng() {
        LogUtils.e(TAG, "##data_getLatLng 执行");
        JS_LatLng jsLatLng = new JS_LatLng();
        jsLatLng.latitude = String.valueOf(LocationDataHelper.getLatitude(this));
        jsLatLng.longitude = String.valueOf(LocationDataHelper.getLontitude(this));
        jsLatLng.address = LocationDataHelper.getCurrentProvince(this) + LocationDataHelper.getCurrentCity(this) +
                LocationDataHelper.getCurrentDistrict(this) + LocationDataHelper.getCurrentStreet(this);
        return ProjectionApplication.getGson().toJson(jsLatLng);
    }

    /**
     * Wraps only carId in a ResultMessage with code '100'; the other JS_CarInfo fields go out as
     * empty strings.
     */
    private String dataCarInfo() {
        ResultMessage resultMessage = new ResultMessage("100");
        JS_CarInfo jsCarInfo = new JS_CarInfo();
        jsCarInfo.carId = carId;
        resultMessage.setData(jsCarInfo);
        return ProjectionApplication.getGson().toJson(resultMessage);
    }


    /**
     * Drops pay calls that come too soon. Because lastClickTime is updated even for dropped calls,
     * taps keep extending the block. For example, calls at 0, 2000 and 4500 ms: the first runs,
     * the second is 2000 ms after it and is dropped, and the third is 2500 ms after the second and
     * is dropped too. payType '0' goes to Alipay; any other value goes to WeChat Pay. payInfo is
     * kept for the later state queries.
     */
    private void routerPay(String data) {
        LogUtils.e("PayActivity", "input:" + data);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= SYSTEM_DELAY_TIME) {
            payInfo = new Gson().fromJson(data, JS_PayInfo.class);
            if (payInfo != null) {
                if ("0".equals(payInfo.payType)) {
                    aliPay(payInfo.orderId);
                } else {
                    weChatPay(payInfo.orderId);
                }
            }
        }
        lastClickTime = currentTime;
    }

    /**
     * Customer service is delegated to the current role, and nothing happens when RoleManager
     * returns no role.
     */
    private void routerCallCustomerService() {
        RoleManager roleManager = new RoleManager(mContext);
        BaseRole baseRole = roleManager.getRole();
        if (baseRole != null) {
            baseRole.doFuction(BaseRole.FUNCTION_ENUM.OnlineHelp, null);
        }
    }

    /**
     * maxNum stays 1 when the key is missing or not an integer string. It limits only the album
     * path; the camera path always returns one picture.
     */
    private void routerTakePhoto(String data) {
        LogUtils.e("JS registerHandler", "##router_takePhoto=" + data);
        int maxNum = 1;
        try {
            JSONObject jsonObject = new JSONObject(data);
            maxNum = Integer.parseInt(jsonObject.getString("maxNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPickDialog(maxNum);
    }


    private void routerSetPayPassword() {
        Intent intent = new Intent(this, SecurityActivity.class);
        startActivity(intent);
    }

    /**
     * carID falls back to the user's default car when carId is null or empty.
     */
    private String dataLoginStatus() {
        LogUtils.e(TAG, "dataLoginStatus()");
        JS_UserInfo jsUserInfo = new JS_UserInfo();
        jsUserInfo.shopId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId();
        jsUserInfo.userId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
        if (carId != null && !carId.isEmpty()) {
            jsUserInfo.carID = carId;
        } else {
            jsUserInfo.carID = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getDefaultCarId();
        }
        jsUserInfo.userName = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getUserName();
        LogUtils.e("CMjun", "##shopId=" + jsUserInfo.shopId + "#userId=" +
                jsUserInfo.userId + "#userName=" + jsUserInfo.userName + "#carID=" + jsUserInfo.carID);
        String userInfoString = ProjectionApplication.getGson().toJson(jsUserInfo);
        LogUtils.e(TAG, "##userInfoString=" + userInfoString);
        return userInfoString;
    }

    private String dataCommonConfig() {
        LogUtils.e(TAG, "dataCommonConfig()");
        JS_Host jsHost = new JS_Host();
        jsHost.host = "https://" + Common.getService(false);
        String callBackJson = ProjectionApplication.getGson().toJson(jsHost);
        LogUtils.e(TAG, "callBackJson = " + callBackJson);
        return callBackJson;
    }

    private void routerCrossWebView(String data) {
        LogUtils.e(TAG, "router_crossWebView执行");
        if (ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin()) {
            try {
                CrossWebView crossWebView = new Gson().fromJson(data, CrossWebView.class);
                Intent intent = new Intent(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.PassOn);
                intent.putExtra("url", "file:///android_asset/dist/index.html" + crossWebView.routeAndParams);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        }

    }

    /**
     * A payload without 'ProductID' throws before the intent is built, so no screen opens; the
     * same holds for the compare, calculator and replacement routes below.
     */
    private void routerDriveAppointment(String data) {
        LogUtils.e(TAG, "##router_driveAppointment data=" + data);
        String productID = null;
        try {
            JSONObject jsonObject = new JSONObject(data);

            productID = jsonObject.getString("ProductID");

            Intent intent = new Intent(mContext, CarTestDriveAppointmentActivity.class);
            intent.putExtra("productID", productID);
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The compare screen receives a one-item list holding the requested product id.
     */
    private void routerCcompareProduct(String data) {
        String productID = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            productID = jsonObject.getString("ProductID");
            Intent intent = new Intent(mContext, ProductExhibitionModelsCompareActivity.class);
            ArrayList<String> productIds = new ArrayList<>();
            productIds.add(productID);
            intent.putExtra("compareList", productIds);
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the shared progress dialog with a new hidden one. Share fields are copied from the
     * page. shareType '12' and '1' replace the function name with local strings. One ShareUtils is
     * created per activity and later requests only update its data. The outcome arrives in
     * onShareCallBack, which answers through callBackFunction.
     */
    private void routeShare(String data) {
        LogUtils.e(TAG, "##route_share data=" + data);
        jsShareInfo = new Gson().fromJson(data, JS_ShareInfo.class);
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false); // dialog外面不能点击
        mProgDialog.cancel();
        LogUtils.e(TAG, "##jsShareInfo=" + jsShareInfo.toString());

        ShareData shareData = new ShareData();
        shareData.setNeedHandle(jsShareInfo.needHandle);
        shareData.setShareType(jsShareInfo.shareType);
        shareData.setId(jsShareInfo.shareId);
        shareData.setShareFuncName(jsShareInfo.shareTitle);
        shareData.setShareImageUrl(jsShareInfo.shareThumImage);
        shareData.setShareTitle(jsShareInfo.shareTitle);
        shareData.setShareText(jsShareInfo.shareContent);
        shareData.setTargetUrl(jsShareInfo.shareUrl);
        shareData.setNeedOAuth(jsShareInfo.needOAuth);
        shareData.setFromString(Common.JS_BASE_ACTIVITY);

        if ("12".equals(jsShareInfo.shareType)) {
            shareData.setShareFuncName(mContext.getString(R.string.productDetails));
        } else if ("1".equals(jsShareInfo.shareType)) {
            shareData.setShareFuncName(mContext.getString(R.string.home_function_calssroom));
        }
        if (shareUtils == null) {
            shareUtils = new ShareUtils(this, isVistor, shareData);
            shareUtils.setShareResultCallBack(this);
        } else {
            shareUtils.upDateShareData(shareData);
        }
        shareUtils.setContentShare(false);
        shareUtils.ShareBoard(jsShareInfo.shareType);
    }


    /**
     * Unlike routeShare, shareUrl is rewritten into a route under EC_STATIC, with params turned
     * into a query string in map order. For example, params {a=1,b=2} and shareUrl 'x' give
     * EC_STATIC + '?a=1&b=2#/x'. Values are not URL-encoded. needHandle is not passed on, and
     * content-share mode is switched on.
     */
    private void routeContentShare(String data) {
        LogUtils.e(TAG, "##routeContentShare data=" + data);
        jsShareInfo = new Gson().fromJson(data, JS_ShareInfo.class);
        if (jsShareInfo.params != null) {
            StringBuilder shareParams = null;
            for (String key : jsShareInfo.params.keySet()) {
                if (shareParams == null) {
                    shareParams = new StringBuilder("?");
                } else {
                    shareParams.append("&");
                }
                shareParams.append(key);
                shareParams.append("=");
                shareParams.append(jsShareInfo.params.get(key));
            }
            if (shareParams != null) {
                jsShareInfo.shareUrl = JsBaseActivity.EC_STATIC + shareParams.toString() + "#/" + jsShareInfo.shareUrl;
            } else {
                jsShareInfo.shareUrl = JsBaseActivity.EC_STATIC + "#/" + jsShareInfo.shareUrl;
            }
        } else {
            jsShareInfo.shareUrl = JsBaseActivity.EC_STATIC + "#/" + jsShareInfo.shareUrl;
        }
        LogUtils.e(TAG, "## Js_ContentShare=" + ProjectionApplication.getGson().toJson(jsShareInfo));
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false); // dialog外面不能点击
        mProgDialog.cancel();

        ShareData shareData = new ShareData();
        shareData.setShareType(jsShareInfo.shareType);
        shareData.setId(jsShareInfo.shareId);
        shareData.setShareFuncName(jsShareInfo.shareTitle);
        shareData.setShareTitle(jsShareInfo.shareTitle);
        shareData.setShareText(jsShareInfo.shareContent);
        shareData.setTargetUrl(jsShareInfo.shareUrl);
        shareData.setShareImageUrl(jsShareInfo.shareThumImage);
        shareData.setNeedOAuth(jsShareInfo.needOAuth);
        shareData.setFromString(Common.JS_BASE_ACTIVITY);

        if (jsShareInfo.shareType.equals("12")) {
            shareData.setShareFuncName(mContext.getString(R.string.productDetails));
        } else if (jsShareInfo.shareType.equals("1")) {
            shareData.setShareFuncName(mContext.getString(R.string.home_function_calssroom));
        }
        if (shareUtils == null) {
            shareUtils = new ShareUtils(this, isVistor, shareData);
            shareUtils.setShareResultCallBack(this);
        } else {
            shareUtils.upDateShareData(shareData);
        }
        shareUtils.setContentShare(true);
        shareUtils.ShareBoard(jsShareInfo.shareType);
    }

    /**
     * Answers with two entries: 'car', from the server state of the user's default car (not
     * carId), and 'person', from LocationDataHelper's stored location. On HTTP failure or a
     * non-'100' code the car entry has empty lat, lng and address. On '100' with no car state, the
     * car entry is left null.
     */
    private void doDataAddress(final CallBackFunction callBackFunction) {
        LogUtils.e(TAG, "data_address 执行");
        QueryCarStateRequest request = new QueryCarStateRequest();
        request.setCarId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getDefaultCarId());
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                JS_Address jsAddress = new JS_Address();
                JS_Position jsPosition = new JS_Position();
                jsPosition.lat = "";
                jsPosition.lng = "";
                JS_AddressData jsAddressData = new JS_AddressData();
                jsAddressData.position = jsPosition;
                jsAddressData.address = "";
                jsAddress.car = jsAddressData;
                String address = LocationDataHelper.getCurrentProvince(JsBaseActivity.this) + LocationDataHelper.getCurrentCity(JsBaseActivity.this) +
                        LocationDataHelper.getCurrentDistrict(JsBaseActivity.this) + LocationDataHelper.getCurrentStreet(JsBaseActivity.this);
                JS_Position jsPositionPerson = new JS_Position();
                jsPositionPerson.lat = String.valueOf(LocationDataHelper.getLatitude(JsBaseActivity.this));
                jsPositionPerson.lng = String.valueOf(LocationDataHelper.getLontitude(JsBaseActivity.this));

                JS_AddressData jsAddressDataPerson = new JS_AddressData();
                jsAddressDataPerson.position = jsPositionPerson;
                jsAddressDataPerson.address = address;
                jsAddress.person = jsAddressDataPerson;
                String strAddress = ProjectionApplication.getGson().toJson(jsAddress);
                callBackFunction.onCallBack(strAddress);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                QueryCarStateResponse response = ProjectionApplication.getGson().fromJson(data, QueryCarStateResponse.class);
                JS_Address jsAddressCar = new JS_Address();
                if (response != null && response.getResultCode() != null && response.getResultCode().equals("100")) {
                    CarStateData carStateData = response.getCarState();
                    if (carStateData != null) {
                        JS_Position jsPosition = new JS_Position();
                        jsPosition.lat = carStateData.getLatitude();
                        jsPosition.lng = carStateData.getLongitude();
                        JS_AddressData jsAdressData = new JS_AddressData();
                        jsAdressData.position = jsPosition;
                        jsAdressData.address = carStateData.getAddress();
                        jsAddressCar.car = jsAdressData;
                    }
                } else {
                    JS_Position jsPosition = new JS_Position();
                    jsPosition.lat = "";
                    jsPosition.lng = "";
                    JS_AddressData jsAddressData = new JS_AddressData();
                    jsAddressData.position = jsPosition;
                    jsAddressData.address = "";
                    jsAddressCar.car = jsAddressData;
                }
                String address = LocationDataHelper.getCurrentProvince(JsBaseActivity.this) + LocationDataHelper.getCurrentCity(JsBaseActivity.this) +
                        LocationDataHelper.getCurrentDistrict(JsBaseActivity.this) + LocationDataHelper.getCurrentStreet(JsBaseActivity.this);
                JS_Position jsPositionPerson = new JS_Position();
                jsPositionPerson.lat = String.valueOf(LocationDataHelper.getLatitude(JsBaseActivity.this));
                jsPositionPerson.lng = String.valueOf(LocationDataHelper.getLontitude(JsBaseActivity.this));

                JS_AddressData jsAddressDataPerson = new JS_AddressData();
                jsAddressDataPerson.position = jsPositionPerson;
                jsAddressDataPerson.address = address;
                jsAddressCar.person = jsAddressDataPerson;
                String strAddress = ProjectionApplication.getGson().toJson(jsAddressCar);
                LogUtils.e(TAG, strAddress);
                callBackFunction.onCallBack(strAddress);
            }
        });
    }

    /**
     * Parses cartItems into CartItem objects. type '1' returns them to the caller with RESULT_OK
     * and closes this page. type '0' opens a JS_PROTECT page for result with the items attached;
     * its RESULT_OK later reloads this page. If the JSON cannot be read, type stays empty and
     * neither branch runs.
     */
    private void routerMakeAppointmentOrder(String data) {
        LogUtils.e("router_makeAppointmentOrder", data);
        List<CartItem> items = new ArrayList<>();
        Intent intent = new Intent();
        String type = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            type = jsonObject.getString("type");
            JSONArray jsonArray = jsonObject.getJSONArray("cartItems");
            for (int i = 0; i < jsonArray.length(); i++) {
                CartItem item = new Gson().fromJson(jsonArray.get(i).toString(), CartItem.class);
                items.add(item);
            }
            intent.putExtra("cartItems", (Serializable) items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("1".equals(type)) {
            setResult(RESULT_OK, intent);
            finish();
        } else if ("0".equals(type)) {
            intent.setClass(mContext, JsBaseActivity.class);
            intent.putExtra("type", JSWebUtil.JS_TYPE.JS_PROTECT);
            intent.putExtra("carSelectType", 315);
            startActivityForResult(intent, REQUEST_CODE_APPOINTMENT);
        }

    }

    /**
     * The chosen address comes back under request code Common.JS_BASE_ACTIVITY with result code
     * Common.SELECT_LOCATION_ACTIVITY.
     */
    private void routeLocation() {
        Intent intent = new Intent(mContext, LocationSelectActivity.class);
        intent.putExtra("from", Common.JS_BASE_ACTIVITY);
        startActivityForResult(intent, Common.JS_BASE_ACTIVITY);

    }

    /**
     * When a productId is given, a customer record is posted in the background with the device's
     * own line number, registerType '0', channel '1' and that product; its reply is not used. The
     * dialer then opens with 'tel:' plus the phone. An empty phone shows a toast, yet the dialer
     * still opens. A missing 'phone' key throws, and nothing happens.
     */
    private void routerCallOthers(String data) {
        LogUtils.e(TAG, "data = " + data);
        String phone = null;
        String productId = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            phone = jsonObject.getString("phone");
            try {
                productId = jsonObject.getString("productId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(phone)) {
                if (!TextUtils.isEmpty(productId)) {
                    CreatCustomerRequest creatCustomerRequest = new CreatCustomerRequest();
                    CustomerData customerData = new CustomerData();
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    customerData.setMobile(telephonyManager.getLine1Number());
                    customerData.setRegisterType("0");
                    customerData.setChannel("1");
                    List<CustomerIntentionCarInfoData> customerIntentionCarInfoDatas = new ArrayList<>();
                    CustomerIntentionCarInfoData intentionCarInfoData = new CustomerIntentionCarInfoData();
                    intentionCarInfoData.setProductId(productId);
                    customerIntentionCarInfoDatas.add(intentionCarInfoData);
                    customerData.setIntentionCars(customerIntentionCarInfoDatas);
                    creatCustomerRequest.setCustomer(customerData);
                    LmkjHttpUtil.post(creatCustomerRequest, new LmkjHttpCallBack() {
                        @Override
                        public void onPreStart() {
                            super.onPreStart();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                        }
                    });
                }
            } else {
                ToastUtil.showToast(mContext, mContext.getString(R.string.phoneNotUseable));
            }

            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri date = Uri.parse("tel:" + phone);
            intent.setData(date);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The destination is the page's location {lat, lon} when given, otherwise the stored shop's
     * coordinates. The start is the stored user location. A parse failure shows a service-error
     * toast and stops here. With the Baidu Map app installed, a bdapp driving-directions intent is
     * launched; otherwise BaiduMapNavigation opens web navigation.
     */
    private void routerNaviToShop(String data) {
        LatLng startPoint = null;
        LatLng endPoint = null;
        try {
            NaviToShopData naviToShopData = new Gson().fromJson(data, NaviToShopData.class);
            if (naviToShopData != null && naviToShopData.location != null) {
                startPoint = new LatLng(LocationDataHelper.getLatitude(this), LocationDataHelper.getLontitude(this));
                endPoint = new LatLng(Double.valueOf(naviToShopData.location.lat), Double.valueOf(naviToShopData.location.lon));
            } else {
                ShopData shopData = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getShopData();
                startPoint = new LatLng(LocationDataHelper.getLatitude(this), LocationDataHelper.getLontitude(this));
                endPoint = new LatLng(Double.valueOf(shopData.getLatitude()), Double.valueOf(shopData.getLongitude()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
            return;
        }

        //begin navigation
        try {
            //跳转到百度导航
            if (CommonUitl.isAvilible(mContext, "com.baidu.BaiduMap")) {//传入指定应用包名
                try {
                    Intent intent = Intent.parseUri("intent://map/direction?" +
                            "origin=latlng:" + startPoint.latitude + "," + startPoint.longitude + "|name:从这里开始&" +   //我的位置
                            "destination=latlng:" + endPoint.latitude + "," +
                            endPoint.longitude + "|name:到这里结束&" +        //终点
                            "mode=driving&" +          //导航路线方式
                            "region=" +
                            LocationDataHelper.getCurrentCity(this) +
                            "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                    startActivity(intent); //启动调用
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//未安装
                try {
                    BaiduMapNavigation.openWebBaiduMapNavi(new NaviParaOption().startPoint(startPoint).
                            endPoint(endPoint), mContext);
                } catch (BaiduMapAppNotSupportNaviException e) {
                    ToastUtil.showToast(mContext, getString(R.string.BaiduMapAppNotSupportNaviException));
                } catch (Exception e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "服务错误");
        }

    }

    /**
     * Prefills the plate screen with the last plate and its type (type '0' until one is returned).
     * The reply comes back under request code 52.
     */
    private void dataGetCarNumber() {
        Intent intent = new Intent(mContext, CarAddByPlateActivity.class);
        intent.putExtra("plateNumber", plateNumber);
        intent.putExtra("plateNumberType", plateNumberType);
        LogUtils.e(TAG, "plateNumber=" + plateNumber);
        LogUtils.e(TAG, "plateNumberType=" + plateNumberType);
        startActivityForResult(intent, 52);
    }

    private void routerCalculateCarPrice(String data) {
        String productID = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            productID = jsonObject.getString("ProductID");
            Intent intent = new Intent(mContext, VehicleCalcActivity.class);
            intent.putExtra("from", Common.CAR_SELECT_ACTIVITY);
            intent.putExtra("productID", productID);
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void routerReplacement(String data) {
        String productID = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            productID = jsonObject.getString("ProductID");
            Intent intent = new Intent(mContext, CarReplacementActivity.class);
            intent.putExtra("productID", productID);
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as the overlay back button: step back through web history unless the page is at
     * originalUrl or has no history.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            if (webView.getUrl().equals(originalUrl)) {
                super.onBackPressed();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stops the check timer and drops queued MyHandler messages so no tick reaches the activity
     * after it is destroyed, and unregisters from EventBus to match onCreate.
     */
    @Override
    public void onDestroy() {
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        cancelTimer();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (commonTextAlertDialog != null) {
            commonTextAlertDialog.dismiss();
        }

        if (albumSelectDialog != null) {
            albumSelectDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * The album button opens AlbumActivity with maxNum and an empty starting selection, returning
     * under REQUEST_CODE_LOCAL. The camera button first checks with PermissionTool that the camera
     * can be used, and shows PermissionTool's dialog if it cannot.
     */
    private void showPickDialog(final int maxNum) {
        final CommonTextAlertDialog commonTextAlertDialog = new CommonTextAlertDialog(mContext);
        commonTextAlertDialog.setTitle(mContext.getString(R.string.Common_add_picture));
        commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.Common_album), new OnClickListener() {
            @Override
            public void onClick(View v) {
                commonTextAlertDialog.dismiss();
                List<ImageItem> selectedImages = new ArrayList<>();
                Intent intent = new Intent(mContext, AlbumActivity.class);
                intent.putExtra("pictureMaxNum", maxNum);
                intent.putExtra("pictureNum", 0);
                intent.putExtra("images", (Serializable) selectedImages);
                JsBaseActivity.this.startActivityForResult(intent, REQUEST_CODE_LOCAL);
            }
        });
        commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.Common_take_photo), new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionTool == null) {
                    permissionTool = new PermissionTool();
                }
                commonTextAlertDialog.dismiss();
                if (permissionTool.isCameraCanUse()) {
                    selectPicFromCamera();
                } else {
                    permissionTool.showUnableDialog(JsBaseActivity.this);
                }
            }
        });
    }


    /**
     * Unlike shoot, this capture returns under REQUEST_CODE_CAMERA and reaches the page as Base64
     * through cameraCallBack, not as a file Uri.
     */
    protected void selectPicFromCamera() {
        cameraFile = new File(Environment.getExternalStorageDirectory() +
                "/MelsaVan/MelsaVanImages/" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }


    /**
     * Returns null when the file does not exist. If an exception is thrown, it is logged and
     * whatever bitmap was decoded up to then is returned. The target size comes from the screen: a
     * height above 1280 or a width above 720 is cut to two thirds, so a 1920x1080 screen gives
     * height 1280 and width 720.
     */
    private Bitmap compressBitmap(String path) {
        // 压缩图片
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            LogUtils.e(TAG, "##compressBitmap path=" + path);
            if (!file.exists()) {
                LogUtils.e(TAG, "##compressBitmap 不存在");
                return null;

            }
            LogUtils.e(TAG, "##compressBitmap path 存在");
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = 0;
            int height = 0;
            if (dm.heightPixels > 1280) {
                height = dm.heightPixels * 2 / 3;
            } else {
                height = dm.heightPixels;
            }
            if (dm.widthPixels > 720) {
                width = dm.widthPixels * 2 / 3;
            } else {
                width = dm.widthPixels;
            }
            LogUtils.e(TAG, "##compressBitmap path 存在111111");
            // BitmapFactory.Options提供了Bitmap选项的设置
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds = true，表示解码时不将对象申请到内存中，但会得到Bitmap的宽度、高度等信息
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile reads only the image size into options and
            // returns no pixels.
            bitmap = BitmapFactory.decodeFile(path, options);

            // max is the longer side of the image; it is compared with the target height to pick
            // the sample size.
            int max = options.outHeight;
            if (max < options.outWidth) {
                max = options.outWidth;
            }
            // 设置inSampleSize，表示对拍出来的图做一定倍数的缩小，以减少内存占用
            options.inSampleSize = (max / height) - (max / height) % 2;
            // 解码时将bitmap保存到内存中，并获得bitmap对象
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);

            // The bitmap is rotated upright by ImageUtil first. A landscape or square image swaps
            // the target width and height before the reduce and compress steps.
            if (bitmap != null) {
                ImageUtil imageUtil = new ImageUtil();
                bitmap = imageUtil.reviewPicRotate(bitmap, path);
                if (bitmap.getHeight() <= bitmap.getWidth()) {
                    int temp = width;
                    width = height;
                    height = temp;
                }
                bitmap = imageUtil.reduce(bitmap, width, height, true);
                bitmap = imageUtil.compressImage(bitmap, 60, 60);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Gson serializes these fields by name for the page, so renaming one changes the JSON key the
     * page reads.
     */
    class JS_CarInfo {
        String carId = "";
        String carNumber = "";
        String plateNumber = "";
        String headUrl = "";
        String brand = "";
        String series = "";
        String type = "";
        String drivingRange = "";
    }

    /**
     * Sent by data_getLatLng: coordinates as strings plus the joined address.
     */
    class JS_LatLng {
        String latitude = "";
        String longitude = "";
        String address = "";
    }

    /**
     * appname is read from the application instance each time an object is built.
     */
    class JS_Host {
        String host = "";
        String appname = ProjectionApplication.getInstance().getPackageName();

    }

    class JS_Picture {
        String type = "";//图片类型
        String data = "";
    }


    /**
     * Share request from the page, read by routeShare and routeContentShare. params is used only
     * by the content share, where it becomes the query string; shareUrl is rewritten there before
     * use.
     */
    public class JS_ShareInfo {
        public String shareTitle = "";
        public String shareContent = "";
        public String shareThumImage = "";
        public String shareType = "";
        public String shareId = "";
        public String needOAuth = "";
        public String shareUrl = "";
        public String needHandle = "true";
        public Map<String, String> params;

        @Override
        public String toString() {
            return "分享标题:" + shareTitle + " " +
                    "分享内容:" + shareContent +
                    "分享图片:" + shareThumImage +
                    "类型:" + shareType +
                    "id:" + shareId +
                    "需要鉴权" + needOAuth +
                    "shareUrl" + shareUrl;
        }
    }

    class JS_UserInfo {
        String userId = "";
        String userName = "";
        String shopId = "";
        String carID = "";
    }

    /**
     * payType '0' selects Alipay in routerPay. orderId names the order for signing and for both
     * payment-state queries.
     */
    class JS_PayInfo {
        String orderId = "";
        String payType = "";

        @Override
        public String toString() {
            return "订单类型" + orderId + " " +
                    "支付类型:" + payType;
        }
    }

    /**
     * Type codes sent in CreateSignedOrderRequest: '0' for Alipay and '1' for WeChat Pay.
     */
    final String aliPayType = "0";
    final String weiChartPayType = "1";
    /**
     * Built with the activity, on the thread that creates it, and fed by the check timer's ticks.
     */
    MyHandler myHandler = new MyHandler(this);
    JS_PayInfo payInfo;
    /**
     * Callbacks for the photo and pay flows, kept apart from callBackFunction so their late
     * results reach the request that started them.
     */
    CallBackFunction cameraCallBack, payInfoCallBack;
    private String plateNumberType = "0";//车牌类型  默认 0
    private String plateNumber = "";
    String url;
    /**
     * Last check state. It starts as '100' or the intent's value, and StartCarCheck sets it to
     * '100' or '202'. '202' also lets fault-list replies be reported before the timer completes.
     */
    private String stateCode = "100";
    /**
     * Timer tick counter, reset to 0 by each startTimerTask. MyHandler acts on ticks 85 and 100.
     */
    int count = 0;
    /**
     * Set once the timer reaches tick 100, and cleared at each new check or clear request. Until
     * it is set, fault-list replies are stored but reported only if stateCode is '202'.
     */
    private boolean CheckComplete = false;

    /**
     * what values that the timer task sends and MyHandler dispatches on.
     */
    private final int CHECK_FAULT_COMPLETE = 10;
    private final int CHECK_FAULT_RADIAL_PROGRESS_FLUSH = 12;
    private final int CHECK_FAULT_REQUEST = 13;
    private final int CHECK_FAULT_STOP = 14;
    private Timer timer = null;
    private TimerTask task = null;
    /**
     * True until the first data_startCheck, which follows the intent's stateCode instead of asking
     * the server to start a check.
     */
    private boolean isFristCheck = true;

    private static final int CHECK_REQUEST_CODE = 31;
    /**
     * Reply to data_address: 'person' is the user's stored location and 'car' the default car's
     * reported position.
     */
    class JS_Address {
        JS_AddressData person;
        JS_AddressData car;
    }

    class JS_AddressData {
        JS_Position position;
        String address = "";
    }

    class JS_Check {
        String type = "";
        String count = "";
    }

    class JS_Position {
        String lat = "";
        String lng = "";
    }

    class CrossWebView {
        String routeAndParams = "";
    }

    /**
     * Shop coordinates from router_naviToShop, parsed with Double.valueOf; strings that are not
     * numbers end in the error toast.
     */
    class Location {
        String lat = "";
        String lon = "";
    }

    class NaviToShopData {
        Location location;
    }

    /**
     * resultCode is '100' on success and '900' on failure; position is the page's name for the
     * share platform.
     */
    class JS_Share {
        String resultCode = "";
        String position = "";
    }

    /**
     * EventBus delivers WeChat SDK BaseResp objects here on the main thread, and only type 5, the
     * pay response, is handled. The server decides the outcome, not the SDK response: the payment
     * state of payInfo's order is queried, and its result status goes to the page. A non-'100'
     * answer sends '1'. Events that arrive before any pay request are ignored because payInfo is
     * still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseResp resp) {
        if (resp != null && payInfo != null) {
            if (resp.getType() == 5) {//微信支付
                QueryPaymentStateRequest request = new QueryPaymentStateRequest();
                request.setOrderId(payInfo.orderId);
                if ("0".equals(payInfo.payType)) {
                    request.setType("0");
                } else {
                    request.setType("1");
                }
                LogUtils.d("PayActivity", "requestStr = " + ProjectionApplication.getGson().toJson(request));

                LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();

                        if (mProgDialog != null) {
                            mProgDialog.setMessage(mContext.getString(R.string.submitIng));
                            mProgDialog.show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mProgDialog != null) {
                            mProgDialog.cancel();
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        if (data.contains("<!DOCTYPE html")) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                            return;
                        }
                        LogUtils.d("PayActivity", "onSuccess = " + data);
                        QueryPaymentStateResponse response = ProjectionApplication.getGson().fromJson(data, QueryPaymentStateResponse.class);
                        if ("100".equals(response.getResultCode())) {
                            payInfoCallBack.onCallBack(response.getResultStatus());

                        } else {
                            payInfoCallBack.onCallBack("1");
                            ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        LogUtils.d("PayActivity", "onFailure = " + strMsg);
                    }
                });
            }
        }
    }

    /**
     * Asks the server for a signed order string, with type '0' and a 30-second timeout.
     * PayTask.payV2 blocks, so it runs on a new thread, and its result map is posted to mHandler,
     * which carries the follow-up back to the main thread.
     */
    void aliPay(String orderId) {
        CreateSignedOrderRequest request = new CreateSignedOrderRequest();
        request.setType(aliPayType);
        request.setOrderId(orderId);
        LogUtils.d("PayActivity", "requestStr = " + new Gson().toJson(request));
        LmkjHttpUtil.post(request, 30000, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(mContext, mContext.getString(R.string.submit_failed_alert));
            }

            @Override
            public void onPreStart() {
                super.onPreStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                LogUtils.d("PayActivity", "onSuccess = " + data);
                CreateSignedOrderResponse response = new Gson().fromJson(data, CreateSignedOrderResponse.class);
                if ("100".equals(response.getResultCode())) {
                    final String orderInfo = response.getSignature();

                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(JsBaseActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }

        });
    }

    /**
     * Fills a PayReq from the server's signed fields and sends it through api. The outcome returns
     * later as a BaseResp to onEventMainThread. A non-'100' code shows the server's error instead.
     */
    void weChatPay(String orderId) {
        CreateSignedOrderRequest request = new CreateSignedOrderRequest();
        request.setType(weiChartPayType);
        request.setOrderId(orderId);
        LogUtils.d("PayActivity", "weChatPay requestStr = " + new Gson().toJson(request));

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(mContext, mContext.getString(R.string.submit_failed_alert));
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                LogUtils.d("PayActivity", "weChatPay onSuccess = " + data);
                CreateSignedOrderResponse response = new Gson().fromJson(data, CreateSignedOrderResponse.class);
                if ("100".equals(response.getResultCode())) {
                    PayReq req = new PayReq();
                    req.appId = response.getAppid();
                    req.partnerId = response.getPartnerid();
                    req.prepayId = response.getprepayid();
                    req.nonceStr = response.getNoncestr();
                    req.timeStamp = response.getTimestamp();
                    req.packageValue = response.getPack();
                    req.sign = response.getSignature();
                    api.sendReq(req);
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Receives the Alipay result map on the main thread. The map is wrapped in PayResult, but the
     * payment state comes from a server query for payInfo's order. On '100' the result status goes
     * to the page. Other codes only show an error and send nothing, unlike the WeChat path, which
     * sends '1'.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            QueryPaymentStateRequest request = new QueryPaymentStateRequest();
            request.setOrderId(payInfo.orderId);
            if ("0".equals(payInfo.payType)) {
                request.setType("0");
            } else {
                request.setType("1");
            }
            LogUtils.d("PayActivity", "requestStr = " + ProjectionApplication.getGson().toJson(request));

            LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();

                    if (mProgDialog != null) {
                        mProgDialog.setMessage(mContext.getString(R.string.submitIng));
                        mProgDialog.show();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    if (mProgDialog != null) {
                        mProgDialog.cancel();
                    }
                }

                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    if (data.contains("<!DOCTYPE html")) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                        return;
                    }
                    LogUtils.d("PayActivity", "onSuccess = " + data);
                    QueryPaymentStateResponse response = ProjectionApplication.getGson().fromJson(data, QueryPaymentStateResponse.class);
                    if ("100".equals(response.getResultCode())) {
                        payInfoCallBack.onCallBack(response.getResultStatus());
                    } else {
                        ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    ToastUtil.showToast(mContext, mContext.getString(R.string.submit_failed_alert));
                }
            });
        }
    };


    //======================================================================================
    //检测部分


    class JsReload {
        String needReload = "false";
    }

    /**
     * True only when a reply is held and its result code is '100'.
     */
    private boolean isCheckRequestSuccess() {
        return mQueryCarFaultListResponse != null && mQueryCarFaultListResponse.getResultCode() != null && mQueryCarFaultListResponse.getResultCode().equals("100");
    }

    /**
     * Skips the query when a successful reply is already held, so the tick-85 request and a later
     * checkComplete do not repeat it.
     */
    public void checkRequest() {
        if (!isCheckRequestSuccess()) {
            QueryCarFaultList();
        }
    }

    /**
     * 故障接口
     */
    public void QueryCarFaultList() {
        // Begin and end times are both 'now', formatted as 'yyyy-MM-dd HH:mm:ss' in the default
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        QueryCarFaultList(sdf.format(new Date()), sdf.format(new Date()), carId);
    }

    /**
     * Uses a 90-second timeout. A parsed reply is always stored, but it is reported to the page
     * only when stateCode is '202' or CheckComplete is set; during the timer run it is held for
     * checkComplete. '100' is reported as a check result, and every other code sends the same
     * reply through displayErrorResult. A failure, an HTML body or a reply without a code sends
     * '900' with a service error message, again only under that condition.
     */
    private void QueryCarFaultList(String beginTime, String endTime, final String carId) {
        QueryCarFaultListRequest request = new QueryCarFaultListRequest();
        request.setCarId(carId);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        LogUtils.e("QueryCarFaultList", "@requestStr=" + ProjectionApplication.getGson().toJson(request));
        LmkjHttpUtil.post(request, 90000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                try {
                    if (stateCode.equals("202") || CheckComplete) {
                        displayErrorResult(mContext.getString(R.string.Common_service_error));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                LogUtils.e("onSuccess", "@content=" + data);
                if (data.contains("<!DOCTYPE html")) {
                    if (stateCode.equals("202") || CheckComplete) {
                        displayErrorResult(mContext.getString(R.string.Common_service_error));
                    }
                    return;
                }
                mQueryCarFaultListResponse = ProjectionApplication.getGson().fromJson(data, QueryCarFaultListResponse.class);
                if (stateCode.equals("202") || CheckComplete) {
                    if (mQueryCarFaultListResponse != null && mQueryCarFaultListResponse.getResultCode() != null) {
                        // The reply's own carId is filled from the requested car when the server
                        // left it empty, so the page always knows which car was checked.
                        if (TextUtils.isEmpty(mQueryCarFaultListResponse.getCarId())) {
                            mQueryCarFaultListResponse.setCarId(carId);
                        }
                        if ("100".equals(mQueryCarFaultListResponse.getResultCode())) {
                            displayCheckResult();
                        } else if ("283".equals(mQueryCarFaultListResponse.getResultCode())) {
                            displayErrorResult();
                        } else if ("142".equals(mQueryCarFaultListResponse.getResultCode())) {
                            displayErrorResult();
                        } else if ("284".equals(mQueryCarFaultListResponse.getResultCode()) || "283".equals(mQueryCarFaultListResponse.getResultCode())) {
                            displayErrorResult();
                        } else {
                            displayErrorResult();
                        }
                    } else {
                        displayErrorResult(mContext.getString(R.string.Common_service_error));
                    }
                }
            }
        });
    }

    /**
     * Called with type '0' from the bridge and '1' from the confirm button; checkType '0' checks
     * and '1' clears faults. Reply '281' asks the user to confirm. '202' stores the state and
     * shows a notice whose OK button runs showDetect. '100' stores the state and runs showDetect
     * at once. Other codes show the server's error.
     */
    private void StartCarCheck(final String type, final String checkType) {
        StartCarCheckRequest request = new StartCarCheckRequest();
        request.setCarId(carId);
        request.setType(type);
        request.setCheckType(checkType);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !mProgDialog.isShowing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing()) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                LogUtils.d("CMjuns", "@onFailure = " + strMsg);
                ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                LogUtils.e("CMjun", "@content=" + data);
                if (data.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                StartCarCheckResponse response = ProjectionApplication.getGson().fromJson(data, StartCarCheckResponse.class);
                if (response != null && response.getResultCode() != null) {
                    LogUtils.e("ASD", response.getResultCode());
                    if ("281".equals(response.getResultCode())) {
                        ShowCheckDialog(checkType);
                    } else if ("202".equals(response.getResultCode())) {
                        stateCode = response.getResultCode();
                        ShowACCCheckDialog(response.getResultCode());
                    } else if ("100".equals(response.getResultCode())) {
                        stateCode = response.getResultCode();
                        showDetect();
                    } else {
                        ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
            }
        });
    }

    /**
     * Skipped when the activity is finishing. For clears (checkType '1') the message and buttons
     * change. The positive button resends the same checkType with type '1'; the negative button
     * only closes the dialog.
     */
    void ShowCheckDialog(final String checkType) {
        if (!isFinishing()) {
            commonTextAlertDialog = new CommonTextAlertDialog(mContext, false, false, null);
            commonTextAlertDialog.setTitle(R.string.visitor_title);
            int mess = R.string.selectCheckMessage;
            int left = R.string.abortCheck;
            int right = R.string.continueCheck;
            if (checkType.equals("1")) {
                mess = R.string.selectClearMessage;
                left = R.string.cancel;
                right = R.string.ok;
            }
            commonTextAlertDialog.setMessage(mess);
            commonTextAlertDialog.setNegativeButton(getString(left), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonTextAlertDialog.dismiss();
                }
            });
            commonTextAlertDialog.setPositiveButton(getString(right), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartCarCheck("1", checkType);
                    commonTextAlertDialog.dismiss();
                }
            });
        }
    }

    //show后台发来的是否检测成功或者等等
    void showDetect() {
        // '100' starts the progress timer. Any other state, '202' included, queries the faults at
        // once, and the reply is reported straight away only when stateCode is '202'.
        if (stateCode.equals("100")) {
            //启动定时器采集更新百分比数据
            startTimerTask();
        } else if (stateCode.equals("202")) {
            checkRequest();
        } else {
            checkRequest();
        }

    }

    /**
     * Shown after a '202' start reply. Its only button runs showDetect, which then queries the
     * fault list at once.
     */
    void ShowACCCheckDialog(final String state) {
        if (!isFinishing()) {
            commonTextAlertDialog = new CommonTextAlertDialog(mContext, false, false, null);
            commonTextAlertDialog.setTitle(R.string.visitor_title);
            commonTextAlertDialog.setMessage(R.string.car_acc_on);
            commonTextAlertDialog.setPositiveButton(getString(R.string.OKBtn), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonTextAlertDialog.dismiss();
                    showDetect();
                }
            });
        }
    }

    /**
     * @Name stopCheck
     * @Description 停止检测
     */
    public void stopCheck() {
        // Reports the held reply as it is, which may be null, and stops the timer.
        displayCheckResult();
    }

    /**
     * @Name checkComplete
     * @Description 定时器检测结束
     */
    public void checkComplete() {
        // Runs once per check, at tick 100. If a '100' reply is held, it is reported. Otherwise
        // the fault list is queried again, and because CheckComplete is now true, that reply is
        // reported as soon as it arrives.
        if (!CheckComplete) {
            CheckComplete = true;
            if (isCheckRequestSuccess()) {
                displayCheckResult();
            } else {
                QueryCarFaultList();
            }
        }
    }

    /**
     * @Name startTimerTask
     * @Description 启动定时器
     */
    private void startTimerTask() {
        // Ticks every 180 ms after a 200 ms delay, on a daemon Timer thread. Tick n fires at 200 +
        // 180n ms, so tick 85 asks for the fault list at about 15.5 s and tick 100 completes the
        // check at about 18.2 s. Tick 50 sends a message with what 0, which MyHandler ignores.
        // Ticks go on until a display method cancels the timer. If a task already exists, the call
        // only resets count.
        LogUtils.e(TAG, "startTimerTask");
        count = 0;
        if (timer == null) {
            timer = new Timer(true);
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    switch (count) {
                        case 50:
                            // 第50次发送不带类型的空消息
                            break;
                        case 85:
                            message.what = CHECK_FAULT_REQUEST;
                            break;
                        case 100:
                            message.what = CHECK_FAULT_COMPLETE;
                            break;
                        default:
                            message.what = CHECK_FAULT_RADIAL_PROGRESS_FLUSH;
                            break;
                    }
                    if (myHandler != null) {
                        myHandler.sendMessage(message);
                    }
                    count += 1;
                }
            };
            //启动定时器
            if (timer != null && task != null) {
                timer.schedule(task, 200, 180);
            }
        }
    }

    /**
     * Reaches the activity through a WeakReference and drops messages once it is gone. The timer's
     * messages arrive on the thread that created myHandler, where the check methods run.
     */
    private class MyHandler extends Handler {

        private final WeakReference<JsBaseActivity> mActivity;

        public MyHandler(JsBaseActivity jsBaseActivity) {
            mActivity = new WeakReference<>(jsBaseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (mActivity.get() == null) {
                return;
            }
            if (msg.what == CHECK_FAULT_REQUEST) {
                mActivity.get().checkRequest();
            } else if (msg.what == CHECK_FAULT_STOP) {
                mActivity.get().stopCheck();
            } else if (msg.what == CHECK_FAULT_COMPLETE) {
                mActivity.get().checkComplete();
            } else if (msg.what == CHECK_FAULT_RADIAL_PROGRESS_FLUSH) {
                if (!mActivity.get().CheckComplete) {
                }
            }
        }

    }

    /**
     * 关闭timer
     */
    private void cancelTimer() {
        // Both are set to null so the next startTimerTask builds a new Timer and task, since a
        // cancelled Timer cannot schedule again.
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
     * Sends a BaseResponse with code '900' and the given message, after stopping the timer and its
     * queued ticks.
     */
    private void displayErrorResult(String errorMessage) {
        cancelTimer();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (callBackFunction != null) {
            BaseResponse response = new BaseResponse();
            response.setErrorMessage(errorMessage);
            response.setResultCode("900");
            LogUtils.e("callBackFunction.onCallBack", "@content=" + ProjectionApplication.getGson().toJson(response));
            callBackFunction.onCallBack(ProjectionApplication.getGson().toJson(response));
        }
    }

    /**
     * Sends the stored fault-list reply as it is, with the server's own code, so the page sees
     * codes such as '283' or '284' directly.
     */
    private void displayErrorResult() {
        LogUtils.e(TAG, "displayErrorResult");
        cancelTimer();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (callBackFunction != null) {
            LogUtils.e("callBackFunction.onCallBack", "@content=" + ProjectionApplication.getGson().toJson(mQueryCarFaultListResponse));
            callBackFunction.onCallBack(ProjectionApplication.getGson().toJson(mQueryCarFaultListResponse));
        }
    }

    /**
     * Stops the timer and sends the stored reply; a null reply is serialized by Gson as null.
     */
    private void displayCheckResult() {
        LogUtils.e(TAG, "displayCheckResult");
        cancelTimer();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (callBackFunction != null) {
            LogUtils.e("callBackFunction.onCallBack", "@content=" + ProjectionApplication.getGson().toJson(mQueryCarFaultListResponse));
            callBackFunction.onCallBack(ProjectionApplication.getGson().toJson(mQueryCarFaultListResponse));
        }
    }

    /**
     * Maps the platform name to the page's names. 'WEIXIN_CIRCLE' is tested before 'WEIXIN', and
     * 'QZONE' before 'QQ', because the shorter names are contained in the longer ones; for example
     * 'WEIXIN_CIRCLE' gives 'wechatMoments'. Unknown names pass through unchanged. The result code
     * is '100' or '900'.
     */
    @Override
    public void onShareCallBack(boolean isSuccess, String socialMedia) {

        if (callBackFunction != null) {
            JS_Share share = new JS_Share();
            if (isSuccess) {
                share.resultCode = "100";
            } else {
                share.resultCode = "900";
            }
            if (socialMedia != null) {
                if (socialMedia.contains("WEIXIN_CIRCLE")) {
                    share.position = "wechatMoments";
                } else if (socialMedia.contains("WEIXIN")) {
                    share.position = "wechat";
                } else if (socialMedia.contains("QZONE")) {
                    share.position = "qqSpace";
                } else if (socialMedia.contains("QQ")) {
                    share.position = "qq";
                } else {
                    share.position = socialMedia;
                }
            }
            callBackFunction.onCallBack(ProjectionApplication.getGson().toJson(share));
        }
    }

    /**
     * Only bridgeType is read from the payload; each route parses the raw data string again for
     * its own fields.
     */
    class JsData {
        String bridgeType;
    }


}
