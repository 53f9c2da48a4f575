package com.melsavan.frame.mvp;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.melsavan.frame.utils.ArmsUtils;

/**
 * Companion of {@link IView}'s default methods (desugared form): callers that override a default
 * method reach the shared behaviour through these static methods.
 */
public abstract class IView$$CC {
    public static void showLoading(IView _this) {
    }

    public static void showLoading(IView _this, String message) {
    }

    public static void hideLoading(IView _this) {
    }

    public static void launchActivity(IView _this, @NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    public static void killMyself(IView _this) {
    }
}
