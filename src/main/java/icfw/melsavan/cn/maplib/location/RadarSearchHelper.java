/*
 * Wraps a Baidu LocationClient. Construction registers this object, applies the given option or a
 * default one, and starts the client; after that, each non-null location it delivers is passed to
 * the RadarSearchListener. requestLoaction starts a stopped client before asking for a fix, and
 * destory unregisters this object and stops the client.
 */
package icfw.melsavan.cn.maplib.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位模块类: 用百度定位取得用户当前位置, 通过 RadarSearchListener 交给调用者
 */
public class RadarSearchHelper implements BDLocationListener {

    public interface RadarSearchListener {
        /**
         * 获取到用户当前位置时触发
         *
         * @param loc 获取到的用户当前位置
         */
        void onReceiveLocation(BDLocation loc);
    }

    private LocationClient mLocClient;
    private RadarSearchListener listener = null;
    /**
     * Null when the two-argument constructor is used; init then replaces it with the default
     * option.
     */
    private LocationClientOption option = null;

    public RadarSearchHelper(Context context, RadarSearchListener lis) {
        this(context, lis, null);
    }

    public RadarSearchHelper(Context context, RadarSearchListener lis, LocationClientOption option) {
        this.listener = lis;
        this.option = option;
        // init runs inside the constructor, so the client is already started when the object
        // exists.
        init(context);
    }

    /**
     * 初始化百度定位, 未给出定位参数时打开 gps、使用 bd09ll 坐标
     */
    public void init(Context context) {
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(this);
        if (option == null) {
            option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll");
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        }
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 请求获取位置，结果由 onReceiveLocation 回调
     */
    public void requestLoaction() {
        // Starts the client again if it is stopped, for example after destory, so that
        // requestLocation has a running client.
        if (!mLocClient.isStarted()) {
            mLocClient.start();
        }
        mLocClient.requestLocation();
    }

    /**
     * 停止定位
     */
    public void destory() {
        mLocClient.unRegisterLocationListener(this);
        mLocClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Null locations are dropped, and without a listener the result is discarded as well.
        if (location == null) {
            return;
        }
        if (listener != null) {
            listener.onReceiveLocation(location);
        }
    }
}
