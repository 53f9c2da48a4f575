/*
 * Throttles clicks. Each view gets its own Observable that emits whenever the view is clicked.
 * throttleFirst passes on the first click in each windowDuration-millisecond window and drops the
 * rest, timed on the Android main-thread scheduler. The clicks that pass reach the shared action
 * callback.
 */
package com.melsavan.commonsdk.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 防止重复点击: 在 windowDuration 毫秒内只响应一个控件的第一次点击
 */
public class RxView {

    /**
     * 点击回调
     */
    public interface Action1<T> {
        void onClick(T t);
    }

    /**
     * 给多个控件设置去抖动的点击监听, 每个控件单独计时
     *
     * @param windowDuration 间隔时间(毫秒)
     * @param action         点击回调
     * @param views          控件
     */
    public static void setOnClickListeners(long windowDuration, final Action1<View> action, View... views) {
        // Each view has its own stream, so a click on one view does not hold back clicks on
        // another view in the same window. Example with 1000 ms: clicks at 0, 400 and 1200 ms on
        // one view call the action at 0 and 1200 ms.
        for (final View view : views) {
            // Subscribing sets the view's OnClickListener, which replaces any listener set on it
            // earlier.
            Observable.create(new ViewClickOnSubscribe(view))
                    .throttleFirst(windowDuration, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<View>() {
                        @Override
                        public void accept(View v) {
                            action.onClick(v);
                        }
                    });
        }
    }

    private static class ViewClickOnSubscribe implements ObservableOnSubscribe<View> {
        private final View view;

        ViewClickOnSubscribe(View view) {
            this.view = view;
        }

        @Override
        public void subscribe(final ObservableEmitter<View> emitter) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive after the subscription is disposed are ignored rather
                    // than emitted.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(v);
                    }
                }
            });
        }
    }
}
