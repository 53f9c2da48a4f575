/*
 * Converts dp to pixels using the system display density and rounds to the nearest pixel: 11dp at
 * density 1.5 gives 16.5 + 0.5, so 17px.
 */
package cn.melsavan.icfw.utils;

import android.content.res.Resources;

/**
 * dp 与 px 的换算(按系统屏幕密度)
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
