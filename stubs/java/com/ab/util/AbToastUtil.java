// Stand-in for AndBase (com.ab.util.AbToastUtil), not served here.
package com.ab.util;

import android.content.Context;
import android.widget.Toast;

public final class AbToastUtil {
    /** Shows the text in a short toast. */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private AbToastUtil() {
    }
}
