/*
 * Hosts a JavaScript-bridge WebView inside a fragment and answers the page's requests with native
 * data or native screens. Every request arrives through the single "jsBridgeHandler", is parsed
 * only for its bridgeType, and is dispatched to one helper. Helpers that can answer at once call
 * the CallBackFunction directly. The others first store it in cameraCallBack, payInfoCallBack or
 * callBackFunction, then start an activity or a network call, and answer later from
 * onActivityResult, an HTTP callback or mHandler. Because those three fields are shared, a later
 * request of the same kind replaces the callback of an earlier one that has not been answered yet.
 */
package cn.melsavan.icfw.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.AlbumActivity;
import cn.melsavan.icfw.activity.AppointmentCarSelectActivity;
import cn.melsavan.icfw.activity.CarAddByPlateActivity;
import cn.melsavan.icfw.activity.CarFriendActivity;
import cn.melsavan.icfw.activity.CarReplacementActivity;
import cn.melsavan.icfw.activity.CarTestDriveAppointmentActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.activity.LocationSelectActivity;
import cn.melsavan.icfw.activity.ProductExhibitionModelsCompareActivity;
import cn.melsavan.icfw.activity.ServiceActivity;
import cn.melsavan.icfw.activity.VehicleCalcActivity;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.CartItem;
import cn.melsavan.icfw.domain.CustomerData;
import cn.melsavan.icfw.domain.CustomerIntentionCarInfoData;
import cn.melsavan.icfw.domain.request.CreatCustomerRequest;
import cn.melsavan.icfw.domain.request.QueryPaymentStateRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarStateRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.QueryCarInfoRequest;
import cn.melsavan.icfw.domain.request.eCommerce.CreateSignedOrderRequest;
import cn.melsavan.icfw.domain.response.CreateSignedOrderResponse;
import cn.melsavan.icfw.domain.response.QueryCarInfoResponse;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryPaymentStateResponse;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.sharelib.ShareUtils;
import cn.melsavan.icfw.terminal.entity.ResultMessage;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SecurityActivity;
import cn.melsavan.icfw.utils.BackHandledFragment;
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
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import entity.ShareData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.JSWebUtil;
import utils.LMImageLoader;
import utils.LogUtils;

/**
 * Fragment whose back handling is driven by BackHandledFragment. mContext, mProgDialog and TAG are
 * not declared here and come from that base class.
 */
public class JsBaseFragmnet extends BackHandledFragment {
    /**
     * Root view inflated in onCreateView. initWebView looks the WebView up from it, so it must be
     * set first.
     */
    View view;
    /**
     * Bridge-enabled WebView. Every handler registration and every reload goes through this
     * instance.
     */
    BridgeWebView webView;
    /**
     * Debounce window, in milliseconds, for routerPay. A pay request that comes less than this
     * long after the previous one is ignored.
     */
    private final int SYSTEM_DELAY_TIME = 1500;
    /**
     * Time of the last pay request in epoch milliseconds. It starts at 0, so the first request
     * always passes the debounce check.
     */
    private long lastClickTime = 0;
    /**
     * Default car id, read once in onCreateView. dataCarInfo reports it and routerSelectCar uses
     * it to choose the selection mode.
     */
    protected String carId = "";
    /**
     * Request codes for the camera, album and appointment activities; onActivityResult switches on
     * them.
     */
    protected static final int REQUEST_CODE_CAMERA = 1;
    protected static final int REQUEST_CODE_LOCAL = 2;
    protected static final int REQUEST_CODE_APPOINTMENT = 3;

    /**
     * 相机拍摄的照片文件
     */
    protected File cameraFile;

    /**
     * Pending reply for location, car selection and plate entry, which all share this field.
     * Whichever of those requests came last receives the next matching result.
     */
    protected CallBackFunction callBackFunction;
    /**
     * Prefix that turns the Base64 JPEG text into a data URI the page can use directly as an image
     * source.
     */
    private final String marker = "data:image/jpg;base64,";
    /**
     * WeChat API handle created in onCreateView; weChatPay sends its PayReq through it.
     */
    private IWXAPI api;
    /**
     * payType values sent by the page: "0" selects Alipay, and routerPay sends every other value
     * to WeChat.
     */
    final String aliPayType = "0";
    final String weiChartPayType = "1";
    /**
     * Last share request parsed by routeShare. It is overwritten on each share.
     */
    private JS_ShareInfo jsShareInfo;
    /**
     * Reply for router_takePhoto, used by both the camera result and the album result.
     */
    CallBackFunction cameraCallBack;
    /**
     * Reply for router_pay. Only the payment-state query started from mHandler answers it.
     */
    CallBackFunction payInfoCallBack;

    /**
     * Created lazily on the first share and then reused; later shares only swap in new data.
     */
    private ShareUtils shareUtils = null;
    protected JSWebUtil.JS_TYPE js_type = JSWebUtil.JS_TYPE.PassOn;

    /**
     * originalUrl marks the page beyond which neither the back button nor onBackPressed navigates
     * back.
     */
    String url;
    String originalUrl;

    private ImageView loading;
    private View loadingLayout;
    private String paramUrl;

    /**
     * Plate type and number from the last plate-entry result. They are sent back into
     * CarAddByPlateActivity so the next entry starts prefilled.
     */
    private String plateNumberType = "0";
    private String plateNumber = "";
    private PermissionTool permissionTool;
    /**
     * True unless the user service reports a login when the view is created. Only the first
     * ShareUtils instance receives it.
     */
    private boolean isVistor = true;

