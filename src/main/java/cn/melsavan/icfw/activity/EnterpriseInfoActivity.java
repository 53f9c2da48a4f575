/*
 * Shows a shop's web page in a WebView and offers buttons to call the shop or get driving
 * directions to it. onCreate reads the intent: an "official" type uses the logged-in user's shop
 * from the user service, while a "custom" type copies name, path, phone and coordinates from a
 * ShopData extra into fields. initTitleView and initWebView then switch on shopType, so the intent
 * must be parsed before they run. The click handlers later read the same fields or query the user
 * service again when dialing or navigating.
 */
package cn.melsavan.icfw.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.ShopData;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.obnoria.tool.NetWorkUtils;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * 加载企业介绍页面
 *
 */
@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
public class EnterpriseInfoActivity extends BaseActivity implements View.OnClickListener {
    // Both are assigned in initWebView; settings is a field so the local Inner class there can
    // reach it.
    WebView webView = null;
    WebSettings settings = null;
    private ImageView noMessageImage;
    private TextView nodata;
    TextView vesrsion;
    private String shopName = "";
    private String shopPath = "";
    // Left as the empty string when no number is found, which makeCall reports as having no mobile
    // number.
    private String phoneNumber = "";
    // Stays 0.0 unless the custom shop's coordinate strings parse; naviToShop then uses 0.0 as the
    // destination.
    double latitude;
    double longitude;
    // Defaults to official, so an intent without a "shopType" extra shows the user's own shop.
    ShopType shopType = ShopType.official;

