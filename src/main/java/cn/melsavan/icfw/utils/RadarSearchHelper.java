/*
 * Wraps the Baidu location client and the radar manager so that one listener receives location
 * fixes and radar results. The constructors store the listener, and init registers this object
 * with the radar manager and the location client, then starts locating. The first fix with a
 * usable city stops the client and stores the point in pt. For non-visitors it also uploads
 * nickname plus avatar, and in all cases it saves the coordinates and notifies the listener. pt
 * then serves as the centre for searchRequest and as the default point for auto uploads. Each
 * radar callback goes to the listener first, and a true return suppresses the default handling
 * where there is any.
 */
package cn.melsavan.icfw.utils;

import android.content.Context;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.role.RoleManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.radar.RadarNearbyResult;
import com.baidu.mapapi.radar.RadarNearbySearchOption;
import com.baidu.mapapi.radar.RadarNearbySearchSortType;
import com.baidu.mapapi.radar.RadarSearchError;
import com.baidu.mapapi.radar.RadarSearchManager;
import com.baidu.mapapi.radar.RadarUploadInfo;
import com.baidu.mapapi.radar.RadarUploadInfoCallback;

import utils.LogUtils;

/**
 *雷达搜索模块类
 */
public class RadarSearchHelper implements RadarUploadInfoCallback, com.baidu.mapapi.radar.RadarSearchListener,
        BDLocationListener {

    /**
     * The listener's boolean results are read in the radar callbacks. Only onGetClearInfoState's
     * result changes visible behaviour, and onReceiveLocation's result is ignored.
     */
    public interface RadarSearchListener {
        /**
         * 获取到用户当前位置时触发
         *
         * @param loc 获取到的用户当前位置
         * @return 是否消费掉事件
         */
        boolean onReceiveLocation(BDLocation loc);

        /**
         * 当执行发现请求时触发
         *
         * @return 是否消费掉事件
         */
        boolean onGetNearbyInfoList(RadarNearbyResult result, RadarSearchError error);

        /**
         * 雷达上传位置结果触发
         *
         * @return 是否消费掉事件
         */
        boolean onGetUploadState(RadarSearchError error);

        /**
         * 清除位置结果触发
         *
         * @return 是否消费掉事件，如果返回true就不会再提示清除失败信息
         */
        boolean onGetClearInfoState(RadarSearchError error);

        /**
         * 自动上传时提供上传到百度云的内容
         *
         * @return 自定义的上传信息，返回null时使用默认的昵称头像及当前位置
         */
        RadarUploadInfo onUploadInfoCallback();
    }

    private LocationClient mLocClient;
    private RadarSearchListener listener = null;
    private Context ctx = null;
    /**
     * pt stays null until a usable fix arrives or searchRequest(LatLng, ...) sets it. While it is
     * null, searchRequest(int, int) only shows a toast.
     */
    private LatLng pt = null;
    /**
     * userComment is built by uploadInfo. Until then, a default auto-upload sends an empty
     * comment.
     */
    private String userComment = "";
    LocationClientOption option = null;
    private String TAG = "RadarSearchHelper";

    public RadarSearchHelper(Context context, RadarSearchListener lis) {
        this.ctx = context;
        this.listener = lis;
        init(ctx);
    }

    public RadarSearchHelper(Context context, RadarSearchListener lis, LocationClientOption option) {
        // option must be assigned before init runs, because init builds a default option only when
        // this field is null.
        this.option = option;
        this.ctx = context;
        this.listener = lis;
        init(ctx);
    }

    /**
     * 初始化相关内容包括，百度地图获取位置、雷达上传及搜索信息的初始化
     */
    public void init(Context context) {
        RadarSearchManager.getInstance().addNearbyInfoListener(this);
        // Visitors get no user ID here, and onReceiveLocation skips their upload as well.
        if (ProjectionApplication.getInstance().getAccountData().getRoleType() != RoleManager.ROLE_ENUM.Vistor) {
            String userId = ProjectionApplication.getInstance().getAccountData().getUserImid();
            LogUtils.d(TAG, userId);
            RadarSearchManager.getInstance().setUserID(userId);
        }
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(this);
        if (option == null) {
            option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            // bd09ll asks for Baidu's lat/lng coordinates. The 1000 ms scan span keeps fixes
            // coming until onReceiveLocation stops the client after the first usable one.
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        }

        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 上传位置到百度云
     */
    public void uploadInfo(LatLng loc) {
        String nickName = ProjectionApplication.getInstance().getAccountData().getNickName();
        String head = ProjectionApplication.getInstance().getAccountData().getHeaderUrl();
        // getHeaderUrl must not return null here. '/' becomes ':', and the comment is the nickname
        // directly followed by the result: "nick" with "img/a.png" gives "nickimg:a.png".
        head = head.replace("/", ":");
        userComment = nickName + head;
        RadarUploadInfo info = new RadarUploadInfo();
        info.comments = userComment;
        info.pt = loc;
        RadarSearchManager.getInstance().uploadInfoRequest(info);
    }

    /**
     * 请求获取位置，需要都完成后调用 onReceiveLocation（）实现位置更新 ,同时会调用uploadInfo上传给百度云
     */
    public void requestLoaction() {

        // onReceiveLocation stops the client after each usable fix, so it is restarted here. The
        // fix itself arrives later through onReceiveLocation; ret is only logged.
        if (!mLocClient.isStarted()) {
            mLocClient.start();
        }
        int ret = mLocClient.requestLocation();
        LogUtils.d(TAG, "requestLocationResult =" + ret);
    }

    /**
     * 开始发现周围信息，根据百度地图查找条件查找结果，如果获取不到当前位置，或者传入的值为空就很有可能查询不到
     *
     * @param pt        查找中心点
     * @param pageIndex 页面
     * @param distanse  查找范围 单位 米
     */
    public void searchRequest(LatLng pt, int pageIndex, int distanse) {
        if (pt != null) {
            // The given centre overwrites the fix from onReceiveLocation. Later page requests
            // through searchRequest(int, int) and default auto-uploads use it.
            this.pt = pt;

            searchRequest(pageIndex, distanse);
        } else {
            Toast.makeText(ctx, "未获取到位置", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 开始发现周围信息，根据百度地图查找条件查找结果，如果获取不到当前位置，或者传入的值为空就很有可能查询不到
     *
     * @param pageIndex 页面
     * @param distanse  查找范围 单位 米
     */
    public void searchRequest(int pageIndex, int distanse) {
        if (pt != null) {

            RadarNearbySearchOption option = new RadarNearbySearchOption().centerPt(pt)
                    .pageNum(pageIndex)
                    .sortType(RadarNearbySearchSortType.distance_from_far_to_near)
                    .radius(distanse);
            RadarSearchManager.getInstance().nearbyInfoRequest(option);
        } else {
            Toast.makeText(ctx, "未获取到位置", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 从百度云中清除当前位置信息
     */
    public void clearInfo() {
        RadarSearchManager.getInstance().clearUserInfo();
    }

    /**
     * 停止雷达，销毁位置定位与雷达功能
     */
    public void destory() {
        mLocClient.stop();
        RadarSearchManager.getInstance().removeNearbyInfoListener(this);
        // The instance from RadarSearchManager.getInstance() is the process-wide one, so this
        // tears down radar for every user of it, not just this helper.
        RadarSearchManager.getInstance().destroy();
    }

    /**
     * 开始自动上传请求，百度会回调onUploadInfoCallback接口获取上传内容， 百度会间隔指定时间自动上传用户位置信息到百度云
     *
     * @param time 间隔时间
     */
    public void startUploadAuto(int time) {
        // Passing this makes onUploadInfoCallback supply the content for each automatic upload.
        RadarSearchManager.getInstance().startUploadAuto(this, time);
    }

    /**
     * 停止自动上传请求
     */
    public void stopUploadAuto() {
        RadarSearchManager.getInstance().stopUploadAuto();
    }

    @Override
    public void onGetClearInfoState(RadarSearchError error) {
        boolean ret = false;
        if (listener != null) {
            ret = listener.onGetClearInfoState(error);
        }

        // The toast shows only on error when the listener did not return true. It uses the
        // application context if ctx is null.
        if (error != RadarSearchError.RADAR_NO_ERROR && !ret) {
            if (ctx == null) {
                ctx = ProjectionApplication.getInstance().getApplicationContext();
            }
            Toast.makeText(ctx, "清除位置失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetNearbyInfoList(RadarNearbyResult result, RadarSearchError error) {
        boolean ret = false;
        if (listener != null) {
            ret = listener.onGetNearbyInfoList(result, error);
        }
        if (error != RadarSearchError.RADAR_NO_ERROR && !ret) {
            if (ctx == null) {
                ctx = ProjectionApplication.getInstance().getApplicationContext();
            }
        }
    }

    @Override
    public void onGetUploadState(RadarSearchError error) {
        boolean ret = false;
        if (listener != null) {
            ret = listener.onGetUploadState(error);
        }
        if (error != RadarSearchError.RADAR_NO_ERROR && !ret) {
            if (ctx == null) {
                ctx = ProjectionApplication.getInstance().getApplicationContext();
            }

        }
    }

    @Override
    public RadarUploadInfo onUploadInfoCallback() {
        RadarUploadInfo rInfo = null;
        if (listener != null) {
            rInfo = listener.onUploadInfoCallback();
        }
        // Content from the listener takes priority. Without it, the last userComment and pt are
        // sent.
        if (rInfo == null) {
            rInfo = new RadarUploadInfo();
            rInfo.comments = userComment;
            rInfo.pt = pt;
        }
        return rInfo;
    }

    @Override
    public void onReceiveLocation(BDLocation loc) {
        // Fixes without a city, with an empty city or with "无" are ignored. The client keeps
        // running and delivers the next fix one scan span later.
        if (loc != null && loc.getCity() != null && !loc.getCity().equals("") && !loc.getCity().equals("无")) {

            // Stopping first limits each start to one handled fix, and requestLoaction restarts
            // the client for the next one.
            stopLocation();
            pt = new LatLng(loc.getLatitude(), loc.getLongitude());
            if (ProjectionApplication.getInstance().getAccountData().getRoleType() != RoleManager.ROLE_ENUM.Vistor)
                uploadInfo(pt);
            LogUtils.e(TAG,
                    "onReceiveLocation =" + loc.getLatitude() + "#" + loc.getLongitude());
            // The coordinates are persisted so that other code can read the last position from
            // preferences.
            ProjectionApplication.getInstance().getDataPreferences()
                    .setLatitude(loc.getLatitude());
            ProjectionApplication.getInstance().getDataPreferences()
                    .setLontitude(loc.getLongitude());
            if (listener != null) {
                listener.onReceiveLocation(loc);
            }

        }
    }

    /**
     * This only stops the client. requestLoaction or another init call starts it again.
     */
    public void stopLocation() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }
}
