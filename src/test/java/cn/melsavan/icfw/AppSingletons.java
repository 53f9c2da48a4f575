package cn.melsavan.icfw;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric gives every test a new Application but keeps the static fields of the app's own
 * classes: a process-wide singleton made in one test would still hold the previous test's
 * (terminated) Application. Tests that start the app more than once call {@link #reset()} first.
 */
public final class AppSingletons {

    private static final String[] SINGLETONS = {
            "com.melsavan.frame.utils.DataHelper",
            "cn.melsavan.module_login.mvp.model.catche.LoginDataManager",
            "cn.melsavan.module_login.mvp.model.catche.sp.LoginDataHelper",
            "cn.melsavan.icfw.constant.DataPreferences",
            "cn.melsavan.icfw.message_module.catche.MessageDataHelper",
            "cn.melsavan.icfw.db.NewAlarmDBOpenHelper",
            "cn.melsavan.icfw.controller.im.ImHelpController"};

    private AppSingletons() {
    }

    /** Clears each listed class's static fields that hold its own instance, a Context or preferences. */
    public static void reset() {
        for (String name : SINGLETONS) {
            try {
                Class<?> cls = Class.forName(name);
                for (Field field : cls.getDeclaredFields()) {
                    Class<?> type = field.getType();
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                            && (type == cls || type == Context.class || type == SharedPreferences.class)) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ClassNotFoundException e) {
                // not in the build
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
