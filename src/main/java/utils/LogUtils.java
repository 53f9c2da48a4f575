/*
 * Static helpers that pass a tag and a message to android.util.Log at the matching level. A null
 * message is logged as the text "null" through String.valueOf.
 */
package utils;

import android.util.Log;

/**
 * 日志工具: {@link Log} 的简单封装
 */
public class LogUtils {

    /**
     * Private, so no instance can be created from outside the class.
     */
    private LogUtils() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