    /**
     * The steps run in a fixed order. The view is inflated, the WeChat API and login flag are set
     * up, and then initWebView, initDialog and initJsBaseFunction run, because handler
     * registration needs the WebView and later HTTP callbacks need mProgDialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base result is discarded; this fragment always returns its own inflated layout.
        super.onCreateView(inflater,container,savedInstanceState);
        view = inflater.inflate(R.layout.js_webview_base_fragment, container, false);
        // Registers nothing. It only builds the API object that weChatPay later uses to send
        // requests.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        if (ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            isVistor = false;
        }
        loading = (ImageView) view.findViewById(R.id.loading);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loadingLayout);
        // Shows the animated loading drawable until onProgressChanged hides loadingLayout.
        LMImageLoader.loadImage(mContext,R.drawable.loading,new RequestOptions(),loading);
        // The id is fetched once here. Changes to the default car after creation are not seen by
        // dataCarInfo or routerSelectCar.
        carId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getDefaultCarId();
        initWebView();
        initDialog();
        initJsBaseFunction();
        // The on-screen back button uses the same rule as onBackPressed but returns nothing to the
        // host.
        Button button = (Button) view.findViewById(R.id.jsbackButton);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation stops at originalUrl. For example, with history A → B, where A
                // equals originalUrl, pressing the button on B goes back to A, and pressing it on
                // A does nothing.
                if (webView.canGoBack()&&!webView.getUrl().equals(originalUrl)) {
                    webView.goBack();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        LogUtils.e(TAG, "onResume");
        super.onResume();
    }

    /**
     * Binds the WebView, installs a DefaultHandler for messages without a registered handler,
     * enables DOM storage and application cache, and hides the loading overlay once loading
     * finishes.
     */
    public void initWebView() {
        webView = (BridgeWebView) view.findViewById(R.id.webView);
        webView.setDefaultHandler(new DefaultHandler());
        WebSettings ws = webView.getSettings();
        // setMediaPlaybackRequiresUserGesture only exists from API 17 on, so it is guarded by SDK
        // level and older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ws.setMediaPlaybackRequiresUserGesture(false);
        }
        ws.setDomStorageEnabled(true);
        // Caps the application cache at 1024 * 1024 * 8 = 8,388,608 bytes (8 MB).
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        // The cache path needs an attached activity. When none is attached, the path is left unset
        // while the cache is still enabled below.
        if (getActivity() != null) {
            String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
            ws.setAppCachePath(appCachePath);
        }
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The chrome client tracks page progress to hide the loading overlay and supplies
        // openFileChooser overloads for file inputs.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtils.e(TAG, "on page progress changed and progress is " + newProgress);
                // Only a full 100 hides the overlay. refresh() makes it visible again before
                // reloading.
                if (newProgress == 100) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }

            // Both multi-argument openFileChooser variants ignore the accept type and capture hint
            // and forward to the single-argument one.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {

            }
        });
    }

    /**
     * Registers the only bridge handler the page uses. The page sends JSON whose bridgeType picks
     * the action, and the rest of the same JSON string is passed to the helper as its input.
     */
    public void initJsBaseFunction() {
        webView.registerHandler("jsBridgeHandler", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(TAG, "jsBridgeHandler data = " + data);
                // Only bridgeType is read at this stage. Each helper parses the full data string
                // again for its own fields.
                JsData jsData = null;
                try {
                    jsData = ProjectionApplication.getGson().fromJson(data, JsData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Malformed JSON or a missing or empty bridgeType shows a toast and returns
                // without calling function, so that page request gets no reply.
                if (jsData == null || TextUtils.isEmpty(jsData.bridgeType)) {
                    ToastUtil.showToast(mContext, "bridgeType不明确");
                    return;
                }
                LogUtils.e(TAG, "jsBridgeHandler bridgeType = " + jsData.bridgeType);
                // Cases that call function here reply at once. Cases that store function in a
                // field reply later from an activity result or an HTTP callback. The rest never
                // reply.
                switch (jsData.bridgeType) {
                    case "data_loginStatus": {//公共
                        // Synchronous reply with the user, shop and default car ids as JSON.
                        function.onCallBack(dataLoginStatus());
                    }
                    break;
                    case "data_commonConfig": {
                        function.onCallBack(dataCommonConfig());
                    }
                    break;
                    case "data_carInfo": {//车辆cai id
                        function.onCallBack(dataCarInfo());
                    }
                    break;
                    case "data_address": {
                        doDataAddress(function);
                    }
                    break;
                    case "router_login":
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                        break;
                    case "router_crossWebView": {
                        routerCrossWebView(data);
                    }
                    break;
                    case "router_takePhoto": {
                        // Stored before the dialog opens, because the pictures come back later
                        // through onActivityResult with REQUEST_CODE_CAMERA or REQUEST_CODE_LOCAL.
                        cameraCallBack = function;
                        routerTakePhoto(data);
                    }
                    break;
                    case "router_naviToShop": {
                        routerNaviToShop(data);
                    }
                    break;
                    case "router_callCustomerService": {
                        routerCallCustomerService();
                    }
                    break;
                    case "router_pay": {
                        payInfoCallBack = function;
                        routerPay(data);
                    }
                    break;
                    case "route_share": {
                        routeShare(data);
                    }
                    break;
                    case "route_location": {
                        // Location, car selection and plate entry all overwrite callBackFunction.
                        // If two of them run before a result arrives, only the later one is
                        // answered.
                        callBackFunction = function;
                        routeLocation();
                    }
                    break;
                    case "router_compareProduct": {
                        routerCcompareProduct(data);
                    }
                    break;
                    case "router_calculateCarPrice": {
                        routerCalculateCarPrice(data);
                    }
                    break;
                    case "router_driveAppointment": {
                        routerDriveAppointment(data);
                    }
                    break;
                    case "router_replacement": {
                        routerReplacement(data);
                    }
                    break;
                    case "router_callOthers": {
                        routerCallOthers(data);
                    }
                    break;
                    case "router_setPayPassword": {
                        routerSetPayPassword();
                    }
                    break;
                    case "router_makeAppointmentOrder": {
                        routerMakeAppointmentOrder(data);
                    }
                    break;
                    case "router_selectCar": {
                        callBackFunction = function;
                        routerSelectCar();
                    }
                    break;
                    case "data_getCarNumber": {
                        callBackFunction = function;
                        dataGetCarNumber();
                    }
                    break;
                    case "data_getLatLng": {
                        function.onCallBack(dataGetLatLng());
                    }
                    break;
                    case "router_service": {
                        routerService();
                    }
                    break;
                    case "route_carFriends": {
                        routeCarFriends();
                    }
                    break;

                    // An unknown bridgeType is ignored silently, and the page gets no callback.
                    default:
                        break;
                }
            }

        });
    }

    private void routerSetPayPassword() {
        startActivity(new Intent(mContext, SecurityActivity.class));
    }

    /**
     * Reads ProductID from the JSON and opens the replacement screen. A missing key throws
     * JSONException, which is only logged, so nothing opens.
     */
    private void routerReplacement(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String productID = jsonObject.getString("ProductID");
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
     * Parses orderId and payType with Gson and starts Alipay for payType "0" or WeChat for any
     * other value. The result of this call goes to the page asynchronously through
     * payInfoCallBack.
     */
    private void routerPay(String data) {
        LogUtils.e("PayActivity", "input:" + data);
        long nowTime = System.currentTimeMillis();
        // Debounce example: a request at t=1000 ms after a previous one at t=0 gives 1000 < 1500
        // and is skipped. Because lastClickTime is still updated to 1000, a further tap at t=2000
        // is also skipped.
        if (nowTime - lastClickTime >= SYSTEM_DELAY_TIME) {
            // payInfo is a field rather than a local because mHandler reads its orderId and
            // payType when the Alipay result arrives.
            payInfo = new Gson().fromJson(data, JS_PayInfo.class);
            if (payInfo != null) {
                // Any payType other than "0", including an empty one, goes to WeChat.
                if (aliPayType.equals(payInfo.payType)) {
                    aliPay(payInfo.orderId);
                } else {
                    weChatPay(payInfo.orderId);
                }
            }
        }
        // Runs for skipped requests too, so each tap restarts the 1500 ms window.
        lastClickTime = nowTime;
    }


    /**
     * Opens car selection for result 326. When it returns with result code 326 and a carId,
     * onActivityResult calls loadTitleMyCarData, which answers callBackFunction.
     */
    private void routerSelectCar() {
        Intent intent2 = new Intent(mContext, AppointmentCarSelectActivity.class);
        // chooseType 2 is used when the user has no default car, and 1 when a default car exists.
        // The inline note says adding a car is blocked in the latter case.
        if (TextUtils.isEmpty(carId)) {
            intent2.putExtra("chooseType", 2);
        } else {
            intent2.putExtra("chooseType", 1); //如果有carid 不能添加车更改
        }
        intent2.putExtra("from", 326);
        startActivityForResult(intent2, 326);
    }

    /**
     * Builds CartItems from the JSON cartItems array. Type "1" returns them to the hosting
     * activity and closes it. Type "0" opens another JsBaseActivity for REQUEST_CODE_APPOINTMENT.
     * Any other type does nothing.
     */
    private void routerMakeAppointmentOrder(String data) {
        LogUtils.e("router_makeAppointmentOrder", data);
        List<CartItem> cartItems = new ArrayList<>();
        Intent intent3 = new Intent();
        // type starts empty, so a JSON error, which leaves it unset, falls through both branches
        // and nothing happens.
        String type = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            type = jsonObject.getString("type");
            JSONArray cartJson = jsonObject.getJSONArray("cartItems");
            for (int i = 0; i < cartJson.length(); i++) {
                CartItem cartItem = new Gson().fromJson(cartJson.get(i).toString(), CartItem.class);
                cartItems.add(cartItem);
            }
            // The ArrayList is cast to Serializable so it can be stored as a single extra. Each
            // CartItem must itself be Serializable for this to succeed.
            intent3.putExtra("cartItems", (Serializable) cartItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Result OK with the cart items lets the activity that started this screen read them.
        // finish() then closes the hosting activity.
        if ("1".equals(type)) {
            getActivity().setResult(Activity.RESULT_OK, intent3);
            getActivity().finish();
        } else if ("0".equals(type)) {
            intent3.setClass(mContext, JsBaseActivity.class);
            intent3.putExtra("carSelectType", 315);
            startActivityForResult(intent3, REQUEST_CODE_APPOINTMENT);
        }
    }


    /**
     * Dials the phone number from the JSON. When a productId is also present, it first posts a
     * create-customer request tagged with that product as an intention car.
     */
    private void routerCallOthers(String data) {
        LogUtils.e(TAG, "data = " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String phoneNumber = jsonObject.getString("phone");
            String productId = "";
            // productId is optional. A missing key is logged and leaves it empty, which skips the
            // customer request but still dials.
            try {    //不存在
                productId = jsonObject.getString("productId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty phone shows a toast and dials nothing. A missing phone key throws and ends
            // in the outer catch.
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (!TextUtils.isEmpty(productId)) {
                    CreatCustomerRequest request = new CreatCustomerRequest();
                    CustomerData customer = new CustomerData();
                    TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
                    // The customer's mobile is taken from the device's own line number via
                    // TelephonyManager, not from the page data.
                    String phoneNumber2 = tm.getLine1Number();
                    customer.setMobile(phoneNumber2);
                    customer.setRegisterType("0");
                    customer.setChannel("1");
                    List<CustomerIntentionCarInfoData> customerIntentionCarInfo = new ArrayList<>();
                    CustomerIntentionCarInfoData info = new CustomerIntentionCarInfoData();
                    info.setProductId(productId);
                    customerIntentionCarInfo.add(info);
                    customer.setIntentionCars(customerIntentionCarInfo);
                    request.setCustomer(customer);
                    // Fire-and-forget post. The empty callback ignores both success and failure,
                    // and the call below starts regardless of the outcome.
                    LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
                    });
                }
                // ACTION_CALL places the call directly rather than opening the dialer. If starting
                // it throws, the outer catch only logs the error.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data2 = Uri.parse("tel:" + phoneNumber);
                intent.setData(data2);
                startActivity(intent);
            } else {
                ToastUtil.showToast(mContext, mContext.getString(R.string.phoneNotUseable));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads ProductID and opens the test-drive appointment screen for it. Parse errors are logged
     * and nothing opens.
     */
    private void routerDriveAppointment(String data) {
        LogUtils.e(TAG, "##router_driveAppointment data=" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String productID = jsonObject.getString("ProductID");
            Intent intent2 = new Intent(mContext, CarTestDriveAppointmentActivity.class);
            intent2.putExtra("productID", productID);
            mContext.startActivity(intent2);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the car-friend screen and passes this fragment's TAG as the "from" extra.
     */
    private void routeCarFriends() {
        Intent intent2 = new Intent();
        intent2.setClass(getActivity(), CarFriendActivity.class);
        intent2.putExtra("from", TAG);
        startActivity(intent2);
    }

    /**
     * Delegates customer service to whatever role RoleManager resolves. When no role is resolved,
     * the request does nothing.
     */
    private void routerCallCustomerService() {
        RoleManager roleManager = new RoleManager(mContext);
        BaseRole role = roleManager.getRole();
        if (role != null) {
            role.doFuction(BaseRole.FUNCTION_ENUM.OnlineHelp, null);
        }
    }

    /**
     * Last parsed pay request, shared between routerPay and mHandler.
     */
    JS_PayInfo payInfo;

    /**
     * Gson maps the page's orderId and payType keys onto these fields by name. Both fields stay
     * empty when a key is absent.
     */
    class JS_PayInfo {
        String orderId = "";
        String payType = "";

        @Override
        public String toString() {
            return "订单类型" + orderId + " 支付类型:" + payType;
        }
    }

    /**
     * Receives the Alipay result map on the Looper of the thread that created the fragment. It
     * then asks the server for the authoritative payment state of payInfo's order and passes that
     * state to the page.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            QueryPaymentStateRequest request = new QueryPaymentStateRequest();
            // Uses the current payInfo field, so a newer routerPay call made before this message
            // arrives changes which order is queried.
            request.setOrderId(payInfo.orderId);
            // The query type mirrors the pay type: "0" for Alipay and "1" for everything else.
            if (aliPayType.equals(payInfo.payType)) {
                request.setType("0");
            } else {
                request.setType("1");
            }
            LogUtils.d("PayActivity", "requestStr = " + ProjectionApplication.getGson().toJson(request));
            // Ten-second timeout. The progress dialog is shown in onPreStart and cancelled in
            // onFinish.
            LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    // An HTML page instead of JSON is treated as a service error before Gson runs,
                    // so the HTML is never parsed as a response.
                    if (content.contains("<!DOCTYPE html")) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                        return;
                    }
                    LogUtils.d("PayActivity", "onSuccess = " + content);
                    QueryPaymentStateResponse response = ProjectionApplication.getGson().fromJson(content, QueryPaymentStateResponse.class);
                    // Only result code "100" answers the page, with the server's resultStatus.
                    // Other codes show an error prompt and leave payInfoCallBack unanswered.
                    if ("100".equals(response.getResultCode())) {
                        payInfoCallBack.onCallBack(response.getResultStatus());
                    } else {
                        ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                    }
                }

                @Override
                public void onFailure(int resultCode, String content) {
                    super.onFailure(resultCode, content);
                    ToastUtil.showToast(mContext, mContext.getString(R.string.submit_failed_alert));
                }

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
            });
        }
    };



    /**
     * Asks the server to sign the order for Alipay (type "0", 30 s timeout). On code "100" it runs
     * the SDK pay call off the main thread and forwards the result to mHandler.
     */
    void aliPay(String orderId) {
        CreateSignedOrderRequest request = new CreateSignedOrderRequest();
        request.setType("0");
        request.setOrderId(orderId);
        LogUtils.d("PayActivity", "requestStr = " + new Gson().toJson(request));
        // The empty onPreStart and onFinish overrides mean no progress dialog is shown while the
        // order is being signed.
        LmkjHttpUtil.post(request, 30000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int resultCode, String content) {
                super.onFailure(resultCode, content);
                ToastUtil.showToast(mContext, mContext.getString(R.string.submit_failed_alert));
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtils.d("PayActivity", "onSuccess = " + content);
                // The signature field holds the complete order string that the pay SDK expects.
                CreateSignedOrderResponse response = new Gson().fromJson(content, CreateSignedOrderResponse.class);
                if ("100".equals(response.getResultCode())) {
                    final String orderInfo = response.getSignature();
                    // payV2 blocks until the pay flow ends, so it runs on a new thread. The true
                    // argument asks the SDK to show its loading UI.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(getActivity());
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            // The raw result map travels in msg.obj. mHandler casts it back to
                            // Map<String, String> for PayResult.
                            Message msg = new Message();
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    // A plain Thread is started for each payment. Nothing joins it or keeps a
                    // reference to it.
                    payThread.start();
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }
        });
    }


    /**
     * Asks the server for WeChat prepay parameters (type "1", 10 s timeout) and hands them to the
     * WeChat app through api. The page gets no reply from this method.
     */
    @SuppressLint("ShowToast")
    void weChatPay(String orderId) {
        CreateSignedOrderRequest request = new CreateSignedOrderRequest();
        request.setType("1");
        request.setOrderId(orderId);
        LogUtils.d("PayActivity", "weChatPay requestStr = " + new Gson().toJson(request));
        // As with Alipay, the empty onPreStart and onFinish overrides show no progress while the
        // request runs.
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int resultCode, String content) {
                super.onFailure(resultCode, content);
                ToastUtil.showToast(mContext, mContext.getString(R.string.submit_failed_alert));
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtils.d("PayActivity", "weChatPay onSuccess = " + content);
                CreateSignedOrderResponse response = new Gson().fromJson(content, CreateSignedOrderResponse.class);
                // Only code "100" starts payment. Other codes show the server's error through
                // ErrorPrompt.
                if ("100".equals(response.getResultCode())) {
                    // Every PayReq field is copied unchanged from the server response, so the
                    // server alone decides the appId, prepay id, nonce, timestamp, package and
                    // sign.
                    PayReq request = new PayReq();
                    request.appId = response.getAppid();
                    request.partnerId = response.getPartnerid();
                    request.prepayId = response.getprepayid();
                    request.nonceStr = response.getNoncestr();
                    request.timeStamp = response.getTimestamp();
                    request.packageValue = response.getPack();
                    request.sign = response.getSignature();
                    Toast.makeText(mContext, "正常调起支付", Toast.LENGTH_SHORT).show();
                    // sendReq only hands the request to the WeChat app. The payment outcome is not
                    // handled anywhere in this class.
                    api.sendReq(request);
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Opens the model comparison screen with a one-element compareList that holds the page's
     * ProductID.
     */
    private void routerCcompareProduct(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String productID = jsonObject.getString("ProductID");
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
     * Opens the price calculator for ProductID and marks the entry point with
     * Common.CAR_SELECT_ACTIVITY.
     */
    private void routerCalculateCarPrice(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String productID = jsonObject.getString("ProductID");
            Intent vehicleActivityCalc = new Intent(mContext, VehicleCalcActivity.class);
            vehicleActivityCalc.putExtra("from", Common.CAR_SELECT_ACTIVITY);
            vehicleActivityCalc.putExtra("productID", productID);
            mContext.startActivity(vehicleActivityCalc);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialized by Gson under the keys host and appname. appname is the running app's package
     * name, read when the object is created.
     */
    class JS_Host {
        String host = "";
        String appname = ProjectionApplication.getInstance().getPackageName();
    }

    private String dataCommonConfig() {
        JS_Host config = new JS_Host();
        config.host = "https://" + Common.getService(false);
        String configString = ProjectionApplication.getGson().toJson(config);
        LogUtils.e(TAG, "data_commonConfig = " + configString);
        return configString;
    }

    /**
     * One picture sent to the page. type is always "jpg" here, and data is the marker-prefixed
     * Base64 string.
     */
    class JS_Picture {
        String type = "";
        String data = "";
    }

    /**
     * Reads maxNum from the JSON and opens the picture source dialog with it.
     */
    private void routerTakePhoto(String data) {
        LogUtils.e("JS registerHandler", "##router_takePhoto=" + data);
        // Defaults to one picture. A missing key or a non-numeric value leaves it at 1, because
        // both exceptions are caught.
        int maxNum = 1;
        try {
            JSONObject jsonObject = new JSONObject(data);
            String maxNum2 = jsonObject.getString("maxNum");
            maxNum = Integer.parseInt(maxNum2);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse error, so the picker always opens.
        showPickDialog(maxNum);
    }

    /**
     * Opens plate entry prefilled with the last plate and type. The reply comes back in
     * onActivityResult under request 52.
     */
    private void dataGetCarNumber() {
        Intent intent = new Intent(mContext, CarAddByPlateActivity.class);
        // The first call sends an empty plate and type "0". Later calls send whatever the previous
        // plate entry returned.
        intent.putExtra("plateNumber", plateNumber);
        intent.putExtra("plateNumberType", plateNumberType);
        LogUtils.e(TAG, "plateNumber=" + plateNumber);
        LogUtils.e(TAG, "plateNumberType=" + plateNumberType);
        startActivityForResult(intent, 52);
    }

    /**
     * Reply for data_loginStatus. Gson writes these field names as the JSON keys.
     */
    class JS_UserInfo {
        String userId = "";
        String userName = "";
        String shopId = "";//shopId
        String carID = "";
    }

    /**
     * Reply for data_getLatLng. Coordinates are converted to strings before serialization.
     */
    class JS_LatLng {
        String latitude = "";
        String longitude = "";
        String address = "";
    }

    /**
     * Car data sent to the page. carNumber and plateNumber carry the same value in
     * loadTitleMyCarData, so pages reading either key work.
     */
    class JS_CarInfo {
        String carId = "";
        String carNumber = "";//车牌号
        String plateNumber = "";//车架号兼容H5
        String headUrl = "";
        String brand = "";
        String series = "";
        String type = "";
        String drivingRange = "";
    }

    /**
     * Gathers shop id, user id, default car id and user name from the user service each time it is
     * called, and returns them as JSON.
     */
    private String dataLoginStatus() {
        LogUtils.e(TAG, "##data_loginStatus 执行");
        JS_UserInfo userInfo = new JS_UserInfo();
        // These values are read fresh on each call, unlike the carId field, which is cached in
        // onCreateView.
        userInfo.shopId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId();
        userInfo.userId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
        userInfo.carID = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getDefaultCarId();
        userInfo.userName = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getUserName();
        LogUtils.e(TAG, "##shopId=" + userInfo.shopId + "#userId=" + userInfo.userId +
                "#userName=" + userInfo.userName + "#carID=" + userInfo.carID);
        String data = ProjectionApplication.getGson().toJson(userInfo);
        LogUtils.e(TAG, "##userInfoString=" + data);
        return data;
    }

    /**
     * Maps the page's share fields onto ShareData and opens the share board for the given
     * shareType.
     */
    private void routeShare(String data) {
        LogUtils.e(TAG, "##route_share data=" + data);
        jsShareInfo = new Gson().fromJson(data, JS_ShareInfo.class);
        // Replaces the mProgDialog created in initDialog with a new non-cancelable one that is
        // immediately cancelled, so it is ready to show but not visible.
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
        LogUtils.e(TAG, "##jsShareInfo=" + jsShareInfo.toString());
        ShareData newshareData = new ShareData();
        newshareData.setNeedHandle(jsShareInfo.needHandle);
        newshareData.setShareType(jsShareInfo.shareType);
        newshareData.setId(jsShareInfo.shareId);
        newshareData.setShareFuncName(jsShareInfo.shareTitle);
        newshareData.setShareImageUrl(jsShareInfo.shareThumImage);
        newshareData.setShareTitle(jsShareInfo.shareTitle);
        newshareData.setShareText(jsShareInfo.shareContent);
        newshareData.setTargetUrl(jsShareInfo.shareUrl);
        newshareData.setNeedOAuth(jsShareInfo.needOAuth);
        newshareData.setFromString(904);
        // shareType "12" and "1" replace the function name, which otherwise defaults to the share
        // title, with fixed localized labels.
        if ("12".equals(jsShareInfo.shareType)) {//产品详情
            newshareData.setShareFuncName(mContext.getString(R.string.productDetails));
        } else if ("1".equals(jsShareInfo.shareType)) {
            newshareData.setShareFuncName(mContext.getString(R.string.home_function_calssroom));
        }

        // ShareUtils is bound to the activity and visitor flag of its first use. Later shares only
        // update its data.
        if (shareUtils == null) {
            shareUtils = new ShareUtils(getActivity(), isVistor, newshareData);
        } else {
            shareUtils.upDateShareData(newshareData);
        }
        // The board is opened with the raw shareType string from the page.
        shareUtils.ShareBoard(jsShareInfo.shareType);
    }

    /**
     * Share request from the page. Gson fills these fields by name, and absent keys keep their
     * defaults. needHandle defaults to "true", while needOAuth is "true" or "false" as text.
     */
    public class JS_ShareInfo {
        public String shareTitle = "";
        public String shareContent = "";
        public String shareThumImage = ""; //路径
        public String shareType = "";
        public String shareId = "";
        public String needOAuth = ""; //需要鉴权 true or false
        public String shareUrl = "";
        public String needHandle = "true";

        @Override
        public String toString() {
            return "分享标题:" + shareTitle + " 分享内容:" + shareContent + "分享图片:" + shareThumImage + "类型:" + shareType
                    + "id:" + shareId + "需要鉴权" + needOAuth + "shareUrl" + shareUrl;
        }
    }

    /**
     * Carries the route and query part appended to the bundled index page.
     */
    class CrossWebView {
        String routeAndParams = "";
    }

    /**
     * For a logged-in user, opens a new JsBaseActivity on the bundled page plus routeAndParams.
     * Otherwise it goes to login.
     */
    private void routerCrossWebView(String data) {
        LogUtils.e(TAG, "router_crossWebView执行");
        // Login is checked on each call rather than read from isVistor, so a login made after the
        // view was created is seen.
        if (ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            try {
                CrossWebView jsObject = new Gson().fromJson(data, CrossWebView.class);
                Intent intent = new Intent(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.PassOn);
                intent.putExtra("url", "file:///android_asset/dist/index.html" + jsObject.routeAndParams);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        }
    }

    /**
     * Only bridgeType is declared, so Gson ignores every other key when dispatching.
     */
    class JsData {
        String bridgeType;
    }

    /**
     * Coordinates arrive as strings and are parsed with Double.valueOf when they are used.
     */
    class Location {
        String lat = "";
        String lon = "";
    }

    /**
     * Destination sent by the page. When location is missing, routerNaviToShop falls back to the
     * stored shop.
     */
    class NaviToShopData {
        Location location;
    }

    /**
     * Routes from the current location to a destination. It uses an installed map app when one is
     * found and falls back to web navigation otherwise.
     */
    private void routerNaviToShop(String data) {
        LatLng latLng = null;
        LatLng latLngCur = null;
        try {
            // The destination comes from the page's location, or from the shop data saved in the
            // user service when the page sends no location.
            NaviToShopData pointInfo = new Gson().fromJson(data, NaviToShopData.class);
            if (pointInfo != null && pointInfo.location != null) {
                latLngCur = new LatLng(LocationDataHelper.getLatitude(getContext()), LocationDataHelper.getLontitude(getContext()));
                latLng = new LatLng(Double.valueOf(pointInfo.location.lat), Double.valueOf(pointInfo.location.lon));
            } else {
                // This fallback needs ShopData with numeric latitude and longitude strings. An
                // empty or null value throws and ends in the toast below.
                ShopData shopData = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getShopData();
                latLngCur = new LatLng(LocationDataHelper.getLatitude(getContext()), LocationDataHelper.getLontitude(getContext()));
                latLng = new LatLng(Double.valueOf(shopData.getLatitude()), Double.valueOf(shopData.getLongitude()));
            }
        } catch (Exception e) {
            // On any parsing failure the toast is shown and the method returns before any
            // navigation is attempted.
            e.printStackTrace();
            ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
            return;
        }
        try {
            // Chooses between launching the installed app with an intent URI and opening web
            // navigation.
            if (CommonUitl.isAvilible(mContext, "com.baidu.BaiduMap")) {
                try {
                    // The URI embeds origin and destination as latlng pairs, driving mode and the
                    // current city as region, and the #Intent suffix fixes scheme and package.
                    // Failures here are only logged.
                    Intent intent = Intent.parseUri("intent://map/direction?origin=latlng:" +
                            latLngCur.latitude + "," +
                            latLngCur.longitude + "|name:从这里开始" +
                            "&destination=latlng:" +
                            latLng.latitude + "," +
                            latLng.longitude + "|name:到这里结束" +
                            "&mode=driving" +
                            "&region=" +
                            LocationDataHelper.getCurrentCity(getContext()) +
                            "&referer=Autohome|GasStation" +
                            "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                    startActivity(intent); //启动调用
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without the app, NaviParaOption carries both points into the SDK's web
                // navigation.
                try {
                    // The SDK's "navigation not supported" exception gets its own message. Any
                    // other error shows the generic service error.
                    BaiduMapNavigation.openWebBaiduMapNavi(new NaviParaOption()
                            .startPoint(latLngCur).endPoint(latLng), mContext);
                } catch (BaiduMapAppNotSupportNaviException e) {
                    ToastUtil.showToast(mContext,getString(R.string.BaiduMapAppNotSupportNaviException));
                } catch (Exception e) {
                    ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            //跳转错误
            ToastUtil.showToast(mContext, "服务错误");
        }

    }

    /**
     * Synchronous reply with the cached coordinates and an address made by joining province, city,
     * district and street with no separators.
     */
    private String dataGetLatLng() {
        JS_LatLng latLng = new JS_LatLng();
        latLng.latitude = String.valueOf(LocationDataHelper.getLatitude(getContext()));
        latLng.longitude = String.valueOf(LocationDataHelper.getLontitude(getContext()));
        // For example, province "P", city "C", district "D" and street "S" give the address
        // "PCDS".
        latLng.address = LocationDataHelper.getCurrentProvince(getContext()) + LocationDataHelper.getCurrentCity(getContext()) +
                LocationDataHelper.getCurrentDistrict(getContext()) + LocationDataHelper.getCurrentStreet(getContext());
        String data = ProjectionApplication.getGson().toJson(latLng);
        LogUtils.e(TAG, "##LatLngInfoString=" + data);
        return data;
    }

    /**
     * Reply for data_address: the car's last reported position and the user's current position.
     */
    class JS_Address {
        JS_AddressData car;
        JS_AddressData person;
    }

    class JS_AddressData {
        JS_Position position;
        String address = "";
    }

    class JS_Position {
        String lat = "";
        String lng = "";
    }

    /**
     * Wraps the cached carId in a ResultMessage with code "100". The other JS_CarInfo fields stay
     * empty strings.
     */
    private String dataCarInfo() {
        // The reply always carries code "100", even when carId is empty.
        ResultMessage resultMessage = new ResultMessage("100");
        JS_CarInfo carInfo = new JS_CarInfo();
        carInfo.carId = carId;
        resultMessage.setData(carInfo);
        LogUtils.e(TAG, "##carId=" + carInfo.carId);

        String data = ProjectionApplication.getGson().toJson(resultMessage);
        LogUtils.e(TAG, "##carInfoString=" + data);
        return data;
    }

    /**
     * Queries the default car's state and replies with two positions. The car's comes from the
     * server, and the person's comes from local location data. function is answered on both
     * success and failure.
     */
    private void doDataAddress(final CallBackFunction function) {
        LogUtils.e(TAG, "data_address 执行");
        QueryCarStateRequest queryCarStateRequest = new QueryCarStateRequest();
        // The car id is read from the user service at request time, not from the cached carId
        // field.
        queryCarStateRequest.setCarId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getDefaultCarId());
        LmkjHttpUtil.post(queryCarStateRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // On failure the car entry has empty strings, so the page still receives both keys.
            @Override
            public void onFailure(int resultCode, String content) {
                super.onFailure(resultCode, content);
                JS_Address address = new JS_Address();
                JS_Position carPosition = new JS_Position();
                carPosition.lat = "";
                carPosition.lng = "";
                JS_AddressData car = new JS_AddressData();
                car.position = carPosition;
                car.address = "";
                address.car = car;
                String addressInfo = LocationDataHelper.getCurrentProvince(getContext()) + LocationDataHelper.getCurrentCity(getContext())+
                        LocationDataHelper.getCurrentDistrict(getContext())+LocationDataHelper.getCurrentStreet(getContext());
                JS_Position pesonPosition = new JS_Position();
                pesonPosition.lat = String.valueOf(LocationDataHelper.getLatitude(getContext()));
                pesonPosition.lng = String.valueOf(LocationDataHelper.getLontitude(getContext()));
                JS_AddressData person = new JS_AddressData();
                person.position = pesonPosition;
                person.address = addressInfo;
                address.person = person;
                String string = ProjectionApplication.getGson().toJson(address);
                function.onCallBack(string);
            }

            // On code "100" with a car state, the car gets the server's coordinates and address.
            // Code "100" without a car state leaves address.car null. Any other code, or a null
            // response, gives an empty car entry.
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                QueryCarStateResponse response = ProjectionApplication.getGson().fromJson(content, QueryCarStateResponse.class);
                JS_Address address = new JS_Address();
                // The null checks cover a response that Gson returned as null and a missing result
                // code.
                if (response != null && response.getResultCode() != null && response.getResultCode().equals("100")) {
                    CarStateData carState = response.getCarState();
                    if (carState != null) {
                        JS_Position carPosition = new JS_Position();
                        carPosition.lat = carState.getLatitude();
                        carPosition.lng = carState.getLongitude();
                        JS_AddressData car = new JS_AddressData();
                        car.position = carPosition;
                        car.address = carState.getAddress();
                        address.car = car;
                    }
                }else{
                    // Same empty car entry as in onFailure, so the page sees the same shape for
                    // server errors.
                    JS_Position carPosition = new JS_Position();
                    carPosition.lat = "";
                    carPosition.lng = "";
                    JS_AddressData car = new JS_AddressData();
                    car.position = carPosition;
                    car.address = "";
                    address.car = car;
                }

                // The person entry is built the same way as in dataGetLatLng, from cached location
                // data.
                String addressInfo = LocationDataHelper.getCurrentProvince(getContext()) + LocationDataHelper.getCurrentCity(getContext())+
                        LocationDataHelper.getCurrentDistrict(getContext())+LocationDataHelper.getCurrentStreet(getContext());
                JS_Position pesonPosition = new JS_Position();
                pesonPosition.lat = String.valueOf(LocationDataHelper.getLatitude(getContext()));
                pesonPosition.lng = String.valueOf(LocationDataHelper.getLontitude(getContext()));
                JS_AddressData person = new JS_AddressData();
                person.position = pesonPosition;
                person.address = addressInfo;
                address.person = person;

                String string = ProjectionApplication.getGson().toJson(address);
                LogUtils.e(TAG, string);
                function.onCallBack(string);
            }
        });
    }

    /**
     * Opens the service screen through mContext. No result is returned to this fragment.
     */
    private void routerService() {
        Intent intent = new Intent(mContext, ServiceActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens location selection for request 904. The selected position string is passed unchanged
     * to callBackFunction.
     */
    private void routeLocation() {
        Intent intent = new Intent(mContext, LocationSelectActivity.class);
        intent.putExtra("from", 904);
        // 904 is used as both the "from" extra and the request code that onActivityResult matches.
        startActivityForResult(intent, 904);
    }

    /**
     * Offers album or camera. Album passes maxNum as the picture limit, while camera always
     * produces a single photo.
     */
    private void showPickDialog(final int maxNum) {
        final CommonTextAlertDialog dialog = new CommonTextAlertDialog(mContext);
        dialog.setTitle(mContext.getString(R.string.Common_add_picture));
        // Album selection starts with zero pictures and an empty preselected list, and returns in
        // REQUEST_CODE_LOCAL.
        dialog.setNegativeButton(mContext.getString(R.string.Common_album), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //进入相册
                ArrayList<ImageItem> homeworkDetailList = new ArrayList<>();
                // AlbumActivity must reply with result code Common.AlbumActivity and an "images"
                // extra, or onActivityResult ignores the reply.
                Intent intent = new Intent(mContext, AlbumActivity.class);
                intent.putExtra("pictureMaxNum", maxNum);
                intent.putExtra("pictureNum", 0);
                intent.putExtra("images", homeworkDetailList);
                startActivityForResult(intent, REQUEST_CODE_LOCAL);
            }
        });
        // The dialog is dismissed before the permission check, so a denied camera still closes it.
        dialog.setPositiveButton(mContext.getString(R.string.Common_take_photo), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionTool == null) {
                    permissionTool = new PermissionTool();
                }
                dialog.dismiss();
                // When the camera cannot be used, PermissionTool shows its own dialog and no
                // capture starts.
                if(permissionTool.isCameraCanUse()) {
                    selectPicFromCamera();// 点击照相图标
                }
                else {
                    permissionTool.showUnableDialog(getActivity());
                }
            }
        });
    }


    /** 点击照相图标 */
    protected void selectPicFromCamera() {
        // The file name is the current time in milliseconds plus ".jpg", under
        // MelsaVan/MelsaVanImages in external storage. The field keeps the path, because the
        // camera result intent does not carry it.
        cameraFile = new File(Environment.getExternalStorageDirectory() + "/" + "MelsaVan/MelsaVanImages/",
                System.currentTimeMillis() + ".jpg");
        // 确保文件夹路径存在
        cameraFile.getParentFile().mkdirs();
        // EXTRA_OUTPUT makes the camera write the full image to cameraFile, which onActivityResult
        // then reads from disk.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }


    /**
     * Creates a non-cancelable progress dialog and cancels it at once, so mProgDialog is never
     * null for the HTTP callbacks that show it.
     */
    public void initDialog() {
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    /**
     * Returns true only when the WebView went back, so the host handles back itself on the first
     * page or on originalUrl.
     */
    @Override
    public boolean onBackPressed() {
        // Same rule as the on-screen back button: history exists and the current URL is not
        // originalUrl.
        if (webView.canGoBack()) {
            if (!webView.getUrl().equals(originalUrl)){
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads the page and shows the loading overlay again. onProgressChanged hides it once
     * progress reaches 100. Both views are null-checked because refresh can be called before
     * onCreateView.
     */
    @Override
    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        LogUtils.e(TAG, "reload");
    }

    /**
     * Dismisses the progress dialog before teardown so it does not outlive the fragment's window.
     */
    @Override
    public void onDestroy() {
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

    //处理拍照 和 相册
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result is first passed to the share SDK so share flows started by ShareUtils
        // receive their callbacks. The request code then routes the result to the waiting bridge
        // callback.
        super.onActivityResult(requestCode, resultCode, intent);
        // The UMShareAPI call runs for every request code, including those handled below.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, intent);
        // Codes 904, 326 and 52 match the literals used by routeLocation, routerSelectCar and
        // dataGetCarNumber.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:  //拍照
                LogUtils.e("onActivityResult", "##onActivityResult =拍照");
                // A cancelled capture, or a fragment recreated without cameraFile, sends nothing
                // to the page.
                if (resultCode == Activity.RESULT_OK && cameraFile != null) {
                    String photoPath = cameraFile.getAbsolutePath();
                    if (photoPath != null && !photoPath.isEmpty()) {
                        // compressBitmap returns null when the file is missing or decoding fails.
                        // In that case the page gets no reply, but the gallery is still updated
                        // below.
                        Bitmap bitmap = compressBitmap(photoPath);
                        if (bitmap != null) {
                            LogUtils.e("onActivityResult", "##onActivityResult bitmap=不为空");
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // JPEG quality 60. This is a second compression on top of the one
                            // inside compressBitmap.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                            // Base64.DEFAULT inserts line breaks into the text, and the marker
                            // makes the whole string a data URI.
                            String data = marker + Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                            LogUtils.e("onActivityResult", "##onActivityResult bitmap=回调开始");
                            // The camera reply is a JSON array with exactly one picture.
                            if (cameraCallBack != null && data != null && !data.equals("")) {
                                JS_Picture picture = new JS_Picture();
                                List<JS_Picture> list = new ArrayList<JS_Picture>();
                                picture.type = "jpg";
                                picture.data = data;
                                list.add(picture);
                                String result = ProjectionApplication.getGson().toJson(list);
                                LogUtils.e("onActivityResult", "##onActivityResult result=" + result);
                                cameraCallBack.onCallBack(result);
                                LogUtils.e("onActivityResult", "##onActivityResult result=回调成功");
                            }
                        }
                    }
                    // Registers the saved photo with the media gallery whenever the capture
                    // succeeded, even if encoding failed.
                    ImageUtil.updateGallery(cameraFile);
                }
                break;
            case REQUEST_CODE_LOCAL:  //相册
                LogUtils.e("onActivityResult", "##onActivityResult =相册");
                // The album uses its own result code, not RESULT_OK, so any other code ends the
                // flow silently.
                if (resultCode == Common.AlbumActivity) {
                    try {
                        ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) intent.getSerializableExtra("images");
                        List<JS_Picture> list = new ArrayList<JS_Picture>();
                        // A missing image list sends nothing. A present list always sends a reply,
                        // which may be an empty array when every image was skipped.
                        if (imageList != null) {
                            for (ImageItem item : imageList) {
                                JS_Picture picture = new JS_Picture();
                                String imagePath = item.getImagePath();
                                // Items without a path are skipped, and so are items whose bitmap
                                // cannot be decoded, so the reply can hold fewer pictures than
                                // were chosen.
                                if (imagePath == null || imagePath.isEmpty()) {
                                    continue;
                                }
                                // Each image is decoded, scaled and encoded one at a time into the
                                // list that is sent.
                                Bitmap bitmap = compressBitmap(imagePath);
                                if (bitmap != null) {
                                    LogUtils.e("onActivityResult", "##onActivityResult bitmap=不为空");
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                                    String data = marker + Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                                    if (data != null && !data.equals("")) {
                                        picture.type = "jpg";
                                        picture.data = data;
                                        list.add(picture);
                                    }
                                }
                            }
                            // The whole album selection goes back in a single callback as a JSON
                            // array.
                            if (cameraCallBack != null) {
                                String result = ProjectionApplication.getGson().toJson(list);
                                LogUtils.e("onActivityResult", "##onActivityResult result=" + result);
                                cameraCallBack.onCallBack(result);
                                LogUtils.e("onActivityResult", "##onActivityResult result=回调成功");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // A successful appointment flow reloads the page so it shows the new state. This reply
            // does not go through any bridge callback.
            case REQUEST_CODE_APPOINTMENT: {
                if (resultCode == Activity.RESULT_OK) {
                    webView.reload();
                }
            }
            break;
            // The selected position string is passed unchanged. A null intent or extra sends
            // nothing.
            case 904: {
                // Common.SELECT_LOCATION_ACTIVITY is the result code LocationSelectActivity must
                // use for the selection to count.
                if (resultCode ==Common.SELECT_LOCATION_ACTIVITY && intent != null) {
                    String position = intent.getStringExtra("data");
                    if (position != null && callBackFunction != null) {
                        callBackFunction.onCallBack(position);
                    }
                }
            }
            break;
            // The car list replies with result code 326. An empty carId is ignored, so
            // callBackFunction stays unanswered.
            case 326: {
                if (resultCode == 326) {
                    String carId2 = intent.getStringExtra("carId");
                    if (!TextUtils.isEmpty(carId2)) {
                        // The page receives the full car details fetched by loadTitleMyCarData,
                        // not just the id.
                        loadTitleMyCarData(carId2);
                    }
                }
            }
            break;
            // The plate result updates the prefill fields used by the next dataGetCarNumber call,
            // and the page then receives only carNumber.
            case 52: {
                if (resultCode == CarAddByPlateActivity.RESULT_PLATE) {
                    try {
                        // toString() on a missing extra throws, and the catch then skips both the
                        // field updates and the reply.
                        String extra = intent.getStringExtra("plateNumber").toString();
                        if (extra != null) {
                            plateNumber = extra;
                        }
                        String extra2 = intent.getStringExtra("plateNumberType").toString();
                        if (extra2 != null) {
                            plateNumberType = extra2;
                        }
                        LogUtils.e(TAG, "onActivityResult plateNumber =" + plateNumber);
                        // Only carNumber is filled in this reply. carId and the other JS_CarInfo
                        // fields stay empty strings.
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
            }
            break;
        }
    }


    /**
     * Fetches car details (type "1", 10 s timeout) and answers callBackFunction with a JS_CarInfo.
     * The progress dialog is shown only if it is not already showing, and cancelled only if it is.
     */
    private void loadTitleMyCarData(final String carId) {
        QueryCarInfoRequest request = new QueryCarInfoRequest();
        request.setCarId(carId);
        // On a non-"100" code an error prompt is shown and callBackFunction is not answered.
        request.setType("1");
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null) {
                    if (!mProgDialog.isShowing()) {
                        mProgDialog.show();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null) {
                    if (mProgDialog.isShowing()) {
                        mProgDialog.cancel();
                    }
                }
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // HTML content means a server error page, so the method returns before Gson tries
                // to parse it.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + content);
                QueryCarInfoResponse response = ProjectionApplication.getGson().fromJson(content, QueryCarInfoResponse.class);
                // With code "100" but no car in the response, the reply still goes out with only
                // carId set.
                if ("100".equals(response.getResultCode())) {
                    if ( callBackFunction != null) {
                        JS_CarInfo carInfo = new JS_CarInfo();
                        carInfo.carId = carId;
                        if (response.getCar() != null) {
                            CarData carData = response.getCar();
                            // The plate number is copied into both plateNumber and carNumber so
                            // pages reading either key get it.
                            carInfo.plateNumber = carData.getPlateNumber();
                            carInfo.carNumber = carData.getPlateNumber(); //兼容h5 开放文档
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
                }else{
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }
        });
    }


    /**
     * 压缩图片
     *
     * @param filePath 压缩图片的路径
     * @return 压缩后的图片，文件不存在时为 null
     */
    private Bitmap compressBitmap(String filePath) {
        // Returns null when the file is missing, when decoding fails or when any step throws.
        Bitmap bitmap = null;
        try {
            File file = new File(filePath);
            LogUtils.e(TAG, "##compressBitmap path=" + filePath);
            // A missing file only logs and returns null.
            if (file.exists()) {
                LogUtils.e(TAG, "##compressBitmap path 存在");
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int desHeight = 0;
                int desWidth = 0;
                int maxHeight = 0;
                int maxWidth = 0;
                // The height limit is two thirds of a screen taller than 1280 px, otherwise the
                // full height. For example, 1920 px gives 1280, and 1280 px stays 1280.
                if (dm.heightPixels > 1280) {
                    maxHeight = dm.heightPixels * 2 / 3;
                } else {
                    maxHeight = dm.heightPixels;
                }
                // The width limit works the same way with a 720 px threshold. For example, 1080 px
                // gives 720.
                if (dm.widthPixels > 720) {
                    maxWidth = dm.widthPixels * 2 / 3;
                } else {
                    maxWidth = dm.widthPixels;
                }
                desHeight = maxHeight;
                desWidth = maxWidth;
                LogUtils.e(TAG, "##compressBitmap path 存在111111");
                BitmapFactory.Options op = new BitmapFactory.Options();
                // The first decode only fills outWidth and outHeight without allocating pixels.
                // Its null return is overwritten by the second decode below.
                op.inJustDecodeBounds = true;
                // 该动作允许程序在不返回图片的前提下获取图片尺寸
                bitmap = BitmapFactory.decodeFile(filePath, op);
                // 如果宽高全部超过屏幕，则按比例缩小
                int sampleSize = op.outHeight >= op.outWidth ? op.outHeight : op.outWidth;
                // The longer side divided by desHeight is rounded down to an even number. For
                // example, 4000 / 1280 = 3 gives 3 − 1 = 2, so the image decodes at half size. A
                // side smaller than desHeight gives 0, which decodes at full size like 1.
                op.inSampleSize = sampleSize / desHeight - ((sampleSize / desHeight) % 2);// 设置图片缩放尺寸
                op.inJustDecodeBounds = false;
                // The second decode reads the actual pixels at the chosen sample size.
                bitmap = BitmapFactory.decodeFile(filePath, op);
                if (bitmap != null) {
                    ImageUtil imageUtil = new ImageUtil();
                    // Rotates the bitmap to match how the photo was taken before the target size
                    // is chosen, so the orientation test below sees the corrected shape.
                    bitmap = imageUtil.reviewPicRotate(bitmap, filePath);
                    // For a landscape or square image the limits are swapped, so the larger limit
                    // applies to the width. For example, 1280 × 720 becomes 720 high × 1280 wide.
                    if (bitmap.getHeight() <= bitmap.getWidth()) {
                        int temp = desHeight;
                        desHeight = desWidth;
                        desWidth = temp;
                    }
                    // ImageUtil scales the bitmap to the final limits, then compresses it again.
                    // Its result replaces the decoded bitmap as the return value.
                    Bitmap bitmapReduce = imageUtil.reduce(bitmap, desWidth, desHeight, true);// 将图片设置为对应的尺寸
                    bitmap = imageUtil.compressImage(bitmapReduce, 60, 60);// 将图像压缩
                }
            } else {
                LogUtils.e(TAG, "##compressBitmap 不存在");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
