package com.melsavan.frame.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.integration.cache.Cache;

/**
 * Describe:Activity 代理类必须实现该接口以保证 Activity 所需数据的完整性
 *
 */

public interface IActivity {

    /**
     * 使用 {@link Bundle} 初始化 Activity 的数据
     */
    void initData(@Nullable Bundle savedInstanceState);
    /**
     * 使用 {@link Bundle} 初始化 Activity 的视图,返回布局 id
     */
    int initView(@Nullable Bundle savedInstanceState);

    /**
     * Return true only if this Activity receives events through an event bus.
     */
    boolean useEventBus();
    /**
     * 使用 {@link AppComponent} 为 Activity 注入依赖
     */
    void setupActivityComponent(@NonNull AppComponent appComponent);

    /**
     * 是否使用 Fragment
     */

    boolean useFragment();
    /**
     * 提供 {@link Cache} 以存取少量且轻量的数据
     */
    @NonNull
    Cache<String,Object> provideCache();
}
