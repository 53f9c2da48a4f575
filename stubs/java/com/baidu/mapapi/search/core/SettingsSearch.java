// Stand-in for the Baidu map SDK's search service: Baidu's servers cannot be had, so searches
// answer from the POIs the settings hold (DeviceSettings keys "baidu.poi.<n>.name", ".address",
// ".city", ".phone", ".location" = "lat,lon"), and answers reach the listeners asynchronously on
// the main thread as the SDK's do.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.DeviceSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class SettingsSearch {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void answer(Runnable r) {
        handler.post(r);
    }

    /** Every POI the settings hold, in the order of their numbers. */
    public static List<PoiInfo> pois() {
        Properties p = DeviceSettings.all();
        List<PoiInfo> list = new ArrayList<>();
        for (String n : DeviceSettings.indexes(p, "baidu.poi")) {
            String key = "baidu.poi." + n + ".";
            PoiInfo info = new PoiInfo();
            info.uid = n;
            info.name = p.getProperty(key + "name", "");
            info.address = p.getProperty(key + "address", "");
            info.city = p.getProperty(key + "city", "");
            info.phoneNum = p.getProperty(key + "phone", "");
            info.location = DeviceSettings.point(p.getProperty(key + "location"));
            if (info.location != null) {
                list.add(info);
            }
        }
        return list;
    }

    /** True when every word of the keyword is in the POI's name or address. */
    public static boolean matches(PoiInfo info, String keyword) {
        if (keyword == null) {
            return true;
        }
        for (String word : keyword.trim().split("\\s+")) {
            if (!word.isEmpty() && !info.name.contains(word) && !info.address.contains(word)) {
                return false;
            }
        }
        return true;
    }
}
