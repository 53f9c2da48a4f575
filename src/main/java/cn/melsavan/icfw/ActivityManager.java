/*
 * Gives legacy screens a process-wide singleton that forwards the foreground-activity query and
 * the close-all request to the framework's AppManager. It looks the AppManager up from the
 * application component on every call.
 */
package cn.melsavan.icfw;

import android.app.Activity;

import com.melsavan.frame.integration.AppManager;
import com.melsavan.frame.utils.ArmsUtils;

/**
 * 旧版代码的 Activity 管理: 交给框架的 {@link AppManager}(它由 Activity 生命周期回调维护)
 */
public class ActivityManager {
    private static ActivityManager instance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the instance holds
     * no state of its own.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    private AppManager appManager() {
        return ArmsUtils.obtainAppComponentFromContext(ProjectionApplication.getInstance()).appManager();
    }

    /**
     * @return 前台的 Activity
     */
    public Activity getCurrentActivity() {
        return appManager().getCurrentActivity();
    }

    /**
     * 关闭所有 Activity
     */
    public void clearAllActivity() {
        appManager().killAll();
    }
}
