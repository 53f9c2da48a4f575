/*
 * Static helpers for the frame: a reused toast, starting activities through the app component, and
 * regex checks for phone numbers, passwords and special characters. The launch path needs
 * ContextHolder to be set and an Application that implements App.
 */
package com.melsavan.frame.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.melsavan.frame.base.App;
import com.melsavan.frame.di.component.AppComponent;

import java.util.regex.Pattern;

/**
 * Describe: 一些框架常用的工具
 */
public class ArmsUtils {
    /**
     * One toast for the whole process, so a later message replaces the text instead of stacking a
     * new toast.
     */
    private static Toast mToast;

    private ArmsUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * 单例 toast
     */
    public static void makeText(Context context, String string) {
        if (mToast == null) {
            // Built from the application context, so the static field keeps no Activity alive;
            // contexts passed on later calls are not used.
            mToast = Toast.makeText(context.getApplicationContext(), string, Toast.LENGTH_SHORT);
        }
        mToast.setText(string);
        mToast.show();
    }

    /**
     * 跳转界面: 由 {@link com.melsavan.frame.integration.AppManager} 用前台的 Activity 启动
     */
    public static void startActivity(Intent content) {
        obtainAppComponentFromContext(ContextHolder.getContext()).appManager().startActivity(content);
    }

    /**
     * 从 Application 中取得 {@link AppComponent}, Application 必须实现 {@link App}
     */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            // Names the application class, or the given context's class when there is no
            // application context.
            throw new IllegalStateException(String.format("%s must implements %s", app == null ? context.getClass().getName() : app.getClass().getName(), App.class.getName()));
        }
        return ((App) app).getAppComponent();
    }

    /**
     * 校验手机号: 1 开头的 11 位数字
     */
    public static boolean checkPhoneNumber(String phone) {
        // Exactly 11 digits with a leading 1: "1" followed by ten digits passes, a 10-digit or
        // 12-digit string fails, and null gives false.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 校验密码: 6-20 位, 只含字母、数字与常见符号
     */
    public static boolean validatePassword(String password) {
        // 6 to 20 characters drawn from letters, digits and the listed symbols: "abc123" passes,
        // while "abc12" (5 characters) or any string with a space fails.
        return password != null && Pattern.matches("^[A-Za-z0-9!@#$%^&*()_+\\-=.,?~]{6,20}$", password);
    }

    /**
     * 是否含有特殊字符(字母、数字、下划线、汉字以外的字符)
     *
     * @return true 表示含有特殊字符
     */
    public static boolean validateKey(String key) {
        return key != null && Pattern.compile("[^A-Za-z0-9_\\u4e00-\\u9fa5@.]").matcher(key).find();
    }
}
