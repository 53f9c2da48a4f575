package cn.melsavan.icfw;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ble.ble.BleService;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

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

    /**
     * ARouter's provider cache and its context outlive the Application too: the login service
     * provider would keep the previous test's.
     */
    public static void resetRouter() {
        try {
            Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
            providers.setAccessible(true);
            ((Map<?, ?>) providers.get(null)).clear();
            Field context = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            // navigation() without a context starts from ARouter's own
            Field own = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            own.setAccessible(true);
            own.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric binds no service by itself: as the system would, binds the BLE service that
     * MainActivity asks for.
     */
    public static void bindBleService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                Robolectric.setupService(BleService.class).onBind(new Intent()));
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
