/*
 * Shows a web page inside the app and, depending on which screen opened it, offers a share button
 * for it. onCreate reads the intent first, because getIntentData fills the title, url, `from` code
 * and share data that initTitleView and initWebView then use. The `from` code picks how
 * `mShareData` is built and whether `isShare` turns the share icon on. The page itself can call
 * back into the activity through the `htmlClick` JavaScript bridge, which starts the nearby repair
 * service list.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.CarForumData;
import cn.melsavan.icfw.domain.SpaceShareData;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;
import cn.melsavan.icfw.sharelib.ShareUtils;
import cn.melsavan.icfw.sharelib.bean.ShareType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;
import com.umeng.socialize.UMShareAPI;

import entity.ShareData;

import iconfont.VfacFont;

import utils.JSWebUtil;
import utils.LogUtils;

/**
 * * 紧急援助页面webAcitivity
 */
@Route(path = "/app/HelpOnlineWebActivity")
public class HelpOnlineWebActivity extends BaseActivity
{
    /**
     * Log tag; holds the simple class name.
     */
    String TAG = HelpOnlineWebActivity.class.getSimpleName();

    WebView webView = null;
    WebSettings settings = null;

    String titleString = "";
    String url = "";

    private ShareUtils shareUtils;
    private boolean isShare = false;
    private String id = "";

    /**
     * Entry code read from the intent's "from" extra. It chooses the share setup and whether the
     * page URL goes through JSWebUtil before loading.
     */
    int from;
    /**
     * Stays true unless the user is logged in when onCreate runs; it is passed to ShareUtils when
     * the share board is first built.
     */
    boolean isVistor = true;

    /**
     * Starts as an empty ShareData so the default branch of getIntentData has an object to fill
     * in.
     */
    private ShareData mShareData = new ShareData();

