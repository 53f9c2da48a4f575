/*
 * Reads an Android system property by calling the hidden android.os.SystemProperties class through
 * reflection, and returns the caller's default when that call cannot be made.
 */
package com.obnoria.tool;

import java.lang.reflect.Method;

/**
 * 读系统属性 (android.os.SystemProperties 是隐藏接口, 用反射调用).
 */
public class SystemPropertiesInvoke {
    public static String get(String key, String defaultValue) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            // Any lookup or invocation failure lands here and yields defaultValue, for example on
            // a JVM that has no android.os.SystemProperties class.
            return defaultValue;
        }
    }
}
