/*
 * Every view in the frame implements this contract. The loading, hiding and finishing methods
 * default to doing nothing, so showMessage is the only method an implementer must write, and
 * launchActivity forwards to the app-wide launcher.
 */
package com.melsavan.frame.mvp;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.melsavan.frame.utils.ArmsUtils;

/**
 * Describe: 框架要求框架中的每个 View 都需要实现此类,以满足规范
 */
public interface IView {

    /**
     * 显示加载
     */
    default void showLoading() {

    }

    /**
     * 显示加载, 附带提示文字
     */
    default void showLoading(String message) {

    }

    /**
     * 隐藏加载
     */
    default void hideLoading() {

    }

    /**
     * 显示信息
     */
    void showMessage(@NonNull String message);

    /**
     * 跳转 {@link android.app.Activity}
     */
    default void launchActivity(@NonNull Intent intent) {
        // Runs through ContextHolder and the app component, so ContextHolder must be initialised
        // and the Application must implement App, or this call throws.
        ArmsUtils.startActivity(intent);
    }

    /**
     * 杀死自己
     */
    default void killMyself() {

    }
}