    private String shareTargetUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_on_line_web_activity);
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setCancelable(false);
        titleString = mContext.getString(R.string.app_name);
        // The login state is sampled once here, so logging in later while this page is open does
        // not change isVistor.
        if(ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin()){
            isVistor = false;
        }
        // Must run before initTitleView and initWebView, which read titleString, url, isShare and
        // from.
        getIntentData();
        initTitleView();
        initWebView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent)
        {
            if (null != intent.getStringExtra("title"))
            {
                // The intent title replaces the app-name default only when the extra is present.
                titleString = intent.getStringExtra("title");
            }
            url = intent.getStringExtra("url");
            LogUtils.e(TAG,"titleString = " + titleString + " /n url = " + url);
        }
        from = intent.getIntExtra("from", Common.HELP_ONlLINE_WEB_ACTIVITY);
        if(null!=intent.getStringExtra("id")){
            id = intent.getStringExtra("id");
        }
        // Each branch that sets isShare builds or takes the share data. The default branch fills
        // title and target URL but leaves isShare false, so no share icon is shown for unknown
        // codes.
        switch (from){
            case Common.HELP_ONlLINE_WEB_ACTIVITY:
                // 默认入口不设置分享数据
                break;
            case 336:// 车空间h5分享
                if (null != intent.getSerializableExtra("data")) {
                    // Copies the space share fields one by one into a fresh ShareData.
                    SpaceShareData shareData = (SpaceShareData) intent.getSerializableExtra("data");
                    isShare = true;
                    mShareData = new ShareData();
                    mShareData.setShareType(shareData.getType());
                    mShareData.setId(shareData.getId());
                    mShareData.setTargetUrl(shareData.getPath());
                    mShareData.setShareText(shareData.getContent());
                    mShareData.setShareTitle(shareData.getTitle());
                    mShareData.setShareFuncName(shareData.getShareFuncName());
                    mShareData.setShareImageUrl(shareData.getImage());
                }
                break;
            case Common.HELP_ONlLINE_MAIN_ACTIVITY:
            case Common.WARING_LIGHT_ACTIVITY:
            case Common.INSURANCE_INFO_ACTIVITY:// 分享功能列表的紧急援助
                isShare = true;
                mShareData = new ShareData();
                mShareData.setShareType(String.valueOf(ShareType.emergency));
                // Drops as many leading characters as the download base URL has, so url must start
                // with that base. For example, a 20-character base and a 35-character url leave
                // the last 15 characters as the target.
                mShareData.setTargetUrl(url.substring(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl().length()));
                mShareData.setShareTitle(titleString);
                mShareData.setShareFuncName(titleString);
                break;
            case Common.PRODUCE_EXHIBITION_MODELS_LIST_ACTIVITY:// 分享展厅车型
                if (null != intent.getSerializableExtra("data")) {
                    SeriesData mShareHttpData = (SeriesData) intent.getSerializableExtra("data");
                    isShare = true;
                    mShareData = new ShareData();
                    mShareData.setId(mShareHttpData.getId());
                    mShareData.setShareType(String.valueOf(ShareType.pictureAndtext));
                    mShareData.setTargetUrl(url.substring(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl().length()));
                    mShareData.setShareText(mShareHttpData.getManufacturer());
                    mShareData.setShareTitle(titleString);
                    mShareData.setShareFuncName(titleString);
                    mShareData.setShareImageUrl(mShareHttpData.getImage());
                }
                break;
            case 434:
                if (null != intent.getSerializableExtra("data")) {
                    // Uses the passed ShareData object as is, without copying or changing its
                    // share type.
                    ShareData shareForumData = (ShareData) intent.getSerializableExtra("data");
                    isShare = true;
                    mShareData = shareForumData;
                }
                break;
            case 344:// 分享爱车
                if (null != intent.getSerializableExtra("data")) {
                    CarForumData carForumData = (CarForumData) intent.getSerializableExtra("data");
                    isShare = true;
                    mShareData = new ShareData();
                    mShareData.setId(carForumData.getId());
                    mShareData.setShareType(String.valueOf(ShareType.loveCar));
                    mShareData.setTargetUrl(carForumData.getPath());
                    // Share text is two lines: author, then publish date.
                    mShareData.setShareText("作者:"+carForumData.getAuthor()+"\n时间:"+carForumData.getPublishDate());
                    mShareData.setShareTitle(carForumData.getTitle());
                    mShareData.setShareFuncName(titleString);
                    mShareData.setShareImageUrl(carForumData.getLogo());
                }
                break;
            case Common.JS_BASE_ACTIVITY:
                if (null != intent.getSerializableExtra("data")) {
                    ShareData shareForumData = (ShareData) intent.getSerializableExtra("data");
                    isShare = true;
                    mShareData = shareForumData;
                    // Unlike the 434 branch, this case overwrites the share type of the passed
                    // data.
                    mShareData.setShareType(String.valueOf(ShareType.JS_BASE_ACTIVITY));
                }
                break;
            case Common.CAR_TROUBLE_CHECK_ACTIVITY:
                if (null != intent.getSerializableExtra("data")) {
                    ShareData shareCashData = (ShareData) intent.getSerializableExtra("data");
                    isShare = true;
                    mShareData = shareCashData;
                    mShareData.setShareType(String.valueOf(ShareType.carTest));
                }
                break;
            default:
                mShareData.setTargetUrl(url.substring(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl().length()));
                mShareData.setShareTitle(titleString);
                break;
        }
    }
    void initTitleView(){
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        View backView = findViewById(R.id.ib_back);
        titleView.setText(titleString);
        IconicsImageView shareIv = (IconicsImageView) findViewById(R.id.iv_right1);
        // The icon and its click handler exist only when an entry case enabled sharing.
        if (isShare) {
            shareIv.setVisibility(View.VISIBLE);
            shareIv.setIcon(
                    new IconicsDrawable(mContext, VfacFont.Icon.fon_share).sizeDp(20).
                            color(getResources().getColor(R.color.body)));
            shareIv.setOnClickListener(v -> {
                // Each click replaces whatever id and target URL the entry case set with the
                // intent's id extra and the url with its base prefix stripped.
                mShareData.setId(id);
                mShareData.setTargetUrl(url.substring(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).
                        userService().getDownloadUrl().length()));
                // ShareUtils is built once on the first click. Later clicks only push the
                // refreshed share data into it before opening the board.
                if (shareUtils == null){
                    shareUtils = new ShareUtils(HelpOnlineWebActivity.this,isVistor,mShareData);
                }
                else{
                    shareUtils.upDateShareData(mShareData);
                }
                shareUtils.ShareBoard();
            });
        }
        backView.setOnClickListener(v -> finish());
    }


    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        settings = webView.getSettings();
        // 启用 JavaScript
        settings.setJavaScriptEnabled(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // Exposes DemoJavaScriptInterface to page scripts as the global object `htmlClick`, so the
        // page can call `htmlClick.rescue()`.
        webView.addJavascriptInterface(new DemoJavaScriptInterface(), "htmlClick");
        //隐藏缩放控件
        settings.setDisplayZoomControls(false);
        // 开启database storage API功能
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient());
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();//设置Application Caches缓存目录
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);// 可以读取文件缓存(manifest生效)
        settings.setAppCacheEnabled(true);
        // After each page load, injects a script that calls play() on every video element in the
        // document.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                //强制播放视频
                try {
                    webView.loadUrl("javascript:(function() { " +
                            "var videos = document.getElementsByTagName('video'); " +
                            "for(var i=0;i<videos.length;i++){videos[i].play();}})()");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Calls setLoadWithOverviewMode a second time through an anonymous object, and only on API
        // levels at or above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            new Object(){
                public void setLoadWithOverviewMode(boolean overview){
                    settings.setLoadWithOverviewMode(overview);
                }
            }.setLoadWithOverviewMode(true);
        }
        // 不使用缓存，只从网络获取数据.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Loading is posted to the decor view so it runs on a later pass of the main thread, after
        // onCreate has returned.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // Only the 434 and 336 entry codes pass the url through JSWebUtil.convertWebUrl;
                // every other code loads the url unchanged.
                if (from == 434||from == 336) {
                    LogUtils.e("CMjun", "##JSWebUtil.convertWebUrl(url)=" + JSWebUtil.convertWebUrl(url, null));
                    webView.loadUrl(JSWebUtil.convertWebUrl(url, null));
                }else{
                    LogUtils.e("CMjun", "##web url=" + url);
                    webView.loadUrl(url);
                }
            }
        });
    }



    @Override
    protected void onResume() {
        // Forwards the lifecycle to the WebView so it resumes its work along with the activity.
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses the WebView along with the activity.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so share and login callbacks started from the share
        // board reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    class DemoJavaScriptInterface {
        @JavascriptInterface
        public void rescue() {
            if (!ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin()) {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }else{
                String carid = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId();
                if (!(carid != null && !TextUtils.isEmpty(carid))) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }else {
                    Intent intent = new Intent(mContext, NearbyServiceListActivity.class);
                    intent.putExtra("carid", carid);
                    intent.putExtra("keyword", mContext.getString(R.string.carRepair));
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
