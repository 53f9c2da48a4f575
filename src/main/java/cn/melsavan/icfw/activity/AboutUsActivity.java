/*
 * Shows the about screen: the app version, a QR image loaded from the server, and a four-row menu
 * for update check, service terms, feedback and sharing. onCreate sets up the views in a fixed
 * order. Each row tap goes to doTypeSelected with the row's id. The terms row asks the server for
 * a list of HTML paths and opens the matching one in a web activity. A long press on any row
 * copies the app database CarInfoData.db to a time-stamped file on a background thread.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonViewAdapter;
import cn.melsavan.icfw.domain.HtmlPathData;
import cn.melsavan.icfw.domain.request.userSetting.AboutRequest;
import cn.melsavan.icfw.domain.response.AboutResponse;
import cn.melsavan.icfw.sharelib.ShareUtils;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FileUtil;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;
import cn.melsavan.icfw.utils.UpdateManager;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.umeng.socialize.UMShareAPI;

import entity.ShareData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import utils.LMImageLoader;
import utils.LogUtils;

public class AboutUsActivity extends BaseActivity implements CommonViewAdapter.CommonViewAdapterItemLongClickListener {
    /**
     * Created in onCreate before refreshListView, which asks it whether an update is pending. The
     * update-check row also uses it, and onDestroy dismisses it.
     */
    UpdateManager manager;
    TextView vesrsion;
    TextView versionOwned;

    private CommonViewAdapter listAdapter;

    /**
     * Starts true and becomes false in onCreate when the user service reports a login. It is
     * handed to ShareUtils when that is first built.
     */
    boolean isVistor = true;
    /**
     * Built on the first share tap and reused on later taps with fresh data. Set to null in
     * onDestroy.
     */
    private ShareUtils shareUtils ;
    /**
     * 分享的配图
     */
    private String shareImageUrl = "";
    /**
     * 分享的内容
     */
    private String shareText = "";
    /**
     * 分享的标题
     */
    private String shareTitle = "";
    /**
     * Holds the about_us string. It is used as the share function name, and as the share title
     * when shareTitle is empty.
     */
    private String titleString = "";
    /**
     * 目标地址
     */
    private String shareTargetUrl = "";

    private ImageView display_logo_in_about_us;

    String TAG = AboutUsActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must run before any share, because the visitor flag is read when ShareUtils is first
        // created.
        if (ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin()) //已登录，不是游客
            isVistor = false;

        manager = new UpdateManager(mContext);
        // The logo view has to be found before showQRCode loads into it. The image path is the QR
        // code value from the user service.
        display_logo_in_about_us=(ImageView)$(R.id.display_logo_in_about_us);
        showQRCode(R.drawable.account_about_us_icon_out,ArmsUtils.obtainAppComponentFromContext(mContext).userService().getQRCode());

        // One non-cancelable dialog for the request in WebHtmlUrl, which shows it on start and
        // cancels it on finish.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();

        initTitleView();
        initVersionView();
        refreshListView();
        versionOwned = (TextView) findViewById(R.id.versionOwned);
    }

    void initTitleView() {
        setLeftBack();
        titleString = mContext.getString(R.string.about_us);
        setTitle(titleString);
        shareTitle = mContext.getString(R.string.shareTitle);
        shareText = mContext.getString(R.string.shareText);
    }

    void initVersionView() {
        vesrsion = (TextView) $(R.id.version);
        try {
            // Reads versionName of this package. If the lookup throws NameNotFoundException, the
            // trace is printed and the version view keeps its layout text.
            String versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            vesrsion.setText(mContext.getString(R.string.forAndroidDeviceVersion) + " " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds four rows in a fixed order: check update, service terms, feedback, share. Each row is
     * a map with title, value and an id from 0 to 3, and doTypeSelected switches on that id.
     * Reordering the titles array therefore changes which action a row runs. Only the first row
     * can get a value: the newVersion label, shown when the update manager reports an update.
     */
    void refreshListView() {
        ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;

        String needUpdate = manager != null && manager.isNeedUpdate() ? mContext.getString(R.string.newVersion) : "";

        String[] titles = {mContext.getString(R.string.checkUpdate),
                mContext.getString(R.string.serviceitem),
                mContext.getString(R.string.problemFeedback),
                mContext.getString(R.string.shareToFriend)};
        String[] values = {needUpdate, "", "", ""};
        for (int i = 0; i < titles.length; i++) {
            map = new HashMap<String, Object>();
            map.put("title", titles[i]);//设置名称
            map.put("value", values[i]);//设置值
            map.put("id", i);
            list.add(map);
        }
        // The adapter and its click and long-click listeners are created once, on the first call.
        // Later calls only pass the new rows to refresh.
        if (listAdapter == null) {
            FunctionExtendMenuItemClickListener clicklist = new FunctionExtendMenuItemClickListener() {
                @Override
                public void onClick(int id, View v) {
                    doTypeSelected(id);
                }
            };
            listAdapter = new CommonViewAdapter(this, list, R.layout.about_us_list_item, clicklist);
            ListView lv = (ListView) $(R.id.aboutUsListView);
            listAdapter.setLongClickListener(this);
            lv.setAdapter(listAdapter);
        } else {
            listAdapter.refresh(list);
        }
    }
    /**
     * Dispatches a row id from refreshListView: 0 runs the update check with type 0, 1 opens the
     * service terms through server type 1, 2 opens feedback, 3 opens the share board. Any other id
     * does nothing.
     */
    void doTypeSelected(int id) {
        switch (id) {
            case 0: {
                manager.setType(0);
                manager.init();
                break;
            }
            case 1: {
                WebHtmlUrl(1,getString(R.string.serviceitem));
            }
            break;
            case 2: {
                Intent i = new Intent(mContext, FeedBackActivity.class);
                mContext.startActivity(i);
            }
            break;
            case 3: {
                ShareData data = new ShareData();
                data.setShareType("11");
                data.setTargetUrl(shareTargetUrl);
                data.setShareFuncName(titleString);
                data.setShareImageUrl(shareImageUrl);
                // Falls back to the screen title when the share title string is empty.
                data.setShareTitle(shareTitle.equals("") ? titleString : shareTitle);
                data.setShareText(shareText);
                data.setFromString(346);
                // The first tap builds ShareUtils with the visitor flag. Later taps keep that
                // instance and swap in the new data.
                if(shareUtils==null){
                    shareUtils = new ShareUtils(this ,isVistor , data);
                }else {
                    shareUtils.upDateShareData(data);
                }
                shareUtils.ShareBoard("11");
                break;
            }


        }
    }

    /**
     * Posts an AboutRequest with a 10 second timeout, and a body containing an HTML doctype counts
     * as a service error. On result code 100, each htmlPaths entry whose type equals the number as
     * text (type 1 matches "1") and whose path is non-null starts HelpOnlineWebActivity. That
     * activity gets the title parameter and the download base URL followed by the path. Other
     * codes go to ErrorPrompt, and a missing response or code shows the sendRequestSuccess toast.
     */
    void WebHtmlUrl(final int type, final String titleString) {
        AboutRequest request = new AboutRequest();
        LmkjHttpUtil.post(request, 10 * 1000, new LmkjHttpCallBack() {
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
            public void onSuccess(String result) {
                LogUtils.e(TAG, "content = " + result);
                super.onSuccess(result);
                if (result.contains("<!DOCTYPE html")) {//返回出错信息
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                AboutResponse aboutResponse = ProjectionApplication.getGson().fromJson(result, AboutResponse.class);
                if (aboutResponse != null && aboutResponse.getResultCode() != null) {
                    if ("100".equals(aboutResponse.getResultCode())) {
                        for (int i = 0; i < aboutResponse.getHtmlPaths().size(); i++) {
                            HtmlPathData htmlPath = aboutResponse.getHtmlPaths().get(i);
                            if (htmlPath.getType().equals("" + type)) {
                                htmlUrlString = htmlPath.getPath();
                                if (htmlUrlString != null) {
                                    Intent intent = new Intent(mContext, HelpOnlineWebActivity.class);
                                    intent.putExtra("title", titleString);
                                    intent.putExtra("url", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + htmlUrlString);
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        ErrorPrompt.showErrorPrompt(aboutResponse.getResultCode(), aboutResponse.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.sendRequestSuccess));
                }
            }
        });
    }

    /**
     * Holds the last HTML path matched in WebHtmlUrl's callback.
     */
    private String htmlUrlString;

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity window. The update manager
        // gets its own dismiss call.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if(manager!=null){
            manager.dismiss();
        }
        shareUtils = null ;
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the UMeng share API, so shares that return through another
        // app can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the database CarInfoData.db into an AndroidINFO folder under the app's files
     * directory, on a new thread so the UI thread is not blocked. The folder is created if it is
     * missing. The target name includes getCurrentTime, so a copy made in the same second as an
     * earlier one overwrites it. Any exception ends the copy without a message, and both streams
     * are closed in finally.
     */
    void copyFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream fis = null;
                OutputStream fos = null;
                try {  // 读文件-----------------------------------------

                    File path = getDatabasePath("CarInfoData.db");
                    fis = new FileInputStream(path);
                    // Only logs the external storage path; the copy itself goes to internal
                    // storage.
                    LogUtils.e("XCMjun","##Environment.getExternalStorageDirectory()=" + Environment
                            .getExternalStorageDirectory());
                    File file = new File(getFilesDir()
                            + "/"
                            + "AndroidINFO" + "/", "CarInfoData_" + getCurrentTime
                            () + ".db");
                    if (!file.exists()) {
                        File parentFile = file.getParentFile();
                        if (parentFile != null) {  // 返回抽象路径名父路径名
                            if (!parentFile.exists()) {
                                parentFile.mkdirs();
                            }
                        }
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    // Uses a 1 KB buffer: a 2500-byte file is written as 1024, 1024 and 452 bytes,
                    // and the loop stops when read returns no bytes.
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = fis.read(buffer)) > 0) {
                        fos.write(buffer, 0, byteCount);
                    }
                } catch (Exception e) {
                } finally {
                    FileUtil.closeQuietly(fis);
                    FileUtil.closeQuietly(fos);
                }
            }
        }).start();
    }

    /**
     * Formats the current time as two-digit month, day, hour, minute and second, each followed by
     * a Chinese unit character, with no year, in the default locale.
     */
    String getCurrentTime() {
        //能显示系统当前时间
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM月dd日HH时mm分ss秒", Locale.getDefault());
        String date = sDateFormat.format(new Date(System.currentTimeMillis()));
        return date;
    }

    /**
     * A long press on any row starts the database copy; the position is ignored.
     */
    @Override
    public void onLongClick(int position) {
        copyFile();
    }
    /**
     * Uses defaultId as both the placeholder and the error image, so a failed load still shows the
     * default icon. The URL is the download base URL followed by logoUrl.
     */
    void showQRCode(int defaultId, String logoUrl) {
        LogUtils.e(TAG, "showQRCode url=" + logoUrl);
        RequestOptions options = new RequestOptions()
                .placeholder(defaultId)
                .error(defaultId);

        LMImageLoader.loadImage(mContext,ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+logoUrl,options
        ,display_logo_in_about_us);
    }
}
