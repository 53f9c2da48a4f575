/*
 * Observer base whose onNext and onComplete do nothing until overridden. Every error is converted
 * by ApiException.handleException and handed to the abstract onError(ApiException).
 */
package com.melsavan.frame.http.subsciber;

import com.melsavan.frame.http.exception.ApiException;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

/**
 * Describe: 订阅的基类: 所有错误统一转为 {@link ApiException} 交给 {@link #onError(ApiException)}
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(@NonNull T t) {
    }

    /**
     * Final, so subclasses only ever receive the converted form.
     */
    @Override
    public final void onError(Throwable e) {
        onError(ApiException.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onError(ApiException e);
}
