/*
 * Base DialogFragment that inflates the subclass layout, binds it with ButterKnife, and then calls
 * initView so subclasses see bound fields. Rx subscriptions registered through addDispose go into
 * one CompositeDisposable, which is cleared in onDestroy. The view binding is released earlier, in
 * onDestroyView.
 */
package com.melsavan.commonres.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 对话框基类: 子类给出布局 {@link #viewResource()}, 视图绑定(ButterKnife)后在 {@link #initView}
 * 里初始化; 通过 {@link #addDispose} 登记的请求在对话框销毁时取消
 */
public abstract class LmkjBaseDialogFragment extends DialogFragment {
    private Unbinder mUnbinder;
    private CompositeDisposable mCompositeDisposable;

    /**
     * @return 对话框布局
     */
    public abstract int viewResource();

    /**
     * 视图已绑定, 在这里初始化控件
     */
    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style keeps the dialog window from reserving a title bar above the layout.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // getDialog() is null when the fragment is added without a dialog, so the flag is
            // requested only when a dialog exists.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(viewResource(), container, false);
        // Binding happens before initView, so bound fields are set by the time subclasses touch
        // them.
        mUnbinder = ButterKnife.bind(this, view);
        initView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * 登记一个请求, 对话框销毁时取消
     */
    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            // Created on first use. clear() in onDestroy disposes what was added but leaves the
            // container open for new additions.
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinder.EMPTY stands for nothing bound and needs no unbind.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
