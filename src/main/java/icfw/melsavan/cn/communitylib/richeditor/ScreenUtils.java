/*
 * Static converters between dp, px and sp, each reading the density from the given context's
 * display metrics.
 */
package icfw.melsavan.cn.communitylib.richeditor;

import android.content.Context;

/**
 * dp / px 换算
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel. At density
        // 2.75, 5 dp gives 13.75 + 0.5 = 14.25, so 14.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way: at density 2.75, 30 px gives 10.9 + 0.5 = 11.4, so 11 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, which includes the user's font size setting, so sp results grow with
        // system font size while dp results do not.
        return (int) (spValue * fontScale + 0.5f);
    }
}
