/*
 * Minimal presenter contract with one setup hook and one teardown hook.
 */
package cn.melsavan.icfw.base;

/**
 * @description BasePresenter
 */
public interface BasePresenter {

    void init();

    void onDestory();
}
