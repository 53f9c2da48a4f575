// Stand-in for AutoLayout (com.zhy.autolayout.utils.AutoUtils), not served here.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes written for the design's screen width (manifest meta-data "design_width", in px) are
 * scaled to the device's width.
 */
public final class AutoUtils {

    /** Scales the pixel sizes, margins and padding of the view and the views inside it. */
    public static void autoSize(View view) {
        float scale = scale(view.getContext());
        if (scale > 0f && scale != 1f) {
            resize(view, scale);
        }
    }

    private static float scale(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return 0f;
            }
            int designWidth = info.metaData.getInt("design_width", 0);
            if (designWidth <= 0) {
                return 0f;
            }
            return (float) context.getResources().getDisplayMetrics().widthPixels / designWidth;
        } catch (PackageManager.NameNotFoundException e) {
            return 0f;
        }
    }

    private static void resize(View view, float scale) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = Math.round(params.width * scale);
            }
            if (params.height > 0) {
                params.height = Math.round(params.height * scale);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                m.setMargins(Math.round(m.leftMargin * scale), Math.round(m.topMargin * scale),
                        Math.round(m.rightMargin * scale), Math.round(m.bottomMargin * scale));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                resize(group.getChildAt(i), scale);
            }
        }
    }

    private AutoUtils() {
    }
}
