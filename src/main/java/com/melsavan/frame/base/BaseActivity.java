/*
 * Base for activities backed by a presenter. onCreate injects dependencies through the app
 * component, registers with EventBus, sets and binds the layout returned by initView, then calls
 * initData. onDestroy undoes these steps. Subclasses supply setupActivityComponent, initView and
 * initData through IActivity. The injected presenter may be null and is released in onDestroy.
 */
package com.melsavan.frame.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.melsavan.frame.base.delegate.IActivity;
import com.melsavan.frame.integration.cache.Cache;
import com.melsavan.frame.integration.cache.CacheType;
import com.melsavan.frame.mvp.IPresenter;
import com.melsavan.frame.utils.ArmsUtils;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Describe: 因为 Java 只能单继承, 所以如果要用到需要继承特定 {@link android.app.Activity} 的三方库, 那你就需要自己自定义
 * {@link android.app.Activity}, 继承于这个特定的 {@link android.app.Activity}, 然后再按照它的写法实现 {@link IActivity}
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IActivity {
    protected final String TAG = this.getClass().getSimpleName();
    private Cache<String, Object> mCache;
    private Unbinder mUnbinder;
    @Inject
    @Nullable
    protected P mPresenter;//如果当前页面逻辑简单, Presenter 可以为 null

    /**
     * Built lazily on the first call from the app component's cache factory and kept for the
     * activity's lifetime. The method is synchronized so two threads cannot each build a cache.
     */
    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //为 Activity 注入依赖(Presenter 等)
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        // Registration comes before initView and initData, so subscriber methods are already
        // registered while those run.
        if (useEventBus()) {
            EventBusHelper.register(this);
        }
        try {
            int layoutResID = initView(savedInstanceState);
            //如果initView返回0,框架则不会调用setContentView(),当然也不会 Bind ButterKnife
            if (layoutResID != 0) {
                setContentView(layoutResID);
                //绑定到butterknife
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            // Any exception from initView, setContentView or binding is rethrown unchecked, so
            // onCreate fails instead of continuing with no layout.
            throw new RuntimeException(e);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped. mUnbinder is still null when initView returned 0, because
        // nothing was bound.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mUnbinder = null;
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();//释放资源
        }
        // Cleared so the destroyed activity no longer holds a reference to its presenter.
        this.mPresenter = null;
    }

    /**
     * 是否使用 EventBus; 只有声明了 @Subscribe 方法的页面才会被注册
     */
    @Override
    public boolean useEventBus() {
        // Defaults to true. EventBusHelper still skips classes without a @Subscribe method, so
        // overriding this to false only skips the reflection scan.
        return true;
    }

    /**
     * 这个 Activity 是否会使用 Fragment, 框架会根据这个属性判断是否注册 FragmentLifecycleCallbacks
     */
    @Override
    public boolean useFragment() {
        return true;
    }

    public void launchActivity(@NonNull Intent intent) {
        startActivity(intent);
    }

    public void killMyself() {
        finish();
    }
}
