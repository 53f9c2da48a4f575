// Stand-in for the Baidu map SDK's SDKInitializer: there is no map engine or key check here, so
// initialize only records that it was called.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context;
    }

    public static boolean isInitialized() {
        return sContext != null;
    }
}
