// Stand-in for the Baidu location SDK's LocationClient, a device stand-in: a fix reports the
// position the settings hold (DeviceSettings keys "baidu.location" = "lat,lon" in bd09ll, and
// "baidu.location.province", ".city", ".district", ".street", ".address", ".radius"), read at each
// fix; when "baidu.location" is not set no fix is reported. Once started it reports one fix, and
// with a scan span of 1000 ms or more one each span, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.DeviceSettings;
import com.baidu.mapapi.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public final class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            report();
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(scan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 when a fix was asked for, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(this::report);
        return 0;
    }

    private void report() {
        Properties p = DeviceSettings.all();
        LatLng point = DeviceSettings.point(p.getProperty("baidu.location"));
        if (point == null) {
            return;
        }
        BDLocation location = new BDLocation();
        location.setLocType(option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        location.setLatitude(point.latitude);
        location.setLongitude(point.longitude);
        location.setRadius(Float.parseFloat(p.getProperty("baidu.location.radius", "0")));
        location.setAddress(p.getProperty("baidu.location.province"), p.getProperty("baidu.location.city"),
                p.getProperty("baidu.location.district"), p.getProperty("baidu.location.street"),
                p.getProperty("baidu.location.address"));
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
