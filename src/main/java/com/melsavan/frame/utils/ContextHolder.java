package com.melsavan.frame.utils;

import android.content.Context;

/**
 * Describe: 持有全局的 Application Context, 由 AppDelegate 在应用启动时初始化
 */
public final class ContextHolder {
    private static Context sContext;

    private ContextHolder() {
    }

    /**
     * 保存 context 对应的 Application Context(还没有 Application Context 时保存 context 本身)
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