    public enum ShopType {
        official, custom
    }

    ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_info_activity);

        if (getIntent() != null && getIntent().getSerializableExtra("shopType") != null) {
            Intent intent = getIntent();
            shopType = (ShopType) intent.getSerializableExtra("shopType");
            // A custom type without a "shopData" extra leaves name, path and phone empty, so the
            // title is blank and the page loads the bare base URL.
            if (shopType == ShopType.custom && intent.getSerializableExtra("shopData") != null) {
                ShopData shop = (ShopData) intent.getSerializableExtra("shopData");
                LogUtils.e(TAG,ProjectionApplication.getGson().toJson(shop));
                shopName = shop.getName();
                shopPath = shop.getPath();
                // Takes the first non-empty number in this order, e.g. empty mobile with a rescue
                // number set gives the rescue number.
                if (!TextUtils.isEmpty(shop.getMobile())) {
                    phoneNumber = shop.getMobile();
                } else if (!TextUtils.isEmpty(shop.getRescueMobile())) {
                    phoneNumber = shop.getRescueMobile();
                } else if (!TextUtils.isEmpty(shop.getCustomerMobile())) {
                    phoneNumber = shop.getCustomerMobile();
                } else if (!TextUtils.isEmpty(shop.getServiceMobile())) {
                    phoneNumber = shop.getServiceMobile();
                }
                // Parsed one after the other, so latitude "30.5" with an unparsable longitude
                // keeps latitude 30.5 and longitude 0.0.
                try {
                    latitude = Double.parseDouble(shop.getLatitude());
                    longitude = Double.parseDouble(shop.getLongitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            shopType = ShopType.official;
        }

        // Both read shopType and the shop fields, so they must run after the intent has been
        // parsed above.
        initTitleView();
        initWebView();
    }


    void initTitleView() {
        TextView titleView = findViewById(R.id.tv_title);
        View backButton = findViewById(R.id.ib_back);
        switch (shopType) {
            case official:
                titleView.setText(mContext.getString(R.string.home_function_enterpriseInfo));
                break;
            case custom:
                titleView.setText(shopName);
                break;
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clicks on both views go to onClick: the first starts a call and the second starts
        // navigation.
        TextView collectionView = findViewById(R.id.colection);
        TextView cartBuyOrDelView = findViewById(R.id.tv_cart_buy_or_del);
        collectionView.setOnClickListener(this);
        cartBuyOrDelView.setOnClickListener(this);
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);

        noMessageImage = (ImageView) findViewById(R.id.noMessageImage);
        nodata = (TextView) findViewById(R.id.nodata);
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // Any link containing "tel:" opens the dialer; every other link loads inside this same
        // WebView, and returning true stops the system from handling it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            // The local class only forwards to setLoadWithOverviewMode, and it runs only on API
            // levels from ECLAIR_MR1 up.
            class Inner {
                public void setLoadWithOverviewMode(boolean overview) {
                    settings.setLoadWithOverviewMode(overview);
                }
            }
            Inner inner = new Inner();
            inner.setLoadWithOverviewMode(true);
        }
        // With no cache, each load fetches the page from the network, which is why connectivity is
        // checked just below.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (NetWorkUtils.isNetworkAvailable(mContext)) {
            // The load is posted to the UI thread's queue, so it runs after onCreate has finished.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    switch (shopType) {
                        case official:
                            // The URL is the download base URL plus the shop's path; if the user
                            // service has no shop data, nothing is loaded.
                            com.melsavan.commonservice.login.bean.shop.ShopData shopData = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopData();
                            if (shopData != null) {
                                webView.loadUrl(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + shopData.getPath());
                            }
                            break;
                        case custom:
                            webView.loadUrl(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + shopPath);
                            LogUtils.e(TAG,"shopPath=" + ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + shopPath);
                            break;
                    }

                }
            });
        } else {
            // Offline, the placeholder image and text are shown and the WebView stays empty.
            if (nodata != null) {
                nodata.setVisibility(View.VISIBLE);
            }
            if (noMessageImage != null) {
                noMessageImage.setVisibility(View.VISIBLE);
            }
            ToastUtil.showToast(mContext, "无网络服务");
        }
    }

    @Override
    public void onClick(View view) {

        // View IDs not listed here are ignored.
        switch (view.getId()) {
            case R.id.colection:
                makeCall();
                break;
            case R.id.tv_cart_buy_or_del:
                naviToShop();
                break;
        }
    }

    void makeCall() {
        switch (shopType) {
            case official:
                // Official calls use the logged-in shop's mobile number, while custom calls use
                // phoneNumber chosen in onCreate.
                com.melsavan.commonservice.login.bean.shop.ShopData shopData = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getShopData();
                if (shopData == null || TextUtils.isEmpty(shopData.getMobile())) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.noTel));
                } else {
                    // ACTION_CALL needs the call permission; if startActivity throws
                    // SecurityException, the same tel: URI is opened with ACTION_DIAL, which only
                    // fills in the dialer.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + shopData.getMobile()));
                    try {
                        mContext.startActivity(intent);
                    } catch (SecurityException e) {
                        mContext.startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
                    }
                }
                break;
            case custom:
                LogUtils.e(TAG,"makeCall custom");
                if (phoneNumber == null || phoneNumber.isEmpty()) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.noMobile));
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    try {
                        mContext.startActivity(intent);
                    } catch (SecurityException e) {
                        mContext.startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
                    }
                }
                break;
        }
    }

    void naviToShop() {
        // p1 is the stored current location and p2 the shop; either stays null if its step below
        // throws.
        LatLng p1 = null;
        LatLng p2 = null;
        switch (shopType) {
            case official:
                com.melsavan.commonservice.login.bean.shop.ShopData shopData = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getShopData();
                try {
                    // A null shopData or unparsable coordinate strings throw here; the exception
                    // is caught, a toast is shown and execution continues with null points.
                    p1 = new LatLng(LocationDataHelper.getLatitude(this), LocationDataHelper.getLontitude(this));
                    p2 = new LatLng(Double.valueOf(shopData.getLatitude()), Double.valueOf(shopData.getLongitude()));
                } catch (Exception e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
                break;
            case custom:
                LogUtils.e(TAG,"naviToShop custom");
                try {
                    p1 = new LatLng(LocationDataHelper.getLatitude(this), LocationDataHelper.getLontitude(this));
                    // Uses the coordinates parsed in onCreate, which may be 0.0.
                    p2 = new LatLng(latitude, longitude);
                    LogUtils.e(TAG,"#" + p1.toString());
                    LogUtils.e(TAG,"#" + p2.toString());
                } catch (Exception e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }

                break;
        }
        // When the Baidu Map app is installed, a driving-directions intent is built from p1 and p2
        // and the current city; a null point throws while the string is built, the catch shows a
        // toast, and the return skips the web fallback.
        if (isAvilible(getApplicationContext(), "com.baidu.BaiduMap")) {
            try {
                Intent intent = Intent.parseUri("intent://map/direction?" +
                        "origin=latlng:" + p1.latitude + "," + p1.longitude + "|name:从这里开始" +
                        "&destination=latlng:" + p2.latitude + "," + p2.longitude + "|name:到这里结束" +
                        "&mode=driving&region=" + LocationDataHelper.getCurrentCity(this) +
                        "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                startActivity(intent); //启动调用
            } catch (Exception e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                e.printStackTrace();
            }
            return;
        }
        // Without the app, navigation falls back to Baidu's web navigation with the same start and
        // end points.
        try {
            BaiduMapNavigation.openWebBaiduMapNavi(new NaviParaOption()
                    .startPoint(p1)
                    .endPoint(p2), mContext);

        } catch (BaiduMapAppNotSupportNaviException ex) {
            // This exception gets its own message; every other failure shows the generic service
            // error.
            ToastUtil.showToast(mContext, getString(R.string.BaiduMapAppNotSupportNaviException));
        } catch (Exception e) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
            e.printStackTrace();
        }
    }

    /**
     * 由指定包名，查询设备是否有相应的app
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            // Collects every installed package name and then checks membership; on newer Android
            // versions the list holds only packages visible to this app.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
}
