package com.melsavan.frame.base;

import android.support.annotation.NonNull;

import com.melsavan.frame.di.component.AppComponent;

/**
 * Describe:提供 AppComponent 的接口,Application 需实现该接口
 *
 */

public interface App {

    /**
     * 获取全局的 {@link AppComponent}
     */
    @NonNull
    AppComponent getAppComponent();
}
