/*
 * Checks once whether the app manifest carries the AutoLayout design_width meta-data, and binds
 * ButterKnife views to an Activity, View or Dialog source.
 */
package com.melsavan.frame.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Describe: 第三方 View 相关的工具: ButterKnife 绑定, 是否使用 AutoLayout 适配
 */
public class ThirdViewUtil {
    /**
     * -1 means not yet checked; the first isUseAutolayout call fixes the value at 0 or 1 for the
     * rest of the process.
     */
    private static int HAS_AUTO_LAYOUT_META = -1;//0 说明 AndroidManifest 里面没有使用 AutoLayout 的 Meta, 即不使用 AutoLayout, 1 为有 Meta, 即需要使用

    private ThirdViewUtil() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * 清单中是否声明了 AutoLayout 的设计稿尺寸(design_width/design_height)
     */
    public static boolean isUseAutolayout() {
        if (HAS_AUTO_LAYOUT_META == -1) {
            HAS_AUTO_LAYOUT_META = 0;
            try {
                android.content.pm.ApplicationInfo info = ContextHolder.getContext().getPackageManager()
                        .getApplicationInfo(ContextHolder.getContext().getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
                // Only the design_width key is checked here; design_height is not looked at.
                if (info.metaData != null && info.metaData.containsKey("design_width")) {
                    HAS_AUTO_LAYOUT_META = 1;
                }
            } catch (Exception e) {
                // Any failure, including a ContextHolder that was never set, counts as not using
                // AutoLayout.
                HAS_AUTO_LAYOUT_META = 0;
            }
        }
        return HAS_AUTO_LAYOUT_META == 1;
    }

    public static Unbinder bindTarget(Object target, Object source) {
        if (source instanceof Activity) {
            return ButterKnife.bind(target, (Activity) source);
        } else if (source instanceof View) {
            return ButterKnife.bind(target, (View) source);
        } else if (source instanceof Dialog) {
            return ButterKnife.bind(target, (Dialog) source);
        } else {
            // Any other source type binds nothing, and unbinding the returned EMPTY unbinder does
            // nothing.
            return Unbinder.EMPTY;
        }
    }
}
