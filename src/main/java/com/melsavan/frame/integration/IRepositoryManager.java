package com.melsavan.frame.integration;

import android.content.Context;
import android.support.annotation.NonNull;

import http.LmkjHttpUtil;

/**
 * Describe: 用来管理网络请求层,以及数据缓存层
 */
public interface IRepositoryManager {

    /**
     * 获取网络请求工具 {@link LmkjHttpUtil}
     */
    @NonNull
    LmkjHttpUtil obtainHttpUtil();

    /**
     * 清理所有缓存
     */
    void clearAllCache();

    /**
     * 获取 {@link Context}
     */
    @NonNull
    Context getContext();
}
