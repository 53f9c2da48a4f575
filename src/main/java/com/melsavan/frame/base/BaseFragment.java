/*
 * Base for fragments backed by a presenter, with setup spread over the fragment lifecycle.
 * onAttach keeps the context, onCreate injects through the app component and registers with
 * EventBus, onCreateView builds the view through initView and binds it, and onActivityCreated
 * calls initData. Teardown mirrors this: views are unbound in onDestroyView, EventBus and the
 * presenter are released in onDestroy, and the context is cleared in onDetach.
 */
package com.melsavan.frame.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsavan.frame.base.delegate.IFragment;
import com.melsavan.frame.integration.cache.Cache;
import com.melsavan.frame.integration.cache.CacheType;
import com.melsavan.frame.mvp.IPresenter;
import com.melsavan.frame.utils.ArmsUtils;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Describe: 因为 Java 只能单继承, 所以如果要用到需要继承特定 @{@link Fragment} 的三方库, 那你就需要自己自定义 @{@link Fragment}
 * 继承于这个特定的 @{@link Fragment}, 然后再按照它的写法实现 {@link IFragment}
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IFragment {
    protected final String TAG = this.getClass().getSimpleName();
    private Cache<String, Object> mCache;
    private Unbinder mUnbinder;
    /**
     * Set in onAttach and cleared in onDetach. onCreate reads it to reach the app component, which
     * works because attach always comes before create.
     */
    protected Context mContext;
    @Inject
    @Nullable
    protected P mPresenter;//如果当前页面逻辑简单, Presenter 可以为 null

    /**
     * Built lazily from the host activity's app component, so the first call must happen while the
     * fragment is attached.
     */
    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        }
        return mCache;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //为 Fragment 注入依赖(Presenter 等)
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(mContext));
        if (useEventBus()) {
            EventBusHelper.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // initView may return null for a fragment with no UI. Then nothing is bound and mUnbinder
        // stays null.
        if (view != null) {
            //绑定到butterknife
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here, after onCreateView, so views returned by initView are already bound
        // when it starts.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            // If unbinding throws IllegalStateException, the error is printed and swallowed, so
            // the rest of view teardown still runs.
            try {
                mUnbinder.unbind();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Reset so that a later onCreateView can bind a fresh view hierarchy from scratch.
        mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();//释放资源
        }
        // Cleared so the destroyed fragment no longer holds a reference to its presenter.
        this.mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * 是否使用 EventBus; 只有声明了 @Subscribe 方法的 Fragment 才会被注册
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
