/*
 * Ties RxJava streams to an owner. bindToLifecycle attaches a per-owner PublishSubject through
 * takeUntil, and dispatchEnd, called from lifecycle callbacks, removes that subject and emits on
 * it, which completes every stream bound to that owner.
 */
package com.melsavan.frame.utils;

import android.support.annotation.NonNull;

import com.melsavan.frame.mvp.IView;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Describe: 使用此类操作 RxJava 的订阅与 View 的生命周期绑定:
 * Activity 销毁、Fragment 的视图销毁时(由 integration.lifecycle 中的回调通知)结束绑定的订阅
 */
public class RxLifecycleUtils {
    /**
     * Weak keys let an owner that never receives dispatchEnd be collected along with its entry.
     * WeakHashMap is not thread-safe, so every access holds the class lock.
     */
    private static final Map<Object, PublishSubject<Object>> sEnds = new WeakHashMap<>();

    private RxLifecycleUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * 绑定 Activity/Fragment 的生命周期: 在它结束时终止订阅
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(@NonNull IView view) {
        final PublishSubject<Object> end = endOf(view);
        // takeUntil completes the stream when end emits. A stream bound after dispatchEnd gets a
        // fresh subject and waits for the next dispatchEnd.
        return upstream -> upstream.takeUntil(end);
    }

    private static synchronized PublishSubject<Object> endOf(Object owner) {
        PublishSubject<Object> subject = sEnds.get(owner);
        if (subject == null) {
            subject = PublishSubject.create();
            sEnds.put(owner, subject);
        }
        return subject;
    }

    /**
     * 由生命周期回调调用: owner 结束, 终止与它绑定的所有订阅
     */
    public static void dispatchEnd(Object owner) {
        PublishSubject<Object> subject;
        synchronized (RxLifecycleUtils.class) {
            // Removing under the lock means a repeated dispatchEnd finds nothing; the key must be
            // the same object that was passed to bindToLifecycle.
            subject = sEnds.remove(owner);
        }
        if (subject != null) {
            subject.onNext(owner);
        }
    }
}
