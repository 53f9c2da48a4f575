package com.melsavan.frame.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 *  Describe:  Application 的生命周期回调
 */

public interface AppLifecycles {

    /**
     * 在 {@link Application#attachBaseContext(Context)}方法中被调用
     * 此时 {@link Application} 还处于初始化阶段
     */
    void attachBaseContext(@NonNull Context base);

    /**
     * 在 {@link Application#onCreate()}方法中被调用
     * 此时 {@link Application} 已经初始化完毕
     */
    void onCreate(@NonNull Application application);

    /**
     * 在 {@link Application#onTerminate()}方法中被调用
     * 注意此方法只在模拟环境中被调用,在真实机中永远不会被调用
     */
    void onTerminate(@NonNull Application application);
}
