/*
 * Registers and unregisters objects with the default EventBus. register first runs a reflection
 * scan and skips objects that are already registered. unregister acts only on objects EventBus
 * reports as registered, so repeated or unmatched calls do nothing.
 */
package com.melsavan.frame.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Describe: 注册/注销 EventBus: 只注册声明了 {@link Subscribe} 方法的订阅者(EventBus 拒绝没有订阅方法的对象)
 */
final class EventBusHelper {
    private EventBusHelper() {
    }

    static void register(Object subscriber) {
        if (haveAnnotation(subscriber) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    static void unregister(Object subscriber) {
        // Checks isRegistered only, so calling this for an object that was never registered, such
        // as one with no @Subscribe method, does nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean haveAnnotation(Object subscriber) {
        // Walks from the subscriber's class up through its superclasses and stops at the first
        // java. or android. class, so @Subscribe methods declared in a base class also count.
        // Example: for a subclass of BaseActivity, it checks that subclass, then BaseActivity,
        // then stops at android.support.v7.app.AppCompatActivity.
        for (Class<?> clazz = subscriber.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            String name = clazz.getName();
            if (name.startsWith("java.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
