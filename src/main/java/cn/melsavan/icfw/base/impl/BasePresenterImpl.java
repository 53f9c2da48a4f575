/*
 * Keeps the attached view for subclasses: attachView stores it, getView returns it, isAttach
 * reports whether one is set, and init and onDestory do nothing here.
 */
package cn.melsavan.icfw.base.impl;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;

/**
 * 旧版 Presenter 的基类: 持有界面; 请求的回调可能在页面销毁后才到, 所以界面一直保留
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {
    private V mView;

    /**
     * 关联界面
     */
    public void attachView(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    /**
     * 界面是否仍关联着
     */
    public boolean isAttach() {
        return mView != null;
    }

    @Override
    public void init() {
    }

    @Override
    public void onDestory() {
    }
}
