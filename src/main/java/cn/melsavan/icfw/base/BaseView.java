/*
 * View contract for showing or dismissing a loading dialog and receiving presenters keyed by type.
 */
package cn.melsavan.icfw.base;

/**
 * @description BaseView
 */
public interface BaseView {

    void showLoadingDialog();

    void cancelLoadingDialog();

    void setPresenter(String type,BasePresenter presenter);

}
