// Stand-in for the Baidu map SDK's BaiduMapNavigation: there is no Baidu web navigation here, so
// each request is only recorded (getRequests).
package com.baidu.mapapi.navi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapNavigation {
    private static final List<NaviParaOption> requests = new ArrayList<>();

    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
        requests.add(option);
    }

    /** The navigation requests made so far, oldest first. */
    public static List<NaviParaOption> getRequests() {
        return new ArrayList<>(requests);
    }
}
