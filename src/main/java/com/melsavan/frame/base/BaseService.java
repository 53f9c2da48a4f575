/*
 * Base for services that are started rather than bound. onCreate registers with EventBus when the
 * subclass has subscriber methods, then calls init. onDestroy unregisters and clears every
 * Disposable collected through addDispose. onBind returns null, so a client binding to the service
 * gets no IBinder.
 */
package com.melsavan.frame.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Describe: 基类 Service: 注册 EventBus(有 @Subscribe 方法时), 统一管理 RxJava 订阅
 */
public abstract class BaseService extends Service {
    protected final String TAG = this.getClass().getSimpleName();
    protected CompositeDisposable mCompositeDisposable;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (useEventBus()) {
            EventBusHelper.register(this);
        }
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }
        unDispose();//解除订阅
        // Set to null after clearing, so a later addDispose call would create a new container.
        this.mCompositeDisposable = null;
    }

    /**
     * 是否使用 EventBus
     */
    public boolean useEventBus() {
        return true;
    }

    /**
     * The container is created on first use, so a service that never adds a Disposable never
     * allocates one.
     */
    protected void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);//将所有 Disposable 放入容器集中处理
    }

    protected void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();//保证 Service 结束时取消所有正在执行的订阅
        }
    }

    /**
     * 初始化
     */
    public abstract void init();
}
