package com.melsavan.frame.base.delegate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.integration.cache.Cache;

/**
 * 
 * Describe:Fragment 代理类必须实现该接口以保证 Fragment 所需数据的完整性
 */

public interface IFragment {

    /**
     * 初始化 Fragment 的视图
     *
     */
    View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    /**
     * Return true only if this Fragment receives events through an event bus. It has the same
     * meaning as the Activity-side flag.
     */
    boolean useEventBus();
    /**
     * 使用 {@link AppComponent} 为 Fragment 注入依赖
     */
    void setupFragmentComponent(@NonNull AppComponent appComponent);

    /**
     * 可将额外的数据传进来
     */
    void setData(@Nullable Object data);
    /**
     * 使用 {@link Bundle} 初始化 Fragment 的数据
     */
    void initData(@Nullable Bundle savedInstanceState);

    /**
     * 提供 {@link Cache} 以存取少量且轻量的数据
     */
    @NonNull
    Cache<String, Object> provideCache();
}
